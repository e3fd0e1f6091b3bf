package com.brivozo.view.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivozo.app.R;

/*
 * ----------------------------------------------------------------------------
 * Class: XListViewFooter.java
 * Using: XListView的"查看更多"尾部，上拉时底边距随手指变化
 * ----------------------------------------------------------------------------
 */

public class XListViewFooter extends LinearLayout {

	public final static int STATE_NORMAL = 0; //查看更多
	public final static int STATE_READY = 1; //松开载入更多
	public final static int STATE_LOADING = 2; //正在加载

	private View mContentView;
	private ProgressBar mProgressBar;
	private TextView mHintView;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = (ProgressBar) moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		switch (state) {
			case STATE_READY:
				mProgressBar.setVisibility(View.INVISIBLE);
				mHintView.setText(R.string.xlistview_footer_hint_ready);
				break;
			case STATE_LOADING:
				mProgressBar.setVisibility(View.VISIBLE);
				mHintView.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
				mProgressBar.setVisibility(View.INVISIBLE);
				mHintView.setText(R.string.xlistview_footer_hint_normal);
				break;
		}
	}

	public void setBottomMargin(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 隐藏尾部（不可上拉加载时）
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
}
