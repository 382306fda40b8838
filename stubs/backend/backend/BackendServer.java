// Stand-in for the app's backend (wx.example, app.example) and for WeChat's sign-in service
// (api.weixin.qq.com), on the address stubs/hosts gives those names: HTTPS on port 443, and on port 80
// plain HTTP for the media files alone.
// Accounts live in memory; content comes from stubs/backend/catalog.json, media from stubs/backend/media.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final Path DIR = Paths.get("stubs/backend");
    // the app id LoginModel sends; merchant id and pay key of this stand-in
    static final String APP_ID = "YOUR_WX_APP_ID", PARTNER_ID = "1900000109", PAY_KEY = "backend-stand-in";
    static final Pattern FILE_PART = Pattern.compile("name=\"file\"(?:; filename=\"[^\"]*?(\\.\\w+)?\")?.*?\r\n\r\n", Pattern.DOTALL);
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    // all state below is guarded by users
    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final List<Map<String, Object>> orders = new ArrayList<>();
    static JsonObject catalog;

    /** The user the app reads as Login.data. */
    static class User {
        int uid, sex, isvip, overdate;
        String userName, nickName, realName, tel, headImg, userIdentity, openid, unionid, regip, regtime;
        transient String pwd;
    }

    /** Answered with an HTTP error status. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    public static synchronized void start() {
        if (catalog != null) return;
        try (Reader r = Files.newBufferedReader(DIR.resolve("catalog.json"));
             DirectoryStream<Path> media = Files.newDirectoryStream(DIR.resolve("media"))) {
            JsonObject c = GSON.fromJson(r, JsonObject.class);
            for (Path f : media) files.put("/media/" + f.getFileName(), Files.readAllBytes(f));
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("files").entrySet())
                files.put(e.getKey(), files.get("/media/" + e.getValue().getAsString()));
            HttpServer http = HttpServer.create(new InetSocketAddress("wx.example", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("wx.example", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", x -> handle(x, s == https));
                s.setExecutor(Executors.newCachedThreadPool());
                s.start();
            }
            catalog = c;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Test hook: makes a user VIP for a year. No endpoint does this. */
    public static void makeVip(int uid) {
        synchronized (users) {
            User u = users.get(uid);
            u.isvip = 1;
            u.overdate = (int) (System.currentTimeMillis() / 1000) + 365 * 86400;
        }
    }

    /** Test hook: the last SMS code sent to tel and not yet used. */
    public static String smsCode(String tel) {
        synchronized (users) {
            return codes.get(tel);
        }
    }

    static void handle(HttpExchange x, boolean secure) throws IOException {
        String path = x.getRequestURI().getPath();
        boolean wechat = String.valueOf(x.getRequestHeaders().getFirst("Host")).startsWith("api.weixin.qq.com");
        Object answer;
        int status = 200;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            Map<String, String> p = form(x.getRequestURI().getRawQuery(), new HashMap<>());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), p);
            if (wechat != path.startsWith("/sns/") || !secure && !files.containsKey(path)) throw new Fail(404, "not found");
            synchronized (users) {
                answer = route(path, p, body, type);
            }
        } catch (Fail f) {
            status = f.status;
            answer = answer(1, f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = answer(1, String.valueOf(e));
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(UTF_8);
        String type = answer instanceof byte[] ? URLConnection.guessContentTypeFromName(path) : "application/json;charset=utf-8";
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static Object route(String path, Map<String, String> p, byte[] body, String type) {
        switch (path) {
            case "/IndexApp/indexAdv": {
                List<Object> ads = new ArrayList<>();
                for (JsonElement a : catalog.getAsJsonArray("ads")) ads.add(Map.of("ad_code", a.getAsString()));
                return ok("list", ads);
            }
            case "/IndexApp/everydayPart": {
                List<Object> list = new ArrayList<>();
                for (JsonElement id : catalog.getAsJsonArray("daily")) list.add(episode(id.getAsString()));
                return ok("page", page(list));
            }
            case "/IndexApp/SeriesPart":
                return ok("page", page(summaries("series", -1)));
            case "/IndexApp/SeriesHitsPart":
                return ok("page", page(summaries("series", num(p, "sid"))));
            case "/IndexApp/SeriesDetail": {
                JsonObject s = series("series", num(p, "sid"));
                return ok("data", summary(s), "list", episodes(s));
            }
            case "/IndexApp/findVideoContent":
                return ok("data", episode(p.get("id")));
            case "/AppUnrzAudio/findListUnrzAudioSid":
                return ok("page", page(summaries("audio", -1)));
            case "/AppUnrzAudio/findListUnrzAudio": {
                // pageCur counts from 1; 0 reads as the first page
                List<JsonObject> all = episodes(series("audio", num(p, "sid")));
                int size = num(p, "pageSize"), cur = Math.max(num(p, "pageCur"), 1);
                int from = Math.min(all.size(), (cur - 1) * size), to = Math.min(all.size(), from + size);
                return ok("page", Map.of("list", all.subList(from, to), "pageNum", cur, "pageSize", size, "total", all.size()));
            }
            case "/Activity/sendQiGuanCode": {
                String tel = p.get("tel");
                if (tel == null || !tel.matches("1\\d{10}")) return answer(1, "FAIL");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                codes.put(tel, code);
                System.out.println("[SMS to " + tel + "] 验证码 " + code);
                return answer(0, "SUCCESS");
            }
            case "/LoginApp/userTelLogin": {
                String tel = p.get("tel");
                if (!p.getOrDefault("code", "").equals(codes.get(tel))) throw new Fail(401, "wrong code");
                codes.remove(tel);
                User u = find(x -> tel.equals(x.tel));
                if (u == null) {
                    u = open(p);
                    u.userName = u.tel = tel;
                    u.nickName = "用户" + tel.substring(7);
                }
                return ok("data", u);
            }
            case "/LoginApp/userAccountReg": {
                String name = p.get("userName");
                if (name == null || name.isEmpty() || find(x -> name.equals(x.userName)) != null) return answer(1, "FAIL");
                User u = open(p);
                u.userName = name;
                u.pwd = p.get("userPwd");
                u.nickName = p.get("nickName");
                u.tel = p.get("tel");
                return answer(0, "SUCCESS");
            }
            case "/LoginApp/userAccountLogin": {
                User u = find(x -> x.pwd != null && x.userName.equals(p.get("userName")));
                if (u == null || !u.pwd.equals(p.get("userPwd"))) throw new Fail(401, "wrong user name or password");
                return ok("data", u);
            }
            case "/LoginApp/userUnioidLogin": {
                String unionid = p.get("unionid");
                User u = find(x -> unionid.equals(x.unionid));
                if (u == null) {
                    u = open(p);
                    u.unionid = unionid;
                    u.openid = p.get("openid");
                    u.nickName = p.get("nickName");
                    u.sex = num(p, "sex");
                    u.headImg = p.get("headImg");
                }
                return ok("data", u);
            }
            case "/LoginApp/updateXasnUserInfo": {
                User u = users.get(num(p, "uid"));
                if (u == null) return answer(1, "FAIL");
                u.realName = p.get("realName");
                u.userIdentity = p.get("userIdentity");
                u.tel = p.get("tel");
                u.nickName = p.get("nickName");
                return ok("data", u);
            }
            case "/LoginApp/editUserHeader": {
                User u = users.get(num(p, "uid"));
                if (u == null) return answer(1, "FAIL");
                u.headImg = p.get("headImg");
                return ok("data", u);
            }
            case "/Upload/UploadImage": {
                String s = new String(body, ISO_8859_1), end = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
                Matcher m = FILE_PART.matcher(s);
                if (!m.find()) throw new Fail(400, "no file part");
                String url = new SimpleDateFormat("'/resource/upload/image/'yyyyMMdd/yyyyMMddHHmmss_").format(new Date())
                        + files.size() + (m.group(1) == null ? "" : m.group(1));
                files.put(url, s.substring(m.end(), s.indexOf(end, m.end())).getBytes(ISO_8859_1));
                return Map.of("error", 0, "url", url);
            }
            case "/WxDev/WxQRCodeInfo": {
                // the invite link only for an account bound to WeChat
                User u = users.get(num(p, "uid"));
                return ok("data", u == null || u.unionid == null ? Map.of() : Map.of("url", "http://wx.example/WxDev/invite?uid=" + u.uid));
            }
            case "/WxPay/createVipOrderAndroid": {
                // records an unpaid order; nothing here marks it paid
                User u = users.get(num(p, "useid"));
                if (u == null) throw new Fail(404, "no such user");
                Map<String, Object> pay = new TreeMap<>();
                pay.put("appid", APP_ID);
                pay.put("noncestr", hash("MD5", String.valueOf(RANDOM.nextLong())));
                pay.put("package", "Sign=WXPay");
                pay.put("partnerid", PARTNER_ID);
                pay.put("prepayid", "wx" + System.currentTimeMillis() + orders.size());
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                pay.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
                pay.put("sign", hash("MD5", signed + "key=" + PAY_KEY).toUpperCase());
                orders.add(Map.of("prepayid", pay.get("prepayid"), "uid", u.uid, "year", String.valueOf(p.get("year")), "paid", false));
                System.out.println("[order] " + orders.get(orders.size() - 1));
                return ok("data", pay);
            }
            case "/sns/oauth2/access_token": {
                // the code stands for a WeChat user: token and openid follow from it
                String h = hash("SHA-256", p.get("code"));
                return Map.of("access_token", "AT" + h, "expires_in", 7200, "openid", "o" + h.substring(0, 27), "scope", "snsapi_userinfo");
            }
            case "/sns/userinfo": {
                String t = p.get("access_token"), openid = "o" + t.substring(2, 29);
                if (!t.startsWith("AT") || !openid.equals(p.get("openid"))) return Map.of("errcode", 40001, "errmsg", "invalid credential");
                // WeChat's userinfo reply also has province, city, country and privilege fields,
                // which this stub leaves out. Here the nickname, sex and unionid are cut from the
                // token instead.
                return Map.of("openid", openid, "unionid", "u" + t.substring(29, 56), "nickname", "微信用户" + t.substring(2, 6),
                        "sex", t.charAt(2) % 2 + 1, "headimgurl", "http://wx.example/media/gray.png");
            }
            default: {
                byte[] f = files.get(path);
                if (f == null) throw new Fail(404, "not found");
                return f;
            }
        }
    }

    static Map<String, String> form(String s, Map<String, String> into) {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return into;
    }

    static int num(Map<String, String> p, String key) {
        return Integer.parseInt(p.get(key));
    }

    static Map<String, Object> answer(int code, String info, Object... more) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("info", info);
        for (int i = 0; i < more.length; i += 2) m.put((String) more[i], more[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... more) {
        return answer(0, "SUCCESS", more);
    }

    static Map<String, Object> page(List<?> list) {
        return Map.of("list", list, "total", list.size());
    }

    static JsonObject series(String kind, int sid) {
        for (JsonElement s : catalog.getAsJsonArray(kind))
            if (s.getAsJsonObject().get("sid").getAsInt() == sid) return s.getAsJsonObject();
        throw new Fail(404, "no series " + sid);
    }

    /** A series without its episodes, with their count (finish) and their hits (watchNum). */
    static JsonObject summary(JsonObject s) {
        JsonObject o = s.deepCopy();
        JsonArray episodes = o.remove("episodes").getAsJsonArray();
        int hits = 0;
        for (JsonElement e : episodes) hits += e.getAsJsonObject().get("hits").getAsInt();
        o.addProperty("finish", episodes.size());
        o.addProperty("watchNum", hits);
        return o;
    }

    static List<JsonObject> summaries(String kind, int exceptSid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement s : catalog.getAsJsonArray(kind))
            if (s.getAsJsonObject().get("sid").getAsInt() != exceptSid) list.add(summary(s.getAsJsonObject()));
        return list;
    }

    /** A series' episodes, each with its sid, its place (sorts) and its picture as bannerpic. */
    static List<JsonObject> episodes(JsonObject s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("episodes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("sid", s.get("sid"));
            o.addProperty("sorts", String.valueOf(list.size() + 1)); // read untyped: a string shows as "1", not "1.0"
            o.add("bannerpic", o.get("videopic"));
            list.add(o);
        }
        return list;
    }

    static JsonObject episode(String id) {
        for (JsonElement s : catalog.getAsJsonArray("series"))
            for (JsonObject e : episodes(s.getAsJsonObject())) if (e.get("id").getAsString().equals(id)) return e;
        throw new Fail(404, "no video " + id);
    }

    static User find(Predicate<User> test) {
        for (User u : users.values()) if (test.test(u)) return u;
        return null;
    }

    static User open(Map<String, String> p) {
        User u = new User();
        u.uid = users.size() + 1;
        u.regip = p.get("regip");
        u.regtime = String.valueOf(System.currentTimeMillis() / 1000);
        users.put(u.uid, u);
        return u;
    }

    static String hash(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes(UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
