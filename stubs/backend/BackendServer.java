/*
 * Stand-in for the app's backend, the payment platform behind API_BASE_URL (the endpoints of
 * data/api/AuthApi and LogicApi that AuthRepoImpl and LogicRepoImpl call, and the image code at
 * /member/picCode) and WEB_BASE_URL (agreement, share and H5 pages). That platform can't be had here
 * and is not rebuilt: this plain HTTP server on a free loopback port answers each of those endpoints
 * with the envelope HttpResult reads ({code, message, data}), from an in-memory state seeded from
 * seed.json beside it. Writes change the state and later reads show it. SMS codes are "sent" by
 * storing them; lastSmsCode and lastImageCode read them. start() binds 127.0.0.1 on a free port and
 * sets the system properties payinjoy.api.base.url and payinjoy.web.base.url that EnvConfig reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {
    private interface Route { Object run(Call c) throws Exception; }

    /** A business error: the envelope's code and message. */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** One request: query and body fields in one object, the token, and the reply's message. */
    private static final class Call {
        final JsonObject in;
        final String token;
        String message = "操作成功";
        Call(JsonObject in, String token) { this.in = in; this.token = token; }
        String s(String key) {
            JsonElement e = in.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        double d(String key) { return s(key).isEmpty() ? 0 : Double.parseDouble(s(key)); }
        JsonArray list(String key) {
            JsonElement e = in.get(key);
            if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
            return e == null || e.isJsonNull() ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : one(e);
        }
        JsonObject me() {
            JsonObject me = token == null ? null : account(tokens.get(token));
            if (me == null) throw new Fail(401, "登录已失效，请重新登录");
            return me;
        }
    }

    private static final Gson GSON = new Gson();
    /** ImHelper's key: the IM password travels 3DES-CBC encrypted with it, IV its first 8 bytes. */
    private static final String IM_KEY = "REPLACE_WITH_24_BYTE_KEY";
    private static final String REGISTER = "1", LOGIN = "2", FIND_PSW = "3";
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static String api, web;
    private static JsonObject common, defaults;
    private static JsonArray accounts;
    private static final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>(), imageCodes = new HashMap<>();
    private static final Map<String, JsonObject> pendingCards = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static long seq = 100;

    /** Binds 127.0.0.1 on a free port once, (re)seeds the state and points the app's settings at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
            server.start();
            api = "http://127.0.0.1:" + server.getAddress().getPort();
            web = api + "/web";
        }
        System.setProperty("payinjoy.api.base.url", api);
        System.setProperty("payinjoy.web.base.url", web);
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${API}", api).replace("${WEB}", web);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            common = seed.getAsJsonObject("common");
            defaults = seed.getAsJsonObject("defaults");
            accounts = new JsonArray();
            for (JsonElement a : seed.getAsJsonArray("accounts")) accounts.add(newAccount(a.getAsJsonObject()));
        }
        tokens.clear(); smsCodes.clear(); imageCodes.clear(); pendingCards.clear(); files.clear();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The last SMS code "sent" to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** The code the last image from /member/picCode shows for this phone, or null. */
    public static synchronized String lastImageCode(String phone) { return imageCodes.get(phone); }

    // ---- plumbing ----

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "image/png";
        synchronized (BackendServer.class) {
            JsonObject in = fields(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/web/")) {
                type = "text/html; charset=utf-8";
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path.substring(5) + "</title></head><body><h1>"
                        + path.substring(path.lastIndexOf('/') + 1) + "</h1><p>" + web + path.substring(4) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/member/picCode")) {
                String code = String.valueOf(1000 + RANDOM.nextInt(9000));
                imageCodes.put(in.has("telephone") ? in.get("telephone").getAsString() : "", code);
                out = png(code, 0);
            } else if (path.startsWith("/files/") && files.containsKey(path)) {
                out = files.get(path);
            } else if (path.startsWith("/img/") || path.startsWith("/files/")) {
                out = png("", path.hashCode());
            } else {
                type = "application/json; charset=utf-8";
                out = GSON.toJson(call(path, in, ex)).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static JsonObject call(String path, JsonObject in, HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        Route route = ROUTES.get(path);
        try {
            if (route == null) throw new Fail(404, "接口不存在: " + path);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.trim().startsWith("{")) in = merge(in, JsonParser.parseString(body).getAsJsonObject());
            else if (contentType.contains("form-urlencoded")) in = merge(in, fields(body));
            Call c = new Call(in, ex.getRequestHeaders().getFirst("token"));
            Object data = route.run(c);
            reply.addProperty("code", 200);
            reply.addProperty("message", c.message);
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        } catch (Exception e) {
            reply.addProperty("code", 500);
            reply.addProperty("message", "服务器错误: " + e);
        }
        return reply;
    }

    /** Query or form fields; a repeated key becomes an array. */
    private static JsonObject fields(String raw) {
        JsonObject o = new JsonObject();
        if (raw == null || raw.isEmpty()) return o;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            JsonPrimitive v = new JsonPrimitive(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            if (!o.has(k)) o.add(k, v);
            else if (o.get(k).isJsonArray()) o.getAsJsonArray(k).add(v);
            else { JsonArray a = one(o.get(k)); a.add(v); o.add(k, a); }
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
        return into;
    }

    private static void prepend(JsonArray a, JsonElement e) {
        a.add(e);
        for (int i = a.size() - 1; i > 0; i--) a.set(i, a.get(i - 1));
        a.set(0, e);
    }

    private static JsonArray one(JsonElement e) { JsonArray a = new JsonArray(); a.add(e); return a; }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    private static JsonObject newAccount(JsonObject own) {
        JsonObject a = merge(defaults.deepCopy(), own);
        a.remove("client");
        for (String key : new String[]{"channels", "settleMethods"}) if (!a.has(key)) a.add(key, common.get(key).deepCopy());
        JsonObject profile = merge(defaults.getAsJsonObject("profile").deepCopy(), own.has("profile") ? own.getAsJsonObject("profile") : new JsonObject());
        profile.addProperty("phone", a.get("phone").getAsString());
        if (profile.get("nickName").getAsString().isEmpty()) profile.addProperty("nickName", a.get("phone").getAsString());
        a.add("profile", profile);
        JsonArray clients = new JsonArray();
        for (JsonElement c : a.getAsJsonArray("clients")) clients.add(newClient(c.getAsJsonObject()));
        a.add("clients", clients);
        return a;
    }

    private static JsonObject newClient(JsonObject own) {
        JsonObject c = merge(defaults.getAsJsonObject("client").deepCopy(), own);
        for (String key : new String[]{"deviceRateList", "settleRateList"}) {
            if (c.getAsJsonArray(key).size() == 0) c.add(key, common.getAsJsonArray("rates").deepCopy());
        }
        return c;
    }

    private static JsonObject account(String phone) {
        return phone == null ? null : first(accounts, a -> s(a, "phone").equals(phone));
    }

    private static JsonObject first(JsonArray list, Predicate<JsonObject> test) {
        for (JsonElement e : list) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray filter(JsonArray list, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /** The item whose key holds value, or an error naming what is missing. */
    private static JsonObject found(JsonArray list, String key, String value, String what) {
        JsonObject o = first(list, e -> s(e, key).equals(value));
        if (o == null) throw new Fail(404, what + "不存在");
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsDouble() : 0; }

    /** Adds to a number, keeping it whole when it is. */
    private static void add(JsonObject o, String key, double delta) {
        double v = Math.round((d(o, key) + delta) * 100) / 100.0;
        o.addProperty(key, v == Math.rint(v) ? (Number) (long) v : v);
    }

    private static JsonArray arr(JsonObject o, String key) { return o.getAsJsonArray(key); }

    /** One page of a list: pageNum and pageSize from the request (all of it when they are absent). */
    private static JsonObject page(JsonArray list, Call c) {
        int size = c.s("pageSize").isEmpty() ? 1000000 : (int) c.d("pageSize"), num = c.s("pageNum").isEmpty() ? 1 : (int) c.d("pageNum");
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < list.size() && i < num * size; i++) out.add(list.get(i));
        return obj("list", out);
    }

    private static String now(String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date()); }

    private static String newNo(String prefix) { return prefix + now("yyyyMMddHHmmss") + (++seq); }

    private static String sendSms(String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    private static void checkSms(String phone, String code) {
        if (code.isEmpty()) throw new Fail(1010, "请输入短信验证码");
        if (!code.equals(smsCodes.get(phone))) throw new Fail(1011, "短信验证码错误");
        smsCodes.remove(phone);
    }

    private static void checkImageCode(String phone, String code) {
        if (code.isEmpty()) throw new Fail(1008, "请输入图形验证码");
        if (!code.equalsIgnoreCase(imageCodes.get(phone))) throw new Fail(1009, "图形验证码错误");
        imageCodes.remove(phone);
    }

    private static void checkPasswords(String password, String confirm) {
        if (password.length() < 6) throw new Fail(1005, "密码至少6位");
        if (!password.equals(confirm)) throw new Fail(1006, "两次输入的密码不一致");
    }

    private static JsonObject registered(String phone) {
        JsonObject a = account(phone);
        if (a == null) throw new Fail(1003, "该手机号未注册");
        return a;
    }

    private static void unregistered(String phone) {
        if (phone.length() != 11) throw new Fail(1001, "手机号格式不正确");
        if (account(phone) != null) throw new Fail(1002, "该手机号已注册");
    }

    /** A new member (register or face-to-face), a client of the inviter when there is one. */
    private static void register(Call c, JsonObject inviter) {
        String phone = c.s("telephone");
        unregistered(phone);
        checkSms(phone, c.s("authCode"));
        checkPasswords(c.s("password"), c.s("confirmPassword"));
        long id = 3000 + (++seq);
        accounts.add(newAccount(obj("phone", phone, "password", c.s("password"), "memberId", id,
                "imUsername", "im" + phone, "imPassword", UUID.randomUUID().toString().substring(0, 8), "imUuid", UUID.randomUUID().toString())));
        if (inviter != null) addClient(inviter, account(phone));
        c.message = "注册成功";
    }

    private static void addClient(JsonObject inviter, JsonObject member) {
        arr(inviter, "clients").add(newClient(obj("memberId", member.get("memberId"), "phone", s(member, "phone"), "imUsername", s(member, "imUsername"),
                "nickname", s(member.getAsJsonObject("profile"), "nickName"), "registerTime", now("yyyy-MM-dd HH:mm:ss"))));
    }

    private static JsonObject login(JsonObject a) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(a, "phone"));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        byte[] key = IM_KEY.getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(key, 0, 8));
        String imPassword = Base64.getEncoder().encodeToString(cipher.doFinal(s(a, "imPassword").getBytes(StandardCharsets.UTF_8)));
        return obj("token", token, "imUsername", s(a, "imUsername"), "imPassword", imPassword, "imUuid", s(a, "imUuid"));
    }

    private static void raiseAuthStatus(JsonObject me, int status) {
        me.addProperty("authStatus", Math.max(me.get("authStatus").getAsInt(), status));
    }

    private static String saveFile(String base64) {
        String path = "/files/" + (++seq) + ".png";
        files.put(path, Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")));
        return api + path;
    }

    /** The name under which a code stands in a category tree ({name: code} or {name: {val, items}}), its deepest level first. */
    private static String named(JsonObject tree, String code) {
        for (Map.Entry<String, JsonElement> e : tree.entrySet()) {
            if (e.getValue().isJsonPrimitive()) { if (e.getValue().getAsString().equals(code)) return e.getKey(); continue; }
            String deeper = named(e.getValue().getAsJsonObject().getAsJsonObject("items"), code);
            if (!deeper.isEmpty() || s(e.getValue().getAsJsonObject(), "val").equals(code)) return deeper.isEmpty() ? e.getKey() : deeper;
        }
        return "";
    }

    /** The name of a province, city or district code in a region tree. */
    private static String named(JsonArray areas, String code) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            String name = s(a, "code").equals(code) ? s(a, "name") : named(arr(a, "items"), code);
            if (!name.isEmpty()) return name;
        }
        return "";
    }

    private static JsonObject card(JsonArray cards, JsonObject profile) {
        JsonObject c = cards.size() == 0 ? new JsonObject() : cards.get(0).getAsJsonObject();
        return obj("cardNo", c.get("cardNo"), "bankCode", c.get("bankCode"), "bankName", c.get("bankName"), "mobile", c.get("mobile"),
                "realName", profile.get("realName"), "idCard", profile.get("idCard"));
    }

    /** Keeps the card details until the SMS code sent to its phone comes back with the ref. */
    private static String pendingCard(Call c, String cardType) {
        if (c.s("cardNo").length() < 12) throw new Fail(1020, "请输入正确的卡号");
        JsonObject bank = found(arr(common, "banks"), "bankCode", c.s("bankCode"), "银行");
        String ref = newNo("REF");
        pendingCards.put(ref, obj("cardNo", c.s("cardNo"), "mobile", c.s("mobile"), "bankBackGround", bank.get("bankBackGround"), "bankLogo", bank.get("bankLogo"),
                "bankCode", bank.get("bankCode"), "bankName", bank.get("bankName"), "cardType", cardType,
                "dailyQuota", wan(bank, "dailyQuota"), "singleQuota", wan(bank, "singleQuota")));
        sendSms(c.s("mobile"));
        c.message = "验证码已发送";
        return ref;
    }

    /** A bank's limit in yuan, as a card's limit in 万, the unit the app reads a card's limits in. */
    private static String wan(JsonObject bank, String key) {
        return java.math.BigDecimal.valueOf(d(bank, key)).movePointLeft(4).stripTrailingZeros().toPlainString();
    }

    private static JsonObject confirmedCard(Call c) {
        JsonObject card = pendingCards.get(c.s("ref"));
        if (card == null) throw new Fail(1021, "请先获取验证码");
        checkSms(s(card, "mobile"), c.s("authCode"));
        pendingCards.remove(c.s("ref"));
        return card;
    }

    private static void putCard(JsonArray cards, JsonObject card) {
        JsonObject old = first(cards, e -> s(e, "cardNo").equals(s(card, "cardNo")));
        if (old != null) cards.remove(old);
        cards.add(card);
    }

    private static JsonObject client(Call c, String key) {
        return found(arr(c.me(), "clients"), "memberId", String.valueOf((long) c.d(key)), "客户");
    }

    /** Sets fee and rate of each product in the given list on the client's rate list. */
    private static void saveRates(JsonObject client, String key, JsonArray rates) {
        for (JsonElement e : rates) {
            JsonObject r = e.getAsJsonObject();
            JsonObject old = first(arr(client, key), o -> s(o, "productId").equals(s(r, "productId")));
            if (old == null) arr(client, key).add(r); else merge(old, r);
        }
    }

    private static JsonObject tradeTotal(JsonObject me) {
        double today = 0, month = 0, lastMonth = 0;
        String day = now("yyyy-MM-dd"), thisMonth = day.substring(0, 7);
        String prev = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis() - Long.parseLong(day.substring(8)) * 86400000L));
        for (JsonElement e : arr(me, "tradeBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("tradeStatusCode").getAsInt() != 3) continue;
            String t = s(b, "tradeTime");
            if (t.startsWith(day)) today += d(b, "amount");
            if (t.startsWith(thisMonth)) month += d(b, "amount");
            if (t.startsWith(prev)) lastMonth += d(b, "amount");
        }
        return obj("todayAmount", today, "thisMonthAmount", month, "lastMonthAmount", lastMonth, "tradeEndTime", "23:00");
    }

    /** A trade bill for a payment; status 3 is paid, 1 waits for the SMS confirmation. */
    private static JsonObject tradeBill(JsonObject me, double amount, double rate, String method, int status) {
        double fee = Math.round(amount * rate * 100) / 100.0;
        String time = now("yyyy-MM-dd HH:mm:ss");
        JsonArray debit = arr(me, "debitCards");
        JsonObject bill = obj("dayWeek", now("EEE"), "amount", amount, "fee", fee, "isCurrentMonth", true, "orderNo", newNo("T"),
                "receivedAmount", amount - fee, "settleStatus", "待结算", "settleCardNo", debit.size() == 0 ? "" : s(debit.get(0).getAsJsonObject(), "cardNo"),
                "tradeDate", time.substring(0, 10), "tradeFee", fee, "tradeMethod", method, "tradeStatus", status == 3 ? "支付成功" : "待支付",
                "tradeStatusCode", status, "tradeTime", time, "tradeLogo", api + "/img/trade.png", "remark", "", "recordType", 1);
        prepend(arr(me, "tradeBills"), bill);
        return bill;
    }

    /** Whether a time falls between the request's beginTime and endTime, each compared at its own length (a date takes in its whole day). */
    private static boolean within(String time, Call c) {
        String from = c.s("beginTime"), to = c.s("endTime");
        return time.substring(0, Math.min(time.length(), from.length())).compareTo(from) >= 0 && time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0;
    }

    private static void on(String path, Route route) { ROUTES.put(path, route); }

    /** A reply with a message and no data. */
    private static Object done(Call c, String message) { c.message = message; return null; }

    static {
        // ---- sign-in, account, settings ----
        // A phone that still holds an unused code is resending: that needs the image code.
        on("/member/first", c -> !smsCodes.containsKey(c.s("phone")));
        on("/member/authCode", c -> {
            String phone = c.s("telephone");
            if (smsCodes.containsKey(phone)) checkImageCode(phone, c.s("picCode"));
            if (c.s("bizType").equals(REGISTER)) unregistered(phone);
            if (c.s("bizType").equals(LOGIN) || c.s("bizType").equals(FIND_PSW)) registered(phone);
            sendSms(phone);
            return done(c, "验证码已发送");
        });
        on("/member/pwLogin", c -> {
            JsonObject a = registered(c.s("telephone"));
            if (!s(a, "password").equals(c.s("password"))) throw new Fail(1004, "密码错误");
            return login(a);
        });
        on("/member/smsLogin", c -> {
            JsonObject a = registered(c.s("telephone"));
            checkSms(s(a, "phone"), c.s("authCode"));
            return login(a);
        });
        on("/member/info", c -> c.me().get("profile"));
        on("/member/refreshToken", c -> {
            JsonObject me = c.me();
            tokens.remove(c.token);
            return login(me).get("token");
        });
        on("/member/logout", c -> { tokens.remove(c.token); return null; });
        on("/member/register", c -> { register(c, account(c.s("invitationCode"))); return null; });
        on("/member/face2FaceRegister", c -> { register(c, c.me()); return null; });
        on("/member/forgetPassword", c -> {
            JsonObject a = registered(c.s("telephone"));
            checkSms(s(a, "phone"), c.s("authCode"));
            checkPasswords(c.s("password"), c.s("confirmPassword"));
            a.addProperty("password", c.s("password"));
            return done(c, "密码已重置");
        });
        on("/member/updatePassword", c -> {
            JsonObject me = c.me();
            if (!s(me, "password").equals(c.s("password"))) throw new Fail(1004, "原密码错误");
            checkPasswords(c.s("newPassword"), c.s("confirmPassword"));
            me.addProperty("password", c.s("newPassword"));
            return done(c, "密码修改成功");
        });
        on("/member/verifyTelephone", c -> {
            if (c.s("bizType").equals(REGISTER)) unregistered(c.s("telephone")); else registered(c.s("telephone"));
            return null;
        });
        on("/member/delete", c -> {
            JsonObject me = c.me();
            accounts.remove(me);
            tokens.values().removeIf(phone -> phone.equals(s(me, "phone")));
            return null;
        });
        on("/member/update", c -> {
            JsonObject profile = c.me().getAsJsonObject("profile");
            if (!c.s("nickName").isEmpty()) profile.addProperty("nickName", c.s("nickName"));
            if (!c.s("gender").isEmpty()) profile.addProperty("gender", c.s("gender"));
            if (!c.s("fileBase64").isEmpty()) profile.addProperty("avatar", saveFile(c.s("fileBase64")));
            return done(c, "保存成功");
        });
        on("/auth/memStatus", c -> obj("authStatus", c.me().get("authStatus")));
        on("/secure/pushStatus", c -> c.me().get("pushStatus"));
        on("/secure/switch/pushStatus", c -> { c.me().addProperty("pushStatus", c.s("pushStatus")); return c.s("pushStatus"); });
        // The app sends no version: this build's 2.3.5 is the newest.
        on("/version/updateInfo", c -> obj("isForce", false, "isUpdated", true, "updateContent", "", "version", "2.3.5", "versionDesc", "", "updateUrl", web + "/download.html"));
        on("/member/idSend", c -> { c.me(); sendSms(c.s("telephone")); return done(c, "验证码已发送"); });
        on("/member/idConfirm", c -> { c.me(); checkSms(c.s("telephone"), c.s("authCode")); return null; });

        // ---- real-name auth, OCR, face ----
        on("/auth/idCardOcr", c -> {
            JsonObject me = c.me(), profile = me.getAsJsonObject("profile"), o = common.getAsJsonObject("ocr");
            if (s(profile, "realName").isEmpty()) { profile.add("realName", o.get("realName")); profile.add("idCard", o.get("idCard")); }
            raiseAuthStatus(me, c.d("fileTypeCode") == 2 ? 1 : 2);
            return obj("idCard", profile.get("idCard"), "realName", profile.get("realName"));
        });
        on("/auth/idCard", c -> {
            JsonObject me = c.me();
            if (me.get("authStatus").getAsInt() < 2) throw new Fail(1022, "请先上传身份证正反面");
            raiseAuthStatus(me, 3);
            return done(c, "实名认证成功");
        });
        on("/auth/bankCardOcr", c -> {
            JsonObject o = common.getAsJsonObject("ocr"), bank = found(arr(common, "banks"), "bankCode", s(o, "bankCode"), "银行");
            return obj("cardNo", o.get("cardNo"), "bankCode", bank.get("bankCode"), "bankName", bank.get("bankName"));
        });
        on("/enterprise/licenseOCR", c -> obj("creditCode", common.getAsJsonObject("ocr").get("creditCode"), "enterpriseName", common.getAsJsonObject("ocr").get("enterpriseName")));
        on("/auth/face", c -> { raiseAuthStatus(c.me(), 4); return done(c, "人脸识别成功"); });
        on("/auth/face/token/v3", c -> { c.me(); return "BIZ" + UUID.randomUUID().toString().replace("-", ""); });
        on("/auth/status", c -> c.me().get("authStatus").getAsInt() >= 4);
        on("/auth/face/v3", c -> {
            JsonObject me = c.me(), profile = me.getAsJsonObject("profile"), card = card(arr(me, "creditCards"), profile);
            raiseAuthStatus(me, 4);
            return one(merge(card, obj("memberId", me.get("memberId"), "phone", s(me, "phone"), "bindCard", arr(me, "debitCards").size() > 0, "first", false)));
        });
        on("/auth/uploadIdInHand", c -> { c.me().addProperty("idInHand", saveFile(c.s("fileBase64"))); return done(c, "上传成功"); });

        // ---- bank cards ----
        on("/bank/cardBag", c -> obj("creditCards", arr(c.me(), "creditCards"), "debitCards", arr(c.me(), "debitCards")));
        on("/bank/creditCards", c -> arr(c.me(), "creditCards"));
        on("/bank/credit/default", c -> card(arr(c.me(), "creditCards"), c.me().getAsJsonObject("profile")));
        on("/bank/settleBankCard", c -> {
            if (arr(c.me(), "debitCards").size() == 0) throw new Fail(1023, "请先绑定结算卡");
            return card(arr(c.me(), "debitCards"), c.me().getAsJsonObject("profile"));
        });
        on("/bank/bank/list", c -> filter(arr(common, "banks"), b -> s(b, "bankName").contains(c.s("bankName"))));
        on("/bank/credit/send", c -> { c.me(); return pendingCard(c, "贷记卡"); });
        ROUTES.put("/bank/credit/update/send", ROUTES.get("/bank/credit/send"));
        on("/bank/credit/add", c -> { putCard(arr(c.me(), "creditCards"), confirmedCard(c)); return done(c, "添加成功"); });
        ROUTES.put("/bank/credit/update", ROUTES.get("/bank/credit/add"));
        on("/bank/credit/del", c -> {
            arr(c.me(), "creditCards").remove(found(arr(c.me(), "creditCards"), "cardNo", c.s("cardNo"), "银行卡"));
            return done(c, "删除成功");
        });
        on("/auth/smsCode", c -> { c.me(); return pendingCard(c, "借记卡"); });
        on("/auth/bankCard", c -> {
            JsonObject me = c.me();
            arr(me, "debitCards").add(confirmedCard(c));
            if (arr(me, "debitCards").size() > 1) arr(me, "debitCards").remove(0);
            raiseAuthStatus(me, 5);
            return done(c, "绑卡成功");
        });
        ROUTES.put("/auth/changeCard", ROUTES.get("/auth/bankCard"));

        // ---- merchant onboarding, regions, dictionaries ----
        on("/mer/bankAcctInfo", c -> {
            JsonObject card = card(arr(c.me(), "debitCards"), c.me().getAsJsonObject("profile"));
            return obj("realName", card.get("realName"), "bankCode", card.get("bankCode"), "bankName", card.get("bankName"), "cardNo", card.get("cardNo"));
        });
        on("/mer/entryResult", c -> c.me().get("netIn"));
        // The info sent is kept, codes with their names, under the keys /mer/merBizInfo answers (NetInAuthInfoData's).
        on("/mer/merEntryV2", c -> {
            JsonObject me = c.me(), info = me.getAsJsonObject("merBizInfo");
            JsonArray areas = arr(common, "areas");
            String[] keys = {"merName", "mer_name", "merShortName", "mer_short_name", "custAddr", "cust_addr", "custTel", "cust_tel",
                    "customerEmail", "customer_email", "cardName", "card_name", "cardIdMask", "card_id_mask", "provinceCode", "province_code",
                    "cityCode", "city_code", "districtCode", "district_code", "provCode", "prov_code", "regionCode", "region_code", "openAccBankname", "open_acc_bankname"};
            for (int i = 0; i < keys.length; i += 2) if (c.in.has(keys[i + 1])) info.addProperty(keys[i], c.s(keys[i + 1]));
            String[] names = {"entryMerName", s(common.getAsJsonObject("merTypes"), c.s("mer_type")), "bankAcctName", s(common.getAsJsonObject("acctTypes"), c.s("bank_acct_type")),
                    "cSdCategoryName", named(common.getAsJsonObject("sdCategory"), c.s("sd_category_code")), "cBizCategoryName", named(common.getAsJsonObject("bizCategory"), c.s("biz_category_code")),
                    "provinceName", named(areas, c.s("province_code")), "cityName", named(areas, c.s("city_code")), "districtName", named(areas, c.s("district_code")),
                    "provName", named(areas, c.s("prov_code")), "areaName", named(areas, c.s("area_code")), "regionName", named(areas, c.s("region_code")),
                    "bankName", s(found(arr(common, "banks"), "bankCode", c.s("bank_code"), "银行"), "bankName")};
            for (int i = 0; i < names.length; i += 2) info.addProperty(names[i], names[i + 1]);
            me.add("netIn", obj("entry_mer_type", (int) c.d("entry_mer_type"), "mer_status", "3", "remark", "审核通过"));
            raiseAuthStatus(me, 6);
            return me.get("netIn");
        });
        on("/mer/merBizInfo", c -> c.me().get("merBizInfo"));
        on("/mer/merPicV2", c -> obj("entryMerType", s(c.me().getAsJsonObject("netIn"), "entry_mer_type"), "merPicInfoDto", c.me().get("merPics")));
        // A picture's key in merPicInfoDto by its fileType; a request without fileBase64 confirms the saved picture.
        String[] picKeys = {"", "idFront", "idBack", "idInHand", "settleCard", "accPermit", "socialCredit", "doorHead", "cashier", "inside",
                "settleCardBack", "leaseContract", "cooperationAgreement", "accountAuthLetter"};
        on("/mer/uploadMerPicV2", c -> {
            JsonObject pics = c.me().getAsJsonObject("merPics");
            String key = picKeys[(int) c.d("fileType")];
            if (c.s("fileBase64").isEmpty()) {
                if (!pics.has(key)) throw new Fail(404, "请先上传图片");
                pics.getAsJsonObject(key).addProperty("isConfirmed", true);
            } else pics.add(key, obj("url", saveFile(c.s("fileBase64")), "isConfirmed", false));
            return obj("fileType", (int) c.d("fileType"), "filePath", s(pics.getAsJsonObject(key), "url"));
        });
        on("/mer/auditProfileV2", c -> {
            JsonArray channels = arr(c.me(), "channels");
            for (JsonElement no : c.list("channelNos")) found(channels, "channelNo", no.getAsString(), "通道").addProperty("channelStatus", "I");
            raiseAuthStatus(c.me(), 7);
            return obj("auditDesc", "资料已提交，等待审核", "auditStatus", "I");
        });
        on("/mer/isInvalid", c -> false);
        on("/mer/merChannelAuthStatus", c -> arr(c.me(), "channels"));
        on("/mer/merChannelInfo", c -> {
            JsonObject card = card(arr(c.me(), "debitCards"), c.me().getAsJsonObject("profile"));
            return obj("merChannelQrCode", arr(c.me(), "channels"),
                    "merSettleCardDto", obj("bankName", card.get("bankName"), "cardIdMask", card.get("cardNo"), "cardName", card.get("realName")));
        });
        on("/region/reslex/regionList", c -> common.get("areas"));
        on("/region/regionInfo", c -> {
            for (JsonElement p : arr(common, "areas")) for (JsonElement city : arr(p.getAsJsonObject(), "items")) {
                String name = s(city.getAsJsonObject(), "name");
                if (!c.s("name").isEmpty() && (name.contains(c.s("name")) || c.s("name").contains(name))) return obj("name", name, "code", s(city.getAsJsonObject(), "code"));
            }
            throw new Fail(404, "城市不存在");
        });
        on("/mer/bankBranch", c -> filter(arr(common, "branches"), b -> s(b, "bankCode").equals(c.s("bankCode"))
                && s(b, "openAccBankname").contains(c.s("keyword")) && (c.s("cityCode").isEmpty() || s(b, "cityCode").equals(c.s("cityCode")))));
        on("/mer/reslex/bankNameInfo", c -> filter(arr(common, "banks"), b -> s(b, "bankName").contains(c.s("bankName"))));
        on("/mer/reslex/bizCategoryCode", c -> common.get("bizCategory"));
        on("/mer/reslex/sdCategoryCode", c -> common.get("sdCategory"));

        // ---- devices and labels ----
        on("/device/memberDevice", c -> {
            JsonObject d = first(arr(c.me(), "devices"), o -> o.getAsJsonObject("deviceType").get("code").getAsInt() == 1);
            return d == null ? new JsonObject() : obj("deviceNo", d.get("deviceNo"), "bindTime", d.get("bindTime"));
        });
        on("/device/deviceList", c -> arr(c.me(), "devices"));
        on("/device/bindDevice", c -> {
            JsonObject me = c.me();
            String no = c.s("deviceNo");
            for (JsonElement a : accounts) if (first(arr(a.getAsJsonObject(), "devices"), d -> s(d, "deviceNo").equals(no)) != null) throw new Fail(1030, "该设备已被绑定");
            JsonObject owner = first(accounts, a -> first(arr(a, "deviceCodes"), d -> s(d, "deviceNo").equals(no)) != null);
            if (owner == null) throw new Fail(1031, "设备号不存在");
            arr(owner, "deviceCodes").remove(found(arr(owner, "deviceCodes"), "deviceNo", no, "设备"));
            add(owner.getAsJsonObject("storeDto"), "surplusNum", -1);
            add(owner.getAsJsonObject("storeDto"), "directBindNum", 1);
            JsonObject device = obj("bindTime", now("yyyy-MM-dd HH:mm:ss"), "deviceNo", no, "deviceStatus", true, "deviceType", obj("code", 1, "info", "收款终端"));
            arr(me, "devices").add(device);
            c.message = "绑定成功";
            return obj("deviceNo", no, "bindTime", device.get("bindTime"));
        });
        on("/device/setting", c -> {
            JsonObject store = c.me().getAsJsonObject("storeDto");
            store.addProperty("deviceBindType", (int) c.d("bindType"));
            store.addProperty("templateName", c.s("templateName"));
            return done(c, "设置成功");
        });
        on("/device/genDevice", c -> {
            JsonObject me = c.me();
            found(arr(me, "labels"), "templateName", c.s("templateName"), "标签");
            String no = "QR" + now("yyyyMMdd") + (++seq);
            prepend(arr(me, "deviceCodes"), obj("deviceNo", no, "templateName", c.s("templateName"), "createTime", now("yyyy-MM-dd HH:mm:ss")));
            add(me.getAsJsonObject("storeDto"), "totalNum", 1);
            add(me.getAsJsonObject("storeDto"), "surplusNum", 1);
            me.getAsJsonObject("storeDto").addProperty("deviceNo", no);
            me.getAsJsonObject("storeDto").addProperty("deviceTemplateName", c.s("templateName"));
            return no;
        });
        on("/device/unboundList", c -> page(arr(c.me(), "deviceCodes"), c));
        on("/device/saveTemplate", c -> {
            if (c.s("templateName").isEmpty()) throw new Fail(1032, "请输入标签名称");
            JsonArray labels = arr(c.me(), "labels");
            JsonObject old = first(labels, l -> s(l, "templateName").equals(c.s("templateName")));
            if (old != null) labels.remove(old);
            labels.add(obj("templateName", c.s("templateName"), "rateList", c.list("rateList")));
            return done(c, "保存成功");
        });
        on("/device/storyManage", c -> {
            JsonArray names = new JsonArray();
            for (JsonElement l : arr(c.me(), "labels")) names.add(s(l.getAsJsonObject(), "templateName"));
            return obj("storeDto", c.me().get("storeDto"), "templateList", names);
        });
        on("/device/template", c -> found(arr(c.me(), "labels"), "templateName", c.s("templateName"), "标签"));
        on("/device/delTemplate", c -> {
            arr(c.me(), "labels").remove(found(arr(c.me(), "labels"), "templateName", c.s("templateName"), "标签"));
            return done(c, "删除成功");
        });
        on("/device/templateDef", c -> { c.me(); return obj("templateName", "", "rateList", common.get("rates")); });
        on("/invitation/bindDevice", c -> {
            JsonObject client = client(c, "memberId");
            found(arr(c.me(), "labels"), "templateName", c.s("templateName"), "标签");
            arr(client, "templateList").add(c.s("templateName"));
            client.addProperty("isBindDevice", true);
            return done(c, "绑定成功");
        });
        on("/invitation/allot", c -> {
            JsonObject client = client(c, "memberId"), store = c.me().getAsJsonObject("storeDto");
            int num = (int) c.d("num");
            if (num <= 0 || num > d(store, "surplusNum")) throw new Fail(1033, "可划拨设备数量不足");
            add(store, "surplusNum", -num);
            add(store, "allotNum", num);
            add(client, "deviceNum", num);
            return done(c, "划拨成功");
        });
        on("/device/deviceProduct", c -> obj("isAgent", c.me().get("isAgent"), "memberType", s(c.me().getAsJsonObject("profile"), "memberType"),
                "helper", c.me().get("helper"), "rateList", common.get("rates")));

        // ---- clients and team ----
        on("/invitation/invitationNum", c -> {
            JsonArray clients = arr(c.me(), "clients");
            Map<String, Integer> byCode = new HashMap<>();
            double trade = 0, agentTrade = 0;
            for (JsonElement e : clients) {
                JsonObject o = e.getAsJsonObject();
                byCode.merge(s(o, "inviteesCode"), 1, Integer::sum);
                trade += d(o, "tradeAmount");
                if (o.get("isAgent").getAsBoolean()) agentTrade += d(o, "tradeAmount");
            }
            int month = filter(clients, o -> s(o, "registerTime").startsWith(now("yyyy-MM"))).size();
            return obj("totalNum", clients.size(), "directNum", clients.size(), "teamNum", 0, "monthAddNum", month, "monthDirectAddNum", month, "monthTeamAddNum", 0,
                    "noTradeNotAuthNum", byCode.getOrDefault("1", 0), "noTradeAuthNum", byCode.getOrDefault("2", 0), "activeNum", byCode.getOrDefault("3", 0),
                    "lossNum", byCode.getOrDefault("4", 0), "tradeAmount", trade, "agentTradeAmount", agentTrade, "invitationDtoList", page(clients, c));
        });
        on("/invitation/invitationList", c -> {
            String code = c.s("inviteesLabel"), keyword = c.s("keyword"), agent = c.s("isAgent");
            JsonArray found = filter(arr(c.me(), "clients"), o -> (code.isEmpty() || code.equals("0") || s(o, "inviteesCode").equals(code))
                    && (agent.isEmpty() || s(o, "isAgent").equals(agent))
                    && (s(o, "phone") + s(o, "remark") + s(o, "realName") + s(o, "nickname")).contains(keyword));
            return obj("isEmpty", found.size() == 0, "page", page(found, c));
        });
        on("/invitation/invitationDetail", c -> client(c, "memberId"));
        on("/invitation/bindInviter", c -> {
            JsonObject me = c.me(), inviter = registered(c.s("phone"));
            if (inviter == me) throw new Fail(1034, "不能绑定自己");
            if (first(arr(inviter, "clients"), o -> s(o, "phone").equals(s(me, "phone"))) != null) throw new Fail(1035, "已绑定该推荐人");
            addClient(inviter, me);
            return done(c, "绑定成功");
        });
        on("/invitation/setAgent", c -> {
            JsonObject client = client(c, "memberId");
            client.addProperty("isAgent", true);
            saveRates(client, "settleRateList", c.list("list"));
            return done(c, "设置成功");
        });
        on("/invitation/saveSettleRate", c -> { saveRates(client(c, "memberId"), "settleRateList", c.list("rateList")); return done(c, "调价成功"); });
        on("/invitation/saveDeviceRate", c -> { saveRates(client(c, "memberId"), "deviceRateList", c.list("rateList")); return done(c, "调价成功"); });
        on("/invitation/deviceRate", c -> client(c, "id").get("deviceRateList"));
        on("/invitation/settleRate", c -> client(c, "id").get("settleRateList"));
        on("/invitation/setRemark", c -> { client(c, "memberId").addProperty("remark", c.s("remark")); return done(c, "备注成功"); });
        on("/invitation/settleDef", c -> { c.me(); return common.get("rates"); });
        on("/invitation/hxDetail", c -> {
            c.me();
            for (JsonElement a : accounts) {
                JsonObject o = a.getAsJsonObject(), p = o.getAsJsonObject("profile");
                if (s(o, "imUsername").equals(c.s("username"))) return obj("username", c.s("username"), "avatar", p.get("avatar"), "nickname", p.get("nickName"));
            }
            JsonObject service = first(arr(common, "imUsers"), o -> s(o, "username").equals(c.s("username")));
            if (service != null) return service;
            JsonObject o = found(arr(c.me(), "clients"), "imUsername", c.s("username"), "用户");
            return obj("username", c.s("username"), "avatar", o.get("avatar"), "nickname", o.get("nickname"));
        });
        on("/invitation/hxList", c -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : arr(c.me(), "clients")) {
                JsonObject o = e.getAsJsonObject();
                users.add(obj("username", o.get("imUsername"), "avatar", o.get("avatar"), "nickname", o.get("nickname")));
            }
            return page(users, c);
        });

        // ---- income, rebates, withdrawal ----
        on("/rebate/rebateTotal", c -> c.me().get("rebateTotal"));
        on("/rebate/rebateRecord", c -> page(filter(arr(c.me(), "rebateRecords"), r -> within(s(r, "tradeTime"), c)), c));
        on("/rebate/rebateDetail", c -> found(arr(c.me(), "rebateRecords"), "orderNo", c.s("orderNo"), "分润记录"));
        // The rebate records summed per day, month or year (dateType 1, 2, 3), dated the way MyIncomeBillListReq reads a date.
        on("/rebate/rebateSumList", c -> {
            String pattern = new String[]{"yyyy年MM月dd日", "yyyy年MM月", "yyyy年"}[(int) c.d("dateType") - 1];
            Map<String, JsonObject> sums = new LinkedHashMap<>();
            for (JsonElement e : arr(c.me(), "rebateRecords")) {
                JsonObject r = e.getAsJsonObject();
                String date = new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd").parse(s(r, "tradeDate")));
                JsonObject sum = sums.computeIfAbsent(date, k -> obj("rebateDate", k, "rebateWeek", pattern.endsWith("日") ? s(r, "dayWeek") : "", "rebateAmount", 0, "tradeAmount", 0));
                add(sum, "rebateAmount", d(r, "rebateAmount"));
                add(sum, "tradeAmount", d(r, "amount"));
            }
            JsonArray list = new JsonArray();
            sums.values().forEach(list::add);
            return page(list, c);
        });
        on("/rebate/benefits", c -> obj("memberType", Integer.parseInt(s(c.me().getAsJsonObject("profile"), "memberType")), "agentPrice", common.get("agentPrice"),
                "levelList", common.get("levels"), "rebateLevel", c.me().get("memberLevel"), "teamNum", arr(c.me(), "clients").size()));
        on("/rebate/upgradeAgent", c -> obj("agentPrice", common.get("agentPrice"), "isAgent", c.me().get("isAgent"), "levelList", common.get("levels")));
        // A performance keyed by dateType (1 yesterday, 2 today, 3 this month) answers that type's figures.
        on("/rebate/rebateInfo", c -> {
            JsonObject p = c.me().getAsJsonObject("performance");
            return p.has("sumDto") ? p : p.get(c.s("dateType"));
        });
        // The query by begin and end date sums the rebate records traded and the clients registered in those days.
        on("/rebate/rebateInfo2", c -> {
            JsonObject me = c.me();
            JsonArray records = filter(arr(me, "rebateRecords"), r -> within(s(r, "tradeDate"), c));
            JsonArray added = filter(arr(me, "clients"), o -> within(s(o, "registerTime"), c));
            int active = filter(added, o -> s(o, "inviteesCode").equals("3")).size();
            JsonObject sum = obj("totalTradeAmount", 0, "rebateNum", records.size(), "totalRebateAmount", 0, "tradeNum", records.size());
            Map<String, JsonObject> trades = new LinkedHashMap<>();
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject(), t = trades.computeIfAbsent(s(r, "tradeMethod"), k -> obj("name", k, "amount", 0, "num", 0));
                add(sum, "totalTradeAmount", d(r, "amount"));
                add(sum, "totalRebateAmount", d(r, "rebateAmount"));
                add(t, "amount", d(r, "amount"));
                add(t, "num", 1);
            }
            JsonArray tradeList = new JsonArray(), rebateList = new JsonArray();
            trades.values().forEach(tradeList::add);
            if (records.size() > 0) rebateList.add(obj("name", "分润", "amount", sum.get("totalRebateAmount"), "num", records.size()));
            return obj("inviteeNum", obj("activateNum", active, "addNum", added.size(), "directActivateNum", active, "directAddNum", added.size(), "teamActivateNum", 0, "teamAddNum", 0),
                    "rebateSumList", rebateList, "sumDto", sum, "tradeSumList", tradeList);
        });
        on("/cash/cashTotal", c -> {
            double amount = 0, fee = 0;
            for (JsonElement e : arr(c.me(), "withdrawals")) { amount += d(e.getAsJsonObject(), "cashAmount"); fee += d(e.getAsJsonObject(), "cashFee"); }
            return obj("cashAmount", amount, "cashFee", fee, "cashNum", arr(c.me(), "withdrawals").size(), "receivedAmount", amount - fee,
                    "cashDtoList", page(arr(c.me(), "withdrawals"), c));
        });
        on("/cash/cashAuthCode", c -> {
            JsonObject me = c.me();
            if (c.d("amount") <= 0 || c.d("amount") > d(me.getAsJsonObject("rebateTotal"), "balance")) throw new Fail(1040, "可提现余额不足");
            checkImageCode(s(me, "phone"), c.s("picCode"));
            sendSms(s(me, "phone"));
            return done(c, "验证码已发送");
        });
        on("/cash/cash", c -> {
            JsonObject me = c.me(), total = me.getAsJsonObject("rebateTotal");
            checkSms(s(me, "phone"), c.s("authCode"));
            if (c.d("amount") <= 0 || c.d("amount") > d(total, "balance")) throw new Fail(1040, "可提现余额不足");
            prepend(arr(me, "withdrawals"), obj("cashAmount", c.d("amount"), "cashFee", 2.0, "cashStatus", 1, "cashStatusDesc", "处理中", "cashTime", now("yyyy-MM-dd HH:mm:ss")));
            add(total, "balance", -c.d("amount"));
            add(total, "totalCaseAmount", c.d("amount"));
            return done(c, "提现申请已提交");
        });

        // ---- collecting money ----
        on("/adapayMer/reslex/adapayQrCode", c -> {
            JsonObject profile = c.me().getAsJsonObject("profile");
            String no = newNo("QC");
            return obj("qrCodeNo", no, "amount", c.d("amount"), "expiresTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 300000)),
                    "getTime", System.currentTimeMillis(), "merName", s(profile, "realName").isEmpty() ? s(profile, "nickName") : s(profile, "realName"),
                    "qrData", Base64.getEncoder().encodeToString(png("", no.hashCode())));
        });
        on("/adapayScan/order", c -> {
            JsonObject me = c.me();
            if (c.s("authCode").isEmpty()) throw new Fail(1050, "请扫描付款码");
            if (c.d("amount") <= 0) throw new Fail(1051, "请输入收款金额");
            JsonObject bill = tradeBill(me, c.d("amount"), 0.0038, "扫码收款", 3);
            arr(me, "payments").add(obj("amount", c.d("amount"), "orderNo", s(bill, "orderNo"), "paySucceedTime", System.currentTimeMillis(),
                    "paySucceedTimeStr", s(bill, "tradeTime"), "qrCodeNo", c.s("qrCodeNo")));
            return done(c, "收款成功");
        });
        on("/payOrder/receivedList", c -> {
            long after = (long) c.d("beginTime");
            // Payments are kept oldest first: the app polls with the last one's time as beginTime.
            return page(filter(arr(c.me(), "payments"), p -> p.get("paySucceedTime").getAsLong() > after
                    && (c.s("qrCodeNo").isEmpty() || s(p, "qrCodeNo").equals(c.s("qrCodeNo")))), c);
        });
        on("/paymentOrder/order", c -> {
            c.me();
            String no = newNo("PA");
            return obj("orderNo", no, "orderInfo", "out_trade_no=" + no + "&product_id=" + c.s("productId") + "&total_amount=" + common.get("agentPrice"));
        });
        on("/adapayMer/settleMethod/list", c -> arr(c.me(), "settleMethods"));
        on("/adapayMer/settleMethod/save", c -> {
            JsonObject me = c.me();
            JsonObject chosen = first(arr(me, "settleMethods"), m -> s(m.getAsJsonObject("settleMethod"), "code").equals(c.s("settleMethod")));
            if (chosen == null) throw new Fail(404, "到账方式不存在");
            for (JsonElement m : arr(me, "settleMethods")) m.getAsJsonObject().addProperty("isSelected", m == chosen);
            JsonObject channel = first(arr(chosen, "channelList"), ch -> s(ch, "code").equals(c.s("channelNo")));
            if (channel != null) { arr(chosen, "channelList").remove(channel); prepend(arr(chosen, "channelList"), channel); }
            return done(c, "设置成功");
        });
        on("/quickPay/quickPaySwitchQuery", c -> obj("quickPaySwitch", c.me().get("quickPaySwitch")));
        on("/payProduct/productList", c -> {
            c.me();
            String city = "";
            for (JsonElement p : arr(common, "areas")) for (JsonElement e : arr(p.getAsJsonObject(), "items")) {
                if (!c.s("cityName").isEmpty() && s(e.getAsJsonObject(), "name").contains(c.s("cityName"))) city = s(e.getAsJsonObject(), "code");
            }
            return obj("cityCode", city, "list", filter(arr(common, "cashProducts"), p -> (c.s("productNo").isEmpty() || s(p, "productNo").equals(c.s("productNo")))
                    && c.d("amount") >= d(p, "minTradeAmount") && c.d("amount") <= d(p, "maxTradeAmount")));
        });
        on("/quickPay/quickPay", c -> {
            JsonObject me = c.me();
            JsonObject card = found(arr(me, "creditCards"), "cardNo", c.s("cardNo"), "银行卡");
            JsonObject product = found(arr(common, "cashProducts"), "productId", c.s("productId"), "收款产品");
            if (c.d("amount") < d(product, "minTradeAmount") || c.d("amount") > d(product, "maxTradeAmount")) throw new Fail(1052, "交易金额超出范围");
            boolean sms = s(product, "verifyTypeId").equals("2");
            JsonObject bill = tradeBill(me, c.d("amount"), d(product, "rate"), s(product, "productName"), sms ? 1 : 3);
            bill.addProperty("mobile", s(card, "mobile"));
            if (sms) { sendSms(s(card, "mobile")); c.message = "验证码已发送至银行预留手机号"; }
            return obj("amount", c.d("amount"), "authInfo", "", "cardNo", c.s("cardNo"), "cityName", c.s("cityName"), "isAuth", sms, "orderNo", s(bill, "orderNo"),
                    "orderStatus", bill.get("tradeStatusCode"), "payChannel", s(product, "payChannel"), "productNo", s(product, "productNo"),
                    "orderTokenDto", obj("extData", "", "loginToken", "", "orderToken", s(bill, "orderNo"), "userId", s(me, "memberId")),
                    "resParamDto", obj("bool", !sms, "orderStatus", bill.get("tradeStatusCode"), "paySucceedTime", sms ? "" : s(bill, "tradeTime"), "remark", "", "settleSucceedTime", ""));
        });
        on("/quickPay/quickPayConfirm", c -> {
            JsonObject bill = found(arr(c.me(), "tradeBills"), "orderNo", c.s("orderNo"), "订单");
            if (bill.get("tradeStatusCode").getAsInt() == 1) {
                checkSms(s(bill, "mobile"), c.s("confirmCode"));
                bill.addProperty("tradeStatusCode", 3);
                bill.addProperty("tradeStatus", "支付成功");
            }
            c.message = s(bill, "tradeStatus");
            return obj("orderNo", s(bill, "orderNo"), "orderStatus", bill.get("tradeStatusCode"));
        });
        on("/quickPay/quickPayQuery", c -> {
            JsonObject bill = found(arr(c.me(), "tradeBills"), "orderNo", c.s("orderNo"), "订单");
            c.message = s(bill, "tradeStatus");
            return obj("orderNo", s(bill, "orderNo"), "orderStatus", bill.get("tradeStatusCode"));
        });

        // ---- trade bills ----
        on("/payOrder/tradeList", c -> page(arr(c.me(), "tradeBills"), c));
        on("/payOrder/tradeTotal", c -> tradeTotal(c.me()));
        on("/payOrder/tradeDetailNew", c -> found(arr(c.me(), "tradeBills"), "orderNo", c.s("orderNo"), "订单"));

        // ---- shop and orders ----
        on("/goods/goodsList", c -> page(arr(common, "commodities"), c));
        on("/goods/goodsInfo", c -> merge(found(arr(common, "commodities"), "id", c.s("id"), "商品").deepCopy(), obj("address", c.me().get("address"))));
        on("/goodsOrder/order", c -> {
            JsonObject me = c.me(), goods = found(arr(common, "commodities"), "id", c.s("goodsId"), "商品");
            if (c.d("num") < 1) throw new Fail(1060, "请选择购买数量");
            String no = newNo("G");
            JsonObject address = me.getAsJsonObject("address");
            for (String k : new String[]{"province", "city", "area", "address", "fullName", "phone"}) if (!c.s(k).isEmpty()) address.addProperty(k, c.s(k));
            JsonArray[] level = {arr(common, "areas")};
            for (String k : new String[]{"province", "city", "area"}) {
                JsonObject picked = first(level[0], a -> s(a, "code").equals(s(address, k)));
                if (picked == null) break;
                address.addProperty(k + "Name", s(picked, "name"));
                level[0] = arr(picked, "items");
            }
            prepend(arr(me, "orders"), obj("orderNo", no, "address", c.s("address"),
                    "addressDetail", s(address, "provinceName") + s(address, "cityName") + s(address, "areaName") + c.s("address"), "amount", c.d("amount"), "expressNo", new JsonArray(), "fullName", c.s("fullName"), "goodsDesc", s(goods, "goodsDesc"),
                    "goodsId", goods.get("id"), "goodsName", s(goods, "goodsName"), "goodsSpecs", s(goods, "goodsSpecs"), "icon", s(goods, "icon"), "num", (int) c.d("num"),
                    "orderStatus", obj("code", 0, "info", "待付款"), "payMethod", obj("code", (int) c.d("payMethod"), "info", c.d("payMethod") == 1 ? "支付宝" : "余额"),
                    "phone", c.s("phone"), "price", goods.get("price")));
            return obj("orderNo", no, "orderInfo", "out_trade_no=" + no + "&total_amount=" + c.d("amount"), "payError", "");
        });
        on("/goodsOrder/pay", c -> {
            JsonObject order = found(arr(c.me(), "orders"), "orderNo", c.s("orderNo"), "订单");
            return obj("orderNo", s(order, "orderNo"), "orderInfo", "out_trade_no=" + s(order, "orderNo") + "&total_amount=" + s(order, "amount"), "payError", "");
        });
        on("/goodsOrder/detail", c -> found(arr(c.me(), "orders"), "orderNo", c.s("orderNo"), "订单"));
        on("/goodsOrder/list", c -> page(arr(c.me(), "orders"), c));

        // ---- notices ----
        on("/notice/list", c -> page(arr(c.me(), "notices"), c));
        on("/notice/read", c -> { found(arr(c.me(), "notices"), "noticeId", c.s("noticeId"), "公告").addProperty("isRead", true); return null; });
        on("/notice/info", c -> {
            JsonObject unread = first(arr(c.me(), "notices"), n -> n.get("isForce").getAsBoolean() && !n.get("isRead").getAsBoolean());
            return unread != null ? unread : new JsonObject();
        });
        on("/notice/lastOne", c -> {
            JsonObject newest = new JsonObject();
            for (JsonElement n : arr(c.me(), "notices")) if (d(n.getAsJsonObject(), "createTime") > d(newest, "createTime")) newest = n.getAsJsonObject();
            return newest;
        });

        // ---- activities and red packets ----
        on("/act/list", c -> page(arr(common, "activities"), c));
        on("/act/rewardManage", c -> {
            JsonArray packets = arr(c.me(), "redPackets");
            int received = filter(packets, p -> p.getAsJsonObject("rewardStatus").get("code").getAsInt() == 1).size();
            double total = 0;
            for (JsonElement p : packets) total += d(p.getAsJsonObject(), "amount");
            return obj("sumDto", obj("receivedNum", received, "surplusNum", packets.size() - received, "totalAmount", total, "totalNum", packets.size()),
                    "page", page(packets, c));
        });
        on("/act/receive", c -> {
            JsonObject me = c.me(), profile = me.getAsJsonObject("profile");
            JsonArray packets = arr(me, "redPackets");
            JsonObject packet = first(packets, p -> p.getAsJsonObject("rewardStatus").get("code").getAsInt() == 0);
            if (packet == null) throw new Fail(1070, "暂无可领取的红包");
            packet.add("rewardStatus", obj("code", 1, "info", "已领取"));
            packet.addProperty("receiveSucceedTime", now("yyyy-MM-dd HH:mm:ss"));
            add(me.getAsJsonObject("rebateTotal"), "balance", d(packet, "amount"));
            int left = filter(packets, p -> p.getAsJsonObject("rewardStatus").get("code").getAsInt() == 0).size();
            return obj("surplusNum", left, "avatar", profile.get("avatar"), "nickname", profile.get("nickName"), "amount", packet.get("amount"));
        });

        // ---- home, help, share, levels ----
        on("/home/index", c -> obj("productList", common.get("homeProducts"), "newsList", common.get("news"), "bannerList", common.get("banners"),
                "tradeTotal", tradeTotal(c.me()), "tradeExist", arr(c.me(), "tradeBills").size() > 0));
        on("/home/home", c -> obj("rebateTotal", c.me().get("rebateTotal"), "bannerList", common.get("banners"),
                "memberType", s(c.me().getAsJsonObject("profile"), "memberType"), "helper", c.me().get("helper")));
        on("/home/link", c -> common.get("h5"));
        on("/help/index", c -> merge(common.getAsJsonObject("help").deepCopy(), obj("h5LinkDto", common.get("h5"))));
        on("/help/list", c -> common.getAsJsonObject("helpDetails").has(c.s("typeId")) ? common.getAsJsonObject("helpDetails").get(c.s("typeId")) : new JsonArray());
        on("/help/saveAdvice", c -> {
            if (c.s("advice").isEmpty()) throw new Fail(1080, "请输入反馈内容");
            arr(c.me().has("advices") ? c.me() : merge(c.me(), obj("advices", new JsonArray())), "advices").add(c.s("advice"));
            return done(c, "感谢您的反馈");
        });
        on("/leaveMessage/save", c -> {
            checkSms(c.s("phone"), c.s("authCode"));
            arr(common.has("messages") ? common : merge(common, obj("messages", new JsonArray())), "messages").add(c.in);
            return done(c, "提交成功，我们会尽快联系您");
        });
        on("/share/bannerList", c -> common.get("banners"));
        on("/share/copyWriting", c -> common.get("shareCopy"));
        on("/share/sharePage", c -> {
            String phone = s(c.me(), "phone");
            return obj("backGroundList", common.get("shareBackgrounds"), "qrCodeUrl", api + "/img/qr-" + phone + ".png",
                    "shareUrl", web + "/share/register.html?invitationCode=" + Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8)));
        });
        on("/memberLevel/levelInfo", c -> {
            JsonObject me = c.me();
            return obj("activateNum", me.get("activateNum"), "levelConfig", common.get("levelConfig"), "levelList", common.get("levels"),
                    "levelName", s(me.getAsJsonObject("profile"), "levelName"), "memberLevel", me.get("memberLevel"),
                    "memberType", s(me.getAsJsonObject("profile"), "memberType"));
        });
    }

    // ---- PNG: a solid colour, or digits drawn from a 3x5 font ----

    private static final String FONT = "75557262277174771717557117471774757711117575775717";

    private static byte[] png(String digits, int colour) throws IOException {
        int scale = 4, w = digits.isEmpty() ? 48 : 8 + digits.length() * 16, h = digits.isEmpty() ? 48 : 36;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int cx = (x - 8) % 16 / scale, cy = (y - 8) / scale, i = (x - 8) / 16;
                boolean ink = !digits.isEmpty() && x >= 8 && y >= 8 && cx < 3 && cy < 5 && i < digits.length()
                        && ((FONT.charAt((digits.charAt(i) - '0') * 5 + cy) - '0') >> (2 - cx) & 1) == 1;
                int rgb = digits.isEmpty() ? 0x404040 | (colour & 0x7f7f7f) + 0x303030 : ink ? 0x1a237e : 0xfff3e0;
                raw.write(rgb >> 16); raw.write(rgb >> 8 & 0xff); raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) { raw.writeTo(z); }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
