// Stand-in for the app's HTTP server: every StandingCommitteeService endpoint and the files the app loads, from stubs/server/data.
package com.david.weather.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the API at "/&lt;endpoint path&gt;" (GET query and POST form fields alike) and any file under
 * data/files at its own path. The data directory is the system property "weather.server.data",
 * else stubs/server/data under the working directory.
 */
public class StandInServer {
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Relative times in data files: {d+N} = yyyy-MM-dd N days from today, {h+N} = "yyyy-MM-dd HH" N hours from
     * this hour; upper-case D/H write "/" instead of "-". */
    private static final Pattern WHEN = Pattern.compile("\\{([dhDH])([+-]\\d+)\\}");
    /** Middle of each Beaufort level in m/s. */
    private static final double[] LEVEL_SPEED = {0.1, 0.9, 2.5, 4.4, 6.7, 9.4, 12.3, 15.5, 18.9, 22.6, 26.5, 30.6, 34.8};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;

    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** Per phone: device code to token, oldest login first. */
    private final Map<String, LinkedHashMap<String, String>> devices = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    /** Read file IDs per user phone (per token for calls without a valid one). */
    private final Map<String, Set<String>> readMarks = new HashMap<>();
    private final List<Map<String, String>> statistics = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    public StandInServer() {
        this(new File(System.getProperty("weather.server.data", "stubs/server/data")));
    }

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** What SaveLoginInfo / SaveModuleInfo received, in order: call, token, phone, ModuleId (module calls), time. */
    public synchronized List<Map<String, String>> statistics() {
        return new ArrayList<>(statistics);
    }

