// Stand-in for Google Places (a server), which no registry serves.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {
  private final String placeId, fullText;

  AutocompletePrediction(String placeId, String fullText) {
    this.placeId = placeId;
    this.fullText = fullText;
  }

  public String getPlaceId() {
    return placeId;
  }

  /** The text comes without the style that would mark the match. */
  public CharSequence getFullText(CharacterStyle matchStyle) {
    return fullText;
  }

  @Override
  public String toString() {
    return fullText;
  }
}
