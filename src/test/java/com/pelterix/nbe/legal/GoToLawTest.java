/*
 * Entrusting a lawsuit, end to end: the form first rejects a 7-digit phone number with a toast,
 * then submits with a valid one and confirms the dialog. The started intents lead to the
 * commission record list and then to one record's detail, whose gender text and stage rows are
 * checked. Finally the record is fetched with post to check the mobile number and gender the
 * server holds.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.CommissionRecordActivity;
import com.pelterix.nbe.ui.home.widget.CommissionRecordDetailActivity;
import com.pelterix.nbe.ui.home.widget.GoToLawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Entrust a lawsuit -> the commission records -> a record's stages and the client's details. */
@RunWith(RobolectricTestRunner.class)
public class GoToLawTest extends LegalTestBase {

    @Test
    public void entrustedLawsuitIsListedWithItsStages() throws Exception {
        GoToLawActivity g = start(GoToLawActivity.class, null);
        ((EditText) g.findViewById(R.id.et_name)).setText("张三");
        ((EditText) g.findViewById(R.id.et_phone_number)).setText("1391234");
        // Female is chosen here; the server later stores it as gender "1", and the detail shows
        // "女".
        tap(g.findViewById(R.id.iv_gender_female));
        tap(g.findViewById(R.id.tv_appoint_lawyer));
        // A 7-digit number fails the phone check, so nothing is submitted.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) g.findViewById(R.id.et_phone_number)).setText("13912345678");
        ((EditText) g.findViewById(R.id.et_questions_describe)).setText("邻居装修损坏我家房屋，协商不成");
        tap(g.findViewById(R.id.tv_appoint_lawyer));
        // The dialog appears only after the submit succeeds, so both it and its confirm button are
        // waited for.
        TestServer.waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_confirm) != null);
        tap(dialog().findViewById(R.id.tv_confirm));
        Intent records = next(g);
        assertEquals(CommissionRecordActivity.class.getName(), records.getComponent().getClassName());

        CommissionRecordActivity r = start(CommissionRecordActivity.class, records);
        View list = r.findViewById(R.id.mRecyclerView);
        // One record: the lawsuit just entrusted.
        TestServer.waitUntil(() -> count(list) == 1);
        // Lets the row bind before its text is read and it is clicked.
        idle(10);
        assertTrue(texts(list).contains("委 托 人 ：张三"));
        click(list, 0);
        Intent detail = next(r);
        // A new record starts in stage "0".
        assertEquals("0", detail.getStringExtra("stage"));

        CommissionRecordDetailActivity c = start(CommissionRecordDetailActivity.class, detail);
        TextView gender = c.findViewById(R.id.tv_entrust_gender);
        TestServer.waitUntil(() -> gender.getText().length() > 0);
        assertEquals("委托人性别：女", gender.getText().toString());
        // The detail lists five stage rows.
        assertEquals(5, count(c.findViewById(R.id.mRecyclerView)));
        // Looked up by the id extra the list passed to the detail.
        JsonObject held = post("commissionRecordDetail", "{\"id\":\"" + detail.getStringExtra("id") + "\"}").getAsJsonObject("data");
        assertEquals("13912345678", held.get("mobile").getAsString());
        assertEquals("1", held.get("gender").getAsString());
    }
}
