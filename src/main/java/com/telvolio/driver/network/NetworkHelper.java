/*
 * Each public method picks a path, the body fields and what to do with a 200 answer, such as
 * parsing it into a model for the matching ResponseCallback method. request builds a JSON body
 * from name and value pairs, posts it to the base URL plus the path on a new thread and parses the
 * answer. It then passes the result back through runOnUiThread. Any other status, or a thrown
 * exception, calls onResult(false) and then onError.
 */
package com.telvolio.driver.network;

import android.app.Activity;
import com.blackstar.driver.R;
import com.google.gson.*;
import com.telvolio.driver.models.data.*;
import com.telvolio.driver.ui.helpers.SessionHelper;
import com.telvolio.driver.utils.AppUtils;
import java.net.*;
import java.util.*;
import java.util.function.Consumer;

/** Calls the backend off the UI thread; answers come on it, with its message as a toast. */
public class NetworkHelper {
  private static final Gson GSON = new Gson();

  public void loadSettings(Activity activity, ResponseCallback callback) {
    request(activity, "settings", callback, json -> {
      SessionHelper.saveSettings(json.toString());
      callback.onResult(true);
    });
  }

  public void getSignUpSettings(Activity activity, ResponseCallback callback) {
    request(activity, "signupSettings", callback, json -> callback.onSignUpSettings(GSON.fromJson(json, SignUpSettings.class)));
  }

  public void login(Activity activity, String phoneNo, String password, ResponseCallback callback) {
    // On 200 the whole answer is parsed into a PilotData for onPilot, and no onResult(true)
    // follows.
    request(activity, "login", callback, json -> callback.onPilot(GSON.fromJson(json, PilotData.class)), "phoneNo", phoneNo, "password", password);
  }

  public void getNearbyDrivers(Activity activity, PlacesResult place, ResponseCallback callback) {
    request(activity, "drivers", callback, json -> callback.onDrivers(Arrays.asList(GSON.fromJson(json, DriverData[].class))),
        "lat", "" + place.latitude, "lng", "" + place.longitude, "radius", "10");
  }

  public void send(Activity activity, String path, Runnable onSuccess, String... namesAndValues) {
    // The callback is empty, so a failure shows only as the toast.
    request(activity, path, new ResponseCallback() {}, json -> onSuccess.run(), namesAndValues);
  }

  private void request(Activity activity, String path, ResponseCallback callback, Consumer<JsonElement> onSuccess, String... namesAndValues) {
    String url = activity.getString(R.string.base_url) + path;
    Map<String, String> body = new HashMap<>();
    // Names and values alternate, so 2n strings give n keys, and a repeated name keeps its last
    // value.
    for (int i = 0; i < namesAndValues.length; i += 2) body.put(namesAndValues[i], namesAndValues[i + 1]);
    new Thread(() -> {
      int status;
      JsonElement answer;
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With no fields nothing is written and the request stays a GET; setDoOutput(true) turns
        // it into a POST.
        if (!body.isEmpty()) {
          connection.setDoOutput(true);
          connection.getOutputStream().write(GSON.toJson(body).getBytes());
        }
        status = connection.getResponseCode();
        // Statuses from 400 up carry their body on the error stream.
        answer = JsonParser.parseString(new String((status < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes()));
      } catch (Exception e) {
        // A network error or a body that is not JSON ends up here as status -1, with the exception
        // text as the message.
        status = -1;
        answer = GSON.toJsonTree(Map.of("message", e.toString()));
      }
      int code = status;
      JsonElement json = answer;
      activity.runOnUiThread(() -> {
        JsonElement message = json.isJsonObject() ? json.getAsJsonObject().get("message") : null;
        if (message != null) AppUtils.showToast(activity, message.getAsString());
        // Only exactly 200 succeeds; any other code, -1 included, reports false and then the
        // error.
        if (code == 200) {
          onSuccess.accept(json);
        } else {
          callback.onResult(false);
          callback.onError(code, message == null ? null : message.getAsString());
        }
      });
    }).start();
  }
}
