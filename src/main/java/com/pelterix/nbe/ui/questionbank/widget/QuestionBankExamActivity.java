/*
 * Runs one exam sitting. It fetches the question list from one of three endpoints, chosen by the
 * intent flags, and stores each question in ExamQuestionDataHolder under its id. It then puts one
 * QuestionBankExamFragment per question into a ViewPager. Paging and the parse toggle read the
 * current fragment's question and checked options to update the type label and the explanation
 * panel. recordsQuestionsOptionAndAnswer turns all fragments into a submit list, which is used
 * both for saving on exit (over "1") and for handing in (over "0"); setAnswerSheetDataBean reuses
 * that list to fill the answer sheet. fragmentsList and examQuestionsListDataBeans are read index
 * by index, so the collectors give up when their sizes differ.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zcw.togglebutton.ToggleButton;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ExamAnswerSheetDataBean;
import com.pelterix.nbe.bean.ExamQuestionListSubmitDataBean;
import com.pelterix.nbe.bean.ExamQuestionResultDataBean;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.bean.UpdateExamQuestionRecordsEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.questionbank.adapter.QuestionBankExamFragmentPagerAdapter;
import com.pelterix.nbe.ui.questionbank.dialog.ExamAnswerSheetDialog;
import com.pelterix.nbe.ui.questionbank.dialog.ExamAnswerSheetItmeListener;
import com.pelterix.nbe.ui.questionbank.dialog.ExamGuideDialog;
import com.pelterix.nbe.utils.ExamQuestionDataHolder;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;
import com.pelterix.nbe.widget.FpShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 每套试题练习页面
 *
 */
public class QuestionBankExamActivity extends BaseActivity implements RxHttpModel, ViewPager.OnPageChangeListener {


	@BindView(R.id.llExamHead)
	RelativeLayout llExamHead;
	@BindView(R.id.tvTest)
	TextView tvTest;
	@BindView(R.id.tv_question_type)
	TextView tvQuestionType;
	@BindView(R.id.tv_question_number)
	TextView tvQuestionNumber;
	@BindView(R.id.tv_question_sum)
	TextView tvQuestionSum;
	@BindView(R.id.toggleButtonLookParse)
	ToggleButton toggleButtonLookParse;
	@BindView(R.id.ll_answer_sheet)
	LinearLayout llAnswerSheet;
	@BindView(R.id.iv_answer_sheet_result)
	ImageView iv_answer_sheet_result;
	@BindView(R.id.ll_submit_answer)
	LinearLayout llSubmitAnswer;

	@BindView(R.id.mViewPager)
	ViewPager mViewPager;
	@BindView(R.id.fsLayout)
	FpShadowLayout fsLayout;
	@BindView(R.id.tvLookParseTitle)
	TextView tvLookParseTitle;
	@BindView(R.id.llButtomSubmitAnswer)
	LinearLayout llButtomSubmitAnswer;

	private final String TAG = getClass().getSimpleName();

