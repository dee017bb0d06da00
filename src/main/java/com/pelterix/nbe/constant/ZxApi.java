/*
 * Declares the backend calls for Retrofit to implement, plus two static helpers that build URLs
 * from Constants.getHost(). Paths are relative, so a call resolves to getHost() + "v1/login", for
 * example; a leading "/" would discard any path in the base URL. The type inside ZxResponse tells
 * the response converter which bean to build for data, and a List is built when the server sends
 * an array. Methods typed Object leave data to Gson's generic types, and methods without a
 * parameter send an empty POST body.
 */
package com.pelterix.nbe.constant;

import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.bean.ChatRecordBean;
import com.pelterix.nbe.bean.CheckAppVersionBean;
import com.pelterix.nbe.bean.ClassCategoryDataBean;
import com.pelterix.nbe.bean.CommissionRecordBean;
import com.pelterix.nbe.bean.CommissionRecordDetailBean;
import com.pelterix.nbe.bean.CourseDetailsDataBean;
import com.pelterix.nbe.bean.CourseWareBean;
import com.pelterix.nbe.bean.CreateConsultOrderBean;
import com.pelterix.nbe.bean.CreatePaySignBean;
import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.CurriculumListItemDataBean;
import com.pelterix.nbe.bean.CurriculumStydyRecordDataBean;
import com.pelterix.nbe.bean.CurriculumVideoDetailsDataBean;
import com.pelterix.nbe.bean.EntrustRecordStatusBean;
import com.pelterix.nbe.bean.ExamQuestionRecordsDataBean;
import com.pelterix.nbe.bean.ExamQuestionResultDataBean;
import com.pelterix.nbe.bean.ExamQuestionsListDataBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.bean.HomeSubejctDataBean;
import com.pelterix.nbe.bean.LawyerDetailBean;
import com.pelterix.nbe.bean.LawyerEvaluateListBean;
import com.pelterix.nbe.bean.LawyerMatchRecordListBean;
import com.pelterix.nbe.bean.LawyerMatchResultBean;
import com.pelterix.nbe.bean.LawyerSearchResultBean;
import com.pelterix.nbe.bean.LegalAdviceOrderInfoBean;
import com.pelterix.nbe.bean.LegalAdviceOrderListBean;
import com.pelterix.nbe.bean.LegalHomeDataBean;
import com.pelterix.nbe.bean.LivePlayBackVideoListBean;
import com.pelterix.nbe.bean.LoginResult;
import com.pelterix.nbe.bean.MiMcContactsListBean;
import com.pelterix.nbe.bean.MiMcInfoBean;
import com.pelterix.nbe.bean.MyTeacherDataBean;
import com.pelterix.nbe.bean.OrderListDataBean;
import com.pelterix.nbe.bean.PayInfoBean;
import com.pelterix.nbe.bean.PracticeRecordsDataBean;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.bean.ProduceAgreementSignDataBean;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.bean.ProvinceBean;
import com.pelterix.nbe.bean.ProvinceSearchBean;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.bean.QuestionDetailBean;
import com.pelterix.nbe.bean.QuestionListDataBean;
import com.pelterix.nbe.bean.SignInDataBean;
import com.pelterix.nbe.bean.SystemNoticeBean;
import com.pelterix.nbe.bean.TodayLiveBean;
import com.pelterix.nbe.bean.UserInfoDataBean;
import com.pelterix.nbe.bean.WrongBookExamListDataBean;
import com.pelterix.nbe.bean.WrongBookSubjectDataBean;
import com.pelterix.nbe.bean.ZxResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 后台接口 (Retrofit)。每个接口都是 POST v1/<方法名>，参数为调用方拼好的 JSON RequestBody
 * (无参数的接口不带 body)；返回 {"code","msg","data"} 信封 ZxResponse，data 的类型即调用方 RxApiCallback 的类型。
 */
public interface ZxApi {

    /**
     * 服务器地址 (以 "/" 结尾)，见 Constants.getHost()
     */
    static String getHost() {
        // Delegates so the API and Constants share one host rule, re-read on each call.
        return Constants.getHost();
    }

    /**
     * 图片/文件地址：空 -> ""；http(s) 绝对地址原样返回；相对路径 -> getHost() + "files/" + path
     */
    static String getImageHost(String path) {
        // Null or empty yields "" rather than a URL pointing at the bare files directory.
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Strips every leading slash, so "//img/a.png" and "img/a.png" both join with exactly one
        // slash after "files".
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Example: "/img/a.png" becomes getHost() + "files/img/a.png".
        return getHost() + "files/" + path;
    }

    // ---- 登录 / 账号 ----

    @POST("v1/login")
    Observable<ZxResponse<LoginResult>> login(@Body RequestBody body);

