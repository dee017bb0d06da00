/*
 * Shows the one-key login layout with a title and a back button; its only other action opens
 * LoginActivity. This screen stays open underneath, and LoginActivity finishes it after a login
 * whose agreement is signed.
 */
package com.pelterix.nbe.ui.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;

/**
 * 本机号码一键登录 (运营商一键登录不可用时只提供其它登录方式), 登录成功后由登录页关闭
 */
public class OneKeyLoginActivity extends BaseActivity {

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_one_key_login, null);
        // 其他方式登录
        view.findViewById(R.id.tv_other_login).setOnClickListener(v ->
                startActivity(new Intent(OneKeyLoginActivity.this, LoginActivity.class)));
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("一键登录");
        setLeftDrawable(R.mipmap.icon_back_black);
    }
}
