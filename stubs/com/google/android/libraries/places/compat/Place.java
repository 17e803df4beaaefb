// Stand-in for Google Places (not served here): a row of stubs/places.tsv, its columns id,
// name, address, ISO country, lat and lng.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public class Place {
  final String[] row;

  Place(String line) { row = line.split("\t"); }

  public LatLng getLatLng() { return new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5])); }

  @Override
  public String toString() { return row[1] + ", " + row[2]; }
}
