/*
 * Shows a popup menu with two items whose clicks go to the listener passed in. The popup is half
 * the screen width plus 50 px, focusable and transparent, and it closes when a touch is released
 * above a marker view inside its layout.
 */
package com.brivozo.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivozo.app.R;

//自定义弹出窗口
public class SetWindow extends PopupWindow {

	private View mMenuView;
	private TextView more, card;

	//菜单项（扫描名片、加载更多）的点击交给onitem处理
	public SetWindow(Activity context ,final View.OnClickListener onitem) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_dialog, null);

		int W = context.getWindowManager().getDefaultDisplay().getWidth();
		card = (TextView) mMenuView.findViewById(R.id.select_card);
		more = (TextView) mMenuView.findViewById(R.id.btn_more_touch);

		card.setOnClickListener(onitem);
		more.setOnClickListener(onitem);
		
		this.setContentView(mMenuView);

		// For example, a 720 px wide screen gives 720 / 2 + 50 = 410 px.
		this.setWidth(W / 2 + 50);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		this.setAnimationStyle(R.style.style_animation);
		ColorDrawable dw = new ColorDrawable(0x00000000);

		this.setBackgroundDrawable(dw);

		// 点击菜单区域上方时关闭窗口
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// The marker's top is read on every touch, in the menu view's coordinates; an up
				// event above that line closes the popup, and returning true consumes every touch
				// on the menu view.
				int height = mMenuView.findViewById(R.id.window_warit).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}

				return true;

			}

		});

	}

}
