/*
 * Shows the goods of one quotation as a multi-choice list, taking the quotation number from the
 * launching intent and the goods from the current user's QuotationCenter. onCreate wraps each
 * GoodsInfo in a one-entry map so a SimpleAdapter can show it. Item clicks keep checkedGoodsList
 * in step with the rows the user has ticked. The delete button removes those goods through
 * QuotationCenter, then drops their rows and resets the choices. A long press opens GoodsActivity
 * for one item.
 */
package com.brivozo.module.quotation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brivozo.app.QuotationCenter;
import com.brivozo.app.QuotationCenter.GoodsInfo;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 报价单详情Activity
 */
public class QuoteActivity extends Activity implements OnClickListener, OnItemClickListener, OnItemLongClickListener {
	private QuotationCenter qCenter;
	private String quotationNo; // 报价单No
	private List<GoodsInfo> goodsInfoList; // 商品列表
	private ListView mLvGoodsList;
	private Button mBtnScan;
	private Button mBtnRowScan;
	private Button mBtnDel;

	private BaseAdapter mGoodsListAdapter; // ListView的adapter
	private ArrayList<HashMap<String, GoodsInfo>> data; // listView数据
	/**
	 * Holds the GoodsInfo objects in the order they were ticked; deleteCheckedGoods empties it
	 * along with the ListView's choices so the two stay in step.
	 */
	private ArrayList<GoodsInfo> checkedGoodsList; // 用来保存选中item商品信息
	/**
	 * The adapter pairs infoKeys and viewIds by index: the key at index i is shown in the view
	 * with the id at index i.
	 */
	private String[] infoKeys; // 每个item的key值
	private boolean isScanComplete; // 是否完成扫描
	private int[] viewIds; // 每个item的checkedTextView的id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every read and delete in this screen goes through the QuotationCenter of the user's
		// current operation.
		qCenter = UserInfo.getInstance().getCurOpQuotationCenter();
		quotationNo = getIntent().getStringExtra("QuotationNO");
		checkedGoodsList = new ArrayList<GoodsInfo>();

		setContentView(R.layout.quotation_quote);

		TextView tvTitele = (TextView) findViewById(R.id.title_textview);
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		mLvGoodsList = (ListView) findViewById(R.id.quotation_quote_lv_goods);
		mBtnScan = (Button) findViewById(R.id.quotation_quote_btn_scan);
		mBtnRowScan = (Button) findViewById(R.id.quotation_quote_btn_rowscan);
		mBtnDel = (Button) findViewById(R.id.quotation_quote_btn_del);

		// 获取商品列表
		if (quotationNo != null && !quotationNo.isEmpty())
			goodsInfoList = qCenter.getGoodsList(quotationNo);
		// Covers both a missing or empty "QuotationNO" extra and a null result from getGoodsList,
		// so goodsInfoList is never null and the worst case is an empty list.
		if (null == goodsInfoList)
			goodsInfoList = new ArrayList<GoodsInfo>();

		// 初始化ListView数据
		infoKeys = new String[] { "objGoodsInfo" };
		viewIds = new int[] { R.id.quotation_quote_item_cxtv_iterminfo };
		data = new ArrayList<HashMap<String, GoodsInfo>>();
		// 填充data
		for (GoodsInfo info : goodsInfoList) {
			HashMap<String, GoodsInfo> mDataMap = new HashMap<String, GoodsInfo>();
			mDataMap.put(infoKeys[0], info);
			data.add(mDataMap);
		}
		mGoodsListAdapter = new SimpleAdapter(this, data, R.layout.quotation_quote_goods_item, infoKeys, viewIds);

		tvTitele.setText(R.string.text_quote_title);
		ivBack.setOnClickListener(this);

		mLvGoodsList.setAdapter(mGoodsListAdapter);
		// 设置ListView为多选模式
		mLvGoodsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mLvGoodsList.setOnItemClickListener(this);
		mLvGoodsList.setOnItemLongClickListener(this);

		mBtnScan.setOnClickListener(this);
		mBtnRowScan.setOnClickListener(this);
		mBtnDel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.quotation_quote_btn_scan:
			scanGoods();
			break;
		case R.id.quotation_quote_btn_rowscan:
			while (isScanComplete) {
				scanGoods();
			}
			break;
		case R.id.quotation_quote_btn_del:
			deleteCheckedGoods();
			break;
		default:
			break;
		}
	}

	/**
	 * 从报价单和列表中删除勾选的商品
	 */
	private void deleteCheckedGoods() {
		// A row leaves data only when QuotationCenter reports the delete as done. All entries are
		// still removed from checkedGoodsList below, so a good that failed to delete stays listed
		// but unticked.
		for (GoodsInfo info : checkedGoodsList) {
			if (qCenter.deleteGoods(quotationNo, info.GoodsCode)) {
				// A HashMap is equal to the singletonMap with the same key and value, so this
				// removes the first row that wraps info.
				data.remove(Collections.singletonMap(infoKeys[0], info));
			}
		}
		checkedGoodsList.clear();
		mLvGoodsList.clearChoices();
		// Notifying once after the loop redraws the list a single time for all removals.
		mGoodsListAdapter.notifyDataSetChanged();
	}

	/**
	 * 点击扫描时的动作
	 */
	public void scanGoods() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row item is the HashMap built in onCreate; infoKeys[0] gets its GoodsInfo back.
		GoodsInfo curGoodsInfo = ((HashMap<String, GoodsInfo>) parent.getItemAtPosition(position))
				.get(infoKeys[0]);
		CheckedTextView cktv = (CheckedTextView) view.findViewById(R.id.quotation_quote_item_cxtv_iterminfo);
		// 修改选中商品信息列表
		if (cktv.isChecked()) { // 勾选时
			checkedGoodsList.add(curGoodsInfo);
		} else { // 取消勾选
			int curItemLoaction = checkedGoodsList.indexOf(curGoodsInfo);
			if (curItemLoaction > -1) // 列表中包含该项
				checkedGoodsList.remove(curItemLoaction);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so onItemClick is not also run and the checked
		// list is left unchanged.
		GoodsInfo info = ((HashMap<String, GoodsInfo>) parent.getItemAtPosition(position)).get(infoKeys[0]);
		// 跳转至商品详情
		Intent intent = new Intent(QuoteActivity.this, GoodsActivity.class);
		// Uses the same "QuotationNO" extra key that onCreate reads from its own intent.
		intent.putExtra("QuotationNO", quotationNo);
		intent.putExtra("GoodsCode", info.GoodsCode);
		startActivity(intent);
		return true;
	}

}
