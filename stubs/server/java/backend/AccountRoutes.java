// Backend stand-in (stubs/server, stands in for the app's server): account routes (login, SMS and captcha codes, register, reset, agreements, account deletion).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Account area of the backend stand-in: password / SMS login, register, reset password, image
 * captcha + SMS codes (the code is written to the log instead of an SMS gateway and kept in
 * Users.smsCodes), student agreements (Users.User.agreements) and their signing, delete account and
 * the IM credentials. Demo users and products come from seed/account.json.
 */
public final class AccountRoutes {

    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();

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
        b.getRoute("agreement", this::agreementPage);
    }

    // ---------------------------------------------------------------- state helpers

    /** Gives the user a (pending) agreement for a product, e.g. after a paid order. */
    public static void addAgreement(Users.User u, int productId) {
        for (Users.Agreement a : u.agreements) {
            if (a.productId == productId) {
                return;
            }
        }
        u.agreements.add(new Users.Agreement(productId));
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
        Users.SmsCode s = b.users.smsCodes.get(phone);
        if (s == null) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (System.currentTimeMillis() > s.expiresAt) {
            b.users.smsCodes.remove(phone);
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        if (!s.code.equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        b.users.smsCodes.remove(phone);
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
        b.users.smsCodes.put(phone, new Users.SmsCode(code, System.currentTimeMillis() + b.users.smsCodeTtlMillis));
        b.log("sms " + phone + " code " + code);
        return "发送成功";
    }

    // ---------------------------------------------------------------- agreements

    private JsonObject agreementItem(Call c, Users.Agreement a) {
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
        for (Users.Agreement a : u.agreements) {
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
        for (Users.Agreement a : u.agreements) {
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
        for (Users.Agreement a : u.agreements) {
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
}
