/*
 * Connects six FontTextView fields of a MotorbikeActivity to views found by id in the given source
 * view, and clears them on unbind. Each lookup requires the view to exist and to be a
 * FontTextView, so a missing id or a wrong type fails in the constructor. unbind works once: it
 * nulls target and every field, and a second call throws IllegalStateException.
 */
package com.telvolio.driver.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.blackstar.driver.R;
import com.telvolio.driver.widgets.FontTextView;

public class MotorbikeActivity_ViewBinding implements Unbinder {
  private MotorbikeActivity target;

  public MotorbikeActivity_ViewBinding(MotorbikeActivity target, View source) {
    this.target = target;

    target.vehicleBrand = Utils.findRequiredViewAsType(source, R.id.vehicleBrand, "field 'vehicleBrand'", FontTextView.class);
    target.horsePower = Utils.findRequiredViewAsType(source, R.id.horsePower, "field 'horsePower'", FontTextView.class);
    target.modelYear = Utils.findRequiredViewAsType(source, R.id.modelYear, "field 'modelYear'", FontTextView.class);
    target.chasisNumber = Utils.findRequiredViewAsType(source, R.id.chasisNumber, "field 'chasisNumber'", FontTextView.class);
    target.engineNumber = Utils.findRequiredViewAsType(source, R.id.engineNumber, "field 'engineNumber'", FontTextView.class);
    target.exciseVerified = Utils.findRequiredViewAsType(source, R.id.exciseVerified, "field 'exciseVerified'", FontTextView.class);
  }

  @Override
  public void unbind() {
    MotorbikeActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleBrand = null;
    target.horsePower = null;
    target.modelYear = null;
    target.chasisNumber = null;
    target.engineNumber = null;
    target.exciseVerified = null;
  }
}