    /**
     * Unlike login, data is declared Object, so any JSON arrives in Gson's generic form: objects
     * become maps, arrays become lists and numbers become Double, so 5 reads as 5.0.
     */
    @POST("v1/quickLogin")
    Observable<ZxResponse<Object>> quickLogin(@Body RequestBody body);

    /**
     * Object-typed as well, so a JSON null data stays null and nested null strings are not turned
     * into "", because that rule applies only to values declared String.
     */
    @POST("v1/registerLogin")
    Observable<ZxResponse<Object>> registerLogin(@Body RequestBody body);

    @POST("v1/forgetPassword")
    Observable<ZxResponse<Object>> forgetPassword(@Body RequestBody body);

    /**
     * The caller builds the body; this interface neither checks nor encodes its fields.
     */
    @POST("v1/getCode")
    Observable<ZxResponse<Object>> getCode(@Body RequestBody body);

    /**
     * With no parameter, Retrofit still sends a POST, but with an empty body.
     */
    @POST("v1/getNumberVerifyCode")
    Observable<ZxResponse<Object>> getNumberVerifyCode();

    /**
     * Data is read as one ProduceAgreementDataBean object, not a list.
     */
    @POST("v1/getAgreementCheck")
    Observable<ZxResponse<ProduceAgreementDataBean>> getAgreementCheck();

    @POST("v1/getAgreementList")
    Observable<ZxResponse<ProduceAgreementSignDataBean>> getAgreementList(@Body RequestBody body);

    /**
     * Body-less, and its result data is untyped.
     */
    @POST("v1/doUnRegister")
    Observable<ZxResponse<Object>> doUnRegister();

    /**
     * 签署学员协议 {productId:i, sign:s 签名图片 (uploadImage 返回的路径)}
     */
    @POST("v1/signAgreement")
    Observable<ZxResponse<Object>> signAgreement(@Body RequestBody body);

    // ---- 首页 / 课程 ----

    @POST("v1/getProjectList")
    Observable<ZxResponse<ProjectDataBean>> getProjectList(@Body RequestBody body);

    @POST("v1/getHomeInfo")
    Observable<ZxResponse<HomeSubejctDataBean>> getHomeInfo(@Body RequestBody body);

    @POST("v1/getCourseDetails")
    Observable<ZxResponse<CourseDetailsDataBean>> getCourseDetails(@Body RequestBody body);

    @POST("v1/getFreeList")
    Observable<ZxResponse<FreeSubjectDataBean>> getFreeList(@Body RequestBody body);

    // ---- 其它 ----

    @POST("v1/checkAppVersion")
    Observable<ZxResponse<CheckAppVersionBean>> checkAppVersion(@Body RequestBody body);

    @POST("v1/clearMatchRecord")
    Observable<ZxResponse<Object>> clearMatchRecord();

    @POST("v1/commissionRecord")
    Observable<ZxResponse<CommissionRecordBean>> commissionRecord(@Body RequestBody body);

    @POST("v1/commissionRecordDetail")
    Observable<ZxResponse<CommissionRecordDetailBean>> commissionRecordDetail(@Body RequestBody body);

    @POST("v1/commitMyQuestion")
    Observable<ZxResponse<Object>> commitMyQuestion(@Body RequestBody body);

    @POST("v1/createConsultLawyerOrder")
    Observable<ZxResponse<CreateConsultOrderBean>> createConsultLawyerOrder(@Body RequestBody body);

    @POST("v1/createCourseRecords")
    Observable<ZxResponse<Object>> createCourseRecords(@Body RequestBody body);

    /**
     * This is the only favorite-record call with typed data; the list, update and delete calls all
     * return Object.
     */
    @POST("v1/createVideoFavoriteRecords")
    Observable<ZxResponse<CreateVideoFavoriteRecordsDataBean>> createVideoFavoriteRecords(@Body RequestBody body);

    @POST("v1/deleteVideoFavoriteRecords")
    Observable<ZxResponse<Object>> deleteVideoFavoriteRecords(@Body RequestBody body);

    @POST("v1/deleteWrongBookExam")
    Observable<ZxResponse<Object>> deleteWrongBookExam(@Body RequestBody body);

    @POST("v1/doAskAgain")
    Observable<ZxResponse<Object>> doAskAgain(@Body RequestBody body);

    @POST("v1/doLawyerMatch")
    Observable<ZxResponse<LawyerMatchResultBean>> doLawyerMatch(@Body RequestBody body);

    @POST("v1/doOrderEvaluate")
    Observable<ZxResponse<Object>> doOrderEvaluate(@Body RequestBody body);

    @POST("v1/examSubjectivSubmitOrRecors")
    Observable<ZxResponse<Object>> examSubjectivSubmitOrRecors(@Body RequestBody body);

    @POST("v1/getAllCategory")
    Observable<ZxResponse<AllCategoryBean>> getAllCategory(@Body RequestBody body);

