/*
 * Shows a monthly calendar of the user's sign-in days and lets the user sign in for today through
 * a presenter. Today's date comes from a server time passed in the intent, with the device date as
 * fallback. Paging the calendar asks the presenter for that month's records, and each success
 * callback merges the returned days into two lists, works out whether today is already signed,
 * updates the count and refreshes the calendar. A successful sign-in sets the flag, shows a dialog
 * and reloads the month being viewed; once todaySignInStatus is true, nothing in this class sets
 * it back to false.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.SignInDataBean;
import com.pelterix.nbe.ui.mine.contract.SignInContract;
import com.pelterix.nbe.ui.mine.dialog.SignInSuccessDialog;
import com.pelterix.nbe.ui.mine.persenter.SignInPersenterImpl;
import com.pelterix.nbe.ui.questionbank.dialog.ExamSubmitSuccessListener;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.NavigationBar;
import com.pelterix.nbe.widget.calendarview.listener.OnPagerChangeListener;
import com.pelterix.nbe.widget.calendarview.utils.CalendarUtil;
import com.pelterix.nbe.widget.calendarview.utils.SolarUtil;
import com.pelterix.nbe.widget.calendarview.weiget.CalendarView;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends MVPBaseActivity<SignInContract.SignInView, SignInContract.SignInPersenter>
        implements SignInContract.SignInView {


    /**
     * SignInActivity_ViewBinding sets these fields and its unbind sets them back to null, which is
     * why the callbacks check them for null.
     */
    TextView tvMonthTotalDays;
    ImageView ivLastMonth;

    TextView tvMonth;
    TextView tvMonthDays;
    ImageView ivNextMonth;
    Button btToSignIn;
    CalendarView calendarView;


    //当前签到的list
    private List<String> signInList = new ArrayList<>();
    //已经签到的所有的日期
    private List<String> signInAllList = new ArrayList<>();
    /**
     * Only indexes 0 and 1 are read here as year and month; the reload in onToSigninCreateSuccess
     * also requires at least three entries in onPagerDate.
     */
    private int[] toDayDate;
    /**
     * Holds the format produced by DateUtils.signInTimeToFormatDate. It stays null when no
     * positive server time was passed, and in that case today's status is never worked out from
     * the records.
     */
    private String toDayFormatDate;
    //记录今日签到情况
    private boolean todaySignInStatus = false;
    /**
     * Latest success dialog; its close listener dismisses whatever this field holds at click time.
     */
    private SignInSuccessDialog dialog = null;
    //选中时候的日期
    private int[] onPagerDate;


    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_sign_in, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("签到");
        setTitleColor(getResources().getColor(R.color.white));//设置标题颜色
        setLeftDrawable(R.mipmap.icon_back_white);
        NavigationBar navigationBar = getNavigationBar();
        if (navigationBar != null) {
            navigationBar.setNavigationLineViewVisibility(View.GONE);
        }


        //设置服务器的日期
        long serverTime = getIntent().getLongExtra("serverTime", 0L);
        if (serverTime > 0) {
            toDayFormatDate = DateUtils.signInTimeToFormatDate(serverTime);
            // If the formatted string cannot be parsed into a date array, the device date is used,
            // but toDayFormatDate keeps the server's string.
            int[] toDayDateTemp = CalendarUtil.strToArray(toDayFormatDate);
            if (toDayDateTemp != null) {
                toDayDate = toDayDateTemp;
            } else {
                toDayDate = CalendarUtil.getCurrentDate();
            }
            LogUtil.d(TAG, "serverTime " + serverTime + " , toDayFormatDate " + toDayFormatDate + "  toDayDate " + toDayDate);
        } else {
            toDayDate = CalendarUtil.getCurrentDate();
        }
        // Shares the same array as toDayDate until the first page change replaces it.
        onPagerDate = toDayDate;
        if (onPagerDate != null) {
            tvMonth.setText(toDayDate[0] + "年" + toDayDate[1] + "月");
            tvMonthDays.setText(toDayDate[1] + "月累计签到/天");
            // This chain matches the one in the success callback. Here init() builds the calendar,
            // while there refreshData redraws it at the month being viewed.
            calendarView.setStartEndDate("1901.1", "2029.12")//设置开始和结束日期
                    .setDisableStartEndDate("2015.9.1", "2029.12.31")//设置不可点击的日期，日期之外的天都不能点击
                    .setToDayDate(toDayDate)//设置今天的日期
                    .setInitDate(toDayDate[0] + "." + toDayDate[1])//设置初始显示的月份
                    .setMultiDate(signInList)//设置多点标记的多个日期
                    .init();
        }
        //设置月份切换监听
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                if (tvMonth != null) {
                    tvMonth.setText(date[0] + "年" + date[1] + "月");
                }
                if (tvMonthDays != null) {
                    tvMonthDays.setText(date[1] + "月累计签到/天");
                }
                if (mPresenter != null) {
                    onPagerDate = date;
                    // Requests the whole month shown. For year Y and month M the range runs from
                    // "Y-M-1" to "Y-M-" followed by SolarUtil.getMonthDays(Y, M). There is no zero
                    // padding, so month 3 is written as 3.
                    mPresenter.getUserSigninRecords(date[0] + "-" + date[1] + "-" + 1, date[0] + "-" + date[1] + "-" + SolarUtil.getMonthDays(date[0], date[1]));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (mPresenter != null) {
            // The first load passes empty start and end strings; the presenter decides which range
            // that selects.
            mPresenter.getUserSigninRecords("", "");
        }
    }

    @Override
    protected SignInContract.SignInPersenter createPresenter() {
        return new SignInPersenterImpl(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are set to null after clearing, and the record callback checks each list for
        // null, so a response that arrives after destruction does not fail.
        if (signInList != null) {
            signInList.clear();
            signInList = null;
        }
        if (signInAllList != null) {
            signInAllList.clear();
            signInAllList = null;
        }
    }


    /**
     * The click listeners bound in SignInActivity_ViewBinding call this; each case matches an id
     * bound there.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lastMonth://   向上一月翻页，触发选中上一个月自动调用onPagerChanged，年月会自动改变，setTextView一次就好
                if (calendarView != null) {
                    calendarView.lastMonth();
                }
                break;
            case R.id.iv_nextMonth://   向下一月翻页
                if (calendarView != null) {
                    calendarView.nextMonth();
                }
                break;
            case R.id.bt_to_sign_in://去签到
                toSignInCreate();
                break;
        }
    }

    private void toSignInCreate() {
        // Blocks the request once today is known to be signed. The flag only ever turns true here,
        // so the block lasts for the life of the activity.
        if (todaySignInStatus) {
            ToastUtil.showToast(SignInActivity.this, "今日已签到", Toast.LENGTH_LONG);
            return;
        }
        if (mPresenter != null) {
            mPresenter.toSigninCreate();
        }
    }

    @Override
    public void onLoadUserSignInRecordsSuccess(SignInDataBean data) {
        if (data != null) {
            List<SignInDataBean.ItemsBean> items = data.getItems();
            if (items != null && !items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    // Records are merged, not replaced. A day already in a list is skipped and
                    // logged, so paging back to a month adds no duplicates, and days from months
                    // viewed earlier stay marked.
                    String dateString = DateUtils.signInTimeToFormatDate(items.get(i).getDatetime());
                    if (signInList != null) {
                        if (!signInList.contains(dateString)) {
                            signInList.add(dateString);
                        } else {
                            LogUtil.d(TAG, " 签到已包含 " + dateString);
                        }
                    }
                    if (signInAllList != null) {
                        if (!signInAllList.contains(dateString)) {
                            signInAllList.add(dateString);
                        } else {
                            LogUtil.d(TAG, " 签到所有的 已包含 " + dateString);
                        }
                    }
                }
                // The status is looked up only while it is still false and only when today's
                // formatted date is known, so once today is found the button text is left alone.
                if (!todaySignInStatus) {
                    if (signInAllList != null && !signInAllList.isEmpty() && !TextUtils.isEmpty(toDayFormatDate)) {
                        todaySignInStatus = signInAllList.contains(toDayFormatDate);
                        if (todaySignInStatus) {
                            setSignInBtText("已签到");
                        } else {
                            setSignInBtText("我要签到");
                        }
                    }
                }
                if (tvMonthTotalDays != null) {
                    // Shows the number of records in this response, not the size of the merged
                    // lists, so it covers only the range just requested and counts any duplicates
                    // within the response.
                    tvMonthTotalDays.setText(String.format("%s", items.size() + ""));
                }
                // Reuses toDayDate for the configuration but redraws at onPagerDate, which keeps
                // the user on the month they paged to.
                if (calendarView != null) {
                    calendarView.setStartEndDate("1901.1", "2029.12")//设置开始和结束日期
                            .setDisableStartEndDate("2015.9.1", "2029.12.31")//设置不可点击的日期，日期之外的天都不能点击
                            .setToDayDate(toDayDate)//设置今天的日期
                            .setInitDate(toDayDate[0] + "." + toDayDate[1])//设置初始显示的月份
                            .setMultiDate(signInList)//设置多点标记的多个日期
                            .refreshData(onPagerDate);
                }

            } else {
                //数据是空的
                nullDataSetting();
            }
        } else {
            //数据是空的
            nullDataSetting();
        }
    }

    @Override
    public void onLoadUserSignInRecordsFailure(String code, String msg) {
        LogUtil.d(TAG, code + " -- " + msg);
        ToastUtil.showToast(SignInActivity.this, "" + msg);
    }

    @Override
    public void onToSigninCreateSuccess(Object o) {
        if (calendarView != null) {
            // The whole update is skipped once unbind has cleared calendarView, so a late response
            // changes nothing.
            todaySignInStatus = true;
            setSignInBtText("已签到");
            //显示签到成功弹窗
            showSignInSuccessDialog();
            //重新加载数据
            if (mPresenter != null && onPagerDate != null && onPagerDate.length >= 3) {
                mPresenter.getUserSigninRecords(onPagerDate[0] + "-" + onPagerDate[1] + "-" + 1, onPagerDate[0] + "-" + onPagerDate[1] + "-" + SolarUtil.getMonthDays(onPagerDate[0], onPagerDate[1]));
            }
        }
    }

    @Override
    public void onToSigninCreateFailure(String code, String msg) {
        LogUtil.d(TAG, code + "--" + msg);
        ToastUtil.showToast(SignInActivity.this, "" + msg);
        // The server's message is compared with the same text the local already-signed toast uses.
        // On a match the failure counts as proof that today is signed.
        if (TextUtils.equals(msg, "今日已签到")) {
            todaySignInStatus = true;
            setSignInBtText("已签到");
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog(true);
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(SignInActivity.this, R.string.network_unavailable);
    }

    /////////////////////////// common func ///////////////////////////////////////////////////////////////////////////

    //设置签到btn
    private void setSignInBtText(String text) {
        // Empty text is ignored, so the button is never blanked.
        if (btToSignIn != null && !TextUtils.isEmpty(text)) {
            btToSignIn.setText(text);
        }
    }

    /**
     * Clears only the current marks and the count. signInAllList keeps every day seen, so today's
     * status is unaffected, and the calendar is not redrawn here.
     */
    private void nullDataSetting() {
        if (signInList != null) {
            signInList.clear();
        }

        if (tvMonthTotalDays != null) {
            tvMonthTotalDays.setText("0");
        }
    }

    //签到成功弹窗
    private void showSignInSuccessDialog() {
        // The listener reads the dialog field when clicked, so the field is assigned before show.
        // Each successful sign-in creates a new dialog and replaces the field.
        dialog = new SignInSuccessDialog(this, new ExamSubmitSuccessListener() {
            @Override
            public void onCloseClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            @Deprecated
            public void onLookParseClick(View v) {

            }
        });
        dialog.show();
    }

}
