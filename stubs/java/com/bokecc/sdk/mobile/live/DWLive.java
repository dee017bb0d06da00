// Stand-in for the live-room SDK (com.bokecc): DWLive logs a viewer into a live room. No live cloud is reachable
// here, so startLogin() answers from the given LoginInfo alone: once, on a background thread (as the SDK does),
// onException when the room id or the user id is empty, else onLogin with a Viewer whose marquee is the viewer's name.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public synchronized void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    /** Answers the params set last; each call answers once. */
    public synchronized void startLogin() {
        final DWLiveLoginListener l = listener;
        final LoginInfo info = loginInfo;
        if (l == null || info == null) {
            throw new IllegalStateException("setDWLiveLoginParams must be called before startLogin");
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(info.getRoomId())) {
                    l.onException(new DWLiveException("直播间ID为空"));
                } else if (isEmpty(info.getUserId())) {
                    l.onException(new DWLiveException("用户ID为空"));
                } else {
                    String name = isEmpty(info.getViewerName()) ? info.getUserId() : info.getViewerName();
                    l.onLogin(new TemplateInfo(), new Viewer(name), new RoomInfo(), new PublishInfo());
                }
            }
        }, "DWLive-login");
        t.setDaemon(true);
        t.start();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
