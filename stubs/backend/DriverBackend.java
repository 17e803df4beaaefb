// Stand-in for the driver backend (a server): an HTTP server on this machine over the data of
// stubs/backend.json. An SMS is printed and kept in `sms`.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class DriverBackend {
  public static final Map<String, String> sms = new Hashtable<>();
  private static final Map<String, String> codes = new HashMap<>();
  private static HttpServer server;
  private static JsonObject data;

  /** Each call reloads the data; the server starts once. */
  public static synchronized void start(int port) throws Exception {
    data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend.json"))).getAsJsonObject();
    sms.clear();
    codes.clear();
    if (server != null) return;
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      int status = 200;
      Object answer;
      try {
        JsonElement in = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes()));
        answer = answer(exchange.getRequestURI().getPath().substring(1), in.isJsonObject() ? in.getAsJsonObject() : new JsonObject());
      } catch (RuntimeException e) {
        status = 400;
        answer = message(e.getMessage());
      }
      byte[] bytes = new Gson().toJson(answer).getBytes();
      exchange.sendResponseHeaders(status, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
  }

  private static synchronized Object answer(String path, JsonObject in) {
    switch (path) {
      case "settings":
      case "signupSettings":
        return data.get(path);
      case "login":
        JsonObject pilot = pilot(in, "Wrong phone number or password").deepCopy();
        pilot.remove("password");
        return pilot;
      case "forgotPassword":
        String password = "" + (new Random().nextInt(900000) + 100000);
        pilot(in, null).addProperty("password", password);
        return send(in, "Your new password is " + password);
      case "changePassword":
        pilot(in, "The current password is wrong").addProperty("password", text(in, "newPassword"));
        return message("Password changed");
      case "sendCode":
        codes.put(text(in, "phoneNo"), "" + (new Random().nextInt(9000) + 1000));
        return send(in, "Your code is " + codes.get(text(in, "phoneNo")));
      case "verifyCode":
        check(codes.remove(text(in, "phoneNo"), text(in, "code")), "Wrong code");
        return message("Number verified");
      case "drivers":
        // Nearest first, within the radius in km; a flat earth does in a city.
        List<JsonObject> near = new ArrayList<>();
        double lat = in.get("lat").getAsDouble();
        for (JsonElement element : data.getAsJsonArray("drivers")) {
          JsonObject driver = element.getAsJsonObject().deepCopy();
          double km = 111.2 * Math.hypot(driver.get("latitude").getAsDouble() - lat,
              (driver.get("longitude").getAsDouble() - in.get("lng").getAsDouble()) * Math.cos(Math.toRadians(lat)));
          driver.addProperty("distance", km);
          if (km <= in.get("radius").getAsDouble()) near.add(driver);
        }
        near.sort(Comparator.comparingDouble(driver -> driver.get("distance").getAsDouble()));
        return near;
    }
    throw new IllegalArgumentException("Unknown request " + path);
  }

  /** Given a message for a wrong one, the password must match. */
  private static JsonObject pilot(JsonObject in, String wrongPassword) {
    JsonObject pilot = data.getAsJsonArray("pilots").asList().stream().map(JsonElement::getAsJsonObject)
        .filter(each -> each.get("phoneNo").getAsString().equals(text(in, "phoneNo"))).findFirst().orElse(null);
    check(pilot != null, "No pilot has this phone number");
    check(wrongPassword == null || pilot.get("password").getAsString().equals(text(in, "password")), wrongPassword);
    return pilot;
  }

  private static String text(JsonObject in, String name) {
    check(in.has(name) && !in.get(name).getAsString().isEmpty(), name + " is missing");
    return in.get(name).getAsString();
  }

  private static void check(boolean condition, String message) {
    if (!condition) throw new IllegalArgumentException(message);
  }

  private static Map<String, String> send(JsonObject in, String text) {
    System.out.println("SMS to " + text(in, "phoneNo") + ": " + text);
    sms.put(text(in, "phoneNo"), text);
    return message("Sent by SMS");
  }

  private static Map<String, String> message(String text) { return Map.of("message", text); }
}
