/*
 * Book a lawyer consultation from the detail page through its dialogs. Each test opens the page
 * with LawyerDetailTest.open, creates an order, then reads it back from the server with post to
 * check its service type and lawyer. The pay or success page is built by hand from the order code.
 * In the first flow the pay request leads to the failure page and the order stays in stage "1". In
 * the second, legal.recordPayment marks the order paid, and its stage reads "0".
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.LawyerDetailActivity;
import com.pelterix.nbe.ui.home.widget.LegalAdviceOrderPayFailedActivity;
import com.pelterix.nbe.ui.home.widget.LegalAdviceOrderPaySuccessActivity;
import com.pelterix.nbe.ui.home.widget.LegalAdvicePayActivity;
import com.pelterix.nbe.ui.home.widget.LegalOrderManageActivity;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.widget.FaceToFaceConsultationDialog;
import com.pelterix.nbe.widget.SelectLawyerServiceTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Book a consultation -> the order -> the pay page -> the payment stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BookConsultationTest extends LegalTestBase {

    /**
     * Takes the first item of page 1 of stage-"1" orders; the tests rely on the order just created
     * being that first item.
     */
    private JsonObject lastOrder() throws Exception {
        return post("getLegalAdviceOrderList", "{\"stage\":\"1\",\"page\":\"1\",\"limit\":\"20\"}")
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    @Test
    public void phoneConsultationIsOrderedButThePaymentFails() throws Exception {
        LawyerDetailActivity d = LawyerDetailTest.open("1");
        tap(d.findViewById(R.id.ll_online_ask));
        tap(dialog().findViewById(R.id.tv_phone_consult));
        tap(dialog().findViewById(R.id.ll_create_order));
        // The start of any activity from the detail page marks the order as created; the order
        // itself is then read from the server, not from the intent.
        TestServer.waitUntil(() -> next(d) != null);
        JsonObject order = lastOrder();
        assertEquals("1002", order.get("serviceType").getAsString());
        // Lawyer id "1" on the detail page is user "101" in the order.
        assertEquals("101", order.get("sysUserId").getAsString());

        Intent pay = new Intent(d, LegalAdvicePayActivity.class).putExtra("orderNumber", order.get("code").getAsString());
        LegalAdvicePayActivity p = start(LegalAdvicePayActivity.class, pay);
        TextView type = p.findViewById(R.id.tv_service_type);
        // The service type is filled in after the order is fetched, so the amount is read only
        // once it shows.
        TestServer.waitUntil(() -> "电话咨询".equals(type.getText().toString()));
        assertEquals("0.1", ((TextView) p.findViewById(R.id.tv_pay_money)).getText().toString());
        tap(p.findViewById(R.id.tv_pay_now));
        // The pay page finishes itself after the attempt; the intent it started is then the
        // failure page.
        TestServer.waitUntil(() -> p.isFinishing());
        Intent failed = next(p);
        assertEquals(LegalAdviceOrderPayFailedActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals("1", legal.orderStage(order.get("code").getAsString())); // still unpaid

        LegalAdviceOrderPayFailedActivity f = start(LegalAdviceOrderPayFailedActivity.class, failed);
        tap(f.findViewById(R.id.tv_try_pay_again));
        // Paying again carries the same order number back, so the retry is for this order.
        assertEquals(order.get("code").getAsString(), next(f).getStringExtra("orderNumber"));
    }

    @Test
    public void faceToFaceOnAnotherDayAndAPaidOrderShowsSuccess() throws Exception {
        LawyerDetailActivity d = LawyerDetailTest.open("1");
        tap(d.findViewById(R.id.ll_face_to_face_ask));
        FaceToFaceConsultationDialog f = (FaceToFaceConsultationDialog) dialog();
        tap(f.findViewById(R.id.tv_other_time));
        SelectLawyerServiceTimeDialog days = (SelectLawyerServiceTimeDialog) dialog();
        // Lets the day list lay out before its first row is clicked.
        idle(10);
        click(days.findViewById(R.id.rv_service_time), 0);
        tap(days.findViewById(R.id.tv_confirm));
        // The chosen day replaces the button text with a weekday label.
        assertTrue(((TextView) f.findViewById(R.id.tv_other_time)).getText().toString().contains("周"));
        tap(f.findViewById(R.id.ll_create_order));
        TestServer.waitUntil(() -> next(d) != null);
        JsonObject order = lastOrder();
        assertEquals("1001", order.get("serviceType").getAsString());
        String code = order.get("code").getAsString();
        JsonObject info = post("getLegalAdviceOrderInfo", "{\"code\":\"" + code + "\"}").getAsJsonObject("data");
        // The first day in the picker is expected to be two days ahead: now plus 2 × 86400000 ms,
        // compared by calendar date only.
        String dayAfterTomorrow = DateUtils.formatDate(System.currentTimeMillis() + 2 * 86400000L, "yyyy-MM-dd");
        assertEquals(dayAfterTomorrow, DateUtils.formatDate(info.get("meetTime").getAsLong(), "yyyy-MM-dd"));

        legal.recordPayment(code); // the payment aggregator's notification
        // payWay "13" is the value the success page turns into "微信支付".
        Intent ok = new Intent(d, LegalAdviceOrderPaySuccessActivity.class).putExtra("orderNumber", code).putExtra("payWay", "13");
        LegalAdviceOrderPaySuccessActivity s = start(LegalAdviceOrderPaySuccessActivity.class, ok);
        TextView number = s.findViewById(R.id.tv_order_number);
        TestServer.waitUntil(() -> code.equals(number.getText().toString()));
        String page = texts(s.findViewById(android.R.id.content));
        assertTrue(page, page.contains("当面咨询") && page.contains("微信支付") && page.contains("￥0.1"));
        tap(s.findViewById(R.id.tv_watch_order));
        Intent orders = next(s);
        assertEquals(LegalOrderManageActivity.class.getName(), orders.getComponent().getClassName());
        // The order list opens on its second tab, index 1.
        assertEquals(1, orders.getIntExtra("currentIndex", 0));
        // After the recorded payment the order moves from stage "1" to "0".
        assertEquals("0", legal.orderStage(code));
    }
}
