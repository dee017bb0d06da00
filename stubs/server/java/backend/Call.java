// Backend stand-in (stubs/server, stands in for the app's server): one request.
package backend;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

/**
 * One request to the backend stand-in: the JSON body (or multipart fields), the query string of a
 * GET route, the uploaded file and the caller's token.
 */
public final class Call {
    private final Backend backend;
    private final Headers headers;
    private final JsonObject body;
    private final Map<String, String> query;
    byte[] fileBytes;
    String fileName;
    String fileType;

    Call(Backend backend, Headers headers, JsonObject body, Map<String, String> query) {
        this.backend = backend;
        this.headers = headers;
        this.body = body;
        this.query = query;
    }

    public Backend backend() {
        return backend;
    }

    public JsonObject body() {
        return body;
    }

    /** A body value as text (numbers as their JSON text), or null when absent/null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A body value as int; numbers and numeric strings are accepted, anything else is an error. */
    public int num(String key) throws ApiError {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            throw new ApiError(400, "缺少参数" + key);
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误" + key);
        }
    }

    /** num(key), or def when the key is absent. */
    public int num(String key, int def) throws ApiError {
        return str(key) == null ? def : num(key);
    }

    /** A query parameter of a GET route (URL-decoded), or null. */
    public String query(String key) {
        return query.get(key);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The raw X-App-Token header, or null. */
    public String token() {
        String t = headers.getFirst("X-App-Token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The logged-in user; 1002 for a token that a later login replaced, 1001 for none/unknown. */
    public Users.User user() throws ApiError {
        Users.User u = userOrNull();
        if (u != null) {
            return u;
        }
        if (backend.users.isPushedDown(token())) {
            throw new ApiError(1002, "账号已在其他设备登录");
        }
        throw new ApiError(1001, "登录失效，请重新登录！");
    }

    public Users.User userOrNull() {
        return backend.users.byToken(token());
    }

    /** The uploaded file of a multipart request, or null. */
    public byte[] fileBytes() {
        return fileBytes;
    }

    public String fileName() {
        return fileName;
    }

    public String fileType() {
        return fileType;
    }
}
