/*
 * Asks for the bank name and account number, prefilled from the stored pilot, then copies them
 * into the shared register data and saves that data as the pilot.
 */
package com.telvolio.driver.ui.fragments;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.*;
import com.telvolio.driver.ui.activities.ProfileActivity;
import com.telvolio.driver.ui.helpers.SessionHelper;

/** The last step: the steps' data becomes the session pilot. */
public class BankDetailsFragment extends FormFragment {
  @Override
  protected void buildForm() {
    PilotData pilot = SessionHelper.getPilot();
    addField(getString(R.string.bank_name), pilot.bankName);
    addField(getString(R.string.account_number), pilot.accountNumber);
  }

  public void onNextClicked() {
    String[] values = values();
    if (values == null) return;
    PilotData pilot = SessionHelper.getPilot();
    RegisterPilotData data = ((ProfileActivity) getActivity()).getRegisterData();
    data.bankName = values[0];
    data.accountNumber = values[1];
    // Only verification and the backend change these.
    data.phoneNo = pilot.phoneNo;
    data.exciseVerified = pilot.exciseVerified;
    // The register data replaces the stored pilot whole, so any field no step set is saved as the
    // register data holds it.
    SessionHelper.savePilot(data);
    getActivity().finish();
  }
}
