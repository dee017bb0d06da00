// Stand-in for Banner 1.4 (com.youth.banner): the indicator gravity constant the app passes.
package com.youth.banner;

public final class BannerConfig {
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
