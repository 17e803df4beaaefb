/*
 * Shows NearBySelectAreaFragment in contentFrame under a select-area title, with a fade
 * transition. Going back from NearbyDriversFragment sets the title back to select area, and then
 * the default back handling runs.
 */
package com.telvolio.driver.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blackstar.driver.R;
import com.telvolio.driver.ui.fragments.NearBySelectAreaFragment;
import com.telvolio.driver.ui.fragments.NearbyDriversFragment;

public class NearByActivity extends BaseActivity {
    

    private NearByActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        setContentView(R.layout.activity_common_fragment);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        showFragment(new NearBySelectAreaFragment(), getString(R.string.select_area), R.id.contentFrame);
        setToolbarTitle(getString(R.string.select_area));

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // The title is reset before super.onBackPressed, so it already reads select area when the
        // default back handling runs.
        if (fragment instanceof NearbyDriversFragment) {
            updateToolbarTitle(getString(R.string.select_area));
        }

        super.onBackPressed();
    }
}
