// Stand-in for the live-room SDK (com.bokecc): the logged-in viewer, carrying the marquee (watermark) to show.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final Marquee marquee;

    public Viewer(String name) {
        this.marquee = new Marquee(name);
    }

    public Marquee getMarquee() {
        return marquee;
    }
}
