// Stand-in for the driver backend (a server): an HTTP server on this machine over the data of
// stubs/backend.json. An SMS is printed and kept in `sms`.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class DriverBackend {
  /** The last SMS sent to each phone. */
  public static final Map<String, String> sms = new ConcurrentHashMap<>();
  private static final Map<String, String> codes = new HashMap<>();
  private static final Random random = new Random();
  private static HttpServer server;
  private static JsonObject data;

  /** Starts the server once per process; each call reloads the data. */
  public static synchronized void start(int port) throws IOException {
    data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend.json"))).getAsJsonObject();
    sms.clear();
    codes.clear();
    if (server != null) return;
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      int status = 200;
      JsonElement answer;
      try (InputStream in = exchange.getRequestBody()) {
        JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        answer = answer(exchange.getRequestURI().getPath().substring(1), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
      } catch (RuntimeException e) {
        status = 400;
        answer = message(e.getMessage());
      }
      byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(status, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
  }

  private static synchronized JsonElement answer(String path, JsonObject in) {
    switch (path) {
      case "settings":
      case "signupSettings":
        return data.get(path);
      case "login":
        check(pilot(in).get("password").getAsString().equals(text(in, "password")), "Wrong phone number or password");
        JsonObject pilot = pilot(in).deepCopy();
        pilot.remove("password");
        return pilot;
      case "forgotPassword":
        String password = digits(6);
        pilot(in).addProperty("password", password);
        return send(text(in, "phoneNo"), "Your new password is " + password);
      case "changePassword":
        check(pilot(in).get("password").getAsString().equals(text(in, "password")), "The current password is wrong");
        pilot(in).addProperty("password", text(in, "newPassword"));
        return message("Password changed");
      case "sendCode":
        codes.put(text(in, "phoneNo"), digits(4));
        return send(text(in, "phoneNo"), "Your code is " + codes.get(text(in, "phoneNo")));
      case "verifyCode":
        check(text(in, "code").equals(codes.get(text(in, "phoneNo"))), "Wrong code");
        codes.remove(text(in, "phoneNo"));
        return message("Number verified");
      case "drivers":
        // Those within the radius (km) of the point, nearest first, with their distance.
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement driver : data.getAsJsonArray("drivers")) {
          JsonObject row = driver.getAsJsonObject().deepCopy();
          double dLat = Math.toRadians(row.get("latitude").getAsDouble() - in.get("lat").getAsDouble());
          double dLng = Math.toRadians(row.get("longitude").getAsDouble() - in.get("lng").getAsDouble());
          double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(in.get("lat").getAsDouble()))
               * Math.cos(Math.toRadians(row.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
          row.addProperty("distance", 6371 * 2 * Math.asin(Math.sqrt(a)));
          if (row.get("distance").getAsDouble() <= in.get("radius").getAsDouble()) near.add(row);
        }
        near.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
        return new Gson().toJsonTree(near);
      default:
        throw new IllegalArgumentException("Unknown request " + path);
    }
  }

  private static JsonObject pilot(JsonObject in) {
    for (JsonElement pilot : data.getAsJsonArray("pilots"))
      if (pilot.getAsJsonObject().get("phoneNo").getAsString().equals(text(in, "phoneNo"))) return pilot.getAsJsonObject();
    throw new IllegalArgumentException("Wrong phone number or password");
  }

  private static String text(JsonObject in, String name) {
    check(in.has(name) && !in.get(name).getAsString().isEmpty(), name + " is missing");
    return in.get(name).getAsString();
  }

  private static void check(boolean condition, String message) {
    if (!condition) throw new IllegalArgumentException(message);
  }

  private static String digits(int count) {
    return String.format("%0" + count + "d", random.nextInt((int) Math.pow(10, count)));
  }

  private static JsonObject send(String phoneNo, String text) {
    System.out.println("SMS to " + phoneNo + ": " + text);
    sms.put(phoneNo, text);
    return message("Sent by SMS");
  }

  private static JsonObject message(String text) {
    JsonObject message = new JsonObject();
    message.addProperty("message", text);
    return message;
  }
}