	/**
	 * Kept as a field so that an open answer sheet is dismissed before a new one is built, and so
	 * that the item callback can close the sheet after jumping to a page.
	 */
	private ExamAnswerSheetDialog dialog;
	private String title;
	private String comment;
	private String title_substring_index1;
	private int projectId;
	/**
	 * recordsFlag and recordsFlagCompleted select the records endpoint and the use of saved
	 * answers. wrongBankFlag selects the wrong-book endpoint and ends the exam without saving. The
	 * two Completed flags hide the toggle and the submit bar, show the result icon and skip the
	 * quit prompt.
	 */
	private boolean recordsFlag = false, recordsFlagCompleted = false, wrongBankFlag = false, wrongBankFlagCompleted = false;
	/**
	 * Built in setExamQuestionsListFragment; entry i must describe the same question as entry i of
	 * examQuestionsListDataBeans, since every collector pairs them by index.
	 */
	private List<Fragment> fragmentsList;
	private List<ExamQuestionsListDataBean> selectList,/*遍历到是选中的list*/
			examQuestionsListDataBeans;/*每套考题试题list*/
	/**
	 * Mirrors the last toggle state; only the toggle listener writes it.
	 */
	private boolean isAnwserSheetLookParse = false;


	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		// The toolbar back button goes through the same quitClick as the hardware back key, so the
		// save prompt applies to both.
		quitClick();
	}

	@Override
	protected void onReloadClick() {
		super.onReloadClick();
		// The empty view is shown before the refetch; the success callback hides it again only
		// when a non-empty list arrives.
		setLoadEmptyViewVisiable(View.VISIBLE);
		getExamList(projectId);
	}

	@Override
	protected View onActivityCreateView(Bundle savedInstanceState) {
		return LayoutInflater.from(this).inflate(R.layout.activity_question_bank_exam, null);
	}

	@Override
	protected void initView() {
		super.initView();
		String titleExtra = getIntent().getStringExtra("title");
		// The extras must be read before getExamList runs, because it uses the flags and comment
		// to pick the endpoint and the id key.
		projectId = getIntent().getIntExtra("projectId", 0);
		recordsFlag = getIntent().getBooleanExtra("recordsFlag", false);
		recordsFlagCompleted = getIntent().getBooleanExtra("recordsFlagCompleted", false);
		wrongBankFlag = getIntent().getBooleanExtra("wrongBankFlag", false);
		wrongBankFlagCompleted = getIntent().getBooleanExtra("wrongBankFlagCompleted", false);
		comment = getIntent().getStringExtra("comment");

		if (!TextUtils.isEmpty(titleExtra)) {
			title = titleExtra;
			// The title is trimmed and checked again, because a title of only spaces passes
			// TextUtils.isEmpty but has no first character; for example "  " trims to length 0 and
			// skips the substring.
			if (titleExtra.trim().length() >= 1)
				title_substring_index1 = titleExtra.trim().substring(0, 1);
			setTitle(titleExtra);
			setTitleColor(getResources().getColor(R.color.white));
		}
		setLeftDrawable(R.mipmap.icon_back_white);
		setLoadEmptyNoData("暂无考题", R.mipmap.icon_empty_bg);
		LogUtil.d(TAG, projectId + "");
		getExamList(projectId);

		tvLookParseTitle.setText("查看解析");
		// Only an exam in progress (neither Completed flag) gets the parse toggle and the bottom
		// submit bar; completed modes show the result icon instead.
		if (!recordsFlagCompleted && !wrongBankFlagCompleted) {
			iv_answer_sheet_result.setVisibility(View.GONE);
			toggleButtonLookParse.setVisibility(View.VISIBLE);
			tvLookParseTitle.setVisibility(View.VISIBLE);
			llButtomSubmitAnswer.setVisibility(View.VISIBLE);
		} else {
			iv_answer_sheet_result.setVisibility(View.VISIBLE);
			toggleButtonLookParse.setVisibility(View.GONE);
			tvLookParseTitle.setVisibility(View.GONE);
			llButtomSubmitAnswer.setVisibility(View.GONE);
		}
		//是否显示蒙版
		boolean isFirstExamFK = PreferencesUtil.get("is_first_exam_guide_fk", true);
		// The preference defaults to true, so the guide appears on every visit until its button
		// writes false under the same key.
		if (isFirstExamFK) {
			showExamGuide();
		}

		// The toggle starts off, so the first page opens without its explanation.
		toggleButtonLookParse.setToggleOff();
		toggleButtonLookParse.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				LogUtil.i(TAG, " onToggle  " + on);
				isAnwserSheetLookParse = on;
				// If the toggle is flipped before the question list has loaded, only
				// isAnwserSheetLookParse changes.
				if (fragmentsList == null || fragmentsList.isEmpty())
					return;
				if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
					int currentItem = mViewPager.getCurrentItem();
					// The loop acts only on the fragment at the pager's current index.
					for (int i = 0; i < fragmentsList.size(); i++) {
						if (i == currentItem) {
							QuestionBankExamFragment examFragment = (QuestionBankExamFragment) fragmentsList.get(i);
							if (examFragment != null) {
								ExamQuestionsListDataBean dataBean = examFragment.returnQuestionBean();
								List<ExamQuestionsListDataBean.OptionListBean> optionList = examFragment.returnOptionList();
								if (dataBean != null) {
									String type = "";
									if (dataBean.getType() != null)
										type = dataBean.getType();
									// itemCheckStatus reports whether the current selection is
									// enough for this question type. For types "0", "2" and
									// unknown types a shortfall only shows a hint, and the panel
									// still follows the toggle.
									boolean itemCheck = examFragment.itemCheckStatus(true, type, optionList);
									if (TextUtils.equals(type, "0")) {
										if (!itemCheck) {
											ToastUtil.showToast(QuestionBankExamActivity.this, "单选题，请选择一项，即可查看解析");
										}
										examFragment.setParseLayoutIsCheck(on);
									} else if (TextUtils.equals(type, "2")) {
										if (!itemCheck) {
											ToastUtil.showToast(QuestionBankExamActivity.this, "不定项选择，请选择一项或多项，即可查看解析");
										}
										examFragment.setParseLayoutIsCheck(on);
									} else if (TextUtils.equals(type, "1")) {
										//多选题未选够选项时不允许查看解析
										if (itemCheck) {
											examFragment.setParseLayoutIsCheck(on);
										} else {
											// For multiple choice with too few options chosen, the
											// toggle is forced back off and the panel is hidden,
											// so the switch and the panel never disagree.
											toggleButtonLookParse.setToggleOff();
											examFragment.setParseLayoutIsCheck(false);
											ToastUtil.showToast(QuestionBankExamActivity.this, "多选题,请选择两项或两项以上,方可查看解析");
										}
									} else {
										if (!itemCheck) {
											ToastUtil.showToast(QuestionBankExamActivity.this, "请选择一项，即可查看解析");
										}
										examFragment.setParseLayoutIsCheck(on);
									}
								}
							}
						}
					}
				}
			}
		});

		// The page listener drives the question number, the type label and the parse state on each
		// page change.
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清除缓存的考题数据
		ExamQuestionDataHolder.getInstance().clearData();
	}

	/**
	 * 获取每套考试问题集合列表
	 */
	private void getExamList(int projectId) {
		// Records and wrong-book modes send the id under "id", and a plain exam sends it under
		// "examId"; comment is always sent. For example, with wrongBankFlag true and both records
		// flags false, {"id":projectId,"comment":comment} goes to requestAllWrongBookAgain.
		HashMap<String, Object> ids = new HashMap<>();
		if (recordsFlag || recordsFlagCompleted) {
			ids.put("id", projectId);
		} else if (wrongBankFlag) {
			ids.put("id", projectId);
		} else {
			ids.put("examId", projectId);
		}
		ids.put("comment", comment);

		RequestBody requestBody = createRequestBody(GsonUtil.toJson(ids));
		showLoadingDialog();

		// The endpoint is chosen in the same order as the key: a records flag first, then
		// wrongBankFlag, otherwise getAllExamList.
		addSubscribe(subscribe(recordsFlag || recordsFlagCompleted
				? RxHttpUtils
						.getInstance()
						.getApi(ZxApi.class, ZxApi.getHost())
						.getAllExamQuestionRecords(requestBody)
				: wrongBankFlag
				? RxHttpUtils
						.getInstance()
						.getApi(ZxApi.class, ZxApi.getHost())
						.requestAllWrongBookAgain(requestBody)
				: RxHttpUtils
						.getInstance()
						.getApi(ZxApi.class, ZxApi.getHost())
						.getAllExamList(requestBody), new RxApiCallback<List<ExamQuestionsListDataBean>>() {
			@Override
			public void onSuccess(List<ExamQuestionsListDataBean> data) {
				hideLoadingDialog();
				// A null or empty list shows the empty view and leaves any earlier pager
				// untouched.
				if (data == null || data.isEmpty()) {
					setLoadEmptyViewVisiable(View.VISIBLE);
					return;
				}
				LogUtil.json(TAG, " onSuccess " + data.toString());
				setLoadEmptyViewVisiable(View.GONE);
				// Assigned before the fragments are built, because setSelectQuestionType(0) at the
				// end of that build reads this list.
				examQuestionsListDataBeans = data;
				setExamQuestionsListFragment(examQuestionsListDataBeans);
			}

			@Override
			public void onFailed(Throwable throwable) {
				hideLoadingDialog();
				LogUtil.json(TAG, " onFailed " + throwable.toString());
				String msg = "";
				// Only an ApiException reveals the empty view with its reload action; any other
				// error only shows a toast.
				if (throwable instanceof ApiException) {
					ApiException ApiException = (ApiException) throwable;
					int code = ApiException.getCode();
					msg = ApiException.getErrorMessage();
					ToastUtil.showToast(QuestionBankExamActivity.this, msg + "");
					setLoadEmptyViewVisiable(View.VISIBLE);
				} else {
					ToastUtil.showToast(QuestionBankExamActivity.this, "异常错误！");
				}
			}
		}));
	}

	/**
	 * 退出时保存答题记录
	 */

	public void submitQuitRecords() {
		HashMap<String, Object> ids = new HashMap<>();
		// over "1" marks a saved, unfinished attempt. The history list is whatever
		// recordsQuestionsOptionAndAnswer returns, and that can be null when the fragment and
		// question lists do not line up.
		ids.put("examId", projectId);
		//保存退出时 over 为 1
		ids.put("over", "1");
		ids.put("userExamQuestionHistoryList", recordsQuestionsOptionAndAnswer());

		RequestBody requestBody = createRequestBody(GsonUtil.toJson(ids));
		showLoadingDialog(true);
		addSubscribe(subscribe(RxHttpUtils
				.getInstance()
				.getApi(ZxApi.class, ZxApi.getHost())
				.submitExamQuestionRecors(requestBody), new RxApiCallback<Object>() {
			@Override
			public void onSuccess(Object questionSubmitDataBean) {
				hideLoadingDialog();
				LogUtil.i(" submitQuitRecords  onSuccess  " + questionSubmitDataBean);
				ToastUtil.showToast(QuestionBankExamActivity.this, "保存成功");
				// The page closes only after the server accepts the save; on failure the user
				// stays with their answers.
				finish();
			}

			@Override
			public void onFailed(Throwable throwable) {
				hideLoadingDialog();
				LogUtil.json(TAG, " onFailed " + throwable.toString());
				String msg = "";
				if (throwable instanceof ApiException) {
					ApiException ApiException = (ApiException) throwable;
					int code = ApiException.getCode();
					msg = ApiException.getErrorMessage();
					ToastUtil.showToast(QuestionBankExamActivity.this, msg + "");
				} else {
					ToastUtil.showToast(QuestionBankExamActivity.this, "异常错误！");
				}
			}
		}));

	}


	public void submitExamOption() {
		HashMap<String, Object> ids = new HashMap<>();
		// over "0" marks handing in. On success, wrong-book mode simply closes. Other modes post
		// UpdateExamQuestionRecordsEvent with the index stored under "tkCurrentIndex_fk" (default
		// 0), then open the result screen with the returned data.
		ids.put("examId", projectId);
		//交卷时 over 为 0
		ids.put("over", "0");
		ids.put("userExamQuestionHistoryList", recordsQuestionsOptionAndAnswer());

		RequestBody requestBody = createRequestBody(GsonUtil.toJson(ids));
		showLoadingDialog(true);
		addSubscribe(subscribe(RxHttpUtils
				.getInstance()
				.getApi(ZxApi.class, ZxApi.getHost())
				.submitExamOption(requestBody), new RxApiCallback<ExamQuestionResultDataBean>() {
			@Override
			public void onSuccess(ExamQuestionResultDataBean examQuestionResultDataBean) {
				hideLoadingDialog();
				// A null result body is treated as a failed hand-in: a toast is shown and the page
				// stays open.
				if (examQuestionResultDataBean != null) {
					LogUtil.i(examQuestionResultDataBean.toString());
					if (wrongBankFlag) {
						finish();
					} else {
						//通知刷新考题记录列表
						int currentIndex = PreferencesUtil.get("tkCurrentIndex_fk", 0);
						EventBus.getDefault().post(new UpdateExamQuestionRecordsEvent(currentIndex));

						QuestionBankExamActivity.this.startActivity(new Intent(QuestionBankExamActivity.this, QuestionBankExamResultActivity.class)
								.putExtra("title", getIntent().getStringExtra("title"))
								.putExtra("wrongBankFlag", wrongBankFlag)
								.putExtra("comment", comment)
								.putExtra("projectId", getIntent().getIntExtra("projectId", 0))
								.putExtra("examResultData", examQuestionResultDataBean));
						finish();
					}
				} else {
					ToastUtil.showToast(QuestionBankExamActivity.this, "交卷失败");
				}
			}

			@Override
			public void onFailed(Throwable throwable) {
				hideLoadingDialog();
				LogUtil.json(TAG, " onFailed " + throwable.toString());
				String msg = "";
				if (throwable instanceof ApiException) {
					ApiException ApiException = (ApiException) throwable;
					int code = ApiException.getCode();
					msg = ApiException.getErrorMessage();
					ToastUtil.showToast(QuestionBankExamActivity.this, msg + "");
				} else {
					ToastUtil.showToast(QuestionBankExamActivity.this, "异常错误！");
				}
			}
		}));

	}

	/*每套试题练习列表*/
	private void setExamQuestionsListFragment(List<ExamQuestionsListDataBean> list) {
		// The list is reset before the empty check, so an empty input leaves an empty fragment
		// list.
		fragmentsList = new ArrayList<>();
		if (list == null || list.isEmpty())
			return;
		for (int i = 0; i < list.size(); i++) {
			ExamQuestionsListDataBean examQuestionsListDataBean = list.get(i);
			int examDataId = examQuestionsListDataBean.getId();
			// Each fragment receives only the question id and the mode flags; the full bean is put
			// in the holder under that id just before the fragment is created.
			ExamQuestionDataHolder.getInstance().saveData(examDataId, examQuestionsListDataBean);
			QuestionBankExamFragment examFragment = QuestionBankExamFragment.newInstance(recordsFlag, recordsFlagCompleted, wrongBankFlagCompleted, examDataId);
			fragmentsList.add(examFragment);
		}
		QuestionBankExamFragmentPagerAdapter pagerAdapter = new QuestionBankExamFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		mViewPager.setAdapter(pagerAdapter);
		// This shows the 1-based page number and the total; for example, 20 questions display "1"
		// and "/20".
		tvQuestionNumber.setText((mViewPager.getCurrentItem() + 1) + "");
		tvQuestionSum.setText("/" + fragmentsList.size());
		// The type label for the first page is set here, because onPageSelected is not called for
		// the page shown when the adapter is set.
		setSelectQuestionType(0);
	}

	/**
	 * @return 当前fragment 的各个type类型的答案 questionId 本地数据，转为json答案
	 */
	public List<ExamQuestionListSubmitDataBean> recordsQuestionsOptionAndAnswer() {
		// Returns null when either list is missing, empty or of a different size. Otherwise it
		// returns one entry per question in pager order. The id comes from the fragment's bean and
		// falls back to the server bean when the fragment gives none.
		if (fragmentsList == null || fragmentsList.isEmpty() || examQuestionsListDataBeans == null || examQuestionsListDataBeans.isEmpty() || fragmentsList.size() != examQuestionsListDataBeans.size()) {
			LogUtil.e(TAG, " fragmentsList.null or size = 0 ");
			return null;
		}

		List<ExamQuestionListSubmitDataBean> list = new ArrayList<>();
		for (int i = 0; i < fragmentsList.size(); i++) {
			QuestionBankExamFragment fragment = (QuestionBankExamFragment) fragmentsList.get(i);
			ExamQuestionsListDataBean dataBeans = examQuestionsListDataBeans.get(i);
			//题目 和 选项
			ExamQuestionsListDataBean questionDataBean = fragment.returnQuestionBean();
			List<ExamQuestionsListDataBean.OptionListBean> optionList = fragment.returnOptionList();
			ExamQuestionListSubmitDataBean submitDataBean = new ExamQuestionListSubmitDataBean();
			submitDataBean.setQuestionId(questionDataBean != null ? questionDataBean.getId() : dataBeans.getId());

			StringBuffer optionAdd = new StringBuffer();
			// When a fragment has no options, records modes submit the answer saved on the server
			// and a fresh exam submits "".
			if (optionList == null || optionList.isEmpty()) {
				String answer = "";
				if (recordsFlagCompleted || recordsFlag) {
					if (dataBeans.getUserAnswer() != null)
						answer = dataBeans.getUserAnswer();
					submitDataBean.setAnswer(answer);
				} else {
					submitDataBean.setAnswer("");
				}
			} else {
				for (int k = 0; k < optionList.size(); k++) {
					ExamQuestionsListDataBean.OptionListBean optionListBean = optionList.get(k);
					boolean isCheck = optionListBean.isCheck();
					String option = optionListBean.getOption();
					// Checked options are joined in option-list order with no separator; for
					// example, with A and C checked the answer is "AC".
					if (isCheck) {
						optionAdd.append(option);
					}
				}
				LogUtil.i(" list optionAdd " + optionAdd.toString());
				submitDataBean.setAnswer(optionAdd.toString());
			}
			list.add(submitDataBean);
		}
		LogUtil.i(" list submitDataBean " + list.toString());
		return list;
	}

	/**
	 * QuestionBankExamFragment   判断选项有没有选中
	 *
	 * @return 每个已选中选项或已有作答记录对应一个 true
	 */

	public List<Boolean> userExamQuestionIsCheckList() {
		// Returns null under the same conditions as recordsQuestionsOptionAndAnswer. Otherwise the
		// list holds one true per checked option, plus one for each option-less question that has
		// a saved user answer, and it never holds false. Callers only test for emptiness; for
		// example, A and B checked on question 1 and nothing else gives [true, true].
		if (fragmentsList == null || fragmentsList.isEmpty() || examQuestionsListDataBeans == null || examQuestionsListDataBeans.isEmpty() || fragmentsList.size() != examQuestionsListDataBeans.size()) {
			LogUtil.e(TAG, " fragmentsList.null or size = 0 ");
			return null;
		}
		List<Boolean> optionIsCheckList = new ArrayList<>();
		for (int i = 0; i < fragmentsList.size(); i++) {
			QuestionBankExamFragment fragment = (QuestionBankExamFragment) fragmentsList.get(i);
			ExamQuestionsListDataBean dataBeans = examQuestionsListDataBeans.get(i);
			List<ExamQuestionsListDataBean.OptionListBean> optionList = fragment.returnOptionList();
			if (optionList == null || optionList.isEmpty()) {
				if (dataBeans != null && !TextUtils.isEmpty(dataBeans.getUserAnswer()))
					optionIsCheckList.add(true);
			} else {
				for (int k = 0; k < optionList.size(); k++) {
					boolean check = optionList.get(k).isCheck();
					if (check)
						optionIsCheckList.add(check);
				}
			}
		}
		LogUtil.i(optionIsCheckList.size() + " list check " + optionIsCheckList.toString());
		return optionIsCheckList;
	}


	/**
	 * Sorts the submit list into four answer-sheet lists by question type. When the submit list is
	 * missing or its size differs from the question list, it returns a bean whose lists were never
	 * set.
	 */
	private ExamAnswerSheetDataBean setAnswerSheetDataBean() {
		ExamAnswerSheetDataBean dataBean = new ExamAnswerSheetDataBean();
		List<ExamAnswerSheetDataBean.SingleChoiceListBean> list = new ArrayList<>();

		List<ExamAnswerSheetDataBean.MultipleChoiceBean> multipleChoiceBeans = new ArrayList<>();
		List<ExamAnswerSheetDataBean.IndefiniteChoice> indefiniteChoiceList = new ArrayList<>();
		List<ExamAnswerSheetDataBean.SubjectiveChoice> subjectiveChoiceList = new ArrayList<>();

		List<ExamQuestionListSubmitDataBean> submitDataBeans = recordsQuestionsOptionAndAnswer();

		if (submitDataBeans == null || submitDataBeans.isEmpty() || examQuestionsListDataBeans == null || examQuestionsListDataBeans.isEmpty() || submitDataBeans.size() != examQuestionsListDataBeans.size()) {
			LogUtil.e(" 答题卡数据  与考题数据 size 不一致  ");
			return dataBean;
		}

		for (int i = 0; i < submitDataBeans.size(); i++) {
			ExamQuestionListSubmitDataBean listSubmitDataBean = submitDataBeans.get(i);
			ExamQuestionsListDataBean dataBean1 = examQuestionsListDataBeans.get(i);

			int questionId = listSubmitDataBean.getQuestionId();
			String optionAdd = listSubmitDataBean.getAnswer();
			String optionAddAs = listSubmitDataBean.getAnswer();
			String examQuestionType = dataBean1.getType();
			String questionAnswer = dataBean1.getAnswer();

			// A question id of 0 is only logged; the entry is still placed on the sheet by its
			// index.
			if (questionId == 0) {
				int questionId1 = dataBean1.getId();
				LogUtil.i(TAG, " fragment 数据娶不到 拿考题数据 answer  " + optionAdd + " questionId " + questionId1);
			}

			//记录模式下使用用户已保存的作答
			if (recordsFlagCompleted || recordsFlag) {
				optionAdd = dataBean1.getUserAnswer();
			}

			// In recordsFlag mode a saved answer that is empty falls back to the live fragment
			// answer. For example, saved "" and live "B" give "B", while saved "A" and live ""
			// leave the live "". In other modes optionAddAs takes optionAdd, which is the saved
			// answer when recordsFlagCompleted is set and the live answer otherwise.
			if (recordsFlag && TextUtils.isEmpty(optionAdd)) {
				optionAddAs = listSubmitDataBean.getAnswer();
			} else if (!recordsFlag || !TextUtils.isEmpty(optionAddAs)) {
				optionAddAs = optionAdd;
			}

			if (!TextUtils.isEmpty(examQuestionType)) {
				if (TextUtils.equals(examQuestionType, "0")) {
					//单选
					ExamAnswerSheetDataBean.SingleChoiceListBean choiceListBean = new ExamAnswerSheetDataBean.SingleChoiceListBean();
					// numText is the 1-based position in the whole exam, not within its type; the
					// sheet's item click parses it back into a pager index.
					choiceListBean.setNumText("" + (i + 1));
					if (!TextUtils.isEmpty(optionAddAs))
						choiceListBean.setCheck(true);
					else
						choiceListBean.setCheck(false);
					// Correctness is exact string equality with the key, so it relies on the
					// collector joining options in list order; "CA" would not match "AC".
					if (TextUtils.equals(optionAddAs, questionAnswer)) {
						//选中.选对
						choiceListBean.setAnswerTrue(true);
					} else {
						choiceListBean.setAnswerTrue(false);
					}
					list.add(choiceListBean);
				} else if (TextUtils.equals(examQuestionType, "1")) {
					//多选
					ExamAnswerSheetDataBean.MultipleChoiceBean multipleChoiceBean = new ExamAnswerSheetDataBean.MultipleChoiceBean();
					multipleChoiceBean.setNumText("" + (i + 1));

					if (!TextUtils.isEmpty(optionAddAs))
						multipleChoiceBean.setCheck(true);
					else
						multipleChoiceBean.setCheck(false);

					if (TextUtils.equals(optionAddAs, questionAnswer)) {
						multipleChoiceBean.setAnswerTrue(true);
					} else {
						multipleChoiceBean.setAnswerTrue(false);
					}
					multipleChoiceBeans.add(multipleChoiceBean);

				} else if (TextUtils.equals(examQuestionType, "2")) {
					//不定项
					ExamAnswerSheetDataBean.IndefiniteChoice indefiniteChoice = new ExamAnswerSheetDataBean.IndefiniteChoice();
					indefiniteChoice.setNumText("" + (i + 1));
					if (!TextUtils.isEmpty(optionAddAs))
						indefiniteChoice.setCheck(true);
					else
						indefiniteChoice.setCheck(false);

					if (TextUtils.equals(optionAddAs, questionAnswer)) {
						//选中.选对
						indefiniteChoice.setAnswerTrue(true);
					} else {
						indefiniteChoice.setAnswerTrue(false);
					}
					indefiniteChoiceList.add(indefiniteChoice);
				} else if (TextUtils.equals(examQuestionType, "3")) {
					//主观
					ExamAnswerSheetDataBean.SubjectiveChoice subjectiveChoice = new ExamAnswerSheetDataBean.SubjectiveChoice();
					// Subjective items never get setAnswerTrue(false); an empty answer only clears
					// the check.
					subjectiveChoice.setNumText("" + (i + 1));

					//主观题有作答即视为答对
					if (!TextUtils.isEmpty(optionAddAs)) {
						//选中
						subjectiveChoice.setCheck(true);
						//选对
						subjectiveChoice.setAnswerTrue(true);
					} else {
						//未选中
						subjectiveChoice.setCheck(false);
					}
					subjectiveChoiceList.add(subjectiveChoice);
				}
			} else {
				// A question with no type is left off the answer sheet altogether.
				LogUtil.e(" 答题卡 考题的类型未知 ");
			}
		}
		dataBean.setSingleChoiceList(list);
		dataBean.setMultipleChoice(multipleChoiceBeans);
		dataBean.setIndefiniteChoice(indefiniteChoiceList);
		dataBean.setSubjectiveChoice(subjectiveChoiceList);

		return dataBean;
	}

	/**
	 * viewPage 回调
	 */

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Null-checked because the page callback may arrive after the views are unbound.
		if (tvQuestionNumber != null)
			tvQuestionNumber.setText((position + 1) + "");
		//切换题目类型
		setSelectQuestionType(position);
		//翻页 同步查看解析状态
		settingCheckParse(position);
	}

	/**
	 * 滑动 切换题目的类型 更改单选...
	 *
	 * @param position current page
	 */
	private void setSelectQuestionType(int position) {
		// When the two lists differ in size the bound becomes 0, so only the first page can pass
		// this guard.
		if (examQuestionsListDataBeans == null || fragmentsList == null || position > (examQuestionsListDataBeans.size() == fragmentsList.size() ? fragmentsList.size() : 0)) {
			LogUtil.d(TAG, " tv 更改单选 数据异常  不等  ");
			return;
		}
		String examQuestionType = "";
		if (examQuestionsListDataBeans.get(position).getType() != null) {
			examQuestionType = examQuestionsListDataBeans.get(position).getType();
		}
		if (TextUtils.equals(examQuestionType, "0")) {
			tvQuestionType.setText("单选题");
		} else if (TextUtils.equals(examQuestionType, "1")) {
			tvQuestionType.setText("多选题");
		} else if (TextUtils.equals(examQuestionType, "2")) {
			tvQuestionType.setText("不定项选择题");
		} else if (TextUtils.equals(examQuestionType, "3")) {
			tvQuestionType.setText("主观题");
		} else {
			tvQuestionType.setText("");
		}
	}

	/**
	 * 翻页时按当前题目的解析状态同步开关
	 *
	 * @param position current page
	 */
	private void settingCheckParse(int position) {
		// When paging, the toggle is set from the new fragment's own isCheckParse, so the switch
		// always reflects the state of that question. This is skipped in recordsFlagCompleted
		// mode, where the toggle is hidden.
		if (fragmentsList == null || fragmentsList.isEmpty())
			return;
		for (int i = 0; i < fragmentsList.size(); i++) {
			if (i == position) {
				QuestionBankExamFragment examFragment = (QuestionBankExamFragment) fragmentsList.get(i);
				boolean checkParse = examFragment.isCheckParse;
				//考试记录的查看解析不执行
				if (!recordsFlagCompleted) {
					if (checkParse) {
						if (toggleButtonLookParse != null)
							toggleButtonLookParse.setToggleOn();
						examFragment.setParseLayoutIsCheck(checkParse);
					} else {
						if (toggleButtonLookParse != null)
							toggleButtonLookParse.setToggleOff();
						examFragment.setParseLayoutIsCheck(false);
					}
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs quitClick instead of the default close, so the save prompt can appear.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitClick();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出
	 * 弹窗提示
	 */
	private void quitClick() {
		// Completed modes and an empty exam close at once. Otherwise the save prompt appears only
		// when userExamQuestionIsCheckList finds at least one answer.
		List<Boolean> optionList = userExamQuestionIsCheckList();
		//专业试题完成  和 错题练习完成 点不做提示 直接退出
		if (recordsFlagCompleted || wrongBankFlagCompleted) {
			finish();
		} else {
			if (fragmentsList == null || (fragmentsList != null && fragmentsList.isEmpty())) {
				finish();
			} else {
				if (optionList != null && !optionList.isEmpty()) {
					showQuitDialog();
				} else {
					//选项未选中不弹窗，退出页面
					finish();
				}
			}
		}
	}

	@OnClick({R.id.iv_answer_sheet_result, R.id.ll_answer_sheet, R.id.ll_submit_answer})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_answer_sheet_result:
			case R.id.ll_answer_sheet:
				// The fast double-click check stops a second answer-sheet dialog from being built
				// by a quick repeat tap.
				if (MyStrUtils.isFastDoubleClick())
					return;
				showAnswerSheetDialog();
				break;
			case R.id.ll_submit_answer:
				// Handing in requires at least one answer; null and empty lists both block it with
				// a long toast.
				List<Boolean> optionList = userExamQuestionIsCheckList();
				if (optionList == null || optionList != null && optionList.isEmpty()) {
					ToastUtil.showToast(QuestionBankExamActivity.this, "您暂未答题，请答题后交卷", Toast.LENGTH_LONG);
					return;
				}
				if (MyStrUtils.isFastDoubleClick())
					return;
				showSubmitDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * 弹窗新手指南
	 */
	private void showExamGuide() {
		// Closing the guide through its button is what records that it has been seen.
		ExamGuideDialog dialog = new ExamGuideDialog(QuestionBankExamActivity.this);
		dialog.show();
		dialog.setOnItemChildViewListener(new ExamGuideDialog.OnBtClickListener() {
			@Override
			public void onBtClickListener(View view) {
				dialog.dismiss();
				PreferencesUtil.put("is_first_exam_guide_fk", false);
			}
		});
	}

	/**
	 * 弹窗 答题卡
	 */
	private void showAnswerSheetDialog() {
		// The toast fires when all four lists are null, or when all four are empty.
		ExamAnswerSheetDataBean dataBean = setAnswerSheetDataBean();

		if (dataBean == null || ((dataBean.getSingleChoiceList() == null && dataBean.getMultipleChoice() == null && dataBean.getIndefiniteChoice() == null && dataBean.getSubjectiveChoice() == null)) || ((dataBean.getSingleChoiceList().isEmpty() && dataBean.getMultipleChoice().isEmpty() && dataBean.getIndefiniteChoice().isEmpty() && dataBean.getSubjectiveChoice().isEmpty()))) {
			ToastUtil.showToast(QuestionBankExamActivity.this, "答题卡暂无数据");
			return;
		}
		// Any open sheet is closed first so that only one sheet exists and the field always refers
		// to the visible one.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new ExamAnswerSheetDialog(QuestionBankExamActivity.this, title, "", new ExamAnswerSheetItmeListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped cell's text is its 1-based question number; for example, "5" moves
				// the pager to index 4.
				TextView textView = (TextView) view.findViewById(R.id.tv_answer_sheet_question_option);
				if (textView != null) {
					String itemPosition = textView.getText().toString();
					if (!TextUtils.isEmpty(itemPosition)) {
						int inPosition = Integer.valueOf(itemPosition);
						LogUtil.i(TAG, itemPosition + " inPosition " + inPosition);

						if (mViewPager != null && mViewPager.getAdapter() != null) {
							inPosition -= 1;
							if (inPosition <= mViewPager.getAdapter().getCount()) {
								LogUtil.i(TAG, " inPosition = " + inPosition + " , mViewPager.getAdapter().getCount() = " + mViewPager.getAdapter().getCount());
								mViewPager.setCurrentItem(inPosition);
							} else {
								LogUtil.i(TAG, " 条目不一致 设置不了 选中哪个考题 ");
							}
						} else {
							LogUtil.i(TAG, " 条目不一致 设置不了 选中哪个考题 ");
						}
					} else {
						LogUtil.i(TAG, "  item position null ");
					}
				} else {
					LogUtil.i(TAG, " textView  == null 点击失效 ");
				}
				// The sheet is dismissed after every tap, whether or not the jump succeeded.
				dialog.dismiss();
			}
		});
		dialog.setExamAnswerSheetDataBean(dataBean);
		//专业试题  查看数据
		if (recordsFlagCompleted)
			dialog.setIsAnwserTrue(recordsFlagCompleted);
		else
			dialog.setIsAnwserTrue(false);
		dialog.show();
	}


	/**
	 * "结束答题" closes without saving. "保存退出" saves through submitQuitRecords, which closes only
	 * after success, except in wrong-book mode, where it closes at once.
	 */
	private void showQuitDialog() {
		new CommonAlertDialog(QuestionBankExamActivity.this)
				.builder()
				.setMsg("确定要结束答题嘛？")
				.setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
				.setNegativeButton("结束答题", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				})
				.setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
				.setPositiveButton("保存退出", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//错题练习退出
						if (wrongBankFlag) {
							finish();
						} else {
							submitQuitRecords();
						}
					}
				})
				.setCancelable(true)
				.show();
	}

	/**
	 * Only the confirm button acts, by calling submitExamOption; cancel has no action of its own.
	 */
	private void showSubmitDialog() {
		new CommonAlertDialog(QuestionBankExamActivity.this)
				.builder()
				.setMsg("确定要交卷嘛？")
				.setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				})
				.setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						submitExamOption();
					}
				})
				.setCancelable(true)
				.show();
	}

}
