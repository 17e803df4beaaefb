// Stand-in for Google Places (a server), which no registry serves.
package com.google.android.libraries.places.compat;

import android.content.Context;

public class Places {
  public static GeoDataClient getGeoDataClient(Context context) {
    return new GeoDataClient();
  }
}
