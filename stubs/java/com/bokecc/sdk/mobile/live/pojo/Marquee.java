// Stand-in for the live-room SDK (com.bokecc): the marquee (scrolling watermark) of a viewer; Serializable, as the
// app passes it to the player screen in an Intent extra.
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

public class Marquee implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String text;

    public Marquee(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
