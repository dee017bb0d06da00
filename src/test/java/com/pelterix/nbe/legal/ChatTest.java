/*
 * Chat screen tests that play the lawyer with a MIMCUser created in the test, logged in as the
 * peer account named by the miChatName extra. The first test records every message that user
 * receives as "bizType:payload". It checks the history, a text sent each way, the image viewer,
 * and a picked photo that is uploaded and sent as PIC_FILE. The second test sends a text ending in
 * "jpg" and then a picture, and checks that only the picture reaches the viewer. List sizes are
 * read from the RecyclerView and compared with history plus new messages.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.ChatActivity;
import com.pelterix.nbe.ui.home.widget.ImageViewActivity;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.chat.UserManager;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat with a lawyer: history, sending and receiving through the chat stand-in, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends LegalTestBase {

    @Test
    public void historyThenTextBothWaysThenImage() {
        // The app's chat account is "nbe_" plus the user id; storing it lets ChatActivity sign in
        // as it, and the lawyer sends to the same name.
        String me = "nbe_" + user.id;
        PreferencesUtil.putMiMcAppAccount(me);
        // Filled in arrival order and checked by index: 0 is the typed text, 1 the photo.
        List<String> toLawyer = new ArrayList<>();
        MIMCUser lawyer = MIMCUser.newInstance("lawyer_101");
        // The handler is registered before login.
        lawyer.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(List<MIMCMessage> packets) {
                for (MIMCMessage m : packets) {
                    toLawyer.add(m.getBizType() + ":" + new String(m.getPayload(), StandardCharsets.UTF_8));
                }
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
            }
        });
        lawyer.login();

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("lawyerName", "王明远").putExtra("miChatName", "lawyer_101");
        ChatActivity c = start(ChatActivity.class, i);
        RecyclerView list = c.findViewById(R.id.mRecyclerView);
        // Five history messages load for this pair before anything is sent.
        TestServer.waitUntil(() -> count(list) == 5);
        assertEquals("王明远律师", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("ONLINE", String.valueOf(UserManager.getInstance().getStatus()));

        ((EditText) c.findViewById(R.id.et_message)).setText("请问需要准备什么材料？");
        tap(c.findViewById(R.id.btn_send));
        // Read without waiting: the text has reached the lawyer's handler by the time the tap
        // returns.
        assertEquals("TEXT:请问需要准备什么材料？", toLawyer.get(0));
        lawyer.sendMessage(me, "身份证和结婚证".getBytes(StandardCharsets.UTF_8), "TEXT");
        // 5 history + the own text + the reply = 7.
        TestServer.waitUntil(() -> count(list) == 7);
        assertEquals(1, list.getAdapter().getItemViewType(5)); // own text on the right
        assertEquals(0, list.getAdapter().getItemViewType(6)); // the lawyer's on the left
        // The input box is cleared after a send.
        assertEquals("", ((EditText) c.findViewById(R.id.et_message)).getText().toString());

        // Position 3 must be scrolled to and laid out, since findViewHolderForAdapterPosition
        // returns null for rows that are not bound.
        list.scrollToPosition(3);
        idle(10);
        tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_message_left));
        Intent image = next(c);
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        ImageViewActivity v = start(ImageViewActivity.class, image);
        // The history holds a single image, so the viewer shows 1 of 1.
        assertEquals("1", ((TextView) v.findViewById(R.id.imageView_total_tv)).getText().toString());
        assertEquals("1", ((TextView) v.findViewById(R.id.imageView_current_tv)).getText().toString());

        // a photo: the picker's answer -> uploadImage -> sent as PIC_FILE
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/1");
        // Gives the picked content URI four bytes to read, so the picture can be read for upload.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(c.findViewById(R.id.rl_photo));
        // The photo button launched the picker for a result; the picked URI is returned as
        // RESULT_OK.
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        shadowOf(c).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        TestServer.waitUntil(() -> toLawyer.size() == 2);
        // The payload is the server path the upload returned, under "upload/" with a ".jpg" name.
        assertTrue(toLawyer.get(1), toLawyer.get(1).startsWith("PIC_FILE:upload/") && toLawyer.get(1).endsWith(".jpg"));
        lawyer.logout();
    }

    /** A text ending in "jpg" before a photo is no image: the viewer opens on the photo, the only one. */
    @Test
    public void textEndingInJpgIsNoImage() {
        PreferencesUtil.putMiMcAppAccount("nbe_" + user.id);
        // This lawyer only sends, so no handler is registered.
        MIMCUser lawyer = MIMCUser.newInstance("lawyer_103");
        lawyer.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("lawyerName", "张海涛").putExtra("miChatName", "lawyer_103");
        ChatActivity c = start(ChatActivity.class, i);
        RecyclerView list = c.findViewById(R.id.mRecyclerView);
        // Two history messages with this lawyer.
        TestServer.waitUntil(() -> count(list) == 2);
        String me = UserManager.getInstance().getMIMCUser().getAppAccount(); // the app's chat user stays signed in across tests
        lawyer.sendMessage(me, "文件名是a.jpg".getBytes(StandardCharsets.UTF_8), "TEXT");
        lawyer.sendMessage(me, "legal/chat_case.png".getBytes(StandardCharsets.UTF_8), "PIC_FILE");
        // 2 history + the text + the picture = 4; position 3 is the picture.
        TestServer.waitUntil(() -> count(list) == 4);
        idle(10);
        tap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_message_left));
        Intent image = next(c);
        // The picture is index 0 of a one-item list, so the text ending in "jpg" was not collected
        // as an image.
        assertEquals(0, image.getIntExtra("clickedIndex", -1));
        assertEquals(Collections.singletonList("legal/chat_case.png"), image.getStringArrayListExtra("images"));
        lawyer.logout();
    }
}
