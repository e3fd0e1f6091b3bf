/*
 * Tests the operator switch screen. Its list is grouped by the operators' initials, a side letter
 * bar jumps to a group, and a tapped row becomes the current operator. The first test logs in as
 * 0001 through MainModulesActivityTest.start and opens the screen from the main screen's button.
 * After the switch it hands a cancelled result back to the main screen to check its title. The
 * second test blanks a name and swaps in its own GetOpsByOpCode replies, then stops and starts the
 * servers at its end.
 */
package com.brivozo.opswtich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivozo.AppTest;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.module.MainModulesActivity;
import com.brivozo.module.MainModulesActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpSwitchActivityTest extends AppTest {
	@Test
	public void listsOpsByPinyinAndSwitchesTheCurrentOperator() throws Exception {
		MainModulesActivity main = MainModulesActivityTest.start("0001", "123456");
		main.findViewById(R.id.ib_change_abc).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OpSwitchActivity.class.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(OpSwitchActivity.class, intent).setup().get();
		ListView list = a.findViewById(R.id.list_opname);
		ListAdapter adapter = list.getAdapter();
		// Operators load asynchronously, so the rows are read only once all four are there.
		waitFor(() -> adapter.getCount() == 4);
		StringBuilder rows = new StringBuilder();
		View[] views = new View[4];
		for (int i = 0; i < adapter.getCount(); i++) {
			views[i] = adapter.getView(i, null, list);
			TextView catalog = views[i].findViewById(R.id.contactitem_catalog);
			// The catalog header is visible only on the first row of a letter group, and only then
			// is its letter written as "letter:".
			rows.append(catalog.getVisibility() == View.VISIBLE ? catalog.getText() + ":" : "")
					.append(((TextView) views[i].findViewById(R.id.contactitem_nick)).getText()).append(' ');
		}
		// Each operator has a different initial, so every row starts its own group and shows its
		// letter, sorted c, l, w, z.
		assertEquals("c:陈静 l:李娜 w:王伟 z:张敏 ", rows.toString());

		View bar = a.findViewById(R.id.sideBar);
		// A–Z in 26 equal slots: 22.5/26 of the height is the middle of slot 22, the letter W.
		float y = bar.getHeight() * 22.5f / 26; // 'W'
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("W", ((TextView) a.findViewById(R.id.indexDlgTv)).getText().toString());
		// Position 2 is the first row under w, the third of c, l, w, z.
		assertEquals(2, list.getSelectedItemPosition());

		// Clicks the fourth row, under z, through the view built by getView rather than the list's
		// own child.
		views[3].findViewById(R.id.contactitem_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// Choosing that row makes 0003 the current operator and finishes the screen.
		assertEquals("0003", UserInfo.getInstance().getCurOpCode());
		shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
		// The result is cancelled and has no data, yet the title shows the new operator, so the
		// main screen takes the name from the current operator.
		assertEquals("张敏", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void aBlankNameOrABadReplyKeepsTheScreenUp() throws Exception {
		MainModulesActivityTest.start("0001", "123456");
		// With 0002's name blank the list still holds four rows: the blank row sorts first, the c
		// row moves to 1 and the W jump still lands on 2.
		company.operator("0002").OpName = "";
		Activity a = Robolectric.buildActivity(OpSwitchActivity.class).setup().get();
		ListView list = a.findViewById(R.id.list_opname);
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("陈静", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.contactitem_nick)).getText());
		View bar = a.findViewById(R.id.sideBar);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 22.5f / 26, 0));
		assertEquals(2, list.getSelectedItemPosition());

		// Each row holds Result, Ops, ErrMsg and the toast expected. A successful reply whose Ops
		// is only a space shows no toast; a failed one toasts ErrMsg after a fixed prefix.
		String[][] replies = { { "true", " ", "", null }, { "false", "", "操作员不存在", "获取操作员列表失败：操作员不存在" } };
		for (String[] r : replies) {
			company.register("APPService", "GetOpsByOpCode", (s, in, out) -> {
				out.writeBoolean("Result", Boolean.parseBoolean(r[0]));
				out.writeInt32("LastID", 0);
				out.writeWideString("Ops", r[1]);
				out.writeWideString("ErrMsg", r[2]);
			});
			// Cleared so a toast from an earlier round cannot stand in for this round's, most of
			// all the null expected first.
			ShadowToast.reset();
			a = Robolectric.buildActivity(OpSwitchActivity.class).setup().get();
			// The loading dialog closing marks that the reply has been handled.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(r[3], ShadowToast.getTextOfLatestToast());
			// Neither reply leaves any operator in the list.
			assertEquals(0, ((ListView) a.findViewById(R.id.list_opname)).getAdapter().getCount());
		}
		stopServers();
		startServers();
	}
}
