/*
 * A phone and password form whose login request, on 200, stores the returned pilot and starts the
 * profile screen; a second button pushes the forgot-password form.
 */
package com.telvolio.driver.ui.fragments;

import android.content.Intent;
import android.text.InputType;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.network.*;
import com.telvolio.driver.ui.activities.*;
import com.telvolio.driver.ui.helpers.SessionHelper;

public class LoginFragment extends FormFragment {
  @Override
  protected void buildForm() {
    addField(R.string.hint_phone, InputType.TYPE_CLASS_PHONE);
    addPasswordField(R.string.hint_password);
    addButton(R.string.title_login, v -> {
      String[] values = values();
      // Only onPilot is overridden, so a failed login shows just the backend's message as a toast.
      if (values != null) new NetworkHelper().login(getActivity(), values[0], values[1], new ResponseCallback() {
        @Override
        public void onPilot(PilotData pilot) {
          SessionHelper.savePilot(pilot);
          startActivity(new Intent(getActivity(), ProfileActivity.class));
        }
      });
    });
    addButton(R.string.forgot_password, v -> {
      // This host's container is containerView, and the back button is shown so the forgot form
      // can return.
      open(new ForgotPasswordFragment(), R.string.forgot_password, R.id.containerView);
      ((BaseActivity) getActivity()).showBackButton(true);
    });
  }
}
