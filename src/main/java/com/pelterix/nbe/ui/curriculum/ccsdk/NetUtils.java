package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播 SDK 用的网络工具：本机对外的 IP 地址（直播间的观看者名字）
 */
public class NetUtils {

    /**
     * 本机网卡上的 IPv4 地址（不含回环地址），按网卡顺序；index 超出范围时取第一个，一个都没有时返回 "127.0.0.1"
     */
    public static String getOutNetIP(Context context, int index) {
        List<String> ips = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        ips.add(address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ips.isEmpty()) {
            return "127.0.0.1";
        }
        return index >= 0 && index < ips.size() ? ips.get(index) : ips.get(0);
    }
}
