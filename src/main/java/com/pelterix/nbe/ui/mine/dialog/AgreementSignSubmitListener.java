/*
 * Callback for the sign dialog's submit button press.
 */
package com.pelterix.nbe.ui.mine.dialog;

public interface AgreementSignSubmitListener {
    /**
     * 准备提交
     */
    void onSubmit();

}
