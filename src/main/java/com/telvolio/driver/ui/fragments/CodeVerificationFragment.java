/*
 * Sends the typed code with the number to the backend; on 200 it stores the number on the session
 * pilot and closes the screen.
 */
package com.telvolio.driver.ui.fragments;

import android.os.Bundle;
import android.text.InputType;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.ui.helpers.SessionHelper;

/** The right code makes the number the pilot's phone. */
public class CodeVerificationFragment extends FormFragment {
  public static CodeVerificationFragment newInstance(String phoneNo) {
    CodeVerificationFragment fragment = new CodeVerificationFragment();
    Bundle arguments = new Bundle();
    // The number travels in the arguments bundle, which the fragment keeps when it is recreated.
    arguments.putString("phoneNo", phoneNo);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  protected void buildForm() { addField(R.string.hint_code, InputType.TYPE_CLASS_NUMBER); }

  public void onNextClicked() {
    String[] values = values();
    String phoneNo = getArguments().getString("phoneNo");
    if (values != null) send("verifyCode", () -> {
      // The pilot is read on success, so the save starts from the session as it stands at that
      // moment.
      PilotData pilot = SessionHelper.getPilot();
      pilot.phoneNo = phoneNo;
      SessionHelper.savePilot(pilot);
      getActivity().finish();
    }, "phoneNo", phoneNo, "code", values[0]);
  }
}
