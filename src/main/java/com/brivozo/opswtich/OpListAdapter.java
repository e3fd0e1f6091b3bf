/*
 * Adapts a shared list of OpInfo rows for a ListView. Each row shows the operator name and two
 * buttons that post the row's OpInfo to the supplied Handler: the operator button posts what 0 and
 * the customer button posts what 1. The constructor keeps the list by reference, so the owner must
 * call notifyDataSetChanged after changing it.
 */
package com.brivozo.opswtich;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivozo.app.R;

import java.util.LinkedList;

public class OpListAdapter extends BaseAdapter {
	Context					mContext	= null;
	Handler					mHandler	= null;
	LinkedList<OpInfo>		mOpList		= null;
	
	public OpListAdapter(	Context context,
							Handler handler,
							LinkedList<OpInfo> opList) {
		mContext = context;
		mHandler = handler;
		mOpList = opList;
	}
	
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
		ViewHolder _ViewHolder;
		// Rows are recycled: a new row is inflated and its views are looked up once, then the
		// ViewHolder stored in its tag spares later findViewById calls.
		if (convertView == null) {
			_ViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_op,
			null);
			_ViewHolder.mTv = (TextView) convertView.findViewById(R.id.tv_op);
			_ViewHolder.mBtnOp = (Button) convertView.findViewById(R.id.btn_op);
			_ViewHolder.mbtnCust = (Button) convertView.findViewById(R.id.btn_cust);
			convertView.setTag(_ViewHolder);
		} else {
			_ViewHolder = (ViewHolder) convertView.getTag();
		}
		
		_ViewHolder.mTv.setText(mOpList.get(position).OpName);
		// The position goes into the button tag and the listener reads it at click time, so a
		// recycled row sends the item it currently shows.
		_ViewHolder.mBtnOp.setTag(position);
		_ViewHolder.mBtnOp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendMessage(mHandler.obtainMessage(
																0,
																mOpList.get(Integer
																		.parseInt(v.getTag()
																				.toString()))));
			}
		});
		
		_ViewHolder.mbtnCust.setTag(position);
		_ViewHolder.mbtnCust.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				// Codes 0 and 1 are the two cases that OpSwitchActivity's mHandler switches on.
				mHandler.sendMessage(mHandler.obtainMessage(
																1,
																mOpList.get(Integer
																		.parseInt(v.getTag()
																				.toString()))));
				v.setEnabled(true);
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView	mTv;
		Button		mBtnOp;
		Button		mbtnCust;
	}
}
