/*
 * Stand-in for the app's HTTP server (a host program, not served): a small working server on
 * 127.0.0.1 for every endpoint HttpService and CHttpServiceCommon call, routed case-insensitively
 * under /api/. It keeps in memory what it is sent (users, tokens, profiles, health/sport/GPS days
 * with their versions, reports, mail codes) and answers from it; the app and firmware versions
 * it offers are its own settings. HttpUtil and CHttpUtilCommon read their base URL from the
 * system property URL_PROPERTY, which must hold getBaseUrl() before either class is first used.
 */
package com.selnomex.jetsportpro1.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class ApiServer {
    /** The system property both HTTP clients of the app take their base URL from. */
    public static final String URL_PROPERTY = "jetsportpro1.api.url";

    /** The profile as TUserBean reads it; updates are matched to these keys ignoring case. */
    private static final String[] PROFILE_KEYS = {"Account", "UserId", "Mobile", "UUID", "Sex",
            "BirthDate", "Stature", "Weight", "Icon", "Nickname", "Email", "DevType", "DeVersion",
            "DevName", "HXUserName", "HXUserPassword", "TargetStep", "TargetCal", "TargetDis",
            "TargetUpdateDate", "ProductID", "TestMode", "Systolic", "Diastolic", "TargetSleepTime",
            "SkinColor"};

    private static ApiServer shared;

    private HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> icons = new HashMap<>();
    /** "health|user", "sport|user" or "gps|user" to the days stored for it, by "yyyy-MM-dd". */
    private final Map<String, TreeMap<String, JsonObject>> days = new HashMap<>();
    private final Map<String, List<JsonElement>> received = new HashMap<>();
    private final Map<String, String> mailCodes = new HashMap<>();
    private final Map<String, String> wechatMacs = new HashMap<>();
    private String appVersion = "0";
    private String appDes = "";
    private byte[] appFile = new byte[0];
    private String firmwareVersion = "00.00.00.00";
    private String firmwareDes = "";
    private byte[] firmwareFile = new byte[0];

    /**
     * One server per class loader, started on first use, with URL_PROPERTY pointing at it. The
     * app's HTTP singletons keep the address they read first, so tests share this one.
     */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer();
            shared.start(0);
            System.setProperty(URL_PROPERTY, shared.getBaseUrl());
        }
        return shared;
    }

    /** Runs the server alone on the given port (README); it stops with the process. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(URL_PROPERTY + "=" + server.getBaseUrl());
    }

    /** Port 0 takes a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                // A body the routes cannot read.
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public synchronized void setAppVersion(String version, String des, byte[] file) {
        appVersion = version;
        appDes = des;
        appFile = file;
    }

    public synchronized void setFirmware(String version, String des, byte[] file) {
        firmwareVersion = version;
        firmwareDes = des;
        firmwareFile = file;
    }

    /** Registers a user (as users/registerforv2 does) and signs in; returns the access token. */
    public synchronized String addUser(String name, String password) {
        register(name, password);
        return newToken(name);
    }

    /** The stored profile of a user, as users/profile1forv2 answers it; a test may change it. */
    public synchronized Map<String, String> getProfile(String name) {
        return profiles.get(name);
    }

    /** Ends every session of a user: their tokens are answered with 401 from now on. */
    public synchronized void endSessions(String name) {
        tokens.values().removeIf(name::equals);
    }

    /**
     * Stores a day of a user as the app uploads it: kind "health" (keyed by "Date"), "sport" or
     * "gps" (keyed by "date").
     */
    public synchronized void putDay(String kind, String name, JsonObject day) {
        days.computeIfAbsent(kind + "|" + name, k -> new TreeMap<>()).put(str(day, "date"), day);
    }

    /** Bodies posted to a report route, e.g. "advice/AddAdviceForSport", oldest first. */
    public synchronized List<JsonElement> getReceived(String route) {
        return new ArrayList<>(received.getOrDefault(route.toLowerCase(Locale.ROOT), new ArrayList<>()));
    }

    /** The days stored for a user, by "yyyy-MM-dd"; kind is "health", "sport" or "gps". */
    public synchronized Map<String, JsonObject> getDays(String kind, String user) {
        return new TreeMap<>(days.getOrDefault(kind + "|" + user, new TreeMap<>()));
    }

    public synchronized String getMailCode(String email) {
        return mailCodes.get(email);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.toLowerCase(Locale.ROOT).startsWith("/api/")) {
            send(ex, 404, null);
            return;
        }
        String route = path.substring(5).toLowerCase(Locale.ROOT);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement json = text.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        String user = null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            user = tokens.get(decodeToken(auth));
            // The list of a user's day versions needs no token (the app's getMonthDataNoHeader).
            if (user == null && !route.equals("healths/getusernewdataforv2")) {
                send(ex, 401, new JsonPrimitive("invalid token"));
                return;
            }
        }
        // Calls that carry no token name their user in the body or query.
        String who = user != null ? user : str(json, "username");
        if (who.isEmpty()) {
            who = query.getOrDefault("username", "");
        }
        boolean known = passwords.containsKey(who);
        switch (route) {
            case "users/checkusernameforv2":
                send(ex, 200, new JsonPrimitive(passwords.containsKey(query.getOrDefault("username", ""))));
                break;
            case "users/registerforv2":
                send(ex, register(str(json, "username"), str(json, "password")) ? 204 : 400, null);
                break;
            case "users/verifyforv2":
            case "clientserver/autoconvertuser":
                signIn(ex, str(json, "username"), str(json, "password"));
                break;
            case "users/profile1forv2":
            case "users/updateforv2":
                if (user == null) {
                    send(ex, 401, new JsonPrimitive("no token"));
                } else {
                    if (json.isJsonObject()) {
                        updateProfile(user, json.getAsJsonObject());
                    }
                    JsonObject profile = new JsonObject();
                    profiles.get(user).forEach(profile::addProperty);
                    send(ex, 200, profile);
                }
                break;
            case "users/findpasswordforv2":
                if (passwords.containsKey(str(json, "username"))) {
                    passwords.put(str(json, "username"), str(json, "NewPassword"));
                    send(ex, 200, new JsonPrimitive(true));
                } else {
                    send(ex, 404, new JsonPrimitive(false));
                }
                break;
            case "send/sendmailcodeforv2":
                mailCodes.put(str(json, "useremail"), str(json, "vericode"));
                send(ex, 200, new JsonPrimitive(true));
                break;
            case "version/getversionforv2":
                JsonObject app = new JsonObject();
                app.addProperty("Version", appVersion);
                app.addProperty("Url", getBaseUrl() + "files/app");
                app.addProperty("MD5", md5(appFile));
                app.addProperty("Des", appDes);
                app.addProperty("Size", String.valueOf(appFile.length));
                app.addProperty("Type", query.get("type"));
                send(ex, 200, app);
                break;
            case "version/getversionforsport":
            case "version/getversionfornewv1":
                JsonObject firmware = new JsonObject();
                firmware.addProperty("NewVersion", firmwareVersion);
                firmware.addProperty("NewUrl", getBaseUrl() + "files/firmware");
                firmware.addProperty("NewMD5", md5(firmwareFile));
                firmware.addProperty("Des", firmwareDes);
                firmware.addProperty("DeviceType", query.get("devicetype"));
                JsonObject oad = new JsonObject();
                oad.add("Version3", firmware);
                send(ex, 200, oad);
                break;
            case "files/app":
                sendBytes(ex, appFile, "application/vnd.android.package-archive");
                break;
            case "files/firmware":
                sendBytes(ex, firmwareFile, "application/octet-stream");
                break;
            case "clientserver/getclientnumber":
                JsonObject client = new JsonObject();
                client.addProperty("ClientNumber", "0");
                client.addProperty("ClientUrl", "");
                send(ex, 200, client);
                break;
            case "version/adddevicemessage":
            case "version/addupdatefaileinfo":
            case "advice/addadviceforsport":
            case "send/senddataerrortoserverforv2":
            case "send/senddataerrortoserverforsport":
                received.computeIfAbsent(route, k -> new ArrayList<>()).add(json);
                send(ex, 200, new JsonPrimitive("ok"));
                break;
            case "system/addwechatsportdevice":
                received.computeIfAbsent(route, k -> new ArrayList<>()).add(json);
                // A MAC bound before answers 10005, "already bound".
                boolean bound = wechatMacs.put(str(json, "mac"), str(json, "deviceNumber")) != null;
                JsonObject wechat = new JsonObject();
                wechat.addProperty("errcode", bound ? 10005 : 0);
                wechat.addProperty("errmsg", bound ? "device already bound" : "ok");
                send(ex, 200, wechat);
                break;
            default:
                if (route.startsWith("users/icon/") && icons.containsKey(route.substring(11))) {
                    sendBytes(ex, icons.get(route.substring(11)), "image/png");
                } else if (!route.startsWith("healths/") && !route.startsWith("sportdata/")) {
                    send(ex, 404, null);
                } else if (!known) {
                    send(ex, 401, new JsonPrimitive("unknown user"));
                } else {
                    send(ex, 200, data(route, json, query, who));
                }
        }
    }

    /** Health, sport-mode and GPS days of one user. */
    private JsonElement data(String route, JsonElement json, Map<String, String> query, String who) {
        TreeMap<String, JsonObject> health = days.computeIfAbsent("health|" + who, k -> new TreeMap<>());
        TreeMap<String, JsonObject> store = days.computeIfAbsent((route.contains("gps") ? "gps|" : "sport|") + who, k -> new TreeMap<>());
        JsonArray out = new JsonArray();
        switch (route) {
            case "healths/batchaddhealthforv2":
            case "healths/addhealthforv2":
                for (JsonElement day : json.isJsonArray() ? json.getAsJsonArray() : single(json)) {
                    String date = str(day, "Date");
                    health.put(date, merge(health.get(date), day.getAsJsonObject()));
                }
                return new JsonPrimitive("ok");
            case "healths/getusernewdataforv2":
                int count = json.isJsonObject() && !str(json, "Days").isEmpty() ? Integer.parseInt(str(json, "Days")) : 30;
                LocalDate today = LocalDate.now();
                for (JsonObject day : health.subMap(today.minusDays(count - 1).toString(), true, today.toString(), true).values()) {
                    out.add(version("Date", str(day, "Date"), "DataVersion", str(day, "DataVersion")));
                }
                return out;
            case "healths/gethealtdataforv2":
                return healthDay(health.get(str(json, "Date")), str(json, "Date"));
            case "healths/getuserhistoryforsport":
                return history(health, query.getOrDefault("type", "week"));
            case "sportdata/batchaddsportdata":
            case "sportdata/batchaddgpsdata":
                for (JsonElement day : json.getAsJsonArray()) {
                    store.put(str(day, "date"), day.getAsJsonObject());
                }
                return new JsonPrimitive("ok");
            default:
                // Version and data queries: a sport day counts only with sessions, a GPS day once
                // it is stored (an emptied day keeps its version).
                for (JsonElement date : json.getAsJsonObject().getAsJsonArray("dates")) {
                    JsonObject day = store.get(date.getAsString());
                    JsonArray sessions = day != null && day.has("dataObject") ? day.getAsJsonArray("dataObject") : new JsonArray();
                    if (day == null || (route.contains("sportdata/batchgetsport") && sessions.size() == 0)) {
                        continue;
                    }
                    if (route.endsWith("version")) {
                        out.add(version("Date", date.getAsString(), "DataVersion", str(day, "dataVersion")));
                    } else {
                        JsonObject item = version("date", date.getAsString(), "dataVersion", str(day, "dataVersion"));
                        item.add("dataObject", sessions);
                        out.add(item);
                    }
                }
                return out;
        }
    }

    /**
     * A day as HealthDataBean reads it. Blood pressure is uploaded as systolic/diastolic/isManual
     * and read back as Systolic/Diastolic/IsManual.
     */
    private JsonObject healthDay(JsonObject stored, String date) {
        JsonObject day = stored != null ? stored.deepCopy() : version("Date", date, "DataVersion", "0");
        if (day.has("Bloods")) {
            for (JsonElement blood : day.getAsJsonArray("Bloods")) {
                JsonObject b = blood.getAsJsonObject();
                for (String key : new String[]{"Systolic", "Diastolic", "IsManual"}) {
                    JsonElement value = b.remove(Character.toLowerCase(key.charAt(0)) + key.substring(1));
                    if (value != null) {
                        b.add(key, value);
                    }
                }
            }
        }
        return day;
    }

    /**
     * A re-upload of a day (today is sent in parts) replaces its values and merges its lists by
     * time, so records sent before are kept.
     */
    private JsonObject merge(JsonObject old, JsonObject day) {
        if (old == null) {
            return day;
        }
        for (Map.Entry<String, JsonElement> e : day.entrySet()) {
            if (e.getValue().isJsonArray() && old.has(e.getKey()) && old.get(e.getKey()).isJsonArray()) {
                Map<String, JsonElement> byTime = new TreeMap<>();
                for (JsonArray list : new JsonArray[]{old.getAsJsonArray(e.getKey()), e.getValue().getAsJsonArray()}) {
                    for (JsonElement item : list) {
                        String time = str(item, "Time") + str(item, "SleepTime") + str(item, "DrinkTime");
                        byTime.put(time.isEmpty() ? String.valueOf(byTime.size()) : time, item);
                    }
                }
                JsonArray merged = new JsonArray();
                byTime.values().forEach(merged::add);
                old.add(e.getKey(), merged);
            } else {
                old.add(e.getKey(), e.getValue());
            }
        }
        return old;
    }

    /**
     * Week: the last 7 days, month: the last 30 days, year: the last 12 months, each entry the
     * average over the stored days it covers. Heart and blood entries need readings.
     */
    private JsonObject history(TreeMap<String, JsonObject> health, String type) {
        boolean year = type.equalsIgnoreCase("year");
        int count = year ? 12 : type.equalsIgnoreCase("month") ? 30 : 7;
        LocalDate today = LocalDate.now();
        JsonArray sport = new JsonArray();
        JsonArray sleep = new JsonArray();
        JsonArray heart = new JsonArray();
        JsonArray blood = new JsonArray();
        for (int i = count - 1; i >= 0; i--) {
            LocalDate from = year ? today.withDayOfMonth(1).minusMonths(i) : today.minusDays(i);
            LocalDate to = year ? from.plusMonths(1) : from.plusDays(1);
            // step, cal, dis, deep, light, heart sum, heart count, systolic, diastolic, blood count
            double[] s = new double[10];
            int dayCount = 0;
            for (JsonObject day : health.subMap(from.toString(), to.toString()).values()) {
                dayCount++;
                s[0] += num(day.get("Sport"), "Step");
                s[1] += num(day.get("Sport"), "Cal");
                s[2] += num(day.get("Sport"), "Dis");
                for (JsonElement item : list(day, "Sleeps")) {
                    s[3] += num(item, "Deep");
                    s[4] += num(item, "Light");
                }
                for (JsonElement item : list(day, "FiveHearts")) {
                    if (num(item, "HeartValue") > 0) {
                        s[5] += num(item, "HeartValue");
                        s[6]++;
                    }
                }
                for (JsonElement item : list(day, "Bloods")) {
                    s[7] += num(item, "Systolic");
                    s[8] += num(item, "Diastolic");
                    s[9]++;
                }
            }
            int d = Math.max(dayCount, 1);
            String date = from.toString();
            JsonObject sp = version("Date", date, "Step", String.valueOf(Math.round(s[0] / d)));
            sp.addProperty("Cal", round(s[1] / d));
            sp.addProperty("Dis", round(s[2] / d));
            sport.add(sp);
            JsonObject sl = version("Date", date, "Deep", round(s[3] / d));
            sl.addProperty("Light", round(s[4] / d));
            sl.addProperty("DaySleep", round((s[3] + s[4]) / d));
            sleep.add(sl);
            if (s[6] > 0) {
                heart.add(version("Date", date, "DayHeart", String.valueOf(Math.round(s[5] / s[6]))));
            }
            if (s[9] > 0) {
                JsonObject bp = version("Date", date, "Systolic", String.valueOf(Math.round(s[7] / s[9])));
                bp.addProperty("Diastolic", String.valueOf(Math.round(s[8] / s[9])));
                blood.add(bp);
            }
        }
        JsonObject history = new JsonObject();
        history.addProperty("type", type);
        history.add("sportHistory", sport);
        history.add("sleepHistory", sleep);
        history.add("heartHistory", heart);
        history.add("bloodHistory", blood);
        return history;
    }

    private boolean register(String name, String password) {
        if (name.isEmpty() || passwords.containsKey(name)) {
            return false;
        }
        passwords.put(name, password);
        Map<String, String> profile = new LinkedHashMap<>();
        for (String key : PROFILE_KEYS) {
            profile.put(key, "");
        }
        profile.put("Account", name);
        profile.put("UserId", String.valueOf(profiles.size() + 1));
        profiles.put(name, profile);
        return true;
    }

    private void signIn(HttpExchange ex, String name, String password) throws IOException {
        if (!passwords.containsKey(name) || !passwords.get(name).equals(password)) {
            send(ex, 401, new JsonPrimitive("wrong user name or password"));
            return;
        }
        JsonObject login = new JsonObject();
        login.addProperty("AccessToken", newToken(name));
        login.addProperty("UserId", profiles.get(name).get("UserId"));
        send(ex, 200, login);
    }

    private String newToken(String name) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, name);
        return token;
    }

    /** Keys match the stored ones ignoring case; an uploaded Base64 icon becomes a URL here. */
    private void updateProfile(String user, JsonObject update) {
        Map<String, String> profile = profiles.get(user);
        for (Map.Entry<String, JsonElement> e : update.entrySet()) {
            String key = e.getKey();
            for (String existing : profile.keySet()) {
                if (existing.equalsIgnoreCase(key)) {
                    key = existing;
                }
            }
            String value = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            if (key.equalsIgnoreCase("Icon") && !value.isEmpty() && !value.startsWith("http")) {
                icons.put(profile.get("UserId"), Base64.getMimeDecoder().decode(value));
                value = getBaseUrl() + "users/icon/" + profile.get("UserId");
            }
            profile.put(key, value);
        }
    }

    private static String decodeToken(String auth) {
        String value = auth.regionMatches(true, 0, "token ", 0, 6) ? auth.substring(6).trim() : auth.trim();
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** A member of a JSON object as text, its key matched ignoring case; "" when absent. */
    private static String str(JsonElement json, String key) {
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return "";
    }

    private static double num(JsonElement json, String key) {
        try {
            return Double.parseDouble(str(json, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray list(JsonObject day, String key) {
        return day.has(key) && day.get(key).isJsonArray() ? day.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray single(JsonElement json) {
        JsonArray array = new JsonArray();
        array.add(json);
        return array;
    }

    private static JsonObject version(String dateKey, String date, String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty(dateKey, date);
        item.addProperty(key, value);
        return item;
    }

    private static String round(double value) {
        return String.valueOf(Math.round(value * 100) / 100.0);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(key, "UTF-8").toLowerCase(Locale.ROOT),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON reply; null sends no body. Text replies are JSON literals such as "ok" or true. */
    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
