/*
 * Binds question items, each a text and an optional image, into one of three row layouts, and sets
 * each row's text padding and image margins. The constructor maps the layout resource id to one of
 * the three type constants, and convert reads that type on every bind. It picks spacing in two
 * passes: first or later row, then an override for the last row that moves the bottom spacing onto
 * the image if there is one, else onto the text. Image taps are registered as child clicks, so
 * they reach the adapter's child-click listener with the row's position.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ExamQuestionPharmacistContentDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.ScreenUtils;

public class ExamQurstionsPharmacistTvAndIvListAdapter extends BaseQuickAdapter<ExamQuestionPharmacistContentDataBean, BaseViewHolder> {


    /**
     * 题名
     */
    public static final int QUESTION_NAME_TYPE = 1;
    /**
     * 不定项题名
     */
    public static final int QUESTION_INDEFINITE_NAME_TYPE = 2;

    /**
     * 题解析
     */
    public static final int QUESTION_PARSE_TYPE = 3;


    Context context;
    /**
     * Holds QUESTION_NAME_TYPE, QUESTION_INDEFINITE_NAME_TYPE or QUESTION_PARSE_TYPE. If the
     * constructor gets any other layout id it stays 0, no spacing case matches, and recycled rows
     * keep whatever padding an earlier bind left.
     */
    private int layoutType;

    public ExamQurstionsPharmacistTvAndIvListAdapter(Context context, int layoutType) {
        super(layoutType);
        switch (layoutType) {
            //题名
            case R.layout.item_question_name_tv_and_iv:
                this.layoutType = QUESTION_NAME_TYPE;
                break;
            //不定项题名
            case R.layout.item_question_indefinite_name_tv_and_iv:
                this.layoutType = QUESTION_INDEFINITE_NAME_TYPE;
                break;
            //题解析
            case R.layout.item_question_parse_tv_and_iv:
                this.layoutType = QUESTION_PARSE_TYPE;
                break;
        }
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionPharmacistContentDataBean item) {
        TextView tvContent = helper.getView(R.id.tv_question_content);
        ImageView ivImage = helper.getView(R.id.iv_question_image);
        // Registered on every bind, so the click reaches the adapter's child-click callback
        // whether or not the image is shown.
        helper.addOnClickListener(R.id.iv_question_image);
        // A null item leaves the recycled views exactly as the previous bind set them.
        if (item != null) {
            String content = item.getContent();
            String imageUrl = item.getImageUrl();
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else tvContent.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(imageUrl)) {
                ivImage.setVisibility(View.VISIBLE);
                // The stored imageUrl is passed through ZxApi.getImageHost before Glide loads it
                // into the row's image view.
                GlideUtils.with(mContext)
                        .displayImage(
                                ZxApi.getImageHost(imageUrl),
                                ivImage,
                                GlideUtils.videoImageOptions());

            } else ivImage.setVisibility(View.GONE);

            // The cast requires the image's parent in every one of the three layouts to be a
            // LinearLayout; any other parent throws ClassCastException here.
            LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
            int top_15 = ScreenUtils.dp2px(context, 15);
            int top_25 = ScreenUtils.dp2px(context, 25);
            int bottom_21 = ScreenUtils.dp2px(context, 21);
            int bottom_24 = ScreenUtils.dp2px(context, 24);
            int button_10 = ScreenUtils.dp2px(context, 10);
            // Despite its name, top_0 is 1 dp, not zero. button_10 and button_5 are used as right
            // and top or bottom margins.
            int top_0 = ScreenUtils.dp2px(context, 1);
            int button_5 = ScreenUtils.dp2px(context, 5);

            // Only the first row gets extra top text padding: 25 dp for name rows, 15 dp for
            // indefinite rows and 1 dp for parse rows. Later rows get 0.
            if (helper.getLayoutPosition() == 0) {
                switch (layoutType) {
                    case QUESTION_NAME_TYPE:
                        tvContent.setPadding(top_15, top_25, top_15, 0);
                        ivParams.setMargins(top_15, top_0, button_10, 0);
                        break;
                    case QUESTION_INDEFINITE_NAME_TYPE:
                        tvContent.setPadding(top_15, top_15, top_15, 0);
                        ivParams.setMargins(top_15, top_0, button_10, 0);
                        break;
                    case QUESTION_PARSE_TYPE:
                        tvContent.setPadding(top_15, top_0, top_15, 0);
                        ivParams.setMargins(top_15, button_5, button_10, 0);
                        break;
                }
                // Writing the mutated params back makes the new margins take effect on the next
                // layout pass.
                ivImage.setLayoutParams(ivParams);
            } else {
                switch (layoutType) {
                    case QUESTION_NAME_TYPE:
                        tvContent.setPadding(top_15, 0, top_15, 0);
                        ivParams.setMargins(top_15, top_0, button_10, top_0);
                        break;
                    case QUESTION_INDEFINITE_NAME_TYPE:
                        tvContent.setPadding(top_15, 0, top_15, 0);
                        ivParams.setMargins(top_15, top_0, button_10, top_0);
                        break;
                    case QUESTION_PARSE_TYPE:
                        tvContent.setPadding(top_15, 0, top_15, 0);
                        ivParams.setMargins(top_15, button_5, button_10, button_5);
                        break;
                }
                ivImage.setLayoutParams(ivParams);
            }
            // The last row overrides the spacing set above to add a bottom gap. A one-item list is
            // both first and last, so the inner first-row branch repeats the first-row top padding
            // before adding that gap.
            if (getData() != null && getData().size() - 1 == helper.getLayoutPosition()) {

                if (helper.getLayoutPosition() == 0) {
                    // With an image present, the bottom gap goes on the image margin: 21 dp for
                    // name rows, 15 dp for indefinite rows and 24 dp for parse rows.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        switch (layoutType) {
                            case QUESTION_NAME_TYPE:
                                tvContent.setPadding(top_15, top_25, top_15, 0);
                                ivParams.setMargins(top_15, top_0, button_10, bottom_21);
                                break;
                            case QUESTION_INDEFINITE_NAME_TYPE:
                                tvContent.setPadding(top_15, top_15, top_15, 0);
                                ivParams.setMargins(top_15, top_0, button_10, top_15);
                                break;
                            case QUESTION_PARSE_TYPE:
                                tvContent.setPadding(top_15, top_0, top_15, 0);
                                ivParams.setMargins(top_15, button_5, button_10, bottom_24);
                                break;
                        }
                        ivImage.setLayoutParams(ivParams);
                    } else {
                        // The image is GONE here, so the same bottom gap moves onto the text
                        // padding. A single name row without an image ends with text padding 15,
                        // 25, 15, 21 dp.
                        switch (layoutType) {
                            case QUESTION_NAME_TYPE:
                                tvContent.setPadding(top_15, top_25, top_15, bottom_21);
                                break;
                            case QUESTION_INDEFINITE_NAME_TYPE:
                                tvContent.setPadding(top_15, top_15, top_15, top_15);
                                break;
                            case QUESTION_PARSE_TYPE:
                                tvContent.setPadding(top_15, top_0, top_15, bottom_24);
                                break;
                        }
                    }


                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        switch (layoutType) {
                            case QUESTION_NAME_TYPE:
                                tvContent.setPadding(top_15, 0, top_15, 0);
                                ivParams.setMargins(top_15, top_0, button_10, bottom_21);
                                break;
                            case QUESTION_INDEFINITE_NAME_TYPE:
                                tvContent.setPadding(top_15, 0, top_15, 0);
                                ivParams.setMargins(top_15, top_0, button_10, top_15);
                                break;
                            case QUESTION_PARSE_TYPE:
                                tvContent.setPadding(top_15, 0, top_15, 0);
                                ivParams.setMargins(top_15, button_5, button_10, bottom_24);
                                break;
                        }
                        ivImage.setLayoutParams(ivParams);
                    } else {
                        // For a last row that is not the first, the text top padding becomes 1 dp
                        // (top_0) instead of the 0 used for middle rows.
                        switch (layoutType) {
                            case QUESTION_NAME_TYPE:
                                tvContent.setPadding(top_15, top_0, top_15, bottom_21);
                                break;
                            case QUESTION_INDEFINITE_NAME_TYPE:
                                tvContent.setPadding(top_15, top_0, top_15, top_15);
                                break;
                            case QUESTION_PARSE_TYPE:
                                tvContent.setPadding(top_15, top_0, top_15, bottom_24);
                                break;
                        }
                    }

                }
            }

        }
    }
}
