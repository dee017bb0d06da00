/*
 * Bottom-sheet dialog listing bookable days in a grid. The constructor sets up the window and the
 * close and confirm buttons. initData must then be called to generate the days from the stored
 * time and attach the adapter; it also clears any earlier selection. A tap records the day's
 * position and marks only that item in the adapter's map. Confirm passes the chosen day's full
 * date and short label to the callback, then dismisses.
 */
package com.pelterix.nbe.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.OtherTimeBean;
import com.pelterix.nbe.ui.home.adapter.LawyerServiceTimeAdapter;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 选择面谈日期: the days after tomorrow (today and tomorrow have their own buttons in
 * FaceToFaceConsultationDialog), counted from the server time. A tap selects a day, "确定"
 * hands back "yyyy-MM-dd" and a label like "06-12 周三".
 */
public class SelectLawyerServiceTimeDialog extends Dialog {
    /** 可预约的天数 */
    private static final int DAYS = 14;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Context context;
    private final long currentServerTime;
    private final SelectCallback callback;
    private final RecyclerView mRecyclerView;
    private final List<OtherTimeBean> mData = new ArrayList<>();
    private LawyerServiceTimeAdapter mAdapter;
    /**
     * Index into mData of the tapped day, or -1 while nothing is chosen.
     */
    private int checkedPosition = -1;

    public interface SelectCallback {
        void check(String meetTimeStr, String meetTimeDesc);
    }

    public SelectLawyerServiceTimeDialog(Context context, long currentServerTime, SelectCallback callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // 服务器时间还没取到时用本机时间
        this.currentServerTime = currentServerTime > 0 ? currentServerTime : System.currentTimeMillis();
        this.callback = callback;
        // initAttributes calls requestWindowFeature, which has to happen before the content view
        // is set below.
        initAttributes();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_lawyer_service_time, null);
        super.setContentView(view);
        mRecyclerView = view.findViewById(R.id.rv_service_time);
        RecyclerViewHelper.getInstance().initGridLayout(context, mRecyclerView, 4);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing confirm before any tap, or before initData, finds -1 and only shows the
                // toast.
                if (checkedPosition < 0) {
                    ToastUtil.showToast(SelectLawyerServiceTimeDialog.this.context, "请选择面谈日期");
                    return;
                }
                OtherTimeBean bean = mData.get(checkedPosition);
                if (callback != null) {
                    // The first argument is the yyyy-MM-dd date; the second is the MM-dd text and
                    // the weekday joined by one space.
                    callback.check(bean.getYearWeekDay(), bean.getWeekDay() + " " + bean.getWeek());
                }
                dismiss();
            }
        });
    }

    /**
     * 生成可选日期 (from the day after tomorrow on)
     */
    public void initData() {
        mData.clear();
        // Regenerating the list makes any old position meaningless, so the selection is reset with
        // it.
        checkedPosition = -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentServerTime);
        // Starts two days after the reference time. With DAYS = 14, the list covers day +2 through
        // day +15.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        for (int i = 0; i < DAYS; i++) {
            long time = calendar.getTimeInMillis();
            OtherTimeBean bean = new OtherTimeBean();
            bean.setYearWeekDay(DateUtils.formatDate(time, "yyyy-MM-dd"));
            bean.setWeekDay(DateUtils.formatDate(time, "MM-dd"));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS,
            // which starts at 周日.
            bean.setWeek(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            mData.add(bean);
            // Calendar.add rolls over month and year ends, for example from the 31st to the 1st of
            // the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        mAdapter = new LawyerServiceTimeAdapter(mData);
        // The map starts empty, so no entry is marked true until a tap.
        mAdapter.setMap(new HashMap<Integer, Boolean>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A fresh map holding only the tapped position keeps the choice to one day.
                // notifyDataSetChanged then rebinds every item, so the earlier mark goes away.
                HashMap<Integer, Boolean> map = new HashMap<>();
                map.put(position, true);
                mAdapter.setMap(map);
                checkedPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.SelectDialogAnimation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
