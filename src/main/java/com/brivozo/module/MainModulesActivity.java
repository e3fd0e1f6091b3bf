/*
 * Shows the home screen of module buttons and lets the user reach each module from it. Most
 * buttons start their module with startActivityForResult under one shared request code and disable
 * every button. When onActivityResult runs, the buttons are enabled again and the title is set
 * once more to the current operator name from UserInfo. When the screen was opened with the
 * KEY_FIRST extra set, Back has to be pressed twice within two seconds; the second press logs out
 * on a worker thread, then the main-thread handler finishes the activity.
 */
package com.brivozo.module;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.custom.custtype.CustTypesActivity;
import com.brivozo.module.calendar.CalendarActivity;
import com.brivozo.module.email.EmailBoxesActivity;
import com.brivozo.module.message.ChatOpsActivity;
import com.brivozo.module.message.CustContactActivity;
import com.brivozo.module.message.MessageInfoActivity;
import com.brivozo.module.quotation.QuotationActivity;
import com.brivozo.module.setting.SettingInfoActivity;
import com.brivozo.opswtich.OpSwitchActivity;

public class MainModulesActivity extends Activity {
	private SetWindow select;
	private Button mBtnCustom, mBtnEmail, mBtnMessage, mBtnCalendar;
	private Button mBtnSetting, mBtnChat, mBtnNotice, mBtnCard, mBtQuotation;
	private UserInfo userInfo;
	private TextView mTvTitle;

	private static final int MSG_EXIT_CANCEL = 0;
	private static final int MSG_EXIT_CONFIRM = 1;
	/**
	 * Stays true from the first Back press until MSG_EXIT_CANCEL arrives two seconds later; while
	 * it is true, the next Back press logs out.
	 */
	boolean mExit = false;
	public final static String KEY_FIRST = "first";
	/**
	 * Set from the KEY_FIRST extra and false when that extra is absent; only when it is true does
	 * Back use the double-press logout flow.
	 */
	boolean mFirst;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread; the logout
	 * thread posts MSG_EXIT_CONFIRM here so that finish() runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_EXIT_CANCEL:
				mExit = false;
				break;

