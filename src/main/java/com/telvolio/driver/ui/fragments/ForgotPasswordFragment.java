/*
 * Sends the typed phone number to forgotPassword; on success the backend's toast is the only
 * result.
 */
package com.telvolio.driver.ui.fragments;

import android.text.InputType;
import com.blackstar.driver.R;

public class ForgotPasswordFragment extends FormFragment {
  @Override
  protected void buildForm() {
    addField(R.string.hint_phone, InputType.TYPE_CLASS_PHONE);
    addButton(R.string.btn_send, v -> {
      String[] values = values();
      if (values != null) send("forgotPassword", () -> {}, "phoneNo", values[0]);
    });
  }
}
