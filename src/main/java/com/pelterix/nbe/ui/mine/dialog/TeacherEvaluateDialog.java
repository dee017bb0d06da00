/*
 * Collects a bottom-sheet evaluation made of three star ratings, a text comment and up to three
 * pictures, then hands everything to a submit listener. The constructor inflates the layout, docks
 * the window at the bottom, binds views and builds an UploadHelper. Each click that reaches
 * onViewClicked updates at most one rating field, then redraws every row through showStars and
 * light. Pictures are picked through the hosting activity's TakePhoto and arrive later through
 * doUpload. The three ratings are int fields where 0 means not rated, and they are read only at
 * submit time.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.ui.mine.widget.MyTeacherActivity;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.UploadHelper;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 学管师评价弹框：服务态度（1-5星）、及时通知学习考试信息（1-3星）、问题处理及时到位（1-3星）、
 * 评价内容和图片。图片经 UploadHelper 先上传，提交时把服务器路径交给 OnSubmitButtonClickListener。
 * The fields are bound by TeacherEvaluateDialog_ViewBinding; the context must be a MyTeacherActivity
 * (its TakePhoto picks the photos, and its takeSuccess hands the file back through doUpload).
 */
public class TeacherEvaluateDialog extends Dialog {
    /**
     * These view fields are package-private and unassigned here; ButterKnife.bind(this) in the
     * constructor fills them, so none may be touched before that call.
     */
    TextView tvInfo;
    ImageView ivClose;
    TextView tvTeacherName;
    LinearLayout llTeacherName;
    TextView tvServeStarLeft;
    ImageView ivServiceAttitudeStar1;
    TextView tvServiceAttitudeStar1;
    LinearLayout llServiceAttitudeStar1;
    ImageView ivServiceAttitudeStar2;
    TextView tvServiceAttitudeStar2;
    LinearLayout llServiceAttitudeStar2;
    ImageView ivServiceAttitudeStar3;
    TextView tvServiceAttitudeStar3;
    LinearLayout llServiceAttitudeStar3;
    ImageView ivServiceAttitudeStar4;
    TextView tvServiceAttitudeStar4;
    LinearLayout llServiceAttitudeStar4;
    ImageView ivServiceAttitudeStar5;
    TextView tvServiceAttitudeStar5;
    LinearLayout llServiceAttitudeStar5;
    LinearLayout llServeStarEvaluate;
    TextView tvNotificationStudyEvaluateTitle;
    LinearLayout llNotificationStudyEvaluateTitle;
    ImageView ivNotificationStudyStar1;
    TextView tvNotificationStudyStar1;
    LinearLayout llNotificationStudyStar1;
    ImageView ivNotificationStudyStar2;
    TextView tvNotificationStudyStar2;
    LinearLayout llNotificationStudyStar2;
    ImageView ivNotificationStudyStar3;
    TextView tvNotificationStudyStar3;
    LinearLayout llNotificationStudyStar3;
    LinearLayout llNotificationStudyStarEvaluate;
    TextView tvProblemSolvingEvaluateTitle;
    LinearLayout llProblemSolvingEvaluateTitle;
    ImageView ivProblemSolvingStar1;
    TextView tvProblemSolvingStar1;
    LinearLayout llProblemSolvingStar1;
    ImageView ivProblemSolvingStar2;
    TextView tvProblemSolvingStar2;
    LinearLayout llProblemSolvingStar2;
    ImageView ivProblemSolvingStar3;
    TextView tvProblemSolvingStar3;
    LinearLayout llProblemSolvingStar3;
    LinearLayout llProblemSolvingStarEvaluate;
    IconEditText etFeedBack;
    ImageView ivUploadPictures;
    ImageView ivEvaluateSuccess;
    TextView tvUploadPictures;
    RelativeLayout rlUploadPictures;
    Button btSubmit;
    RecyclerView mRecyclerView;

    /**
     * Kept so onViewClicked can check whether the host is a MyTeacherActivity before opening the
     * picture picker.
     */
    private final Context mContext;
    private UploadHelper uploadHelper;
    private OnSubmitButtonClickListener onSubmitButtonClickListener;
    //三项评分，0 为未评价
    private int serviceAttitudeLevelCount = 0;
    /**
     * Set by the three notification-study stars, so it ranges from 0 to 3.
     */
    private int practiceLevelCount = 0;
    /**
     * Set by the three problem-solving stars, 0 to 3.
     */
    private int questionLevelCount = 0;

