/*
 * Binds each courseware item to a row that either downloads the file or opens an earlier download,
 * and the button's label is what decides between the two. convert looks up a local record by the
 * prefixed file URL to choose the starting label, and both the row and its button send clicks
 * through a storage permission check. Download callbacks update the button on the activity's UI
 * thread and, on finish, save a record so later binds show the view label. Opening picks a MIME
 * type and launches a viewer, or falls back to a generic content picker when no type or viewer is
 * found.
 */
package com.pelterix.nbe.ui.live.adapter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.FileProvider;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseWareBean;
import com.pelterix.nbe.bean.CourseWareFileDbBean;
import com.pelterix.nbe.ui.live.activity.CourseWareDownloadActivity;
import com.pelterix.nbe.utils.CourseWareFileDbUtil;
import com.pelterix.nbe.utils.FileDownloadUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.DownLoadButton;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

public class CourseWareDownloadAdapter extends BaseQuickAdapter<CourseWareBean.ItemsBean, BaseViewHolder> {
    private static final String DATA_TYPE_ALL = "*/*";
    /**
     * Shown on the button and also compared against on click: when the label equals this text the
     * file is downloaded, and any other label makes the click open the file instead.
     */
    private static final String DOWNLOAD_TEXT = "下载";
    /**
     * One downloader is shared by every row, and its getFilePath folder is where files are both
     * saved and later opened from.
     */
    private final FileDownloadUtil downloadUtil;
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context mContext;

