/*
 * Asks for a code for the typed number; on 200 it pushes the code form with that number and hides
 * the toolbar's back button and icon.
 */
package com.telvolio.driver.ui.fragments;

import android.text.InputType;
import com.blackstar.driver.R;
import com.telvolio.driver.ui.activities.BaseToolbarActivity;

public class NumberVerificationFragment extends FormFragment {
  @Override
  protected void buildForm() { addField(R.string.hint_phone, InputType.TYPE_CLASS_PHONE); }

  public void onNextClicked() {
    String[] values = values();
    if (values != null) send("sendCode", () -> {
      BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
      // The code form gets the typed number rather than the session's, so it verifies exactly what
      // was entered.
      activity.openFragment(CodeVerificationFragment.newInstance(values[0]), getString(R.string.hint_code), R.id.contentFrame);
      activity.showBackButton(false);
      activity.showToolbarIcon(false);
    }, "phoneNo", values[0]);
  }
}
