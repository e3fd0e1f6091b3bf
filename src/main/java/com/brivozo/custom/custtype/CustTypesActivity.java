/*
 * Lists customer categories and fetches one page of them in a background task, behind a wait
 * dialog that can be cancelled. Loaded rows are appended to the list the adapter shows. Tapping a
 * category, submitting a search keyword or pressing the new button opens another screen for a
 * result and disables the list and button until onActivityResult re-enables them. Category taps
 * reach mHandler from the adapter. getCustTypes runs off the UI thread and leaves its results in
 * mLoadedTypes and mLastID, which onPostExecute reads on the UI thread.
 */
package com.brivozo.custom.custtype;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivozo.app.BrivozoApplication;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.CustomActivity;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.util.Const;
import com.brivozo.util.Util;

import java.util.LinkedList;
import java.util.List;

public class CustTypesActivity extends Activity {
	public static final String KEY_JSON = "json";
	public static final String KEY_LAST_ID = "lastid";
	public static final String KEY_CUSTTYPENAME = "custtypename";
	/**
	 * Passed as the number of categories requested in one load.
	 */
	public static final int MAX_COUNT = 100;

	ListView mlistView = null;
	CustTypeListAdapter mAdapter = null;
	Button mBtnCustAdd;
	EditText mEdtKeyword;

	Handler mHandler = null;
	/**
	 * Paging cursor: it starts at 0 and after each non-empty load is replaced by the id that
	 * userInfo.getCustTypes returns through _LastID.
	 */
	int mLastID = 0;
	BrivozoApplication mApp;
	/**
	 * The adapter shows this same list object, and LoadTask appends each loaded page to it on the UI
	 * thread.
	 */
	List<CustType> mCustTypes = new LinkedList<CustType>();
	List<CustType> mLoadedTypes;// 后台取到的类别，在UI线程中加入mCustTypes
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		setContentView(R.layout.list_custtype);

		mlistView = (ListView) findViewById(R.id.list_custtype);
		mBtnCustAdd = (Button) findViewById(R.id.tittle_top_bt_right);
		TextView title = (TextView)findViewById(R.id.title_textview);
		title.setTextSize(20);
		title.setText("客户类别");
		mBtnCustAdd.setVisibility(View.VISIBLE);
		mBtnCustAdd.setText("新建");
		mBtnCustAdd.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(CustTypesActivity.this,CustomInfoActivity.class);
				intent.putExtra("EditMode", Const.MODE_ADD_MANNUAL);
				startActivityForResult(intent, 0);
				setEnable(false);
			}
		});
		
		ImageView back=(ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});

		mEdtKeyword = (EditText) findViewById(R.id.edt_keyword);
		//输入关键字后按搜索（或回车）键，打开按该关键字搜索的客户列表
		mEdtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions arrive with a null event, and Enter arrives as both a down and an up
				// event. This check lets each Enter press start only one search.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					Intent intent = new Intent(CustTypesActivity.this, CustomActivity.class);
					intent.putExtra(CustomActivity.KEY_KEYWORD, v.getText().toString().trim());
					setEnable(false);
					startActivityForResult(intent, 0);
				}
				// Returning true consumes the action even when the event was the ignored key-up.
				return true;
			}
		});

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (!mlistView.isEnabled()) {// 行的文字自带点击监听：列表禁用时不再打开界面
					return;
				}
				CustType ct = (CustType)msg.obj;
				Intent intent = new Intent(CustTypesActivity.this,
						CustomActivity.class);
				Bundle bundle = new Bundle();
				// Only the category's GroupType is passed on, under the key "custtype".
				bundle.putInt("custtype", ct.GroupType);
				intent.putExtras(bundle); // 利用Bundle传递参数
				
				setEnable(false);
				CustTypesActivity.this.startActivityForResult(intent, 0);
			}

		};

		mAdapter = new CustTypeListAdapter(this, mHandler, mCustTypes);
		mlistView.setAdapter(mAdapter);

		new LoadTask().execute();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Re-enables for any request or result code, including when the opened screen was backed
		// out of.
		setEnable(true);
	};

	private void setEnable(boolean enable) {
		mlistView.setEnabled(enable);
		mBtnCustAdd.setEnabled(enable);
	}

	/**
	 * Called from doInBackground, so it must not touch views. It returns true only when a
	 * non-empty JSON string came back.
	 */
	private boolean getCustTypes() {
		MsgCarrier<Integer> _LastID = new MsgCarrier<Integer>();
		MsgCarrier<String> _ErrMsg = new MsgCarrier<String>();
		
		String json = userInfo.getCustTypes(_ErrMsg,
				mLastID, MAX_COUNT, _LastID);

		boolean success;
		// An empty string counts as failure; mLoadedTypes and mLastID are then left unchanged.
		if (json.length() == 0)//说明没取到数据 _ErrMsg 保存了信息
			success = false;
		else {
			LoadCustTypes(json);
			// The cursor moves only after the page has been parsed into mLoadedTypes, so both
			// always describe the same load.
			mLastID = _LastID.getMsg();
			success = true;
		}

		return success;
	}

	private void LoadCustTypes(String json)
	{
		// Kept aside here; onPostExecute appends them after the existing rows rather than replacing.
		List<CustType> custTypeList = CustType.getCustTypes(json);
		// A fresh list each call, so onPostExecute never re-adds rows from an earlier load.
		mLoadedTypes = new LinkedList<CustType>();
		for(CustType custType : custTypeList)
			mLoadedTypes.add(custType);
	}

	private class LoadTask extends AsyncTask<String, Boolean, Boolean> {
		private ProgressDialog mDialog;

		@Override
		protected Boolean doInBackground(String... params) {
			return getCustTypes();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mDialog = Util.getWaitDialog(CustTypesActivity.this, "正在获取客户类型信息");
			mDialog.setButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// After cancel(true), onPostExecute is not called, so the loaded rows are never
					// added.
					cancel(true);
					dialog.dismiss();
				}
			});
			mDialog.show();
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			super.onPostExecute(result);
			// The dialog is closed on both outcomes; on failure the list stays as it was and no
			// message is shown.
			mDialog.dismiss();

			if (result) {
				// Runs on the UI thread, which is why the adapter's list is changed here and not
				// in doInBackground.
				mCustTypes.addAll(mLoadedTypes);
				mAdapter.notifyDataSetChanged();
				Util.setListViewHeightBasedOnChildren(mlistView);
			} 
		}
	}
}
