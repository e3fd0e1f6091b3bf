package com.brivozo.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivozo.AppTest;
import com.brivozo.app.BrivozoApplication;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.lib.pull.PullToRefreshListView;
import com.brivozo.module.MainModulesActivity;
import com.brivozo.proxy.APPService_Proxy;
import com.brivozo.proxy.IMsgEvents_Adapter;
import com.brivozo.proxy.LoginService_Proxy;
import com.brivozo.proxy.MsgService_Proxy;
import com.brivozo.proxy.ReceiveMsg_BsEvent;
import com.remobjects.sdk.EventReceiver;
import com.remobjects.sdk.ReferenceType;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {
	/** A second client of the stand-in's protocol, logged in as 0002 李娜, that hears its events. */
	static class Other extends IMsgEvents_Adapter {
		final APPService_Proxy app;
		final MsgService_Proxy msg;
		static EventReceiver receiver;
		final List<ReceiveMsg_BsEvent> got = new CopyOnWriteArrayList<ReceiveMsg_BsEvent>();

		Other() throws Exception {
			URI u = new URI("http://" + company.address() + "/bin");
			LoginService_Proxy login = new LoginService_Proxy(u);
			app = new APPService_Proxy(u);
			msg = new MsgService_Proxy(u);
			login.getProxyMessage().setClientID("other");
			app.getProxyMessage().setClientID("other");
			msg.getProxyMessage().setClientID("other");
			ReferenceType<String> reg = new ReferenceType<String>(), err = new ReferenceType<String>();
			login.GetRegInfo(reg, err);
			assertTrue(login.LogIn("0002", "lina2015", reg.getValue(), "10.0.0.2", err));
			if (receiver != null) {
				receiver.stop();
			}
			receiver = new EventReceiver(msg, "MsgEvents");
			receiver.setMinPollInterval(50);
			receiver.addListener(this);
			receiver.start();
		}

		@Override
		public void ReceiveMsg_Bs(ReceiveMsg_BsEvent e) {
			got.add(e);
		}

		/** Saves and sends a chat message to 0001 as the app does: ChatID, GuID, UTF-16LE text. */
		void say(String text) {
			app.SaveNewChatMessage("0002", "0001", text, new ReferenceType<Integer>(), new ReferenceType<String>());
			byte[] t = text.getBytes(StandardCharsets.UTF_16LE);
			byte[] info = new byte[6 + t.length];
			info[4] = (byte) t.length;
			System.arraycopy(t, 0, info, 6, t.length);
			msg.SendMsg_BS(301, "0002", "0001", info);
		}
	}

	static void waitFor(Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 200 && !c.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(c.call());
	}

	/** A drag on a pull-to-refresh view: dy > 0 pulls down from the top, dy < 0 up from the bottom. */
	static void pull(View v, int dy) {
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, 400 + Math.min(i, 2) * dy, 0));
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	static String text(ListView l, int pos, int id) {
		return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(id)).getText().toString();
	}

	/** After the app's own start-up thread, which opens the same database as the login. */
	@Before
	public void logIn() throws Exception {
		waitFor(() -> ((BrivozoApplication) RuntimeEnvironment.getApplication()).isInited());
		login("0001", "123456", new MsgCarrier<String>());
	}

	static ChatActivity openChat() throws Exception {
		Intent i = new Intent().putExtra("toopcode", "0002").putExtra("toopname", "李娜");
		final ChatActivity a = Robolectric.buildActivity(ChatActivity.class, i).setup().get();
		waitFor(() -> list(a).getCount() > 0);
		return a;
	}

	@Test
	public void chatButtonListsPartnersByPinyinAndOpensChat() throws Exception {
		MainModulesActivity main = Robolectric.buildActivity(MainModulesActivity.class).setup().get();
		main.findViewById(R.id.btn_chat).performClick();
		ChatOpsActivity ops = follow(main, ChatOpsActivity.class);
		ListView l = (ListView) ops.findViewById(R.id.list_chat_opname);
		waitFor(() -> l.getAdapter().getCount() == 3);
		String[] names = { "陈静", "李娜", "张敏" };
		for (int p = 0; p < 3; p++) {
			assertEquals(names[p], text(l, p, R.id.contactitem_nick));
			assertEquals(names[p].equals("陈静") ? "c" : names[p].equals("李娜") ? "l" : "z", text(l, p, R.id.contactitem_catalog));
		}
		View bar = ops.findViewById(R.id.sideBar);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 26, 0));
		assertEquals("L", ((TextView) ops.findViewById(R.id.indexDlgTv)).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, l.getSelectedItemPosition());
		l.getAdapter().getView(1, null, l).findViewById(R.id.contactitem_layout).performClick();
		Intent chat = shadowOf(ops).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("0002", chat.getStringExtra("toopcode"));
		assertEquals("李娜", chat.getStringExtra("toopname"));
	}

	@Test
	public void historyPagesTenAtATimeOlderOnPullDownNewerOnPullUp() throws Exception {
		ChatActivity a = openChat();
		ListView l = list(a);
		assertEquals(10, l.getCount());
		assertEquals("上海华联的报价单已经发出", text(l, 0, R.id.tv_chatcontent));
		assertEquals("周五见客户", text(l, 9, R.id.tv_chatcontent));
		assertEquals("李娜", text(l, 9, R.id.tv_username));
		assertEquals("2026-12-02 09:00:00", text(l, 9, R.id.tv_sendtime));
		assertEquals("王伟", text(l, 8, R.id.tv_username));
		assertEquals(0, l.getAdapter().getItemViewType(9));
		assertEquals(1, l.getAdapter().getItemViewType(8));
		pull(a.findViewById(R.id.pull_refresh_list), 300);
		waitFor(() -> l.getCount() == 12);
		assertEquals("王经理，早上好", text(l, 0, R.id.tv_chatcontent));
		new Other().app.SaveNewChatMessage("0002", "0001", "新消息", new ReferenceType<Integer>(), new ReferenceType<String>());
		l.setSelection(11);
		pull(a.findViewById(R.id.pull_refresh_list), -300);
		waitFor(() -> l.getCount() == 13);
		assertEquals("新消息", text(l, 12, R.id.tv_chatcontent));
	}

	@Test
	public void sendSavesDeliversAndShowsButNotEmptyText() throws Exception {
		Other other = new Other();
		ChatActivity a = openChat();
		ListView l = list(a);
		TextView input = (TextView) a.findViewById(R.id.et_sendmessage);
		input.setText("  ");
		a.findViewById(R.id.btn_send).performClick();
		Thread.sleep(300);
		input.setText("今天下午三点开会");
		a.findViewById(R.id.btn_send).performClick();
		waitFor(() -> l.getCount() == 11 && other.got.size() == 1);
		assertEquals("今天下午三点开会", text(l, 10, R.id.tv_chatcontent));
		assertEquals("", input.getText().toString());
		ReceiveMsg_BsEvent e = other.got.get(0);
		assertEquals(301, e.get_MsgID().intValue());
		assertEquals("0001", e.get_FromOpCode());
		assertEquals("今天下午三点开会", new String(e.get_MsgInfo(), 6, e.get_MsgInfo()[4], StandardCharsets.UTF_16LE));
		ChatActivity again = openChat();
		assertEquals(10, list(again).getCount());
		assertEquals("今天下午三点开会", text(list(again), 9, R.id.tv_chatcontent));
	}
}
