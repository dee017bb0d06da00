package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络工具
 */
public class NetUtils {

    /**
     * 本机对外 IP (used as the viewer name of the public live room): the index-th IPv4 address of the
     * device's network interfaces, loopback last; "127.0.0.1" when there is none. No request is made
     * (this runs on the main thread).
     */
    public static String getOutNetIP(Context context, int index) {
        List<String> ips = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        ips.add(address.getHostAddress());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        ips.add("127.0.0.1");
        return ips.get(Math.max(0, Math.min(index, ips.size() - 1)));
    }
}
