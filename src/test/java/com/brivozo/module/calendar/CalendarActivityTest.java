/*
 * Checks that the calendar screen, opened from the module grid, loads one HTML page per month into
 * its pull-to-refresh web view. It also checks that the previous-month and next-month buttons
 * change both the heading and the memos the page lists. click detects a new page by comparing the
 * web view's last load record by identity, and assertMemos reads memo ids from the element ids the
 * page writes.
 */
package com.brivozo.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivozo.app.R;
import com.brivozo.lib.pull.PullToRefreshWebView;
import com.brivozo.module.ModuleTest;
import com.brivozo.module.message.MessageToHtml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends ModuleTest {
	/** Clicks the button (0: none, the first load) and returns the HTML the web view then loads. */
	private static String click(Activity cal, int button) throws Exception {
		ShadowWebView web = shadowOf((WebView) ((PullToRefreshWebView) cal.findViewById(R.id.pull_refresh_webview)).getRefreshableView());
		// Kept by reference so the wait below ends only when the web view records a different
		// load, even if the new HTML equals the old.
		Object before = button == 0 ? null : web.getLastLoadDataWithBaseURL();
		if (button != 0)
			cal.findViewById(button).performClick();
		// Loading is asynchronous, so this polls; on the first load any non-null load counts.
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null && web.getLastLoadDataWithBaseURL() != before);
		return web.getLastLoadDataWithBaseURL().data;
	}

	/** The page shows these of operator 0001's memos (25 to 32 in the stand-in's data, 29 another's) and no others. */
	private static void assertMemos(String html, Integer... ids) {
		// Every id in the range must be present exactly when it is listed, so a memo shown in the
		// wrong month fails as surely as a missing one.
		for (int id = 25; id <= 32; id++)
			assertEquals("memo " + id, Arrays.asList(ids).contains(id), html.contains("id=\"4^" + id + "^"));
	}

	@Test
	public void monthButtonsShowEachMonthsMemos() throws Exception {
		Activity cal = open(grid(), R.id.btn_calendar);
		TextView top = cal.findViewById(R.id.top_date);
		String dec = click(cal, 0);
		// December 2026, where the stand-in's data has memos of operator 0001
		Calendar now = Calendar.getInstance();
		// Counts months as year*12+month and steps one click at a time, forward while below the
		// target and back while above; a month index three below the target takes three next-month
		// clicks. Each click waits for its own page, so clicks never overlap.
		for (int i = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH); i != 2026 * 12 + 11; i += i < 2026 * 12 + 11 ? 1 : -1)
			dec = click(cal, i < 2026 * 12 + 11 ? R.id.btn_next_month : R.id.btn_pre_month);
		assertEquals("2026年12月", top.getText().toString());
		assertTrue(dec.startsWith(new MessageToHtml().GetHead() + "<body"));
		assertMemos(dec, 26, 27);
		assertTrue(dec.contains("已完成<br>完成时间：2026-12-10 16:00:00"));
		String nov = click(cal, R.id.btn_pre_month);
		assertEquals("2026年11月", top.getText().toString());
		assertMemos(nov, 25);
		assertEquals(dec, click(cal, R.id.btn_next_month));
		assertEquals("2026年12月", top.getText().toString());
		click(cal, R.id.btn_next_month);
		String feb = click(cal, R.id.btn_next_month);
		assertMemos(feb, 30, 31, 32);
		// Splitting on the date label yields one more piece than occurrences, so this asserts the
		// label appears exactly once on the page.
		assertEquals(1, feb.split("日期:2027-02-01").length - 1);
		// Fixes the order of the three memos on the page, which is not their id order.
		assertTrue(feb.indexOf("id=\"4^31^") < feb.indexOf("id=\"4^32^") && feb.indexOf("id=\"4^32^") < feb.indexOf("id=\"4^30^"));
	}
}
