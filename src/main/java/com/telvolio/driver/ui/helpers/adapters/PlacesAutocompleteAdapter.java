/*
 * An autocomplete adapter whose filter asks the Places GeoDataClient for predictions within the
 * bounds and filter, and keeps only those whose full text contains the city string.
 */
package com.telvolio.driver.ui.helpers.adapters;

import android.content.Context;
import android.widget.*;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.*;

/** Predictions naming the city; a GeoDataClient replaces googleApiClient. */
public class PlacesAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> {
  private final GeoDataClient geoDataClient;
  private final LatLngBounds bounds;
  private final AutocompleteFilter placeFilter;
  private final String city;

  public PlacesAutocompleteAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, AutocompleteFilter placeFilter, String city) {
    super(context, android.R.layout.simple_dropdown_item_1line);
    geoDataClient = Places.getGeoDataClient(context);
    this.bounds = bounds;
    this.placeFilter = placeFilter;
    this.city = city;
  }

  /**
   * Items are whatever the last answer added, so the position must be below getCount.
   */
  public AutocompletePrediction getPrediction(int position) { return getItem(position); }

  @Override
  public Filter getFilter() {
    return new Filter() {
      // The predictions replace the items later, on the UI thread.
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        // The empty FilterResults leaves publishResults nothing to do; the adapter only changes
        // through clear and add.
        geoDataClient.getAutocompletePredictions(String.valueOf(constraint), bounds, placeFilter).addOnSuccessListener(predictions -> {
          clear();
          // getFullText(null) gives plain text, and contains is a case-sensitive substring test,
          // so "Lahore" keeps "Cantt, Lahore" but not "cantt, lahore".
          for (AutocompletePrediction prediction : predictions)
            if (prediction.getFullText(null).toString().contains(city)) add(prediction);
        });
        return new FilterResults();
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
      }
    };
  }
}