    public TeacherEvaluateDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_teacher_evaluate, null));
        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding together with MATCH_PARENT width lets the sheet span the
            // whole screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.teacher_evaluate_dialog_animator;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
        // Binding must come before the UploadHelper and showStars calls because both read bound
        // views (mRecyclerView and the star images).
        ButterKnife.bind(this);
        // 最多 3 张图片，按添加顺序上传
        uploadHelper = new UploadHelper((BaseActivity) context, mRecyclerView, 3);
        // The success mark starts hidden; callers reach it through getIvEvaluateSuccess.
        ivEvaluateSuccess.setVisibility(View.GONE);
        // Every rating starts at 0, so this draws all stars unlit.
        showStars();
    }

    public void setTvTeacherName(String name) {
        MyStrUtils.setNotNullText(tvTeacherName, name);
    }

    public ImageView getIvEvaluateSuccess() {
        return ivEvaluateSuccess;
    }

    public void setOnSubmitButtonClickListener(OnSubmitButtonClickListener listener) {
        this.onSubmitButtonClickListener = listener;
    }

    /**
     * 拍照/相册返回的压缩图片路径，上传后显示在列表里。空路径忽略。
     */
    public void doUpload(String compressPath) {
        if (uploadHelper != null && compressPath != null && compressPath.length() > 0) {
            uploadHelper.uploadImage(compressPath);
        }
    }

    /**
     * Dispatches on the clicked view's id. A star image and its surrounding row share a branch, so
     * tapping either gives the same result. Tapping star n of a row sets that row's rating to n
     * and replaces the previous value. Tapping the same star again keeps the rating rather than
     * clearing it.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_service_attitude_star1 || id == R.id.ll_service_attitude_star1) {
            serviceAttitudeLevelCount = 1;
        } else if (id == R.id.iv_service_attitude_star2 || id == R.id.ll_service_attitude_star2) {
            serviceAttitudeLevelCount = 2;
        } else if (id == R.id.iv_service_attitude_star3 || id == R.id.ll_service_attitude_star3) {
            serviceAttitudeLevelCount = 3;
        } else if (id == R.id.iv_service_attitude_star4 || id == R.id.ll_service_attitude_star4) {
            serviceAttitudeLevelCount = 4;
        } else if (id == R.id.iv_service_attitude_star5 || id == R.id.ll_service_attitude_star5) {
            serviceAttitudeLevelCount = 5;
        } else if (id == R.id.iv_notification_study_star1 || id == R.id.ll_notification_study_star1) {
            practiceLevelCount = 1;
        } else if (id == R.id.iv_notification_study_star2 || id == R.id.ll_notification_study_star2) {
            practiceLevelCount = 2;
        } else if (id == R.id.iv_notification_study_star3 || id == R.id.ll_notification_study_star3) {
            practiceLevelCount = 3;
        } else if (id == R.id.iv_problem_solving_star1 || id == R.id.ll_problem_solving_star1) {
            questionLevelCount = 1;
        } else if (id == R.id.iv_problem_solving_star2 || id == R.id.ll_problem_solving_star2) {
            questionLevelCount = 2;
        } else if (id == R.id.iv_problem_solving_star3 || id == R.id.ll_problem_solving_star3) {
            questionLevelCount = 3;
        } else if (id == R.id.rl_upload_pictures) {
            //选择图片：拍照或相册，结果回到 MyTeacherActivity.takeSuccess -> doUpload
            if (mContext instanceof MyTeacherActivity) {
                // The picker result does not come back here; the activity receives it and must
                // pass the path to doUpload.
                uploadHelper.showSelectDialog((BaseActivity) mContext, ((MyTeacherActivity) mContext).getTakePhoto());
            }
        } else if (id == R.id.bt_submit) {
            if (onSubmitButtonClickListener != null) {
                // Wrapping in a new ArrayList gives the listener a list of the required type,
                // separate from the helper's collection.
                ArrayList<String> photos = new ArrayList<>(uploadHelper.getRealImageUrl());
                // No validation happens here: ratings of 0 and empty text are passed through as
                // they are, so the listener has to check them.
                onSubmitButtonClickListener.onSubmit(view, MyStrUtils.getEditTextStr(etFeedBack),
                        serviceAttitudeLevelCount, practiceLevelCount, questionLevelCount, photos);
            }
        }
        // Runs after every branch, including close and submit, so the stars always match the three
        // rating fields.
        showStars();
    }

    //按当前评分点亮星星：选中的及之前的为亮
    private void showStars() {
        // The arrays are rebuilt from the bound fields on each call; their order fixes which star
        // index maps to which rating value.
        ImageView[] service = {ivServiceAttitudeStar1, ivServiceAttitudeStar2, ivServiceAttitudeStar3, ivServiceAttitudeStar4, ivServiceAttitudeStar5};
        ImageView[] notification = {ivNotificationStudyStar1, ivNotificationStudyStar2, ivNotificationStudyStar3};
        ImageView[] problem = {ivProblemSolvingStar1, ivProblemSolvingStar2, ivProblemSolvingStar3};
        light(service, serviceAttitudeLevelCount);
        light(notification, practiceLevelCount);
        light(problem, questionLevelCount);
    }

    private void light(ImageView[] stars, int level) {
        for (int i = 0; i < stars.length; i++) {
            // Null entries are skipped so an unbound star does not throw.
            if (stars[i] != null) {
                // Star i (0-based) is lit when i < level. For level 3 on the five-star row,
                // indices 0, 1 and 2 are lit and 3 and 4 unlit; level 0 leaves the whole row
                // unlit. The selected state mirrors this for any selector-based drawable.
                stars[i].setImageResource(i < level ? R.drawable.shape_star_checked : R.drawable.shape_star_unchecked);
                stars[i].setSelected(i < level);
            }
        }
    }

    @Override
    public void dismiss() {
        // If a text view still has focus, the soft keyboard is hidden first. Its window token is
        // read before super.dismiss removes the window.
        View target = getCurrentFocus();
        if (target instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * 提交回调：评价内容、三项评分（0 为未评价）和已上传图片的服务器路径。
     */
    public interface OnSubmitButtonClickListener {
        void onSubmit(View v, String content, int serviceAttitudeLevelCount, int practiceLevelCount,
                      int questionLevelCount, ArrayList<String> selectPhotoList);
    }
}
