/*
 * Checked exception that wraps a cause with a fixed numeric code, plus a user-facing message set
 * separately after construction.
 */
package com.pelterix.nbe.network.exception;

/**
 * 统一的请求异常：ExceptionEngine 由任意 Throwable 生成，带错误码和给用户看的提示语。
 */
public class ApiException extends Exception {
    private final int code;
    /**
     * Null until setErrorMessage is called; getMessage() still reports the wrapped cause, not this
     * text.
     */
    private String errorMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
