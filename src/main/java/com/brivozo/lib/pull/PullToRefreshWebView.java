/*
 * Wraps a WebView in the pull-to-refresh container, where a pull can start only when the page
 * can't scroll any further in that direction.
 */
package com.brivozo.lib.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/*
 * ----------------------------------------------------------------------------
 * Class: PullToRefreshWebView.java
 * Using: 可下拉/上拉刷新的WebView
 * ----------------------------------------------------------------------------
 */

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new WebView(context, attrs);
	}

	/**
	 * 页面滚动到顶部
	 */
	@Override
	protected boolean isReadyForPullDown() {
		// canScrollVertically(-1) is false only when the page can't scroll up, that is, when it
		// sits at the top.
		return !mRefreshableView.canScrollVertically(-1);
	}

	/**
	 * 页面滚动到底部
	 */
	@Override
	protected boolean isReadyForPullUp() {
		return !mRefreshableView.canScrollVertically(1);
	}
}
