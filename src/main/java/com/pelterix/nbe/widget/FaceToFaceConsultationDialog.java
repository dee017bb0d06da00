/*
 * Shows a bottom-sheet dialog with a lawyer's avatar, name, address and struck-through offline
 * price, lets the user pick a meeting date, and then places a consultation order. The date buttons
 * and the secondary picker dialog all write one shared field, meetTime, and createOrder reads it
 * when the order is submitted. When the request succeeds, the returned order code is passed to the
 * payment screen and the dialog closes. The host context must be a LawyerDetailActivity, because
 * order creation casts it to show the loading indicator and to register the request's Disposable.
 */
package com.pelterix.nbe.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CreateConsultOrderBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.widget.LawyerDetailActivity;
import com.pelterix.nbe.ui.home.widget.LegalAdvicePayActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class FaceToFaceConsultationDialog extends Dialog implements RxHttpModel {

    /**
     * Used to inflate the layout, load the image, start the payment screen and reach the host
     * activity's loading and subscription helpers.
     */
    private Context context;
    /**
     * Date in yyyy-MM-dd form. It is set to today in the constructor, so an order placed without
     * tapping any date still carries today's date.
     */
    private String meetTime;
    /**
     * Server time in milliseconds, used as the base for both the today and the tomorrow dates.
     */
    private long currentServerTime;
    /**
     * Kept so that a picker still showing is dismissed before a new one is created on a repeated
     * tap.
     */
    private SelectLawyerServiceTimeDialog timeDialog;

    private String sysUserId;
    private String avatar;//律师的头像
    private String lawyerName;//律师的名字
    private String address;
    private String offlinePrice;

    public FaceToFaceConsultationDialog(Context context,
                                        String avatar,
                                        String lawyerName,
                                        String address,
                                        long currentServerTime,
                                        String sysUserId,
                                        String offlinePrice) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.avatar = avatar;
        this.lawyerName = lawyerName;
        this.address = address;
        this.currentServerTime = currentServerTime;
        this.sysUserId = sysUserId;
        this.offlinePrice = offlinePrice;
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        initAttributes();
        meetTime = DateUtils.formatDate(currentServerTime, "yyyy-MM-dd");
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_face_to_face_consultation, null);
        super.setContentView(contentView);
        initView(contentView);
    }

    @SuppressLint("SetTextI18n")
    private void initView(View view) {

        TextView tvPrice = view.findViewById(R.id.tv_price);
        //设置删除线
        String price = String.format("￥%s", offlinePrice);
        MyStrUtils.setNotNullText(tvPrice, price);
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvToday = view.findViewById(R.id.tv_today);
        TextView tvTomorrow = view.findViewById(R.id.tv_tomorrow);
        TextView tvOtherTime = view.findViewById(R.id.tv_other_time);

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three date buttons sets meetTime, highlights itself and greys the
                // other two, so exactly one option looks selected.
                String formatTodayDate = DateUtils.formatDate(currentServerTime, "yyyy-MM-dd");
                meetTime = formatTodayDate;
                tvToday.setBackgroundResource(R.drawable.shape_197bff_edge_radius_6);
                tvTomorrow.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                tvOtherTime.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                // Restores the default label because an earlier picker choice may have replaced it
                // with that date's description.
                tvOtherTime.setText("其他时间");
            }
        });

        tvTomorrow.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Adds 86,400,000 ms (24 h); the int product fits without overflow. Only the date
                // part is kept, so a base of 2 pm yields the next day's date.
                long tomorrowLong = currentServerTime + 24 * 60 * 60 * 1000;
                String formatTomorrowDate = DateUtils.formatDate(tomorrowLong, "yyyy-MM-dd");
                meetTime = formatTomorrowDate;
                LogUtil.e("明天对应的日期...." + meetTime);
                tvToday.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                tvTomorrow.setBackgroundResource(R.drawable.shape_197bff_edge_radius_6);
                tvOtherTime.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                tvOtherTime.setText("其他时间");
            }
        });

        tvOtherTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any picker already on screen so two pickers are never stacked.
                if (timeDialog != null && timeDialog.isShowing()) {
                    timeDialog.dismiss();
                }
                // The picker hands back the machine date string, which is stored as meetTime, and
                // a readable description, which becomes the button label.
                timeDialog = new SelectLawyerServiceTimeDialog(context, currentServerTime, new SelectLawyerServiceTimeDialog.SelectCallback() {
                    @Override
                    public void check(String meetTimeStr, String meetTimeDesc) {
                        meetTime = meetTimeStr;
                        MyStrUtils.setNotNullText(tvOtherTime, meetTimeDesc);
                        tvToday.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                        tvTomorrow.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                        tvOtherTime.setBackgroundResource(R.drawable.shape_197bff_edge_radius_6);
                    }
                });
                // Loads the picker's choices before it is shown.
                timeDialog.initData();
                timeDialog.show();
            }
        });

        TextView tvAddress = view.findViewById(R.id.tv_address);
        MyStrUtils.setNotNullText(tvAddress, address);

        ImageView iv_lawyer = view.findViewById(R.id.iv_lawyer);
        GlideUtils.with(context).displayImage(ZxApi.getImageHost(avatar), iv_lawyer, GlideUtils.defaultOptions());

        TextView tvLawyerName = view.findViewById(R.id.tv_lawyer_name);
        MyStrUtils.setNotNullText(tvLawyerName, String.format("%s律师", lawyerName));

        // Submits the order with whatever meetTime holds at the moment of the tap.
        view.findViewById(R.id.ll_create_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }


    /**
     * Shows the host's loading indicator, posts the order as JSON, and on either outcome hides the
     * indicator again. On success it opens the payment screen with the order code; on failure it
     * shows a toast.
     */
    private void createOrder() {

        ((LawyerDetailActivity) context).showLoadingDialog(true, "正在创建订单");

        // The order parameters include the selected lawyer's sysUserId and the chosen meetTime.
        Map<String, String> map = new HashMap<>();
        map.put("amount", "0.1");
        map.put("serviceType", "1001");
        map.put("sysUserId", sysUserId);
        map.put("meetTimeStr", meetTime);//面谈日期

        RequestBody body = createRequestBody(GsonUtil.toJson(map));
        Disposable disposable = subscribe(
                RxHttpUtils.getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .createConsultLawyerOrder(body),
                new RxApiCallback<CreateConsultOrderBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(CreateConsultOrderBean createConsultOrderBean) {

                        ((LawyerDetailActivity) context).hideLoadingDialog();

                        //跳转到支付界面
                        if (createConsultOrderBean != null) {
                            Intent intent = new Intent(context, LegalAdvicePayActivity.class);
                            intent.putExtra("orderNumber", createConsultOrderBean.getCode());
                            context.startActivity(intent);
                        }

                        dismiss();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ((LawyerDetailActivity) context).hideLoadingDialog();
                        LogUtil.e("异常信息...", throwable.getMessage());
                        // API errors show the server's message; any other throwable shows a
                        // generic error text.
                        if (throwable instanceof ApiException) {
                            String errMsg = ((ApiException) throwable).getErrorMessage();
                            ToastUtil.showToast(context, errMsg);
                        } else {
                            ToastUtil.showToast(context, "异常错误！");
                        }
                    }
                });
        ((LawyerDetailActivity) context).addSubscribe(disposable);
    }


    /**
     * Removes the title bar and zeroes the decor padding so MATCH_PARENT really spans the screen
     * width. It then pins the window to the bottom with a slide animation, and a colourless
     * ColorDrawable makes the window background transparent so the layout's own shapes show.
     */
    private void initAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (null != window) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.SelectDialogAnimation;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

}
