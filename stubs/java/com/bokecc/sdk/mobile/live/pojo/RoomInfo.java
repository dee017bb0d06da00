// Stand-in for the live-room SDK (com.bokecc): RoomInfo is handed to DWLiveLoginListener.onLogin; the app reads nothing
// from it, so it carries nothing.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
