package com.telvolio.driver.network;

import android.app.Activity;

import com.blackstar.driver.R;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import com.telvolio.driver.models.data.*;
import com.telvolio.driver.ui.helpers.SessionHelper;
import com.telvolio.driver.utils.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

/**
 * Calls the driver backend at R.string.base_url off the UI thread; answers come back on the
 * activity's UI thread, and a message of the backend is shown as a toast.
 */
public class NetworkHelper {
  private static final Gson GSON = new Gson();

  public void loadSettings(Activity activity, ResponseCallback callback) {
    request(activity, "settings", null, callback, json -> {
      SessionHelper.saveSettings(json.toString());
      callback.onResult(true);
    });
  }

  public void getSignUpSettings(Activity activity, ResponseCallback callback) {
    request(activity, "signupSettings", null, callback, json -> callback.onSignUpSettings(GSON.fromJson(json, SignUpSettings.class)));
  }

  public void login(Activity activity, String phoneNo, String password, ResponseCallback callback) {
    request(activity, "login", body("phoneNo", phoneNo, "password", password), callback, json -> callback.onPilot(GSON.fromJson(json, PilotData.class)));
  }

  /** Drivers within 10 km of the point, nearest first. */
  public void getNearbyDrivers(Activity activity, PlacesResult point, ResponseCallback callback) {
    JsonObject body = body();
    body.addProperty("lat", point.latitude);
    body.addProperty("lng", point.longitude);
    body.addProperty("radius", 10);
    request(activity, "drivers", body, callback, json -> callback.onDrivers(GSON.fromJson(json, new TypeToken<List<DriverData>>() {}.getType())));
  }

  /** A request whose answer is only its message (forgotPassword, changePassword, sendCode, verifyCode). */
  public void send(Activity activity, String path, ResponseCallback callback, String... namesAndValues) {
    request(activity, path, body(namesAndValues), callback, json -> callback.onResult(true));
  }

  private static JsonObject body(String... namesAndValues) {
    JsonObject body = new JsonObject();
    for (int i = 0; i < namesAndValues.length; i += 2)
      body.addProperty(namesAndValues[i], namesAndValues[i + 1]);
    return body;
  }

  /** POSTs the body, or GETs without one; a failure gives onResult(false) and onError with the HTTP status, or -1. */
  private void request(Activity activity, String path, JsonObject body, ResponseCallback callback, Consumer<JsonElement> onSuccess) {
    String url = activity.getString(R.string.base_url) + path;
    new Thread(() -> {
      int status;
      JsonElement answer;
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
          connection.setDoOutput(true);
          connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
          answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
      } catch (Exception e) {
        status = -1;
        answer = body("message", e.toString());
      }
      int code = status;
      JsonElement json = answer;
      activity.runOnUiThread(() -> {
        String message = json.isJsonObject() && json.getAsJsonObject().has("message") ? json.getAsJsonObject().get("message").getAsString() : null;
        if (message != null) AppUtils.showToast(activity, message);
        if (code == HttpURLConnection.HTTP_OK) {
          onSuccess.accept(json);
        } else {
          callback.onResult(false);
          callback.onError(code, message);
        }
      });
    }).start();
  }
}
