/*
 * Hosts three tabs, shown as images in a top GridView, inside an ActivityGroup. Each tab starts
 * its child activity the first time it is selected and places that window's decor view in the
 * tab's own container; later selections only switch visibility and backgrounds. A positive
 * customer id from the launching intent makes each tab open its customer-specific screen;
 * otherwise the customer and email tabs open the general lists, and the messages tab starts
 * nothing.
 */
package com.brivozo.module;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivozo.app.R;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.custom.custtype.CustTypesActivity;
import com.brivozo.module.email.CustomEmailInfoActivity;
import com.brivozo.module.email.EmailBoxesActivity;
import com.brivozo.module.message.CustContactActivity;
import com.brivozo.module.setting.SettingInfoActivity;

public class ModuleGroup extends ActivityGroup {
	/**
	 * The number of entries sets the grid column count, the size of the container array and the
	 * width of each cell.
	 */
	int[] topbar_image_array = { R.drawable.custom, R.drawable.email,
			R.drawable.message };
	private ImageAdapter topImgAdapter;
	private GridView mGvTopBar;
	/**
	 * Index i holds the container for tab position i, so the position clicked in the grid indexes
	 * this array directly.
	 */
	public LinearLayout[] mContainer = new LinearLayout[topbar_image_array.length];
	private RelativeLayout mlayout;
	private TextView title;
	
	String mCurrentCustNo,mCurrentCustName,mCurrentCustShortName;
	/**
	 * Stays 0 when the extra is absent; only a value above 0 selects the customer-specific
	 * screens.
	 */
	int mCustID;
	
	public final static String KEY_CUSTNO = "custno";
	public final static String KEY_CHANGE = "onchange";
	public final static String KEY_SHORTNAME = "shortname";
	public final static String KEY_CUSTID = "custid";
	
	/**
	 * Has to run before the first SwitchActivity call, because that call reads mCustID to choose
	 * which activity to start.
	 */
	private void getCurrentInfo() {
		Intent intent = getIntent();
		mCurrentCustNo = intent.getStringExtra(KEY_CUSTNO);
		mCurrentCustName = intent.getStringExtra(KEY_CHANGE);
		mCurrentCustShortName = intent.getStringExtra(KEY_SHORTNAME);
		mCustID = intent.getIntExtra(KEY_CUSTID, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_module);
		mGvTopBar = (GridView) findViewById(R.id.gvTopBar);
		mlayout = (RelativeLayout) findViewById(R.id.rl_get_height);
		title = (TextView) findViewById(R.id.title_textview);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ModuleGroup.this.finish();
			}
		});
		mGvTopBar.setNumColumns(topbar_image_array.length);

		mGvTopBar.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mGvTopBar.setGravity(Gravity.CENTER);
		mGvTopBar.setVerticalSpacing(0);
		// Splits the screen width evenly across the tabs, e.g. 720 px / 3 = 240 px per cell.
		int disw = this.getWindowManager().getDefaultDisplay().getWidth()
				/ topbar_image_array.length;
		topImgAdapter = new ImageAdapter(this, topbar_image_array, disw, 64,0);
		mGvTopBar.setAdapter(topImgAdapter);
		mGvTopBar.setOnItemClickListener(new ItemClickEvent());

		mContainer[0] = (LinearLayout) findViewById(R.id.Container1);
		mContainer[1] = (LinearLayout) findViewById(R.id.Container2);
		mContainer[2] = (LinearLayout) findViewById(R.id.Container3);
		getCurrentInfo();
		SwitchActivity(0);
	}

	class ItemClickEvent implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the position of the clicked cell, which equals the tab's container index.
			SwitchActivity(arg2);
		}
	}

	/**
	 * id is used to index mContainer before the switch below, so it must lie in 0..2.
	 */
	void SwitchActivity(int id) {
		topImgAdapter.SetFocus(id);

		for (int i = 0; i < mContainer.length; i++) {

			if (i == id) {
				mContainer[i].setVisibility(View.VISIBLE);
			} else
				mContainer[i].setVisibility(View.GONE);
		}

		// A container that already has a child means its activity was started earlier, so only
		// visibility, backgrounds and the title bar change.
		if (mContainer[id].getChildCount() > 0) {
			if (id == 0) {
				mlayout.setVisibility(View.GONE);
				// The selected tab's container gets its highlighted drawable, and the other two
				// get their plain ones.
				mContainer[0].setBackgroundResource(R.drawable.custom_2);
				mContainer[1].setBackgroundResource(R.drawable.email);
				mContainer[2].setBackgroundResource(R.drawable.message);
			} else if (id == 1) {

				mContainer[1].setBackgroundResource(R.drawable.email2);
				mContainer[0].setBackgroundResource(R.drawable.custom);
				mContainer[2].setBackgroundResource(R.drawable.message);

				mlayout.setVisibility(View.VISIBLE);
				title.setText("邮箱");

			} else if (id == 2) {
				mContainer[0].setBackgroundResource(R.drawable.custom);
				mContainer[1].setBackgroundResource(R.drawable.email);
				mContainer[2].setBackgroundResource(R.drawable.message_2);

				mlayout.setVisibility(View.GONE);
			}
		}

		else {

			Intent intent = null;
			switch (id) {
			case 0:
				mlayout.setVisibility(View.GONE);
				// A positive customer id opens that customer's details; otherwise the customer
				// type list opens.
				if(mCustID>0){
					intent = new Intent(ModuleGroup.this, CustomInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt(KEY_CUSTID, mCustID);
					intent.putExtras(bundle);
				} else {
					intent = new Intent(ModuleGroup.this, CustTypesActivity.class);
					Bundle bundle = new Bundle();
					intent.putExtras(bundle);
				}
				break;

			case 1:
				mlayout.setVisibility(View.VISIBLE);
				title.setText("邮箱");
				if(mCustID>0){
					intent = new Intent(ModuleGroup.this, CustomEmailInfoActivity.class);
					intent.putExtra("key_custid", mCustID);
				} else {
					intent = new Intent(ModuleGroup.this, EmailBoxesActivity.class);
				}
				
				break;
			case 2:
				mlayout.setVisibility(View.GONE);
				if(mCustID>0){
					intent = new Intent(ModuleGroup.this, CustContactActivity.class);
					intent.putExtra(KEY_CUSTID, mCustID);
				} else {
					// With no customer, the messages tab starts no activity, and its container
					// stays visible but empty.
					return;
				}
				break;
			case 3:

				intent = new Intent(ModuleGroup.this, SettingInfoActivity.class);
				break;
			default:
				return;
			}
			// Each tab has its own id: starting another class under the same id would destroy
			// the activity behind the tab shown before.
			Window subActivity = this.getLocalActivityManager().startActivity(
					"subActivity" + id, intent);
			// The decor view is added only once, so the next time this tab is selected the
			// child-count check above takes the first branch.
			mContainer[id].addView(subActivity.getDecorView(),
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
