/*
 * A static store over the "session" preferences holding the language code, settings JSON, selected
 * city index, the pilot as JSON and the last confirmed location.
 */
package com.telvolio.driver.ui.helpers;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.telvolio.driver.models.data.*;

public class SessionHelper {
  private static final Gson GSON = new Gson();
  private static SharedPreferences preferences;
  static void init(SharedPreferences sharedPreferences) { preferences = sharedPreferences; }
  /**
   * apply writes in the background, but a read made right after it already sees the new value.
   */
  private static void put(String key, String value) { preferences.edit().putString(key, value).apply(); }

  public static boolean isLanguageSelected() { return preferences.contains("language"); }
  public static void saveLanguage(String code) { put("language", code); }

  public static void saveSettings(String json) { put("settings", json); }

  public static SettingsData getSettings() {
    // Before any settings are saved, "{}" gives a SettingsData with an empty cities list.
    return GSON.fromJson(preferences.getString("settings", "{}"), SettingsData.class);
  }

  public static void saveSelectedCity(int index) { preferences.edit().putInt("city", index).apply(); }
  public static int getSelectedCity() { return preferences.getInt("city", 0); }
  public static void savePilot(PilotData pilot) { put("pilot", GSON.toJson(pilot)); }
  /**
   * With no pilot stored, this returns null.
   */
  public static PilotData getPilot() { return GSON.fromJson(preferences.getString("pilot", null), PilotData.class); }

  public static void saveLocation(String address, double lat, double lng) {
    // Coordinates are kept as strings, for example 74.4036 as "74.4036".
    preferences.edit().putString("address", address).putString("lat", "" + lat).putString("lng", "" + lng).apply();
  }
}
