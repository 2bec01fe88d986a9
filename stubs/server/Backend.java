/*
 * STAND-IN for the driver app's real backend server (the one behind Global.BASE_URL, to which
 * every path in utils/Global.java is added), which can't be had. A small working
 * replacement: it keeps its state in memory (drivers, companies, ride requests, orders, payments,
 * uploaded images) and computes every answer from that state.
 *
 * Start (JDK 17, no build), from the repository root:
 *     java stubs/server/Backend.java [port]        (port defaults to 8089)
 * It listens on 127.0.0.1 only; the app's base URL is then http://127.0.0.1:<port>/api/v1.
 * Companies come from companies.csv beside this file (or stubs/server/companies.csv under the
 * current directory).
 *
 * Every /api/v1 answer is HTTP 200 with {"code":"1"|"0"|"2","message":...,"data":...}; code is a
 * string. A missing or replaced user_token gets {"code":"0","message":"Session expired","data":null}.
 * Driver requests are form-encoded POSTs (companies also answers GET); edit-profile and
 * upload-document are multipart/form-data. Customers send rides through /api/v1/customer/...
 * Uploaded images are served back at /uploads/<name>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    static final String SESSION_EXPIRED = "Session expired";
    static final int ONLINE = 0, OFFLINE = 3;   // driver status as the app sends and reads it
    static final int PAGE_SIZE = 10;            // job-history rows per page
    static final double SPEED_MPH = 25;         // for time estimates (about 40 km/h)
    static final List<String> FLOW = List.of("accepted", "arrived", "started", "finished");
    static final String[] DOC_FIELDS = {"make", "model", "registered_number", "color", "year",
            "driver_licence_number", "seating_capacity", "vehicle_type"};

    static final Map<String, Company> companies = new LinkedHashMap<>();   // by code
    static final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    static final Map<Integer, Ride> rides = new LinkedHashMap<>();
    static final Map<String, Integer> customers = new HashMap<>();         // contact -> id
    static final Map<String, byte[]> uploads = new HashMap<>();
    static int nextDriver = 1, nextRide = 1, nextOrder = 1, nextUpload = 1;

    static class Company {
        int id, companyId, status, driverPct;
        String code, name, email, phone;
        double base, perMile, perWaitMinute, perStop;
    }

    static class Driver {
        int id, status = OFFLINE;
        String email, password, first, last, countryCode, contact, token, deviceId = "", deviceType = "";
        String photoUrl = "", licenceUrl = "", insuranceUrl = "", vehicleCreated = "", createdAt, updatedAt;
        Company company;
        Double lat, lng;
        boolean docs;
        Map<String, String> address = new LinkedHashMap<>(), vehicle = new LinkedHashMap<>();
    }

    /** A customer's ride request; once accepted it is also the order (orderId > 0). */
    static class Ride {
        int id, orderId, customerId, stopCount, tollCount, waitSeconds;
        String state, customerName, contact, pickup, drop, createdAt, acceptedAt = "", arrivedAt = "",
                startedAt = "", finishedAt = "", paidAt = "";
        double pLat, pLng, dLat, dLng, fare, waitAmount, stopAmount, toll, total;
        long startedMs, finishedMs;
        Integer rating;
        Driver driver;        // offered to (pending) or assigned to (from accepted on)
        Company company;      // the driver's company when accepted: its rates price the ride
        Set<Integer> rejectedBy = new HashSet<>();

        double miles() { return Backend.miles(pLat, pLng, dLat, dLng); }
    }

    record Upload(String filename, byte[] bytes) {}

    record Reply(String code, String message, Object data) {}

    /** One request: form or multipart fields, uploaded files and the Host it was sent to. */
    static class Req {
        Map<String, String> params = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        String host;

        String p(String name) { return params.getOrDefault(name, "").trim(); }
    }

    interface Endpoint { Reply call(Req r); }

    interface DriverEndpoint { Reply call(Req r, Driver d); }

    static final Map<String, Endpoint> routes = new HashMap<>();

    static {
        routes.put("login", Backend::login);
        routes.put("signup", Backend::signup);
        routes.put("companies", r -> ok("Companies.", companies.values().stream()
                .filter(c -> c.status == 1).map(Backend::companyJson).toList()));
        routes.put("get-company-by-code", Backend::companyByCode);
        routes.put("forgot", Backend::forgot);
        routes.put("session-login", auth(Backend::sessionLogin));
        routes.put("upload-document", auth(Backend::uploadDocument));
        routes.put("change-driver-status", auth(Backend::changeDriverStatus));
        routes.put("update-location", auth(Backend::updateLocation));
        routes.put("driver-get-ride-status", auth((r, d) -> {
            setPosition(r, d);
            return ok("Ride status.", rideState(d));
        }));
        routes.put("driver-change-ride-action", auth(Backend::rideAction));
        routes.put("change-ride-status", auth(Backend::changeRideStatus));
        routes.put("payment", auth(Backend::payment));
        routes.put("change-password", auth(Backend::changePassword));
        routes.put("edit-profile", auth(Backend::editProfile));
        routes.put("driver-summary", auth(Backend::driverSummary));
        routes.put("change-company", auth(Backend::changeCompany));
        routes.put("job-history", auth(Backend::jobHistory));
        routes.put("customer/ride-request", Backend::customerRideRequest);
        routes.put("customer/ride-status", r -> {
            Ride x = rides.get(intParam(r, "ride_request_id", 0));
            return x == null ? fail("Ride request not found.", null) : ok("Ride state: " + x.state + ".", rideJson(x));
        });
        routes.put("customer/rate-ride", Backend::rateRide);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        loadCompanies();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", Backend::handle);   // default executor: one thread, so no locking
        server.start();
        System.out.println("Backend stand-in: http://127.0.0.1:" + port + "/api/v1 (" + companies.size() + " companies)");
    }

    static void loadCompanies() throws IOException {
        String src = System.getProperty("jdk.launcher.sourcefile");
        Path file = src != null ? Path.of(src).toAbsolutePath().resolveSibling("companies.csv") : null;
        if (file == null || !Files.exists(file)) file = Path.of("stubs/server/companies.csv");
        for (String line : Files.readAllLines(file)) {
            String[] f = line.split(",");
            if (line.isBlank() || line.startsWith("#") || f[0].equals("id")) continue;
            Company c = new Company();
            c.id = Integer.parseInt(f[0].trim());
            c.companyId = Integer.parseInt(f[1].trim());
            c.code = f[2].trim();
            c.name = f[3].trim();
            c.status = Integer.parseInt(f[4].trim());
            c.email = f[5].trim();
            c.phone = f[6].trim();
            c.base = Double.parseDouble(f[7]);
            c.perMile = Double.parseDouble(f[8]);
            c.perWaitMinute = Double.parseDouble(f[9]);
            c.perStop = Double.parseDouble(f[10]);
            c.driverPct = Integer.parseInt(f[11].trim());
            companies.put(c.code.toUpperCase(), c);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] b = uploads.get(path.substring("/uploads/".length()));
                String type = path.matches(".*\\.(jpg|jpeg)$") ? "image/jpeg" : path.endsWith(".png") ? "image/png"
                        : path.endsWith(".gif") ? "image/gif" : "application/octet-stream";
                send(ex, b == null ? 404 : 200, b == null ? "Not found".getBytes() : b, b == null ? "text/plain" : type);
                return;
            }
            String name = path.startsWith("/api/v1/") ? path.substring(8).replaceAll("/+$", "") : "";
            Endpoint e = routes.get(name);
            Reply reply;
            if (e == null) {
                reply = fail("Unknown endpoint " + path, null);
            } else {
                Req r = readRequest(ex);
                try {
                    reply = e.call(r);
                } catch (IllegalArgumentException bad) {
                    reply = fail(bad.getMessage(), null);
                }
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.code() + " " + reply.message());
            String body = json(obj("code", reply.code(), "message", reply.message(), "data", reply.data()));
            send(ex, e == null ? 404 : 200, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception fault) {
            fault.printStackTrace();
            send(ex, 500, json(obj("code", "0", "message", "Server error", "data", null)).getBytes(), "application/json");
        }
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Req readRequest(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && m.find()) parseMultipart(body, m.group(1).trim(), r);
        else parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static final Pattern PART_NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * Multipart reader: each part's headers end with a blank line and the body ends with the
     * closing boundary; a body that does not is refused, as a server's form parser would.
     */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String delim = "--" + boundary;
        int at = s.indexOf(delim);
        while (true) {
            if (at < 0) throw new IllegalArgumentException("Malformed multipart body");
            int start = at + delim.length();
            if (s.startsWith("--", start)) break;
            int next = s.indexOf(delim, start);
            String seg = s.substring(start, next < 0 ? s.length() : next);
            if (seg.startsWith("\r\n")) seg = seg.substring(2);
            if (seg.endsWith("\r\n")) seg = seg.substring(0, seg.length() - 2);
            int split = seg.indexOf("\r\n\r\n");
            if (split < 0) throw new IllegalArgumentException("Malformed multipart body");
            String headers = seg.substring(0, split);
            byte[] content = seg.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers), file = PART_FILE.matcher(headers);
            if (name.find()) {
                if (file.find()) r.files.put(name.group(1), new Upload(file.group(1), content));
                else r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** Keeps an uploaded image and returns the URL it is served at. */
    static String store(Req r, Upload u) {
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(u.filename());
        String name = "f" + nextUpload++ + (m.find() ? "." + m.group(1).toLowerCase() : ".bin");
        uploads.put(name, u.bytes());
        return "http://" + r.host + "/uploads/" + name;
    }

    static Upload file(Req r, String name) {
        Upload u = r.files.get(name);
        return u == null || u.bytes().length == 0 ? null : u;
    }

    // ---------------------------------------------------------------- replies and JSON

    static Reply ok(String message, Object data) { return new Reply("1", message, data); }

    static Reply fail(String message, Object data) { return new Reply("0", message, data); }

    static Endpoint auth(DriverEndpoint e) {
        return r -> {
            String token = r.p("user_token");
            for (Driver d : drivers.values())
                if (!token.isEmpty() && token.equals(d.token)) return e.call(r, d);
            return fail(SESSION_EXPIRED, null);
        };
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringJoiner j;
        if (o instanceof Map<?, ?> m) {
            j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(json(k.toString()) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch == '\n') b.append("\\n");
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String milesText(double miles) { return String.format(Locale.US, "%.2f mi", miles); }

    static String minutesText(long seconds) { return (seconds + 59) / 60 + " min"; }

    static long driveSeconds(double miles) { return Math.round(miles / SPEED_MPH * 3600); }

    /** Great-circle (haversine) distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(a));
    }

    static double number(Req r, String name, double dflt) {
        String v = r.p(name);
        if (v.isEmpty()) return dflt;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid " + name + ".");
        }
    }

    static int intParam(Req r, String name, int dflt) {
        double v = number(r, name, dflt);
        if (v != Math.floor(v)) throw new IllegalArgumentException("Invalid " + name + ".");
        return (int) v;
    }

    static Company company(String code) {
        Company c = companies.get(code.trim().toUpperCase());
        return c == null || c.status != 1 ? null : c;
    }

    static Map<String, Object> companyJson(Company c) {
        return obj("id", c.id, "company_id", c.companyId, "company_code", c.code, "company_name", c.name,
                "company_status", c.status, "company_location_email", c.email, "company_location_telephone", c.phone);
    }

    static double rating(Driver d) {
        OptionalDouble avg = rides.values().stream().filter(x -> x.driver == d && x.rating != null)
                .mapToInt(x -> x.rating).average();
        return Math.round(avg.orElse(0) * 10) / 10.0;
    }

    /** The driver as models/User reads it. */
    static Map<String, Object> userJson(Driver d) {
        Company c = d.company;
        Map<String, Object> u = obj("id", d.id, "user_id", d.id, "driver_id", d.id,
                "name", d.first + " " + d.last, "email", d.email,
                "user_first_name", d.first, "user_last_name", d.last, "first_name", d.first, "last_name", d.last,
                "user_contact", d.contact, "country_code", d.countryCode, "mobile", d.countryCode + d.contact,
                "company_id", c.companyId, "company_location_id", c.id, "location_id", c.id,
                "company_name", c.name, "company_code", c.code,
                "company_location_email", c.email, "company_location_telephone", c.phone,
                "driver_percentage", c.driverPct, "company_percentage", 100 - c.driverPct,
                "status", d.status, "driver_status", d.status,
                "user_token", d.token, "device_token", d.deviceId, "device_type", d.deviceType,
                "user_document_is_added", d.docs ? 1 : 0, "driver_is_approved", d.docs ? 1 : 0,
                "user_profile_image_url", d.photoUrl, "profile_url", d.photoUrl,
                "driver_rating", String.valueOf(rating(d)),
                "latitude", d.lat == null ? "" : d.lat.toString(), "longitude", d.lng == null ? "" : d.lng.toString(),
                "created_at", d.createdAt, "updated_at", d.updatedAt, "user_created", d.createdAt);
        u.putAll(d.address);
        if (d.docs) {
            Map<String, String> v = d.vehicle;
            u.putAll(v);
            String type = v.get("vehicle_type");
            u.remove("vehicle_type");
            if (type.matches("\\d+")) u.put("vehicle_type", Integer.parseInt(type));   // User.vehicle_type is an int
            u.putAll(obj("vehicle_type_name", type, "vehicle_id", d.id, "vehicle_status", 1,
                    "vehicle_make", v.get("make"), "vehicle_model", v.get("model"), "vehicle_color", v.get("color"),
                    "vehicle_year", v.get("year"), "vehicle_seating_capacity", v.get("seating_capacity"),
                    "vehicle_created", d.vehicleCreated,
                    "driver_licence", d.licenceUrl, "user_licence_url", d.licenceUrl,
                    "vehicle_insurance", d.insuranceUrl, "vehicle_insurance_url", d.insuranceUrl));
        }
        return u;
    }

    static int statusNumber(Ride x) {
        int i = FLOW.indexOf(x.state.equals("paid") ? "finished" : x.state);
        return i >= 0 ? i : x.state.equals("cancelled") ? 4 : 0;
    }

    /** A request or order with every field RideDetails, ArivedRideDetails and UserRide read. */
    static Map<String, Object> rideJson(Ride x) {
        Driver d = x.driver;
        Company c = x.company != null ? x.company : d != null ? d.company : null;
        double miles = x.miles(), estimate = c == null ? 0 : c.base + c.perMile * miles;
        boolean done = x.state.equals("finished") || x.state.equals("paid");
        double toCustomer = d == null || d.lat == null ? 0 : miles(d.lat, d.lng, x.pLat, x.pLng);
        double driverShare = c == null ? 0 : x.total * c.driverPct / 100;
        Map<String, String> v = d == null ? Map.of() : d.vehicle;
        Map<String, Object> m = obj("ride_request_id", x.id, "id", x.id, "order_id", x.orderId, "state", x.state,
                "ride_request_status", statusNumber(x), "status", statusNumber(x),
                "driver_id", d == null ? 0 : d.id, "customer_id", x.customerId, "ride_request_created_by", x.customerId,
                "customer_name", x.customerName, "customer_first_name", x.customerName,
                "customer_contact", x.contact, "customer_telephone", x.contact,
                "ride_request_source_address", x.pickup, "pickup_location", x.pickup,
                "ride_request_source_latitude", String.valueOf(x.pLat), "ride_request_source_longitude", String.valueOf(x.pLng),
                "ride_request_destination_address", x.drop, "drop_location", x.drop,
                "ride_request_destination_latitude", String.valueOf(x.dLat), "ride_request_destination_longitude", String.valueOf(x.dLng),
                "pickup_cordinates", x.pLat + "," + x.pLng, "drop_cordinates", x.dLat + "," + x.dLng,
                "ride_request_scheduled_on", x.createdAt, "created_at", x.createdAt, "order_datetime", x.acceptedAt,
                "ride_request_to_customer_distance", milesText(toCustomer),
                "ride_request_to_customer_time", minutesText(driveSeconds(toCustomer)),
                "ride_request_distance", milesText(miles), "ride_request_time", minutesText(driveSeconds(miles)),
                "distance", milesText(miles), "distancevalue", String.valueOf(Math.round(miles * 1609.344)),
                "duration", minutesText(driveSeconds(miles)), "durationvalue", String.valueOf(driveSeconds(miles)),
                "ride_request_amount", money(estimate), "price", money(done ? x.total : estimate),
                "fare", money(x.fare), "order_fair_amount", money(x.fare), "order_subtotal_amount", money(x.fare),
                "order_distance", milesText(done ? miles : 0),
                "order_waiting_time", (x.waitSeconds + 59) / 60, "order_waiting_amount", money(x.waitAmount),
                "order_per_stop_count", x.stopCount, "order_per_stop_amount", money(x.stopAmount),
                "order_toll_count", x.tollCount, "order_toll_charge_amount", money(x.toll),
                "order_coupon_amount", money(0), "order_tip_amount", money(0), "order_total_amount", money(x.total),
                "order_payment_status", x.state.equals("paid") ? 1 : 0, "payment_type", "cash",
                "order_payment_date", x.paidAt, "driver_payment", money(driverShare),
                "company_payment", money(x.total - driverShare),
                "order_per_mile_amount", c == null ? "" : money(c.perMile),
                "order_per_minute_amount", c == null ? "" : money(c.perWaitMinute),
                "company_id", c == null ? 0 : c.companyId, "order_company_name", c == null ? "" : c.name,
                "order_driver_name", d == null ? "" : d.first + " " + d.last,
                "order_driver_image", d == null ? "" : d.photoUrl,
                "vehicle_type", v.getOrDefault("vehicle_type", ""), "order_vehicle_make", v.getOrDefault("make", ""),
                "order_vehicle_model", v.getOrDefault("model", ""), "order_vehicle_color", v.getOrDefault("color", ""),
                "order_vehicle_year", v.getOrDefault("year", ""),
                "order_vehicle_seating_capacity", v.getOrDefault("seating_capacity", ""),
                "order_vehicle_registered_number", v.getOrDefault("registered_number", ""),
                "order_ride_arrived_time", x.arrivedAt, "order_ride_start_time", x.startedAt,
                "order_ride_finish_time", x.finishedAt, "ride_request_completed_from_driver", done ? 1 : 0,
                "order_driver_rating_is_added", x.rating == null ? 0 : 1);
        if (x.rating != null) m.put("order_driver_rating", x.rating);
        return m;
    }

    // ---------------------------------------------------------------- ride bookkeeping

    static Ride offerFor(Driver d) {
        for (Ride x : rides.values()) if (x.driver == d && x.state.equals("pending")) return x;
        return null;
    }

    /** The driver's order from acceptance until it is paid or cancelled. */
    static Ride activeRide(Driver d) {
        for (Ride x : rides.values()) if (x.driver == d && FLOW.contains(x.state)) return x;
        return null;
    }

    static boolean available(Driver t, Ride x) {
        return t.status == ONLINE && t.docs && t.lat != null && !x.rejectedBy.contains(t.id)
                && activeRide(t) == null && offerFor(t) == null;
    }

    /** Offers the request to the nearest available driver; "no_driver" when there is none. */
    static boolean dispatch(Ride x) {
        Driver best = null;
        double bestMiles = Double.MAX_VALUE;
        x.driver = null;
        for (Driver t : drivers.values()) {
            if (!available(t, x)) continue;
            double m = miles(t.lat, t.lng, x.pLat, x.pLng);
            if (m < bestMiles) {
                best = t;
                bestMiles = m;
            }
        }
        x.driver = best;
        x.state = best == null ? "no_driver" : "pending";
        return best != null;
    }

    static void setOnline(Driver d, boolean online) {
        d.status = online ? ONLINE : OFFLINE;
        Ride offer = online ? null : offerFor(d);
        if (offer != null) {   // an offline driver no longer holds an offer: it moves on
            offer.rejectedBy.add(d.id);
            dispatch(offer);
        }
    }

    static void setPosition(Req r, Driver d) {
        if (r.p("latitude").isEmpty() || r.p("longitude").isEmpty()) return;
        d.lat = number(r, "latitude", 0);
        d.lng = number(r, "longitude", 0);
    }

    /** have_rides / order_id / ride_details (an object for an active order, else []). */
    static Map<String, Object> rideState(Driver d) {
        Ride a = activeRide(d);
        return obj("have_rides", a == null ? 0 : 1, "order_id", a == null ? 0 : a.orderId,
                "ride_details", a == null ? List.of() : rideJson(a));
    }

    // ---------------------------------------------------------------- account endpoints

    static Driver byEmail(String email) {
        for (Driver d : drivers.values()) if (d.email.equalsIgnoreCase(email.trim())) return d;
        return null;
    }

    static void device(Req r, Driver d) {
        if (!r.p("driver_device_id").isEmpty()) d.deviceId = r.p("driver_device_id");
        if (!r.p("driver_device_type").isEmpty()) d.deviceType = r.p("driver_device_type");
    }

    static Reply login(Req r) {
        if (r.p("email").isEmpty() || r.p("password").isEmpty()) return fail("Email and password are required.", null);
        Driver d = byEmail(r.p("email"));
        if (d == null || !d.password.equals(r.params.get("password"))) return fail("Invalid email or password.", null);
        d.token = UUID.randomUUID().toString().replace("-", "");   // a new login ends older sessions
        device(r, d);
        return ok("Login successful.", userJson(d));
    }

    static Reply signup(Req r) {
        List<String> errors = new ArrayList<>();
        String email = r.p("email"), password = r.params.getOrDefault("password", ""), contact = r.p("user_contact");
        if (r.p("user_first_name").isEmpty()) errors.add("The first name field is required.");
        if (r.p("user_last_name").isEmpty()) errors.add("The last name field is required.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add("The email must be a valid email address.");
        else if (byEmail(email) != null) errors.add("The email has already been taken.");
        if (password.length() < 6) errors.add("The password must be at least 6 characters.");
        if (contact.isEmpty()) errors.add("The contact number field is required.");
        else if (drivers.values().stream().anyMatch(x -> x.contact.equals(contact)))
            errors.add("The contact number has already been taken.");
        Company c = company(r.p("company_location_code"));
        if (c == null) errors.add("The company code is invalid.");
        if (r.p("street_address").isEmpty() || r.p("city").isEmpty()) errors.add("The postal address is required.");
        if (!errors.isEmpty()) return fail(String.join("\n", errors), errors);
        Driver d = new Driver();
        d.id = nextDriver++;
        d.email = email;
        d.password = password;
        d.first = r.p("user_first_name");
        d.last = r.p("user_last_name");
        d.countryCode = r.p("country_code");
        d.contact = contact;
        d.company = c;
        d.createdAt = d.updatedAt = now();
        d.token = UUID.randomUUID().toString().replace("-", "");
        for (String k : List.of("street_address", "city", "state", "country", "postcode")) d.address.put(k, r.p(k));
        drivers.put(d.id, d);
        return ok("Account created successfully.", userJson(d));
    }

    static Reply companyByCode(Req r) {
        Company c = company(r.p("company_location_code"));
        return c == null ? fail("The company code is invalid.", null) : ok("Company found.", companyJson(c));
    }

    static Reply forgot(Req r) {
        if (r.p("email").isEmpty()) return fail("The email field is required.", null);
        Driver d = byEmail(r.p("email"));
        if (d == null) return fail("We can't find a driver with that email address.", null);
        System.out.println("[mail to " + d.email + "] password reset requested for " + d.first + " " + d.last);
        return ok("A password reset link has been sent to " + d.email + ".", null);
    }

    static Reply sessionLogin(Req r, Driver d) {
        device(r, d);
        return ok("Session resumed.", userJson(d));
    }

    static Reply uploadDocument(Req r, Driver d) {
        List<String> errors = new ArrayList<>();
        for (String f : DOC_FIELDS)
            if (r.p(f).isEmpty()) errors.add("The " + f.replace('_', ' ') + " field is required.");
        if (!r.p("year").isEmpty() && !r.p("year").matches("\\d{4}")) errors.add("The year must be 4 digits.");
        if (!r.p("seating_capacity").isEmpty() && !r.p("seating_capacity").matches("\\d+"))
            errors.add("The seating capacity must be a number.");
        Upload licence = file(r, "driver_licence"), insurance = file(r, "vehicle_insurance");
        if (licence == null) errors.add("The driver licence image is required.");
        if (insurance == null) errors.add("The vehicle insurance image is required.");
        if (!errors.isEmpty()) return fail(String.join("\n", errors), errors);
        for (String f : DOC_FIELDS) d.vehicle.put(f, r.p(f));
        d.licenceUrl = store(r, licence);
        d.insuranceUrl = store(r, insurance);
        if (!d.docs) d.vehicleCreated = now();
        d.docs = true;
        d.updatedAt = now();
        return ok("Documents uploaded successfully.", userJson(d));
    }

    static Reply changePassword(Req r, Driver d) {
        String old = r.params.getOrDefault("old_password", ""), pw = r.params.getOrDefault("new_password", "");
        if (!d.password.equals(old)) return fail("The old password is incorrect.", null);
        if (pw.length() < 6) return fail("The new password must be at least 6 characters.", null);
        if (pw.equals(old)) return fail("The new password must differ from the old one.", null);
        d.password = pw;
        d.updatedAt = now();
        return ok("Password changed successfully.", null);
    }

    static Reply editProfile(Req r, Driver d) {
        if (r.p("user_first_name").isEmpty()) return fail("The first name field is required.", null);
        d.first = r.p("user_first_name");
        d.last = r.p("user_last_name");
        Upload photo = file(r, "user_profile_image");
        if (photo != null) d.photoUrl = store(r, photo);
        d.updatedAt = now();
        return ok("Profile updated successfully.", userJson(d));
    }

    static Reply changeCompany(Req r, Driver d) {
        Company c = company(r.p("company_location_code"));
        if (c == null) return fail("The company code is invalid.", null);
        if (c == d.company) return fail("You already drive for " + c.name + ".", null);
        d.company = c;
        d.updatedAt = now();
        return ok("You now drive for " + c.name + ".", userJson(d));
    }

    static Reply driverSummary(Req r, Driver d) {
        int total = 0;
        double earnings = 0;
        for (Ride x : rides.values()) {
            if (x.driver != d) continue;
            if (x.state.equals("finished") || x.state.equals("paid")) total++;
            if (x.state.equals("paid")) earnings += x.total * x.company.driverPct / 100;
        }
        return ok("Driver summary.", obj("total_rides", total, "total_earnings", money(earnings), "rating", rating(d)));
    }

    static Reply jobHistory(Req r, Driver d) {
        List<Ride> done = new ArrayList<>();
        for (Ride x : rides.values())
            if (x.driver == d && List.of("finished", "paid", "cancelled").contains(x.state)) done.add(0, x);
        int page = Math.max(1, intParam(r, "page", 1)), last = Math.max(1, (done.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (Ride x : done.subList(Math.min(done.size(), (page - 1) * PAGE_SIZE), Math.min(done.size(), page * PAGE_SIZE))) {
            boolean cancelled = x.state.equals("cancelled");
            rows.add(obj("order_id", x.orderId, "ride_request_id", x.id, "created_at", x.acceptedAt,
                    "pickup_location", x.pickup, "drop_location", x.drop,
                    "order_distance", milesText(cancelled ? 0 : x.miles()),
                    "duration", minutesText(cancelled ? 0 : (x.finishedMs - x.startedMs) / 1000),
                    "price", money(x.total), "order_status", cancelled ? "3" : x.state.equals("paid") ? "2" : "1"));
        }
        return ok("Job history.", obj("current_page", page, "last_page", last, "per_page", PAGE_SIZE,
                "total", done.size(), "data", rows));
    }

    // ---------------------------------------------------------------- driving endpoints

    static Reply changeDriverStatus(Req r, Driver d) {
        String s = r.p("status");
        if (!s.equals("0") && !s.equals("3")) return fail("The status must be 0 (online) or 3 (offline).", null);
        if (s.equals("0") && !d.docs) return fail("Upload your documents before going online.", null);
        setOnline(d, s.equals("0"));
        return ok(d.status == ONLINE ? "You are online." : "You are offline.", obj("status", d.status));
    }

    static Reply updateLocation(Req r, Driver d) {
        setPosition(r, d);
        if (!r.p("driver_status").isEmpty()) setOnline(d, !r.p("driver_status").equals("3"));
        Ride offer = offerFor(d);
        if (offer != null) return new Reply("2", "New ride request.", rideJson(offer));
        return ok("Location updated.", rideState(d));
    }

    static Reply rideAction(Req r, Driver d) {
        Ride x = rides.get(intParam(r, "ride_request_id", 0));
        boolean offered = x != null && x.state.equals("pending") && x.driver == d;
        switch (r.p("ride_action_status")) {
            case "1":
                if (!offered) return fail("This ride request is no longer available.", null);
                x.state = "accepted";
                x.orderId = nextOrder++;
                x.company = d.company;
                x.acceptedAt = now();
                return ok("Ride accepted.", rideJson(x));
            case "0":   // refusing a request that is no longer this driver's changes nothing
                if (offered) {
                    x.rejectedBy.add(d.id);
                    dispatch(x);
                }
                return ok("Ride rejected.", null);
            default:
                return fail("The ride action must be 1 (accept) or 0 (reject).", null);
        }
    }

    static Reply changeRideStatus(Req r, Driver d) {
        Ride x = rides.get(intParam(r, "ride_request_id", 0));
        if (x == null || x.driver != d || x.orderId == 0) return fail("Ride not found.", null);
        String s = r.p("ride_request_status");
        int cur = FLOW.indexOf(x.state.equals("paid") ? "finished" : x.state);
        if (s.equals("0")) {
            if (x.state.equals("cancelled")) return ok("Ride cancelled.", List.of());
            if (cur < 0 || cur > 2) return fail("A finished ride cannot be cancelled.", null);
            x.state = "cancelled";
            x.finishedAt = now();
            return ok("Ride cancelled.", List.of());
        }
        int to = List.of("1", "2", "3").indexOf(s) + 1;
        if (to == 0) return fail("The ride status must be 0, 1, 2 or 3.", null);
        if (cur == to) return ok("Ride is already " + x.state + ".", rideJson(x));
        if (cur != to - 1) return fail("A ride that is " + x.state + " cannot become " + FLOW.get(to) + ".", null);
        if (to == 1) {
            x.arrivedAt = now();
        } else if (to == 2) {
            x.startedAt = now();
            x.startedMs = System.currentTimeMillis();
        } else {
            double toll = number(r, "toll_tax_amount", 0);
            String[] wait = r.p("waiting_time").isEmpty() ? new String[]{"0"} : r.p("waiting_time").split("\\.");
            int stops = intParam(r, "stop_count", 0), tolls = intParam(r, "order_toll_count", 0);
            if (toll < 0 || stops < 0) return fail("Tolls and stops cannot be negative.", null);
            try {   // "minutes.seconds", seconds unpadded: "4.7" is 4 min 7 s
                x.waitSeconds = Integer.parseInt(wait[0]) * 60 + (wait.length > 1 ? Integer.parseInt(wait[1]) : 0);
            } catch (NumberFormatException e) {
                return fail("Invalid waiting_time.", null);
            }
            Company c = x.company;
            x.fare = c.base + c.perMile * x.miles();
            x.waitAmount = c.perWaitMinute * x.waitSeconds / 60.0;
            x.stopCount = stops;
            x.stopAmount = c.perStop * stops;
            x.toll = toll;
            x.tollCount = tolls;
            x.total = Double.parseDouble(money(x.fare)) + Double.parseDouble(money(x.waitAmount))
                    + Double.parseDouble(money(x.stopAmount)) + toll;
            x.finishedAt = now();
            x.finishedMs = System.currentTimeMillis();
        }
        x.state = FLOW.get(to);
        String[] said = {"", "Customer notified that you have arrived.", "Ride started.",
                "Ride finished. Total $" + money(x.total) + "."};
        return ok(said[to], rideJson(x));
    }

    static Reply payment(Req r, Driver d) {
        Ride x = rides.get(intParam(r, "ride_request_id", 0));
        if (x == null || x.driver != d || x.orderId == 0) return fail("Ride not found.", null);
        if (x.state.equals("paid")) return ok("Payment already recorded.", rideJson(x));
        if (!x.state.equals("finished")) return fail("The ride is not finished yet.", null);
        x.state = "paid";
        x.paidAt = now();
        return ok("Cash payment of $" + money(x.total) + " recorded.", rideJson(x));
    }

    // ---------------------------------------------------------------- the customer's side

    static Reply customerRideRequest(Req r) {
        List<String> missing = new ArrayList<>();
        for (String f : List.of("customer_name", "customer_contact", "pickup_address", "pickup_latitude",
                "pickup_longitude", "drop_address", "drop_latitude", "drop_longitude"))
            if (r.p(f).isEmpty()) missing.add(f);
        if (!missing.isEmpty()) return fail("Missing " + String.join(", ", missing) + ".", missing);
        Ride x = new Ride();
        x.customerName = r.p("customer_name");
        x.contact = r.p("customer_contact");
        x.pickup = r.p("pickup_address");
        x.drop = r.p("drop_address");
        x.pLat = number(r, "pickup_latitude", 0);
        x.pLng = number(r, "pickup_longitude", 0);
        x.dLat = number(r, "drop_latitude", 0);
        x.dLng = number(r, "drop_longitude", 0);
        x.createdAt = now();
        if (!r.p("driver_id").isEmpty()) {
            Driver t = drivers.get(intParam(r, "driver_id", 0));
            if (t == null || !available(t, x)) return fail("Driver " + r.p("driver_id") + " is not available.", null);
            x.driver = t;
            x.state = "pending";
        } else if (!dispatch(x)) {
            return fail("No driver is available right now.", null);
        }
        x.id = nextRide++;
        x.customerId = customers.computeIfAbsent(x.contact, k -> customers.size() + 1);
        rides.put(x.id, x);
        return ok("Ride request sent to " + x.driver.first + " " + x.driver.last + ".", rideJson(x));
    }

    static Reply rateRide(Req r) {
        Ride x = rides.get(intParam(r, "ride_request_id", 0));
        int rating = intParam(r, "rating", 0);
        if (x == null) return fail("Ride request not found.", null);
        if (!x.state.equals("finished") && !x.state.equals("paid")) return fail("Only a finished ride can be rated.", null);
        if (rating < 1 || rating > 5) return fail("The rating must be from 1 to 5.", null);
        x.rating = rating;
        return ok("Thanks for rating your driver.", rideJson(x));
    }
}
