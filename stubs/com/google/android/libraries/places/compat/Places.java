// Stand-in for Google Places (a server, not served here).
package com.google.android.libraries.places.compat;

import android.content.Context;

public class Places {
  public static GeoDataClient getGeoDataClient(Context context) { return new GeoDataClient(); }
}
