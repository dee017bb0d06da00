/*
 * Carries a single token string, read-only and null until populated.
 */
package com.pelterix.nbe.bean;

public class LoginResult {
    private String token;

    public String getToken() {
        return token;
    }
}
