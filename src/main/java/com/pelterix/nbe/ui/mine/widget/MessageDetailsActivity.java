/*
 * Screen that shows message details in a WebView, with a white title and a back arrow that closes
 * it. The layout comes from onActivityCreateView and the title bar is set up in initView, both
 * hooks of BaseActivity.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;

public class MessageDetailsActivity extends BaseActivity {
    /**
     * Assigned from R.id.message_webView by MessageDetailsActivity_ViewBinding.
     */
    WebView messageWebView;


    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The activity finishes after the base back-click handling has run.
        this.finish();
    }


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_message_details,null);
    }

    @Override
    protected void initView() {
        super.initView();

        // The title text and colour and the back icon are set on the title bar provided by
        // BaseActivity.
        setTitle("消息详情");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);


    }

    @Override
    protected void initData() {
        super.initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
