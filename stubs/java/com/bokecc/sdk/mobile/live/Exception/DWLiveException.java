// Stand-in for the live-room SDK (com.bokecc): the error a failed live login reports (message = reason).
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