			case MSG_EXIT_CONFIRM:
				finish();
				break;
			}
			// Both message codes are handled above; this call only passes the message to the base
			// Handler.
			super.handleMessage(msg);
		}
	};

	/**
	 * Every module started for a result uses this code, so the title is refreshed after returning
	 * from any of them.
	 */
	public static final int REQUEST_CODE_OP_SWITCH = 0;

	/**
	 * Turns off every entry point, including the menu image and the title, so the user can't start
	 * a second screen while one is already open; onActivityResult turns them back on.
	 */
	private void setButtonsEnable(boolean enabled) {
		mBtnCustom.setEnabled(enabled);
		mBtnEmail.setEnabled(enabled);
		mBtnMessage.setEnabled(enabled);
		mBtnCalendar.setEnabled(enabled);
		mBtnSetting.setEnabled(enabled);
		mBtnChat.setEnabled(enabled);
		mBtnNotice.setEnabled(enabled);
		findViewById(R.id.ib_change_abc).setEnabled(enabled);
		mBtnCard.setEnabled(enabled);
		mBtQuotation.setEnabled(enabled);
		mTvTitle.setEnabled(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		setContentView(R.layout.main_modules);
		mFirst = getIntent().getBooleanExtra(KEY_FIRST, false);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		// Shows the current operator name from UserInfo; onActivityResult sets it again after a
		// module returns.
		mTvTitle.setText(userInfo.getCurOpName());
		ImageView iv_menu = (ImageView) findViewById(R.id.ib_change_abc);
		iv_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,
						OpSwitchActivity.class);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				// The buttons stay disabled until onActivityResult runs for this request.
				setButtonsEnable(false);
			}
		});

		mBtnCustom = (Button) findViewById(R.id.btn_custom);
		mBtnEmail = (Button) findViewById(R.id.btn_email);
		mBtnMessage = (Button) findViewById(R.id.btn_message);
		mBtnCalendar = (Button) findViewById(R.id.btn_calendar);
		mBtnSetting = (Button) findViewById(R.id.btn_setting);
		mBtnChat = (Button) findViewById(R.id.btn_chat);
		mBtnNotice = (Button) findViewById(R.id.btn_notice);
		mBtnCard = (Button) findViewById(R.id.btn_card);
		mBtQuotation = (Button) findViewById(R.id.btn_quotation);
		mBtnChat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainModulesActivity.this,
						ChatOpsActivity.class);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);
			}
		});
		mBtnNotice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainModulesActivity.this,
						CustContactActivity.class);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);

			}

		});

		mBtnCustom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,
						CustTypesActivity.class);
				Bundle bundle = new Bundle();
				// The bundle is empty, so the extras it attaches hold no values.
				intent.putExtras(bundle);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);
			}
		});
		mBtnEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,
						EmailBoxesActivity.class);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);
			}
		});

		mBtnMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,
						MessageInfoActivity.class);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);
			}
		});
		mBtnCalendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,
						CalendarActivity.class);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);
			}
		});
		mBtnSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,
						SettingInfoActivity.class);
				// With CLEAR_TOP, if SettingInfoActivity is already in the task, the activities
				// above it are closed and that instance is reused instead of a new copy being
				// stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MainModulesActivity.this.startActivityForResult(intent,
						REQUEST_CODE_OP_SWITCH);
				setButtonsEnable(false);
			}
		});
		mBtnCard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The camera is opened only to check that one exists and is released at once;
				// Camera.open() returns null when the device has no back-facing camera, and then
				// only a toast is shown.
				Camera cam = Camera.open();
				if (cam == null) {
					Toast.makeText(MainModulesActivity.this, "系统中找不到可用的相机！",
							Toast.LENGTH_SHORT).show();
				} else {
					// Released before the next screen starts, because only one client can hold the
					// camera at a time and CustomInfoActivity may need to open it.
					cam.release();
					Intent intent = new Intent(MainModulesActivity.this,
							CustomInfoActivity.class);
					intent.putExtra("EditMode", 2);
					// Started with startActivity rather than for a result, so the buttons are not
					// disabled and onActivityResult does not run when this screen closes.
					startActivity(intent);
				}

			}
		});
		mBtQuotation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainModulesActivity.this,QuotationActivity.class);
				// Also started without a result, so the buttons stay enabled.
				MainModulesActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_OP_SWITCH:
			mTvTitle.setText(userInfo.getCurOpName());
			break;
		}
		// Runs for every request code and result code, including a cancelled result, so the
		// buttons never stay disabled after a child screen returns.
		setButtonsEnable(true);
	}

	@Override
	protected void onDestroy() {
		// Drops a pending reset of the double-press flag so that it is not delivered after the
		// activity is destroyed.
		mHandler.removeMessages(MSG_EXIT_CANCEL);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean hasEventHandled = false;
		// Only the first event of a Back press enters this branch; key repeats from holding the
		// button fall through to the default handling below.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			try {

				if (mFirst) {
					if (!mExit) {
						mExit = true;
						Toast.makeText(MainModulesActivity.this, "再按一次退出登陆!",Toast.LENGTH_SHORT).show();
						// Opens a two-second window: a second press at 1.5 s still sees mExit true
						// and logs out, while a press at 2.5 s finds it reset and starts the
						// window again.
						mHandler.sendEmptyMessageDelayed(MSG_EXIT_CANCEL, 2000);
					} else {
						// Logout runs off the main thread, and finishing is posted whether logout
						// succeeds or throws, so the screen closes either way.
						new Thread() {

							public void run() {
								try {
									UserInfo.logout();
									mHandler.sendEmptyMessage(MSG_EXIT_CONFIRM);
								} catch (Exception e) {
									mHandler.sendEmptyMessage(MSG_EXIT_CONFIRM);
								}
							}
						}.start();
					}
					hasEventHandled = true;
				} else {
					// When the screen was not opened as the first one, Back gets the default
					// Activity behaviour.
					return super.onKeyDown(keyCode, event);
				}
			} catch (Exception e) {
				// Any exception while handling Back ends the activity and the whole process.
				this.finish();
				System.exit(0);
			}
		}
		if (!hasEventHandled) {
			hasEventHandled = super.onKeyDown(keyCode, event);
		}
		return hasEventHandled;

	}

}
