/*
 * Passes successful RxResult values through unchanged and turns failures into ServerException.
 * Codes 1001 and 1002 first call LoginStatusUtils.reLogin and then carry a fixed re-login message,
 * while any other code carries the result's own description.
 */
package com.pelterix.nbe.network;

import com.pelterix.nbe.network.bean.RxResult;
import com.pelterix.nbe.network.exception.ServerException;
import com.pelterix.nbe.ui.login.LoginStatusUtils;

import io.reactivex.functions.Function;

public class ServerResponseFunc<T, A extends RxResult<T>> implements Function<A, A> {

    @Override
    public A apply(A baseModel) throws Exception {
        if (!baseModel.isRxSuccess()) {
            if (baseModel.getRxErrorCode() == 1001 || baseModel.getRxErrorCode() == 1002) {
                LoginStatusUtils.reLogin();
                throw new ServerException(baseModel.getRxErrorCode(), "登录失效，请重新登录！");
            } else {
                throw new ServerException(baseModel.getRxErrorCode(), baseModel.getRxDescription());
            }

        }
        return baseModel;
    }

    public ServerResponseFunc() {
    }
}
