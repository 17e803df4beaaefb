/*
 * Hosts the login screen. onCreate shows LoginFragment in containerView, initializes the AppHelper
 * singleton and starts a settings load through NetworkHelper. While SessionHelper reports that no
 * language has been chosen, onResume rebuilds the languages list and refreshLanguages shows it in
 * DialogHelper's language dialog. The list entries come from three parallel resource arrays:
 * names, codes and icons. onBackPressed restores the login title when leaving
 * ForgotPasswordFragment and pops fragments while more than one back-stack entry remains.
 */
package com.telvolio.driver.ui.activities;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.LanguageDataModel;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.network.NetworkHelper;
import com.telvolio.driver.network.ResponseCallback;
import com.telvolio.driver.ui.fragments.ForgotPasswordFragment;
import com.telvolio.driver.ui.fragments.LoginFragment;
import com.telvolio.driver.ui.helpers.AppHelper;
import com.telvolio.driver.ui.helpers.SessionHelper;
import com.telvolio.driver.utils.DialogHelper;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {
    public static boolean active = false;
    /**
     * Holds this instance from onCreate on; loadListener checks it for null before posting to the
     * UI thread.
     */
    private LoginActivity activity;
    private NetworkHelper networkHelper;
    private PilotData pilotData;

    private ArrayList<LanguageDataModel> languages;
    private Resources resources;

    private ResponseCallback loadListener = new ResponseCallback() {
        @Override
        public void onResult(boolean success) {
            if(activity!=null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity=this;
        pilotData=new PilotData();
        networkHelper = new NetworkHelper();
        resources = getResources();
        showBackButton(false);
        // The back button is hidden because the login fragment is the first screen; onBackPressed
        // hides it again when coming back from ForgotPasswordFragment.
        showFragment(new LoginFragment(), getString(R.string.title_login), R.id.containerView);
        AppHelper.getInstance(activity.getApplicationContext()).init();
        // Started last, after the fragment is shown and AppHelper is initialized; its outcome
        // comes back through loadListener.
        networkHelper.loadSettings(activity,loadListener);
    }
    
    /**
     * Appends one model per entry of languageNames to the given list, reading the code and icon at
     * the same index, so languageCodes and languageIcons must be at least as long as
     * languageNames. Only the first entry is marked selected; three names give selected flags
     * true, false, false. The list must be non-null.
     */
    public void populateLanguages(ArrayList<LanguageDataModel> languages) {
        String[] languageNames = resources.getStringArray(R.array.languageNames);
        String[] languageCodes = resources.getStringArray(R.array.languageCodes);
        TypedArray languageIcons = resources.obtainTypedArray(R.array.languageIcons);
        for (int i = 0; i < languageNames.length; i++) {
            LanguageDataModel languageDataModel = new LanguageDataModel();
            if (i == 0)
                languageDataModel.setSelected(true);
            else
                languageDataModel.setSelected(false);
            // Each icon entry is resolved to a resource id, and that id is loaded as a drawable
            // through ContextCompat.
            languageDataModel.setLanguageIcon(ContextCompat.getDrawable(activity, languageIcons.getResourceId(i, 0)));
            languageDataModel.setLanguageTitle(languageNames[i]);
            languageDataModel.setLanguageCode(languageCodes[i]);
            languages.add(languageDataModel);
        }
        // Recycled only after the loop has read every icon id; the TypedArray must not be touched
        // after this.
        languageIcons.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SessionHelper.isLanguageSelected()) {
            // A new list is created on each resume while no language is chosen, so entries are
            // rebuilt rather than appended to an earlier list.
            languages = new ArrayList<>();
            refreshLanguages();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Leaving the forgot-password screen restores the login title and hides the back button
        // before the pop below.
        if (getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof ForgotPasswordFragment) {
            updateToolbarTitle(getString(R.string.title_login));
            showBackButton(false);
        }
        // With more than one entry the top fragment is popped; with one or none, the default back
        // handling runs, so the bottom entry is never popped on its own.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }

    /**
     * Needs the languages field to be assigned first, which onResume does; it fills that list and
     * then shows it in the language dialog.
     */
    public void refreshLanguages() {
        populateLanguages(languages);
        DialogHelper.INSTANCE.showLanguageDialog(activity, languages);
    }
    
}
