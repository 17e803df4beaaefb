/*
 * Lets the driver search for a drop-off address within the selected city and passes the chosen
 * place to ConfirmDestinationActivity. setupViews clears the saved location and takes a city from
 * AppUtils. setupSearch then builds an autocomplete adapter for the search field, filtered by
 * country and bounded around the city. Picking a suggestion stores its formatted text in
 * selectedAddress and requests the place details by id. When they arrive, the address, latitude
 * and longitude go into intent extras and this activity finishes. The country filter comes from
 * the calling-code prefix of the signed-in pilot's phone number.
 */
package com.telvolio.driver.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PlacesResult;
import com.telvolio.driver.ui.helpers.SessionHelper;
import com.telvolio.driver.ui.helpers.adapters.PlacesAutocompleteAdapter;
import com.telvolio.driver.utils.AppUtils;
import com.telvolio.driver.utils.CountryHelper;
import com.telvolio.driver.widgets.FontTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBuffer;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;

import java.util.ArrayList;

public class PlacesActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onCreate; the callbacks check it for null before posting work to the UI thread.
     */
    private PlacesActivity activity;
    private AutoCompleteTextView searchField;

    private ImageView clearButton;

    private PlacesAutocompleteAdapter predictionAdapter;

    private FontTextView cityLabel;

    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };

    /**
     * selectedPlace and selectedAddress are written by the selection path; selectedAddress is set
     * before the details request, so it is ready when the intent is built.
     */
    private Place selectedPlace = null;
    private String selectedAddress;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if(activity!=null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ignores a position at or beyond the adapter's current count, so no
                        // prediction is read from outside the list.
                        if (position < predictionAdapter.getCount()) {
                        AutocompletePrediction autocompletePrediction = predictionAdapter.getPrediction(position);
                        final String placeId = autocompletePrediction.getPlaceId();

                        // getFullText(null) gives the text without style spans; the formatted
                        // result is both shown in the field and kept for the intent.
                        selectedAddress = AppUtils.formatAddress(autocompletePrediction.getFullText(null).toString());
                        searchField.setText(selectedAddress);
                        AppUtils.log("Driver App", "Autocomplete item selected: " + selectedAddress);

                        // The details request is asynchronous; the log after it runs as soon as
                        // the request is issued, before onSuccess fires.
                        Places.getGeoDataClient(activity)
                                .getPlaceById(placeId)
                                .addOnSuccessListener(new OnSuccessListener<PlaceBufferResponse>() {
                                    @Override
                                    public void onSuccess(PlaceBufferResponse places) {
                                        // Returns when the first result is null, leaving
                                        // selectedPlace unchanged and the activity open.
                                        if (places.get(0) == null) return;
                                        selectedPlace = places.get(0);
                                        AppUtils.log("Driver App", "Place details received: " + selectedPlace.toString());

                                        Intent intent = new Intent(PlacesActivity.this, ConfirmDestinationActivity.class);
                                        intent.putExtra("address", selectedAddress);
                                        // The coordinates travel as two separate double extras,
                                        // lat and lng, next to the address string.
                                        intent.putExtra("lat", selectedPlace.getLatLng().latitude);
                                        intent.putExtra("lng", selectedPlace.getLatLng().longitude);
                                        // Released only after the coordinates have been read from
                                        // selectedPlace, which came from this buffer.
                                        places.release();
                                        startActivity(intent);
                                        // finish removes this screen, so back from the
                                        // confirmation screen does not return here.
                                        finish();
                                    }
                                });

                        AppUtils.log("Driver App", "Called getPlaceById to get Place details for " + placeId);
                    }
                    }
                });
            }
        }
    };

    /**
     * Handles a PlaceBuffer result the same way as the success listener: on a failed status it
     * logs and releases the buffer; otherwise it forwards the address and coordinates to
     * ConfirmDestinationActivity and finishes.
     */
    private ResultCallback<PlaceBuffer> placeBufferCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(final PlaceBuffer places) {
            if(activity!=null && places!=null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!places.getStatus().isSuccess()) {
                            AppUtils.log("Driver App", "Place query did not complete. Error: " + places.getStatus().toString());
                            places.release();
                        } else {
                            // A null first place ends the run without starting the next screen.
                            if (places.get(0) == null) return;

                            selectedPlace = places.get(0);
                            AppUtils.log("Driver App", "Place details received: " + selectedPlace.toString());

                            Intent intent = new Intent(PlacesActivity.this, ConfirmDestinationActivity.class);
                            intent.putExtra("address", selectedAddress);
                            intent.putExtra("lat", selectedPlace.getLatLng().latitude);
                            intent.putExtra("lng", selectedPlace.getLatLng().longitude);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        activity = this;
        setupViews();
        bindCityLabel();
    }

    private void bindCityLabel() {
        cityLabel.setOnClickListener(noOpClickListener);
    }

    private void setupViews() {
        setHeaderTitle(getString(R.string.placesactivity_toolbar_title_dropoff));
        setupHeader();
        setHeaderButtonText(getString(R.string.btn_cancel));

        // Each time the screen opens, the saved location is replaced with an empty name at 0, 0.
        SessionHelper.saveLocation("", 0.0, 0.0);

        refreshHeader();

        // getSelectedCityIndex must fall inside the returned cities.
        ArrayList<PlacesResult> cities = AppUtils.getCities();

        clearButton = findViewById(R.id.clearBtn);
        searchField = findViewById(R.id.autocomplete_places);
        cityLabel = findViewById(R.id.tvCities);

        setupSearch(cities.get(AppUtils.getSelectedCityIndex()));
    }

    /**
     * Clears the search text, shows the city name, and wires item clicks, the adapter and the
     * clear button for the given city.
     */
    private void setupSearch(PlacesResult city) {
        searchField.setText("");
        cityLabel.setText(city.name);

        searchField.setOnItemClickListener(itemClickListener);

        String phoneNo=SessionHelper.getPilot().getPhoneNo();
        // The calling code is the shortest prefix that names a region.
        int digits = 1;
        while (digits < 3 && CountryHelper.getIsoCode(phoneNo.substring(0, digits)).equals("ZZ")) digits++;
        String countryCode =  phoneNo.substring(0,digits);
        // The code is looked up again for the chosen prefix, and it can still be "ZZ" when three
        // digits were reached.
        String isoCode=CountryHelper.getIsoCode(countryCode);
        // A number starting with 92 is set to PK, whatever the lookup returned.
        if(phoneNo.startsWith("92"))
        {
            isoCode="PK";
        }

        // Restricts suggestions to the country in isoCode.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().setCountry(isoCode).setTypeFilter(0).build();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds are built from the single city-centre point, so they form a zero-size box at
        // that point and are handed to the adapter.
        builder.include(new LatLng(city.latitude, city.longitude));

        predictionAdapter = new PlacesAutocompleteAdapter(
                activity, null, builder.build(),
                autocompleteFilter, city.name);

        searchField.setAdapter(predictionAdapter);
        // The dropdown is widened to the full screen width in pixels.
        searchField.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Shows the error toast with the numeric connection error code appended.
        AppUtils.showToast(this, this.getString(R.string.java_toast_errormessage) + connectionResult.getErrorCode());
    }
}
