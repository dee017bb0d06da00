/*
 * Binds the answer options of one pharmacist exam question, each with an optional picture and with
 * two best-choice question types beyond single, multiple and true/false. Each bind loads or hides
 * the option image, picks the badge shape from the type, may mark selected options red in review
 * mode, and sets the image margins according to whether the option has text.
 * setRadioSelectionChang and setMultipleChoiceChang update check flags, write the selected letters
 * into the answer TextViews and refresh the list. convert reads the first view's text back as the
 * full selection. When a record flag is set, check flags are instead rebuilt from userAnswer on
 * every bind.
 */
package com.pelterix.nbe.ui.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ScreenUtils;

import java.util.List;

/**
 * 执业药师题库
 *
 */

public class ExamQurstionsPharmacistOptionListAdapter extends BaseQuickAdapter<ExamQuestionsListDataBean.OptionListBean, BaseViewHolder> {

    /**
     * Used to load the badge background drawables in convert.
     */
    private Context context;

    /**
     * Red marking needs this, recordsFlagCompleted and the option's check flag together;
     * setLookParseIsCheck changes it and rebinds all rows.
     */
    private boolean isCheckParse;//是否显示答案解析

    //判断单选/多选由tvQuestionsWrongAnswer的text变化来进行改变
    private TextView tvQuestionsWrongAnswer;//解析答案
    /**
     * Gets the same selection text as tvQuestionsWrongAnswer. Either view may be null and is then
     * skipped.
     */
    private TextView tvQuestionsWrongAnswer1;//选项答案
    /**
     * Gives the question type and correct answer. If it or its type is null, the badge is always
     * the plain circle.
     */
    private ExamQuestionsListDataBean questionsDataBean;

    /**
     * While this or recordsFlagCompleted is true, each bind resets the check flags from
     * userAnswer, replacing any flag changes made by clicks.
     */
    private boolean recordsFlag;
    private boolean recordsFlagCompleted;
    /**
     * Must be non-null whenever a record flag is true, since convert calls contains on it.
     */
    private String userAnswer;
    /**
     * Captured once from the first bound row's inflated params, in left, top, right, bottom order,
     * and reused to restore margins on recycled rows.
     */
    private int[] imageMargins;//选项图片布局中的原始边距

    public ExamQurstionsPharmacistOptionListAdapter(Context context, boolean isCheckParse, ExamQuestionsListDataBean questionsDataBean, TextView tvQuestionsWrongAnswer, TextView tvQuestionsWrongAnswer1, boolean recordsFlag, boolean recordsFlagCompleted, String userAnswer) {
        super(R.layout.item_question_option);
        this.context = context;
        this.isCheckParse = isCheckParse;
        this.questionsDataBean = questionsDataBean;
        this.tvQuestionsWrongAnswer = tvQuestionsWrongAnswer;
        this.tvQuestionsWrongAnswer1 = tvQuestionsWrongAnswer1;
        this.recordsFlag = recordsFlag;
        this.recordsFlagCompleted = recordsFlagCompleted;
        this.userAnswer = userAnswer;
    }

