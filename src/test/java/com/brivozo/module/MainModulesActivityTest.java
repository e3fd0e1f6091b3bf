/*
 * Tests the module grid that follows a login. start logs in through AppTest.login and then builds
 * MainModulesActivity with KEY_FIRST set, so the grid runs with a logged-in user. One test checks
 * that the title shows the user's name and that each button starts its screen. The other checks
 * the two-press back exit, which logs the user out and ends the session on the server.
 */
package com.brivozo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivozo.AppTest;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.custom.custtype.CustTypesActivity;
import com.brivozo.module.calendar.CalendarActivity;
import com.brivozo.module.email.EmailBoxesActivity;
import com.brivozo.module.message.ChatOpsActivity;
import com.brivozo.module.message.CustContactActivity;
import com.brivozo.module.message.MessageInfoActivity;
import com.brivozo.module.quotation.QuotationActivity;
import com.brivozo.module.setting.SettingInfoActivity;
import com.brivozo.util.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainModulesActivityTest extends AppTest {
	/** Logs in and starts the grid as LoginTask's success branch does. */
	public static MainModulesActivity start(String opCode, String password) {
		// The login result is not checked here; the credentials passed in must be ones the
		// CompanyServer accepts.
		login(opCode, password, new MsgCarrier<String>());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainModulesActivity.class);
		intent.putExtra(MainModulesActivity.KEY_FIRST, true);
		return Robolectric.buildActivity(MainModulesActivity.class, intent).setup().get();
	}

	private static void back(Activity a) {
		// Calls onKeyDown directly so the activity's own back handling runs without a window
		// dispatching the event.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void titleAndButtonsOpenModules() {
		MainModulesActivity a = start("0002", "lina2015");
		assertEquals("李娜", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		// ids and screens are parallel arrays: the button at index i must start screens[i], so
		// both arrays must change together.
		int[] ids = { R.id.btn_custom, R.id.btn_email, R.id.btn_message, R.id.btn_calendar, R.id.btn_setting,
				R.id.btn_chat, R.id.btn_notice, R.id.btn_quotation };
		Class<?>[] screens = { CustTypesActivity.class, EmailBoxesActivity.class, MessageInfoActivity.class,
				CalendarActivity.class, SettingInfoActivity.class, ChatOpsActivity.class,
				CustContactActivity.class, QuotationActivity.class };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), ModuleTest.next(a).getComponent().getClassName());
		}
		// The card button reuses the detail screen in business-card mode instead of opening a
		// screen of its own.
		a.findViewById(R.id.btn_card).performClick();
		Intent card = ModuleTest.next(a);
		assertEquals(CustomInfoActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(Const.MODE_ADD_BUSINESS_CARD, card.getIntExtra("EditMode", 0));
	}

	@Test
	public void secondBackWithinTwoSecondsLogsOut() throws Exception {
		MainModulesActivity a = start("0001", "123456");
		back(a);
		assertEquals("再按一次退出登陆!", ShadowToast.getTextOfLatestToast());
		// Moving the looper clock ahead 2.1 s lets the first press lapse, so the next press counts
		// as a fresh first press and shows a second toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back(a);
		assertEquals(2, ShadowToast.shownToastCount());
		// A press within the window logs out: UserInfo is cleared and the server no longer lists
		// the user.
		back(a);
		waitFor(a::isFinishing);
		assertNull(UserInfo.getInstance());
		assertTrue(company.loggedIn().isEmpty());
	}
}
