package com.pelterix.nbe.ui.mine.dialog;

/**
 * Reports the stages of a signature save: start, then either a saved path or a failure.
 */
public interface AgreementSignSaveListener {
    /**
     * 准备
     */
    void onStart();

    /**
     * 保存成功
     *
     * @param url 保存的本地路径
     */
    void onSuccess(String url);

    /**
     * 保存失败
     */
    void onFailed();
}
