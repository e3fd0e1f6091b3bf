package com.brivozo.view.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivozo.app.R;

/*
 * ----------------------------------------------------------------------------
 * Class: XListViewHeader.java
 * Using: XListView的下拉刷新头，可见高度随手指下拉变化
 * ----------------------------------------------------------------------------
 */

public class XListViewHeader extends LinearLayout {

	public final static int STATE_NORMAL = 0; //下拉刷新
	public final static int STATE_READY = 1; //松开刷新
	public final static int STATE_REFRESHING = 2; //正在加载

	private LinearLayout mContainer;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	private TextView mTimeTextView;
	private int mState = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// 初始可见高度为0，头部内容贴着底部，下拉时从上往下露出
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setGravity(Gravity.BOTTOM);

		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mTimeTextView = (TextView) findViewById(R.id.xlistview_header_time);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		if (state == mState) {
			return;
		}
		switch (state) {
			case STATE_NORMAL:
				mProgressBar.setVisibility(View.INVISIBLE);
				mHintTextView.setText(R.string.xlistview_header_hint_normal);
				break;
			case STATE_READY:
				mProgressBar.setVisibility(View.INVISIBLE);
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
				break;
			case STATE_REFRESHING:
				mProgressBar.setVisibility(View.VISIBLE);
				mHintTextView.setText(R.string.xlistview_header_hint_loading);
				break;
		}
		mState = state;
	}

	public void setVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}

	public void setRefreshTime(String time) {
		mTimeTextView.setText(time);
	}
}
