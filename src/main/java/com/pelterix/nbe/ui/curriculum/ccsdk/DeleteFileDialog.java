/*
 * Confirmation dialog for deleting a downloaded file. It inflates its own layout in onCreate. The
 * confirm button closes the dialog and then runs the DeleteFile callback, while cancel only closes
 * it.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;

/**
 * <p>description：删除下载文件的确认对话框<p>
 */
public class DeleteFileDialog extends Dialog {
    private Context context;
    private DeleteFile deleteFile;

    public DeleteFileDialog(Context context, DeleteFile deleteFile) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.deleteFile = deleteFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_file, null);
        setContentView(contentView);
        TextView tvConfirm = contentView.findViewById(R.id.tv_delete_confirm);
        TextView tvCancel = contentView.findViewById(R.id.tv_delete_cancel);
        // Dismiss runs before the callback, so the dialog is already closing when the deletion
        // work starts.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            // A null callback is allowed; confirm then just closes the dialog.
            if (deleteFile != null) {
                deleteFile.deleteFile();
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }
}
