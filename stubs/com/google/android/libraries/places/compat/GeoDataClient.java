// Stand-in for Google Places (a server, not served here), answering from stubs/places.tsv.
package com.google.android.libraries.places.compat;

import com.google.android.gms.common.api.*;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.*;
import java.io.IOException;
import java.nio.file.*;
import java.util.ArrayList;

public class GeoDataClient {
  private final ArrayList<Place> places = new ArrayList<>();

  GeoDataClient() {
    try {
      for (String line : Files.readAllLines(Paths.get("stubs/places.tsv"))) places.add(new Place(line));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Bounds are ignored and a null filter throws, unlike Places, which biases by bounds and accepts
   * a null filter.
   */
  public Task<ArrayList<AutocompletePrediction>> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
    ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
    for (Place place : places)
      if (place.row[3].equals(filter.country) && place.toString().toLowerCase().contains(query.toLowerCase()))
        predictions.add(new AutocompletePrediction(place));
    return Tasks.forResult(predictions);
  }

  public Task<PlaceBufferResponse> getPlaceById(String placeId) {
    for (Place place : places)
      if (place.row[0].equals(placeId)) return Tasks.forResult(new PlaceBufferResponse(place));
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Unknown place " + placeId)));
  }
}
