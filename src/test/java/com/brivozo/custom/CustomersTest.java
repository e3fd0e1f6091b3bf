/*
 * Drives the customer screens under Robolectric against the CompanyServer's sample data. It covers
 * the type list with counts, the paged and letter-sorted customer list with its side bar, keyword
 * search, the detail screen with dictionary names, new customers added by hand and from a vCard,
 * linkers, and the country picker. Helpers type into fields, click and then idle the main looper,
 * read list rows through the adapter, and touch the side bar at a letter. Screens are started one
 * at a time, and a child screen's result is handed back to its parent with receiveResult.
 */
package com.brivozo.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.custom.custtype.CustTypesActivity;
import com.brivozo.module.ModuleGroup;
import com.brivozo.module.ModuleTest;
import com.brivozo.util.Const;
import com.brivozo.util.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends ModuleTest {
	/**
	 * Reading through the decor view lets lookups search the whole window, not only the content
	 * frame.
	 */
	static View win(Activity a) {
		return a.getWindow().getDecorView();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(View v, int id) {
		v.findViewById(id).performClick();
		// Idling after the click lets any work the click posted to the main looper finish before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Row pos of a list's own adapter (headers and footers left out), as the list would show it. */
	static View row(ListView lv, int pos) {
		// Asks the adapter for a fresh view instead of reading laid-out children, so rows off
		// screen can be checked too. The header offset makes pos 0 the first data row.
		return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
	}

	static int rows(ListView lv) {
		// When headers or footers exist, getAdapter() counts them too, so they are subtracted to
		// leave data rows only.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Touches the side bar at letter's place, then lays the list out again. */
	static void touchLetter(SideBar bar, char letter, ListView lv) {
		// Maps a letter to the middle of its slot, assuming 26 equal slots from top to bottom. For
		// example, 'W' on a 260 px bar gives (22 + 0.5) / 26 * 260 = 225.
		float y = (letter - 'A' + 0.5f) / 26 * bar.getHeight();
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Measuring and laying out the list applies any selection the touch caused, so
		// getFirstVisiblePosition then reports the row the list jumped to.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 30);
	}

	static CustomActivity custList(int type) throws Exception {
		CustomActivity a = start(CustomActivity.class, new Intent().putExtra("custtype", type));
		// The paging cursor moves once a page is in the list and sorted.
		waitFor(() -> a.mLastID > 0);
		return a;
	}

	static CustomInfoActivity detail(int custId) throws Exception {
		CustomInfoActivity a = start(CustomInfoActivity.class, new Intent().putExtra("custid", custId));
		// The name field fills only once the customer has arrived, so a non-empty name marks the
		// load as finished.
		waitFor(() -> text(win(a), R.id.et_cust_name).length() > 0);
		return a;
	}

	@Test
	public void typesWithCountsOpenTheirCustomers() throws Exception {
		CustTypesActivity a = start(CustTypesActivity.class, new Intent());
		ListView lv = a.findViewById(R.id.list_custtype);
		// The server returns three types; each row shows the type name and its customer count.
		waitFor(() -> rows(lv) == 3);
		assertEquals("潜在客户 12", text(row(lv, 0), R.id.tv_custtype) + " " + text(row(lv, 0), R.id.tv_custcount));
		click(row(lv, 0), R.id.tv_custtype);
		Intent i = next(a);
		assertEquals(CustomActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("custtype", 0));
	}

	@Test
	public void typeListPagesSortedWithHeadersAndSideBar() throws Exception {
		CustomActivity a = custList(1);
		ListView lv = a.findViewById(R.id.lvContact);
		// The first page holds ten customers. Row 7 starts the S section, and row 8, in the same
		// section, hides its catalog header.
		assertEquals(10, rows(lv));
		assertEquals("AM006(Amsterdam)", text(row(lv, 0), R.id.contactitem_nick));
		assertEquals("S", text(row(lv, 7), R.id.contactitem_catalog));
		assertEquals(View.GONE, row(lv, 8).findViewById(R.id.contactitem_catalog).getVisibility());
		// onLoadMore fetches the next page. When mLastID reaches 12, two more customers have been
		// merged and re-sorted, so one from the second page now sits at row 7.
		a.onLoadMore();
		waitFor(() -> a.mLastID == 12);
		assertEquals(12, rows(lv));
		assertEquals("QD012(海滨食品)", text(row(lv, 7), R.id.contactitem_nick));
		ViewGroup content = a.findViewById(android.R.id.content);
		// The side bar is the last child of the content frame, so it is found by position rather
		// than by id.
		SideBar bar = (SideBar) content.getChildAt(content.getChildCount() - 1);
		touchLetter(bar, 'W', lv);
		// Touching 'W' jumps to data row 10; the header count is added because ListView positions
		// include headers.
		assertEquals(10 + lv.getHeaderViewsCount(), lv.getFirstVisiblePosition());
	}

	@Test
	public void moreMenuLoadsTheNextPageShownAndScansACard() throws Exception {
		CustomActivity a = custList(1);
		ListView lv = a.findViewById(R.id.lvContact);
		// This button opens a popup menu, whose content is reached through the application's
		// latest popup window.
		click(win(a), R.id.btn_edit_cust_1);
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.btn_more_touch);
		waitFor(() -> a.mLastID == 12);
		assertEquals(12, rows(lv));
		click(win(a), R.id.btn_edit_cust_1);
		// The card entry opens the detail screen in business-card mode; it does not scan directly.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.select_card);
		Intent card = next(a);
		assertEquals(CustomInfoActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(Const.MODE_ADD_BUSINESS_CARD, card.getIntExtra("EditMode", 0));
	}

	@Test
	public void typesScreenKeywordSearchesCustomers() throws Exception {
		CustTypesActivity t = start(CustTypesActivity.class, new Intent());
		EditText key = t.findViewById(R.id.edt_keyword);
		key.setText("电子");
		// A search from the types screen starts the customer list with the keyword, and the list
		// loads matches up to id 13.
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		CustomActivity a = start(CustomActivity.class, next(t));
		waitFor(() -> a.mLastID == 13);
		assertEquals("TJ013(北方电子)", text(row(a.findViewById(R.id.lvContact), 2), R.id.contactitem_nick));
	}

	@Test
	public void searchFromFirstPageAndBack() throws Exception {
		CustomActivity a = custList(1);
		ListView lv = a.findViewById(R.id.lvContact);
		EditText key = a.findViewById(R.id.edt_keyword);
		key.setText("电子");
		// Typing alone triggers the search: three matches replace the first page.
		waitFor(() -> a.mLastID == 13);
		assertEquals(3, rows(lv));
		assertEquals("TJ013(北方电子)", text(row(lv, 2), R.id.contactitem_nick));
		// Clearing the keyword reloads the first page, ending at id 10. The sleep and the extra
		// idle give the reload time to reach the list before its rows are counted.
		key.setText("");
		waitFor(() -> a.mLastID == 10);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, rows(lv));
	}

	@Test
	public void customerOpensModuleGroupTabs() throws Exception {
		CustomActivity a = custList(1);
		ListView lv = a.findViewById(R.id.lvContact);
		// Clicking a customer starts ModuleGroup. The resulting intent goes to moduleGroup, whose
		// first tab is the detail screen for customer 6.
		row(lv, 0).performClick();
		ModuleGroup g = moduleGroup(next(a));
		CustomInfoActivity info = (CustomInfoActivity) g.getLocalActivityManager().getCurrentActivity();
		assertEquals(6, info.getIntent().getIntExtra("custid", 0));
		View tab = g.mContainer[0].getChildAt(0);
		// The first tab container holds the detail activity's own decor view.
		assertEquals(win(info), tab);
		waitFor(() -> text(tab, R.id.et_cust_name).equals("Amsterdam Trading BV"));
		android.widget.GridView bar = g.findViewById(R.id.gvTopBar);
		// Switching to tab 1 shows its container with one child. Switching back hides it, and the
		// detail activity is still not destroyed, so tabs are kept alive rather than recreated.
		bar.performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, g.mContainer[1].getVisibility());
		assertEquals(1, g.mContainer[1].getChildCount());
		bar.performItemClick(null, 0, 0);
		assertEquals(View.GONE, g.mContainer[1].getVisibility());
		assertFalse(info.isDestroyed());
	}

	@Test
	public void detailShowsDictNamesAndSavesEdits() throws Exception {
		CustomInfoActivity a = detail(1);
		View v = win(a);
		// Ids stored on the customer appear as dictionary names, including the owner's name from
		// the user dictionary.
		assertEquals("潜在客户 中国 广东省 A级 电子产品 展会 外贸 王伟", text(v, R.id.et_cust_type) + " " + text(v, R.id.et_cust_country) + " "
				+ text(v, R.id.et_cust_province) + " " + text(v, R.id.et_cust_grade) + " " + text(v, R.id.et_cust_mainproduct) + " "
				+ text(v, R.id.et_cust_fromsrc) + " " + text(v, R.id.et_cust_busstype) + " " + text(v, R.id.et_cust_opname));
		type(a, R.id.et_cust_city, "东莞");
		type(a, R.id.et_cust_country, "美国");
		click(v, R.id.btn_cust_save);
		// The save answers asynchronously; its toast marks it as done before the screen is
		// reopened.
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reloading the same customer shows the edited city and country, while untouched fields
		// keep their values.
		View v2 = detail(1).getWindow().getDecorView();
		assertEquals("东莞 美国 A级 外贸", text(v2, R.id.et_cust_city) + " " + text(v2, R.id.et_cust_country) + " "
				+ text(v2, R.id.et_cust_grade) + " " + text(v2, R.id.et_cust_busstype));
	}

	/** Fills and saves a new customer's form as the user would; returns once the screen closes. */
	static void saveNew(CustomInfoActivity a, String custNo, String type) throws Exception {
		type(a, R.id.et_cust_custno, custNo);
		type(a, R.id.et_cust_type, type);
		click(win(a), R.id.btn_cust_save);
		// A successful new-customer save finishes the screen, so isFinishing marks the save as
		// complete.
		waitFor(a::isFinishing);
	}

	@Test
	public void newCustomerByHandShowsInItsTypeList() throws Exception {
		CustTypesActivity t = start(CustTypesActivity.class, new Intent());
		click(win(t), R.id.tittle_top_bt_right);
		CustomInfoActivity a = start(CustomInfoActivity.class, next(t));
		type(a, R.id.et_cust_shortname, "新客户");
		saveNew(a, "NB100", "正式客户");
		// The type typed by name decides which list the customer joins; here it appears first in
		// type 2.
		ListView lv = custList(2).findViewById(R.id.lvContact);
		assertEquals("NB100(新客户)", text(row(lv, 0), R.id.contactitem_nick));
	}

	@Test
	public void sideBarPassesOverACustomerWithoutNumber() throws Exception {
		CustomInfoActivity a = start(CustomInfoActivity.class, new Intent().putExtra("EditMode", Const.MODE_ADD_MANNUAL));
		type(a, R.id.et_cust_shortname, "无编号测试");
		type(a, R.id.et_cust_name, "无编号测试有限公司");
		// An empty customer number makes the row read as just the short name in parentheses.
		saveNew(a, "", "重点客户");
		CustomActivity c = custList(3);
		ListView lv = c.findViewById(R.id.lvContact);
		assertEquals("(无编号测试)", text(row(lv, 0), R.id.contactitem_nick));
		ViewGroup content = c.findViewById(android.R.id.content);
		SideBar bar = (SideBar) content.getChildAt(content.getChildCount() - 1);
		// Row 0 is the customer without a number. Touching U and then W both leave the list at
		// data row 1, so that row is never taken as the start of a letter's section.
		touchLetter(bar, 'U', lv);
		assertEquals(1 + lv.getHeaderViewsCount(), lv.getFirstVisiblePosition());
		touchLetter(bar, 'W', lv);
		assertEquals(1 + lv.getHeaderViewsCount(), lv.getFirstVisiblePosition());
	}

	@Test
	public void newCustomerFromBusinessCard() throws Exception {
		CustomInfoActivity a = start(CustomInfoActivity.class, new Intent().putExtra("EditMode", Const.MODE_ADD_BUSINESS_CARD));
		Intent scan = next(a);
		// In business-card mode the screen first asks for a scan; the test answers with a vCard as
		// the scan's result.
		assertEquals(CustomInfoActivity.ACTION_SCAN_CARD, scan.getAction());
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CustomInfoActivity.KEY_VCARD,
				"BEGIN:VCARD\nVERSION:3.0\nN:王;小明\nORG:宁波海天机械\nNOTE:展会名片\nTEL;TYPE=WORK:0574-88000001\nEND:VCARD"));
		View v = win(a);
		// The ORG value fills both the short and the full name, and the TEL value fills the phone
		// field.
		assertEquals("宁波海天机械 宁波海天机械 0574-88000001", text(v, R.id.et_cust_shortname) + " " + text(v, R.id.et_cust_name) + " " + text(v, R.id.et_cust_telno));
		saveNew(a, "NB200", "重点客户");
		// Searching the server afterwards shows that the save reached the server, not only the
		// screen.
		String found = UserInfo.getInstance().searchCustInfos(new MsgCarrier<String>(), "海天", 0, 10, new MsgCarrier<Integer>());
		assertTrue(found, found.contains("NB200"));
	}

	/** Fills the linker screen, saves, and returns the toast shown. */
	static String save(LinkDetailActivity l, String name, String email) {
		type(l, R.id.et_linkname, name);
		type(l, R.id.et_linkemail, email);
		click(win(l), R.id.btn_edit_linker);
		// A refused save shows a toast and stays on the screen, so the latest toast reports this
		// save's outcome.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void linkersAddAndEdit() throws Exception {
		CustomInfoActivity a = detail(1);
		ViewGroup ll = a.findViewById(R.id.ll_linkers);
		// Customer 1 starts with two linker rows.
		assertEquals(2, ll.getChildCount());
		click(win(a), R.id.btn_linker_add);
		Intent add = next(a);
		assertEquals(1, add.getIntExtra("editmode", 0));
		LinkDetailActivity l = start(LinkDetailActivity.class, add);
		// Each invalid field is refused in turn: an empty name, an empty email, then a malformed
		// address.
		assertEquals("联系人姓名不允许为空", save(l, "", "x@y.com"));
		assertEquals("联系人Email不允许为空", save(l, "孙杰", ""));
		assertEquals("联系人Email地址无效", save(l, "孙杰", "sunjie@"));
		type(l, R.id.et_linkborndate, "1965-5-1");
		save(l, "孙杰", "sunjie@huaqiang.example.com");
		waitFor(l::isFinishing);
		// The linker screen's result goes back to the detail screen, which adds a third row.
		shadowOf(a).receiveResult(add, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		assertEquals("孙杰", text(ll.getChildAt(2), R.id.et_linkname));
		click(ll.getChildAt(2), R.id.btn_edit_linker);
		// The date typed as 1965-5-1 comes back zero-padded, so it is stored in normalised form.
		assertEquals("1965-05-01", text(start(LinkDetailActivity.class, next(a)), R.id.et_linkborndate));
		click(ll.getChildAt(0), R.id.btn_edit_linker);
		Intent edit = next(a);
		LinkDetailActivity e = start(LinkDetailActivity.class, edit);
		save(e, "刘强强", "lq@huaqiang.example.com");
		// Editing the first linker saves it on the server, confirmed by the toast, before its
		// result updates row 0.
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		assertEquals("刘强强", text(ll.getChildAt(0), R.id.et_linkname));
		String saved = UserInfo.getInstance().getLinkers(new MsgCarrier<String>(), 1);
		// The closing quote in the last check matches the old first name only as a complete value,
		// because the new name extends it.
		assertTrue(saved, saved.contains("孙杰") && saved.contains("刘强强") && !saved.contains("刘强\""));
	}

	@Test
	public void countryPickerSortedWithSideBarReturnsChoice() throws Exception {
		CustomInfoActivity a = start(CustomInfoActivity.class, new Intent().putExtra("EditMode", Const.MODE_ADD_MANNUAL));
		click(win(a), R.id.bt_country);
		Intent pick = next(a);
		CountryNamesActivity c = start(CountryNamesActivity.class, pick);
		ListView lv = c.findViewById(R.id.llst_country_name);
		// Countries are sorted by the letter in the catalog column, with a at row 0 and z at row
		// 5.
		assertEquals("澳大利亚 a", text(row(lv, 0), R.id.item_country_id) + " " + text(row(lv, 0), R.id.contactitem_catalog));
		assertEquals("中国 z", text(row(lv, 5), R.id.item_country_id) + " " + text(row(lv, 5), R.id.contactitem_catalog));
		// Touching R jumps to list position 4; this check adds no header count.
		touchLetter(c.findViewById(R.id.country_sidebar), 'R', lv);
		assertEquals(4, lv.getFirstVisiblePosition());
		// Clicking a country finishes the picker at once with the choice as its result, and
		// feeding that result back fills the country field.
		row(lv, 3).findViewById(R.id.item_country_id).performClick();
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("美国", text(win(a), R.id.et_cust_country));
	}
}
