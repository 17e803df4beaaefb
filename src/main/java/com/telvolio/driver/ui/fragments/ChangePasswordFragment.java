/*
 * Sends the current and new password with the pilot's phone number, and goes back once the backend
 * answers 200.
 */
package com.telvolio.driver.ui.fragments;

import com.blackstar.driver.R;
import com.telvolio.driver.ui.helpers.SessionHelper;


public class ChangePasswordFragment extends FormFragment {
  @Override
  protected void buildForm() {
    addPasswordField(R.string.current_password);
    addPasswordField(R.string.new_password);
    addButton(R.string.btn_save, v -> {
      String[] values = values();
      // Nothing is sent while either field is empty.
      if (values != null) send("changePassword", () -> getActivity().onBackPressed(),
          "phoneNo", SessionHelper.getPilot().phoneNo, "password", values[0], "newPassword", values[1]);
    });
  }
}