    /**
     * The context must be a CourseWareDownloadActivity, because the download callbacks cast it to
     * post button updates onto the UI thread.
     */
    public CourseWareDownloadAdapter(Context context, List<CourseWareBean.ItemsBean> list) {
        super(R.layout.item_course_ware_download, list);
        this.mContext = context;
        downloadUtil = new FileDownloadUtil();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseWareBean.ItemsBean item) {
        MyStrUtils.setNotNullText((TextView) helper.getView(R.id.tvCourseName), String.format("文件：%s", item.getName()));
        DownLoadButton downLoadButton = (DownLoadButton) helper.getView(R.id.downLoadButton);
        // This prefixed URL must stay identical to the one built on click, since saved records are
        // stored and looked up by exactly this string.
        String url = "/v1/file/image?url=" + item.getUrl();
        List<CourseWareFileDbBean> list = CourseWareFileDbUtil.getInstance().queryFileByUrl(url);
        // Only the saved record is checked here, not the file on disk; a deleted file is caught
        // later when opening, which resets the label.
        if (list != null && list.size() > 0) {
            downLoadButton.setState(2);
            downLoadButton.setText("查看");
        } else {
            downLoadButton.setText(DOWNLOAD_TEXT);
        }

        downLoadButton.setOnDownLoadButtonClickListener(new DownLoadButton.OnDownLoadButtonClickListener() {
            @Override
            public void onClick(View view, int downloadStatus) {
                LogUtil.e("点击了下载按钮....");
                // Forwarding to the row's click means the button and the row share one path
                // through the permission check and the label test.
                helper.getView(R.id.itemView).performClick();
            }
        });

        helper.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work runs only in onHadPermission; cancelling or returning from settings
                // leaves the row unchanged.
                MyPermissionUtils.getInstance().setCheckPermissionCallback(mContext, new MyPermissionUtils.IPermissionCallback() {
                    @Override
                    public void onHadPermission() {
                        try {
                            DownLoadButton downLoadButton = (DownLoadButton) helper.getView(R.id.downLoadButton);
                            // The target path is resolved before branching because both
                            // downloading and opening use the same file, and a name that escapes
                            // the folder throws here.
                            String pathName = resolveInFolder(downloadUtil.getFilePath(), item.getName());
                            if (DOWNLOAD_TEXT.contentEquals(downLoadButton.getText().toString().trim())) {
                                String url = "/v1/file/image?url=" + item.getUrl();
                                download(url, pathName, downLoadButton);
                            } else {
                                openAssignFolder(pathName, downLoadButton);
                            }
                        } catch (Exception e) {
                            // Failures, including the IOException from resolveInFolder, are
                            // printed and sent to the crash reporter, and the user sees no
                            // message.
                            e.printStackTrace();
                           CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onCancelSet() {

                    }

                    @Override
                    public void onSetPermissionBack() {

                    }
                }, PERMISSIONS_STORAGE);
            }
        });
    }

    /**
     * Joins folder and name by plain concatenation, so the folder string must already end with a
     * separator. Both paths are then made canonical to resolve any "..". For example, folder
     * "/sdcard/dl/" with name "../a.pdf" gives target "/sdcard/a.pdf", which is outside the base,
     * so the method throws.
     */
    private String resolveInFolder(String folder, String name) throws IOException {
        String pathName = folder.concat(name);
        String base = new File(folder).getCanonicalPath();
        String target = new File(pathName).getCanonicalPath();
        // The separator is added to the base so that a sibling such as "/sdcard/dl2/x" does not
        // pass a prefix test against "/sdcard/dl".
        if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("File name leaves download folder: " + name);
        }
        return pathName;
    }

    /**
     * 下载
     */
    private void download(final String url, final String pathName,
                          final DownLoadButton downLoadButton) {
        // The callbacks post every button change through runOnUiThread, because the button may
        // only be touched on the UI thread.
        downloadUtil.download(url, pathName, new FileDownloadUtil.DownloadListener() {
            @Override
            public void onStart() {
                LogUtil.e(url + "...下载开始...onStart()");
                ((CourseWareDownloadActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downLoadButton.setState(1);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                LogUtil.e(url + "...下载进度..." + progress);
                ((CourseWareDownloadActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downLoadButton.setState(1);
                        downLoadButton.setDownLoadProgress(progress);
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                LogUtil.e(url + "...下载完成...onFinish");
                // The record stores pathName, the path this adapter chose, rather than the path
                // passed to the callback, together with the prefixed URL that convert queries.
                CourseWareFileDbBean courseWareFileDbBean = new CourseWareFileDbBean();
                // currentTimeMillis is the wall-clock time in milliseconds.
                courseWareFileDbBean.setDownTimeStamp(System.currentTimeMillis());
                courseWareFileDbBean.setFileData(pathName);
                courseWareFileDbBean.setFileUrl(url);
                CourseWareFileDbUtil.getInstance().saveFileData(courseWareFileDbBean);
                ((CourseWareDownloadActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downLoadButton.setState(2);
                        downLoadButton.setText("查看");
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                // A failure is only logged, and the button is not reset here.
                LogUtil.e(url + "...下载异常..." + errMsg);
            }
        });
    }

    /**
     * 打开指定文件夹下的文件
     */
    private void openAssignFolder(String path, DownLoadButton downLoadButton) {
        // Flow: if the file is missing, reset the row to download; otherwise find a MIME type, and
        // if none is found or the launch fails, fall back to openFolder.
        try {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            File file = new File(path);
            if (!file.exists()) {
                ToastUtil.showToast(mContext, "文件不存在或者已经删除，请重新下载");
                // Restoring the download label makes the next click take the download branch
                // again.
                downLoadButton.setState(0);
                downLoadButton.setText("下载");
                return;
            }
            // The JDK file-name map is tried first, then Android's extension table; for example
            // "notes.pdf" yields extension "pdf" and the type "application/pdf".
            String type = fileNameMap.getContentTypeFor(path);
            if (TextUtils.isEmpty(type)) {
                String fileType = MimeTypeMap.getFileExtensionFromUrl(path);
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
            }
            if (TextUtils.isEmpty(type)) {
                ToastUtil.showToast(mContext, "无法正确读取文件类型，请尝试在文件夹中直接打开！");
                openFolder(path);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // getUri adds the read-grant flag to this same intent, so it has to be called with the
            // intent that is actually started.
            intent.setDataAndType(getUri(intent, file), type);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any exception lands here, including no matching viewer or a failure while building
            // the URI, and the generic picker is tried instead.
            ToastUtil.showToast(mContext, "手机上未安装能打开该文件的程序！");
            openFolder(path);
        }
    }

    /**
     * Chooses the URI form by platform level and may change the intent it is passed by adding a
     * read-permission flag.
     */
    private Uri getUri(Intent intent, File file) {
        Uri uri;
        //7.0以上使用内容uri提供器
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the app's package name plus ".fileprovider". The read flag lets the
            // receiving app open the content URI, whereas older releases get a plain file URI.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 打开文件夹
     */
    private void openFolder(String path) {
        // Asks for any openable content, with the file's URI attached as the starting data.
        try {
            LogUtil.e("文件路径..." + path);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(path);
            if (!file.exists()) {
                ToastUtil.showToast(mContext, "文件不存在或者删除请重新下载");
                return;
            }
            // The wildcard type leaves the choice of content kind open to whichever app handles
            // the request.
            intent.setDataAndType(getUri(intent, file), DATA_TYPE_ALL);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
