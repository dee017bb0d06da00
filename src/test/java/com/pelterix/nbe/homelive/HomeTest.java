package com.pelterix.nbe.homelive;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;
import com.pelterix.nbe.ui.home.widget.CourseDetailsActivity;
import com.pelterix.nbe.ui.home.widget.FreeTrailActivity;
import com.pelterix.nbe.ui.home.widget.OrderManageActivity;
import com.pelterix.nbe.ui.home.widget.PayFailedActivity;
import com.pelterix.nbe.ui.home.widget.PaySuccessActivity;
import com.pelterix.nbe.ui.home.widget.SelectPayWayActivity;
import com.pelterix.nbe.ui.live.activity.LivePlayActivity;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.HomeRoutes;

import static com.pelterix.nbe.homelive.Views.click;
import static com.pelterix.nbe.homelive.Views.intent;
import static com.pelterix.nbe.homelive.Views.row;
import static com.pelterix.nbe.homelive.Views.text;
import static com.pelterix.nbe.homelive.Views.waitStarted;
import static com.pelterix.nbe.homelive.Views.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: home page, course intro, free trial, orders and payment, call support. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeTest {
    private Backend b;

    @Before
    public void setUp() {
        b = TestServer.start();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The project's home page, its grid, a public live, a course and the support call. */
    @Test
    public void homePage() {
        TestServer.login("13800000141", "pass1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitText(a, "仅剩*");
        assertNotNull(text(a.getWindow().getDecorView(), "法律职业考试"));
        assertNotNull(text(a.getWindow().getDecorView(), "免费试听"));

        // the grid opens the screen it names
        click(row(text(a.getWindow().getDecorView(), "订单管理")));
        waitStarted(a, OrderManageActivity.class);

        // the public live in progress logs into the room and opens it; an ended one only says so
        click(row(text(a.getWindow().getDecorView(), "刑法重点罪名精讲")).findViewById(R.id.ll_itemView));
        Intent live = waitStarted(a, LivePlayActivity.class);
        assertEquals("101", live.getStringExtra("live_id"));
        assertEquals("0", live.getStringExtra("live_type"));
        click(row(text(a.getWindow().getDecorView(), "行政诉讼程序")).findViewById(R.id.ll_itemView));
        assertEquals("直播已结束", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a recommended course opens its introduction
        click(row(waitText(a, "法考系统强化班")));
        assertEquals(301, waitStarted(a, CourseDetailsActivity.class).getIntExtra("id", 0));

        // the time bar asks, then dials support
        click(a.findViewById(R.id.ll_suject_time_buttom));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请致电客服：400-555-0100", ((TextView) d.findViewById(R.id.tv_alert_msg)).getText().toString());
        click(d.findViewById(R.id.tv_alert_positive));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getData().toString());
    }

    /** Logged out, the grid asks to log in instead of opening the screen. */
    @Test
    public void gridNeedsLogin() {
        LoginStatusUtils.setIsLogin(false);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(waitText(a, "订单管理")));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.unLogin_tips), ((TextView) d.findViewById(R.id.tv_alert_msg)).getText().toString());
    }

    /** Name, lesson count, buyers and teachers of a course. */
    @Test
    public void courseDetails() {
        CourseDetailsActivity a = Robolectric.buildActivity(CourseDetailsActivity.class,
                intent(CourseDetailsActivity.class).putExtra("id", 301).putExtra("projectId", 10000000)).setup().get();
        waitText(a, "法考系统强化班");
        assertEquals("共120.0课时", ((TextView) a.findViewById(R.id.tv_course_num)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_course_pay_num)).getText().toString().matches("\\d{4,}已经购买"));
        waitText(a, "王老师");
        assertNotNull(text(a.getWindow().getDecorView(), "李老师"));
    }

    /** Subject tabs of the free lessons; a lesson opens the player in free mode. */
    @Test
    public void freeTrial() {
        TestServer.login("13800000161", "pass1234");
        Views.cacheProject();
        FreeTrailActivity a = Robolectric.buildActivity(FreeTrailActivity.class,
                intent(FreeTrailActivity.class).putExtra("currentPageIndex", 0)).setup().get();
        waitText(a, "民法");
        TextView lesson = waitText(a, "刑法导论（试听）");
        assertNotNull(text(a.getWindow().getDecorView(), "主讲老师：王老师"));
        click(row(lesson));
        Intent i = waitStarted(a, CurriculumVideoDetailsActivity.class);
        assertNotNull(i.getSerializableExtra("courseList"));
    }

    /** The free lessons can't load while the server is down; once it is back, a tap on the empty view lists them. */
    @Test
    public void freeTrialReloadsAfterTheServerIsBack() throws Exception {
        TestServer.login("13800000162", "pass1234");
        Views.cacheProject();
        int port = new java.net.URL(b.url()).getPort();
        b.stop();
        FreeTrailActivity a = Robolectric.buildActivity(FreeTrailActivity.class,
                intent(FreeTrailActivity.class).putExtra("currentPageIndex", 0)).setup().get();
        View empty = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.activity_base_load_empty_layout);
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        b.start(port);
        empty.performClick();
        waitText(a, "刑法导论（试听）");
    }

    /** An unpaid order goes to pay; the payment stand-in answers unpaid: the failed page, the order still unpaid. */
    @Test
    public void payOrderFails() {
        TestServer.login("13800000191", "pass1234");
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, intent(OrderManageActivity.class)).setup().get();
        View unpaid = row(waitText(list, "法考系统强化班"));
        assertEquals("未支付", ((TextView) unpaid.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("已支付", ((TextView) row(text(list.getWindow().getDecorView(), "主观题冲刺班"))
                .findViewById(R.id.tv_order_status)).getText().toString());
        click(unpaid.findViewById(R.id.tv_to_pay));
        Intent toPay = waitStarted(list, SelectPayWayActivity.class);
        String orderId = toPay.getStringExtra("order_id_key_fk");

        SelectPayWayActivity pay = Robolectric.buildActivity(SelectPayWayActivity.class, toPay).setup().get();
        waitText(pay, "3980.00");
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_pay_now));
        Intent failed = waitStarted(pay, PayFailedActivity.class);
        assertEquals("1", stages("13800000191").get(orderId));

        // retry goes back to choosing the channel, for the same order
        PayFailedActivity f = Robolectric.buildActivity(PayFailedActivity.class, failed).setup().get();
        click(f.findViewById(R.id.tv_try_pay_again));
        assertEquals(orderId, waitStarted(f, SelectPayWayActivity.class).getStringExtra("order_id_key_fk"));
    }

    /** When the server reports the order paid (a payment recorded), the success page shows it. */
    @Test
    public void paidOrderShowsSuccess() {
        TestServer.login("13800000192", "pass1234");
        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class, intent(OrderManageActivity.class)).setup().get();
        click(row(waitText(list, "法考系统强化班")).findViewById(R.id.tv_to_pay));
        Intent toPay = waitStarted(list, SelectPayWayActivity.class);
        String orderId = toPay.getStringExtra("order_id_key_fk");
        SelectPayWayActivity pay = Robolectric.buildActivity(SelectPayWayActivity.class, toPay).setup().get();
        waitText(pay, "3980.00");
        click(pay.findViewById(R.id.tv_pay_now));       // WeChat channel (default): a transaction is signed
        waitStarted(pay, PayFailedActivity.class);

        HomeRoutes.of(b).recordPayment(orderId);
        // the wallet reports the transaction pending: the app asks the server, which reports it paid
        ResponseParams pending = new ResponseParams();
        pending.respCode = "02";
        pay.onIpaynowTransResult(pending);
        Intent ok = waitStarted(pay, PaySuccessActivity.class);
        PaySuccessActivity s = Robolectric.buildActivity(PaySuccessActivity.class, ok).setup().get();
        assertEquals("3980.00", ((TextView) s.findViewById(R.id.tv_order_money)).getText().toString());
        assertEquals("法考系统强化班", ((TextView) s.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("微信支付", ((TextView) s.findViewById(R.id.tv_pay_way)).getText().toString());
        assertEquals("0", stages("13800000192").get(orderId));

        // the order list no longer offers to pay it
        OrderManageActivity again = Robolectric.buildActivity(OrderManageActivity.class, intent(OrderManageActivity.class)).setup().get();
        View paid = row(waitText(again, "法考系统强化班"));
        assertEquals("已支付", ((TextView) paid.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_to_pay).getVisibility());
    }

    private Map<String, String> stages(String phone) {
        return HomeRoutes.of(b).orderStages(b.users.byPhone(phone));
    }
}
