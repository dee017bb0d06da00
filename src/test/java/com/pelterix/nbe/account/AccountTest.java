/*
 * Tests account flows, each against a fresh Backend started in setUp and stopped in tearDown,
 * whose URL reaches the app through the nbe.host property. Tests drive screens with the Ui helpers
 * and wait with TestServer.waitUntil for replies that show up later as toasts, started activities
 * or login state. They then check both sides: what the app stored through LoginStatusUtils and
 * PreferencesUtil, and what the backend holds in users, captchas and files. session() skips the
 * login screens by storing a backend-issued token directly, for tests that must begin logged in.
 */
package com.pelterix.nbe.account;

import static com.pelterix.nbe.account.Ui.click;
import static com.pelterix.nbe.account.Ui.next;
import static com.pelterix.nbe.account.Ui.toast;
import static com.pelterix.nbe.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.widget.ForgetPasswordActivity;
import com.pelterix.nbe.ui.login.widget.LoginActivity;
import com.pelterix.nbe.ui.login.widget.QuickLoginActivity;
import com.pelterix.nbe.ui.login.widget.RegisterActivity;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.model.PreViewClickInterface;
import com.pelterix.nbe.ui.mine.widget.PreviewAgreementActivity;
import com.pelterix.nbe.ui.mine.widget.SettingActivity;
import com.pelterix.nbe.ui.mine.widget.StudentAgreementListActivity;
import com.pelterix.nbe.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Users;

