// Stands in for the app's remote backend (api.example, app-api.example, server.example): a small
// in-memory server on 127.0.0.1 that the app's OkHttp reaches through the JVM proxy settings.
package example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    public volatile int versionCode = 1;
    public volatile String adTime = "30";
    /** A path answered with a refusal (code 0), as a server under maintenance would. */
    public volatile String refusedPath;
    /** When set, every connection is closed unanswered, as a server out of reach. */
    public volatile boolean down;

    private final HttpServer server;
    private final List<User> users = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private static class User {
        int id, team, ownerId;
        long coins;
        String openId, name = "", avatar = "", phone, code, pcode = "", token = "";
        LocalDate signed;
    }

    private static class Refusal extends RuntimeException {
        Refusal(String info) {
            super(info);
        }
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start() throws IOException {
        BackendServer b = new BackendServer();
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (down) {
                return;
            }
            String path = ex.getRequestURI().getPath();
            if (path.equals("/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("apk of version " + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = form(read(ex.getRequestBody()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", 1);
            out.put("info", "ok");
            int status = 200;
            try {
                synchronized (this) {
                    Object data = answer(path, form, out);
                    if (data == null) {
                        status = 404;
                        throw new Refusal("unknown path " + path);
                    }
                    out.put("data", data);
                }
            } catch (Refusal r) {
                out.clear();
                out.put("code", 0);
                out.put("info", r.getMessage());
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> f, Map<String, Object> out) {
        Map<String, Object> d = new LinkedHashMap<>();
        if (path.equals(refusedPath)) {
            throw new Refusal("服务维护中");
        }
        switch (path) {
            case "/api/tj/getAppConfig": {
                int code = versionCode;
                d.put("code", code);
                d.put("version", "1.0." + code);
                d.put("href", "http://api.example/app.apk");
                d.put("version_text", "版本 1.0." + code);
                return d;
            }
            case "/api/tj/wx_code": {
                String code = need(f, "code", "code为空");
                d.put("open_id", "wx_" + code);
                d.put("name", "微信用户" + code);
                d.put("avatar", "http://api.example/avatar/" + code + ".png");
                return d;
            }
            case "/api/tj/search_phone": {
                User u = byOpenId(f.get("openId"));
                d.put("is_phone", u != null && !u.phone.isEmpty() ? 1 : 0);
                return d;
            }
            case "/api/tj/updateName": {
                String phone = need(f, "phonenumber", "手机号不能为空");
                User u = null;
                for (User x : users) {
                    if (x.phone.equals(phone)) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = byOpenId(f.get("openId"));
                }
                if (u == null) {
                    u = new User();
                    u.id = users.size() + 1;
                    u.code = "R" + String.format("%05d", u.id);
                    users.add(u);
                }
                u.phone = phone;
                u.openId = f.get("openId");
                u.name = f.get("name");
                u.avatar = f.get("avatar");
                out.put("info", "保存成功");
                return d;
            }
            case "/api/tj/login": {
                User u = byOpenId(f.get("openId"));
                if (u == null || f.get("openId").isEmpty()) {
                    throw new Refusal("用户不存在，请重新登录");
                }
                if (!f.get("name").isEmpty()) {
                    u.name = f.get("name");
                }
                if (!f.get("avatar").isEmpty()) {
                    u.avatar = f.get("avatar");
                }
                u.token = f.get("token");
                d.put("id", u.id);
                d.put("tj_wx_open_id", u.openId);
                d.put("tap_name", u.name);
                d.put("avatar", u.avatar);
                d.put("phonenumber", u.phone);
                d.put("balance", String.valueOf(u.coins));
                d.put("recommend_code", u.code);
                d.put("precommend_code", u.pcode);
                d.put("recommend_code_link", "http://api.example/invite?code=" + u.code);
                d.put("level", 1);
                d.put("level_name", "青铜");
                d.put("active_value", "0");
                d.put("teamnumber", u.team);
                d.put("token", u.token);
                d.put("zfb_name", "");
                d.put("zfb_number", "");
                return d;
            }
            case "/api/tj/getbalance":
                d.put("totalBalance", String.valueOf(user(f).coins));
                return d;
            case "/api/tj/sign": {
                User u = user(f);
                if (LocalDate.now().equals(u.signed)) {
                    throw new Refusal("今日已签到");
                }
                u.signed = LocalDate.now();
                out.put("info", "签到成功");
                return d;
            }
            case "/api/cheat/check_user":
                user(f);
                need(f, "black_box", "设备校验未通过");
                return d;
            case "/api/tj/orderAdd": {
                User u = user(f);
                long coin;
                try {
                    coin = f.get("coin").isEmpty() ? 0 : (long) Math.floor(Double.parseDouble(f.get("coin")));
                } catch (NumberFormatException e) {
                    throw new Refusal("金币数值无效");
                }
                u.coins += Math.max(coin, 0);
                d.put("coin", String.valueOf(Math.max(coin, 0)));
                d.put("balance", String.valueOf(u.coins));
                return d;
            }
            case "/api/tj/withdrawal": {
                User u = user(f);
                long coin;
                try {
                    coin = Long.parseLong(f.get("coin").trim());
                } catch (NumberFormatException e) {
                    throw new Refusal("提现金额无效");
                }
                if (coin <= 0) {
                    throw new Refusal("提现金额无效");
                }
                if (coin > u.coins) {
                    throw new Refusal("余额不足");
                }
                u.coins -= coin;
                out.put("info", "提现成功");
                return d;
            }
            case "/api/tj/binding": {
                User u = user(f);
                User owner = null;
                for (User x : users) {
                    if (x.code.equalsIgnoreCase(f.get("code").trim())) {
                        owner = x;
                    }
                }
                if (owner == null) {
                    throw new Refusal("邀请码不存在");
                }
                if (owner == u) {
                    throw new Refusal("不能绑定自己的邀请码");
                }
                if (u.ownerId != 0) {
                    throw new Refusal("已绑定过邀请码");
                }
                u.ownerId = owner.id;
                u.pcode = owner.code;
                owner.team++;
                out.put("info", "绑定成功");
                return d;
            }
            case "/api/tj/getMyInitList": {
                User u = user(f);
                List<Map<String, Object>> list = new ArrayList<>();
                for (User x : users) {
                    if (x.ownerId == u.id) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("tap_name", x.name);
                        m.put("avatar", x.avatar);
                        m.put("phonenumber", x.phone);
                        m.put("balance", String.valueOf(x.coins));
                        m.put("teamnumber", x.team);
                        list.add(m);
                    }
                }
                return list;
            }
            case "/api/tj/getADTime":
                user(f);
                d.put("time", adTime);
                return d;
            default:
                return null;
        }
    }

    private User byOpenId(String openId) {
        for (User u : users) {
            if (u.openId.equals(openId)) {
                return u;
            }
        }
        return null;
    }

    private User user(Map<String, String> f) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(f.get("unionId").trim())) {
                return u;
            }
        }
        throw new Refusal("用户不存在");
    }

    private static String need(Map<String, String> f, String key, String refusal) {
        if (f.get(key).trim().isEmpty()) {
            throw new Refusal(refusal);
        }
        return f.get(key).trim();
    }

    /** Form fields; a missing field reads as "". */
    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } else if (!pair.isEmpty()) {
                f.put(URLDecoder.decode(pair, "UTF-8"), "");
            }
        }
        return f;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
