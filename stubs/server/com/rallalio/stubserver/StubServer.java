/*
 * Stand-in for the app's backend (BuildConfig.API_HOST), which can't be had here. A small HTTP
 * server on 127.0.0.1 answering every endpoint of com.rallalio.paint.net.ApiService in the envelope
 * BaseResponse reads ({"code":200,"msg":..,"data":..}), working from stubs/server/data.json.
 * It is also a billing stand-in: it makes orders, but nothing it answers pays; only a test's own
 * call of makeVip makes a user VIP. SMS codes go to an outbox (smsCode) and are printed.
 */
package com.rallalio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    private static final Path DIR = Path.of("stubs", "server");

    /** One account, however it logs in. */
    public static class User {
        public final int id;
        public final String token;
        String username;
        String avatar = "";
        long vipDueTime;

        User(int id, String token, String username) {
            this.id = id;
            this.token = token;
            this.username = username;
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final String host;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsOutbox = new ConcurrentHashMap<>();
    private final Map<String, User> usersByLogin = new ConcurrentHashMap<>();
    private final Map<Integer, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, String> lastAuthentication = new ConcurrentHashMap<>();
    private volatile List<String> payTypes;
    private volatile int planCount = Integer.MAX_VALUE;
    /** Each pay order made, in order: uid, vip (plan id), amount, pay_type, order_no. */
    public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
    /** Each ad tap reported to advertising-statistical, with its form fields. */
    public final List<Map<String, String>> adReports = Collections.synchronizedList(new ArrayList<>());

    private StubServer() throws IOException {
        data = new Gson().fromJson(Files.readString(DIR.resolve("data.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        payTypes = new ArrayList<>();
        data.getAsJsonArray("pay_types").forEach(e -> payTypes.add(e.getAsString()));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return new StubServer();
    }

    /** The base URL to give the app as its API host, ending in "/". */
    public String url() {
        return host;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this number, as the SMS gateway would deliver it. */
    public String smsCode(String mobile) {
        return smsOutbox.get(mobile);
    }

    /** The "authentication" header of the last request to this path (without its leading "/"). */
    public String lastAuthentication(String path) {
        return lastAuthentication.get(path);
    }

    /** A test's own call: the user is VIP for this many days from now. */
    public void makeVip(int uid, int days) {
        usersById.get(uid).vipDueTime = System.currentTimeMillis() / 1000 + days * 86400L;
    }

    /** A test's own call: an account that logged in by phone before, as a returning user has. */
    public User registerUser(String mobile) {
        return userFor("mobile:" + mobile, mobile);
    }

    /** The pay channels that get-pay-type offers. */
    public void setPayTypes(String... codes) {
        payTypes = List.of(codes);
    }

    /** A test's own call: get-pay-config offers only the first count plans. */
    public void setPlanCount(int count) {
        planCount = count;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            String auth = exchange.getRequestHeaders().getFirst("authentication");
            if (auth != null) {
                lastAuthentication.put(path, auth);
            }
            if (path.startsWith("pages/") && data.getAsJsonObject("pages").has(path.substring(6))) {
                send(exchange, 200, "text/html; charset=utf-8",
                        data.getAsJsonObject("pages").get(path.substring(6)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("static/") && !path.contains("..") && Files.isRegularFile(DIR.resolve(path))) {
                send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve(path)));
            } else {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Object[] reply = api(path, form, auth);
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("code", reply[0]);
                envelope.put("msg", reply[1]);
                envelope.put("data", reply[2]);
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "ok", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    private Object[] api(String path, Map<String, String> form, String auth) {
        switch (path) {
            case "api/v1/meishu-class":
                List<Map<String, Object>> classes = new ArrayList<>();
                for (JsonElement c : data.getAsJsonArray("classes")) {
                    classes.add(Map.of("id", c.getAsJsonObject().get("id").getAsInt(), "name", c.getAsJsonObject().get("name").getAsString()));
                }
                return ok(Map.of("data", classes));
            case "api/v1/meishu-list":
                return lessons(form);
            case "api/v1/sms":
                String mobile = form.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) {
                    return fail(400, "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsOutbox.put(mobile, code);
                System.out.println("[stub sms] " + mobile + ": " + code);
                return ok(List.of());
            case "api/v1/mobile-login":
                String phone = form.getOrDefault("mobile", "");
                String sent = smsOutbox.get(phone);
                if (sent == null || !sent.equals(form.get("code"))) {
                    return fail(400, "验证码错误");
                }
                smsOutbox.remove(phone);
                return loginReply(userFor("mobile:" + phone, phone.substring(0, 3) + "****" + phone.substring(7)));
            case "api/v1/qq-login":
                String openid = form.get("openid");
                if (openid == null || openid.isEmpty()) {
                    return fail(400, "缺少openid");
                }
                User qqUser = userFor("qq:" + openid, form.getOrDefault("username", "QQ用户"));
                qqUser.avatar = form.getOrDefault("avatar", qqUser.avatar);
                return loginReply(qqUser);
            case "api/v1/wx-login":
                String wxCode = form.get("code");
                if (wxCode == null || wxCode.isEmpty()) {
                    return fail(400, "缺少code");
                }
                // Unlike WeChat's login, where the app's code is exchanged with WeChat's server
                // for the user's openid, this stub keys the account by the code itself, so every
                // new code makes a new user named "微信用户".
                return loginReply(userFor("wx:" + wxCode, "微信用户"));
            case "api/v1/get-pay-config":
                JsonArray plans = new JsonArray();
                data.getAsJsonArray("plans").forEach(plan -> {
                    if (plans.size() < planCount) {
                        plans.add(plan);
                    }
                });
                return ok(Map.of("info", plans));
            case "api/v1/get-pay-type":
                List<Map<String, String>> types = new ArrayList<>();
                payTypes.forEach(t -> types.add(Map.of("code", t)));
                return ok(types);
            case "api/v1/get-agreement":
                return ok(Map.of("user_agreement", host + "pages/agreement", "privacy_policy", host + "pages/privacy"));
            case "api/v1/get-customer-service":
                return ok(Map.of("info", data.get("customer_service").getAsString()));
            case "api/v1/advertising":
                JsonObject ad = data.getAsJsonObject("ad");
                String image = host + ad.get("image").getAsString();
                String url = ad.get("type").getAsInt() == 1 ? host + ad.get("url").getAsString() : ad.get("url").getAsString();
                return ok(Map.of("info", Map.of("image", image, "image_banner", image, "image_home", image,
                        "type", ad.get("type").getAsInt(), "url", url)));
            case "api/v1/advertising-statistical":
                adReports.add(form);
                return ok(List.of());
            case "api/v1/user-info":
            case "api/v1/pay":
                User user = authenticate(auth);
                if (user == null) {
                    return fail(401, "请先登录");
                }
                return path.endsWith("pay") ? pay(user, form) : userInfo(user);
            default:
                return fail(404, "no such api: " + path);
        }
    }

    private Object[] lessons(Map<String, String> form) {
        int pageSize = data.get("page_size").getAsInt();
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        String classId = form.getOrDefault("class_id", "");
        for (JsonElement c : data.getAsJsonArray("classes")) {
            if (!c.getAsJsonObject().get("id").getAsString().equals(classId)) {
                continue;
            }
            JsonArray titles = c.getAsJsonObject().getAsJsonArray("lessons");
            int lastPage = Math.max(1, (titles.size() + pageSize - 1) / pageSize);
            List<Map<String, String>> items = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < Math.min(titles.size(), page * pageSize); i++) {
                items.add(Map.of("title", titles.get(i).getAsString(), "thumb_url", host + "static/thumb.png",
                        "url", host + "videos/" + classId + "/" + (i + 1) + ".mp4"));
            }
            return ok(Map.of("info", Map.of("current_page", page, "last_page", lastPage, "data", items)));
        }
        return fail(404, "课程不存在");
    }

    private synchronized User userFor(String login, String username) {
        return usersByLogin.computeIfAbsent(login, k -> {
            User user = new User(usersById.size() + 1, newToken(), username);
            usersById.put(user.id, user);
            return user;
        });
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private Object[] loginReply(User user) {
        return ok(Map.of("access_token", user.token, "client", Map.of("id", user.id, "is_vip", isVip(user))));
    }

    private static int isVip(User user) {
        return user.vipDueTime > System.currentTimeMillis() / 1000 ? 1 : 0;
    }

    /**
     * The header is "user " + Base64("appId-channel-meishu-uid-token"); logged out it stops after
     * "meishu".
     */
    private User authenticate(String auth) {
        if (auth == null || !auth.startsWith("user ")) {
            return null;
        }
        String[] parts = new String(Base64.getMimeDecoder().decode(auth.substring(5)), StandardCharsets.UTF_8).split("-");
        if (parts.length != 5) {
            return null;
        }
        User user = usersById.get(Integer.parseInt(parts[3]));
        return user != null && user.token.equals(parts[4]) ? user : null;
    }

    private Object[] userInfo(User user) {
        boolean vip = isVip(user) == 1;
        Map<String, Object> info = new HashMap<>();
        info.put("username", user.username);
        info.put("avatar", user.avatar);
        info.put("is_vip", vip ? 1 : 0);
        info.put("vip_due_time", vip ? user.vipDueTime : 0);
        info.put("vip_due_time_text", vip ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vipDueTime * 1000)) : "");
        info.put("vip_text", vip ? "尊贵的VIP会员" : "");
        info.put("customer_service", data.get("customer_service").getAsString());
        return ok(info);
    }

    private Object[] pay(User user, Map<String, String> form) {
        String payType = form.getOrDefault("pay_type", "");
        if (!payTypes.contains(payType)) {
            return fail(400, "不支持的支付方式");
        }
        JsonObject plan = null;
        for (JsonElement p : data.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(form.get("vip"))) {
                plan = p.getAsJsonObject();
            }
        }
        if (plan == null) {
            return fail(400, "套餐不存在");
        }
        if (!plan.get(payType + "_amount").getAsString().equals(form.get("amount"))) {
            return fail(400, "金额不正确");
        }
        String orderNo = "RL" + System.currentTimeMillis() + orders.size();
        orders.add(Map.of("uid", String.valueOf(user.id), "vip", form.get("vip"), "amount", form.get("amount"),
                "pay_type", payType, "order_no", orderNo));
        if (payType.equals("alipay")) {
            // The order string names sign_type=RSA2 but carries no sign field, unlike the signed
            // order string the Alipay SDK needs, so no payment can start from it.
            return ok(Map.of("info", "out_trade_no=" + orderNo + "&total_amount=" + form.get("amount")
                    + "&subject=" + plan.get("name").getAsString() + "&sign_type=RSA2"));
        }
        String nonce = newToken();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + orderNo;
        // WeChat Pay's app parameters also hold appid and package and a sign made with the
        // merchant's key. This stub leaves out appid and package, uses a fixed partnerid, and
        // makes the sign as a plain SHA-256 hex of the four other fields, so the WeChat SDK won't
        // accept it.
        return ok(Map.of("partnerid", "1900000109", "prepayid", prepayId, "noncestr", nonce, "timestamp", timestamp,
                "sign", sha256("noncestr=" + nonce + "&partnerid=1900000109&prepayid=" + prepayId + "&timestamp=" + timestamp)));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
