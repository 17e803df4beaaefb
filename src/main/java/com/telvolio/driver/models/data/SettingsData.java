/*
 * Backend settings, read back from stored JSON, holding the city list.
 */
package com.telvolio.driver.models.data;

import java.util.ArrayList;

public class SettingsData {
  public ArrayList<PlacesResult> cities = new ArrayList<>();
}
