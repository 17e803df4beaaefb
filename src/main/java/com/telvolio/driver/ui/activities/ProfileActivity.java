/*
 * Hosts the profile editing flow in contentFrame, starting with ProfileFragment, and drives the
 * shared tvRight toolbar button. The button first reads Edit; clicking it enables editing on
 * ProfileFragment and turns the button into Next. The Next listener forwards each click to
 * onNextClicked on whichever profile, vehicle, documents or bank fragment is shown. onBackPressed
 * sets the title and button of the earlier step. Sign-up settings are fetched behind a progress
 * dialog and kept for getSignUpSettings, and camera permission is checked on create and asked for
 * again through dialogs after a denial.
 */
package com.telvolio.driver.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.RegisterPilotData;
import com.telvolio.driver.models.data.SignUpSettings;
import com.telvolio.driver.network.NetworkHelper;
import com.telvolio.driver.network.ResponseCallback;
import com.telvolio.driver.ui.fragments.BankDetailsFragment;
import com.telvolio.driver.ui.fragments.ChangePasswordFragment;
import com.telvolio.driver.ui.fragments.DocumentsFragment;
import com.telvolio.driver.ui.fragments.ProfileFragment;
import com.telvolio.driver.ui.fragments.VehicleDetailsFragment;
import com.telvolio.driver.ui.helpers.DialogCallback;
import com.telvolio.driver.utils.AppUtils;
import com.telvolio.driver.utils.DialogHelper;

public class ProfileActivity extends BaseActivity {

    private ProfileActivity activity;

    /**
     * Refers to the same tvRight view as the edit button and stays null until setupNextButton
     * first runs.
     */
    public TextView nextButton;

    private SignUpSettings signUpSettings;

    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden on every click; only a shown ProfileFragment enters editing
            // and turns the button into Next.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            AppUtils.hideKeyboard(activity);
            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).enableEditing();
                setupNextButton();
            }
        }
    };

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Looked up on each click so one listener serves every step; any other fragment type
            // ignores the click.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).onNextClicked();
            } else if (fragment instanceof BankDetailsFragment) {
                ((BankDetailsFragment) fragment).onNextClicked();
            }  else if (fragment instanceof DocumentsFragment) {
                ((DocumentsFragment) fragment).onNextClicked();
            } else if (fragment instanceof VehicleDetailsFragment){
                ((VehicleDetailsFragment) fragment).onNextClicked();
            }
        }
    };

    /**
     * Created in onCreate and re-created on demand by getRegisterData, so that getter never
     * returns null.
     */
    private RegisterPilotData registerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        registerData = new RegisterPilotData();

        setContentView(R.layout.activity_common_fragment);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        showFragment(new ProfileFragment(), getString(R.string.title_edit_profile), R.id.contentFrame);
        setToolbarTitle(getString(R.string.title_edit_profile));



        setupEditButton();
        // When the permission is missing, this asks the system with request code 1010, which
        // onRequestPermissionsResult answers.
        checkCameraPermission();

        loadSignUpSettings();
    }

    private void loadSignUpSettings() {
        // The progress dialog is hidden in both the success and error callbacks. signUpSettings
        // stays null until a result arrives, and also after an error, so getSignUpSettings can
        // return null.
        DialogHelper.INSTANCE.showProgress(activity);

        new NetworkHelper().getSignUpSettings(activity, new ResponseCallback() {
            @Override
            public void onSignUpSettings(SignUpSettings settings) {
                signUpSettings = settings;
                DialogHelper.INSTANCE.hideProgress();
            }

            @Override
            public void onError(int error, String title) {
                DialogHelper.INSTANCE.hideProgress();
            }
        });
    }

    public SignUpSettings getSignUpSettings() {
        return signUpSettings;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // Each branch sets the title and button of the step before the current one: from password
        // or vehicle back to edit profile (with Edit or Next), from documents to vehicle details,
        // and from bank details to documents.
        if (fragment instanceof ChangePasswordFragment) {
            updateToolbarTitle(getString(R.string.title_edit_profile));
            setupEditButton();
        } else if (fragment instanceof VehicleDetailsFragment) {
            updateToolbarTitle(getString(R.string.title_edit_profile));
            setupNextButton();
        } else if(fragment instanceof DocumentsFragment){
            updateToolbarTitle(getString(R.string.title_vehicle_details));
            setupNextButton();
        } else if (fragment instanceof BankDetailsFragment) {
            updateToolbarTitle(getString(R.string.title_documents));
            setupNextButton();
        }

        super.onBackPressed();
    }

    public void setupEditButton() {
        TextView btnEdit = findViewById(R.id.tvRight);
        btnEdit.setText(R.string.java_txt_edit);
        // The one-argument setTextSize reads 14 as scaled pixels.
        btnEdit.setTextSize(14);
        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setOnClickListener(editClickListener);
    }

    public void setupNextButton() {
        nextButton = findViewById(R.id.tvRight);
        nextButton.setText(getString(R.string.java_txt_next));
        nextButton.setTextSize(14);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(nextClickListener);
    }

    public RegisterPilotData getRegisterData() {
        if (registerData == null)
            registerData = new RegisterPilotData();

        return registerData;
    }

    private final String cameraPermission = Manifest.permission.CAMERA;

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, final int[] grantResults) {

        if(activity!=null)
            activity.runOnUiThread(new Runnable() {
                @Override
        public void run() {
                    switch (requestCode) {
                        case 1010:
                            // An empty grantResults array changes nothing. A grant calls
                            // checkCameraPermission, which then finds the permission and only
                            // returns. A denial goes to requestCameraPermission.
                            if (grantResults.length > 0) {
                                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                                    checkCameraPermission();
                                }else {
                                    requestCameraPermission();
                                }
                            }
                            break;
                        default:
                            break;
                    }
        }
    });
    }

    private void requestCameraPermission() {
        // Below API 23 this does nothing. From 23 on, when a rationale should be shown, a confirm
        // dialog appears and confirming re-runs the check; otherwise a permission dialog carrying
        // code 1010 is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        if (shouldShowRequestPermissionRationale(cameraPermission))
            DialogHelper.INSTANCE.showConfirmDialog(activity, new DialogCallback() {
                @Override
                public void onConfirm(String source) {
                    checkCameraPermission();
                }
            }, null, getString(R.string.camera_permission), getString(R.string.permissions_docs));
        else
            DialogHelper.INSTANCE.showPermissionDialog(activity, 1010, getString(R.string.permissions_required),getString(R.string.java_camera_permission_msg));

    }

    private boolean checkCameraPermission() {
        //check camera permission
        boolean hasCameraPermission= Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getApplicationContext(), cameraPermission) == PackageManager.PERMISSION_GRANTED;
        if(!hasCameraPermission)
        {
            // Request code 1010 is the one that onRequestPermissionsResult and onActivityResult
            // both handle.
            requestPermissions(new String[]{cameraPermission},1010);
        }
        return hasCameraPermission;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch(requestCode){
            // A result with code 1010 starts a fresh check, which asks for the permission again if
            // it is still missing.
            case 1010:checkCameraPermission();
                break;
            default:
                break;
        }
    }
}
