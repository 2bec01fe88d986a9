package com.sytanex;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.sytanex.utils.AppController;
import com.sytanex.utils.Global;
import com.sytanex.utils.Utils;
import com.sytanex.utils.PermissionsClass;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * What the phone, its user and the customers do around the app in the tests: starts the backend
 * stand-in once (stubs/server/Backend.java), grants location and gives a position, runs the main
 * looper until the app has what it waits for, and follows the screens the app starts.
 */
public final class TestHost {
    public static final double LAT = 52.3702, LNG = 4.8952;

    private TestHost() {
    }

    private static Process server;

    public static synchronized void startBackend() throws Exception {
        int port = Integer.parseInt(System.getProperty("backend.port", "8089"));
        if (answers(port)) return;
        server = new ProcessBuilder("java", "stubs/server/Backend.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 300 && !answers(port); i++) Thread.sleep(100);
        assertTrue("backend stand-in did not start", answers(port));
    }

    /** The server goes down (the stand-in this host started stops); startBackend brings it back, empty. */
    public static synchronized void stopBackend() throws Exception {
        assumeTrue("the backend stand-in was started outside the tests", server != null);
        server.destroy();
        server.waitFor();
        server = null;
    }

    private static boolean answers(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A form POST straight to the backend, as another party (a customer's app) sends it. */
    public static JSONObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(Global.BASE_URL + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }

    /** A multipart POST with a small image in each named file part, as the app uploads. */
    public static JSONObject upload(String path, String[] fields, String... fileParts) throws Exception {
        String boundary = "----host" + UUID.randomUUID();
        HttpURLConnection conn = (HttpURLConnection) new URL(Global.BASE_URL + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2)
                b.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                        .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
            for (String part : fileParts)
                b.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(part)
                        .append("\"; filename=\"").append(part).append(".png\"\r\nContent-Type: image/png\r\n\r\nPNG\r\n");
            b.append("--").append(boundary).append("--\r\n");
            out.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    /** A driver signed up with the backend, no documents yet; returns the user the server keeps. */
    public static JSONObject signUp(String email, String password) throws Exception {
        return post("/signup", "user_first_name", "Dana", "user_last_name", "Driver", "country_code", "31",
                "user_contact", String.valueOf(600000000 + new java.util.Random().nextInt(99999999)),
                "company_location_code", "CITY01", "email", email, "password", password,
                "street_address", "Main Street 1", "city", "Amsterdam", "state", "NH", "country", "NL", "postcode", "1011AA")
                .getJSONObject("data");
    }

    /** A driver signed up with the backend, documents uploaded; returns the user the server keeps. */
    public static JSONObject newDriver(String email, String password) throws Exception {
        String token = signUp(email, password).getString("user_token");
        return upload("/upload-document", new String[]{"user_token", token, "make", "Toyota", "model", "Prius",
                "registered_number", "AB-123-C", "color", "Black", "year", "2020", "driver_licence_number", "L123456",
                "seating_capacity", "4", "vehicle_type", "Sedan"}, "driver_licence", "vehicle_insurance").getJSONObject("data");
    }

    /**
     * The state a phone keeps for a signed-in driver: the messaging token that the push service
     * delivered, and the stored user.
     */
    public static void signedIn(JSONObject user) {
        Robolectric.buildService(TokenService.class).create().get().onTokenRefresh();
        Utils.storeUserPreferences(RuntimeEnvironment.getApplication(), Global.USER, user.toString());
    }

    public static String uniqueEmail() {
        return "driver-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }

    /** The phone's side: location granted and a position on both providers. */
    public static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
            shadowOf(lm).setProviderEnabled(provider, true);
        moveTo(LAT, LNG);
    }

    /** The phone's new position on both providers, as the driver moves. */
    public static void moveTo(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadow.simulateLocation(location);
        }
    }

    /** Runs the main looper, letting replies come back from the network, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Ends a test's traffic: the queue stops and replies still on their way arrive now, so no
     * screen of this test goes on polling in the next one.
     */
    public static void stopNetwork() throws InterruptedException {
        AppController.getInstance().getRequestQueue().stop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on, e.g. to the next 3 s poll. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the app from its launcher screen and returns the splash screen it opens. */
    public static Activity launch() {
        Activity gate = Robolectric.buildActivity(PermissionsClass.class).setup().get();
        return next(gate);
    }

    /** Waits for the activity to start its next screen, then shows that screen. */
    public static Activity awaitNext(final Activity from) throws InterruptedException {
        waitFor(from.getClass().getSimpleName() + " to open a screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The app started with a stored session: the splash resumes it and opens the next screen. */
    public static Activity resume(JSONObject user) throws InterruptedException {
        signedIn(user);
        Activity splash = launch();
        idleFor(3000);
        return awaitNext(splash);
    }

    /** The screen that the activity started, created and shown as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started by " + from.getClass().getSimpleName(), intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
