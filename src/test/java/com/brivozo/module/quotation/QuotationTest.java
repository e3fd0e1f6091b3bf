/*
 * Robolectric tests drive the quotation screens reached from the module grid: the quotation list,
 * the new-quotation form, one quotation's goods and a goods detail. Most tests begin with
 * quotations(), then click views or dispatch events. They check the intent of the next activity
 * started, what the views show, or the lists held by UserInfo's current quotation center. The
 * counts asserted, four quotations and four goods in quotation 1, are what the shared test data is
 * expected to hold.
 */
package com.brivozo.module.quotation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.module.ModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotationTest extends ModuleTest {
	/** The quotation list from the grid's button, its items shown. */
	static Activity quotations() throws Exception {
		Activity a = open(grid(), R.id.btn_quotation);
		// Running the looper for a second lets work posted while the list opens finish, so callers
		// find the items already in their container.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return a;
	}

	@Test
	public void listRemovesDroppedOnItemAndOpensNewQuotation() throws Exception {
		Activity a = quotations();
		LinearLayout items = a.findViewById(R.id.quotation_main_item_container);
		assertEquals(4, items.getChildCount());
		for (int i = 0; i < 4; i++) // a drag's start reaches every item
			items.getChildAt(i).dispatchDragEvent(
					DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
		// Only item 0 gets the drop; the test expects that quotation to leave both the stored list
		// and the container once the looper has run.
		items.getChildAt(0).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// 4 - 1 = 3 in the data and in the views alike, so the stored list and the screen stay in
		// step.
		assertEquals(3, UserInfo.getInstance().getCurOpQuotationCenter().getQuotationList().size());
		assertEquals(3, items.getChildCount());
		a.findViewById(R.id.quotation_main_btn_new).performClick();
		assertEquals(NewQuotation.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void newQuotationPassesTypedNumber() throws Exception {
		// The form is built straight from an intent on the list activity; the new button's own
		// path is checked in the drop test.
		Activity a = follow(new Intent(quotations(), NewQuotation.class));
		assertEquals("王伟", ((EditText) a.findViewById(R.id.operator_name_new_quotation_edt)).getText().toString());
		a.findViewById(R.id.tittle_top_bt_right).performClick();
		// With the number field empty, confirming raises the empty-number toast; once a number is
		// typed, the same click starts QuoteActivity.
		assertEquals(NewQuotation.MSG_EMPTY_EQUOTION_NO, ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.quotation_no_new_quotation_edt)).setText("BJ-2026-07");
		a.findViewById(R.id.tittle_top_bt_right).performClick();
		Intent quote = next(a);
		assertEquals(QuoteActivity.class.getName(), quote.getComponent().getClassName());
		// The typed number is passed on unchanged as the QuotationNO extra, the same key the other
		// tests use to open one quotation.
		assertEquals("BJ-2026-07", quote.getStringExtra("QuotationNO"));
	}

	@Test
	public void pickedDateIsWrittenAsYearMonthDay() throws Exception {
		NewQuotation a = (NewQuotation) follow(new Intent(quotations(), NewQuotation.class));
		// The picker dt is set while the quote date field has focus; moving focus on to the
		// delivery date field is expected to write the picked date into the quote date field.
		a.onFocusChange(a.edtQuoteDate, true);
		// DatePicker months count from 0, so month 0 comes out as 01 in the yyyyMMdd text checked
		// below.
		a.dt.updateDate(2027, 0, 5);
		a.onFocusChange(a.edtDeliveryDate, true);
		assertEquals("20270105", a.edtQuoteDate.getText().toString());
	}

	@Test
	public void deleteRemovesTheTickedGoods() throws Exception {
		Activity quote = follow(new Intent(quotations(), QuoteActivity.class).putExtra("QuotationNO", "1"));
		ListView lv = quote.findViewById(R.id.quotation_quote_lv_goods);
		// goods is read before the delete and checked after it, so the test relies on getGoodsList
		// returning the very list the screen removes from.
		List<?> goods = UserInfo.getInstance().getCurOpQuotationCenter().getGoodsList("1");
		shadowOf(lv).performItemClick(0);
		// Rows 0 and 2 are ticked; of four goods, 4 - 2 = 2 stay, in the data and in the adapter.
		shadowOf(lv).performItemClick(2);
		quote.findViewById(R.id.quotation_quote_btn_del).performClick();
		assertEquals(2, goods.size());
		assertEquals(2, lv.getAdapter().getCount());
		// The delete must also clear the ticks: neither remaining row is left checked.
		assertEquals(0, lv.getCheckedItemCount());
	}

	@Test
	public void tappedQuotationListsItsGoods() throws Exception {
		Activity a = quotations();
		((LinearLayout) a.findViewById(R.id.quotation_main_item_container)).getChildAt(0)
				.findViewById(R.id.quotation_main_item_info).performClick();
		// Tapping the first item's info view starts the quote screen for that quotation; following
		// that intent shows all four of its goods listed.
		Activity quote = follow(next(a));
		assertEquals(4, ((ListView) quote.findViewById(R.id.quotation_quote_lv_goods)).getAdapter().getCount());
	}

	@Test
	public void longClickedGoodsShowsItsDetail() throws Exception {
		Intent intent = new Intent(quotations(), QuoteActivity.class).putExtra("QuotationNO", "1");
		Activity quote = follow(intent);
		ListView lv = quote.findViewById(R.id.quotation_quote_lv_goods);
		// The listener is called directly with position 1 and id 1, the second goods row; the view
		// passed is null, so the listener is expected to need only the position.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
		Activity goods = follow(next(quote));
		// The started screen must be GoodsActivity, showing that row's name, unit amount and
		// amount from the test data.
		assertEquals(GoodsActivity.class, goods.getClass());
		assertEquals("安魂片", ((TextView) goods.findViewById(R.id.quotation_goods_cnname)).getText().toString());
		assertEquals("3000", ((TextView) goods.findViewById(R.id.quotation_goods_unit_amount)).getText().toString());
		assertEquals("5", ((TextView) goods.findViewById(R.id.quotation_goods_amount)).getText().toString());
	}
}
