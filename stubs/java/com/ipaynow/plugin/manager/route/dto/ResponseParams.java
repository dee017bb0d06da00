// Stand-in for the payment plugin (com.ipaynow): the result of pay(): respCode "00" paid, "01" failed, "02" cancelled,
// "03" unknown (the stand-in never answers "00"), errorCode and respMsg say why.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
