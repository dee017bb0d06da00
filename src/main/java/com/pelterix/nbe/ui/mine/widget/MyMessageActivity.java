/*
 * Screen that lists message categories in a vertical RecyclerView under a white title with a back
 * arrow. The views come from MyMessageActivity_ViewBinding. initView fills the list by calling
 * setAdapter, which builds a MyMessageAdapter from three fixed strings and attaches it with a
 * LinearLayoutManager.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.ui.mine.adapter.MyMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    /**
     * 消息数量
     */
    TextView tvMessageNum;
    /**
     * 消息列表
     */
    RecyclerView recyclerView;


    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The back arrow finishes the activity after the base class handles the click.
        this.finish();
    }


    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_message, null);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("我的消息");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);

        // setAdapter uses recyclerView, so the binding must be in place before initView runs.
        setAdapter();

    }

    @Override
    protected void initData() {
        super.initData();
    }


    private void setAdapter() {
        MyMessageAdapter adapter = new MyMessageAdapter();


        // The entries are fixed in code and are not loaded from the network; the order they are
        // added in is the order shown.
        List<String> list = new ArrayList<>();


        list.add("系统通知");
        list.add("活动通知");

        list.add("我的学管师");

        // setNewData replaces the adapter's whole data set with these three entries.
        adapter.setNewData(list);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A vertical LinearLayoutManager stacks the entries top to bottom in list order.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The listener receives the tapped row's index, 0 to 2 for the three fixed entries.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
