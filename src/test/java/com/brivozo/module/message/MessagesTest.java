/*
 * Tests the message module: the chat partner list with its pinyin side index, chat history paging,
 * sending a chat, the message menu, and system, approval and contact records paged on pull. Other
 * is a second client that speaks the service protocol directly to the server. It saves or sends
 * messages to operator 0001 and collects the events the server sends it. pull fakes a drag on a
 * pull-to-refresh view, while openChat and sysMsg wait for their screen's first asynchronous load
 * before returning.
 */
package com.brivozo.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivozo.app.R;
import com.brivozo.lib.pull.PullToRefreshListView;
import com.brivozo.module.ModuleGroup;
import com.brivozo.module.ModuleTest;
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
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ModuleTest {
	/** Another client of the stand-in's protocol, logged in as another operator, hearing its events. */
	static class Other extends IMsgEvents_Adapter {
		/**
		 * Shared by all Other instances: a new Other stops the previous receiver, so only the
		 * newest Other hears events.
		 */
		static EventReceiver receiver;
		final String me;
		final APPService_Proxy app;
		final MsgService_Proxy msg;
		/**
		 * Read by the test while received events may still be added, so a copy-on-write list is
		 * used.
		 */
		final List<ReceiveMsg_BsEvent> got = new CopyOnWriteArrayList<ReceiveMsg_BsEvent>();

		Other(String opCode, String password) throws Exception {
			me = opCode;
			URI u = new URI("http://" + company.address() + "/bin");
			LoginService_Proxy login = new LoginService_Proxy(u);
			app = new APPService_Proxy(u);
			msg = new MsgService_Proxy(u);
			// The three proxies use one client id, so the login holds for the app and message
			// calls as well.
			login.getProxyMessage().setClientID("other");
			app.getProxyMessage().setClientID("other");
			msg.getProxyMessage().setClientID("other");
			ReferenceType<String> reg = new ReferenceType<String>(), err = new ReferenceType<String>();
			// The registration info is fetched first because LogIn takes it as an argument; a
			// failed login fails the test at once.
			login.GetRegInfo(reg, err);
			assertTrue(login.LogIn(opCode, password, reg.getValue(), "127.0.0.1 [APP]", err));
			if (receiver != null) {
				receiver.stop();
			}
			receiver = new EventReceiver(msg, "MsgEvents");
			receiver.addListener(this);
			receiver.start();
		}

		@Override
		public void ReceiveMsg_Bs(ReceiveMsg_BsEvent e) {
			got.add(e);
		}

		void save(String text) {
			// Only stores the message on the server and pushes nothing, so 0001 sees it only when
			// its screen next loads messages.
			app.SaveNewChatMessage(me, "0001", text, new ReferenceType<Integer>(), new ReferenceType<String>());
		}

		/** Saves and sends a chat message to 0001 as ChatProxy does: no ChatID or GuID, UTF-16LE text. */
		void say(String text) {
			save(text);
			// The payload is a six-byte header with the text's byte count at index 4, followed by
			// the UTF-16LE text from index 6; a three-character text takes 6 bytes, so the array
			// is 12 bytes long.
			byte[] t = text.getBytes(StandardCharsets.UTF_16LE);
			byte[] info = new byte[6 + t.length];
			info[4] = (byte) t.length;
			System.arraycopy(t, 0, info, 6, t.length);
			msg.SendMsg_BS(301, me, "0001", info);
		}
	}


	/** Drags a pull-to-refresh view: dy > 0 pulls down from the top, dy < 0 up from the bottom. */
	static void pull(Activity a, int id, int dy) {
		// Runs queued main-looper work first, so the view is ready before the touches arrive.
		shadowOf(Looper.getMainLooper()).idle();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// The finger goes down at y 400, moves to 400+dy and then 400+2dy, and lifts at
			// 400+2dy; with dy 300 it ends 600 pixels lower.
			a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, 400 + Math.min(i, 2) * dy, 0));
		}
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** The texts of view id in the rows of l, each followed by "|". */
	static String rows(ListView l, int id) {
		String s = "";
		for (int p = 0; p < l.getAdapter().getCount(); p++) {
			// Each row is built anew from the adapter, so the string follows the adapter's data,
			// including rows scrolled out of view.
			s += ((TextView) l.getAdapter().getView(p, null, l).findViewById(id)).getText() + "|";
		}
		return s;
	}

	static String page(SysMsgActivity a) {
		return shadowOf(a.mWebView).getLastLoadDataWithBaseURL().data;
	}

	static SysMsgActivity sysMsg(int type) throws Exception {
		SysMsgActivity a = start(SysMsgActivity.class, new Intent().putExtra("msgtype", type));
		waitFor(() -> shadowOf(a.mWebView).getLastLoadDataWithBaseURL() != null);
		return a;
	}

	static ChatActivity openChat(String opCode, String opName) throws Exception {
		Intent i = new Intent().putExtra("toopcode", opCode).putExtra("toopname", opName);
		ChatActivity a = start(ChatActivity.class, i);
		// The chat loads its history asynchronously; a non-empty list marks the first load.
		waitFor(() -> list(a).getCount() > 0);
		return a;
	}

	@Test
	public void chatButtonListsPartnersByPinyinAndOpensChat() throws Exception {
		ChatOpsActivity ops = (ChatOpsActivity) open(grid(), R.id.btn_chat);
		ListView l = ops.findViewById(R.id.list_chat_opname);
		// Three partners, sorted by the pinyin of their names, each showing its lower-case initial
		// as the catalog.
		waitFor(() -> l.getCount() == 3);
		assertEquals("陈静|李娜|张敏|", rows(l, R.id.contactitem_nick));
		assertEquals("c|l|z|", rows(l, R.id.contactitem_catalog));
		View bar = ops.findViewById(R.id.sideBar);
		// A touch at 11.5/26 of the bar's height falls in slot 11 of 26 equal letter slots counted
		// from A at 0, which is L; that selects the first partner under l, at position 1.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 26, 0));
		assertEquals("L", ((TextView) ops.findViewById(R.id.indexDlgTv)).getText().toString());
		assertEquals(1, l.getSelectedItemPosition());
		l.getAdapter().getView(1, null, l).findViewById(R.id.contactitem_layout).performClick();
		ChatActivity chat = (ChatActivity) follow(next(ops));
		assertEquals("0002", chat.mToOpCode);
		assertEquals("李娜", chat.mToOpName);

		// A blank name is listed as four spaces and sorted first; the name is restored at the end
		// so later tests see it.
		company.operator("0004").OpName = "";
		ChatOpsActivity blank = start(ChatOpsActivity.class, new Intent());
		ListView b = blank.findViewById(R.id.list_chat_opname);
		waitFor(() -> b.getCount() == 3);
		assertEquals("    |李娜|张敏|", rows(b, R.id.contactitem_nick));
		bar = blank.findViewById(R.id.sideBar);
		// A touch at 25.5/26 falls in the last slot, Z, which selects position 2.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 26, 0));
		assertEquals(2, b.getSelectedItemPosition());
		company.operator("0004").OpName = "陈静";
	}

	@Test
	public void chatHistoryTenAtATimeOlderOnPullDownNewerOnPullUp() throws Exception {
		ChatActivity a = openChat("0002", "李娜");
		ListView l = list(a);
		// The first page holds ten messages; older ones arrive on pull-down and are put before
		// them.
		assertEquals("上海华联的报价单已经发出|好的，辛苦了|客户问交货期|下月十五号|收到|合同明天寄出|好|付款方式是电汇|明白|周五见客户|",
				rows(l, R.id.tv_chatcontent));
		// Each name is two characters, so the first six characters of the joined string cover the
		// first two rows.
		assertEquals("李娜|王伟|", rows(l, R.id.tv_username).substring(0, 6));
		// Ten rows of a 19-character time plus a separator make 200 characters, so only the last
		// row remains from index 180 on.
		assertEquals("2026-12-02 09:00:00|", rows(l, R.id.tv_sendtime).substring(180));
		assertEquals(0, l.getAdapter().getItemViewType(9));
		assertEquals(1, l.getAdapter().getItemViewType(8));
		pull(a, R.id.pull_refresh_list, 300);
		waitFor(() -> rows(l, R.id.tv_chatcontent).startsWith("王经理，早上好|早，有什么事？|上海华联"));
		// Saved on the server only, so it appears only when pulling up fetches newer messages.
		new Other("0002", "lina2015").save("新消息");
		// After the older page the list holds twelve rows, so position 11 is the last one, and the
		// pull-up starts from the end of the list.
		l.setSelection(11);
		pull(a, R.id.pull_refresh_list, -300);
		waitFor(() -> rows(l, R.id.tv_chatcontent).endsWith("周五见客户|新消息|"));
	}

	@Test
	public void sendSavesDeliversAndShowsWithUnshownRepliesButNotEmptyOrRefusedText() throws Exception {
		Other other = new Other("0003", "zm888");
		ChatActivity a = openChat("0003", "张敏");
		TextView input = a.findViewById(R.id.et_sendmessage);
		// A blank text is not sent: only the two later messages are added.
		input.setText("  ");
		a.findViewById(R.id.btn_send).performClick();
		Thread.sleep(300);
		// Saved without any push, this message shows only because sending reloads the newer
		// messages.
		other.save("在吗");
		input.setText("三点开会");
		a.findViewById(R.id.btn_send).performClick();
		// Three rows, one event at the other client and an emptied input together show that the
		// send saved, delivered and cleared.
		waitFor(() -> list(a).getCount() == 3 && other.got.size() == 1 && input.length() == 0);
		assertEquals("下午开会吗？|在吗|三点开会|", rows(list(a), R.id.tv_chatcontent));
		ReceiveMsg_BsEvent e = other.got.get(0);
		assertEquals("301 0001 三点开会", e.get_MsgID() + " " + e.get_FromOpCode() + " "
				+ new String(e.get_MsgInfo(), 6, e.get_MsgInfo()[4], StandardCharsets.UTF_16LE));
		// A freshly opened chat reads the same three messages from the server, so the sent message
		// was saved.
		assertEquals("下午开会吗？|在吗|三点开会|", rows(list(openChat("0003", "张敏")), R.id.tv_chatcontent));

		// Replaces the server's handler so saving fails with an error message; the screen must
		// keep the text, add no row and show the error in a toast.
		company.register("APPService", "SaveNewChatMessage", (s, in, out) -> {
			out.writeBoolean("Result", false);
			out.writeInt32("ID", 0);
			out.writeAnsiString("ErrMsg", "接收人不存在");
		});
		input.setText("再见");
		a.findViewById(R.id.btn_send).performClick();
		waitFor(() -> "发送失败：接收人不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("再见", input.getText().toString());
		assertEquals(3, list(a).getCount());
		// Restarts the servers so the replaced handler does not reach later tests.
		stopServers();
		startServers();
	}

	@Test
	public void messageMenuOpensSystemApprovalAndContactScreens() throws Exception {
		Activity m = open(grid(), R.id.btn_message);
		// Each menu entry opens its screen in its own mode: type 1 for system messages, type 2 for
		// approvals, and customer id 0 for contact records.
		assertEquals(1, ((SysMsgActivity) open(m, R.id.tv_message_system)).mCurrentMsgType);
		assertEquals(2, ((SysMsgActivity) open(m, R.id.tv_message_approve)).mCurrentMsgType);
		assertEquals(0, ((CustContactActivity) open(m, R.id.tv_message_custcontact)).mCustID);
	}

	@Test
	public void systemAndApprovalMessagesFiveAtATimeMoreOnPull() throws Exception {
		SysMsgActivity a = sysMsg(1);
		// The first page lacks the maintenance notice, which arrives only after pulling up, and it
		// lacks approval items, which belong to type 2.
		assertTrue(page(a).indexOf("手机客户端有新版本") < page(a).indexOf("您的密码将于下月到期"));
		assertFalse(page(a).contains("今晚22点系统维护") || page(a).contains("报价单"));
		pull(a, R.id.pull_refresh_webview, -300);
		waitFor(() -> page(a).contains("今晚22点系统维护"));
		SysMsgActivity b = sysMsg(2);
		assertTrue(page(b).contains("报价单Q2026-118待您审批") && page(b).contains("差旅费报销1200元"));
		assertFalse(page(b).contains("系统维护"));
	}

	@Test
	public void contactRecordsNewestFirstTwoAtATimeMoreOnPull() throws Exception {
		CustContactActivity all = (CustContactActivity) open(grid(), R.id.btn_notice);
		waitFor(() -> rows(list(all), R.id.tv_contact_content).equals("催合同|样品已寄出|"));
		pull(all, R.id.pull_refresh_list, -300);
		// Half a second after the pull the list still holds only the first page; the next page
		// arrives later.
		Thread.sleep(500);
		assertEquals("催合同|样品已寄出|", rows(list(all), R.id.tv_contact_content));
		waitFor(() -> rows(list(all), R.id.tv_contact_content).equals("催合同|样品已寄出|确认报价|发送产品目录|"));
		// Records without a reminder leave the reminder text empty, and the others show it with
		// its label.
		assertEquals("||提醒时间:2026-12-15 10:00:00|提醒时间:2026-11-25 09:00:00|", rows(list(all), R.id.tv_remindtime));
		ModuleGroup g = moduleGroup(new Intent().putExtra(ModuleGroup.KEY_CUSTID, 1));
		((AdapterView<?>) g.findViewById(R.id.gvTopBar)).performItemClick(null, 2, 2);
		CustContactActivity one = (CustContactActivity) g.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> list(one).getCount() == 2);
		pull(one, R.id.pull_refresh_list, -300);
		// This customer's second page brings records that the all-customer list did not show in
		// its first four.
		waitFor(() -> rows(list(one), R.id.tv_contact_content).equals("催合同|确认报价|上门拜访|电话询价|"));
	}
}
