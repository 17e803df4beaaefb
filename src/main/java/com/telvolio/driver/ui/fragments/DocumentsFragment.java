/*
 * Builds one field per document name from the sign-up settings, prefilled from the pilot's
 * documents map. Next stores each value under its name and opens bank details.
 */
package com.telvolio.driver.ui.fragments;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.ui.activities.ProfileActivity;
import com.telvolio.driver.ui.helpers.SessionHelper;
import java.util.ArrayList;

public class DocumentsFragment extends FormFragment {
  private ArrayList<String> documents;

  @Override
  protected void buildForm() {
    documents = ((ProfileActivity) getActivity()).getSignUpSettings().documents;
    PilotData pilot = SessionHelper.getPilot();
    for (String document : documents) addField(document, pilot.documents.get(document));
  }

  public void onNextClicked() {
    String[] values = values();
    if (values == null) return;
    // Fields were added in list order, so values[i] belongs to documents.get(i); for example,
    // "VR-7" in the second field goes under the second name.
    for (int i = 0; i < values.length; i++)
      ((ProfileActivity) getActivity()).getRegisterData().documents.put(documents.get(i), values[i]);
    open(new BankDetailsFragment(), R.string.title_bank_details, R.id.contentFrame);
  }
}
