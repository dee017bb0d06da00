/*
 * A screen shown after a payment fails, offering a retry with the same order or a way out.
 * initView hides the navigation bar and reads the order id from the "order_id_key_fk" extra.
 * onViewClicked, wired by the generated binding, either finishes or passes that id under the same
 * key to SelectPayWayActivity.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;

/**
 * 支付失败
 */
public class PayFailedActivity extends BaseActivity {

    private String orderId;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_pay_failed, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        Intent intent = getIntent();
        // orderId stays null if the starter sent no extra, and is passed on unchanged.
        orderId = intent.getStringExtra("order_id_key_fk");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_try_pay_again:
                Intent intent = new Intent(PayFailedActivity.this, SelectPayWayActivity.class);
                intent.putExtra("order_id_key_fk", orderId);//传递订单id
                startActivity(intent);
                // Finishing after the start means back from the pay selection screen does not
                // return to this failure screen.
                finish();
                break;
            case R.id.tv_watch_order:
                finish();
                break;
        }
    }
}
