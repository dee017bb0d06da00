/*
 * A receipt screen shown after a successful payment. initView copies five string extras into text
 * views: amount, pay way, class name, order number and creation time. onViewClicked routes taps by
 * view id: back and view-order close the screen, and back-home opens MainActivity.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.utils.MyStrUtils;

import butterknife.BindView;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    /**
     * Text views filled from intent extras in initView; they are bound by id outside this class.
     */
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_pay_success, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        Intent intent = getIntent();
        // Guards against a missing launch intent; in that case no field is filled.
        if (intent != null) {
            String payMoney = intent.getStringExtra("pay_money");
            // Each extra may be null when its sender left it out, so every value goes through
            // MyStrUtils.setNotNullText rather than straight to setText.
            MyStrUtils.setNotNullText(tvOrderMoney, payMoney);
            String payWay = intent.getStringExtra("pay_way");
            MyStrUtils.setNotNullText(tvPayWay, payWay);
            String payClassName = intent.getStringExtra("pay_class_name");
            MyStrUtils.setNotNullText(tvClassName, payClassName);
            String orderNumber = intent.getStringExtra("pay_order_number");
            MyStrUtils.setNotNullText(tvOrderNumber, orderNumber);
            String createTime = intent.getStringExtra("pay_create_time");
            MyStrUtils.setNotNullText(tvOrderCreateTime, createTime);
        }

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_home:
                // MainActivity is opened with a new intent and this screen is finished, so back
                // from home does not return to the receipt.
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.putExtra("main_activity_fk", 0);//切换到首页
                startActivity(intent);
                finish();
                break;

            // Viewing the order simply closes this screen, like back, returning to whatever screen
            // started it.
            case R.id.tv_watch_order:
                finish();
                break;
        }
    }
}
