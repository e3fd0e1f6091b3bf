package com.brivozo.module.message;

import static com.brivozo.module.message.MessagesTest.list;
import static com.brivozo.module.message.MessagesTest.openChat;
import static com.brivozo.module.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivozo.AppTest;
import com.brivozo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Apart from MessagesTest: each login starts an event poller of its own, and only one may poll here. */
@RunWith(RobolectricTestRunner.class)
public class ChatReceiveTest extends AppTest {
	@Test
	public void chatFromAnotherSessionShowsInOpenChatElseNotifies() throws Exception {
		new MessagesTest().logIn();
		MessagesTest.Other other = new MessagesTest.Other("0002", "lina2015");
		ChatActivity a = openChat("0002", "李娜");
		other.say("在吗？");
		waitFor(() -> rows(list(a), R.id.tv_chatcontent).endsWith("周五见客户|在吗？|"));
		openChat("0003", "张敏");
		other.say("请回电话");
		ShadowNotificationManager nm = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		waitFor(() -> nm.size() == 1);
		Intent i = shadowOf(nm.getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("0002 李娜", i.getStringExtra("toopcode") + " " + i.getStringExtra("toopname"));
	}
}
