/*
 * Shows the current operator's quotations in a ListView through the inner QuotationIterm adapter,
 * which reads the list supplied by the operator's QuotationCenter. Tapping a row opens
 * QuoteActivity with that quotation's number. The adapter also puts its own click listener on each
 * row's info text, which removes that quotation from the list and redraws. The new button opens
 * QuoteActivity with no quotation number.
 */
package com.brivozo.module.quotation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivozo.app.QuotationCenter;
import com.brivozo.app.QuotationCenter.QuotationInfo;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;

import java.util.List;

public class QuotationActivityBk extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView mLvQuotations;

    private Button mBtnNew;
    private Button mBtnUpload;
    private Button mBtnDel;

    private QuotationIterm mQuotationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quotation_main);
        TextView tvTitele = (TextView) findViewById(R.id.title_textview);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        Button mBtnDownload = (Button) findViewById(R.id.tittle_top_bt_right);
        mLvQuotations = (ListView) findViewById(R.id.quotation_main_sv_quotations);

        mBtnNew = (Button) findViewById(R.id.quotation_main_btn_new);
        mBtnUpload = (Button) findViewById(R.id.quotation_main_btn_upload);
        mBtnDel = (Button) findViewById(R.id.quotation_main_btn_del);

        // The adapter takes its data list from the current operator's QuotationCenter once, at
        // construction.
        mQuotationAdapter = new QuotationIterm(UserInfo.getInstance().getCurOpQuotationCenter(),
                R.layout.quotation_main_quotation_item);

        tvTitele.setText(R.string.text_my_quotations);

        ivBack.setOnClickListener(this);
        mBtnDownload.setOnClickListener(this);
        mBtnDownload.setText(R.string.text_upgrade_product_list);
        mBtnDownload.setVisibility(View.VISIBLE);
        mLvQuotations.setAdapter(mQuotationAdapter);
        // Multiple choice lets several rows be checked at once.
        mLvQuotations.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mLvQuotations.setOnItemClickListener(this);
        mBtnNew.setOnClickListener(this);
        mBtnUpload.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.quotation_main_btn_new:
                // Unlike the row tap, this sends no QuotationNO extra.
                intent = new Intent(QuotationActivityBk.this, QuoteActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition asks the adapter's getItem, so the result is the QuotationInfo at that
        // position.
        QuotationInfo curItemInfo = (QuotationInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent(QuotationActivityBk.this, QuoteActivity.class);
        intent.putExtra("QuotationNO", curItemInfo.QuotedNo);
        startActivity(intent);
    }

    /**
     * Backs the list with quotationList and sends removals to that list. notifyDataSetChanged
     * makes the ListView query getCount and getView again.
     */
    public class QuotationIterm extends BaseAdapter implements View.OnClickListener {

        private QuotationCenter qCenter;
        private List<QuotationInfo> quotationList;
        private int itemLayoutResId;

        public QuotationIterm(QuotationCenter qCenter, int itemLayoutResId) {
            super();
            this.qCenter = qCenter;
            this.itemLayoutResId = itemLayoutResId;
            this.quotationList = qCenter.getQuotationList();
        }

        public boolean hasStableIds() {
            return true;
        }

        public int getCount() {
            return quotationList.size();
        }

        public Object getItem(int position) {
            return quotationList.get(position);
        }

        public long getItemId(int position) {
            return position - 1;
        }

        /**
         * Index overload: returns the removed entry and throws IndexOutOfBoundsException for an
         * index outside 0..size-1.
         */
        public QuotationInfo removeItem(int position) {
            return quotationList.remove(position);
        }

        /**
         * Object overload: removes the first equal entry and returns false when none is found.
         */
        public boolean removeItem(QuotationInfo qInfo) {
            return quotationList.remove(qInfo);
        }

        /**
         * Each row's info text shows the entry's toString and holds the entry as its tag, which
         * onClick below reads.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = ViewGroup.inflate(parent.getContext(), itemLayoutResId, null);
            TextView tvInfo = (TextView) root.findViewById(R.id.quotation_main_item_info);
            tvInfo.setText(getItem(position).toString());
            // This looks up the same info view as tvInfo, so the listener and tag land on the text
            // itself.
            View imbtnDel = root.findViewById(R.id.quotation_main_item_info);
            imbtnDel.setOnClickListener(this);
            imbtnDel.setTag(getItem(position));
            return root;
        }

        @Override
        public void onClick(View v) {
            // Removes by object, so the tag, not the row's position, picks the entry;
            // notifyDataSetChanged then rebuilds the visible rows without it.
            removeItem((QuotationInfo) v.getTag());
            notifyDataSetChanged();
        }

    }
}
