/*
 * A bottom dialog for starting a paid consultation with one lawyer. It shows the lawyer's avatar,
 * name and a crossed-out price, and lets the user pick chat or phone service. Tapping the order
 * button creates an order on the server. The constructor stores the lawyer data before initView
 * reads it. Both service buttons write serviceType, which createOrder sends along with sysUserId.
 * On success the dialog opens the payment screen with the returned order code and closes; on
 * failure it shows an error and stays open. The context must be a LawyerDetailActivity, because
 * the loading dialog and subscription calls are cast to it.
 */
package com.pelterix.nbe.widget;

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
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 在线咨询弹窗
 */
public class OnlineConsultationDialog extends Dialog implements RxHttpModel {

    private Context context;
    private String avatar, lawyerName, sysUserId, onlinePrice;
    /**
     * The buttons set only "1000" for chat or "1002" for phone; the value stays chat until the
     * phone button is tapped.
     */
    private String serviceType = "1000";  // 默认  1000-im 1002电话

    public OnlineConsultationDialog(Context context, String avatar, String lawyerName, String sysUserId, String onlinePrice) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.avatar = avatar;
        this.lawyerName = lawyerName;
        this.sysUserId = sysUserId;
        this.onlinePrice = onlinePrice;

        // Runs before setContentView, because requestWindowFeature has to be called before content
        // is added.
        initAttributes();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_online_consultation, null);
        super.setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        TextView tvPrice = view.findViewById(R.id.tv_price);
        // The price reads as ￥ followed by onlinePrice; for example, "50" becomes "￥50".
        MyStrUtils.setNotNullText(tvPrice, String.format("￥%s", onlinePrice));
        // 给价格中间增加中间横线
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView ivLawyer = view.findViewById(R.id.iv_lawyer);
        // The avatar path is turned into a full image URL by getImageHost before loading, with the
        // default image options.
        GlideUtils.with(context).displayImage(ZxApi.getImageHost(avatar), ivLawyer, GlideUtils.defaultOptions());
        MyStrUtils.setNotNullText((TextView) view.findViewById(R.id.tv_lawyer_name), String.format("%s律师", lawyerName));

        TextView tvChatConsult = view.findViewById(R.id.tv_chat_consult);
        TextView tvPhoneConsult = view.findViewById(R.id.tv_phone_consult);
        tvChatConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting chat gives it the blue edged shape and greys the phone option. The
                // phone handler mirrors this, so after any tap exactly one option is highlighted.
                serviceType = "1000";
                tvPhoneConsult.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
                tvChatConsult.setBackgroundResource(R.drawable.shape_197bff_edge_radius_6);
            }
        });
        tvPhoneConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceType = "1002";
                tvPhoneConsult.setBackgroundResource(R.drawable.shape_197bff_edge_radius_6);
                tvChatConsult.setBackgroundResource(R.drawable.shape_f4f4f4_corner_six);
            }
        });

        view.findViewById(R.id.ll_create_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    // ----发起在线咨询
    private void createOrder() {
        ((LawyerDetailActivity) context).showLoadingDialog(true, "正在创建订单");

        // The body holds a fixed amount of "0.1", the chosen service type and the lawyer's id,
        // serialised to JSON.
        Map<String, String> params = new HashMap<>();
        params.put("amount", "0.1");
        params.put("serviceType", serviceType);
        params.put("sysUserId", sysUserId);

        RequestBody body = createRequestBody(GsonUtil.toJson(params));
        Disposable disposable = subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .createConsultLawyerOrder(body), new RxApiCallback<CreateConsultOrderBean>() {
                    @Override
                    public void onSuccess(CreateConsultOrderBean bean) {
                        ((LawyerDetailActivity) context).hideLoadingDialog();
                        // A null result opens no payment screen, but the dialog still closes.
                        if (bean != null) {
                            Intent intent = new Intent(context, LegalAdvicePayActivity.class);
                            // The order code goes to the payment screen under the "orderNumber"
                            // key.
                            intent.putExtra("orderNumber", bean.getCode());
                            context.startActivity(intent);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ((LawyerDetailActivity) context).hideLoadingDialog();
                        // The loading dialog is hidden on both outcomes. On failure this dialog
                        // stays open, so the user can retry.
                        LogUtil.e("异常信息...", throwable.getMessage());
                        if (throwable instanceof ApiException) {
                            String msg = ((ApiException) throwable).getErrorMessage();
                            ToastUtil.showToast(context, msg);
                        } else {
                            ToastUtil.showToast(context, "异常错误！");
                        }
                    }
                });
        ((LawyerDetailActivity) context).addSubscribe(disposable);
    }

    private void initAttributes() {
        // 去掉头部
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Pinned to the bottom at full width, which with WRAP_CONTENT height makes it a sheet
            // sized to its layout.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.SelectDialogAnimation;
            dialogWindow.setAttributes(lp);

            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * Close action bound to iv_close by OnlineConsultationDialog_ViewBinding. initView also sets a
     * listener on that view, and both just dismiss.
     */
    public void onViewClicked() {
        dismiss();
    }
}
