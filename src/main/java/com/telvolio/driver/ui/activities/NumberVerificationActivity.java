/*
 * Runs phone-number verification in contentFrame, starting with NumberVerificationFragment and a
 * Next button on the toolbar. nextClickListener routes each Next click to whichever of
 * NumberVerificationFragment or CodeVerificationFragment is shown, so each step handles Next with
 * its own onNextClicked. Going back from CodeVerificationFragment restores the number title, the
 * back button and the toolbar icon before the default back handling.
 */
package com.telvolio.driver.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.blackstar.driver.R;
import com.telvolio.driver.ui.fragments.CodeVerificationFragment;
import com.telvolio.driver.ui.fragments.NumberVerificationFragment;

public class NumberVerificationActivity extends BaseToolbarActivity {

    private NumberVerificationActivity activity;

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The fragment is looked up at click time, so one listener follows fragment changes;
            // with any other fragment type the click does nothing.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

            if (fragment instanceof CodeVerificationFragment) {
                ((CodeVerificationFragment) fragment).onNextClicked();
            } else if (fragment instanceof NumberVerificationFragment) {
                ((NumberVerificationFragment) fragment).onNextClicked();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        setContentView(R.layout.activity_common_fragment);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        openFragment(new NumberVerificationFragment(), getString(R.string.toolbar_title_mobile_otp), R.id.contentFrame);
        setToolbarTitle(getString(R.string.number_ver_title));
        showRightButton(getString(R.string.java_txt_next));

    }

    @Override
    public void onBackPressed() {

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment instanceof CodeVerificationFragment) {
            updateToolbarTitle(getString(R.string.number_ver_title));
            showBackButton(true);
            showToolbarIcon(true);
        }

        super.onBackPressed();
    }

    /**
     * Public so other code can relabel the shared tvRight view; each call makes it visible and
     * attaches nextClickListener again.
     */
    public void showRightButton(String text) {
        TextView btnNext = findViewById(R.id.tvRight);
        btnNext.setText(text);
        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(nextClickListener);
    }
}
