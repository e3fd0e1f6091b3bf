/*
 * Builds the rows from the operator's QuotationCenter list, one inflated row per entry, added to
 * the container a second after creation. Each row's text view carries its QuotationInfo as its
 * tag. A tap uses the tag to open QuoteActivity with that quotation's number. A drop schedules
 * removeItem on the dropped view a second later. The new button opens NewQuotation.
 */
package com.brivozo.module.quotation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivozo.app.QuotationCenter;
import com.brivozo.app.QuotationCenter.QuotationInfo;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;

import java.util.List;

/**
 * Lists the current operator's quotations as views in a LinearLayout. A tap opens the quote, and a
 * drop on an item removes it.
 */
public class QuotationActivity extends Activity implements View.OnClickListener, View.OnDragListener {
    private static final int MSG_REMOVE_ITEMVIEW = -1;

    private LinearLayout mItemContainer;
    private Button mBtnNew;
    private Button mBtnUpload;
    private Button mBtnDel;

    private UserInfo userInfo;
    private QuotationCenter qCenter;
    private List<QuotationInfo> quotationList;

    /**
     * Created on the UI thread with no message handling. It is used only to post the delayed
     * runnables, so they run on the UI thread, where views can be changed.
     */
    private Handler mHandler = new Handler() {

    };

    /**
     * Adds one row per entry of quotationList, in list order; it is posted once, from onCreate.
     */
    private Runnable addItemsRunnable = new Runnable() {

        @Override
        public void run() {
            for (QuotationInfo qInfo : quotationList) {
                addItem(qInfo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserInfo.getInstance();
        qCenter = userInfo.getCurOpQuotationCenter();
        // This list is iterated by addItemsRunnable and shrunk by removeItem.
        quotationList = qCenter.getQuotationList();

        setContentView(R.layout.quotation_main);
        TextView tvTitele = (TextView) findViewById(R.id.title_textview);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        Button mBtnDownload = (Button) findViewById(R.id.tittle_top_bt_right);
        mItemContainer = (LinearLayout) findViewById(R.id.quotation_main_item_container);
        mBtnNew = (Button) findViewById(R.id.quotation_main_btn_new);
        mBtnUpload = (Button) findViewById(R.id.quotation_main_btn_upload);
        mBtnDel = (Button) findViewById(R.id.quotation_main_btn_del);

        tvTitele.setText(R.string.text_my_quotations);

        ivBack.setOnClickListener(this);
        mBtnDownload.setOnClickListener(this);
        mBtnDownload.setText(R.string.text_upgrade_product_list);
        mBtnDownload.setVisibility(View.VISIBLE);
        mBtnNew.setOnClickListener(this);
        mBtnUpload.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
        // Rows appear one second after the screen is created, not right away.
        mHandler.postDelayed(addItemsRunnable, 1000);
    }

    /**
     * The tag set on the text view is what onClick and removeItem read back; the listeners go on
     * the text view, not on the inflated root.
     */
    private void addItem(QuotationInfo qInfo) {
        View root = LayoutInflater.from(this).inflate(R.layout.quotation_main_quotation_item, null);
        TextView tvInfo = (TextView) root.findViewById(R.id.quotation_main_item_info);
        tvInfo.setText(qInfo.toString());
        tvInfo.setTag(qInfo);
        tvInfo.setOnClickListener(this);
        tvInfo.setOnDragListener(this);
        mItemContainer.addView(root);
    }

    /**
     * The view's tag names the QuotationInfo to drop from quotationList; List.remove deletes its
     * first equal element.
     */
    private void removeItem(View itemView) {
        QuotationInfo curItemInfo = (QuotationInfo) itemView.getTag();
        quotationList.remove(curItemInfo);
        mItemContainer.removeView(itemView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.quotation_main_item_info:
                QuotationInfo curItemInfo = (QuotationInfo) v.getTag();
                Intent intent = new Intent(QuotationActivity.this, QuoteActivity.class);
                // The quotation number is sent as the QuotationNO extra.
                intent.putExtra("QuotationNO", curItemInfo.QuotedNo);
                startActivity(intent);
                break;
            case R.id.quotation_main_btn_new:
                intent = new Intent(this, NewQuotation.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A drop on an item schedules its removal one second later. Returning true keeps the item
     * receiving events for that drag.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        boolean bRet = false;
        switch (v.getId()) {
            case R.id.quotation_main_item_info:
                if (event.getAction() == DragEvent.ACTION_DROP) {
                    // The runnable captures the dropped view and hands it to removeItem on the UI
                    // thread after one second.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(v);
                        }
                    }, 1000);
                }
                // True is returned for every action on an item, the drag start included; views
                // with other IDs return false.
                bRet = true;
                break;
        }
        return bRet;
    }
}
