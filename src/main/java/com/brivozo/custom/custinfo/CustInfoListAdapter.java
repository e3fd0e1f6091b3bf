/*
 * Shows a linked list of CustInfo items as rows with number, short name and full name. A tap on
 * any of the three texts is posted to the caller's Handler as message what 0, carrying that row's
 * CustInfo.
 */
package com.brivozo.custom.custinfo;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivozo.app.R;

import java.util.LinkedList;

public class CustInfoListAdapter extends BaseAdapter {
	Context mContext = null;
	Handler mHandler = null;
	/**
	 * The caller's list object is stored as it is, so rows added or removed by the caller show
	 * only after notifyDataSetChanged.
	 */
	LinkedList<CustInfo> mCustInfoList = null;

	public CustInfoListAdapter(Context context, Handler handler, LinkedList<CustInfo> custInfoList) {
		mContext = context;
		mHandler = handler;
		mCustInfoList = custInfoList;
	}

	@Override
	public int getCount() {
		return mCustInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// LinkedList.get walks from an end of the list, so lookup cost grows with position;
		// getView calls it six times per row.
		return mCustInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_custinfo, null);
			holder.mTvCustNo = (TextView) convertView.findViewById(R.id.tv_custno);
			holder.mTvShortName = (TextView) convertView.findViewById(R.id.tv_shortname);
			holder.mTvCustName = (TextView) convertView.findViewById(R.id.tv_custname);
			// The holder is stored on the row so that a recycled row skips the three findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each text's tag is rewritten on every bind, so a recycled row reports the item it shows
		// now rather than the item it was built for.
		holder.mTvCustNo.setTag(mCustInfoList.get(position));
		holder.mTvCustNo.setText(mCustInfoList.get(position).CustNo);
		holder.mTvCustNo.setOnClickListener(mOnClick);

		holder.mTvShortName.setTag(mCustInfoList.get(position));
		holder.mTvShortName.setText(mCustInfoList.get(position).ShortName);
		holder.mTvShortName.setOnClickListener(mOnClick);
		
		holder.mTvCustName.setTag(mCustInfoList.get(position));
		holder.mTvCustName.setText(mCustInfoList.get(position).CustName);
		holder.mTvCustName.setOnClickListener(mOnClick);
		
		return convertView;
	}

	private class ViewHolder {
		TextView mTvCustNo;
		TextView mTvShortName;
		TextView mTvCustName;
	}

	/**
	 * One listener serves all three texts in every row; it learns which customer was tapped only
	 * from the tapped view's tag.
	 */
	View.OnClickListener mOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mHandler.sendMessage(mHandler.obtainMessage(0, v.getTag()));
		}
	};
}