    /**
     * Stores the flag without refreshing; it applies from the next bind.
     */
    public void setRecordsFlag(boolean recordsFlag) {
        this.recordsFlag = recordsFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionsListDataBean.OptionListBean item) {
        TextView tvOption = helper.getView(R.id.tv_question_option);
        TextView tvOptionContent = helper.getView(R.id.tv_question_option_content);
        ImageView ivOptionImage = helper.getView(R.id.iv_question_option_image);
        // Sends taps on the option picture to the item-child click listener that the host sets on
        // this adapter.
        helper.addOnClickListener(R.id.iv_question_option_image);
        if (item != null) {
            // Hiding the image when there is no URL keeps a recycled row from showing the previous
            // option's picture.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ivOptionImage.setVisibility(View.VISIBLE);
                // The stored path goes through ZxApi.getImageHost before GlideUtils loads it.
                GlideUtils.with(mContext).displayImage(ZxApi.getImageHost(item.getImageUrl()), ivOptionImage, GlideUtils.videoImageOptions());
            } else {
                ivOptionImage.setVisibility(View.GONE);
            }
            String option = item.getOption() != null ? item.getOption() : "";
            String content = item.getComment() != null ? item.getComment() : "";

            //判断单选/多选由tvQuestionsWrongAnswer的text变化来进行改变
            String wrongAnswerStr = tvQuestionsWrongAnswer != null ? tvQuestionsWrongAnswer.getText().toString() : "";
            if (recordsFlag || recordsFlagCompleted) {
                // This is a substring test: userAnswer "BD" checks "B" and "D" and unchecks the
                // rest. An empty letter is always contained, so it is always checked.
                if (userAnswer.contains(option)) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
            }

            if (questionsDataBean != null && questionsDataBean.getType() != null) {
                String type = questionsDataBean.getType();
                String answer = questionsDataBean != null && questionsDataBean.getAnswer() != null ? questionsDataBean.getAnswer() : "";
                //是否选中
                boolean isCheck = item.isCheck();
                // Sets the base shape before review marking may swap in the red version.
                if (TextUtils.equals(type, "0")) {//单选
                    tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_text));
                } else if (TextUtils.equals(type, "1")) {//多选
                    tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_radius_text));
                } else if (TextUtils.equals(type, "2")) {//判断
                    tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_radius_text));
                } else if (TextUtils.equals(type, "4")) {//最佳选择
                    tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_text));
                } else if (TextUtils.equals(type, "5")) {//最佳选择集合
                    tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_text));
                } else {
                    tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_text));
                }
                //考试答案解析 - 进入页面弹出解析时进行选项判断
                if (isCheckParse && isCheck && recordsFlagCompleted) {
                    if (TextUtils.equals(type, "0")) {//单选
                        if (!TextUtils.equals(answer, option)) {
                            tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_red_text));
                        }
                    } else if (TextUtils.equals(type, "1")) { //多选
                        // Compares the full joined selection, so any mismatch, such as "AC"
                        // against "AB", turns every checked option red. Letters join in list
                        // order, so the answer must use that order to match.
                        if (!TextUtils.equals(answer, wrongAnswerStr)) {
                            tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_radius_red_text));
                        }
                    } else if (TextUtils.equals(type, "2")) {//判断
                        if (!TextUtils.equals(answer, wrongAnswerStr)) {
                            tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_radius_red_text));
                        }
                    } else if (TextUtils.equals(type, "4")) {//最佳选择
                        // Compares this option's own letter with the answer, so exactly the wrong
                        // pick turns red.
                        if (!TextUtils.equals(answer, option)) {
                            tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_red_text));
                        }
                    } else if (TextUtils.equals(type, "5")) {//最佳选择集合
                        if (!TextUtils.equals(answer, option)) {
                            tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_red_text));
                        }
                    } else {
                        if (!TextUtils.equals(answer, option)) {
                            LogUtil.i(TAG, " 提型都不是 判断和当前条目答案不一致 就是错误 ");
                            tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_red_text));
                        }
                    }
                }

            } else {
                tvOption.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_question_option_circle_text));
            }

            tvOption.setText(TextUtils.isEmpty(option) ? "" : option);
            // Margins are edited on the view's own params object, so they stay on a recycled row
            // until set again.
            ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) ivOptionImage.getLayoutParams();
            // Runs before either branch below changes margins, so the first capture holds the
            // layout's margins.
            if (imageMargins == null) {
                imageMargins = new int[]{imageParams.leftMargin, imageParams.topMargin, imageParams.rightMargin, imageParams.bottomMargin};
            }
            if (!TextUtils.isEmpty(content)) {
                tvOptionContent.setText(content);
                tvOptionContent.setVisibility(View.VISIBLE);
                // Restores the captured margins in case this recycled row last showed a text-less
                // option.
                imageParams.setMargins(imageMargins[0], imageMargins[1], imageMargins[2], imageMargins[3]);
                ivOptionImage.setLayoutParams(imageParams);
            } else {
                tvOptionContent.setVisibility(View.GONE);
                // The cast requires the image's parent to be a LinearLayout. Without text, the
                // image gets 13dp left, 15dp top and bottom, and 10dp right.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivOptionImage.getLayoutParams();
                int dp2 = ScreenUtils.dp2px(mContext, 10);
                int dp1 = ScreenUtils.dp2px(mContext, 13);
                int dp = ScreenUtils.dp2px(mContext, 15);
                layoutParams.setMargins(dp1, dp, dp2, dp);
                ivOptionImage.setLayoutParams(layoutParams);
            }

        }
        if (item != null) {
            // The selected state chooses the highlighted look from the selector backgrounds.
            if (item.isCheck()) {
                tvOption.setSelected(true);
            } else {
                tvOption.setSelected(false);
            }
        }

    }

    /**
     * Toggles review mode and rebinds so red marks appear or clear.
     */
    public void setLookParseIsCheck(boolean isCheckParse) {
        this.isCheckParse = isCheckParse;
        notifyDataSetChanged();
    }

    /**
     * 点击单选
     *
     * @param position 当前选项
     */
    public void setRadioSelectionChang(int position) {
        // Checks only the option at position and unchecks all others, then writes its letter
        // (empty if missing) into both answer views. An out-of-range position unchecks everything
        // and leaves the views unchanged.
        List<ExamQuestionsListDataBean.OptionListBean> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            ExamQuestionsListDataBean.OptionListBean bean = datas.get(i);
            if (i == position) {
                bean.setCheck(true);
                String line = !TextUtils.isEmpty(bean.getOption()) ? bean.getOption() : "";
                if (tvQuestionsWrongAnswer != null) {
                    tvQuestionsWrongAnswer.setText(line);
                }
                if (tvQuestionsWrongAnswer1 != null) {
                    tvQuestionsWrongAnswer1.setText(line);
                }

            } else {
                bean.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 多选
     *
     * @param position 当前选项
     */
    public void setMultipleChoiceChang(int position) {
        // Flips only the clicked option, then rebuilds the selection by joining every checked
        // letter in list order. For example, A and D checked give "AD", and none checked gives an
        // empty string.
        List<ExamQuestionsListDataBean.OptionListBean> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            ExamQuestionsListDataBean.OptionListBean bean = datas.get(i);
            if (i == position) {//点击选中项状态需要翻转
                if (bean.isCheck()) {
                    bean.setCheck(false);
                } else {
                    bean.setCheck(true);
                }
            }
        }
        //多选时需要将答案添加到问题答案中
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < datas.size(); i++) {
            ExamQuestionsListDataBean.OptionListBean bean = datas.get(i);
            String line = bean.getOption();
            if (bean.isCheck()) {
                buffer.append(line);
            }
        }
        if (tvQuestionsWrongAnswer != null) {
            tvQuestionsWrongAnswer.setText(buffer.toString());
        }
        if (tvQuestionsWrongAnswer1 != null) {
            tvQuestionsWrongAnswer1.setText(buffer.toString());
        }
        notifyDataSetChanged();
    }

}