    /** The path (without the leading "/") of every request received, API calls and files alike, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            synchronized (this) {
                requests.add(path);
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            try (InputStream in = ex.getRequestBody()) {
                parse(new String(in.readAllBytes(), UTF_8), p);
            }
            JsonObject answer = path.contains(".") ? null : answer(path, p);
            if (answer != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(UTF_8));
                return;
            }
            File root = new File(dataDir, "files").getCanonicalFile();
            File f = new File(root, path).getCanonicalFile();
            if (f.isFile() && f.toPath().startsWith(root.toPath())) {
                send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("Not found: /" + path).getBytes(UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> p) throws IOException {
        if (path.equals("PhoneLogin/Login")) {
            return login(p.get("lop"));
        }
        String token = p.containsKey("token") ? p.get("token") : p.get("Token");
        if (token != null && revoked.contains(token)) {
            return envelope(3, 1122, "登录设备数量超出上线，请重新登录", null);
        }
        JsonObject user = token == null ? null : tokens.get(token);
        Set<String> read = readMarks.computeIfAbsent(user != null ? str(user, "mobile") : String.valueOf(token), k -> new HashSet<>());
        switch (path) {
            case "BaseConfig/GetAbout":
                if (user == null) {
                    return envelope(3, 3, "用户未登录", null);
                }
                JsonObject about = new JsonObject();
                for (String k : new String[]{"mobile", "area", "username", "areaCode"}) {
                    about.add(k, user.get(k));
                }
                return ok(about);
            case "BaseConfig/GetAreaList":
                return ok(load("areas"));
            case "SearchManage/Search/GetElementInfo":
                return ok(load("elements"));
            case "SearchManage/Search/GetColorImageFileInfo":
                return list(pick("colorimages", "configId", p.get("configId"), "type", p.get("type"), "areaCode", p.get("areaCode")));
            case "SearchManage/Search/GetBelowTableDataInfo":
                return one(pick("belowtable", "configId", p.get("configId"), "areaCode", p.get("areaCode")));
            case "forecast_weather_24h/GetNew":
                return one(pick("forecast24h", "areaCode", p.get("areaCode")));
            case "forecast_weather_middleterm/GetNew":
                return one(threeDays(pick("forecast7day", "areaCode", p.get("areaCode"))));
            case "forecast_weather_middleterm/Get7Day":
                return one(pick("forecast7day", "areaCode", p.get("areaCode")));
            case "forecast_weather_shortterm/GetNew":
                return one(pick("shortterm", "areaCode", user == null ? null : str(user, "areaCode")));
            case "forecast_warning/GetWarningEnable": {
                JsonArray out = new JsonArray();
                JsonElement all = pick("warnings", "areaCode", p.get("areaCode"));
                for (JsonElement w : all == null ? new JsonArray() : all.getAsJsonArray()) {
                    if (!"1".equals(p.get("flag")) || w.getAsJsonObject().get("Enable").getAsBoolean()) {
                        out.add(w);
                    }
                }
                return ok(out);
            }
            case "Forecast/FineForecast/GetForecastModelImageInfo":
                return list(pick("modelimages", "element", p.get("element")));
            case "Forecast/FineForecast/GetForecastTableDataInfo":
                return one(pick("modeltables", "element", p.get("element")));
            case "service_file/GetAllFileCurrent": {
                JsonArray out = new JsonArray();
                for (JsonElement e : files().getAsJsonArray("files")) {
                    JsonObject f = e.getAsJsonObject();
                    // A file that names an AreaCode (disaster warnings) is current for that area only.
                    if (matches(f, "FileCategory", p.get("FileCategory"), "FileModel", p.get("ForecastModel"), "FctSource", p.get("FctSource"))
                            && (!f.has("AreaCode") || str(f, "AreaCode").equals(p.get("AreaCode")))) {
                        f.addProperty("IfRead", read.contains(str(f, "ID")));
                        out.add(f);
                    }
                }
                return ok(out);
            }
            case "service_file/ReadFile":
                for (JsonElement e : files().getAsJsonArray("files")) {
                    read.add(str(e.getAsJsonObject(), "ID"));
                }
                return ok(new JsonPrimitive(true));
            case "service_file/ReadFileByid":
                for (JsonElement e : files().getAsJsonArray("files")) {
                    if (str(e.getAsJsonObject(), "ID").equals(p.get("FileID"))) {
                        read.add(p.get("FileID"));
                        return ok(new JsonPrimitive(true));
                    }
                }
                return envelope(3, 4, "文件不存在", null);
            case "service_file/GetIfRead": {
                JsonObject files = files();
                Set<JsonElement> dot = new HashSet<>();
                files.getAsJsonArray("dotCategories").forEach(dot::add);
                boolean unread = false;
                for (JsonElement e : files.getAsJsonArray("files")) {
                    unread |= dot.contains(e.getAsJsonObject().get("FileCategory")) && !read.contains(str(e.getAsJsonObject(), "ID"));
                }
                return ok(new JsonPrimitive(unread));
            }
            case "obs_aws_minute/GetDataByTimeAndSort":
                return one(pick("charts", "areaCode", p.get("areaCode")));
            case "obs_aws_minute/GetNewRealData":
                return one(pick("live", "areaCode", p.get("AreaCode")));
            case "GeolocationManage/Geolocation/LatestStationInfo":
            case "GeolocationManage/Geolocation/FutureForecase": {
                List<JsonObject> near;
                try {
                    near = stationsNear(Double.parseDouble(p.get("lon")), Double.parseDouble(p.get("lat")));
                } catch (RuntimeException e) {
                    return envelope(3, 5, "参数错误", null);
                }
                if (path.endsWith("FutureForecase")) {
                    return one(hourly(pick("forecast24h", "areaCode", str(near.get(0), "AreaCode"))));
                }
                JsonArray out = new JsonArray();
                for (JsonObject s : near.subList(0, Math.min(5, near.size()))) {
                    s.remove("Latest");
                    out.add(s);
                }
                return ok(out);
            }
            case "GeolocationManage/Geolocation/LatestHourInfo":
                return one(stationLatest(p.get("stationId")));
            case "Radar/GetRadarInfo":
                return ok(frames(pick("radar", "type", p.get("type")), p.get("step")));
            case "Satellite/GetSatelliteInfo":
                return ok(frames(pick("satellite", "type", p.get("type")), p.get("step")));
            case "forecast/FineForecast/GetRainImageInfo":
                return one(pick("rainimages", "age", p.get("age")));
            case "Forecast/FineForecast/ForecastRainImageInfo":
                return one(pick("rainimages", "type", p.get("type"), "age", p.get("age")));
            case "VersionManage/Version/CheckVersion": {
                JsonElement v = pick("version", "os", p.get("os"));
                boolean older = v != null && compareVersions(p.get("version"), str(v.getAsJsonObject(), "Version")) < 0;
                return ok(older ? v : null);
            }
            case "StatisticsManage/Statistics/SaveLoginInfo":
            case "StatisticsManage/Statistics/SaveModuleInfo": {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("call", path.substring(path.lastIndexOf('/') + 1));
                r.put("token", token == null ? "" : token);
                r.put("phone", user == null ? "" : str(user, "mobile"));
                if (p.containsKey("ModuleId")) {
                    r.put("ModuleId", p.get("ModuleId"));
                }
                r.put("time", LocalDateTime.now().format(FULL));
                statistics.add(r);
                return ok(new JsonPrimitive("记录成功"));
            }
            default:
                return null;
        }
    }

    /** Decrypts the credential, then issues a token, retiring the oldest device's token beyond the user's limit. */
    private JsonObject login(String lop) throws IOException {
        JsonObject req;
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(UTF_8))));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(lop.trim().replace(' ', '+')));
            req = new JsonParser().parse(new String(plain, UTF_8)).getAsJsonObject();
            LocalDate.parse(str(req, "time").trim());
            if (str(req, "code").isEmpty()) {
                throw new IllegalArgumentException("no device code");
            }
        } catch (Exception e) {
            return envelope(3, 2, "登录信息无效", null);
        }
        JsonObject user = null;
        for (JsonElement u : load("users").getAsJsonArray()) {
            if (str(u.getAsJsonObject(), "mobile").equals(str(req, "phone"))) {
                user = u.getAsJsonObject();
            }
        }
        if (user == null) {
            return envelope(3, 1, "该手机号未注册", null);
        }
        LinkedHashMap<String, String> devs = devices.computeIfAbsent(str(user, "mobile"), k -> new LinkedHashMap<>());
        String previous = devs.remove(str(req, "code"));
        if (previous != null) {
            retire(previous);
        }
        for (Iterator<String> it = devs.values().iterator(); it.hasNext() && devs.size() >= user.get("maxDevices").getAsInt(); ) {
            retire(it.next());
            it.remove();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        devs.put(str(req, "code"), token);
        tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        return envelope(1, 0, "登录成功", data);
    }

    private void retire(String token) {
        tokens.remove(token);
        revoked.add(token);
    }

    /** Stations by distance from the point, nearest first. */
    private List<JsonObject> stationsNear(double lon, double lat) throws IOException {
        List<JsonObject> all = new ArrayList<>();
        load("stations").getAsJsonArray().forEach(e -> all.add(e.getAsJsonObject()));
        double k = Math.cos(Math.toRadians(lat));
        all.sort(Comparator.comparingDouble(s -> Math.pow((s.get("Longitude").getAsDouble() - lon) * k, 2)
                + Math.pow(s.get("Latitude").getAsDouble() - lat, 2)));
        return all;
    }

    private JsonElement stationLatest(String stationId) throws IOException {
        for (JsonElement s : load("stations").getAsJsonArray()) {
            if (str(s.getAsJsonObject(), "StationId").equals(stationId)) {
                return s.getAsJsonObject().get("Latest");
            }
        }
        return null;
    }

    /** 24 hourly items from this hour on, interpolated from an area's 3-hourly forecast. */
    private JsonElement hourly(JsonElement forecast) {
        if (forecast == null) {
            return null;
        }
        JsonArray items = forecast.getAsJsonObject().getAsJsonArray("Items");
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        JsonArray list = new JsonArray();
        for (int k = 0; k < 24; k++) {
            LocalDateTime t = hour.plusHours(k);
            int i = 0;
            while (i < items.size() - 1 && time(items.get(i)).isBefore(t)) {
                i++;
            }
            JsonObject next = items.get(i).getAsJsonObject();
            JsonObject prev = i > 0 ? items.get(i - 1).getAsJsonObject() : next;
            long span = Duration.between(time(prev), time(next)).toMinutes();
            double f = span <= 0 ? 1 : Math.max(0, Math.min(1, Duration.between(time(prev), t).toMinutes() / (double) span));
            double tp = prev.get("Temp").getAsDouble(), tn = next.get("Temp").getAsDouble();
            int hours = Math.max(1, next.get("Aging").getAsInt() - (i > 0 ? prev.get("Aging").getAsInt() : 0));
            int level = Math.min(12, Integer.parseInt(str(next, "WS").replaceAll("\\D.*", "")));
            JsonObject h = new JsonObject();
            h.addProperty("ObservTime", t.format(FULL));
            h.addProperty("Tem", String.format(Locale.ROOT, "%.1f", tp + (tn - tp) * f));
            h.addProperty("Rain", String.format(Locale.ROOT, "%.1f", next.get("Rain").getAsDouble() / hours));
            h.addProperty("Speed", String.format(Locale.ROOT, "%.1f", LEVEL_SPEED[level]));
            h.addProperty("Direction", str(next, "WD"));
            h.addProperty("Weather", str(next, "Weather"));
            h.addProperty("WeatherIcon", str(next, "WeatherIcon"));
            h.addProperty("SpeedLevel", level + "级");
            list.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("CreateTime", forecast.getAsJsonObject().get("CreateTime"));
        out.add("DataList", list);
        return out;
    }

    /** The 7-day forecast cut to the three days from today, with int temperatures and WeatherDay. */
    private JsonElement threeDays(JsonElement week) {
        if (week == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : week.getAsJsonObject().getAsJsonArray("Items")) {
            JsonObject d = e.getAsJsonObject();
            if (items.size() < 3 && !time(d).toLocalDate().isBefore(LocalDate.now())) {
                d.addProperty("WeatherDay", str(d, "ForecastTime").substring(0, 10));
                d.addProperty("TempMax", Math.round(d.get("TempMax").getAsDouble()));
                d.addProperty("TempMin", Math.round(d.get("TempMin").getAsDouble()));
                items.add(d);
            }
        }
        week.getAsJsonObject().add("Items", items);
        return week;
    }

    /** Every step-th frame counted back from the newest, at most 6, oldest first. */
    private static JsonArray frames(JsonElement all, String step) {
        JsonArray out = new JsonArray();
        JsonArray a = all == null ? new JsonArray() : all.getAsJsonArray();
        int s = step != null && step.matches("\\d+") ? Math.max(1, Integer.parseInt(step)) : 1;
        List<JsonElement> picked = new ArrayList<>();
        for (int i = a.size() - 1; i >= 0 && picked.size() < 6; i -= s) {
            picked.add(0, a.get(i));
        }
        picked.forEach(out::add);
        return out;
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private JsonObject files() throws IOException {
        return load("files").getAsJsonObject();
    }

    /** The "data" of the first record whose fields equal the given values; a null value matches anything. */
    private JsonElement pick(String file, String... keysAndValues) throws IOException {
        for (JsonElement e : load(file).getAsJsonArray()) {
            if (matches(e.getAsJsonObject(), keysAndValues)) {
                return e.getAsJsonObject().get("data");
            }
        }
        return null;
    }

    private static boolean matches(JsonObject o, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String want = keysAndValues[i + 1];
            if (want != null && (!o.has(keysAndValues[i]) || !o.get(keysAndValues[i]).getAsString().equals(want))) {
                return false;
            }
        }
        return true;
    }

    /** Reads data/&lt;name&gt;.json with its relative times filled in. */
    private JsonElement load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()), UTF_8);
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        Matcher m = WHEN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            boolean day = m.group(1).equalsIgnoreCase("d");
            int n = Integer.parseInt(m.group(2));
            String s = (day ? hour.plusDays(n) : hour.plusHours(n)).format(DateTimeFormatter.ofPattern(day ? "yyyy-MM-dd" : "yyyy-MM-dd HH"));
            m.appendReplacement(sb, Character.isUpperCase(m.group(1).charAt(0)) ? s.replace('-', '/') : s);
        }
        m.appendTail(sb);
        return new JsonParser().parse(sb.toString());
    }

    private static LocalDateTime time(JsonElement item) {
        return LocalDateTime.parse(str(item.getAsJsonObject(), "ForecastTime"), FULL);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(1, 0, "操作成功", data);
    }

    private static JsonObject list(JsonElement data) {
        return ok(data == null ? new JsonArray() : data);
    }

    private static JsonObject one(JsonElement data) {
        return data == null ? envelope(3, 4, "暂无数据", null) : ok(data);
    }

    private static JsonObject envelope(int type, int errorcode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("errorcode", errorcode);
        o.addProperty("message", message);
        o.add("resultdata", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
                return "image/png";
            case "pdf":
                return "application/pdf";
            case "html":
                return "text/html; charset=utf-8";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Each answer closes its connection, so a stopped and restarted server leaves clients no
        // stale pooled ones.
        ex.getResponseHeaders().set("Connection", "close");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (code == 200 && range.matches() && Integer.parseInt(range.group(1)) < body.length) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, from, to + 1);
            code = 206;
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
