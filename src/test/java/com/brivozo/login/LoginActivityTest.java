/*
 * Tests the login screen started from the manifest's launcher. It covers start-up state,
 * empty-field checks, the activation and renewal dialogs that a licence refusal leads to, the
 * remembered-server popup, and the about box. launch waits for the application's init thread, then
 * builds the launcher through setup and window focus. submit fills the form, clicks the login
 * button and waits until the button is enabled again. The servers restart after every test so that
 * a machine id marked as expired does not carry into later tests.
 */
package com.brivozo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivozo.app.BrivozoApplication;
import com.brivozo.app.R;
import com.brivozo.AppTest;
import com.brivozo.util.DBHelper;
import com.brivozo.util.Util;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
	/**
	 * Holds the activity under test. launch sets it, and text, set and submit read it, so they
	 * must run after launch.
	 */
	private Activity a;

	/** Fresh stand-ins for each test: a machine id marked expired stays in its own test. */
	@After
	public void restartStandIns() throws Exception {
		stopServers();
		// Reusing AppTest's static pair also resets the licence URL property to the new server.
		startServers();
	}

	private static BrivozoApplication app() {
		return (BrivozoApplication) RuntimeEnvironment.getApplication();
	}


	/** The manifest's launcher, once the application's init thread is done. */
	@SuppressWarnings("unchecked")
	private Activity launch() throws Exception {
		waitFor(app()::isInited);
		// The package name is fixed here, whereas StartApp asks the application for it.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.brivozo.app");
		Class<Activity> cls = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
		ActivityController<Activity> c = Robolectric.buildActivity(cls, launcher).setup();
		c.windowFocusChanged(true);
		return a = c.get();
	}

	private String text(int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private void set(int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Fills the login form, clicks 登录 and waits for LoginTask to end. */
	private void submit(String user, String pwd, String server) throws Exception {
		set(R.id.login_edit_opcode, user);
		set(R.id.login_edit_password, pwd);
		set(R.id.login_edit_server, server);
		a.findViewById(R.id.login_but_landing).performClick();
		// submit ends when the button is enabled again, so this wait relies on the login flow
		// keeping the button disabled while it runs.
		waitFor(a.findViewById(R.id.login_but_landing)::isEnabled);
	}

	@Test
	public void startAsksLicenceAndShowsLastLogin() throws Exception {
		// commit, not apply, makes sure the values are written before launch reads them.
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
				.putString("key_server_url", company.address()).putString("key_last_user", "0002").commit();
		launch();
		assertEquals(LoginActivity.class, a.getClass());
		assertEquals(Util.getMachineID(app()), app().getMachineID());
		// The licence server refuses every machine, so after start the app is not activated and no
		// servers have been remembered.
		assertFalse(app().isActivated());
		assertTrue(app().getServerList().isEmpty());
		assertEquals(company.address(), text(R.id.login_edit_server));
		assertEquals("0002", text(R.id.login_edit_opcode));
	}

	@Test
	public void emptyLoginFieldShowsToastAndStartsNothing() throws Exception {
		launch();
		// Each row gives user, password, server and the expected toast, and each row leaves
		// exactly one field empty.
		String[][] cases = { { "", "p", "s", "账号不能为空!" }, { "u", "", "s", "密码不能为空!" }, { "u", "p", "", "服务器地址不能为空!" } };
		for (String[] c : cases) {
			submit(c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No dialog appears at all, which shows that an empty field stops the attempt before any
		// licence step.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginRefusedByLicenceOpensActivationWhichIsRefused() throws Exception {
		launch();
		submit("0002", "lina2015", company.address());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("应用激活", shadowOf(d).getTitle());
		EditText code = d.findViewById(R.id.v_code);
		d.findViewById(R.id.bt_activate).performClick();
		// Activating with no code writes the prompt into the code field itself.
		assertEquals("请输入激活码！", code.getText().toString());
		code.setText("AB12-CD34");
		// A host name and a malformed IP are both refused before any request, and the dialog stays
		// open.
		for (String bad : new String[] { "localhost:18003", "10..0.1:18003" }) {
			set(R.id.login_edit_server, bad);
			d.findViewById(R.id.bt_activate).performClick();
			assertTrue(bad, d.isShowing());
			assertEquals("填写的服务器端IP地址有误!", ShadowToast.getTextOfLatestToast());
		}
		set(R.id.login_edit_server, company.address());
		d.findViewById(R.id.bt_activate).performClick();
		// With a well-formed address the activation reaches the server, is refused, and the dialog
		// closes.
		waitFor(() -> "注册失败，原因:注册码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.isShowing());
	}

	@Test
	public void overdueOffersRenewalWhichIsRefused() throws Exception {
		launch();
		// Marking this machine as expired turns the refusal into an overdue one, which offers
		// renewal instead of activation.
		licence.expire(app().getMachineID());
		submit("0002", "lina2015", company.address());
		Button renew = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("续费", renew.getText());
		renew.performClick();
		waitFor(() -> "续费失败:续费失败，请联系供应商".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rememberedServersArePickedAndDeleted() throws Exception {
		waitFor(app()::isInited);
		DBHelper db = new DBHelper(app());
		db.insertLoginInfo("0001", "127.0.0.1:18003");
		db.insertLoginInfo("0002", "127.0.0.1:18004");
		// The rows are inserted after the init thread has run, so they must be read into the
		// application again before launch.
		app().getLoginHisInfo(); // what the init thread reads at start
		launch();
		set(R.id.login_edit_password, "123456");
		a.findViewById(R.id.down_but).performClick();
		PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		ListView list = (ListView) p.getContentView();
		ShadowLooper.idleMainLooper();
		// Row 0 is the 18004 entry. Picking it fills the server field, clears the password and
		// closes the popup.
		list.getChildAt(0).findViewById(R.id.tv).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("127.0.0.1:18004", text(R.id.login_edit_server));
		assertEquals("", text(R.id.login_edit_password));
		assertFalse(p.isShowing());
		a.findViewById(R.id.down_but).performClick();
		ShadowLooper.idleMainLooper();
		// The popup's list view is reused after reopening. Deleting row 0 removes 18004 from both
		// the application's list and the database.
		list.getChildAt(0).findViewById(R.id.del_but).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("127.0.0.1:18003"), app().getServerList());
		assertEquals(0, db.queryLoginInfo(null, "127.0.0.1:18004").getCount());
	}

	@Test
	public void aboutShowsActivationCodeAndMachineId() throws Exception {
		launch();
		a.findViewById(R.id.tvAbout).performClick();
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("关于本机", d.getTitle());
		// Without activation, the code line reads 本机未注册, followed by this machine's id.
		assertEquals("当前绑定激活码：\n本机未注册\n本机机器码：\n" + app().getMachineID(), d.getMessage());
	}
}
