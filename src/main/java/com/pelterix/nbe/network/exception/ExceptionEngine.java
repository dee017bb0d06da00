/*
 * Converts any Throwable from a request into an ApiException with a numeric code and a user-facing
 * message. The checks run in a fixed order: Retrofit HTTP errors, ServerException, JSON and parse
 * errors, connect and unknown-host failures, socket timeouts and NullPointerException. Anything
 * else is reported as unknown.
 */
package com.pelterix.nbe.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {

    /**
     * http 1000 未知错误
     * http 1001 请求错误
     * http 1002 解析错误
     * http 1003 网络错误
     * http 1004 请求超时错误
     */
    private static final int UNKNOWN = 1000;
    /**
     * ServerException codes pass through unchanged, so an ApiException with code 1001 or 1002 may
     * come from here or from the server's login-expiry codes. Only the message tells them apart.
     */
    private static final int HTTP_ERROR = 1001;
    private static final int PARSE_ERROR = 1002;
    public static final int NETWORD_ERROR = 1003;
    private static final int TIMEOUT_ERROR = 1004;
    private static final int NULL = 999;

    //此处仅列举如下几种http错误码
    private static final int BAD_GATEWAY = 502;
    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 401;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int NOT_FOUND = 404;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int REQUEST_TIMEOUT = 408;

    private static final String PARSE_ERROR_MSG = "error";
    private static final String NETWORK_ERROR_MSG = "服务器正在开小差..";
    private static final String NULL_ERROR_MSG = "null";

    private static final String REQUEST_ERROR_MSG = "服务器正在开小差~";
    private static final String REQUEST_ERROR_NO_NETWORK = "当前网络不可用，请检查网络连接";
    private static final String UNKNOWN_ERROR_MSG = "unknown error";
    /**
     * 连接超时
     */
    private static final String TIMEOUT_ERROR_MSG = "服务器正在开小差...";
    private static final String NETWORK_ERROR_MSG1 =
            "There was a connection failure. \nPlease check your connect and  try again.";

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {             //Retrofit 请求错误
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, HTTP_ERROR);
            int code = httpException.code();
            // Every listed status falls through to default. Any HTTP status therefore gives code
            // HTTP_ERROR and the same message, and the actual status is not kept in the result.
            switch (code) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    httpException.code();
                    ex.setErrorMessage(REQUEST_ERROR_MSG);
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code and message are kept. For example, a ServerException with code
            // 1005 becomes an ApiException with code 1005.
            ex = new ApiException(resultException, resultException.code);
            ex.setErrorMessage(resultException.message);
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, PARSE_ERROR);   //解析错误
            ex.setErrorMessage(PARSE_ERROR_MSG);
            return ex;
        } else if (e instanceof ConnectException) {  //均视为网络错误
            ex = new ApiException(e, NETWORD_ERROR);
            ex.setErrorMessage(NETWORK_ERROR_MSG);
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, NETWORD_ERROR);
            ex.setErrorMessage(REQUEST_ERROR_NO_NETWORK);
            return ex;
        } else if (e instanceof SocketTimeoutException) {  //请求超时
            ex = new ApiException(e, TIMEOUT_ERROR);
            ex.setErrorMessage(TIMEOUT_ERROR_MSG);
            return ex;
        } else if (e instanceof NullPointerException) {
            e.printStackTrace();
            ex = new ApiException(e, NULL);
            ex.setErrorMessage(NULL_ERROR_MSG);
            return ex;
        } else {
            e.printStackTrace();
            ex = new ApiException(e, UNKNOWN);     //未知错误
            ex.setErrorMessage(UNKNOWN_ERROR_MSG);
            return ex;
        }
    }
}
