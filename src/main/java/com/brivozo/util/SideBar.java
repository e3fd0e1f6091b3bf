package com.brivozo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/*
 * ----------------------------------------------------------------------------
 * Class: SideBar.java
 * Using: 列表右侧的A-Z字母索引，按住字母时列表跳到该字母开头的第一行
 * ----------------------------------------------------------------------------
 */

public class SideBar extends View {

	private static final char[] LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	private ListView mListView;
	private TextView mDialogText; //按住时显示当前字母的提示框
	private Paint mPaint = new Paint();

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint.setColor(Color.rgb(0x59, 0x5c, 0x61));
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	public void setTextView(TextView dialogText) {
		mDialogText = dialogText;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// 按触摸点的纵坐标算出字母下标
		int idx = (int) (event.getY() / getHeight() * LETTERS.length);
		if (idx >= LETTERS.length) {
			idx = LETTERS.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				mDialogText.setVisibility(View.VISIBLE);
				mDialogText.setText(String.valueOf(LETTERS[idx]));
				// 适配器的getPositionForSection以字母的字符码作为参数，没有该字母时返回-1
				// A list with header or footer views wraps the adapter; its rows come after the headers.
				ListAdapter adapter = mListView.getAdapter();
				if (adapter instanceof WrapperListAdapter) {
					adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
				}
				int position = ((SectionIndexer) adapter).getPositionForSection(LETTERS[idx]);
				if (position != -1) {
					mListView.setSelection(position + mListView.getHeaderViewsCount());
				}
				break;
			default:
				mDialogText.setVisibility(View.INVISIBLE);
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float singleHeight = (float) getHeight() / LETTERS.length;
		float x = getWidth() / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			// 每个字母在自己的格子内垂直居中
			float y = singleHeight * i + (singleHeight - mPaint.ascent() - mPaint.descent()) / 2;
			canvas.drawText(String.valueOf(LETTERS[i]), x, y, mPaint);
		}
		super.onDraw(canvas);
	}
}
