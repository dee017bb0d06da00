/*
 * Shows live-room details taken from intent extras: the room id, the viewer name, the live type
 * and an optional serialized Marquee. initView looks up the text views and fills them with
 * labelled values. The marquee text is shown only when it is non-empty. When the activity is
 * destroyed, an UpdateLiveStatusEvent is posted on the default EventBus so subscribers can refresh
 * the live status.
 */
package com.pelterix.nbe.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.UpdateLiveStatusEvent;
import com.pelterix.nbe.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间：登录直播 SDK 成功后打开（extras：live_id 直播id，username 观看者名字，live_type 直播类型 "0" 公开课，
 * marquee 跑马灯），显示直播间和跑马灯水印；离开时通知直播列表刷新直播状态
 */
public class LivePlayActivity extends BaseActivity {

    private TextView tvRoomStatus;
    private TextView tvMarquee;
    private TextView tvRoomName;
    private TextView tvRoomType;
    private TextView tvViewer;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_live_play, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        tvRoomStatus = findViewById(R.id.tv_live_room_status);
        tvMarquee = findViewById(R.id.tv_live_marquee);
        tvRoomName = findViewById(R.id.tv_live_room_name);
        tvRoomType = findViewById(R.id.tv_live_room_type);
        tvViewer = findViewById(R.id.tv_live_viewer);
        findViewById(R.id.iv_live_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String liveId = intent.getStringExtra("live_id");
        String userName = intent.getStringExtra("username");
        String liveType = intent.getStringExtra("live_type");
        // getSerializableExtra returns null when the extra is absent, and the cast keeps it null;
        // the marquee branch below handles that.
        Marquee marquee = (Marquee) intent.getSerializableExtra("marquee");
        LogUtil.d(TAG, "live_id " + liveId + " , username " + userName + " , live_type " + liveType);

        tvRoomStatus.setText("正在直播");
        // A null id shows only the label prefix.
        tvRoomName.setText("直播间：" + (liveId == null ? "" : liveId));
        // 直播类型 : 0 公开直播
        tvRoomType.setText("0".equals(liveType) ? "直播属性：公开直播课" : "直播属性：付费直播课");
        tvViewer.setText("观看者：" + (TextUtils.isEmpty(userName) ? "" : userName));
        if (marquee != null && !TextUtils.isEmpty(marquee.getText())) {
            tvMarquee.setVisibility(View.VISIBLE);
            tvMarquee.setText(marquee.getText());
            // A TextView scrolls its marquee only while selected, and only if the layout gives it
            // marquee ellipsizing.
            tvMarquee.setSelected(true);   // 跑马灯滚动
        } else {
            tvMarquee.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开直播间，刷新首页和直播列表的直播状态
        EventBus.getDefault().post(new UpdateLiveStatusEvent(true));
    }
}
