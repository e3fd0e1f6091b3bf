/*
 * Binds customer categories to rows that show the name and the count. Row background and text
 * colour alternate by position. A tap on the name is posted to the caller's Handler as message
 * what 0, carrying that row's CustType.
 */
package com.brivozo.custom.custtype;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivozo.app.R;

import java.util.List;

public class CustTypeListAdapter extends BaseAdapter {
	Context mContext = null;
	Handler mHandler = null;
	List<CustType> mCustTypeList = null;

	public CustTypeListAdapter(Context context, Handler handler, List<CustType> custTypeList) {
		mContext = context;
		mHandler = handler;
		mCustTypeList = custTypeList;
	}

	@Override
	public int getCount() {
		return mCustTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCustTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_custtype, null);
			holder.mTv = (TextView) convertView.findViewById(R.id.tv_custtype);
			holder.mTvCount = (TextView) convertView.findViewById(R.id.tv_custcount);
			holder.mIv = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Integer.toString is needed because setText(int) would treat the count as a string
		// resource id.
		holder.mTvCount.setText(Integer.toString(mCustTypeList.get(position).TypeCount));
		// The background view is looked up on every bind because the holder does not keep it. The
		// entry is picked by position modulo 4, e.g. position 5 gives 5 % 4 = 1, the white colour
		// resource.
		convertView.findViewById(R.id.Rl_background).setBackgroundResource(TEXT_IMAGE[position % TEXT_IMAGE.length]);
		// Indexes 0 and 2 are the drawable backgrounds and get white text, and indexes 1 and 3 are
		// the white colour and get black text. A recycled row always gets its colour set again, so
		// no stale colour remains.
		if(position%TEXT_IMAGE.length==0||position%TEXT_IMAGE.length==2){
			
			holder.mTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
		}else {
			holder.mTv.setTextColor(mContext.getResources().getColor(android.R.color.black));
		}
		holder.mTv.setTag(mCustTypeList.get(position));
		holder.mTv.setText(mCustTypeList.get(position).TypeName);
		// A new listener is created on each bind; it reads the category from the text's tag, which
		// was set just above.
		holder.mTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				mHandler.sendMessage(mHandler.obtainMessage(0, v.getTag()));
				v.setEnabled(true);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView mTv;
		ImageView mIv;
		TextView mTvCount;
	}

	final static int[] HEAD_IMAGE = { R.drawable.type1,
			R.drawable.type2, R.drawable.type3, R.drawable.type4, };
	/**
	 * Four entries, so the background pattern repeats every four rows; getView takes its modulo
	 * from this length.
	 */
	final static int[] TEXT_IMAGE = { R.drawable.daohangtiaonname_icon, R.color.white,
			R.drawable.daohangtiaonname_icon, R.color.white, };

}
