/*
 * Binds the home page's live broadcast rows. convert turns each item's stage code into two status
 * labels with matching colours, then fills the name, start time, intro and open or paid type, and
 * sets a row click. A click leads anywhere only for stage "1" with a non-empty live user id and
 * room id. In that case loginLiveRoom shows the shared login popup, registers a login listener
 * with the DWLive singleton and starts the login. Both listener callbacks close the popup through
 * dismissPopupWindow, and a successful login opens LivePlayActivity. The context is cast to
 * BaseActivity, so the adapter can only be used inside one, and that activity's content view
 * anchors the popup.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.HomeSubejctDataBean;
import com.pelterix.nbe.ui.curriculum.ccsdk.NetUtils;
import com.pelterix.nbe.ui.live.activity.LivePlayActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CustomImageSpan;
import com.pelterix.nbe.widget.LoginPopupWindow;

import java.util.List;

/**
 *
 * 直播列表
 */
public class HomePublicLiveAdapter extends BaseQuickAdapter<HomeSubejctDataBean.LiveListBean, BaseViewHolder> {

    /**
     * Content view of the hosting activity, used as the anchor when the login popup is shown.
     */
    private final View mRoot;
    //登录提示弹框
    private final LoginPopupWindow loginPopupWindow;

    /**
     * The context must be a BaseActivity because the root lookup below casts it.
     */
    public HomePublicLiveAdapter(Context context, List<HomeSubejctDataBean.LiveListBean> liveListBeans) {
        super(R.layout.item_home_public_live, liveListBeans);
        //初始化弹框
        loginPopupWindow = new LoginPopupWindow(context);

        //初始化 根布局
        mRoot = ((BaseActivity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        mRoot.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The listener removes itself on its first focus change, so it runs at most once.
                mRoot.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeSubejctDataBean.LiveListBean bean) {

        // A null item returns at once, leaving the recycled row's views as the previous item set
        // them.
        if (bean == null) {
            return;
        }

        final String liveStatus = bean.getStage();

        TextView tvLiveStatusTop = helper.getView(R.id.tv_live_status_top);
        TextView tvLiveState = helper.getView(R.id.tv_live_state);

        // Stage codes are "1" live, "0" not started and "2" ended. Any other value changes neither
        // label, so a recycled row keeps the texts and colours from whatever item it showed
        // before.
        if ("1".equals(liveStatus)) {
            //正在直播
            tvLiveStatusTop.setText("直播中");
            tvLiveStatusTop.setBackgroundResource(R.drawable.shape_e0b065_corner_four);
            tvLiveState.setText("正在直播");
            tvLiveState.setBackgroundResource(R.drawable.shape_fill_e0b65_25_bg);
            tvLiveState.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if ("0".equals(liveStatus)) {
            //还没开始
            tvLiveStatusTop.setText("即将开始");
            tvLiveStatusTop.setBackgroundResource(R.drawable.shape_e0b065_corner_four);
            tvLiveState.setText("待直播");
            tvLiveState.setBackgroundResource(R.drawable.shape_edge_e0b65_25_bg);
            tvLiveState.setTextColor(mContext.getResources().getColor(R.color.tv_color_33));
        } else if ("2".equals(liveStatus)) {
            //已经结束
            tvLiveStatusTop.setText("直播结束");
            tvLiveStatusTop.setBackgroundResource(R.drawable.shape_666666_bg);
            tvLiveState.setText("直播结束");
            tvLiveState.setBackgroundResource(R.drawable.shape_edge_999999_25_bg);
            tvLiveState.setTextColor(mContext.getResources().getColor(R.color.tv_color_99));
        }


        // The listener captures this bind's stage and item, and it is replaced each time the row
        // is rebound.
        helper.getView(R.id.ll_itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //正在直播状态才可以进入直播间
                if ("1".equals(liveStatus)) {
                    String liveUserId = bean.getLiveUserId();
                    String roomId = bean.getRoomId();

                    // Both ids go into the SDK login info. If either is null or empty, a toast is
                    // shown and no login starts.
                    if (TextUtils.isEmpty(liveUserId) || TextUtils.isEmpty(roomId)) {
                        ToastUtil.showToast(mContext, "直播异常");
                        return;
                    }

                    //禁止快速点击
                    if (!((BaseActivity) mContext).isFastDoubleClick()) {
                        loginLiveRoom(bean.getId(), liveUserId, bean.getUserName(), roomId, bean.getType());
                    }
                } else if ("0".equals(liveStatus)) {
                    ToastUtil.showToast(mContext, "直播未开始，请耐心等待...");
                } else if ("2".equals(liveStatus)) {
                    ToastUtil.showToast(mContext, "直播已结束");
                }
            }
        });


        TextView tvLiveInfo = helper.getView(R.id.tv_live_info);
        try {
            // If building the spanned intro throws, the catch shows plain text with the same
            // prefix and reports the exception to Bugly. A null comment then appears as the prefix
            // followed by "null".
            setLiveInfo(tvLiveInfo, bean.getComment());
        } catch (Exception e) {
            e.printStackTrace();
            MyStrUtils.setNotNullText(tvLiveInfo, "直播简介：" + bean.getComment());

            // 上传自定义错误日志
            CrashReport.postCatchedException(e);
        }

        //直播名称
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_live_name), bean.getName());

