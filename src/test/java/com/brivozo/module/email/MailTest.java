/*
 * Drives the mail screens against a freshly started company server in each test: box list, mail
 * list, reading, deleting, writing, drafts, reply and forward, a customer's mail tab, new-mail
 * notices and large bodies. Helpers start each screen with Robolectric and read rows through the
 * list's adapter, unwrapping header and footer adapters, and waitFor polls until asynchronous
 * loads land. box checks server state apart from the screens, but it switches the current operator
 * on the shared UserInfo, so tests that write as another operator switch back before using 0001's
 * screens.
 */
package com.brivozo.module.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivozo.app.MailCenter;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.module.ModuleGroup;
import com.brivozo.module.ModuleTest;
import com.brivozo.stubs.CompanyServer;
import com.brivozo.util.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MailTest extends ModuleTest {
	/**
	 * Ids used by several tests: the mail list, the send button on the title bar, and the box
	 * list, which is also the list on a customer's mail tab.
	 */
	static final int LIST = R.id.pull_refresh_scrollview, SEND = R.id.tittle_top_bt_right, BOXES = R.id.elv_emailbox;

	/** Fresh mails for each test, logged in as 0001. */
	@Override
	public void logIn() throws Exception {
		// Replaces the inherited server with a new one so mails sent or deleted in one test do not
		// carry into the next; the login must come after, since it talks to the new server.
		company.stop();
		company = new CompanyServer();
		company.start();
		super.logIn();
	}

	/** The rows of a list, without the header and footer of an XListView. */
	static Adapter rows(Activity a, int listId) {
		Adapter ad = ((AdapterView<?>) a.findViewById(listId)).getAdapter();
		// A list with header or footer views wraps its adapter; unwrapping keeps positions and
		// counts to data rows only.
		return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
	}

	static View row(Activity a, int listId, int i) {
		// Builds a fresh row view from the adapter with no parent, so it reflects the adapter's
		// current data rather than what is laid out on screen.
		return rows(a, listId).getView(i, null, null);
	}

	static TextView tv(Object in, int id) {
		return (TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id));
	}

	static String body(Activity a) {
		// Reads what the content web view last loaded through loadDataWithBaseURL; it fails if
		// nothing has been loaded yet.
		return shadowOf((WebView) a.findViewById(R.id.wv_email_content)).getLastLoadDataWithBaseURL().data;
	}

	/** A box as the server counts it now, through a fresh MailCenter of that operator. */
	static MailCenter.BoxInfo box(String opCode, int boxType) {
		// Leaves the current operator changed; callers that go on as 0001 must set it back.
		UserInfo.getInstance().setCurOpCode(opCode);
		return UserInfo.getInstance().getMailCenter().getBoxInfo(boxType);
	}

	/** ModuleGroup of customer 1 (SZ001) on its mail tab, once the tab lists count rows. */
	static LocalActivityManager custTab(int count) throws Exception {
		// Builds the module group for customer id 1 and clicks top-bar position 1, whose local
		// activity is then the mail tab.
		ModuleGroup g = moduleGroup(new Intent().putExtra(ModuleGroup.KEY_CUSTID, 1));
		((AdapterView<?>) g.findViewById(R.id.gvTopBar)).performItemClick(null, 1, 1);
		// The tab loads asynchronously; the expected count both waits for the load and checks it,
		// and it counts box rows and mail rows together.
		waitFor(() -> rows(g.getLocalActivityManager().getCurrentActivity(), BOXES).getCount() == count);
		return g.getLocalActivityManager();
	}

	static EmailListActivity list(int boxType) throws Exception {
		EmailListActivity a = start(EmailListActivity.class, new Intent().putExtra("BoxType", boxType));
		// Waits until the list has an adapter, which the tests take as the first load having
		// arrived.
		waitFor(() -> rows(a, LIST) != null);
		return a;
	}

	static Activity read(int mailId) {
		// Opens a mail as a received mail directly by its id, without going through a list.
		return start(EmailContentActivity.class, new Intent().putExtra("BoxType", Const.BOXTYPE_RECV).putExtra("EmailID", mailId));
	}

	static WriteMailActivity write(String to, String subject, String content) {
		WriteMailActivity w = start(WriteMailActivity.class, new Intent());
		tv(w, R.id.edt_email_toddr).setText(to);
		tv(w, R.id.edt_email_subject).setText(subject);
		tv(w, R.id.edt_email_content).setText(content);
		return w;
	}

	static void send(WriteMailActivity w) throws Exception {
		w.findViewById(SEND).performClick();
		// The write screen finishes itself after a send goes through, so finishing marks success;
		// a rejected mail leaves it open, as the checks in
		// writeChecksThenSendsToSentBoxAndColleague show.
		waitFor(w::isFinishing);
	}

	@Test
	public void boxesWithUnreadCountsFromGrid() throws Exception {
		Activity boxes = open(grid(), R.id.btn_email);
		// The inbox row reads unread over total, so 1/2 means one unread mail out of two; reading
		// that mail later brings the server's unread count to 0.
		assertEquals(6, rows(boxes, R.id.elv_emailbox).getCount());
		assertEquals("收件箱", text(row(boxes, R.id.elv_emailbox, 0), R.id.tv_boxname));
		assertEquals("1/2", text(row(boxes, R.id.elv_emailbox, 0), R.id.tv_mailbox_readable_count));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void boxMailsWithSenderDateSubjectUnreadBoldAndRefresh() throws Exception {
		Activity boxes = start(EmailBoxesActivity.class, new Intent());
		// Clicking the inbox row starts the list screen for that box, which follow then launches
		// from the recorded intent.
		shadowOf((AdapterView<?>) boxes.findViewById(R.id.elv_emailbox)).performItemClick(0);
		Activity a = follow(next(boxes));
		waitFor(() -> rows(a, LIST) != null);
		assertEquals(2, rows(a, LIST).getCount());
		View row = row(a, LIST, 0);
		assertEquals("Tom Baker ", text(row, R.id.tv_emailaddr));
		assertEquals("11月20日", text(row, R.id.tv_emaildate));
		assertEquals("询价：LED灯具", text(row, R.id.tv_emailsubject));
		// The unread mail's subject is drawn with fake bold, and the already-read second row is
		// not.
		assertTrue(tv(row, R.id.tv_emailsubject).getPaint().isFakeBoldText());
		assertFalse(tv(row(a, LIST, 1), R.id.tv_emailsubject).getPaint().isFakeBoldText());
		// Deletes mail 1 on the server outside the screen, so the list shrinks only if the refresh
		// button reloads from the server.
		UserInfo.getInstance().getMailCenter().deleteEmail(1, Const.MAIL_BOX_GROUP_ID_DELETED, Const.BOXTYPE_RECV);
		a.findViewById(R.id.btn_email_refresh).performClick();
		waitFor(() -> rows(a, LIST).getCount() == 1);
	}

	@Test
	public void readMailMarksItReadAndOpensAttachment() throws Exception {
		EmailListActivity list = list(Const.BOXTYPE_RECV);
		row(list, LIST, 0).findViewById(R.id.ll_email_info).performClick();
		Activity c = follow(next(list));
		assertEquals("主  题：询价：LED灯具", text(c, R.id.tv_email_content_subject));
		assertEquals("发件人：Tom Baker <tom@acme-trade.com>", text(c, R.id.tv_email_content_fromaddr));
		assertTrue(text(c, R.id.tv_email_content_time).endsWith("2025-11-20 10:30:00"));
		// Inline images in the body must have been rewritten from cid: references to local file
		// URLs.
		assertTrue(body(c).contains("王先生您好") && body(c).contains("<img src=\"file://") && !body(c).contains("cid:"));
		assertEquals(0, box("0001", Const.BOXTYPE_RECV).NoReadNum);
		LinearLayout attachs = c.findViewById(R.id.ll_email_content_attachs);
		assertEquals(1, attachs.getChildCount());
		// External storage is reported as mounted before the click; the view intent must carry the
		// attachment's MIME type and a path ending in its file name.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		attachs.getChildAt(0).performClick();
		Intent view = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertTrue(view.getData().getPath().endsWith("报价单.txt"));
	}

	@Test
	public void deleteMovesTheChosenMailToDeleted() throws Exception {
		EmailListActivity a = list(Const.BOXTYPE_RECV);
		row(a, LIST, 1).findViewById(R.id.ll_email_info).performLongClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, rows(a, LIST).getCount());
		View left = row(a, LIST, 0);
		assertEquals("询价：LED灯具", text(left, R.id.tv_emailsubject));
		((CheckBox) left.findViewById(R.id.cb_email_select)).setChecked(true);
		// The delete button acts on checked rows, which is why the checkbox is set first.
		a.findViewById(R.id.list_emali_delete).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, rows(a, LIST).getCount());
		assertEquals(2, box("0001", Const.BOXTYPE_DELETED).EmailCount);
	}

	@Test
	public void replyAndForwardFillTheWriteScreen() throws Exception {
		Activity c = read(2);
		c.findViewById(R.id.btn_email_content_reply).performClick();
		Activity r = follow(next(c));
		// A reply fills in the sender's address followed by a semicolon and prefixes the subject
		// with Re:, while a forward leaves the recipient empty and uses FW:; both quote the
		// original body.
		assertEquals("tom@acme-trade.com;", text(r, R.id.edt_email_toddr));
		assertEquals("Re:询价：LED灯具", text(r, R.id.edt_email_subject));
		assertTrue(body(r).contains("王先生您好"));
		c.findViewById(R.id.btn_emal_content_repeat).performClick();
		Activity f = follow(next(c));
		assertEquals("", text(f, R.id.edt_email_toddr));
		assertEquals("FW:询价：LED灯具", text(f, R.id.edt_email_subject));
		assertTrue(body(f).contains("王先生您好"));
	}

	@Test
	public void writeChecksThenSendsToSentBoxAndColleague() throws Exception {
		Activity boxes = start(EmailBoxesActivity.class, new Intent());
		boxes.findViewById(R.id.btn_write).performClick();
		WriteMailActivity w = (WriteMailActivity) follow(next(boxes));
		// Three sends in a row meet the checks in order: empty recipient, malformed address, then
		// missing content. Each is refused with a toast while the screen stays open.
		w.findViewById(SEND).performClick();
		assertEquals("请正确填写收件人地址!", ShadowToast.getTextOfLatestToast());
		tv(w, R.id.edt_email_toddr).setText("lina#brivozo");
		w.findViewById(SEND).performClick();
		assertTrue(ShadowToast.showedToast("无效邮件地址:lina#brivozo"));
		tv(w, R.id.edt_email_toddr).setText("lina@brivozo.com");
		w.findViewById(SEND).performClick();
		assertEquals("请填写邮件内容！", ShadowToast.getTextOfLatestToast());
		tv(w, R.id.edt_email_subject).setText("报价单");
		tv(w, R.id.edt_email_content).setText("请查收报价。");
		send(w);
		// From the fresh server data the sent box goes from one mail to two, and operator 0002's
		// inbox gains an unread mail listed first.
		assertEquals(2, box("0001", Const.BOXTYPE_DELIVERED).EmailCount);
		MailCenter.BoxInfo inbox = box("0002", Const.BOXTYPE_RECV);
		assertEquals(2, inbox.NoReadNum);
		// box left the current operator as 0002, so this MailCenter lists 0002's inbox.
		assertEquals("报价单", UserInfo.getInstance().getMailCenter().getEmailInfoList(new MsgCarrier<String>(), inbox).get(0).Subject);
	}

	@Test
	public void draftIsSavedUnsentThenEditedAndSent() throws Exception {
		WriteMailActivity w = write("tom@acme-trade.com", "样品确认", "请确认样品 <A-1>。");
		// Backing out of a filled write screen asks whether to keep the mail. The positive button
		// saves it as a draft without sending, so drafts go from one to two while the sent box
		// stays at one.
		w.findViewById(R.id.iv_back).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(w::isFinishing);
		assertEquals(2, box("0001", Const.BOXTYPE_DRAFT).EmailCount);
		assertEquals(1, box("0001", Const.BOXTYPE_DELIVERED).EmailCount);
		EmailListActivity drafts = list(Const.BOXTYPE_DRAFT);
		row(drafts, LIST, 0).findViewById(R.id.ll_email_info).performClick();
		WriteMailActivity edit = (WriteMailActivity) follow(next(drafts));
		assertEquals("样品确认", text(edit, R.id.edt_email_subject));
		// Angle brackets in the saved content come back as plain text.
		assertEquals("请确认样品 <A-1>。", text(edit, R.id.edt_email_content));
		tv(edit, R.id.edt_email_content).setText("请确认样品，谢谢。");
		send(edit);
		// Sending the edited draft removes it from drafts rather than leaving a copy, and adds one
		// mail to the sent box.
		assertEquals(1, box("0001", Const.BOXTYPE_DRAFT).EmailCount);
		assertEquals(2, box("0001", Const.BOXTYPE_DELIVERED).EmailCount);
	}

	@Test
	public void customerTabListsTheCustomersBoxesAndMails() throws Exception {
		// The tab's eight rows mix box rows, such as the first row's 1/1 count, with mail rows
		// read by subject.
		Activity cust = custTab(8).getCurrentActivity();
		assertEquals("1/1", text(row(cust, BOXES, 0), R.id.tv_mailbox_readable_count));
		assertEquals("询价：LED灯具", text(row(cust, BOXES, 1), R.id.tv_emailsubject));
		assertEquals("样品已寄出", text(row(cust, BOXES, 4), R.id.tv_emailsubject));
		shadowOf((AdapterView<?>) cust.findViewById(BOXES)).performItemClick(4);
		Intent open = shadowOf(cust).getNextStartedActivity();
		assertEquals(EmailContentActivity.class.getName(), open.getComponent().getClassName());
		// A mail row opens the content screen with that mail's id.
		assertEquals(3, open.getIntExtra("EmailID", 0));
	}

	@Test
	public void newMailNoticeOpensTheBoxes() throws Exception {
		UserInfo.getInstance().setCurOpCode("0002");
		// Sent as 0002 to 0001; 0001's session must raise a notice with the sender's address as
		// title and the subject as text, whose intent opens the box list.
		send(write("wangwei@brivozo.com", "Re: 合同", "合同已签。"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("lina@brivozo.com", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Re: 合同", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(EmailBoxesActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		send(write("wangwei@brivozo.com", "Invoice paid", "OK"));
		// After a second mail, the first notice listed must come to show the newer subject.
		waitFor(() -> "Invoice paid".equals(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
	}

	@Test
	public void onlyBackLeavesTheListWithItsCounts() throws Exception {
		EmailListActivity a = list(Const.BOXTYPE_RECV);
		// Keys other than back are ignored and leave the list open.
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(a.isFinishing());
		row(a, LIST, 0).findViewById(R.id.ll_email_info).performClick();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		// On back, the result reports in isReadSum how many mails were read from this list, here
		// the one just opened.
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("isReadSum", 0));
	}

	@Test
	public void boxesAndListsFollowTheServerAndTheCustomersSentMailOpens() throws Exception {
		// The box screen is kept as a controller so it can later be paused and resumed to reload
		// its counts.
		ActivityController<EmailBoxesActivity> boxes = Robolectric.buildActivity(EmailBoxesActivity.class).setup();
		EmailListActivity inbox = list(Const.BOXTYPE_RECV);
		// Both lists are opened before the server changes, so the later counts show that the
		// screens follow the server after a refresh or resume.
		list(Const.BOXTYPE_DELIVERED);
		UserInfo.getInstance().setCurOpCode("0002");
		send(write("wangwei@brivozo.com", "新询价", "请报价。"));
		UserInfo.getInstance().setCurOpCode("0001");
		inbox.findViewById(R.id.btn_email_refresh).performClick();
		// 0002's new mail makes three in 0001's inbox once it is refreshed.
		waitFor(() -> rows(inbox, LIST).getCount() == 3);
		Activity c = read(2);
		c.findViewById(R.id.btn_email_content_reply).performClick();
		WriteMailActivity reply = (WriteMailActivity) follow(next(c));
		tv(reply, R.id.edt_email_content).setText("样品下周寄出。");
		send(reply);
		// Pausing and resuming reloads the counts. The inbox then reads 1/3, since mail 2 was read
		// and the new one was not, and the sent box reads 0/2 after the reply.
		boxes.pause().resume();
		assertEquals("1/3", text(row(boxes.get(), R.id.elv_emailbox, 0), R.id.tv_mailbox_readable_count));
		assertEquals("0/2", text(row(boxes.get(), R.id.elv_emailbox, 2), R.id.tv_mailbox_readable_count));
		// The reply to the customer's mail adds a row to the tab, nine instead of eight, and the
		// row at position 4 now opens the reply.
		Activity cust = custTab(9).getCurrentActivity();
		shadowOf((AdapterView<?>) cust.findViewById(BOXES)).performItemClick(4);
		assertEquals("主  题：Re:询价：LED灯具", text(follow(next(cust)), R.id.tv_email_content_subject));
	}

	@Test
	public void customersTabShowsTheServersMailsEachTimeAndEachOpens() throws Exception {
		start(EmailBoxesActivity.class, new Intent());
		LocalActivityManager tab = custTab(8);
		Activity cust = tab.getCurrentActivity();
		shadowOf((AdapterView<?>) cust.findViewById(BOXES)).performItemClick(1);
		Activity c = follow(next(cust));
		c.findViewById(R.id.btn_email_content_reply).performClick();
		WriteMailActivity reply = (WriteMailActivity) follow(next(c));
		tv(reply, R.id.edt_email_content).setText("样品下周寄出。");
		send(reply);
		// Pausing and resuming the tab's local activities makes the same activity reload in place,
		// now showing the reply.
		tab.dispatchPause(false);
		tab.dispatchResume();
		assertEquals("0/2", text(row(cust, BOXES, 3), R.id.tv_mailbox_readable_count));
		assertEquals("Re:询价：LED灯具", text(row(cust, BOXES, 4), R.id.tv_emailsubject));
		shadowOf((AdapterView<?>) cust.findViewById(BOXES)).performItemClick(5);
		assertEquals("主  题：样品已寄出", text(follow(next(cust)), R.id.tv_email_content_subject));
		EmailListActivity inbox = list(Const.BOXTYPE_RECV);
		row(inbox, LIST, 0).findViewById(R.id.ll_email_info).performLongClick();
		ShadowLooper.idleMainLooper();
		// A new module group is built, so its rows come from the server rather than from the
		// earlier tab.
		Activity again = custTab(9).getCurrentActivity();
		assertEquals("0/0", text(row(again, BOXES, 0), R.id.tv_mailbox_readable_count));
		List<String> opened = new ArrayList<String>();
		// Opens every mail row in turn and skips box rows by their item type, so the subjects are
		// collected in list order.
		for (int i = 0; i < 9; i++) {
			if (rows(again, BOXES).getItem(i) instanceof MailCenter.EmailInfo) {
				shadowOf((AdapterView<?>) again.findViewById(BOXES)).performItemClick(i);
				opened.add(text(follow(next(again)), R.id.tv_email_content_subject));
			}
		}
		assertEquals(Arrays.asList("主  题：Re:询价：LED灯具", "主  题：样品已寄出", "主  题：询价：LED灯具"), opened);
	}

	@Test
	public void bodiesTravelInBlocks() throws Exception {
		String big = "长".repeat(20000); // 60000 bytes of UTF-8: two blocks up and two down
		UserInfo.getInstance().setCurOpCode("0002");
		send(write("wangwei@brivozo.com", "长文", big));
		UserInfo.getInstance().setCurOpCode("0001");
		// The full text must come back intact when the recipient reads it.
		assertTrue(body(read(7)).contains(big));
	}
}
