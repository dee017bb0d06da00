/*
 * Downloads a courseware file over HTTP into an app-private folder and reports start, progress,
 * finish or failure to a DownloadListener. getFilePath gives the folder. download resolves a
 * relative address against ZxApi.getHost, adds the stored token header and queues the request on
 * OkHttp. The body is streamed into a .tmp file that is renamed onto the target only after the
 * whole body has been read, so the target path never holds a partial download.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.os.Environment;

import com.pelterix.nbe.app.App;
import com.pelterix.nbe.constant.ZxApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 课件文件下载：后台线程下载，回调 开始 / 进度(0-100) / 完成(保存路径) / 失败（回调都在下载线程上，调用方自己切回 UI 线程）
 */
public class FileDownloadUtil {

    private static final String TAG = "FileDownloadUtil";
    private static OkHttpClient client;

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String path);

        void onFail(String errorInfo);
    }

    public FileDownloadUtil() {
        // The client is shared by all instances, and only the first constructor call builds it.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * 下载目录（以分隔符结尾），应用私有的外部存储 Download/courseware/，没有外部存储时用内部存储
     */
    public String getFilePath() {
        Context context = App.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // With no external storage, getExternalFilesDir returns null, so the internal files folder
        // is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir = new File(dir, "courseware");
        // A failed mkdirs is only logged, and the path is still returned.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e(TAG, "mkdirs failed " + dir);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * @param url      相对地址（如 "/v1/file/image?url=..."，按服务器地址拼接）或完整地址
     * @param savePath 保存的文件路径
     */
    public void download(String url, final String savePath, final DownloadListener listener) {
        String fullUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String host = ZxApi.getHost();
            // A leading slash is dropped before the host is prepended, so "/v1/a" and "v1/a" give
            // the same address.
            fullUrl = host + (url.startsWith("/") ? url.substring(1) : url);
        }
        Request.Builder builder = new Request.Builder().url(fullUrl);
        String token = PreferencesUtil.getToken();
        if (token != null && token.length() > 0) {
            builder.header("X-App-Token", token);
        }
        // onStart runs on the calling thread before the request is queued, while the other
        // callbacks run on OkHttp's thread.
        listener.onStart();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure with no message is reported as the text "null".
                listener.onFail(e.getMessage() + "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFail("HTTP " + response.code());
                    response.close();
                    return;
                }
                File target = new File(savePath);
                // 先写临时文件，完成后再改名，中途失败不会留下半个文件
                File temp = new File(savePath + ".tmp");
                // contentLength is -1 when the server sends no length, and progress then stays 0
                // until the final 100.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Example: total 200000 and done 8192 give 819200 / 200000 = 4. Long
                        // arithmetic keeps done * 100 from overflowing.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Only a changed percentage is reported, so the listener gets at most one
                        // call per percent.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                } catch (IOException e) {
                    temp.delete();
                    listener.onFail(e.getMessage() + "");
                    return;
                } finally {
                    // The response is closed on success and on a read or write error alike.
                    response.close();
                }
                // An existing file is removed first so the rename can take its place.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    temp.delete();
                    listener.onFail("保存文件失败");
                    return;
                }
                // This is sent even when the length was unknown, so listeners see 100 before
                // onFinish.
                listener.onProgress(100);
                listener.onFinish(target.getAbsolutePath());
            }
        });
    }
}