/** Log in, SMS login, register, reset, agreements, log out, delete, token expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        // The property is set before any screen is built, so every request made in this test goes
        // to this test's backend.
        b = new Backend().start(0);
        System.setProperty("nbe.host", b.url());
        // Logging out first keeps a session stored by an earlier test from carrying into this one.
        LoginStatusUtils.logout(true);
        Ui.grantStorage();
        // Resets the click debounce so a click made in an earlier test cannot swallow the first
        // click here.
        TestServer.resetClickDebounce();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its first
     * requests have been issued.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /**
     * The server replies after the click, so callers wait for the toast or the login state before
     * checking the returned activity.
     */
    private LoginActivity passwordLogin(String phone, String pwd) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, pwd);
        click(a, R.id.bt_login);
        return a;
    }

    /** a logged-in session stored the way the login screens store it */
    private Users.User session(String phone) {
        // The token is issued by this backend, so the app's authenticated requests pass without
        // going through any login screen.
        Users.User u = b.users.byPhone(phone);
        LoginStatusUtils.setToken(b.users.issueToken(u));
        LoginStatusUtils.setIsLogin(true);
        return u;
    }

    @Test
    public void passwordLoginRightAndWrong() {
        // A wrong password must end with the error toast and leave no login stored; the correct
        // one then logs in and opens MainActivity.
        LoginActivity a = passwordLogin("13800000001", "wrong1");
        TestServer.waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(LoginStatusUtils.isLogin());

        a = passwordLogin("13800000001", "123456");
        TestServer.waitUntil(LoginStatusUtils::isLogin);
        assertEquals("登录成功~", toast());
        next(a, MainActivity.class);
        // Ties the token the app stored to the one the backend holds for that user.
        assertEquals(b.users.byPhone("13800000001").token, LoginStatusUtils.getToken());
    }

    @Test
    public void smsLoginThroughCaptchaCreatesTheAccount() {
        QuickLoginActivity a = start(QuickLoginActivity.class);
        // The phone has no account yet; signing in with the SMS code creates it, which byPhone
        // confirms at the end.
        String code = Ui.smsCode(b, a, "13900000001");
        assertTrue(toast().startsWith("短信发送成功"));
        type(a, R.id.et_security_code, code);
        // The first tap, with the agreement box unchecked, is refused with a toast; after the box
        // is checked, the same tap goes through.
        click(a, R.id.bt_login);
        assertEquals("请阅读并同意《示例学堂用户协议》，并勾选", toast());
        ((android.widget.CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        click(a, R.id.bt_login);
        TestServer.waitUntil(LoginStatusUtils::isLogin);
        next(a, MainActivity.class);
        assertEquals(b.users.byPhone("13900000001").token, LoginStatusUtils.getToken());
    }

    @Test
    public void wrongCaptchaLoadsANewOne() {
        QuickLoginActivity a = start(QuickLoginActivity.class);
        type(a, R.id.et_phone, "13900000001");
        click(a, R.id.tv_get_code);
        android.app.Dialog d = Ui.captchaDialog(b);
        // Exactly one captcha has been issued; its key is kept so the wait below can see it
        // replaced after the wrong answer "x".
        assertEquals(1, b.captchas.size());
        String first = b.captchas.keySet().iterator().next();
        ((TextView) d.findViewById(R.id.et_number)).setText("x");
        d.findViewById(R.id.fl_confirm).performClick();
        // The size stays 1 while the old key disappears, so the wrong answer replaced the captcha
        // with a new one.
        TestServer.waitUntil(() -> b.captchas.size() == 1 && !b.captchas.containsKey(first));
        assertEquals("图形验证码错误", toast());
        // No SMS code is stored for the phone, so a wrong captcha stops the flow before any SMS is
        // issued.
        assertNull(b.users.smsCodes.get("13900000001"));
    }

    @Test
    public void registerThenTheTakenPhone() {
        // A new number registers and lands on LoginActivity with the password stored as typed; the
        // second attempt reuses 13800000001, which already has an account, and is refused.
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.et_security_code, Ui.smsCode(b, a, "13900000002"));
        type(a, R.id.et_password, "abc123");
        click(a, R.id.bt_login);
        TestServer.waitUntil(() -> "注册成功,请登录！".equals(toast()));
        next(a, LoginActivity.class);
        assertEquals("abc123", b.users.byPhone("13900000002").password);

        a = start(RegisterActivity.class);
        type(a, R.id.et_security_code, Ui.smsCode(b, a, "13800000001"));
        type(a, R.id.et_password, "abc123");
        click(a, R.id.bt_login);
        TestServer.waitUntil(() -> "该手机号已注册，请直接登录".equals(toast()));
    }

    @Test
    public void resetPasswordThenLogIn() {
        // Resets the password through an SMS code; the later login with the new password proves
        // the change reached the backend.
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class);
        type(a, R.id.et_security_code, Ui.smsCode(b, a, "13800000001"));
        type(a, R.id.et_password, "654321");
        click(a, R.id.bt_confirm);
        TestServer.waitUntil(() -> "修改成功,请登录！".equals(toast()));
        next(a, LoginActivity.class);

        passwordLogin("13800000001", "654321");
        TestServer.waitUntil(LoginStatusUtils::isLogin);
    }

    @Test
    public void codeRules_mismatchAndExpiry() {
        QuickLoginActivity a = start(QuickLoginActivity.class);
        ((android.widget.CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        String code = Ui.smsCode(b, a, "13800000001");
        // The wrong code always differs from the issued one: if the issued code is "0000", "1111"
        // is typed, otherwise "0000".
        type(a, R.id.et_security_code, code.equals("0000") ? "1111" : "0000");
        click(a, R.id.bt_login);
        TestServer.waitUntil(() -> "验证码错误".equals(toast()));

        // With the TTL negative, the correct code typed next is answered with the expiry toast and
        // no login is stored.
        b.users.smsCodeTtlMillis = -1;
        a = start(QuickLoginActivity.class);
        ((android.widget.CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        type(a, R.id.et_security_code, Ui.smsCode(b, a, "13800000001"));
        click(a, R.id.bt_login);
        TestServer.waitUntil(() -> "验证码已过期，请重新获取".equals(toast()));
        assertFalse(LoginStatusUtils.isLogin());
    }

    @Test
    public void unsignedAgreementGatesLoginUntilSigned() {
        // 13800000002 has an unsigned agreement, so the password login stores no login and opens
        // the agreement list instead. The activity start follows the server reply, which is why
        // the test waits for it.
        LoginActivity login = passwordLogin("13800000002", "123456");
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(LoginStatusUtils.isLogin());
        // The controller is kept so the list can be paused and resumed at the end to show the
        // reloaded state.
        ActivityController<StudentAgreementListActivity> listScreen = Robolectric.buildActivity(StudentAgreementListActivity.class,
                next(login, StudentAgreementListActivity.class)).setup();
        StudentAgreementListActivity list = listScreen.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView has no child rows and getChildAt(0) would be
        // null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        click(rv.getChildAt(0));

        PreviewAgreementActivity preview = start(PreviewAgreementActivity.class,
                next(list, PreviewAgreementActivity.class));
        WebView web = preview.findViewById(R.id.web_view);
        // The preview loads the agreement page for product 3001 from the backend.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/agreement?productId=3001"));
        // the page's button calls the js bridge
        ((PreViewClickInterface) shadowOf(web).getJavascriptInterface("android")).onClick();
        // Lets the dialog opened by the bridge callback show before it is read.
        Ui.idle();
        android.app.Dialog sign = Ui.dialog();
        android.view.View pad = sign.findViewById(R.id.paint_view);
        // Since ACTION_DOWN is 0, ACTION_UP 1 and ACTION_MOVE 2, the points land at x = 20, 80 and
        // 50 on y = 40. That makes a stroke on the pad, after which the sign hint must be hidden.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + action * 30, 40, 0));
        }
        assertEquals(android.view.View.GONE, sign.findViewById(R.id.tv_sign_hint).getVisibility());
        click(sign.findViewById(R.id.bt_submit));

        // Submitting the signature completes the login that the unsigned agreement held back.
        TestServer.waitUntil(LoginStatusUtils::isLogin);
        next(preview, MainActivity.class);
        Users.Agreement ag = b.users.byPhone("13800000002").agreements.get(0);
        assertTrue(ag.signed);
        // The agreement is marked signed and its signature file on the backend is not empty.
        assertTrue(b.file(ag.sign).length > 0);
        // back on the pending list: nothing is pending any more
        listScreen.pause().resume();
        TestServer.waitUntil(() -> list.findViewById(R.id.tv_null).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, rv.getVisibility());
    }

    @Test
    public void signedAgreementsFromMine() {
        // The agreement is marked signed in the backend's state directly; the flag and mine_flag
        // extras open the list of signed agreements, checked by its title and its one row.
        Users.User u = session("13800000002");
        u.agreements.get(0).signed = true;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentAgreementListActivity.class)
                .putExtra("flag", true).putExtra("mine_flag", true);
        StudentAgreementListActivity list = start(StudentAgreementListActivity.class, i);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestServer.waitUntil(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("已签署协议", list.getmTitleView().getText().toString());
    }

    @Test
    public void logout() {
        session("13800000001");
        // An app id is stored first so the test can check that logging out clears it too.
        PreferencesUtil.putMiMcAppId("app");
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.rl_login_out);
        // After the confirmation, the stored token is the empty string, not null.
        click(Ui.dialog().findViewById(R.id.tv_alert_positive));
        assertFalse(LoginStatusUtils.isLogin());
        assertEquals("", LoginStatusUtils.getToken());
        assertEquals("", PreferencesUtil.getMiMcAppId());
        next(s, LoginActivity.class);
    }

    @Test
    public void deleteAccountAskedTwice() {
        session("13800000001");
        SettingActivity s = start(SettingActivity.class);
        click(s, R.id.rl_unregister);
        click(Ui.dialog().findViewById(R.id.tv_alert_positive));
        // The first confirmation only opens a second dialog, which is recognised by its title.
        assertEquals("真的确定注销账号吗？", ((TextView) Ui.dialog().findViewById(R.id.tv_alert_title)).getText().toString());
        // the second dialog has "确定" on its left button
        click(Ui.dialog().findViewById(R.id.tv_alert_negative));
        TestServer.waitUntil(() -> "账号注销成功".equals(toast()));
        // byPhone returns null, so the backend removed the account.
        assertNull(b.users.byPhone("13800000001"));
        assertFalse(LoginStatusUtils.isLogin());
        next(s, LoginActivity.class);
    }

    @Test
    public void expiredTokenEndsOnLoginActivity() {
        Users.User u = session("13800000002");
        // Revoking makes the stored token invalid, so the next authenticated request from the list
        // screen fails. The app then clears the login and opens LoginActivity, and the test reads
        // that start from the application's shadow rather than the activity's.
        b.users.revoke(u);
        start(StudentAgreementListActivity.class);
        TestServer.waitUntil(() -> !LoginStatusUtils.isLogin());
        assertEquals("", LoginStatusUtils.getToken());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
    }
}
