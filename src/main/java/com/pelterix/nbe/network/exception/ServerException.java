/*
 * Unchecked carrier for a server error code and message, kept in public fields.
 */
package com.pelterix.nbe.network.exception;

/**
 * 服务器返回的业务错误 (code != 200)，由 ServerResponseFunc 抛出。
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(int code, String message) {
        // Passing message to super makes getMessage() return the same text as the public field.
        super(message);
        this.code = code;
        this.message = message;
    }
}
