/*
 * Shows the stored pilot's vehicle details read-only, one "label: value" line per field, with the
 * excise flag shown as a verified or not-verified word. ButterKnife is bound in onCreate and
 * unbound in onDestroy.
 */
package com.telvolio.driver.ui.activities;

import android.os.Bundle;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PilotData;
import com.telvolio.driver.ui.helpers.SessionHelper;
import com.telvolio.driver.widgets.FontTextView;
import butterknife.*;

public class MotorbikeActivity extends BaseActivity {
  FontTextView vehicleBrand, horsePower, modelYear, chasisNumber, engineNumber, exciseVerified;

  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_motorbike);
    unbinder = ButterKnife.bind(this);
    setToolbarTitle(getString(R.string.title_motorbike));

    // getPilot returns null when no pilot is stored, so this screen needs a logged-in session.
    PilotData pilot = SessionHelper.getPilot();
    show(vehicleBrand, R.string.vehicle_brand, pilot.vehicleBrand);
    show(horsePower, R.string.horse_power, pilot.horsePower);
    show(modelYear, R.string.model_year, pilot.modelYear);
    show(chasisNumber, R.string.chasis_number, pilot.chasisNumber);
    show(engineNumber, R.string.engine_number, pilot.engineNumber);
    show(exciseVerified, R.string.excise_verified, getString(pilot.exciseVerified ? R.string.verified : R.string.not_verified));
  }

  /**
   * For example, label "Brand" and value "Suzuki" give "Brand: Suzuki"; a null value prints as
   * "null".
   */
  private void show(FontTextView view, int label, String value) { view.setText(getString(label) + ": " + value); }

  @Override
  protected void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }
}
