package com.pelterix.nbe.bean;

public class LoginResult extends ZxResponse<LoginResult> {
    private String token;

    public String getToken() {
        return token;
    }
}
