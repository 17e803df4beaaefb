// Stand-in for Google Places (a server, not served here).
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {
  private final Place place;
  AutocompletePrediction(Place place) { this.place = place; }
  public String getPlaceId() { return place.row[0]; }
  public CharSequence getFullText(CharacterStyle matchStyle) { return place.toString(); }

  @Override
  public String toString() { return place.toString(); }
}
