/*
 * Wraps a ListView in the pull-to-refresh container and tells it when the list is at its top or
 * bottom edge, the only cases where a pull can start.
 */
package com.brivozo.lib.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/*
 * ----------------------------------------------------------------------------
 * Class: PullToRefreshListView.java
 * Using: 可下拉/上拉刷新的ListView
 * ----------------------------------------------------------------------------
 */

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		// XML中的属性（如android:divider）同样作用于ListView，但id换成android.R.id.list，不与本容器重复
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * 列表为空，或第一行完整显示在顶部
	 */
	@Override
	protected boolean isReadyForPullDown() {
		// An empty list can always be pulled, in either direction.
		if (mRefreshableView.getCount() == 0) {
			return true;
		}
		if (mRefreshableView.getFirstVisiblePosition() == 0) {
			View firstVisibleChild = mRefreshableView.getChildAt(0);
			// If no child is laid out yet, the answer is false.
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= mRefreshableView.getPaddingTop();
			}
		}
		return false;
	}

	/**
	 * 列表为空，或最后一行完整显示在底部
	 */
	@Override
	protected boolean isReadyForPullUp() {
		int count = mRefreshableView.getCount();
		if (count == 0) {
			return true;
		}
		int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
		if (lastVisiblePosition == count - 1) {
			// getChildAt counts only the children on screen, so the last row's child index is its
			// adapter position minus the first visible one; e.g. rows 5 to 12 of 13 give child 7.
			View lastVisibleChild = mRefreshableView.getChildAt(lastVisiblePosition
					- mRefreshableView.getFirstVisiblePosition());
			if (lastVisibleChild != null) {
				// The last row counts as fully shown when its bottom lies within the list's height
				// less the bottom padding.
				return lastVisibleChild.getBottom() <= mRefreshableView.getHeight()
						- mRefreshableView.getPaddingBottom();
			}
		}
		return false;
	}
}
