/*
 * Shared screen base that wires the toolbar's back button, title and right button, and pushes
 * every shown fragment onto the back stack. Back pops the stack until one entry is left, then
 * closes the screen.
 */
package com.telvolio.driver.ui.activities;

import android.support.v4.app.*;
import android.view.View;
import android.widget.TextView;
import com.blackstar.driver.R;

/** Screens with the toolbar, which is the places screen's header too. */
public class BaseActivity extends FragmentActivity {
  @Override
  public void onContentChanged() {
    super.onContentChanged();
    // This runs after each setContentView, so every layout a subclass sets must contain tvBack.
    findViewById(R.id.tvBack).setOnClickListener(v -> onBackPressed());
  }

  public void showBackButton(boolean show) {
    findViewById(R.id.tvBack).setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void showFragment(Fragment fragment, String title, int containerId) {
    // Every fragment is pushed, including the first one, which is why back pops only while more
    // than one entry is left.
    getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    setToolbarTitle(title);
  }

  public void setToolbarTitle(String title) { ((TextView) findViewById(R.id.tvTitle)).setText(title); }
  public void updateToolbarTitle(String title) { setToolbarTitle(title); }
  public void setHeaderTitle(String title) { setToolbarTitle(title); }

  public void setupHeader() {
    findViewById(R.id.tvRight).setOnClickListener(v -> finish());
    showBackButton(false);
  }

  public void setHeaderButtonText(String text) { ((TextView) findViewById(R.id.tvRight)).setText(text); }
  public void refreshHeader() { findViewById(R.id.tvRight).setVisibility(View.VISIBLE); }

  @Override
  public void onBackPressed() {
    // With a single entry left, popping would empty the container, so the screen finishes instead.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1)
      getSupportFragmentManager().popBackStack();
    else
      finish();
  }
}
