package com.telvolio.driver.models.data;

/** A city of the settings. */
public class PlacesResult {
  public String name;
  public double latitude, longitude;

  @Override
  public String toString() { return name; }
}
