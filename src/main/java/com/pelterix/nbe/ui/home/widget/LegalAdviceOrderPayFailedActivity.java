/*
 * Shown after a payment for a legal advice order fails. It reads the order id from the
 * "order_id_key_fk" extra. It offers a retry, which opens LegalAdvicePayActivity with that id, or
 * a jump to the order-management screen. Both choices finish this screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.utils.ActivityStack;

import butterknife.OnClick;

public class LegalAdviceOrderPayFailedActivity extends BaseActivity {
    /**
     * Set in initView and read only by the retry branch, and stays null if the extra is missing.
     */
    private String orderId;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_pay_failed, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        orderId = getIntent().getStringExtra("order_id_key_fk");
    }

    @OnClick({R.id.iv_back, R.id.tv_try_pay_again, R.id.tv_watch_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_try_pay_again:
                Intent intent = new Intent(this, LegalAdvicePayActivity.class);
                // The id is read under "order_id_key_fk" but passed on under "orderNumber", which
                // is the key LegalAdvicePayActivity receives.
                intent.putExtra("orderNumber", orderId);
                startActivity(intent);
                // Finishing after each navigation means pressing back does not return to this
                // failure screen.
                finish();
                break;
            case R.id.tv_watch_order:
                // Asks ActivityStack to end the LegalOrderManageActivity it holds before a new one
                // is started on the next line.
                ActivityStack.getInstance().finishActivity(LegalOrderManageActivity.class);
                startActivity(new Intent(this, LegalOrderManageActivity.class));
                finish();
                break;
        }
    }
}
