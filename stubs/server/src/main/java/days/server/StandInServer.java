/*
 * Stand-in for the app's own server (203.0.113.1:9090, .10:9090) and for the web services the app calls
 * (poem line, hitokoto line, nearby places, WeChat OAuth, picture/font/music files on other hosts), none of which can
 * be reached here. A small program on the JDK's HTTP server, bound to 127.0.0.1: it keeps what the app uploads per
 * user in memory and computes every reply from that or from the data files in stubs/server/data. Billing answers
 * unpaid: checkPayResult* never reports paid and /days/user/pay grants nothing (expiry 0).
 *
 * Run alone:   java stubs/server/src/main/java/days/server/StandInServer.java [port]
 * In a JVM:    StandInServer.start(0) -> the base URL; the app is pointed at it by the system property days.server.
 */
package days.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public final class StandInServer {
    /** uid -> kind (days, records, albums, types, header, headerFile) -> createtime or key -> stored text */
    private final Map<String, Map<String, Map<String, String>>> store = new ConcurrentHashMap<>();
    private final Map<String, Long> registered = new ConcurrentHashMap<>();
    private final Path data;
    /** This server's own address, which names the photos it keeps. */
    private String base;

    private StandInServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("days.server.data", "stubs/server/data"));
        if (!Files.isDirectory(data)) {
            data = Paths.get(System.getProperty("user.dir")).resolve("stubs/server/data");
        }
        StandInServer server = new StandInServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.start();
        return server.base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("multipart/")
                    ? multipart(body, type) : form(new String(body, StandardCharsets.UTF_8));
            Object reply = reply(path, query, form);
            if (reply == null) {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else if (reply instanceof byte[]) {
                send(exchange, 200, (byte[]) reply, "application/octet-stream");
            } else {
                send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Object reply(String path, Map<String, String> query, Map<String, String> form) throws IOException {
        String uid = form.getOrDefault("uid", "");
        switch (path) {
            case "/days/user/login":
                if (uid.isEmpty()) return "failed";
                long registerTime = registered.computeIfAbsent(uid, k -> System.currentTimeMillis());
                return "{\"registerTime\":" + registerTime + ",\"plusTime\":0"
                        + ",\"webdavUrl\":\"" + System.getProperty("days.webdav.url", "") + "\""
                        + ",\"webdavUser\":\"" + System.getProperty("days.webdav.user", "") + "\""
                        + ",\"webdavPassWord\":\"" + System.getProperty("days.webdav.password", "") + "\"}";
            case "/days/days/post":
            case "/days/records/post":
                return put(uid, path.contains("/days/days/") ? "days" : "records", form.getOrDefault("list", ""));
            case "/days/days/getDays":
                return list(uid, "days");
            case "/days/records/getRecords":
                return list(uid, "records");
            case "/days/user/getAlbums":
                return list(uid, "albums");
            case "/days/days/deleteDay":
                return remove(uid, "days", form.getOrDefault("createtime", ""));
            case "/days/records/deleteRecord":
                return remove(uid, "records", form.getOrDefault("createtime", ""));
            case "/days/user/deleteLabel":
                return remove(uid, "types", form.getOrDefault("createtime", ""));
            case "/days/user/postAlbums":
                replaceAll(uid, "albums", form.getOrDefault("json", ""));
                return "success";
            case "/days/user/postTypes":
                replaceAll(uid, "types", form.getOrDefault("json", ""));
                return "success";
            case "/days/user/getTypes":
                return list(uid, "types");
            case "/days/user/postHeaders":
                kind(uid, "header").put("header", "<header>" + form.getOrDefault("header", "") + "<header><color>"
                        + form.getOrDefault("color", "") + "<color>");
                return "success";
            case "/days/user/uploadHeader": {
                // the photo is kept under its file name; the reply is the address it is served from (file())
                String name = form.getOrDefault("header", "header.png");
                kind(uid, "headerFile").put(name, form.getOrDefault("header.bytes", ""));
                String url = base + "/days/headers/" + uid + "/" + name;
                kind(uid, "header").put("header", "<header>" + url + "<header><color>" + form.getOrDefault("color", "") + "<color>");
                return url;
            }
            case "/days/user/getHeader":
                return kind(uid, "header").getOrDefault("header", "empty");
            case "/days/user/deleteData": {
                String what = form.getOrDefault("type", "all");
                for (String kind : new String[]{"days", "records", "albums", "types"}) {
                    if (what.equals("all") || what.equals(kind) || (what.equals("label") && kind.equals("types"))) {
                        kind(uid, kind).clear();
                    }
                }
                return "success";
            }
            case "/days/user/judgeSycn": {
                StringBuilder missing = new StringBuilder();
                for (String createtime : form.getOrDefault("list", "").split("---")) {
                    createtime = createtime.trim();
                    if (!createtime.isEmpty() && !kind(uid, "days").containsKey(createtime)
                            && !kind(uid, "records").containsKey(createtime)) {
                        missing.append('-').append(createtime);
                    }
                }
                return missing.toString();
            }
            case "/days/user/checkPayResultWechat":
            case "/days/user/checkPayResultAlipay":
                return "unpaid";
            case "/days/user/pay":
                // nothing is ever paid here: the membership expiry stays 0 (the app resubmits on any
                // non-numeric reply, without end)
                return "0";
            case "/apps/version.ini":
                return read("version.ini");
            case "/app/apps.ini":
                return read("apps.ini");
            case "/days/apps/getHistory":
                return history();
            case "/all.json":
                return poem(false);
            case "/hitokoto/get":
                return poem(true);
            case "/v3/place/around":
                return places(query);
            case "/sns/oauth2/access_token":
                return "{\"access_token\":\"token-" + query.getOrDefault("code", "") + "\",\"openid\":\"wx-"
                        + query.getOrDefault("code", "") + "\",\"expires_in\":7200}";
            case "/sns/userinfo":
                return "{\"openid\":\"" + query.getOrDefault("openid", "") + "\",\"nickname\":\"微信用户\","
                        + "\"headimgurl\":\"https://www.avatar-host.example/app/days/icons/tom.jpg\"}";
            default:
                return file(path);
        }
    }

    private Map<String, String> kind(String uid, String kind) {
        return store.computeIfAbsent(uid, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(kind, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** Items "---<time>T<time><json>J<json>": stores each J under T and answers "-T-T…" for what it stored. */
    private String put(String uid, String kind, String list) {
        StringBuilder stored = new StringBuilder();
        for (String item : list.split("---")) {
            String time = between(item, "<time>");
            String json = between(item, "<json>");
            if (time != null && json != null) {
                kind(uid, kind).put(time, json);
                stored.append('-').append(time);
            }
        }
        return stored.toString();
    }

    /** Items "---J" (albums) or "---<title>…<createtime>N<createtime>…" (labels): keyed by their createtime. */
    private void replaceAll(String uid, String kind, String list) {
        Map<String, String> items = kind(uid, kind);
        items.clear();
        int index = 0;
        for (String item : list.split("---")) {
            if (item.isEmpty()) continue;
            String key = between(item, "<createtime>");
            if (key == null) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"createtime\"\\s*:\\s*(\\d+)").matcher(item);
                key = m.find() ? m.group(1) : String.valueOf(index);
            }
            items.put(key, item);
            index++;
        }
    }

    private String list(String uid, String kind) {
        Map<String, String> items = kind(uid, kind);
        if (items.isEmpty()) return "empty";
        StringBuilder out = new StringBuilder();
        synchronized (items) {
            for (String json : items.values()) out.append("---").append(json);
        }
        return out.toString();
    }

    /** createtime "-T-T…": removes each and answers them as "-T-T…", so that the app clears its delete queue. */
    private String remove(String uid, String kind, String createtimes) {
        StringBuilder removed = new StringBuilder();
        for (String time : createtimes.split("-")) {
            time = time.trim();
            if (!time.isEmpty()) {
                kind(uid, kind).remove(time);
                removed.append('-').append(time);
            }
        }
        return removed.toString();
    }

    /** history.txt: "MM-dd|year|title|desc" a line; answers today's events in the format the app reads (each item
     *  closed by %%%, which the main menu's history card looks for after the first event); a day without any gets
     *  no list, which the main menu checks for before it reads the first event. */
    private String history() throws IOException {
        Calendar now = Calendar.getInstance();
        String today = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        List<String> events = new ArrayList<>();
        for (String line : read("history.txt").split("\n")) {
            String[] f = line.split("\\|");
            if (f.length < 4) continue;
            String json = "{\"year\":\"" + f[1] + "年\",\"title\":\"" + f[2] + "\",\"desc\":\"" + f[3]
                    + "\",\"type_str\":\"事件\",\"link\":\"https://baike.baidu.com/item/" + f[2] + "\",\"cover\":\"\"}";
            if (f[0].equals(today)) events.add(json);
        }
        String list = events.isEmpty() ? "" : "<list>{\"viewType\":3,\"title\":\"历史上的今天\",\"id\":1}%%%"
                + String.join("%%%", events) + "%%%<list>";
        return "<hasPic>false<hasPic><topTitle>" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH)
                + "日<topTitle>" + list;
    }

    /** poems.txt: "content|origin" a line; the line of the day. */
    private String poem(boolean hitokoto) throws IOException {
        String[] lines = read("poems.txt").split("\n");
        String[] f = lines[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % lines.length].split("\\|");
        return hitokoto
                ? "{\"code\":\"200\",\"content\":\"" + f[0] + "\",\"from\":\"" + f[1] + "\"}"
                : "{\"content\":\"" + f[0] + "\",\"origin\":\"" + f[1] + "\",\"author\":\"\",\"category\":\"\"}";
    }

    /** places.txt: "name|lng,lat|address|pname|cityname|adname"; nearest first to `location`, filtered by `keywords`, paged. */
    private String places(Map<String, String> query) throws IOException {
        String[] here = query.getOrDefault("location", "0,0").split(",");
        double lng = Double.parseDouble(here[0]), lat = Double.parseDouble(here.length > 1 ? here[1] : "0");
        String keywords = query.getOrDefault("keywords", "");
        List<String[]> found = new ArrayList<>();
        for (String line : read("places.txt").split("\n")) {
            String[] f = line.split("\\|");
            if (f.length == 6 && (keywords.isEmpty() || f[0].contains(keywords) || f[2].contains(keywords))) found.add(f);
        }
        found.sort((a, b) -> Double.compare(distance(a[1], lng, lat), distance(b[1], lng, lat)));
        int offset = Integer.parseInt(query.getOrDefault("offset", "20"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        StringBuilder pois = new StringBuilder();
        for (int i = (page - 1) * offset; i < Math.min(found.size(), page * offset); i++) {
            String[] f = found.get(i);
            if (pois.length() > 0) pois.append(',');
            pois.append("{\"name\":\"").append(f[0]).append("\",\"location\":\"").append(f[1]).append("\",\"address\":\"")
                    .append(f[2]).append("\",\"pname\":\"").append(f[3]).append("\",\"cityname\":\"").append(f[4])
                    .append("\",\"adname\":\"").append(f[5]).append("\"}");
        }
        return "{\"status\":\"1\",\"info\":\"OK\",\"count\":\"" + found.size() + "\",\"pois\":[" + pois + "]}";
    }

    private static double distance(String location, double lng, double lat) {
        String[] p = location.split(",");
        return Math.hypot(Double.parseDouble(p[0]) - lng, Double.parseDouble(p[1]) - lat);
    }

    /** Files on the picture, header, emoji-font and music hosts: an uploaded header photo, a font copied from the
     *  machine, a tone, or a picture. */
    private Object file(String path) throws IOException {
        String name = path.toLowerCase();
        String[] parts = path.split("/");
        if (path.startsWith("/days/headers/") && parts.length == 5) {
            String photo = kind(parts[3], "headerFile").get(parts[4]);
            return photo == null ? null : photo.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (name.endsWith(".ttf") || name.endsWith(".otf") || name.contains("/emoji/")) {
            Path font = Paths.get(System.getProperty("days.server.font", "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
            return Files.readAllBytes(font);
        }
        if (name.contains("/music/") || name.endsWith(".mp3") || name.endsWith(".wav")) {
            return tone();
        }
        if (name.startsWith("/app/") || name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, name.endsWith(".jpg") ? "jpg" : "png", out);
            return out.toByteArray();
        }
        return null;
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] tone() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 8000, 4); le(out, 1, 2); le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, n, 4);
        for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i) & 0xff);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8).replace("\r", "").trim();
    }

    private static String between(String text, String tag) {
        int start = text.indexOf(tag);
        int end = start < 0 ? -1 : text.indexOf(tag, start + tag.length());
        return end < 0 ? null : text.substring(start + tag.length(), end);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** multipart/form-data: text parts by name; a file part gives its file name, and its bytes under name + ".bytes". */
    private static Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            boolean isFile = file.find();
            if (isFile) map.put(name.group(1) + ".bytes", part.substring(head + 4, part.length() - 2));
            String value = isFile ? file.group(1)
                    : new String(part.substring(head + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            map.put(name.group(1), value);
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
