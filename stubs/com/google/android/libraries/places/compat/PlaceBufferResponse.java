// Stand-in for Google Places (a server, not served here).
package com.google.android.libraries.places.compat;

public class PlaceBufferResponse extends PlaceBuffer {
  PlaceBufferResponse(Place place) {
    super(place);
  }
}
