/*
 * Collects the fields of a new quotation. The create button passes only the entered quotation
 * number on to QuoteActivity. The receptionist and operator fields are filled from the UserInfo
 * singleton when the screen opens. The quote date and delivery date fields share one lazily built
 * DatePicker, shown in one PopupWindow under whichever of them last changed focus. When the popup
 * moves away or closes, the picker's date is written into the field it was under.
 */
package com.brivozo.module.quotation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brivozo.app.R;
import com.brivozo.app.UserInfo;

public class NewQuotation extends Activity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Toast text shown when create is pressed with an empty quotation number.
     */
    public static final String MSG_EMPTY_EQUOTION_NO = "报价单号不能为空!";
    ImageView imvBack;

    Button btnTop;

    EditText edtQuotationNo;
    EditText edtQuoteDate;
    EditText edtDeliveryDate;
    EditText edtPriceTerm;
    EditText edtTotalPrice;
    EditText edtCurrency;

    EditText edtContactor;
    EditText edtContactorTellNo;

    EditText edtCustomName;
    EditText edtCustomID;

    EditText edtReceptionlistName;
    EditText edtReceptionlistID;
    EditText edtOperatorName;
    EditText edtOperatorID;

    EditText edtCustomNation;
    EditText edtMemo;
    EditText edtCreateDate;

    /**
     * A single popup and picker are reused for both date fields. lastAnchor is the field the popup
     * sits under, and popWindow keeps it non-null while the popup is showing.
     */
    PopupWindow mPopWindow;
    DatePicker dt;
    EditText lastAnchor;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserInfo.getInstance();
        setContentView(R.layout.quotation_new_quote);

        btnTop = (Button) findViewById(R.id.tittle_top_bt_right);
        imvBack = (ImageView) findViewById(R.id.iv_back);

        edtQuotationNo = (EditText) findViewById(R.id.quotation_no_new_quotation_edt);
        edtQuoteDate = (EditText) findViewById(R.id.quote_date__new_quotation_edt);
        edtDeliveryDate = (EditText) findViewById(R.id.delivery_date__new_quotation_edt);
        edtPriceTerm = (EditText) findViewById(R.id.price_term_new_quotation_edt);
        edtTotalPrice = (EditText) findViewById(R.id.total_price_new_quotation_edt);
        edtCurrency = (EditText) findViewById(R.id.currency_new_quotation_edt);
        edtContactor = (EditText) findViewById(R.id.contactor_new_quotation_edt);
        edtContactorTellNo = (EditText) findViewById(R.id.contactor_tellno_new_quotation_edt);
        edtCustomName = (EditText) findViewById(R.id.custom_name_new_quotation_edt);
        edtCustomID = (EditText) findViewById(R.id.custom_id_new_quotation_edt);
        edtReceptionlistName = (EditText) findViewById(R.id.receptionlist_name_new_quotation_edt);
        edtReceptionlistID = (EditText) findViewById(R.id.receptionlist_id_new_quotation_edt);
        edtOperatorName = (EditText) findViewById(R.id.operator_name_new_quotation_edt);
        edtOperatorID = (EditText) findViewById(R.id.operator_id_new_quotation_edt);
        edtCustomNation = (EditText) findViewById(R.id.custom_nation_new_quotation_edt);
        edtMemo = (EditText) findViewById(R.id.memo_new_quotation_edt);
        edtCreateDate = (EditText) findViewById(R.id.create_date_new_quotation_edt);

        btnTop.setText(R.string.text_create);
        btnTop.setVisibility(View.VISIBLE);
        btnTop.setOnClickListener(this);
        imvBack.setOnClickListener(this);

        edtQuoteDate.setOnFocusChangeListener(this);
        edtDeliveryDate.setOnFocusChangeListener(this);

        // Prefilled from the login user and current operator held by UserInfo.
        edtReceptionlistName.setText(userInfo.getLoginUser());
        edtReceptionlistID.setText(userInfo.getLoginID());
        edtOperatorName.setText(userInfo.getCurOpName());
        edtOperatorID.setText(userInfo.getCurOpCode());

    }

    /**
     * Fires on both focus gain and focus loss and ignores hasFocus, so each change toggles or
     * moves the popup. Focusing the quote date shows it under that field. When focus leaves that
     * field, the field is passed to popWindow again, which writes the date into it and closes the
     * popup.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        popWindow((EditText) v, getDatePicker());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tittle_top_bt_right:
                // Only a non-empty number is passed on; the other form fields are not put in the
                // intent.
                if (edtQuotationNo.getText().toString() != null && !edtQuotationNo.getText().toString().isEmpty()) {
                    Intent toQuoteIntent = new Intent(this, QuoteActivity.class);
                    // QuoteActivity reads the extra as a String.
                    toQuoteIntent.putExtra("QuotationNO", edtQuotationNo.getText().toString());
                    startActivity(toQuoteIntent);
                } else {
                    Toast.makeText(this, MSG_EMPTY_EQUOTION_NO, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Built once and reused, so the date picked for one field is the starting date shown for the
     * other.
     */
    public View getDatePicker() {
        if (dt == null) {
            dt = new DatePicker(this);
            dt.setBackgroundColor(Color.BLACK);
        }
        return dt;
    }

    /**
     * If the popup is showing, each call first saves the picker's date into the current anchor.
     * After that, the same field again closes the popup. A different field moves it there with
     * update(anchor, -1, -1), which keeps the current size. A hidden popup is shown below the
     * field.
     */
    public void popWindow(EditText edtView, View popView) {
        if (mPopWindow == null) {
            View root = getWindow().getDecorView();
            // Size specs come from the decor view on first use: its width and a quarter of its
            // height, each with AT_MOST mode. A 1080x1920 window gives 1080 and 480.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(root.getHeight() / 4, View.MeasureSpec.AT_MOST);
            mPopWindow = new PopupWindow(this);
            mPopWindow.setWindowLayoutMode(widthSpec, heightSpec);
        }
        if (mPopWindow.isShowing()) {
            // yyyyMMdd (getMonth is zero-based), e.g. 2027-01-05 gives "20270105". A hint on the
            // field, if present, is prefixed.
            String strDate = String.format("%d%02d%02d", dt.getYear(), dt.getMonth() + 1, dt.getDayOfMonth());
            if (lastAnchor.getHint() != null) {
                strDate = lastAnchor.getHint().toString() + strDate;
            }
            lastAnchor.setText(strDate);
        }
        // The content view is reset on every call; in onFocusChange's call it is the shared
        // DatePicker.
        mPopWindow.setContentView(popView);
        Log.i("PopWindow", "showing:" + mPopWindow.isShowing() + "isSameAnchor" + edtView.equals(lastAnchor));
        // View does not override equals, so only the very same field counts as the same anchor.
        if (mPopWindow.isShowing() && edtView.equals(lastAnchor)) {
            mPopWindow.dismiss();
            // Cleared so the next call shows the popup fresh instead of moving it.
            lastAnchor = null;
        } else if (mPopWindow.isShowing() && !edtView.equals(lastAnchor)) {
            mPopWindow.update(edtView, -1, -1);
            lastAnchor = edtView;
        } else {
            mPopWindow.showAsDropDown(edtView);
            lastAnchor = edtView;
        }
    }

}