        //直播时间
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_live_time),
                DateUtils.formatDate(bean.getStartTime(), "MM月dd日 HH:mm")
        );

        //直播属性,直播类型 : 0 公开直播
        TextView tvLiveType = helper.getView(R.id.tv_live_type);

        // Only type "0" is labelled open; every other value, null included, is labelled paid.
        if ("0".equals(bean.getType())) {
            tvLiveType.setText("直播属性：公开直播课");
        } else {
            tvLiveType.setText("直播属性：付费直播课");
        }
    }


    /**
     * 设置直播简介内容
     */
    private void setLiveInfo(TextView mTv, String liveInfo) {
        if (mTv == null)
            return;

        // The text is the first character, two spaces, the intro prefix and then the intro or 无.
        StringBuilder sb = new StringBuilder();

        // The span set below covers index 0 to 1, so this character is drawn as the intro icon
        // instead of as text.
        sb.append("测");
        sb.append("  ");
        sb.append("直播简介：");

        // A null or empty intro shows 无 ("none") after the prefix.
        if (liveInfo != null && liveInfo.length() > 0) {
            sb.append(liveInfo);
        } else {
            sb.append("无");
        }
        SpannableString mSpStr = new SpannableString(sb.toString());

        // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the icon span and text after
        // index 1 does not.
        mSpStr.setSpan(new CustomImageSpan(mContext, R.mipmap.live_info_icon, 2), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv.setText(mSpStr);
    }


    /**
     * 登录直播间
     */
    private void loginLiveRoom(final int id, String liveUserId, String userName, final String roomId, final String liveType) {
        // 实例化自定义信息
        LoginInfo loginInfo = new LoginInfo();

        // 直播间编号（roomId）
        loginInfo.setRoomId(roomId);
        // 用户 id（userId）
        loginInfo.setUserId(liveUserId);
        // 用户昵称（userName）
        loginInfo.setViewerName(userName);
        // 用户验证码（viewerToken）
        loginInfo.setViewerToken("000000");

        // 调用SDK的登录方法，此监听主要是用于用户是否登录成功的判断
        loginPopupWindow.show(mRoot);
        // Both callbacks dismiss the popup shown just above, so it closes on success or failure.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo,
                                Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                dismissPopupWindow();

                Bundle bundle = new Bundle();
                // The viewer's marquee from the login result is carried to the player in a Bundle,
                // which needs it to be Serializable.
                bundle.putSerializable("marquee", viewer.getMarquee());

                Intent intent = new Intent(mContext, LivePlayActivity.class);
                // The item id is sent as a string, together with the type captured from the item.
                intent.putExtra("live_id", String.valueOf(id));
                intent.putExtra("username", NetUtils.getOutNetIP(mContext, 0));
                intent.putExtra("live_type", liveType);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // The exception's localized message becomes the toast text, and then the popup
                // closes.
                ToastUtil.showToast(mContext, e.getLocalizedMessage());
                dismissPopupWindow();
            }
        }, loginInfo);

        // 在setLoginParams之后再调用登录的方法
        DWLive.getInstance().startLogin();
    }

    /**
     * 弹框dimiss
     */
    private void dismissPopupWindow() {
        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
            // Posting to the UI thread lets the login callbacks call this from any thread. The
            // isShowing check means a second call does nothing.
            public void run() {
                // 关闭加载弹出框
                if (loginPopupWindow != null && loginPopupWindow.isShowing()) {
                    loginPopupWindow.dismiss();
                }
            }
        });
    }
}
