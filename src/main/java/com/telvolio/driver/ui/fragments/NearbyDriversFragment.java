/*
 * Requests drivers around the stored selected city each time its view is made, and fills the list
 * with one row per driver once the answer arrives.
 */
package com.telvolio.driver.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.DriverData;
import com.telvolio.driver.network.*;
import com.telvolio.driver.utils.AppUtils;
import java.util.*;

/** Drivers near the selected city. */
public class NearbyDriversFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ListView list = new ListView(getContext());
    // The list starts empty; on an error no adapter is set and only a toast shows.
    new NetworkHelper().getNearbyDrivers(getActivity(), AppUtils.getCities().get(AppUtils.getSelectedCityIndex()), new ResponseCallback() {
      @Override
      public void onDrivers(List<DriverData> drivers) {
        ArrayList<String> rows = new ArrayList<>();
        for (DriverData driver : drivers) rows.add(getString(R.string.driver_distance, driver.name, driver.distance));
        // An empty answer still gives one row, the no-drivers text, for example "No drivers
        // nearby".
        if (rows.isEmpty()) rows.add(getString(R.string.no_drivers));
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, rows));
      }
    });
    return list;
  }
}
