/*
 * Runs the app's HTTP stack against a local Backend started on a free port for each test, with the
 * system property nbe.host pointing requests at it. Each test subscribes a ZxApi call with a
 * callback that stores either the result or the throwable, then waits until one of the two is set.
 * The tests cover a data payload, a server failure code turned into an ApiException, the engine
 * codes for an HTTP error and a refused connection, and a token-carrying upload. The last test
 * covers HttpUtils.doHttp, including what happens when the token is rejected.
 */
package com.pelterix.nbe.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.login.LoginStatusUtils;

import backend.Backend;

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
    /**
     * A new server for each test; tearDown stops it, so no files or users carry over between
     * tests.
     */
    private Backend backend;
    /**
     * Set by the success callbacks and read by await; nothing clears it, so a test making a second
     * call must reset what it checks.
     */
    private final AtomicReference<Object> data = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and url() reports that port, so the property
        // below must be set after start.
        backend = new Backend().start(0);
        System.setProperty("nbe.host", backend.url());
        // An empty token makes every test start logged out; tests that need a user set a token
        // themselves.
        LoginStatusUtils.setToken("");
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the property keeps a later test from reaching this stopped server's port.
        System.clearProperty("nbe.host");
    }

    private ZxApi api() {
        // The host is read on every call, so a property change between two requests in one test
        // reaches the second request.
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
    private void await() {
        // Returns as soon as either reference is non-null, so a value left over from an earlier
        // call would end the wait at once.
        TestServer.waitUntil(() -> data.get() != null || error.get() != null);
    }

    private ApiException apiError() {
        await();
        // The message shows both values, so a failure reports what arrived instead of the expected
        // ApiException.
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
        // The backend has no version for "ios", so its failure code 404 and its message reach
        // onFailed unchanged.
        subscribe(api().checkAppVersion(json("{\"platform\":\"ios\"}")), callback());
        ApiException e = apiError();
        assertEquals(404, e.getCode());
        assertEquals("暂无版本信息", e.getErrorMessage());
    }

    @Test
    public void httpErrorAndConnectionRefusedGiveEngineCodes() throws Exception {
        // An unserved path makes the backend answer with an HTTP error status, which the transport
        // maps to 1001.
        System.setProperty("nbe.host", backend.url() + "nowhere/");
        subscribe(api().getProjectList(json("{}")), callback());
        ApiException e = apiError();
        assertEquals(1001, e.getCode());
        assertEquals("服务器正在开小差~", e.getErrorMessage());

        int port;
        // Binding and then closing the socket leaves a port on which nothing listens, so the
        // connection is refused and the code is 1003.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("nbe.host", "http://127.0.0.1:" + port + "/");
        // Without this reset, the 1001 error still stored would end the wait before the second
        // call answers.
        error.set(null);
        subscribe(api().getProjectList(json("{}")), callback());
        assertEquals(1003, apiError().getCode());
    }

    /** The upload is a user route: the app's X-App-Token identifies the user; the file is served back. */
    @Test
    public void tokenHeaderIdentifiesUserAndUploadIsServed() throws Exception {
        LoginStatusUtils.setToken(backend.users.loginToken("13700000001", "secret1"));
        byte[] png = "png-bytes".getBytes(StandardCharsets.UTF_8);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/jpg"), png));
        subscribe(api().uploadImage(part), callback());
        await();
        String path = String.valueOf(data.get());
        assertTrue(path, path.startsWith("upload/") && path.endsWith(".png"));
        assertArrayEquals(png, backend.files.get(path));
        // The returned path is relative; getImageHost turns it into a URL on the backend, and
        // reading it proves the upload is served back.
        try (InputStream in = new URL(ZxApi.getImageHost(path)).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    /** doHttp: data as JSON text to the callback; a 1001 answer toasts, logs out and opens the login screen. */
    @Test
    public void doHttpDeliversJsonAndHandlesTokenInvalid() throws Exception {
        // doHttp takes an activity to show the toast and start the login screen.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LoginStatusUtils.setToken(backend.users.loginToken("13700000002", "secret2"));
        LoginStatusUtils.setIsLogin(true);
        HttpUtils.getInstance().doHttp(activity, api().uploadImage(image("b.jpg")), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Object o) {
                data.set(o);
            }

            @Override
            public void onError(String msg) {
                error.set(new Exception(msg));
            }
        });
        await();
        // The path arrives as JSON text, so it keeps its surrounding quotes.
        assertTrue(String.valueOf(data.get()), String.valueOf(data.get()).matches("\"upload/.*\\.jpg\""));

        // The backend does not know this token, so the next upload is answered with 1001.
        LoginStatusUtils.setToken("stale");
        HttpUtils.getInstance().doHttp(activity, api().uploadImage(image("c.jpg")), null);
        TestServer.waitUntil(() -> !LoginStatusUtils.isLogin());
        // Idling the main looper runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", LoginStatusUtils.getToken());
        assertEquals("LoginActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Exactly one .jpg is stored, so b.jpg was stored and the upload made with the rejected
        // token was not.
        assertEquals(1, backend.files.keySet().stream().filter(k -> k.startsWith("upload/") && k.endsWith(".jpg")).count());
    }

    private static MultipartBody.Part image(String name) {
        return MultipartBody.Part.createFormData("file", name,
                RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1, 2, 3}));
    }
}
