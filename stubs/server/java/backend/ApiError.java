package backend;

/**
 * A business error of the backend stand-in: answered as {"code": code, "msg": msg} (HTTP 200).
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
