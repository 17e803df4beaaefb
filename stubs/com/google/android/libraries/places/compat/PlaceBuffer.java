// Stand-in for Google Places (a server, not served here).
package com.google.android.libraries.places.compat;

import com.google.android.gms.common.api.*;

public class PlaceBuffer implements Result {
  private Place place;

  PlaceBuffer(Place place) {
    this.place = place;
  }

  @Override
  public Status getStatus() { return Status.RESULT_SUCCESS; }
  public Place get(int index) { return index == 0 ? place : null; }
  public void release() { place = null; }
}
