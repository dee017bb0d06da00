/*
 * Shows one subjective exam question with a free-text answer box and a draggable split between
 * question and answer areas. newInstance packs an id and two review flags into arguments; initView
 * reads them, fetches the question from ExamQuestionDataHolder, fills the texts, and in completed
 * review shows the reference answer and makes the box read-only. setView sizes the sliding layout
 * from the screen height, and SlideLayoutMove resizes it while dragging, sharing isMove with the
 * window layout listener, which pads the content for the keyboard only when no drag is active.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.ExamQuestionDataHolder;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.FpShadowLayout;

public class QuestionBankExamSubjectiveFragment extends BaseFragment {


    @BindView(R.id.tv_hint_answer_title)
    TextView tvHintAnswerTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.rl_content_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.et_comment)
    EditText etComment;

    private boolean recordsFlag;  // 标记 已完成试卷回顾
    private boolean recordsFlagCompleted;   // 标记 当前回顾试卷 是否已交卷 答案及解析显示

    private ExamQuestionsListDataBean questionsDataBean;

    private QuestionBankExamSubjectiveActivity activity;

    @BindView(R.id.ll_slide_iv)
    LinearLayout llSlideIv;

    @BindView(R.id.slide_layout)
    FpShadowLayout slideLayout;

    @BindView(R.id.rl_subjective_content_view)
    RelativeLayout rlSubjectiveContentView;

    /**
     * Drag state used by the touch listener: totalOffsetY is the accumulated vertical drag from
     * the starting size (negative is upward), currY the last raw Y, and moveState the distance
     * from the down point; slipOffsetY is the release dead zone, zero here, so any nonzero
     * distance counts as a slide.
     */
    private float moveState, startY, currY = 0, totalOffsetY = 0, slipOffsetY = 0;

    /**
     * Set by setParseLayoutIsCheck and public so the activity can read it.
     */
    public boolean isCheckParse = false;
    private boolean isEditTextFirstFocusable = false;

    private boolean noHaveScroll;

    private String userAnswer;  // 用户答案

    /**
     * The question itself is not put in the bundle; questionsId is the key initView uses to fetch
     * it from ExamQuestionDataHolder.
     */
    public static QuestionBankExamSubjectiveFragment newInstance(boolean recordsFlag, boolean recordsFlagCompleted, int questionsId) {
        Bundle args = new Bundle();
        args.putInt("questionsId", questionsId);
        args.putBoolean("recordsFlag", recordsFlag);
        args.putBoolean("recordsFlagCompleted", recordsFlagCompleted);

        QuestionBankExamSubjectiveFragment fragment = new QuestionBankExamSubjectiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_subjective_question, null);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();

        activity = (QuestionBankExamSubjectiveActivity) getActivity();

        // Copied from the activity, where the flag is shared by every question page; false when
        // there is no activity.
        isEditTextFirstFocusable = activity != null && activity.isEditTextFirstFocusable ? activity.isEditTextFirstFocusable : false;

        // setView runs before the arguments are read below, so recordsFlagCompleted still holds
        // false during it; the keyboard listener it registers checks the flag at each later layout
        // instead.
        setView();

        int questionsId = -1;
        if (getArguments() != null) {
            questionsId = getArguments().getInt("questionsId");
            questionsDataBean = ExamQuestionDataHolder.getInstance().getData(questionsId);
            recordsFlag = getArguments().getBoolean("recordsFlag", false);
            recordsFlagCompleted = getArguments().getBoolean("recordsFlagCompleted", false);
        }

        if (questionsDataBean != null) {
            String question = "";
            String questionStem = "";
            String comment = "";
            if (questionsDataBean.getQuestion() != null) {
                question = questionsDataBean.getQuestion();
            }
            if (questionsDataBean.getQuestionStem() != null) {
                questionStem = questionsDataBean.getQuestionStem();
            }
            if (questionsDataBean.getComment() != null) {
                comment = questionsDataBean.getComment();
            }
            if (questionsDataBean.getUserAnswer() != null) {
                userAnswer = questionsDataBean.getUserAnswer();
            } else {
                userAnswer = "";
            }
            if (questionsDataBean.getType() != null) {
                questionsDataBean.getType();
            }

            tvAnswer.setText(comment);
            tvQuestionTitle.setText(TextUtils.isEmpty(questionStem) ? "" : questionStem);
            tvQuestionName.setText(TextUtils.isEmpty(question) ? "" : question);

            // 回顾答案 状态
            if (recordsFlag || recordsFlagCompleted) {
                // In either review mode the saved answer is shown, or a not-answered hint when it
                // is empty; otherwise the box starts blank even if an earlier answer exists.
                if (!TextUtils.isEmpty(userAnswer)) {
                    etComment.setText(userAnswer);
                } else {
                    etComment.setHint("未作答");
                }
            } else {
                // 重做答案
                etComment.setText("");
            }

        } else {  // 现在是 回顾单个试题时, 传入正确的id 才能查找到bean
            tvAnswer.setText("");
            tvQuestionTitle.setText("");
            tvQuestionName.setText("");
            etComment.setText("");
        }

        if (recordsFlagCompleted) {
            // 已完成 试题回顾
            parseLayoutVisibility(View.VISIBLE);  // 答案解析偶的显示
            // Completed review makes the box read-only: it cannot take focus, and the touch
            // listener consumes every touch, which also keeps the click listener from
            // etAnswerOnclick from making it focusable again.
            etComment.setFocusable(false);
            etComment.setFocusableInTouchMode(false);
            etComment.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            parseLayoutVisibility(View.GONE);
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
        }
    }

    /**
     * Height of the drag handle in pixels; 90 until the handle has been laid out.
     */
    private int slideIvHeight = 90;

    /**
     * 初始化 view
     */
    private void setView() {
        // The posted runnable runs after this method returns, so the sums below use the field's
        // value at this point, 90 on the first call.
        llSlideIv.post(new Runnable() {
            @Override
            public void run() {
                slideIvHeight = llSlideIv.getHeight();
            }
        });


        // For example, on a 1920-pixel screen with the 90 default: realHeight = 960 - 90 = 870,
        // realMarginTop = 1920 - 480 - 90 - 150 = 1200, which is not below 870 so it stays, and
        // realMarginButtom = 435.
        realHeight = AndroidUtil.getScreenHeight(requireContext()) / 2 - slideIvHeight;  // 取屏幕的一半

        realMarginTop = AndroidUtil.getScreenHeight(requireContext()) - AndroidUtil.getScreenHeight(requireContext()) / 4 - slideIvHeight;  // 将主题部分 挤到顶部 的 宽度差

        realMarginTop -= 150;  // 避免一次性测试 数值过大

        // Keeps the upward limit at least as large as the starting height.
        if (realMarginTop < 0 || realMarginTop < realHeight) {  // 宽度差 过小
            realMarginTop = realHeight;
        }

        realMarginButtom = realHeight / 2;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slideLayout.getLayoutParams();
        lp.height = (int) realHeight;
        slideLayout.setLayoutParams(lp);

        llSlideIv.setOnTouchListener(new SlideLayoutMove());

        // edittext点击
        etAnswerOnclick();
        // 键盘
        showInputManager(etComment);

    }

    /**
     * realHeight is the starting height of slideLayout, realMarginTop the largest height an upward
     * drag may reach, and realMarginButtom the largest downward offset.
     */
    private float realHeight, realMarginTop, realMarginButtom;

    /**
     * 用于控制主题、答案布局动画状态
     */
    private int isMove = -1; // -1 未移动, 1 正在移动

    /**
     * 滑动布局 拖拽、移动
     */
    class SlideLayoutMove implements View.OnTouchListener {

        private int startX2, startY2;

        private int lastX, lastY, endX2, endY2;

        /**
         * Resizes slideLayout by following the raw Y of a drag on the handle: down records the
         * start, each move adds the step to totalOffsetY and sets height to realHeight -
         * totalOffsetY within the bounds, and up clamps the offset to whichever limit was crossed.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:  // 按下

                    isMove = 1;
                    startX2 = (int) event.getRawX();
                    startY2 = (int) event.getRawY();

                    currY = startY2;
                    // Returning false refuses the gesture when the offset is already past
                    // realMarginTop or noHaveScroll is set; returning true below consumes the down
                    // so the move and up events of the gesture follow.
                    if (totalOffsetY > realMarginTop || noHaveScroll) {  // 顶部滚动退出
                        isMove = -1;
                        return false;
                    }

                    // The drag hint toast shows once per activity, since the flag lives there.
                    if (activity != null && activity.isShowHint) {
                        activity.isShowHint = false;
                        ToastUtil.showToast(requireActivity(), "按住此按钮，可上下滑动", Toast.LENGTH_LONG);
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: // 移动

                    LogUtil.e(TAG, " ACTION_MOVE isMove " + isMove);

                    int moveX = (int) event.getRawX() - startX2;
                    int rawY = (int) event.getRawY();
                    int moveY = rawY - startY2;

                    moveState = moveY;

                    // The step is added before the bound checks, so a rejected move still counts
                    // toward the offset and release clamps it back. With realHeight 870, an upward
                    // drag of 200 gives offset -200 and height 1070.
                    totalOffsetY += rawY - currY; // 计算偏移量
                    currY = rawY;


                    // 判断顶部边界挤压
                    if (totalOffsetY < 0 && realHeight + Math.abs(totalOffsetY) >= realMarginTop) {
                        return false;
                    }

                    // 判断底部边界 顶压
                    if (totalOffsetY > realMarginButtom) {
                        return false;
                    }

                    // 根据移动后的坐标 计算题目、答案 布局高度
                    int slideHeight = (int) (realHeight - totalOffsetY);  // 下滑是 偏移量+  底部控件高度 底部控件高度 剩余的

                    if (slideLayout != null) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slideLayout.getLayoutParams();
                        lp.height = slideHeight;
                        slideLayout.setLayoutParams(lp);
                    }
                    break;
                case MotionEvent.ACTION_UP: // 抬起
                    endX2 = (int) event.getRawX();
                    endY2 = (int) event.getRawY();  // 拿到最后抬起的坐标 去清空lastPositionX

                    currY = endY2;

                    isMove = -1;

                    // moveState is the distance from the down point, so the release direction is
                    // decided by where the finger ended, not by the last step.
                    if (moveState > slipOffsetY) {  // 大于 表示下滑

                        if (totalOffsetY >= realMarginButtom) {
                            // Clamps the downward offset so the next drag starts from the bottom
                            // limit, 435 in the example.
                            totalOffsetY = realMarginButtom;
                            return false;
                        } else {
                            return true;
                        }
                    } else if (moveState < -slipOffsetY) {  // 表示上滑

                        // 上滑，大于等于 偏移量 表示编译挤压 快超出
                        if (totalOffsetY <= 0) {  // 由顶拖拽
                            float abs = Math.abs(totalOffsetY);

                            if (realHeight + abs > realMarginTop) {  // 挤压 超出最大要求
                                if (realHeight + abs < realMarginTop) {
                                    totalOffsetY = 0;
                                    return false;
                                } else if (realHeight + abs >= realMarginTop) {
                                    // With realHeight 870 and realMarginTop 1200 this sets the
                                    // offset to -330, matching the height cap.
                                    totalOffsetY = realHeight - realMarginTop;
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }

                    } else {
                        // No net movement, so the gesture is reported as not consumed.
                        moveState = 0;
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Clears the drag flag so the keyboard listener resumes.
                    isMove = -1;
                    break;
            }

            return false;
        }

    }


    @Override
    public void initData() {
        super.initData();

        // Starts the page with the answer box unfocused.
        if (etComment != null) {
            etComment.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (etComment != null) {
            etComment.setCursorVisible(false);
        }

        // Pages in completed review never take keyboard input, so only editable pages hide the
        // keyboard on resume and pause.
        if (!recordsFlagCompleted) {
            AndroidUtil.setHideSoftKeyboard(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!recordsFlagCompleted) {
            AndroidUtil.setHideSoftKeyboard(getActivity());
        }
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener added to the activity window by showInputManager, which would
        // otherwise keep firing for this page.
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        }
    }

    /**
     * Keeps the answer box unfocusable until tapped: the first click makes it focusable, requests
     * focus and shows the cursor, and the focus listener then places the cursor at the end of any
     * non-blank text.
     */
    private void etAnswerOnclick() {
        if (etComment == null) {
            return;
        }

        etComment.setFocusable(false);
        etComment.setCursorVisible(false);
        etComment.clearFocus();

        etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                etComment.setCursorVisible(true);
            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etComment != null && etComment.getText().toString().trim().length() > 0) {
                        // Puts the cursor at the end of the text.
                        etComment.setSelection(etComment.getText().length());
                        etComment.setCursorVisible(true);
                    }
                }

                if (activity != null) {
                    // Re-read from the activity on each focus change; the first page to gain focus
                    // clears it there, so later pages and later focus events skip the branch
                    // below.
                    isEditTextFirstFocusable = activity.isEditTextFirstFocusable;
                }
                LogUtil.d(TAG, " 输入框 焦点 " + hasFocus + " 是否是第一次获取焦点 " + (activity != null ? activity.isEditTextFirstFocusable : false));

                if (hasFocus && isEditTextFirstFocusable) {
                    if (activity != null) {
                        activity.isEditTextFirstFocusable = false;
                    }
                    isEditTextFirstFocusable = false;
                    if (etComment != null) {
                        etComment.setCursorVisible(true);
                    }
                }
            }
        });

    }

    private void parseLayoutVisibility(int visibility) {

        if (tvHintAnswerTitle != null) {
            tvHintAnswerTitle.setVisibility(visibility);
        }

        if (tvAnswer != null) {
            tvAnswer.setVisibility(visibility);
        }

    }

    /**
     * activity 查看答案、解析 点击查看 调用
     */
    public void setParseLayoutIsCheck(boolean isCheckParse) {
        // Shows or hides the reference answer title and text together; it does not change whether
        // the box is editable.
        this.isCheckParse = isCheckParse;
        if (!this.isCheckParse) {
            parseLayoutVisibility(View.GONE);
        }
        if (this.isCheckParse) {
            parseLayoutVisibility(View.VISIBLE);
        }
    }


    /**
     * return 题目bean对象
     */
    public ExamQuestionsListDataBean returnSubjectiveQuestionBean() {
        // Null when the id was not found in the holder or no arguments were set.
        if (questionsDataBean != null) {
            return questionsDataBean;
        } else {
            return null;
        }
    }

    /**
     * return 用户输入想
     */
    public String returnUserAnswerText() {
        // Returns the trimmed text, or null once the view is unbound; an empty string means
        // nothing was typed.
        if (etComment != null) {
            return etComment.getText().toString().trim();
        }
        return null;
    }


    private void showInputManager(EditText et) {
        if (et == null) {
            // 如果没有要显示的EditText就不显示键盘
            return;
        }
        // Without an activity neither the layout listener nor the keyboard request is made.
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Runs on every layout pass of the activity window; it does nothing in completed review or
     * during a drag, so padding changes do not interfere with resizing slideLayout.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (activity == null || recordsFlagCompleted) {
                return;
            }

            if (isMove != -1) {
                return;
            }

            final int softInputHeight = AndroidUtil.getSupportSoftInputHeight(activity);
            // Treats the keyboard as open when its height exceeds a third of the device height
            // minus the soft buttons bar: a 1920-pixel device with a 120-pixel bar gives 640 - 120
            // = 520, so an 800-pixel keyboard counts.
            boolean haveNavBar = softInputHeight > AndroidUtil.getDeviceHeight(activity) / 3 - AndroidUtil.getSoftButtonsBarHeight(activity);

            View rlContentView = activity.findViewById(R.id.rl_content_view);

            if (haveNavBar && etComment != null) {
                etComment.setCursorVisible(true);

                // Padding is set only when it differs from the keyboard height, and reset to zero
                // when the keyboard counts as closed.
                if (rlContentView != null && rlContentView.getPaddingBottom() != softInputHeight) {
                    rlContentView.setPadding(0, 0, 0, softInputHeight);
                }
            } else {
                if (rlContentView != null) {
                    rlContentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

}
