// Stand-in for the payment plugin (com.ipaynow): receives the result of IpaynowPlugin.pay().
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams responseParams);
}
