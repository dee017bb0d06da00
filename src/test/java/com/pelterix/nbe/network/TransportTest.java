package com.pelterix.nbe.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.login.LoginStatusUtils;

import backend.Backend;
import backend.Users;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The transport's rules (envelope, error codes, token header) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest implements RxHttpModel {
    private Backend backend;
    private final AtomicReference<Object> data = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start(0);
        System.setProperty("nbe.host", backend.url());
        LoginStatusUtils.setToken("");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("nbe.host");
    }

    private ZxApi api() {
        return RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost());
    }

    private <T> RxApiCallback<T> callback() {
        return new RxApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                data.set(result);
            }

            @Override
            public void onFailed(Throwable t) {
                error.set(t);
            }
        };
    }

    /** observeOn(mainThread): run the main looper until a result arrives. */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (data.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private ApiException apiError() throws InterruptedException {
        await();
        assertTrue("expected ApiException, got " + error.get() + " / " + data.get(), error.get() instanceof ApiException);
        return (ApiException) error.get();
    }

    private RequestBody json(String s) {
        return createRequestBody(s);
    }

    @Test
    public void dataReachesOnSuccess() throws Exception {
        subscribe(api().getProjectList(json("{}")), this.<ProjectDataBean>callback());
        await();
        ProjectDataBean bean = (ProjectDataBean) data.get();
        assertEquals(10000000, bean.getItems().get(0).getId());
        assertEquals("法律职业考试", bean.getItems().get(0).getName());
    }

    @Test
    public void failureCodeReachesOnFailedWithServerMessage() throws Exception {
        subscribe(api().checkAppVersion(json("{\"platform\":\"ios\"}")), callback());
        ApiException e = apiError();
        assertEquals(404, e.getCode());
        assertEquals("暂无版本信息", e.getErrorMessage());
    }

    @Test
    public void httpErrorAndConnectionRefusedGiveEngineCodes() throws Exception {
        System.setProperty("nbe.host", backend.url() + "nowhere/");
        subscribe(api().getProjectList(json("{}")), callback());
        ApiException e = apiError();
        assertEquals(1001, e.getCode());
        assertEquals("服务器正在开小差~", e.getErrorMessage());

        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("nbe.host", "http://127.0.0.1:" + port + "/");
        error.set(null);
        subscribe(api().getProjectList(json("{}")), callback());
        assertEquals(1003, apiError().getCode());
    }

    /** The upload is a user route: the app's X-App-Token identifies the user; the file is served back. */
    @Test
    public void tokenHeaderIdentifiesUserAndUploadIsServed() throws Exception {
        Users.User u = backend.users.add("13800000001", "secret1");
        LoginStatusUtils.setToken(backend.users.issueToken(u));
        byte[] png = "png-bytes".getBytes(StandardCharsets.UTF_8);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/jpg"), png));
        subscribe(api().uploadImage(part), callback());
        await();
        String path = String.valueOf(data.get());
        assertTrue(path, path.startsWith("upload/") && path.endsWith(".png"));
        assertArrayEquals(png, backend.files.get(path));
        try (InputStream in = new URL(ZxApi.getImageHost(path)).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void doHttpToastsTheServerMessage() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AtomicReference<Object> ok = new AtomicReference<>();
        HttpUtils.getInstance().doHttp(activity, api().getProjectList(json("{}")), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Object o) {
                ok.set(o);
            }

            @Override
            public void onError(String msg) {
                error.set(new Exception(msg));
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (ok.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(String.valueOf(ok.get()), String.valueOf(ok.get()).contains("\"catalog\":\"1000\""));

        // without a token a user route answers 1001: the app logs out and opens the login screen
        LoginStatusUtils.setIsLogin(true);
        HttpUtils.getInstance().doHttp(activity, api().uploadImage(MultipartBody.Part.createFormData("file", "b.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1}))), null);
        end = System.currentTimeMillis() + 15000;
        while (!"登录失效，请重新登录！".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginStatusUtils.isLogin());
        assertEquals("LoginActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(backend.files.isEmpty());
    }
}
