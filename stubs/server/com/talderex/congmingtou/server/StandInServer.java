package com.talderex.congmingtou.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talderex.congmingtou.util.security.SecurityUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (聪明投 后台的替身): the real server can't be had, so this small
 * server answers every path that the app calls, from in-memory state.
 * <p>
 * Paths: JSON under "/service/..." (CMTConstant "/service/app/NAME/" and every URLConstants path),
 * the creditor service under "/creditor/service/...", H5 pages (plain HTML) under "/h5/NAME/" and
 * the URLConstants "/app/..." pages. The last path segment holds the parameters, split on "&" and "-".
 * Every JSON request carries the headers userId, uId, version and token, where
 * token = SecurityUtil.encrypt(raw last path segment); pages opened in a WebView are not checked.
 * <p>
 * This class holds the routing, the users, the sessions (a login binds the user to the device uId),
 * the SMS codes and the public API for tests; the areas (UserArea, InvestArea, PayArea, PageArea)
 * register their handlers here.
 */
public class StandInServer {

    /** One request, its parameters split from the last path segment. */
    public static class Req {
        public String route;
        public String rawParams;
        public List<String> p = new ArrayList<>();
        public String userIdHeader;
        public String uId;
        public String version;
        /** The raw query string of the request, or null. */
        public String query;

        /** A query parameter, "" when absent. */
        public String query(String name) {
            if (query != null) {
                for (String kv : query.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0 && kv.substring(0, eq).equals(name)) {
                        return decode(kv.substring(eq + 1));
                    }
                }
            }
            return "";
        }

        /** The i-th parameter, "" when absent. */
        public String p(int i) {
            return i < p.size() ? p.get(i) : "";
        }

