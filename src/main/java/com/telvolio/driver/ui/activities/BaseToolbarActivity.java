/*
 * Adds a way to hide the toolbar icon; openFragment is showFragment under another name, so the
 * title and back stack behave the same.
 */
package com.telvolio.driver.ui.activities;

import android.support.v4.app.Fragment;
import android.view.View;
import com.blackstar.driver.R;

public class BaseToolbarActivity extends BaseActivity {
  public void openFragment(Fragment fragment, String title, int containerId) {
    showFragment(fragment, title, containerId);
  }

  public void showToolbarIcon(boolean show) {
    findViewById(R.id.ivIcon).setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
