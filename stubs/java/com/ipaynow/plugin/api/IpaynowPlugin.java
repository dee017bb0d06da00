// Stand-in for the payment plugin (com.ipaynow): a billing stand-in. No payment channel is reachable here, so pay()
// never pays: it answers once, on the main thread after pay() returns, respCode "01" (failed) through the
// ReceivePayResult receiver. getDefaultLoading() gives a working dialog; the other calls have no effect.
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();

    private Activity activity;
    private ReceivePayResult receiver;

    private IpaynowPlugin() {
    }

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    public IpaynowPlugin init(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void unCkeckEnvironment() {
    }

    /** A new loading dialog on the Activity given to init(). */
    public IpaynowLoading getDefaultLoading() {
        if (activity == null) {
            throw new IllegalStateException("init(Activity) must be called first");
        }
        return new IpaynowLoading(activity);
    }

    public IpaynowPlugin setCustomLoading(IpaynowLoading loading) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String signedOrder) {
        final ReceivePayResult r = receiver;
        if (r == null) {
            return;
        }
        final ResponseParams result = new ResponseParams();
        result.respCode = "01";
        if (signedOrder == null || signedOrder.isEmpty()) {
            result.errorCode = "PE001";
            result.respMsg = "订单签名为空";
        } else {
            result.errorCode = "PE002";
            result.respMsg = "无可用的支付渠道";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                r.onIpaynowTransResult(result);
            }
        });
    }

    public void onActivityDestroy() {
    }
}