        public int size() {
            return p.size();
        }
    }

    interface Handler {
        /** Returns a Map (JSON reply) or a String (HTML page). */
        Object handle(Req r) throws Exception;
    }

    /** A user's money record (充值, 投资, 赎回, 提现, 红包). */
    public static class Record {
        public int id;
        public String type;
        public BigDecimal amount;
        public BigDecimal balanceAfter;
        public Date time = new Date();
        public String orderNo;
        public String description;
        public String stateFlag = "1";
        public BigDecimal fee = BigDecimal.ZERO;
    }

    /** A message to one user. */
    public static class Message {
        public int id;
        public String title;
        public String text;
        public Date date = new Date();
        public boolean read;
    }

    /** 红包 (type "2", value in yuan) or 加息券 (type "1", value in percent). */
    public static class Ticket {
        public int id;
        public String type;
        public String name;
        public BigDecimal value;
        public BigDecimal minAmount;
        public String details;
        public Date endDate;
        /** "0" 未使用, "1" 已使用. */
        public String status = "0";

        public boolean expired() {
            return endDate.before(new Date());
        }

        public int expireDays() {
            long d = (endDate.getTime() - System.currentTimeMillis()) / 86400000L;
            return (int) Math.max(0, d);
        }
    }

    public static class User {
        public String userId;
        public String mobile;
        public String loginPassword;
        public String tradePassword;
        public String realName;
        public String idNumber;
        public String cardNo;
        public String cardPhone;
        public int bankId = -1;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal welfare = BigDecimal.ZERO;
        public String inviteCode;
        public String invitedBy;
        public List<Ticket> tickets = new ArrayList<>();
        public List<InvestArea.Investment> investments = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        /** 福利金 in and out, newest first. */
        public List<Record> welfareLog = new ArrayList<>();
        public int signDays;
        public String lastSignDay;
        public String boundUId;
        /** Time of the last right trade password, for the investment that follows it. */
        public long tradeConfirmedAt;
        public String investToken;
        public Map<String, String> pendingRecharge;
        public int shareCount;
        /** Month (yyyy-MM) of the red bag that a share from the invite screen gave, once a month. */
        public String shareMonth;
        public String gesturePassword;

        public boolean realNamed() {
            return realName != null && cardNo != null;
        }
    }

    private static class Code {
        String code;
        long time;
    }

    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private HttpServer http;
    private String baseUrl;
    private final Map<String, Handler> json = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    /** Routes that take no token: the ones the app fetches from a WebView host. */
    private final Map<String, Boolean> loginRoutes = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private int nextUserId = 10001;
    int nextId = 1;

    final UserArea userArea;
    final InvestArea investArea;
    final PayArea payArea;
    final PageArea pageArea;

    public StandInServer() {
        userArea = new UserArea(this);
        investArea = new InvestArea(this);
        payArea = new PayArea(this);
        pageArea = new PageArea(this);
        seed();
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on a free port of 127.0.0.1. */
    public synchronized StandInServer start() throws IOException {
        return start(0);
    }

    public synchronized StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        System.out.println("StandInServer: " + baseUrl);
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The value for the system property cmt.server, e.g. http://127.0.0.1:PORT. */
    public String baseUrl() {
        return baseUrl;
    }

    // ------------------------------------------------------------------ routing

    /** A JSON route under "/service" (or "/creditor/service"), e.g. "/app/getCode". */
    void json(String route, Handler h) {
        json.put(route, h);
    }

    /** Marks a JSON route as a login: it binds the user to the device and skips the session check. */
    void login(String route, Handler h) {
        json.put(route, h);
        loginRoutes.put(route, Boolean.TRUE);
    }

    /** A JSON route that needs no session (splash ad, version check): skips the session check. */
    void open(String route, Handler h) {
        json.put(route, h);
        loginRoutes.put(route, Boolean.TRUE);
    }

    /** An H5 page route, e.g. "/h5/zhucexy" or "/app/problem.htm". */
    void page(String route, Handler h) {
        pages.put(route, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        int slash = rawPath.lastIndexOf('/');
        String rawParams = rawPath.substring(slash + 1);
        Req r = new Req();
        r.rawParams = rawParams;
        r.userIdHeader = ex.getRequestHeaders().getFirst("userId");
        r.uId = ex.getRequestHeaders().getFirst("uId");
        r.version = ex.getRequestHeaders().getFirst("version");
        r.query = ex.getRequestURI().getRawQuery();
        r.p = split(rawParams);
        String dir = rawPath.substring(0, Math.max(slash, 0));
        try {
            synchronized (this) {
                String jsonRoute = null;
                if (dir.startsWith("/service/")) {
                    jsonRoute = dir.substring("/service".length());
                } else if (dir.startsWith("/creditor/service/")) {
                    jsonRoute = "/creditor" + dir.substring("/creditor/service".length());
                }
                if (jsonRoute != null && json.containsKey(jsonRoute)) {
                    r.route = jsonRoute;
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token == null || !(token.equals(SecurityUtil.encrypt(rawParams))
                            || token.equals(SecurityUtil.encrypt(decode(rawParams))))) {
                        reply(ex, 403, "application/json", GSON.toJson(fail("-1", "非法请求")));
                        return;
                    }
                    if (!loginRoutes.containsKey(jsonRoute)) {
                        User u = users.get(r.userIdHeader);
                        if (u != null && u.boundUId != null && r.uId != null && !u.boundUId.equals(r.uId)) {
                            reply(ex, 200, "application/json", GSON.toJson(fail("-999", "此账号已在其它设备登录，您将退出登录")));
                            return;
                        }
                    }
                    Object out = json.get(jsonRoute).handle(r);
                    String body = out instanceof String ? (String) out : GSON.toJson(out);
                    System.out.println("StandInServer " + jsonRoute + " -> "
                            + (body.length() > 160 ? body.substring(0, 160) + "…" : body));
                    reply(ex, 200, "application/json", body);
                    return;
                }
                // pages: "/h5/NAME/params" or "/app/x.htm" or "/app/dir/params.htm"
                String pageRoute = pages.containsKey(rawPath) ? rawPath : dir;
                if (pages.containsKey(pageRoute)) {
                    r.route = pageRoute;
                    if (pageRoute.equals(rawPath)) {
                        r.p.clear();
                    } else if (rawParams.endsWith(".htm")) {
                        r.p = split(rawParams.substring(0, rawParams.length() - 4));
                    }
                    Object out = pages.get(pageRoute).handle(r);
                    if (out instanceof Map) {
                        reply(ex, 200, "application/json", GSON.toJson(out));
                    } else if (out instanceof byte[]) {
                        reply(ex, 200, "image/png", (byte[]) out);
                    } else {
                        reply(ex, 200, "text/html; charset=utf-8", (String) out);
                    }
                    return;
                }
            }
            reply(ex, 404, "application/json", GSON.toJson(fail("0", "没有这个接口")));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "application/json", GSON.toJson(fail("0", "服务器错误")));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        reply(ex, code, type, body.getBytes("UTF-8"));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /**
     * Splits the parameter segment on "&" and "-", as the callers join them. A "-" at the start
     * of the segment or right after "&" is a minus sign (the callers send "-1" for "none" there,
     * e.g. "amount&-1&-1").
     */
    static List<String> split(String raw) {
        List<String> out = new ArrayList<>();
        if (raw.isEmpty()) {
            return out;
        }
        StringBuilder cur = new StringBuilder();
        char prev = '&';
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '&' || (c == '-' && prev != '&')) {
                out.add(decode(cur.toString()));
                cur.setLength(0);
            } else {
                cur.append(c);
            }
            prev = c;
        }
        out.add(decode(cur.toString()));
        return out;
    }

    /** Percent-decoding of a path part ("+" stays "+"). */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A JSON object from key/value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("status", "1", "msg", "success");
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> fail(String status, String msg) {
        return obj("status", status, "msg", msg, "message", msg);
    }

    static Map<String, Object> fail(String msg) {
        return fail("0", msg);
    }

    static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static Date daysFromNow(int days) {
        return new Date(System.currentTimeMillis() + days * 86400000L);
    }

    /** A money amount from a parameter, null when it is not a number. */
    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** items[start, start+size) of a list. */
    static <T> List<T> page(List<T> items, String start, String size) {
        int from = Math.max(0, toInt(start, 0));
        int n = toInt(size, 10);
        if (n <= 0) {
            n = 10;
        }
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + n)));
    }

    static String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + RANDOM.nextInt(9000));
    }

    static String html(String title, String... body) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        for (String b : body) {
            sb.append(b);
        }
        return sb.append("</body></html>").toString();
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ users, sessions, codes

    User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user named by a path parameter, or by the userId header when the parameter is no user. */
    User who(Req r, String param) {
        User u = user(param);
        return u != null ? u : user(r.userIdHeader);
    }

    User newUser(String mobile, String loginPassword) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.loginPassword = loginPassword;
        u.inviteCode = "CMT" + u.userId;
        users.put(u.userId, u);
        // 新手礼包
        welfare(u, new BigDecimal("100"), "新手福利金");
        addTicket(u, "2", "新手红包", new BigDecimal("10"), new BigDecimal("1000"), 30);
        addTicket(u, "1", "新手加息券", new BigDecimal("1.0"), new BigDecimal("100"), 30);
        message(u, "欢迎加入聪明投", "尊敬的用户，您已注册成功，新手红包和加息券已发放到您的账户。");
        return u;
    }

    Ticket addTicket(User u, String type, String name, BigDecimal value, BigDecimal minAmount, int days) {
        Ticket t = new Ticket();
        t.id = nextId++;
        t.type = type;
        t.name = name;
        t.value = value;
        t.minAmount = minAmount;
        t.details = "单笔投资满" + money(minAmount) + "元可用";
        t.endDate = daysFromNow(days);
        u.tickets.add(t);
        return t;
    }

    /** Changes a user's 福利金 and logs it. */
    void welfare(User u, BigDecimal amount, String operation) {
        u.welfare = u.welfare.add(amount);
        Record rec = new Record();
        rec.id = nextId++;
        rec.type = "福利金";
        rec.amount = amount;
        rec.balanceAfter = u.welfare;
        rec.description = operation;
        u.welfareLog.add(0, rec);
    }

    Message message(User u, String title, String text) {
        Message m = new Message();
        m.id = nextId++;
        m.title = title;
        m.text = text;
        u.messages.add(0, m);
        return m;
    }

    Record record(User u, String type, BigDecimal amount, String description) {
        Record rec = new Record();
        rec.id = nextId++;
        rec.type = type;
        rec.amount = amount;
        rec.balanceAfter = u.balance;
        rec.orderNo = orderNo();
        rec.description = description;
        u.records.add(0, rec);
        return rec;
    }

    /** A login: binds the user to the device that sent the request. */
    void bind(User u, Req r) {
        u.boundUId = r.uId;
    }

    /** Sends a new SMS code to a mobile: random 6 digits, written to the log. */
    String sendCode(String mobile) {
        Code c = new Code();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.time = System.currentTimeMillis();
        codes.put(mobile, c);
        System.out.println("StandInServer SMS to " + mobile + ": 验证码 " + c.code);
        return c.code;
    }

    /** Checks a code without using it up. */
    boolean codeValid(String mobile, String code) {
        Code c = codes.get(mobile);
        return c != null && c.code.equals(code) && System.currentTimeMillis() - c.time <= CODE_LIFETIME;
    }

    /** Checks a code and uses it up when right. */
    boolean useCode(String mobile, String code) {
        if (codeValid(mobile, code)) {
            codes.remove(mobile);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ seed data

    private void seed() {
        investArea.seed();
        payArea.seed();
        pageArea.seed();
        User demo = newUser("13800000001", "abc12345");
        demo.tradePassword = "123456";
        demo.realName = "张三";
        demo.idNumber = "110101199003077777";
        demo.cardNo = "6222021234567890123";
        demo.cardPhone = demo.mobile;
        demo.bankId = 1;
        demo.balance = new BigDecimal("50000");
        record(demo, "充值", new BigDecimal("50000"), "充值成功");
        User plain = newUser("13800000002", "abc12345");
        plain.balance = BigDecimal.ZERO;
    }

    // ------------------------------------------------------------------ public API for tests

    /** The last SMS code sent to a mobile that is still valid, or null. */
    public synchronized String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null || System.currentTimeMillis() - c.time > CODE_LIFETIME ? null : c.code;
    }

    /** Creates a user with a login password (and a trade password when not null); returns the userId. */
    public synchronized String createUser(String mobile, String loginPassword, String tradePassword) {
        User u = newUser(mobile, loginPassword);
        u.tradePassword = tradePassword;
        return u.userId;
    }

    /** Gives a user real-name data and a bank card. */
    public synchronized void bindCard(String userId, String realName, String idNumber, String cardNo, int bankId) {
        User u = users.get(userId);
        u.realName = realName;
        u.idNumber = idNumber;
        u.cardNo = cardNo;
        u.cardPhone = u.mobile;
        u.bankId = bankId;
    }

    public synchronized String userIdOf(String mobile) {
        User u = byMobile(mobile);
        return u == null ? null : u.userId;
    }

    public synchronized BigDecimal balance(String userId) {
        return users.get(userId).balance;
    }

    public synchronized void setBalance(String userId, String amount) {
        users.get(userId).balance = new BigDecimal(amount);
    }

    public synchronized BigDecimal welfare(String userId) {
        return users.get(userId).welfare;
    }

    public synchronized String loginPassword(String userId) {
        return users.get(userId).loginPassword;
    }

    public synchronized String tradePassword(String userId) {
        return users.get(userId).tradePassword;
    }

    public synchronized String realName(String userId) {
        return users.get(userId).realName;
    }

    public synchronized String cardNo(String userId) {
        return users.get(userId).cardNo;
    }

    public synchronized int signDays(String userId) {
        return users.get(userId).signDays;
    }

    /** Sets a user's streak of sign-in days, the last one today. */
    public synchronized void setSignDays(String userId, int days) {
        users.get(userId).signDays = days;
        users.get(userId).lastSignDay = day(new Date());
    }

    public synchronized int unreadCount(String userId) {
        return userArea.unread(users.get(userId));
    }

    /** The number of investments of a user. */
    public synchronized int investmentCount(String userId) {
        return users.get(userId).investments.size();
    }

    /** Lets every holding of a user reach its end now: principal and earnings come back (回款). */
    public synchronized void mature(String userId) {
        investArea.mature(users.get(userId));
    }

    /** Binds a user's session to a device, as a login on that device does. */
    public synchronized void bindDevice(String userId, String uId) {
        users.get(userId).boundUId = uId;
    }

    /** The amount left of a plan, by plan id. */
    public synchronized BigDecimal amountLeft(String planId) {
        return investArea.plan(planId).left;
    }

    /** Adds an open 速速赚 plan after the others and returns its id (removePlan takes it out again). */
    public synchronized String addPlan(String title, String apr, int period) {
        int id = 0;
        for (String planId : investArea.plans.keySet()) {
            id = Math.max(id, toInt(planId, 0));
        }
        return investArea.plan(String.valueOf(id + 1), title, "1", apr, period, "100", "0", "1000000").id;
    }

    public synchronized void removePlan(String planId) {
        investArea.plans.remove(planId);
    }

    /** The ids of the seeded plans, in order. */
    public synchronized List<String> planIds() {
        return investArea.planIds();
    }

    /** Records an investment of a user in a plan (its amount left goes down), as a finished purchase does. */
    public synchronized void invest(String userId, String planId, String amount) {
        investArea.invest(users.get(userId), investArea.plan(planId), new BigDecimal(amount), BigDecimal.ZERO, null, 1);
    }

    /** Unused tickets (red bags and coupons) of a user. */
    public synchronized int unusedTickets(String userId) {
        int n = 0;
        for (Ticket t : users.get(userId).tickets) {
            if ("0".equals(t.status) && !t.expired()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sets the latest version: a running version lower than it gets versionStatus 2 (optional
     * update) or 3 (forced); null means no update (status 1).
     */
    public synchronized void setLatestVersion(String version, boolean forced, String desc) {
        pageArea.latestVersion = version;
        pageArea.forced = forced;
        if (desc != null) {
            pageArea.versionDesc = desc;
        }
    }

    /** Sets the splash ad's display time in seconds and its link. */
    public synchronized void setSplashAd(int seconds, String linkUrl) {
        pageArea.adTime = seconds;
        pageArea.adLink = linkUrl;
    }

    /** Sends a message to a user; returns its id. */
    public synchronized int sendMessage(String userId, String title, String text) {
        return message(users.get(userId), title, text).id;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
