// Stand-in for the location SDK (com.baidu.location): no positioning service here. start() delivers one BDLocation
// to the registered listeners, on the main thread, from this machine's position setting: system properties
// "nbe.location.latitude", "nbe.location.longitude", "nbe.location.province", "nbe.location.city",
// "nbe.location.address". Without them the fix is 0/0 with no city (what the SDK answers when it can't locate).
// isStarted() follows start() and stop(); a stop() before delivery drops the fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // the options change nothing: the fix comes from the setting
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readSetting();
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation readSetting() {
        return new BDLocation(number(System.getProperty("nbe.location.latitude")),
                number(System.getProperty("nbe.location.longitude")),
                System.getProperty("nbe.location.province"),
                System.getProperty("nbe.location.city"),
                System.getProperty("nbe.location.address"));
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
