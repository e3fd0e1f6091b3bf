/*
 * Checks how chat messages from another client reach this app's session: into the chat screen open
 * with the sender, or else as a notification whose intent opens a chat with that sender. The other
 * clients come from MessagesTest.Other, and every test logs out afterwards.
 */
package com.brivozo.module.message;

import static com.brivozo.module.message.MessagesTest.list;
import static com.brivozo.module.message.MessagesTest.openChat;
import static com.brivozo.module.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.module.ModuleTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Apart from MessagesTest: each login starts an event poller of its own, which only its logout stops. */
@RunWith(RobolectricTestRunner.class)
public class ChatReceiveTest extends ModuleTest {
	static ShadowNotificationManager notices() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** What the newest notice titled with that name opens, or null. */
	static Intent noticeOf(String opName) {
		// Notices are scanned in the order the shadow returns them, and the first one whose title
		// matches wins.
		for (Notification n : notices().getAllNotifications()) {
			if (opName.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) {
				return shadowOf(n.contentIntent).getSavedIntent();
			}
		}
		return null;
	}

	@After
	public void logOut() {
		// Ends this test's session so its event polling cannot feed a later test's screens.
		UserInfo.logout();
	}

	@Test
	public void chatFromAnotherSessionShowsInOpenChatElseNoticeOpensItsSendersChat() throws Exception {
		MessagesTest.Other lina = new MessagesTest.Other("0002", "lina2015");
		MessagesTest.Other zhang = new MessagesTest.Other("0003", "zm888");
		ChatActivity a = openChat("0002", "李娜");
		lina.say("在吗？");
		// The open chat with 0002 gets the message as its newest row, after the last history
		// entry.
		waitFor(() -> rows(list(a), R.id.tv_chatcontent).endsWith("周五见客户|在吗？|"));
		zhang.say("下午见");
		// 0003's message arrives while only 0002's chat is open, so it becomes a notice instead.
		waitFor(() -> noticeOf("张敏") != null);
		Intent fromZhang = noticeOf("张敏");
		// Now 0003's chat is the open one, so 0002's next message turns into a notice as well.
		openChat("0003", "张敏");
		lina.say("请回电话");
		waitFor(() -> noticeOf("李娜") != null);
		Intent fromLina = noticeOf("李娜");
		assertEquals(ChatActivity.class.getName(), fromLina.getComponent().getClassName());
		assertEquals("0002 李娜", fromLina.getStringExtra("toopcode") + " " + fromLina.getStringExtra("toopname"));
		assertEquals("0003 张敏", fromZhang.getStringExtra("toopcode") + " " + fromZhang.getStringExtra("toopname"));
	}

	@Test
	public void afterLogoutAndNewLoginEachChatReachesTheOpenChatOnce() throws Exception {
		// Logs out and back in before listening; the rows must then end with each message exactly
		// once and in order, and no notice may appear.
		UserInfo.logout();
		logIn();
		MessagesTest.Other lina = new MessagesTest.Other("0002", "lina2015");
		ChatActivity a = openChat("0002", "李娜");
		for (String text : new String[] { "一", "二", "三", "四" }) {
			lina.say(text);
			Thread.sleep(600);
		}
		waitFor(() -> rows(list(a), R.id.tv_chatcontent).endsWith("|一|二|三|四|"));
		assertEquals(0, notices().size());
	}
}
