/*
 * Binds each of today's live items to a row with the title, teacher avatar and name, category, a
 * stage label, the start time, the class length, a type marker and a courseware-download link. The
 * stage label is also the entry point: for a stage "1" item it logs into the live room through the
 * DWLive singleton, shows a login popup over the activity content view while waiting, and opens
 * LivePlayActivity once login succeeds. For stages "0" and "2" it only shows a toast. The context
 * is cast to BaseActivity in the constructor, the click handler and the popup dismissal, so it
 * must be one.
 */
package com.pelterix.nbe.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.TodayLiveBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.ui.live.activity.CourseWareDownloadActivity;
import com.pelterix.nbe.ui.live.activity.LivePlayActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.LoginPopupWindow;
import com.pelterix.nbe.widget.RoundImageView;

import java.util.List;

/**
 * 功能描述：TodayLiveAdapter
 *
 */
public class TodayLiveAdapter extends BaseQuickAdapter<TodayLiveBean.ItemsBean, BaseViewHolder> implements RxHttpModel {
    /**
     * Used for Glide, toasts and starting activities, and cast to BaseActivity in several places.
     */
    private Context mContext;
    /**
     * One popup per adapter. loginLiveRoom shows it and dismissPopupWindow hides it after either
     * login outcome.
     */
    private LoginPopupWindow loginPopupWindow;
    /**
     * The activity's content view, used as the anchor for the login popup.
     */
    private final View mRoot;
    private TodayLiveAdapter.CallBack callBack;

    /**
     * Hook for the host screen. LiveCategoryFragment implements it by reloading the list from page
     * one.
     */
    public interface CallBack {
        void doUpdate();
    }

    public void setCallBack(TodayLiveAdapter.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Throws ClassCastException when context is not a BaseActivity, because the decor view is
     * reached through that cast.
     */
    public TodayLiveAdapter(Context context, List<TodayLiveBean.ItemsBean> data) {
        super(R.layout.adapter_item_today_live, data);
        mContext = context;
        loginPopupWindow = new LoginPopupWindow(context);
        mRoot = ((BaseActivity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        mRoot.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                mRoot.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });
    }

    /**
     * Runs for every bind of a recycled row. The class-length and type views are therefore set to
     * VISIBLE or GONE on each bind, so no state is left over from another item.
     */
    @Override
    protected void convert(BaseViewHolder helper, TodayLiveBean.ItemsBean item) {

        TextView title = helper.getView(R.id.tv_live_name);
        MyStrUtils.setNotNullText(title, item.getName());

        RoundImageView ivTeacherAvatar = helper.getView(R.id.ivTeacherAvatar);
        GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getAuthorAvatar()), ivTeacherAvatar, GlideUtils.teacherImageOptions());
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_teacher_name), item.getAuthorName());
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_category_name), item.getProjectItemName());
        // Stage "1" is live, "0" is upcoming and "2" has ended. Any other value leaves the label's
        // text and background as they were, and a click on it does nothing.
        String liveStatus = item.getStage();
        TextView textView = (TextView) helper.getView(R.id.tv_live_state);
        if ("1".equals(liveStatus)) {
            textView.setText("正在直播");
            textView.setBackgroundResource(R.drawable.shape_197bef_bg);
        } else if ("0".equals(liveStatus)) {
            textView.setText("待直播");
            textView.setBackgroundResource(R.drawable.shape_e0b065_corner_four);
        } else if ("2".equals(liveStatus)) {
            textView.setText("直播已结束");
            textView.setBackgroundResource(R.drawable.shape_999999_corner_four);
        }
        // The listener reads the stage and item captured at bind time, so a click acts on the item
        // this row was last bound to.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(liveStatus)) {
                    //登录Live模块对应Activity
                    String userId = item.getLiveUserId();
                    String viewName = item.getUserName();
                    String roomId = item.getRoomId();
                    // Both the live user id and the room id are needed to log in. If either is
                    // null or empty, only the "直播异常" toast is shown.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(roomId)) {
                        //直播正常
                        if (!((BaseActivity) mContext).isFastDoubleClick()) {
                            loginLiveRoom(item.getId(), userId, viewName, roomId, item.getType());
                        }
                    } else {
                        //直播异常
                        ToastUtil.showToast(mContext, "直播异常");
                    }
                } else if ("0".equals(liveStatus)) {
                    ToastUtil.showToast(mContext, "直播未开始，请耐心等待...");
                } else if ("2".equals(liveStatus)) {
                    ToastUtil.showToast(mContext, "直播已结束");
                }
            }
        });
        long startTime = item.getStartTime();
        // DateUtils turns the long start time into display text.
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tv_live_time), DateUtils.formatDate(startTime));
        TextView classLength = helper.getView(R.id.tv_class_length);
        String thisClassLength = item.getLength();
        // For example, a length of "2" shows "2课时"; a null or empty length hides the view.
        if (thisClassLength != null && thisClassLength.length() > 0) {
            classLength.setVisibility(View.VISIBLE);
            MyStrUtils.setNotNullText(classLength, String.format("%s课时", thisClassLength));
        } else {
            classLength.setVisibility(View.GONE);
        }
        // Only type "0" shows the class-type marker.
        if ("0".equals(item.getType())) {
            helper.getView(R.id.tv_class_type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_class_type).setVisibility(View.GONE);
        }
        helper.getView(R.id.tvCourseWareDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //课件下载
                Intent intent=new Intent(mContext, CourseWareDownloadActivity.class);
                // The item id is passed as a String extra, for example 15 becomes "15".
                intent.putExtra("id",String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds the login info, shows the popup, registers the listener and login params on the
     * DWLive singleton, and only then calls startLogin. Both outcomes dismiss the popup.
     */
    private void loginLiveRoom(int id, String userId, String viewName, String roomId, String liveType) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId); // 设置直播间ID
        loginInfo.setUserId(userId); // 设置用户ID
        loginInfo.setViewerName(viewName);//观看者的名字
        loginInfo.setViewerToken("000000"); // 设置观看者身份token
        loginPopupWindow.show(mRoot);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                dismissPopupWindow();
                Bundle extras = new Bundle();
                extras.putSerializable("marquee", viewer.getMarquee());
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("live_id", String.valueOf(id));
                intent.putExtra("username", viewName);
                intent.putExtra("live_type", liveType);
                intent.putExtras(extras);
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // The SDK error text is shown as-is, and the popup is closed so the user can tap
                // again.
                ToastUtil.showToast(mContext, e.getLocalizedMessage());
                dismissPopupWindow();
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /**
     * 消除弹窗
     */
    private void dismissPopupWindow() {
        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted with runOnUiThread so it can be called from the SDK callbacks. The
                // isShowing check makes a repeated call harmless.
                if (loginPopupWindow != null && loginPopupWindow.isShowing()) {
                    loginPopupWindow.dismiss();
                }
            }
        });
    }
}
