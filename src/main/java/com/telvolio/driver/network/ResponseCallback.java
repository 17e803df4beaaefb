/*
 * Answers from NetworkHelper; every method has an empty default, so a caller overrides only the
 * ones its request can reach.
 */
package com.telvolio.driver.network;

import com.telvolio.driver.models.data.*;
import java.util.List;

public interface ResponseCallback {
  default void onResult(boolean success) {}
  default void onPilot(PilotData pilot) {}
  default void onSignUpSettings(SignUpSettings settings) {}
  default void onDrivers(List<DriverData> drivers) {}
  default void onError(int error, String title) {}
}
