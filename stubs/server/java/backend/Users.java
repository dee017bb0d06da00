// Backend stand-in (stubs/server, stands in for the app's server): the user store.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

/**
 * The backend stand-in's accounts: users by phone, one live token per user. A token replaced by a
 * newer login answers 1002 (pushed down); an unknown or revoked token answers 1001.
 */
public final class Users {

    public static final class User {
        public final int id;
        public String phone;
        public String password;
        public String token;
        public String userName;
        public String avatar = "";
        public int projectId;
        public final long createTime = System.currentTimeMillis();
        /** further profile fields an area keeps for the user */
        public final JsonObject profile = new JsonObject();
        /** student agreements of the user's purchased products (account area) */
        public final List<Agreement> agreements = new ArrayList<>();

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.userName = phone;
        }
    }

    /** A student agreement for a purchased product; signed with an uploaded signature image. */
    public static final class Agreement {
        public final int productId;
        public boolean signed;
        /** path of the uploaded signature image */
        public String sign;
        public long signTime;

        public Agreement(int productId) {
            this.productId = productId;
        }
    }

    /** An SMS code issued for a phone (one code serves login, register and reset). */
    public static final class SmsCode {
        public final String code;
        public final long expiresAt;

        public SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** the last SMS code per phone (written to the log in place of an SMS gateway) */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** lifetime of an SMS code */
    public long smsCodeTtlMillis = 5 * 60 * 1000L;

    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new LinkedHashMap<>();
    private final Set<String> pushedDown = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    /** Adds a user; the phone must not be registered yet. */
    public synchronized User add(String phone, String password) {
        if (phone == null || byPhone.containsKey(phone)) {
            throw new IllegalArgumentException("phone already registered: " + phone);
        }
        User u = new User(nextId++, phone, password);
        byPhone.put(phone, u);
        return u;
    }

    public synchronized User byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    public synchronized User byId(int id) {
        for (User u : byPhone.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The user of a live token, or null. */
    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** True for a token that a later login of the same user replaced. */
    public synchronized boolean isPushedDown(String token) {
        return token != null && pushedDown.contains(token);
    }

    /**
     * Issues a new token (hex, no punctuation: the app re-parses login data leniently); the user's
     * previous token becomes "pushed down".
     */
    public synchronized String issueToken(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
            pushedDown.add(u.token);
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        u.token = sb.toString();
        byToken.put(u.token, u);
        return u.token;
    }

    /**
     * A token for phone/password: registers the phone first if unknown (tests and seeding log in
     * this way; the app's own login routes belong to the account area).
     */
    public synchronized String loginToken(String phone, String password) {
        User u = byPhone(phone);
        if (u == null) {
            u = add(phone, password);
        } else if (!u.password.equals(password)) {
            throw new IllegalArgumentException("wrong password for " + phone);
        }
        return issueToken(u);
    }

    /** Logs the user out everywhere: the token then answers 1001. */
    public synchronized void revoke(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
            u.token = null;
        }
    }

    /** Deletes the account (and its token). */
    public synchronized void remove(User u) {
        revoke(u);
        byPhone.remove(u.phone);
    }

    public synchronized Collection<User> all() {
        List<User> l = new ArrayList<>(byPhone.values());
        return l;
    }
}
