/*
 * Maps the JSON envelope onto the RxResult accessors: msg and data are passed through, and every
 * status answer is derived from code alone.
 */
package com.pelterix.nbe.bean;

import com.pelterix.nbe.network.bean.RxResult;

/**
 * 服务器返回的统一信封 {"code": int, "msg": String, "data": T}；code 200 为成功，
 * 1001 token 无效、1002 被挤下线 (ServerResponseFunc 转为重新登录)。
 */
public class ZxResponse<T> extends RxResult<T> {
    public static final int SUCCESS = 200;
    public static final int TOKEN_INVALID = 1001;
    public static final int PUSH_DOWN = 1002;

    private int code;
    private String msg;
    private T data;

    @Override
    public boolean isRxTokenValid() {
        // Any code other than 1001 counts as a valid token, including errors and a missing code,
        // which reads as 0.
        return code != TOKEN_INVALID;
    }

    @Override
    public boolean isRxPushDown() {
        return code == PUSH_DOWN;
    }

    @Override
    public int getRxErrorCode() {
        return code;
    }

    @Override
    public String getRxDescription() {
        return msg;
    }

    @Override
    public T getRxData() {
        return data;
    }

    @Override
    public boolean isRxSuccess() {
        // Needs exactly 200 and ignores data, so a 200 response with null data still counts as
        // success.
        return code == SUCCESS;
    }
}
