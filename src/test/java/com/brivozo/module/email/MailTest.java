package com.brivozo.module.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivozo.AppTest;
import com.brivozo.app.BrivozoApplication;
import com.brivozo.app.MailCenter;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.module.MainModulesActivity;
import com.brivozo.stubs.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MailTest extends AppTest {

	@Before
	public void freshServer() throws Exception {
		company.stop();
		company = new CompanyServer();
		company.start();
		waitFor(((BrivozoApplication) RuntimeEnvironment.getApplication())::isInited);
		assertNotNull(login("0001", "123456", new MsgCarrier<String>()));
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** Starts the screen the activity just asked for. */
	static Activity next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	/** The rows of a list, without the header and footer of an XListView. */
	static Adapter rows(Activity a, int listId) {
		Adapter ad = ((AdapterView<?>) a.findViewById(listId)).getAdapter();
		return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A box as the server counts it now, through a fresh MailCenter of that operator. */
	static MailCenter.BoxInfo box(String opCode, int boxType) {
		UserInfo.getInstance().setCurOpCode(opCode);
		return UserInfo.getInstance().getMailCenter().getBoxInfo(boxType);
	}

	static EmailListActivity list(int boxType) throws Exception {
		final EmailListActivity a = start(EmailListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EmailListActivity.class).putExtra("BoxType", boxType));
		waitFor(() -> rows(a, R.id.pull_refresh_scrollview) != null);
		return a;
	}

	static WriteMailActivity write(String to, String subject, String content) {
		WriteMailActivity w = start(WriteMailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WriteMailActivity.class));
		((EditText) w.findViewById(R.id.edt_email_toddr)).setText(to);
		((EditText) w.findViewById(R.id.edt_email_subject)).setText(subject);
		((EditText) w.findViewById(R.id.edt_email_content)).setText(content);
		return w;
	}

	static void send(final WriteMailActivity w) throws Exception {
		w.findViewById(R.id.tittle_top_bt_right).performClick();
		waitFor(w::isFinishing);
	}

	@Test
	public void job1_boxesWithUnreadCountsFromGrid() throws Exception {
		MainModulesActivity main = start(MainModulesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainModulesActivity.class));
		main.findViewById(R.id.btn_email).performClick();
		Activity boxes = next(main);
		Adapter ad = rows(boxes, R.id.elv_emailbox);
		assertEquals(6, ad.getCount());
		View inbox = ad.getView(0, null, null);
		assertEquals("收件箱", text(inbox, R.id.tv_boxname));
		assertEquals("1/2", text(inbox, R.id.tv_mailbox_readable_count));
		assertEquals("草稿箱", text(ad.getView(3, null, null), R.id.tv_boxname));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void job2_boxMailsWithSenderDateSubjectUnreadBoldAndRefresh() throws Exception {
		Activity boxes = start(EmailBoxesActivity.class, new Intent());
		shadowOf((AdapterView<?>) boxes.findViewById(R.id.elv_emailbox)).performItemClick(0);
		final Activity a = next(boxes);
		waitFor(() -> rows(a, R.id.pull_refresh_scrollview) != null);
		Adapter ad = rows(a, R.id.pull_refresh_scrollview);
		assertEquals(2, ad.getCount());
		View row = ad.getView(0, null, null);
		assertEquals("Tom Baker ", text(row, R.id.tv_emailaddr));
		assertEquals("11月20日", text(row, R.id.tv_emaildate));
		assertEquals("询价：LED灯具", text(row, R.id.tv_emailsubject));
		assertTrue(((TextView) row.findViewById(R.id.tv_emailsubject)).getPaint().isFakeBoldText());
		assertFalse(((TextView) ad.getView(1, null, null).findViewById(R.id.tv_emailsubject)).getPaint().isFakeBoldText());
		UserInfo.getInstance().getMailCenter().deleteEmail(2, -4, -1000);
		a.findViewById(R.id.btn_email_refresh).performClick();
		waitFor(() -> rows(a, R.id.pull_refresh_scrollview).getCount() == 1);
	}

	@Test
	public void job3_readMailMarksItReadAndOpensAttachment() throws Exception {
		EmailListActivity list = list(-1000);
		rows(list, R.id.pull_refresh_scrollview).getView(0, null, null).findViewById(R.id.ll_email_info).performClick();
		Activity c = next(list);
		assertEquals("主  题：询价：LED灯具", text(c.getWindow().getDecorView(), R.id.tv_email_content_subject));
		assertEquals("发件人：Tom Baker <tom@acme-trade.com>", text(c.getWindow().getDecorView(), R.id.tv_email_content_fromaddr));
		assertTrue(text(c.getWindow().getDecorView(), R.id.tv_email_content_time).endsWith("2025-11-20 10:30:00"));
		String body = shadowOf((WebView) c.findViewById(R.id.wv_email_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(body.contains("王先生您好") && body.contains("file://") && !body.contains("cid:"));
		assertEquals(0, box("0001", -1000).NoReadNum);
		LinearLayout attachs = (LinearLayout) c.findViewById(R.id.ll_email_content_attachs);
		assertEquals(1, attachs.getChildCount());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		attachs.getChildAt(0).performClick();
		Intent view = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertTrue(view.getData().getPath().endsWith("报价单.txt"));
	}

	@Test
	public void job4_deleteMovesTheChosenMailToDeleted() throws Exception {
		EmailListActivity a = list(-1000);
		Adapter ad = rows(a, R.id.pull_refresh_scrollview);
		ad.getView(1, null, null).findViewById(R.id.ll_email_info).performLongClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ad.getCount());
		View left = ad.getView(0, null, null);
		assertEquals("询价：LED灯具", text(left, R.id.tv_emailsubject));
		((android.widget.CheckBox) left.findViewById(R.id.cb_email_select)).setChecked(true);
		a.findViewById(R.id.list_emali_delete).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, ad.getCount());
		assertEquals(2, box("0001", -123).EmailCount);
	}

	@Test
	public void job5_replyAndForwardFillTheWriteScreen() throws Exception {
		Activity c = start(EmailContentActivity.class, new Intent().putExtra("BoxType", -1000).putExtra("EmailID", 2));
		c.findViewById(R.id.btn_email_content_reply).performClick();
		Activity r = next(c);
		assertEquals("tom@acme-trade.com;", text(r.getWindow().getDecorView(), R.id.edt_email_toddr));
		assertEquals("Re:询价：LED灯具", text(r.getWindow().getDecorView(), R.id.edt_email_subject));
		assertTrue(shadowOf((WebView) r.findViewById(R.id.wv_email_content)).getLastLoadDataWithBaseURL().data.contains("王先生您好"));
		c.findViewById(R.id.btn_emal_content_repeat).performClick();
		Activity f = next(c);
		assertEquals("", text(f.getWindow().getDecorView(), R.id.edt_email_toddr));
		assertEquals("FW:询价：LED灯具", text(f.getWindow().getDecorView(), R.id.edt_email_subject));
		assertTrue(shadowOf((WebView) f.findViewById(R.id.wv_email_content)).getLastLoadDataWithBaseURL().data.contains("王先生您好"));
	}

	@Test
	public void job6_writeChecksThenSendsToSentBoxAndColleague() throws Exception {
		Activity boxes = start(EmailBoxesActivity.class, new Intent());
		boxes.findViewById(R.id.btn_write).performClick();
		WriteMailActivity w = (WriteMailActivity) next(boxes);
		w.findViewById(R.id.tittle_top_bt_right).performClick();
		assertEquals("请正确填写收件人地址!", ShadowToast.getTextOfLatestToast());
		((EditText) w.findViewById(R.id.edt_email_toddr)).setText("lina#brivozo");
		w.findViewById(R.id.tittle_top_bt_right).performClick();
		assertTrue(ShadowToast.showedToast("无效邮件地址:lina#brivozo"));
		((EditText) w.findViewById(R.id.edt_email_toddr)).setText("lina@brivozo.com");
		w.findViewById(R.id.tittle_top_bt_right).performClick();
		assertEquals("请填写邮件内容！", ShadowToast.getTextOfLatestToast());
		((EditText) w.findViewById(R.id.edt_email_subject)).setText("报价单");
		((EditText) w.findViewById(R.id.edt_email_content)).setText("请查收报价。");
		send(w);
		assertEquals(2, box("0001", -120).EmailCount);
		MailCenter.BoxInfo inbox = box("0002", -1000);
		assertEquals(2, inbox.NoReadNum);
		assertEquals("报价单", UserInfo.getInstance().getMailCenter().getEmailInfoList(new MsgCarrier<String>(), inbox).get(0).Subject);
	}

	@Test
	public void job7_draftIsSavedUnsentThenEditedAndSent() throws Exception {
		WriteMailActivity w = write("tom@acme-trade.com", "样品确认", "请确认样品。");
		w.findViewById(R.id.iv_back).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(w::isFinishing);
		assertEquals(2, box("0001", -122).EmailCount);
		assertEquals(1, box("0001", -120).EmailCount);
		EmailListActivity drafts = list(-122);
		rows(drafts, R.id.pull_refresh_scrollview).getView(0, null, null).findViewById(R.id.ll_email_info).performClick();
		WriteMailActivity edit = (WriteMailActivity) next(drafts);
		assertEquals("样品确认", text(edit.getWindow().getDecorView(), R.id.edt_email_subject));
		assertEquals("请确认样品。", text(edit.getWindow().getDecorView(), R.id.edt_email_content));
		((EditText) edit.findViewById(R.id.edt_email_content)).setText("请确认样品，谢谢。");
		send(edit);
		assertEquals(1, box("0001", -122).EmailCount);
		assertEquals(2, box("0001", -120).EmailCount);
	}

	@Test
	public void job8_customerTabListsTheCustomersBoxesAndMails() throws Exception {
		// ModuleGroup's tab 1 for a customer (its LocalActivityManager cannot start activities under Robolectric)
		Activity cust = start(CustomEmailInfoActivity.class, new Intent().putExtra("key_custid", 1));
		Adapter ad = rows(cust, R.id.elv_emailbox);
		assertEquals(8, ad.getCount());
		assertEquals("1/1", text(ad.getView(0, null, null), R.id.tv_mailbox_readable_count));
		assertEquals("询价：LED灯具", text(ad.getView(1, null, null), R.id.tv_emailsubject));
		assertEquals("已发箱", text(ad.getView(3, null, null), R.id.tv_boxname));
		assertEquals("样品已寄出", text(ad.getView(4, null, null), R.id.tv_emailsubject));
		shadowOf((AdapterView<?>) cust.findViewById(R.id.elv_emailbox)).performItemClick(4);
		Intent open = shadowOf(cust).getNextStartedActivity();
		assertEquals(EmailContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("EmailID", 0));
	}

	@Test
	public void job9_newMailNoticeOpensTheBoxes() throws Exception {
		UserInfo.getInstance().setCurOpCode("0002");
		send(write("wangwei@brivozo.com", "合同", "合同已签。"));
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("lina@brivozo.com", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(EmailBoxesActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
