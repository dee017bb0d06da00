/*
 * Unchecked exception that can carry a token value. The no-argument constructor leaves the token
 * null, so getmInvalidToken returns null.
 */
package com.pelterix.nbe.network.exception;

public class TokenInvalidException extends RuntimeException {
    private String mInvalidToken;

    public TokenInvalidException() {
    }

    public TokenInvalidException(String invalidToken) {
        mInvalidToken = invalidToken;
    }

    public String getmInvalidToken() {
        return mInvalidToken;
    }
}
