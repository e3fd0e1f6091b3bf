/*
 * Lets the user pick the current operator from a list sorted by the pinyin of operator names.
 * onCreate builds the views and starts LoadTask. LoadTask fetches the operator JSON from the
 * UserInfo singleton, parses it with OpInfo.getOpInfos and sorts it off the main thread, then adds
 * it to mOpList, the list ClAdapter reads. ClAdapter groups rows under first-letter headers and
 * answers SideBar jumps through getPositionForSection. Tapping a row posts what 0 to mHandler,
 * which stores the chosen OpCode on UserInfo and closes the activity.
 */
package com.brivozo.opswtich;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.custtype.CustTypesActivity;
import com.brivozo.util.PingYinUtil;
import com.brivozo.util.SideBar;
import com.brivozo.util.Util;
import com.brivozo.view.CatalogListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class OpSwitchActivity extends Activity {
	
	private CatalogListView	mlistView	= null;
	private ClAdapter		mAdapter	= null;
	private LinkedList<OpInfo>	mOpList		= null;
	private UserInfo		userInfo;
	
	/**
	 * The handler is created as a field while the activity is built on the main thread, so its
	 * messages are handled there and may touch views; msg.obj is the OpInfo of the row that posted
	 * it.
	 */
	private Handler			mHandler	= new Handler() {
											@Override
											public void handleMessage(Message msg) {
												super.handleMessage(msg);
												OpInfo op = (OpInfo) msg.obj;
												switch (msg.what) {
													case 0:
														userInfo.setCurOpCode(op.OpCode);
														finish();
														break;
													case 1:
														MsgCarrier<Integer> _LastID = new MsgCarrier<Integer>();
														String custtypes = "";
														if (custtypes.length() == 0) {
															Toast.makeText(OpSwitchActivity.this,
																					"没有客户",
																					Toast.LENGTH_SHORT)
																	.show();
														} else {
															Intent intent = new Intent();
															intent.setClass(
																						OpSwitchActivity.this,
																						CustTypesActivity.class);
															Bundle bundle = new Bundle();
															bundle.putString("json",
																					custtypes);
															bundle.putInt("lastid",
																					_LastID.getMsg());
															intent.putExtras(bundle);
															// The list stays disabled until onActivityResult,
															// which blocks further taps while the customer-type
															// screen is open.
															mlistView.setEnabled(false);
															OpSwitchActivity.this
																	.startActivityForResult(
																										intent,
																										0);
														}
														break;
												}
											}
										};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_op_2);
		mOpList = new LinkedList<OpInfo>();
		userInfo = UserInfo.getInstance();
		findView();
		// findView must run first so that mAdapter exists when the task's onPostExecute notifies
		// it.
		new LoadTask().execute();
	}
	
	private void findView() {
		mlistView = (CatalogListView) findViewById(R.id.list_opname);
		mAdapter = new ClAdapter();
		mlistView.setAdapter(mAdapter);

		SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
		indexBar.setListView(mlistView);
		
		// The index overlay layout is inflated straight into the window's decor view so it sits
		// above the content; indexDlgTv can only be found after this inflate.
		LayoutInflater.from(this).inflate(
											R.layout.list_position,
											(ViewGroup) getWindow().getDecorView().getRootView());

		TextView mDialogText = (TextView) findViewById(R.id.indexDlgTv);
		indexBar.setTextView(mDialogText);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enables the list that was disabled before the customer-type launch, whatever the
		// request or result code.
		mlistView.setEnabled(true);
	}
	
	class ClAdapter extends BaseAdapter implements SectionIndexer {
		@Override
		public int getCount() {
			return mOpList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return mOpList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			String name = mOpList.get(position).OpName;
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(OpSwitchActivity.this).inflate(
																					R.layout.contact_item_2,
																					null);
				viewHolder.tvCatalog = (TextView) convertView
						.findViewById(R.id.contactitem_catalog);
				viewHolder.imageview = (ImageView) convertView
						.findViewById(R.id.contactitem_avatar_iv);
				viewHolder.mTv = (TextView) convertView
						.findViewById(R.id.contactitem_nick);
				viewHolder.mBtnOp = (LinearLayout) convertView
						.findViewById(R.id.contactitem_layout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// An empty name becomes four spaces before its first spelled letter is taken. The same
			// substitution is made for the previous row and in getPositionForSection, so the three
			// computations agree.
			if ("".equals(name))
				name = "    ";
			
			String catalog = Util.converterToFirstSpell(name).substring(0, 1);
			// A header shows only when this row's first letter differs from the row above. For
			// first letters a, a, b, headers appear at rows 0 and 2, and row 1 hides its header,
			// which matters because a recycled view may still be showing one.
			if (position == 0) {
				viewHolder.tvCatalog.setVisibility(View.VISIBLE);
				viewHolder.tvCatalog.setText(catalog);
			} else {
				String lastName = mOpList.get(position - 1).OpName;
				if ("".equals(lastName))
					lastName = "    ";
				String lastCatalog = Util.converterToFirstSpell(lastName)
						.substring(0, 1);
				if (lastCatalog.equals(catalog)) {
					viewHolder.tvCatalog.setVisibility(View.GONE);
				} else {
					viewHolder.tvCatalog.setVisibility(View.VISIBLE);
					viewHolder.tvCatalog.setText(catalog);
				}
			}
			viewHolder.imageview
					.setImageResource(R.drawable.custom_default_icon);
			viewHolder.mTv.setText(name);
			// The position is kept in the tag and read at click time, so a recycled row posts the
			// operator it now shows.
			viewHolder.mBtnOp.setTag(position);
			viewHolder.mBtnOp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHandler.sendMessage(mHandler.obtainMessage(
																	0,
																	mOpList.get(Integer
																			.parseInt(v.getTag()
																					.toString()))));
				}
			});
			return convertView;
		}
		
		private class ViewHolder {
			TextView	tvCatalog;
			ImageView	imageview;
			TextView	mTv;
			LinearLayout	mBtnOp;
		}
		
		@Override
		public int getPositionForSection(int section) {
			// Scans from the top for the first operator whose upper-cased first spelled letter
			// equals the section taken as a character code; for example, section 66 ('B') returns
			// the index of the first B name. It returns -1 when no name starts with that letter.
			// Each call re-spells names, up to one conversion per operator.
			for (int i = 0; i < mOpList.size(); i++) {
				String opName = mOpList.get(i).OpName;
				if ("".equals(opName))
					opName = "    ";
				String l = Util.converterToFirstSpell(opName)
						.substring(0, 1);
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}
		
		@Override
		public int getSectionForPosition(int arg0) {
			return 0;
		}
		
		@Override
		public Object[] getSections() {
			return null;
		}
	}
	
	private class LoadTask extends AsyncTask<String, Boolean, Boolean> {
		private ProgressDialog	mDialog;
		/**
		 * Built when the task is constructed in onCreate, on the main thread, so doInBackground
		 * can post dialog text through it without touching the dialog from its worker thread.
		 */
		Handler					msgUpdateHandler	= new Handler() {
														@Override
														public void handleMessage(Message msg) {
															super.handleMessage(msg);
															mDialog.setMessage((msg.obj
																	.toString()));
														}
													};
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = Util.getWaitDialog(OpSwitchActivity.this, "正在获取操作员列表...");
			// Cancel interrupts the task; AsyncTask then skips onPostExecute, so mOpList stays
			// empty and no failure toast appears.
			mDialog.setButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int i) {
					LoadTask.this.cancel(true);
					dialog.dismiss();
				}
			});
			mDialog.show();
		}
		
		String	json;
		MsgCarrier<String>	_ErrMsg	= new MsgCarrier<String>();
		/** The loaded operators, sorted here and handed to mOpList on the main thread. */
		LinkedList<OpInfo>	ops		= new LinkedList<OpInfo>();
		
		@Override
		protected Boolean doInBackground(String... params) {
			// _ErrMsg carries the reason that onPostExecute shows when the reply is empty.
			json = userInfo.getOpList(_ErrMsg);
			// A blank reply leaves the list empty; an empty one is a failure whose reason is shown.
			if (json.trim().length() != 0) {
				// Parsing and sorting stay in the task's own ops list, so mOpList, which the
				// adapter reads on the main thread, is never changed from this worker thread.
				List<OpInfo> opList = OpInfo.getOpInfos(json);
				for (OpInfo op : opList)
					ops.add(op);
				
				Message msg = new Message();
				msg.obj = "正在进行操作员列表排序,这可能会花费一段时间...";
				msgUpdateHandler.sendMessage(msg);
				
				Collections.sort(ops, new PinyinComparator());
			}
			return json.length() != 0;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			mDialog.setMessage("排序已完成，请稍后!");
			// This runs on the main thread, so filling mOpList and notifying the adapter here is
			// ordered with the list view's reads.
			mOpList.addAll(ops);
			mAdapter.notifyDataSetChanged();
			mDialog.dismiss();
			if (!result)
				Toast.makeText(OpSwitchActivity.this, "获取操作员列表失败：" + _ErrMsg.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private class PinyinComparator implements Comparator<OpInfo> {
		@Override
		public int compare(OpInfo o1, OpInfo o2) {
			// Pinyin is worked out for both names on each comparison, roughly n log n times for n
			// operators. The results are compared with String.compareTo, which orders by UTF-16
			// code units and is case-sensitive.
			String str1 = PingYinUtil.getPingYin(o1.OpName);
			String str2 = PingYinUtil.getPingYin(o2.OpName);
			return str1.compareTo(str2);
		}
	}
	
}
