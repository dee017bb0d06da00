/*
 * Tests the server-side rules the Mine screens depend on, plus the date and size helpers. Each
 * test starts the TestServer and takes the MineRoutes attached to it, and the three server tests
 * each log in their own phone number. The sign-in tests replace MineRoutes.clock with a fixed time
 * and pass the same time to SignInActivity as serverTime, so screen and server agree on the day.
 * The follow-up test calls the API directly through RxHttpUtils, without any screen, and the last
 * test only exercises static helpers.
 */
package com.pelterix.nbe.mine;

import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.FileSizeUtil;
import com.pelterix.nbe.widget.calendarview.utils.CalendarUtil;
import com.pelterix.nbe.widget.calendarview.utils.SolarUtil;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.mine.widget.SignInActivity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.MineRoutes;
import backend.Users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the Mine jobs rest on: one sign-in a day, the month's count, follow-ups, the date format. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @org.junit.Before
    public void setUp() {
        // The bindings' click debounce may still be holding clicks from an earlier test.
        TestServer.resetClickDebounce();
    }

    /**
     * Epoch millis of the given day at the full hour in the JVM's zone; hour 23 gives 23:00 local.
     */
    private static long at(LocalDate d, int hour) {
        return d.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void oneSignInPerServerDay() {
        Backend b = TestServer.start();
        MineRoutes m = MineRoutes.of(b);
        TestServer.login("13966000001", "123456");
        Users.User u = b.users.byPhone("13966000001");
        LocalDate day = LocalDate.of(2031, 5, 20);
        // clock is restored in finally so later tests see real time even if an assertion fails.
        try {
            m.clock = () -> at(day, 23);
            // serverTime matches the server's clock, 23:00 on the first day.
            SignInActivity a = MineTest.start(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    SignInActivity.class).putExtra("serverTime", at(day, 23)));
            a.findViewById(com.pelterix.nbe.R.id.bt_to_sign_in).performClick();
            // The tap has gone through once the server holds a sign-in for this user.
            TestServer.waitUntil(() -> m.signIns.containsKey(u.id));
            // One hour on is 00:00 of the next day, which counts as a new server day.
            m.clock = () -> at(day.plusDays(1), 0);   // after midnight a new sign-in is due
            SignInActivity next = MineTest.start(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    SignInActivity.class).putExtra("serverTime", at(day.plusDays(1), 0)));
            TextView bt = next.findViewById(com.pelterix.nbe.R.id.bt_to_sign_in);
            assertEquals("我要签到", bt.getText().toString());
            bt.performClick();
            // Two entries, one per day, show the second sign-in was accepted.
            TestServer.waitUntil(() -> m.signIns.get(u.id).size() == 2);
        } finally {
            m.clock = System::currentTimeMillis;
        }
    }

    @Test
    public void monthCountFollowsThePagedMonth() {
        Backend b = TestServer.start();
        MineRoutes m = MineRoutes.of(b);
        TestServer.login("13966000002", "123456");
        Users.User u = b.users.byPhone("13966000002");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate last = first.minusMonths(1);
        // Three sign-ins on the 3rd, 6th and 10th of last month and one on the 1st of this month:
        // the current month shows 1, the previous 3.
        m.signIns.put(u.id, new ArrayList<>(Arrays.asList(at(last.plusDays(2), 9), at(last.plusDays(5), 9),
                at(last.plusDays(9), 9), at(first, 9))));
        SignInActivity a = MineTest.start(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SignInActivity.class).putExtra("serverTime", System.currentTimeMillis()));
        TextView count = a.findViewById(com.pelterix.nbe.R.id.tv_month_total_days);
        // The screen opens on the current month.
        TestServer.waitUntil(() -> "1".equals(count.getText().toString()));
        // Paging back to last month recounts its sign-ins.
        a.findViewById(com.pelterix.nbe.R.id.iv_lastMonth).performClick();
        TestServer.waitUntil(() -> "3".equals(count.getText().toString()));
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月",
                ((TextView) a.findViewById(com.pelterix.nbe.R.id.tv_month)).getText().toString());
        // Calendar cells are tagged with the same year.month.day text the sign-in dates use; the
        // 6th of last month is selected.
        String marked = DateUtils.signInTimeToFormatDate(at(last.plusDays(5), 9));
        assertTrue(a.findViewById(com.pelterix.nbe.R.id.calendarView).findViewWithTag(marked).isSelected());
    }

    @Test
    public void followUpJoinsItsQuestionOnlyForTheAsker() {
        Backend b = TestServer.start();
        MineRoutes m = MineRoutes.of(b);
        // The first seeded question belongs to another user.
        MineRoutes.Question seeded = m.questions.get(0);
        int before = seeded.thread.size();
        // the seeded question belongs to another student: no "追问" for this user, and the server refuses it
        TestServer.login("13966000003", "123456");
        List<String> errors = new ArrayList<>();
        // An anonymous RxHttpModel gives access to subscribe and createRequestBody without any
        // screen.
        com.pelterix.nbe.network.RxHttpModel model = new com.pelterix.nbe.network.RxHttpModel() { };
        // doAskAgain is posted with the foreign question's id; either callback adds one entry to
        // errors.
        model.subscribe(com.pelterix.nbe.network.RxHttpUtils.getInstance()
                        .getApi(com.pelterix.nbe.constant.ZxApi.class, com.pelterix.nbe.constant.ZxApi.getHost())
                        .doAskAgain(model.createRequestBody("{\"askId\":\"" + seeded.id + "\",\"sysUserId\":\"501\",\"content\":\"x\"}")),
                new com.pelterix.nbe.network.RxApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        errors.add("accepted");
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failures arrive as ApiException, whose message carries the server's
                        // reason.
                        errors.add(((com.pelterix.nbe.network.exception.ApiException) e).getErrorMessage());
                    }
                });
        TestServer.waitUntil(() -> !errors.isEmpty());
        assertEquals("只能追问自己的问题", errors.get(0));
        // The refused follow-up left the thread as it was.
        assertEquals(before, seeded.thread.size());
    }

    @Test
    public void calendarParsesTheSignInDateFormat() {
        // A leap day at 08:00 local time.
        long t = at(LocalDate.of(2024, 2, 29), 8);
        // No zero padding: month and day are written as plain numbers.
        assertEquals("2024.2.29", DateUtils.signInTimeToFormatDate(t));
        assertArrayEquals(new int[]{2024, 2, 29}, CalendarUtil.strToArray(DateUtils.signInTimeToFormatDate(t)));
        // A two-part string parses to year and month only.
        assertArrayEquals(new int[]{2029, 12}, CalendarUtil.strToArray("2029.12"));
        // A Feb 29 that does not exist and an empty string both give null.
        assertNull(CalendarUtil.strToArray("2023.2.29"));
        assertNull(CalendarUtil.strToArray(""));
        assertEquals(29, SolarUtil.getMonthDays(2024, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year: 28 days.
        assertEquals(28, SolarUtil.getMonthDays(1900, 2));
        // 1536 bytes is 1.5 × 1024, shown with two decimals as KB; 3 << 30 is 3 × 2^30 bytes,
        // shown as 3.00G.
        assertEquals("1.50KB", FileSizeUtil.formatFileSize(1536, false));
        assertEquals("3.00G", FileSizeUtil.formatFileSize(3L << 30, false));
    }
}
