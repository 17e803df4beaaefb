// Stand-in for Google Places (a server), which no registry serves.
package com.google.android.libraries.places.compat;

public class PlaceBufferResponse extends PlaceBuffer {
  PlaceBufferResponse(Place place) {
    super(place);
  }
}
