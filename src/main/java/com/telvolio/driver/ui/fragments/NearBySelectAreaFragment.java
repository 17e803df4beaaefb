/*
 * Lists the cities from the stored settings; a tap stores the tapped index and pushes the
 * nearby-drivers list titled with that city.
 */
package com.telvolio.driver.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.PlacesResult;
import com.telvolio.driver.ui.activities.BaseActivity;
import com.telvolio.driver.ui.helpers.SessionHelper;
import com.telvolio.driver.utils.AppUtils;
import java.util.ArrayList;

public class NearBySelectAreaFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ArrayList<PlacesResult> cities = AppUtils.getCities();
    ListView list = new ListView(getContext());
    list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cities));
    list.setOnItemClickListener((parent, view, position, id) -> {
      // NearbyDriversFragment finds its city by this stored index in the same cities list, so both
      // lists must keep the same order; for example, Lahore gives the title "Drivers near Lahore".
      SessionHelper.saveSelectedCity(position);
      ((BaseActivity) getActivity()).showFragment(new NearbyDriversFragment(),
          getString(R.string.nearby_drivers, cities.get(position).name), R.id.contentFrame);
    });
    return list;
  }
}