    /**
     * The JSON array is read as a List, and a null data gives null rather than an empty list.
     */
    @POST("v1/getAllExamList")
    Observable<ZxResponse<List<ExamQuestionsListDataBean>>> getAllExamList(@Body RequestBody body);

    /**
     * Shares ExamQuestionsListDataBean with getAllExamList and requestAllWrongBookAgain, so a
     * change to that bean affects all three calls.
     */
    @POST("v1/getAllExamQuestionRecords")
    Observable<ZxResponse<List<ExamQuestionsListDataBean>>> getAllExamQuestionRecords(@Body RequestBody body);

    /**
     * Body-less; searchProvince takes a body and returns ProvinceSearchBean instead.
     */
    @POST("v1/getAllProvince")
    Observable<ZxResponse<ProvinceBean>> getAllProvince();

    @POST("v1/getChatRecord")
    Observable<ZxResponse<ChatRecordBean>> getChatRecord(@Body RequestBody body);

    /**
     * Sends no body and returns a single category bean.
     */
    @POST("v1/getClassCategory")
    Observable<ZxResponse<ClassCategoryDataBean>> getClassCategory();

    @POST("v1/getCourseItemList")
    Observable<ZxResponse<CurriculumListItemDataBean>> getCourseItemList(@Body RequestBody body);

    @POST("v1/getCourseList")
    Observable<ZxResponse<CurriculumListDataBean>> getCourseList(@Body RequestBody body);

    @POST("v1/getCourseRecords")
    Observable<ZxResponse<CurriculumStydyRecordDataBean>> getCourseRecords(@Body RequestBody body);

    @POST("v1/getCourseWareDownloadList")
    Observable<ZxResponse<CourseWareBean>> getCourseWareDownloadList(@Body RequestBody body);

    /**
     * Sends no body yet returns a list.
     */
    @POST("v1/getEntrustState")
    Observable<ZxResponse<List<EntrustRecordStatusBean>>> getEntrustState();

    @POST("v1/getExamQuestionList")
    Observable<ZxResponse<List<QuestionBankSubjecListDataBean>>> getExamQuestionList(@Body RequestBody body);

    @POST("v1/getExamQuestionRecords")
    Observable<ZxResponse<ExamQuestionRecordsDataBean>> getExamQuestionRecords(@Body RequestBody body);

    @POST("v1/getLawyerDetail")
    Observable<ZxResponse<LawyerDetailBean>> getLawyerDetail(@Body RequestBody body);

    @POST("v1/getLawyerEvaluateList")
    Observable<ZxResponse<LawyerEvaluateListBean>> getLawyerEvaluateList(@Body RequestBody body);

    @POST("v1/getLegalAdviceOrderInfo")
    Observable<ZxResponse<LegalAdviceOrderInfoBean>> getLegalAdviceOrderInfo(@Body RequestBody body);

    @POST("v1/getLegalAdviceOrderList")
    Observable<ZxResponse<LegalAdviceOrderListBean>> getLegalAdviceOrderList(@Body RequestBody body);

    @POST("v1/getLegalHomeData")
    Observable<ZxResponse<LegalHomeDataBean>> getLegalHomeData(@Body RequestBody body);

    @POST("v1/getLivePlayVideoList")
    Observable<ZxResponse<LivePlayBackVideoListBean>> getLivePlayVideoList(@Body RequestBody body);

    @POST("v1/getMatchRecordList")
    Observable<ZxResponse<LawyerMatchRecordListBean>> getMatchRecordList(@Body RequestBody body);

    @POST("v1/getMiMcContactsList")
    Observable<ZxResponse<MiMcContactsListBean>> getMiMcContactsList();

    @POST("v1/getMiMcInfo")
    Observable<ZxResponse<MiMcInfoBean>> getMiMcInfo();

    /**
     * Returns the same QuestionListDataBean as getOtherAskData but sends no body.
     */
    @POST("v1/getMyQuestionData")
    Observable<ZxResponse<QuestionListDataBean>> getMyQuestionData();

    /**
     * Data is a JSON array of orders read as a List.
     */
    @POST("v1/getOrderList")
    Observable<ZxResponse<List<OrderListDataBean>>> getOrderList(@Body RequestBody body);

    @POST("v1/getOtherAskData")
    Observable<ZxResponse<QuestionListDataBean>> getOtherAskData(@Body RequestBody body);

    @POST("v1/getPayInfo")
    Observable<ZxResponse<PayInfoBean>> getPayInfo(@Body RequestBody body);

    /**
     * Only the envelope's code and msg carry meaning in typed form; data is untyped.
     */
    @POST("v1/getPayResult")
    Observable<ZxResponse<Object>> getPayResult(@Body RequestBody body);

