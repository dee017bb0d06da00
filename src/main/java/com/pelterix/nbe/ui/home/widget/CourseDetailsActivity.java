/*
 * Shows a course's name, lesson count, purchase count, a row from the course author list and one
 * long introduction image. initView reads the id and projectId extras, and initData then posts
 * that id to getCourseDetails, so initView must run first. On success the text views are filled
 * and the image path is resolved through ZxApi.getImageHost. Glide loads the image as a bitmap
 * into a SubsamplingScaleImageView, and the author list goes to a horizontal CourseDetailsAdapter.
 * The loading views are shown before the request and hidden on every outcome; the empty view
 * covers a null body or an ApiException.
 */
package com.pelterix.nbe.ui.home.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.CourseDetailsDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.CourseDetailsAdapter;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.RequestBody;

/**
 * 课程详情
 */
public class CourseDetailsActivity extends BaseActivity implements RxHttpModel {
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_course_num_left)
    TextView tvCourseNumLeft;
    @BindView(R.id.tv_course_pay_num)
    TextView tvCoursePayNum;
    @BindView(R.id.course_author_recycler_view)
    RecyclerView courseAuthorRecyclerView;
    @BindView(R.id.tv_course_pay_num_left)
    TextView tvCoursePayNumLeft;
    @BindView(R.id.iv_course_info)
    SubsamplingScaleImageView ivCourseInfo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.course_iv_loading)
    View course_iv_loading;

    /**
     * Both values come from intent extras and default to 0 when absent; only id is sent in the
     * details request.
     */
    private int id ;
    private int projectId ;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_details, null);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("课程介绍");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        setLoadEmptyText("暂无课程介绍");
        setLoadEmptyImg(R.mipmap.icon_empty_bg);
        // The author row declares a fixed size, meaning adapter changes do not resize it.
        // Touch-mode focus and nested scrolling are also turned off for it.
        courseAuthorRecyclerView.setHasFixedSize(true);
        courseAuthorRecyclerView.setFocusableInTouchMode(false);
        courseAuthorRecyclerView.setNestedScrollingEnabled(false);

        id = getIntent().getIntExtra("id", 0);

        projectId = getIntent().getIntExtra("projectId", 0);

    }

    @Override
    protected void initData() {
        super.initData();
         getCourseDetails( id);
    }

    /**
     * Each call builds a fresh horizontal layout manager and CourseDetailsAdapter; a null or empty
     * list is passed to the adapter as null.
     */
    private void setAdapter(List<CourseDetailsDataBean.CourseAuthorListBean> courseAuthorList){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        courseAuthorRecyclerView.setLayoutManager(layoutManager);
        CourseDetailsAdapter courseDetailsAdapter = new CourseDetailsAdapter(this);
        if (courseAuthorList ==null || courseAuthorList.isEmpty()){
            courseDetailsAdapter.setNewData(null);
        } else {
            courseDetailsAdapter.setNewData(courseAuthorList);
        }
        courseAuthorRecyclerView.setAdapter(courseDetailsAdapter);
    }

    private void getCourseDetails(int id) {
        Map<String, Object> paramsMap = new HashMap<>();
        // id is put into the map as an int, not as a string as the other screens send their
        // values.
        paramsMap.put("id", id);
        String json = GsonUtil.toJson(paramsMap);
        RequestBody requestBody = createRequestBody(json);
        // The loading views appear before the call, and each result branch below hides them again.
        setProgressBarViewVisibility(View.VISIBLE);
        addSubscribe(subscribe(RxHttpUtils.getInstance()
                .getApi(ZxApi.class, ZxApi.getHost())
                .getCourseDetails(requestBody), new RxApiCallback<CourseDetailsDataBean>() {

            @Override
            public void onSuccess(CourseDetailsDataBean data) {
                if (data != null) {
                    setLoadEmptyViewVisiable(View.GONE);
                    // A null name or comment becomes an empty string, so later code only needs to
                    // test for empty.
                    String comment = data.getComment() != null ? data.getComment() : "";
                    String name = data.getName() != null ? data.getName() : "";
                    if (data.getPrice() != null) {
                        data.getPrice();
                    }
                    int number = data.getNumber();
                    double length = data.getLength();
                    tvCourseName.setText(TextUtils.isEmpty(name) ? "" : name);
                    // length + "" is never empty, so the text is always built; a length of 12.0
                    // shows as "共12.0课时".
                    tvCourseNum.setText(!TextUtils.isEmpty(length +"") ? "共"+ length + "课时" : "");
                    // number + "" is likewise never empty; a number of 35 shows as "35已经购买".
                    tvCoursePayNum.setText(!TextUtils.isEmpty(number+"") ?  number + "已经购买" : "");
                    LogUtil.i("comment=" + ZxApi.getImageHost(comment));
                    // comment holds the image path. An empty path skips Glide and shows the
                    // placeholder right away.
                    if (!TextUtils.isEmpty(comment)){
                        Glide.with(CourseDetailsActivity.this)
                                .asBitmap()
                                .apply(GlideUtils.defaultOptions())
                                .load(ZxApi.getImageHost(comment))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // Handing a very large bitmap to the view can run out of
                                        // memory. In that case the error is reported through
                                        // Bugly's CrashReport and the placeholder is shown
                                        // instead.
                                        try {
                                            LogUtil.i(" onResourceReady " + resource);
                                            ivCourseInfo.setImage(ImageSource.bitmap(resource));
                                            setProgressBarViewVisibility(View.GONE);
                                        }catch (OutOfMemoryError e){
                                            LogUtil.e(" onResourceReady  ivCourseInfo ofMemoryError ");
                                            CrashReport.postCatchedException(e);
                                            e.printStackTrace();
                                            ivCourseInfo.setImage(ImageSource.resource(R.mipmap.icon_home_banner_placeholder));
                                            setProgressBarViewVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed load also ends with the placeholder shown and
                                        // the loading views hidden.
                                        super.onLoadFailed(errorDrawable);
                                        ivCourseInfo.setImage(ImageSource.resource(R.mipmap.icon_home_banner_placeholder));
                                        setProgressBarViewVisibility(View.GONE);

                                    }
                                });
                    }else {
                        setProgressBarViewVisibility(View.GONE);
                        ivCourseInfo.setImage(ImageSource.resource(R.mipmap.icon_home_banner_placeholder));
                    }
                    // Zoom is turned off, so the introduction image can't be pinch-scaled.
                    ivCourseInfo.setZoomEnabled(false);
                    setAdapter(data.getCourseAuthorList());
                } else {
                    // A null body hides the loading views and shows the empty view with the text
                    // set in initView.
                    setProgressBarViewVisibility(View.GONE);
                    setLoadEmptyViewVisiable(View.VISIBLE);
                    ToastUtil.showToast(CourseDetailsActivity.this, "暂无课程介绍");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                setProgressBarViewVisibility(View.GONE);
                LogUtil.i(" onFailed " + throwable.toString());
                // Only an ApiException puts its message into the empty view. Any other error just
                // shows a toast and leaves the empty view as it was.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    exception.getCode();
                    String msg = exception.getErrorMessage();
                    ToastUtil.showToast(CourseDetailsActivity.this, msg + "");
                    setLoadEmptyNoData(msg + "", R.mipmap.icon_empty_bg);
                    setLoadEmptyViewVisiable(View.VISIBLE);

                } else {
                    ToastUtil.showToast(CourseDetailsActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * Each view is checked for null, so a view that the binding has not set, or has already
     * cleared, is skipped instead of throwing.
     */
    private void setProgressBarViewVisibility(int loadingViewVisiable) {
        if (null != course_iv_loading)
            course_iv_loading.setVisibility(loadingViewVisiable);
        if (null != progressBar)
            progressBar.setVisibility(loadingViewVisiable);
        if (null != tvLoading)
            tvLoading.setVisibility(loadingViewVisiable);
    }
}
