/*
 * Shows the stored pilot's name, email and phone, all disabled until enableEditing unlocks name
 * and email. Next copies those two into the register data and opens vehicle details.
 */
package com.telvolio.driver.ui.fragments;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.*;
import com.telvolio.driver.ui.activities.ProfileActivity;
import com.telvolio.driver.ui.helpers.SessionHelper;

public class ProfileFragment extends FormFragment {
  @Override
  protected void buildForm() {
    PilotData pilot = SessionHelper.getPilot();
    addField(getString(R.string.hint_name), pilot.name).setEnabled(false);
    addField(getString(R.string.hint_email), pilot.email).setEnabled(false);
    addField(getString(R.string.hint_phone), pilot.phoneNo).setEnabled(false);
    addButton(R.string.title_change_password, v -> open(new ChangePasswordFragment(), R.string.title_change_password, R.id.contentFrame));
  }

  public void enableEditing() {
    fields.get(0).setEnabled(true);
    fields.get(1).setEnabled(true);
  }

  public void onNextClicked() {
    // The disabled phone field is checked too, so an empty stored phone blocks Next; only
    // values[0] and values[1] are used.
    String[] values = values();
    if (values == null) return;
    RegisterPilotData data = ((ProfileActivity) getActivity()).getRegisterData();
    data.name = values[0];
    data.email = values[1];
    open(new VehicleDetailsFragment(), R.string.title_vehicle_details, R.id.contentFrame);
  }
}