    /**
     * Shares CreatePaySignBean with legalAdvicePay, so both payment calls produce data of one
     * shape.
     */
    @POST("v1/getPaySign")
    Observable<ZxResponse<CreatePaySignBean>> getPaySign(@Body RequestBody body);

    @POST("v1/getPracticeRecordsList")
    Observable<ZxResponse<List<PracticeRecordsDataBean>>> getPracticeRecordsList(@Body RequestBody body);

    @POST("v1/getQuestionDetail")
    Observable<ZxResponse<QuestionDetailBean>> getQuestionDetail(@Body RequestBody body);

    @POST("v1/getSearchResult")
    Observable<ZxResponse<LawyerSearchResultBean>> getSearchResult(@Body RequestBody body);

    @POST("v1/getSystemNotice")
    Observable<ZxResponse<SystemNoticeBean>> getSystemNotice(@Body RequestBody body);

    @POST("v1/getTeacherInfo")
    Observable<ZxResponse<MyTeacherDataBean>> getTeacherInfo(@Body RequestBody body);

    /**
     * Data is TodayLiveBean, whose length field is a String even when the server sends a number.
     */
    @POST("v1/getTodayLive")
    Observable<ZxResponse<TodayLiveBean>> getTodayLive(@Body RequestBody body);

    /**
     * Typed UserInfoDataBean; its int fields stay 0 when the server omits them or sends null.
     */
    @POST("v1/getUserInfo")
    Observable<ZxResponse<UserInfoDataBean>> getUserInfo(@Body RequestBody body);

    /**
     * Data is SignInDataBean; its long datetime stays 0 for a null or missing value.
     */
    @POST("v1/getUserSigninRecords")
    Observable<ZxResponse<SignInDataBean>> getUserSigninRecords(@Body RequestBody body);

    /**
     * Data is untyped here, so nested strings that are null stay null, because Gson's generic
     * reader does not use the String adapter.
     */
    @POST("v1/getVideoFavoriteRecordsList")
    Observable<ZxResponse<Object>> getVideoFavoriteRecordsList(@Body RequestBody body);

    @POST("v1/getWrongBookExamList")
    Observable<ZxResponse<List<WrongBookExamListDataBean>>> getWrongBookExamList(@Body RequestBody body);

    /**
     * Each WrongBookSubjectDataBean in the list carries its own examCatalogList, so the array
     * nests arrays.
     */
    @POST("v1/getWrongBookList")
    Observable<ZxResponse<List<WrongBookSubjectDataBean>>> getWrongBookList(@Body RequestBody body);

    @POST("v1/go2Class")
    Observable<ZxResponse<CurriculumVideoDetailsDataBean>> go2Class(@Body RequestBody body);

    @POST("v1/lawyerCommission")
    Observable<ZxResponse<Object>> lawyerCommission(@Body RequestBody body);

    @POST("v1/legalAdvicePay")
    Observable<ZxResponse<CreatePaySignBean>> legalAdvicePay(@Body RequestBody body);

    @POST("v1/requestAllWrongBookAgain")
    Observable<ZxResponse<List<ExamQuestionsListDataBean>>> requestAllWrongBookAgain(@Body RequestBody body);

    /**
     * Takes a body, unlike getAllProvince, and returns ProvinceSearchBean.
     */
    @POST("v1/searchProvince")
    Observable<ZxResponse<ProvinceSearchBean>> searchProvince(@Body RequestBody body);

    @POST("v1/submitCouseDuration")
    Observable<ZxResponse<Object>> submitCouseDuration(@Body RequestBody body);

    /**
     * The only submit call with typed data: ExamQuestionResultDataBean rather than Object.
     */
    @POST("v1/submitExamOption")
    Observable<ZxResponse<ExamQuestionResultDataBean>> submitExamOption(@Body RequestBody body);

    @POST("v1/submitExamQuestionRecors")
    Observable<ZxResponse<Object>> submitExamQuestionRecors(@Body RequestBody body);

    @POST("v1/submitFeedBack")
    Observable<ZxResponse<Object>> submitFeedBack(@Body RequestBody body);

    @POST("v1/submitTeacherEvaluate")
    Observable<ZxResponse<Object>> submitTeacherEvaluate(@Body RequestBody body);

    @POST("v1/toSignin")
    Observable<ZxResponse<Object>> toSignin(@Body RequestBody body);

    @POST("v1/updataCourseRecords")
    Observable<ZxResponse<Object>> updataCourseRecords(@Body RequestBody body);

    @POST("v1/updataUserAvatar")
    Observable<ZxResponse<Object>> updataUserAvatar(@Body RequestBody body);

    @POST("v1/updataVideoFavoriteRecords")
    Observable<ZxResponse<Object>> updataVideoFavoriteRecords(@Body RequestBody body);

    @Multipart
    @POST("v1/uploadImage")
    Observable<ZxResponse<Object>> uploadImage(@Part MultipartBody.Part part);

}
