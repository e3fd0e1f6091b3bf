/*
 * Builds one fixed ImageView per tab image and hands the same views to the GridView, so a
 * selection is shown by changing their backgrounds.
 */
package com.brivozo.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Adapter of the tab bar GridView: one ImageView per image id, each width x height px. The tab
 * passed to SetFocus gets the selected background resource, the others none.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private ImageView[] mImageViews;
	private int mSelResId;

	public ImageAdapter(Context context, int[] imageIds, int width, int height, int selResId) {
		mContext = context;
		mSelResId = selResId;
		// There is one view per id, each sized width x height and scaled to fit inside without
		// cropping.
		mImageViews = new ImageView[imageIds.length];
		for (int i = 0; i < imageIds.length; i++) {
			mImageViews[i] = new ImageView(mContext);
			mImageViews[i].setLayoutParams(new GridView.LayoutParams(width, height));
			mImageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
			mImageViews[i].setImageResource(imageIds[i]);
		}
	}

	@Override
	public int getCount() {
		return mImageViews.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just its position, so getItem gives callers nothing more.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Marks the tab at index as selected.
	 */
	public void SetFocus(int index) {
		// Every view is visited, so the previous selection loses its background; an index outside
		// the range leaves no tab marked.
		for (int i = 0; i < mImageViews.length; i++) {
			if (i == index) {
				mImageViews[i].setBackgroundResource(mSelResId);
			} else {
				// Resource 0 removes the background.
				mImageViews[i].setBackgroundResource(0);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The views are built once in the constructor, so SetFocus can change them directly.
		return mImageViews[position];
	}
}
