package com.pelterix.nbe.utils;

import com.pelterix.nbe.bean.ExamQuestionsListDataBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 考题数据缓存：questionId -> 考题。考试页面加载题目时存入，各题目 fragment 按 id 取出，
 * 页面销毁时 clearData。Strong references (unlike WeakDataHolder): the option check state lives in
 * these beans for the whole exam.
 */
public class ExamQuestionDataHolder {

    private final Map<Integer, ExamQuestionsListDataBean> map = new HashMap<>();

    public static ExamQuestionDataHolder getInstance() {
        return ExamQuestionDataHolderHolder.INSTANCE;
    }

    /**
     * 存储考题
     */
    public void saveData(int questionId, ExamQuestionsListDataBean data) {
        map.put(questionId, data);
    }

    /**
     * 根据 questionId 获取考题，没有则为 null
     */
    public ExamQuestionsListDataBean getData(int questionId) {
        return map.get(questionId);
    }

    /**
     * clear data
     */
    public void clearData() {
        map.clear();
    }

    private static class ExamQuestionDataHolderHolder {
        private static final ExamQuestionDataHolder INSTANCE = new ExamQuestionDataHolder();
    }
}
