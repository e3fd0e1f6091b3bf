/*
 * Shows one customer's contact records in a pull-to-refresh list, paging them from UserInfo by ID
 * range in batches of MAX_COUNT. Each GetDataTask runs loadContactData off the UI thread, which
 * asks for entries newer than mMaxID or older than mMinID and moves that bound. It then posts the
 * parsed records to the UI thread, where they are appended and re-sorted newest first. mMaxID and
 * mMinID carry over between tasks, so each refresh continues where the last one stopped, and
 * mFirst lets only the first task show a wait dialog.
 */
package com.brivozo.module.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.lib.pull.PullToRefreshBase;
import com.brivozo.lib.pull.PullToRefreshListView;
import com.brivozo.util.Util;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CustContactActivity extends Activity{
	
	public static final String KEY_CUSTID = "custid";
	
	private PullToRefreshListView mPullRefreshListView;
	private UserInfo userInfo;
	/**
	 * Entries build up across loads and are never cleared, so the adapter shows every batch
	 * fetched so far.
	 */
	private List<CustContactInfo> mContactInfoArrays = new LinkedList<CustContactInfo>();
	int mCustID;
	public static final int MAX_COUNT = 2;
	/**
	 * Bounds of what has been loaded: mMaxID is the start for newer entries and mMinID the start
	 * for older ones; both begin at 0 before the first load.
	 */
	int mMaxID = 0;
	int mMinID = 0;
	boolean mFirst = true;
	
	private class ViewHolder {
		public TextView tvCustName;
		public TextView tvContactTime;
		public TextView tvType;
		public TextView tvRemindTime;
		public TextView tvContent;
	}
	
	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return mContactInfoArrays.size();
		}

		@Override
		public Object getItem(int position) {
			return mContactInfoArrays.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustContactInfo _entity = mContactInfoArrays.get(position);
			ViewHolder _viewHolder;
			
			LayoutInflater _inflater = LayoutInflater.from(CustContactActivity.this);
			
			// A row is inflated once and its child views are cached in a ViewHolder tag, so
			// recycled rows reuse the holder instead of calling findViewById again.
			if (null == convertView) {
				convertView = _inflater.inflate(R.layout.list_item_cust_contact, null);
				
				_viewHolder = new ViewHolder();
				_viewHolder.tvCustName = (TextView) convertView.findViewById(R.id.tv_custname);
				_viewHolder.tvContactTime = (TextView) convertView.findViewById(R.id.tv_contacttime);
				_viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_contacttype);
				_viewHolder.tvRemindTime = (TextView) convertView.findViewById(R.id.tv_remindtime);
				_viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_contact_content);
				convertView.setTag(_viewHolder);
			} else {
				_viewHolder = (ViewHolder) convertView.getTag();
			}
			
			_viewHolder.tvCustName.setText(_entity.CustName);
			// ContactTime is epoch milliseconds, formatted in the device's default time zone.
			_viewHolder.tvContactTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").
					format(new Date(_entity.ContactTime)).toString());
			_viewHolder.tvType.setText(Integer.toString(_entity.ContactType));
			_viewHolder.tvContent.setText(_entity.Content);
			
			// A zero or negative RemindTime means no reminder, so the row is hidden. The else
			// branch must set VISIBLE again because a recycled view may have been hidden for an
			// earlier item.
			if(0 >= _entity.RemindTime){
				_viewHolder.tvRemindTime.setVisibility(View.GONE);
			}
			else {
				_viewHolder.tvRemindTime.setVisibility(View.VISIBLE);
				_viewHolder.tvRemindTime.setText("提醒时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
						new Date(_entity.RemindTime)).toString());
			}
			
			return convertView;
		}
	};
	
	/**
	 * Orders by ContactTime descending, so a record at time 200 sorts before one at 100. Equal
	 * times compare as 0, and Collections.sort keeps their existing order.
	 */
	private class ContactComparator implements Comparator<CustContactInfo>{

		@Override
		public int compare(CustContactInfo o1, CustContactInfo o2) {
			int _iRtn = 0;
			if(o1.ContactTime < o2.ContactTime)
				_iRtn = 1;
			else if(o1.ContactTime == o2.ContactTime)
				_iRtn = 0;
			else if(o1.ContactTime > o2.ContactTime)
				_iRtn = -1;
			return _iRtn;
		}
		
	}
	
	/**
	 * Runs on the background thread from GetDataTask, and bNew picks the range start. The call
	 * fills _FirstID and _LastID as out-parameters, and only a non-empty reply updates a bound and
	 * is parsed. It returns true once the records are posted, which may be before the posted
	 * Runnable has run.
	 */
	private boolean loadContactData(boolean bNew){
		boolean _isSuccess = false;
		MsgCarrier<Integer> _FirstID = new MsgCarrier<Integer>();
		MsgCarrier<Integer> _LastID = new MsgCarrier<Integer>();
		int _StartID = 0;
		if(bNew)
			_StartID = mMaxID;
		else
			_StartID = mMinID;
		MsgCarrier<String> _ErrMsg = new MsgCarrier<String>();
		String _msgContent = userInfo.getCustContactInfos(_ErrMsg, mCustID, _StartID, MAX_COUNT, bNew,
				_FirstID, _LastID);
		
		if(!"".equals(_msgContent)){
			if(bNew)
				mMaxID = _LastID.getMsg();
			else
				mMinID = _LastID.getMsg();
			// On the first load mMaxID is still 0, so it is seeded from _FirstID. For example, an
			// initial older-load that reports first 50 and last 49 leaves mMinID at 49 and mMaxID
			// at 50.
			if(mMaxID == 0)
				mMaxID = _FirstID.getMsg();
		    final List<CustContactInfo> _ccs = CustContactInfo.getCustContactInfos(_msgContent);
		    // The list is changed and sorted on the UI thread only, with its notification.
		    runOnUiThread(new Runnable(){
		    	@Override
		    	public void run(){
		    		for(CustContactInfo _cc:_ccs){
		    			mContactInfoArrays.add(_cc);
		    		}
		    		Collections.sort(mContactInfoArrays, new ContactComparator());
		    		mAdapter.notifyDataSetChanged();
		    	}
		    });
			
		    _isSuccess = true;
		}
		
		return _isSuccess;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		userInfo = UserInfo.getInstance();
		// Missing extras fall back to 0. MessageInfoActivity starts this screen without extras, so
		// both custid and msgtype are 0 from there.
		mCustID = getIntent().getIntExtra(KEY_CUSTID, 0);
		final int msgType = getIntent().getIntExtra("msgtype",0);
		setContentView(R.layout.list_cust_contact);
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(int curMode) {
				// mode 1 loads newer entries, any other mode loads older ones
				if(curMode == PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH)
					new GetDataTask().execute(true);
				else
					new GetDataTask().execute(false);
			}
		});
		
		ImageView image = (ImageView) findViewById(R.id.iv_back);
		TextView title = (TextView) findViewById(R.id.title_textview);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.rl_title_top);
		if(msgType == SysMsgActivity.MSG_BULLETIN)
		{
			title.setText("公告信息");
			rl.setVisibility(View.VISIBLE);
		}
		else
		{
			title.setText("客户联系");
			rl.setVisibility(View.VISIBLE);
		}	
		
		image.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){
				CustContactActivity.this.finish();
			}
		});
		
		mPullRefreshListView.getRefreshableView().setAdapter(mAdapter);
		// The first load asks for older entries, starting from mMinID, which is still 0.
		new GetDataTask().execute(false);
	}
	
	/**
	 * The parameter is the bNew flag passed to loadContactData, and the result tells whether any
	 * data arrived.
	 */
	private class GetDataTask extends AsyncTask<Boolean,Boolean,Boolean>{
		
		ProgressDialog mDialog = null;

		@Override
		protected Boolean doInBackground(Boolean... params) {
			return loadContactData(params[0]);
		}
		
		@Override
	    protected void onPostExecute(Boolean result) {
	        super.onPostExecute(result);
	        if(mDialog !=null)
	        	mDialog.dismiss();
	        // The adapter is notified again on success. onRefreshComplete runs whether or not data
	        // arrived, which ends the pull state.
	        if(result)
	        	mAdapter.notifyDataSetChanged();
	        mPullRefreshListView.onRefreshComplete();
	    }
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first task shows the wait dialog; later pull refreshes show only the list's
			// own indicator.
			if(mFirst){
				mFirst = false;
				mDialog = Util.getWaitDialog(CustContactActivity.this, "请稍后...");
				mDialog.setButton("取消", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int i) {
	                	// cancel(true) may interrupt the background thread; AsyncTask then calls
	                	// onCancelled instead of onPostExecute.
	                	GetDataTask.this.cancel(true);
	                    dialog.dismiss();
	                }
	            });
				mDialog.show();
			}
		}
	}
}
