package com.brivozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*
 * ----------------------------------------------------------------------------
 * Class: CatalogListView.java
 * Using: 带首字母分类标题的列表，配合SideBar使用
 * ----------------------------------------------------------------------------
 */

public class CatalogListView extends ListView {

	public CatalogListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
