package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Account area of the backend stand-in: password / SMS login, register, reset password, image
 * captcha + SMS codes (the code is written to the log instead of an SMS gateway and kept in
 * {@link #smsCodes}), student agreements and their signing, delete account, IM credentials and the
 * app version check. Demo users, products and the latest version come from seed/account.json.
 */
public final class AccountRoutes {

    /** An SMS code issued for a phone; one code serves login, register and reset. */
    public static final class SmsCode {
        public final String code;
        public final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** A user's student agreement for a purchased product. */
    public static final class Agreement {
        public final int productId;
        public boolean signed;
        /** path of the uploaded signature image */
        public String sign;
        public long signTime;

        Agreement(int productId) {
            this.productId = productId;
        }
    }

    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    /** last SMS code per phone */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** agreements per user id */
    public final Map<Integer, List<Agreement>> agreements = new HashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    /** the latest release {version, force, url, comment}; url relative to /files/ */
    public JsonObject appVersion;
    /** lifetime of an SMS code */
    public long codeTtlMillis = 5 * 60 * 1000L;

    AccountRoutes(Backend b) {
        this.b = b;
        JsonObject seed = b.seed("account");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("productId").getAsInt(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Users.User u = b.users.add(o.get("phone").getAsString(), o.get("password").getAsString());
            for (JsonElement id : o.getAsJsonArray("agreements")) {
                addAgreement(u, id.getAsInt());
            }
        }
        JsonObject v = seed.getAsJsonObject("appVersion");
        publishVersion(v.get("version").getAsString(), v.get("force").getAsString(), v.get("apk").getAsString(),
                v.get("comment").getAsString());

        b.route("login", this::login);
        b.route("quickLogin", this::quickLogin);
        b.route("registerLogin", this::registerLogin);
        b.route("forgetPassword", this::forgetPassword);
        b.route("getCode", this::getCode);
        b.route("getNumberVerifyCode", c -> b.newCaptcha());
        b.route("getAgreementCheck", this::agreementCheck);
        b.route("getAgreementList", this::agreementList);
        b.route("signAgreement", this::signAgreement);
        b.route("doUnRegister", this::unRegister);
        b.route("getMiMcInfo", this::miMcInfo);
        b.route("checkAppVersion", this::checkAppVersion);
        b.getRoute("v1/captcha", this::captchaImage);
        b.getRoute("agreement", this::agreementPage);
    }

    // ---------------------------------------------------------------- state helpers

    /** Gives the user a (pending) agreement for a product, e.g. after a paid order. */
    public void addAgreement(Users.User u, int productId) {
        List<Agreement> list = agreements.computeIfAbsent(u.id, k -> new ArrayList<>());
        for (Agreement a : list) {
            if (a.productId == productId) {
                return;
            }
        }
        list.add(new Agreement(productId));
    }

    public List<Agreement> agreementsOf(Users.User u) {
        return agreements.getOrDefault(u.id, new ArrayList<>());
    }

    /**
     * Publishes a release; its APK (a generated file) is served at /files/&lt;apk&gt;.
     * force "0" = forced update.
     */
    public void publishVersion(String version, String force, String apk, String comment) {
        appVersion = new JsonObject();
        appVersion.addProperty("version", version);
        appVersion.addProperty("force", force);
        appVersion.addProperty("url", apk);
        appVersion.addProperty("comment", comment);
        if (apk.endsWith(".apk") && !b.files.containsKey(apk)) {
            // 64 KiB of deterministic bytes standing in for the package
            byte[] bytes = new byte[64 * 1024];
            byte[] name = (version + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = name[i % name.length];
            }
            b.files.put(apk, bytes);
        }
    }

    // ---------------------------------------------------------------- login / register

    private static String phone(Call c, String key) throws ApiError {
        String p = c.str(key);
        if (p == null || !p.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        return p;
    }

    private static void checkPassword(String pwd) throws ApiError {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20) {
            throw new ApiError(400, "密码为字母、数字、6-20位字符");
        }
    }

    /** Checks and consumes the SMS code of a phone. */
    private void useCode(String phone, String code) throws ApiError {
        SmsCode s = smsCodes.get(phone);
        if (s == null) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (System.currentTimeMillis() > s.expiresAt) {
            smsCodes.remove(phone);
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        if (!s.code.equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Flat login data: the app re-parses it from a map's toString(). */
    private Map<String, Object> loginData(Users.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", b.users.issueToken(u));
        m.put("id", u.id);
        return m;
    }

    private Object login(Call c) throws ApiError {
        String phone = phone(c, "username");
        Users.User u = b.users.byPhone(phone);
        if (u == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        if (u.password == null || !u.password.equals(c.str("password"))) {
            throw new ApiError(400, "账号或密码错误");
        }
        return loginData(u);
    }

    private Object quickLogin(Call c) throws ApiError {
        String phone = phone(c, "username");
        useCode(phone, c.str("smsCode"));
        Users.User u = b.users.byPhone(phone);
        if (u == null) {
            // SMS login of an unknown phone creates the account (no password until reset)
            u = b.users.add(phone, null);
        }
        return loginData(u);
    }

    private Object registerLogin(Call c) throws ApiError {
        String phone = phone(c, "userName");
        if (b.users.byPhone(phone) != null) {
            throw new ApiError(400, "该手机号已注册，请直接登录");
        }
        String pwd = c.str("password");
        checkPassword(pwd);
        useCode(phone, c.str("smsCode"));
        Users.User u = b.users.add(phone, pwd);
        u.projectId = c.num("projectId", 0);
        String channel = c.str("funtalkUrl");
        if (channel != null) {
            u.profile.addProperty("channel", channel);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        return m;
    }

    private Object forgetPassword(Call c) throws ApiError {
        String phone = phone(c, "userName");
        Users.User u = b.users.byPhone(phone);
        if (u == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        String pwd = c.str("newPassword");
        checkPassword(pwd);
        useCode(phone, c.str("smsCode"));
        u.password = pwd;
        // the old sessions end with the old password
        b.users.revoke(u);
        return "修改成功";
    }

    /** Checks the image captcha (once) and issues a 4-digit SMS code, written to the log. */
    private Object getCode(Call c) throws ApiError {
        String phone = phone(c, "username");
        String id = c.str("code");
        String expected = id == null ? null : b.captchas.remove(id);
        if (expected == null) {
            throw new ApiError(400, "图形验证码已失效，请刷新");
        }
        String typed = c.str("captcha");
        if (typed == null || !expected.equalsIgnoreCase(typed.trim())) {
            throw new ApiError(400, "图形验证码错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + codeTtlMillis));
        b.log("sms " + phone + " code " + code);
        return "发送成功";
    }

    // ---------------------------------------------------------------- agreements

    private JsonObject agreementItem(Call c, Agreement a) {
        JsonObject p = products.get(a.productId);
        JsonObject o = new JsonObject();
        o.addProperty("productId", a.productId);
        o.addProperty("productName", p == null ? "" : p.get("productName").getAsString());
        o.addProperty("projectName", p == null ? "" : p.get("projectName").getAsString());
        String host = c.header("Host");
        o.addProperty("contentForApp", "http://" + (host == null ? "127.0.0.1:8686" : host) + "/agreement?productId=" + a.productId);
        return o;
    }

    private Object agreementCheck(Call c) throws ApiError {
        Users.User u = c.user();
        List<JsonObject> pending = new ArrayList<>();
        for (Agreement a : agreementsOf(u)) {
            if (!a.signed) {
                pending.add(agreementItem(c, a));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signed", pending.isEmpty());
        m.put("productAgreementList", pending);
        return m;
    }

    private Object agreementList(Call c) throws ApiError {
        Users.User u = c.user();
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 20));
        List<JsonObject> signed = new ArrayList<>();
        for (Agreement a : agreementsOf(u)) {
            if (a.signed) {
                signed.add(agreementItem(c, a));
            }
        }
        int from = Math.min(signed.size(), (page - 1) * limit);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", signed.size());
        m.put("items", signed.subList(from, Math.min(signed.size(), from + limit)));
        return m;
    }

    /** {productId, sign: path of the uploaded signature image} */
    private Object signAgreement(Call c) throws ApiError {
        Users.User u = c.user();
        int productId = c.num("productId");
        String sign = c.str("sign");
        if (sign == null || b.file(sign) == null) {
            throw new ApiError(400, "请先上传签名");
        }
        for (Agreement a : agreementsOf(u)) {
            if (a.productId == productId) {
                if (a.signed) {
                    throw new ApiError(400, "该协议已签署");
                }
                a.signed = true;
                a.sign = sign;
                a.signTime = System.currentTimeMillis();
                return "签署成功";
            }
        }
        throw new ApiError(400, "协议不存在");
    }

    /** The agreement page (HTML); its button calls the app's js bridge window.android.onClick(). */
    private Backend.Served agreementPage(Call c) throws ApiError {
        JsonObject p;
        try {
            p = products.get(Integer.parseInt(String.valueOf(c.query("productId"))));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null) {
            return null;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>学员协议</title></head><body>"
                + "<h3>" + p.get("productName").getAsString() + " 学员协议</h3>"
                + "<p>项目：" + p.get("projectName").getAsString() + "</p>"
                + "<p>学员购买本课程后，须阅读并签署本协议。</p>"
                + "<button onclick=\"window.android &amp;&amp; window.android.onClick()\">签署协议</button>"
                + "</body></html>";
        return new Backend.Served(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---------------------------------------------------------------- account / shell

    private Object unRegister(Call c) throws ApiError {
        Users.User u = c.user();
        agreements.remove(u.id);
        b.users.remove(u);
        b.log("account " + u.phone + " deleted");
        return "注销成功";
    }

    private Object miMcInfo(Call c) throws ApiError {
        Users.User u = c.user();
        JsonObject mi = b.seed("account").getAsJsonObject("miMc");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appId", mi.get("appId").getAsString());
        m.put("appKey", mi.get("appKey").getAsString());
        m.put("appSecret", mi.get("appSecret").getAsString());
        m.put("appAccount", "nbe_" + u.id);
        m.put("token", Integer.toHexString(u.token.hashCode()) + Integer.toHexString(u.id));
        return m;
    }

    private Object checkAppVersion(Call c) {
        return appVersion;
    }

    // ---------------------------------------------------------------- captcha image

    /** 3x5 digit glyphs, one row per string */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private Backend.Served captchaImage(Call c) throws ApiError {
        String text = b.captchas.get(String.valueOf(c.query("code")));
        if (text == null) {
            return null;
        }
        int scale = 6;
        BufferedImage img = new BufferedImage(text.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xF4F4F4);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String g = DIGITS[text.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (g.charAt(k) == '1') {
                    int x0 = scale + i * 4 * scale + (k % 3) * scale;
                    int y0 = scale + (k / 3) * scale;
                    for (int x = x0; x < x0 + scale; x++) {
                        for (int y = y0; y < y0 + scale; y++) {
                            img.setRGB(x, y, 0x197BFF);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return null;
        }
        return new Backend.Served(out.toByteArray(), "image/png");
    }
}
