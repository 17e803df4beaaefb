/*
 * Shows the address and coordinates passed in the intent and, on confirm, stores them as the
 * session location and closes.
 */
package com.telvolio.driver.ui.activities;

import android.os.Bundle;
import android.widget.TextView;
import com.blackstar.driver.R;
import com.telvolio.driver.ui.helpers.SessionHelper;

public class ConfirmDestinationActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_confirm_destination);
    setToolbarTitle(getString(R.string.placesactivity_toolbar_title_dropoff));

    String address = getIntent().getStringExtra("address");
    // Missing coordinates read as 0.0 and a missing address shows as "null", and these values are
    // saved exactly as shown.
    double lat = getIntent().getDoubleExtra("lat", 0.0);
    double lng = getIntent().getDoubleExtra("lng", 0.0);
    ((TextView) findViewById(R.id.tvAddress)).setText(address + "\n" + lat + ", " + lng);
    findViewById(R.id.btnConfirm).setOnClickListener(v -> {
      SessionHelper.saveLocation(address, lat, lng);
      finish();
    });
  }
}
