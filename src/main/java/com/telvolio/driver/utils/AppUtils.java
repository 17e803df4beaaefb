/*
 * Small static helpers for logging, long toasts, hiding the keyboard, tidying address text and
 * reading the stored cities and selected city.
 */
package com.telvolio.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.telvolio.driver.models.data.PlacesResult;
import com.telvolio.driver.ui.helpers.SessionHelper;
import java.util.ArrayList;

public class AppUtils {
  public static void log(String tag, String message) { Log.d(tag, message); }

  public static void showToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public static void hideKeyboard(Activity activity) {
    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
  }

  public static String formatAddress(String address) {
    // Trims the text, puts exactly ", " at each comma, then folds other whitespace runs to one
    // space: "  Cantt ,Lahore  " becomes "Cantt, Lahore".
    return address.trim().replaceAll("\\s*,\\s*", ", ").replaceAll("\\s+", " ");
  }

  /**
   * Parses the stored settings JSON on each call.
   */
  public static ArrayList<PlacesResult> getCities() { return SessionHelper.getSettings().cities; }
  public static int getSelectedCityIndex() { return SessionHelper.getSelectedCity(); }
}
