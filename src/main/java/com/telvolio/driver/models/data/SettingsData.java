package com.telvolio.driver.models.data;

import java.util.ArrayList;

/**
 * The backend's settings.
 */
public class SettingsData {
  public ArrayList<PlacesResult> cities = new ArrayList<>();
}
