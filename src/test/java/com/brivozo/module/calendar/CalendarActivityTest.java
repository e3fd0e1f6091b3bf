package com.brivozo.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.lib.pull.PullToRefreshWebView;
import com.brivozo.module.ModuleTest;
import com.brivozo.module.message.CommonMessage;
import com.brivozo.module.message.MessageToHtml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends ModuleTest {
	/** Clicks the button (0: none, the first load) and returns the HTML the web view then loads. */
	private static String click(Activity cal, int button) throws Exception {
		ShadowWebView web = shadowOf((WebView) ((PullToRefreshWebView) cal.findViewById(R.id.pull_refresh_webview)).getRefreshableView());
		Object before = button == 0 ? null : web.getLastLoadDataWithBaseURL();
		if (button != 0)
			cal.findViewById(button).performClick();
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null && web.getLastLoadDataWithBaseURL() != before);
		return web.getLastLoadDataWithBaseURL().data;
	}

	/**
	 * The page is the head and body of MessageToHtml with the stand-in's type-4 records of that
	 * month (yyyy-MM) and no others.
	 */
	private static void assertMonth(String month, String html) {
		MessageToHtml m = new MessageToHtml();
		assertTrue(html.startsWith(m.GetHead() + "<body"));
		Matcher day = Pattern.compile("日期:(\\d{4}-\\d{2})-").matcher(html);
		while (day.find())
			assertEquals(month, day.group(1));
		String json = UserInfo.getInstance().getMessages(new MsgCarrier<String>(), "", 4, 0, 100, false,
				new MsgCarrier<Integer>(), new MsgCarrier<Integer>());
		for (CommonMessage r : "".equals(json) ? new java.util.ArrayList<CommonMessage>() : CommonMessage.getMessages(json))
			assertEquals(month.equals(new SimpleDateFormat("yyyy-MM").format(r.CreateTime)),
					html.contains("id=\"4^" + r.MsgID + "^"));
	}

	@Test
	public void monthButtonsShowEachMonthsMemos() throws Exception {
		Activity grid = grid();
		grid.findViewById(R.id.btn_calendar).performClick();
		Activity cal = follow(next(grid));
		TextView top = (TextView) cal.findViewById(R.id.top_date);
		String dec = click(cal, 0);
		// December 2026, where the stand-in's data has memos of operator 0001
		Calendar now = Calendar.getInstance();
		for (int i = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH); i != 2026 * 12 + 11; i += i < 2026 * 12 + 11 ? 1 : -1)
			dec = click(cal, i < 2026 * 12 + 11 ? R.id.btn_next_month : R.id.btn_pre_month);
		assertEquals("2026年12月", top.getText().toString());
		assertMonth("2026-12", dec);
		assertTrue(dec.contains("id=\"4^26^") && dec.contains("id=\"4^27^"));
		assertTrue(dec.contains("已完成<br>完成时间：2026-12-10 16:00:00"));
		String nov = click(cal, R.id.btn_pre_month);
		assertEquals("2026年11月", top.getText().toString());
		assertMonth("2026-11", nov);
		assertTrue(nov.contains("id=\"4^25^"));
		assertEquals(dec, click(cal, R.id.btn_next_month));
		assertEquals("2026年12月", top.getText().toString());
		click(cal, R.id.btn_next_month);
		String feb = click(cal, R.id.btn_next_month);
		assertEquals(1, feb.split("日期:2027-02-01").length - 1);
		assertTrue(feb.indexOf("id=\"4^31^") < feb.indexOf("id=\"4^32^") && feb.indexOf("id=\"4^32^") < feb.indexOf("id=\"4^30^"));
	}
}
