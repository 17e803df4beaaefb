// Stand-in for Google Places (a server, not served here).
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public class Place {
  final String id, name, address, country;
  private final LatLng latLng;

  Place(String[] row) {
    id = row[0];
    name = row[1];
    address = row[2];
    country = row[3];
    latLng = new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
  }

  public LatLng getLatLng() { return latLng; }

  @Override
  public String toString() { return name + ", " + address; }
}
