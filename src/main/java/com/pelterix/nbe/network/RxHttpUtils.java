/*
 * Builds and caches one Retrofit per base URL, each backed by an OkHttp client with 120-second
 * timeouts, a User-Agent header, app and device headers, the login token when one exists, and a
 * log line for each request. getApi is the entry point: it looks up or builds the Retrofit for the
 * URL and creates the service interface from it. setThread supplies the RxJava threading for those
 * calls, while createRequestBody and getBaseRequestJson build JSON bodies. The URL map and the
 * base OkHttpClient are static and guarded by one lock, and cleanRetrofit empties the map so later
 * calls rebuild their clients.
 */
package com.pelterix.nbe.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelterix.nbe.app.App;
import com.pelterix.nbe.network.converter.MyGsonConverterFactory;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.LogUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxHttpUtils {
    private static final String TAG = RxHttpUtils.class.getSimpleName();
    /**
     * Keyed by base URL. Null until the first getRetrofit call and again after cleanRetrofit, so
     * it is only read or created under mRetrofitLock.
     */
    private static HashMap<String, Retrofit> mRetrofitHm;
    public static RxHttpUtils mInstance;
    /**
     * Holds the client with only the User-Agent interceptor. It is rebuilt on every cache miss and
     * serves as the base that addInterceptor copies.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Guards both mRetrofitHm and mOkHttpClient, so building a client and storing its Retrofit
     * happen as one step.
     */
    private static final Object mRetrofitLock = new Object();

    public static RxHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (RxHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new RxHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Nulls the map as well as clearing it, so the next getRetrofit for any URL builds a new
     * OkHttpClient and Retrofit.
     */
    public static void cleanRetrofit() {
        synchronized (mRetrofitLock) {
            if (mRetrofitHm != null) {
                mRetrofitHm.clear();
            }
            mRetrofitHm = null;
        }
    }

    private static Retrofit getRetrofit(String url) {

            synchronized (mRetrofitLock) {
                if (mRetrofitHm == null) {
                    mRetrofitHm = new HashMap<>();
                }
                // Checked under the lock so concurrent misses for one URL build only one
                // Retrofit.
                Retrofit sRetrofit = mRetrofitHm.get(url);
                if (sRetrofit == null) {
                    // Uses header(), not addHeader(), so any User-Agent already on the request is
                    // replaced by RxConstant.UA. Method and body pass through unchanged.
                    Interceptor headInterceptor = chain -> {
                        Request originalRequest = chain.request();
                        Request request = originalRequest.newBuilder()
                                .header("User-Agent", RxConstant.UA)
                                .method(originalRequest.method(), originalRequest.body())
                                .build();
                        return chain.proceed(request);
                    };
                    OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder()
                            .writeTimeout(120L, TimeUnit.SECONDS)
                            .readTimeout(120L, TimeUnit.SECONDS)
                            .connectTimeout(120L, TimeUnit.SECONDS);
                    httpClientBuilder.addInterceptor(headInterceptor);
                    // Must be assigned before addInterceptor() runs on the Retrofit builder below,
                    // because that method derives its client from mOkHttpClient.
                    mOkHttpClient = httpClientBuilder.build();
                    // The second client() call replaces the first. Retrofit therefore uses the
                    // copy from addInterceptor, which runs the User-Agent interceptor first and
                    // then the app-header and logging interceptor.
                    Retrofit retrofit = new Retrofit.Builder()
                            .client(mOkHttpClient)
                            .client(addInterceptor())
                            .baseUrl(url)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(MyGsonConverterFactory.create())
                            .build();
                    mRetrofitHm.put(url, retrofit);
                }
                return mRetrofitHm.get(url);
            }
    }


    private static OkHttpClient addInterceptor() {

        // addHeader appends rather than replaces, so a header already on the request appears
        // twice. The token header is added only when LoginStatusUtils returns a non-empty token.
        Interceptor interceptor = chain -> {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            builder.addHeader("X-App-Version", "1.6.0");
            builder.addHeader("X-App-Platform", "android"); //设备
            builder.addHeader("X-App-Agent", getHeadAgentString());
            builder.addHeader("X-Fk-App-Platform", "android_fk"); //设备
            if (!TextUtils.isEmpty(LoginStatusUtils.getToken())) {
                builder.addHeader("X-App-Token", LoginStatusUtils.getToken());
            }
            Request request = builder.build();
            // 日志中不输出用户令牌
            LogUtil.json(TAG, String.format("...\n请求HEAD：%s\n请求链接：%s\n请求参数：%s\n...END",
                    request.headers().newBuilder().removeAll("X-App-Token").build().toString(),
                    request.url(), getRequestInfo(request)));
            return chain.proceed(request);

        };
        // Copies mOkHttpClient's timeouts and interceptors, so mOkHttpClient must already be built
        // when this is called.
        OkHttpClient.Builder httpClientBuilder = mOkHttpClient.newBuilder();
        httpClientBuilder.addInterceptor(interceptor);
        return httpClientBuilder.build();
    }


    /**
     * The return sits in finally, so a JSONException still yields the object with whatever keys
     * were put before the failure.
     */
    public JSONObject getBaseRequestJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("device", "android");
            json.put("version_code", 26);
        } catch (JSONException e) {
            Log.e(TAG, "Something wrong in putting request json params");
            e.printStackTrace();
        } finally {
            return json;
        }
    }

    /**
     * The header value is HashMap.toString(), for example "{make=..., model=...}". Key order
     * follows the map's hashing, not the order of the put calls.
     */
    public static String getHeadAgentString() {
        HashMap<String, Object> map = new HashMap();
        map.put("android_id", AndroidUtil.getAndroidId(App.getInstance()));
        map.put("version_code", 26);
        map.put("version_name", "1.6.0");
        map.put("make", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("osv", Build.VERSION.RELEASE);
        map.put("w", AndroidUtil.getDeviceWidth(App.getInstance()));
        map.put("h", AndroidUtil.getDeviceHeight(App.getInstance()));
        return map.toString();
    }


    /**
     * Use with compose(): subscription and disposal run on the io scheduler, and results arrive on
     * the Android main thread.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Each call creates a new service object, but all calls for the same URL share one cached
     * Retrofit. Retrofit rejects a base URL whose path does not end in "/".
     */
    public <T> T getApi(Class<T> service, String url) {
        return this.get(service, url);
    }


    private <T> T get(final Class<T> service, String url) {
        return getRetrofit(url).create(service);
    }


    /**
     * Returns a dynamic proxy implementing clazz, whose calls go to a ProxyHandler wrapping the
     * real service from get().
     */
    private <T> T getProxy(Class<T> clazz, String url) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                new ProxyHandler(get(clazz, url)));
    }

    /**
     * requestJson must not be null. Its toString() output becomes a UTF-8 JSON body.
     */
    public RequestBody createRequestBody(JSONObject requestJson) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString());
    }

    /**
     * Writes the body into a separate Buffer so the request still carries its own body. Returns ""
     * for a null request, a null body or an IOException, and always decodes as UTF-8.
     */
    private static String getRequestInfo(Request request) {
        String result = "";
        if (request == null) {
            return result;
        }
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return result;
        }
        try {
            final okio.Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);
            result = buffer.readString(Charset.forName("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" for null or unsuccessful responses. Reading from a clone leaves the buffered
     * bytes unconsumed, so the body can still be read later. A contentLength of -1 (unknown) is
     * still read; only 0 is skipped.
     */
    private static String getResponseInfo(Response response) {
        String result = "";
        if (response == null || !response.isSuccessful()) {
            return result;
        }
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); //缓动存储整个空间的大小，确保所有数据都已经缓存到Buffer中
        } catch (IOException e) {
            e.printStackTrace();
        }
        okio.Buffer buffer = source.buffer();
        Charset charset = Charset.forName("utf-8");
        if (contentLength != 0) {
            result = buffer.clone().readString(charset);
        }
        return result;
    }
}
