package com.telvolio.driver.models.data;

/** A driver near a point, its distance in km. */
public class DriverData {
  public String name;
  public double distance;
}
