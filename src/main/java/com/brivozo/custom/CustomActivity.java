/*
 * Shows a customer list fetched page by page from UserInfo, with letter headers, a side index bar
 * and a keyword search. GetDataTask fetches either the type's list (type from the "custtype"
 * extra) or a keyword search from mLastID onward. It appends the page to mCustInfoList, re-sorts
 * by the pinyin of CustNo and advances mLastID. Each change to the keyword box clears the list and
 * restarts at ID 0, while load-more, from a pull or the popup menu, continues from mLastID with
 * the box's current text. Tapping a row opens ModuleGroup for that customer, and "新建" or the
 * menu's card item opens CustomInfoActivity in an add mode.
 */
package com.brivozo.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.custinfo.CustInfo;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.module.ModuleGroup;
import com.brivozo.module.SetWindow;
import com.brivozo.util.Const;
import com.brivozo.util.PingYinUtil;
import com.brivozo.util.SideBar;
import com.brivozo.util.Util;
import com.brivozo.view.xlistview.XListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CustomActivity extends Activity implements XListView.IXListViewListener {

	/**
	 * Extra name for the customer type; onCreate reads it with a default of 0.
	 */
	public final static String KEY_CUST_TYPE = "custtype";
	
	ContactAdapter mAdapter = null;
	LinkedList<CustInfo> mCustInfoList = null;
	/**
	 * Paging cursor. Each fetch asks for up to MAX_COUNT rows after it and, on success, takes the
	 * last ID the server returns. It is written in onPostExecute, on the UI thread.
	 */
	int mLastID = 0;
	/**
	 * Page size passed to both the type fetch and the search.
	 */
	public final static int MAX_COUNT = 10;
	
	private XListView lvContact;
	private SideBar		indexBar;		//侧边字母索引
	private TextView 	mIndexText;//点击sidebar后出现的提示文本，如A、B、C等
	private UserInfo userInfo;
	private SetWindow select;//弹出联系人类别
	private EditText edtext;
	private View footerView;
	public final static String KEY_KEYWORD = "keyword";
	/**
	 * Only used when a fetch has no keyword.
	 */
	int mCurrentCustType = 0;
	/**
	 * The first task clears it, so later fetches show no dialog. The cancel button, and the finish
	 * in onCancelled, exist only during the first load.
	 */
	private boolean isFirstLoad = true;//表示这个属性只需要在联网时才显示一次滚动圈
	/**
	 * Builds a fresh SetWindow on each tap, so select always points at the menu now on screen,
	 * which itemsOnClick dismisses before acting.
	 */
	void setMenuTop() {//确定弹出位置
		// 实例化SetWindow
		select = new SetWindow(CustomActivity.this,
				itemsOnClick);
		select.showAtLocation((View) findViewById(R.id.btn_edit_cust_1),
				Gravity.RIGHT|Gravity.TOP,10,findViewById(R.id.rl_title_top).getHeight()*2+38);
	}
	
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			select.dismiss();
			if (v.getId() == R.id.btn_more_touch) {//加载更多：与列表底部的“查看更多”相同
				onLoadMore();
			} else {//扫描名片：与主界面的名片按钮相同
				Intent intent = new Intent(CustomActivity.this, CustomInfoActivity.class);
				intent.putExtra("EditMode", Const.MODE_ADD_BUSINESS_CARD);
				startActivityForResult(intent, 0);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		Intent intent = getIntent();
		mCustInfoList = new LinkedList<CustInfo>();
		mCurrentCustType = intent.getIntExtra(KEY_CUST_TYPE, 0);
		// Null when the extra is absent, and the first fetch then loads the type's list instead of
		// searching.
		String mKeyWord = intent.getStringExtra(KEY_KEYWORD);
	// 设置头部标题
		setContentView(R.layout.list_custinfo);
		ImageView iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		TextView title = (TextView)findViewById(R.id.title_textview);
		title.setText("客户列表");
		Button mBtnCustAdd = (Button) findViewById(R.id.tittle_top_bt_right);
		mBtnCustAdd.setVisibility(View.VISIBLE);
		mBtnCustAdd.setText("新建");
		mBtnCustAdd.setTextSize(14.0F);
		mBtnCustAdd.setOnClickListener(new View.OnClickListener() {
	   //	进入新的联系人界面，传入1
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomActivity.this,
						CustomInfoActivity.class);
				intent.putExtra("EditMode", Const.MODE_ADD_MANNUAL);
				startActivityForResult(intent, 0);
			}
		});
		edtext = (EditText) findViewById(R.id.edt_keyword);//关键字输入框，用户输入特定的关键字后自动搜索输入框中相关的联系人信息
		edtext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every change starts its own task; several can be in flight, and each appends its
				// page to the list when it finishes.
				Log.i("Tag", "字体改变");
				String keyword = edtext.getText().toString().trim();
				// Clearing the box goes back to the type's list from its first page; a keyword
				// searches from the first page too.
				mLastID = 0;
				if (keyword.equals(null) || keyword.equals("")) {
					mCustInfoList.clear();
					// The adapter is told at once, so the list view never holds a count larger
					// than the emptied list.
					mAdapter.notifyDataSetChanged();
					edtext.clearFocus();
					// A null keyword makes doInBackground take the type-list branch.
					new GetDataTask().execute((String) null);
				} else {
					mCustInfoList.clear();//进行联系人的搜索功能
			//	清除当前的列表情况
					mAdapter.notifyDataSetChanged();
					new GetDataTask().execute(keyword);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		edtext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					edtext.requestFocus();
				} else {
					String keyword = edtext.getText().toString().trim();
					// An empty box has already reloaded the type's list when it was cleared.
					if (keyword.equals("")) {
						edtext.clearFocus();
					}
				}

			}
		});
		Button btn = (Button) findViewById(R.id.btn_edit_cust_1);//新建联系人的弹出菜单实现
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setMenuTop();
			}
		});
		lvContact = (XListView) findViewById(R.id.lvContact);
		mAdapter = new ContactAdapter();
		lvContact.setAdapter(mAdapter);
		// Pull-to-load calls onLoadMore on this activity, and pull-to-refresh calls onRefresh.
		lvContact.setPullLoadEnable(true);
		lvContact.setXListViewListener(this);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.isActive();
		footerView = LinearLayout.inflate(this, R.layout.xlistview_footer, null);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetDataTask task=new GetDataTask();
				// An empty string is not null, so this fetch goes down the search branch with an
				// empty keyword.
				task.execute("");
				
			}
		});
		
		
		LayoutInflater inflater = LayoutInflater.from(this);
		//初始化dialog并设置VISIBILITY
		inflater.inflate(R.layout.list_position,
			(ViewGroup) getWindow().getDecorView().getRootView());
		mIndexText = (TextView)findViewById(R.id.indexDlgTv);
		//初始化SideBar，并为其设置TextView和ListView
		indexBar = new SideBar(this);
		// The SideBar is built in code rather than looked up from the layout, and laid over the
		// right edge of the screen.
		indexBar.setTextView(mIndexText);
		indexBar.setListView(lvContact);
		// The width is 30 dp turned into pixels: at density 2.0 that is 60 px, at 1.5 it is 45 px.
		addContentView(indexBar, new FrameLayout.LayoutParams((int) (30 * getResources().getDisplayMetrics().density),
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		
		// The first page is fetched here, after the adapter is attached, so onPostExecute can
		// notify it.
		new GetDataTask().execute(mKeyWord);
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	//	当用户选择列表中的某个客户时，进入该客户的ModuleGroup页面
	private void startCustActivity(CustInfo ci) {
		
		// Customers without a CustNo open nothing; a null CustNo would throw here.
		if (ci.CustNo.length()==0) {
			return;
		}
		Intent intent = new Intent(this, ModuleGroup.class);

		Bundle bundle = new Bundle();
		// The customer name goes under the key "onchange"; ModuleGroup receives the four values as
		// one bundle.
		bundle.putString("onchange", ci.CustName);
		bundle.putString("custno", ci.CustNo);
		bundle.putString("shortname", ci.ShortName);
		bundle.putInt("custid", ci.CustID);

		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}
	

	class ContactAdapter extends BaseAdapter implements SectionIndexer {

		@Override
		public int getCount() {
			return mCustInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return mCustInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Header rule: an empty CustNo gives an empty letter, so two empty rows in a row show one
		 * blank header. A non-empty row after them shows its letter.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String nickName = mCustInfoList.get(position).CustNo;
			final ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(CustomActivity.this).inflate(
						R.layout.contact_item, null);
				holder = new ViewHolder();
				holder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
				holder.ivAvatar = (ImageView) convertView.findViewById(R.id.contactitem_avatar_iv);
				holder.tvNick = (TextView) convertView.findViewById(R.id.contactitem_nick);
				convertView.setTag(holder);
				// The row listener is attached only when a view is first inflated, judged by the
				// row at that moment; a recycled view keeps whatever it got. Because it reads the
				// CustInfo from tvNick's tag, which is reset on every bind, it opens the row now
				// shown.
				if (!mCustInfoList.get(position).CustNo
						.equals("没有值")) {
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ViewHolder tempHolder = (ViewHolder) v.getTag();

							CustInfo tempCi = (CustInfo) tempHolder.tvNick.getTag();
							startCustActivity(tempCi);
						}
					});
				}
			}
			String catalog;
			if ("".equals(nickName)) {
				catalog = "";
			} else {
				catalog = Util
						.converterToFirstSpell(nickName)
						.substring(0, 1);
			}
			if (position == 0) {
				holder.tvCatalog.setVisibility(View.VISIBLE);
				holder.tvCatalog.setText(catalog);
			} else {
				// A failure converting the previous CustNo is only logged, leaving the header as
				// the recycled view had it.
				try {
					String pinyinName;
					String lastCatalog;
					pinyinName = Util
							.converterToFirstSpell(mCustInfoList
									.get(position - 1).CustNo);
					if ("".equals(pinyinName)) {
						lastCatalog = "";
					} else {
						lastCatalog = pinyinName
								.substring(0, 1);
					}
					if (catalog.equals(lastCatalog)) {
						holder.tvCatalog.setVisibility(View.GONE);
					} else {
						holder.tvCatalog
								.setVisibility(View.VISIBLE);
						holder.tvCatalog.setText(catalog);
					}
				} catch (Exception e) {
					Log.i("Tag", "解析异常");
					e.printStackTrace();
				}
			}
			// The avatar and the name share mClick, and each carries the row's CustInfo as its
			// tag.
			holder.ivAvatar.setImageResource(R.drawable.custom_default_icon);
			holder.ivAvatar.setOnClickListener(mClick);
			holder.ivAvatar.setTag(mCustInfoList.get(position));
			// The name shows as CustNo followed by ShortName in brackets, e.g. "A001(Acme)".
			holder.tvNick.setText(new StringBuilder(String.valueOf(nickName)).append("(").append(mCustInfoList.get(position).ShortName)
					.append(")").toString());
			holder.tvNick.setOnClickListener(mClick);
			holder.tvNick.setTag(mCustInfoList.get(position));
			return convertView;
		}
		
		private class ViewHolder {
			TextView tvCatalog;
			ImageView ivAvatar;
			TextView tvNick;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
		
		View.OnClickListener mClick = new View.OnClickListener(){
			public void onClick(View v) {
				CustInfo ci = (CustInfo)v.getTag();
				startCustActivity(ci);
			}
		};

		@Override
		public Object[] getSections() {
			return null;//这个方法是被索引器调用的
		}

		/**
		 * Same scan as the country list but without a catch, so a conversion error reaches the
		 * caller. Section 65 returns the first row whose CustNo converts to an 'A'; -1 if none
		 * does.
		 */
		@Override
		public int getPositionForSection(int section) {
			//有可能是字典顺序，也有可能是文字编码顺序 ,A、B、C等
			for (int i = 0; i < mCustInfoList.size(); i++) {
				String l;
					// An empty CustNo has no first letter and matches none.
					if ("".equals(mCustInfoList.get(i).CustNo)) {
						continue;
					}
					l = Util.converterToFirstSpell(
							mCustInfoList.get(i).CustNo).substring(0,
							1);
					char firstChar = l.toUpperCase().charAt(0);
					if (firstChar == section) {
						return i;
					}
				
			}
			return -1;
		}
	}
	
	/**
	 * mPage and mPageLastID are written in doInBackground and read in onPostExecute. AsyncTask
	 * orders those two steps, so the list and mLastID change only on the UI thread.
	 */
	private class GetDataTask extends AsyncTask<String, Boolean, Boolean> {
		private ProgressDialog mPDialog;//提示正在获取数据，点击 取消 退出当前界面
		private List<CustInfo> mPage;// 本页客户，在UI线程中加入列表
		private Integer mPageLastID;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isFirstLoad){
				isFirstLoad = false;
				mPDialog = Util.getWaitDialog(CustomActivity.this, "正在获取客户列表...");
				mPDialog.setButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancel(true);
					}
				});
				mPDialog.show();
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// execute must pass exactly one argument; execute() with none would make params[0]
			// throw.
			String mKeyWord = params[0];
			MsgCarrier<Integer> _LastID = new MsgCarrier<Integer>();
			MsgCarrier<String> _ErrMsg = new MsgCarrier<String>();
			String json;
			// mLastID is read here, on the background thread, as the start of the page.
			if (mKeyWord==null) {
				json = userInfo.getCustInfos(mCurrentCustType, mLastID,
						MAX_COUNT, _LastID, _ErrMsg);
			} else {
				json = userInfo.searchCustInfos(_ErrMsg,mKeyWord, mLastID,
						MAX_COUNT, _LastID);
			}

			// An empty reply counts as no data: nothing is added, mLastID stays and the list keeps
			// its rows.
			if (json.length() == 0) {
				
				return false;
			} else {
				mPage = CustInfo.getCustInfos(json);
				mPageLastID = _LastID.getMsg();
				
				return true;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (mPDialog!=null) {
				mPDialog.dismiss();
			}
			
			if (result) {
				mCustInfoList.addAll(mPage);
				// The whole list is re-sorted after each page, so new rows fall between old ones.
				// The headers and index scan depend on that order.
				Collections.sort(mCustInfoList, new PinyinComparator());
				mLastID = mPageLastID;
				if (mAdapter!=null) {
					mAdapter.notifyDataSetChanged();
				}
			} else {
				// The toast appears only when the keyword has two or more characters, e.g. "ab"
				// with no reply shows it, "a" or an empty box does not.
				if(edtext.getText().toString().trim().length()<2){
				}else{
					Toast.makeText(CustomActivity.this, "没有更多客户", Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mPDialog!=null) {
				mPDialog.dismiss();
			}
			CustomActivity.this.finish();
		}
		
	}
	
	private class PinyinComparator implements Comparator<CustInfo> {

		@Override
		public int compare(CustInfo a, CustInfo b) {
			
			String str1 = PingYinUtil.getPingYin(a.CustNo);
			String str2 = PingYinUtil.getPingYin(b.CustNo);
			return str1.compareTo(str2);
		}

	};
	
	@Override
	public void onRefresh() {
		onLoad();//展示刷新组件的 “刚刚”
	}

	@Override
	public void onLoadMore() {
		String keyword = edtext.getText().toString().trim();
		GetDataTask task=new GetDataTask();
		// An empty box loads the type's next page, a keyword the next page of the search. onLoad
		// stops the indicators at once, before the fetch finishes.
		task.execute(keyword.length() == 0 ? null : keyword);
		onLoad();
	}
	
	private void onLoad() {
		lvContact.stopRefresh();
		lvContact.stopLoadMore();
		lvContact.setRefreshTime("刚刚");
	}

}
