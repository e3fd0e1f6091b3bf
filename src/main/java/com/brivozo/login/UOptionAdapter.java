/*
 * Shows each server string of the caller's list as a row and reports taps to the login screen's
 * Handler as messages carrying the row position.
 */
package com.brivozo.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivozo.app.R;

import java.util.List;

/**
 * 登录页服务器下拉列表的适配器。点击一行发送MSG_SERVER_SELECTED（Bundle中"sel_id"为行号），
 * 点击该行的删除按钮发送MSG_SERVER_DEL_REQUEST（Bundle中"del_id"为行号）。
 * 列表直接使用调用者的List，调用者修改后notifyDataSetChanged即可。
 */
public class UOptionAdapter extends BaseAdapter {
	Context mContext = null;
	Handler mHandler = null;
	List<String> mServerList = null;

	public UOptionAdapter(Context context, List<String> serverList, Handler handler) {
		mContext = context;
		mServerList = serverList;
		mHandler = handler;
	}

	@Override
	public int getCount() {
		return mServerList.size();
	}

	@Override
	public Object getItem(int position) {
		return mServerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, matching the positions the messages carry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Rows are inflated only when there is no view to reuse; the holder keeps the child
			// lookups, so recycled rows skip findViewById.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.childpage, null);
			holder.mTvServer = (TextView) convertView.findViewById(R.id.tv);
			holder.mBtnDel = (ImageButton) convertView.findViewById(R.id.del_but);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text and both listeners are set again on every call, since a recycled row may have
		// shown another position.
		holder.mTvServer.setText(mServerList.get(position));
		// 选中该服务器
		holder.mTvServer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("sel_id", position);
				msg.setData(data);
				msg.what = LoginActivity.MSG_SERVER_SELECTED;
				// The position is captured when the row was bound, so the handler must look it up
				// in the same, unchanged list.
				mHandler.sendMessage(msg);
			}
		});
		// 删除该服务器的登录记录
		holder.mBtnDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("del_id", position);
				msg.setData(data);
				msg.what = LoginActivity.MSG_SERVER_DEL_REQUEST;
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView mTvServer;
		ImageButton mBtnDel;
	}
}
