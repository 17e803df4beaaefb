/*
 * Five vehicle fields prefilled from the stored pilot; Next copies them in field order into the
 * register data and opens the documents step.
 */
package com.telvolio.driver.ui.fragments;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.*;
import com.telvolio.driver.ui.activities.ProfileActivity;
import com.telvolio.driver.ui.helpers.SessionHelper;

public class VehicleDetailsFragment extends FormFragment {
  @Override
  protected void buildForm() {
    PilotData pilot = SessionHelper.getPilot();
    addField(getString(R.string.vehicle_brand), pilot.vehicleBrand);
    addField(getString(R.string.horse_power), pilot.horsePower);
    addField(getString(R.string.model_year), pilot.modelYear);
    addField(getString(R.string.chasis_number), pilot.chasisNumber);
    addField(getString(R.string.engine_number), pilot.engineNumber);
  }

  public void onNextClicked() {
    String[] values = values();
    // One empty field, such as a cleared brand, keeps this step open with an error on that field.
    if (values == null) return;
    RegisterPilotData data = ((ProfileActivity) getActivity()).getRegisterData();
    // values follows the addField order: brand, horse power, model year, chasis number, engine
    // number.
    data.vehicleBrand = values[0];
    data.horsePower = values[1];
    data.modelYear = values[2];
    data.chasisNumber = values[3];
    data.engineNumber = values[4];
    open(new DocumentsFragment(), R.string.title_documents, R.id.contentFrame);
  }
}
