/*
 * Runs the settings screen: it shows the installed version, checks a server version, downloads and
 * installs an update, and logs out. GetVerTask reads the server version in the background and
 * compares it with the installed versionCode. A newer version leads to a prompt that starts
 * DownloadTask with a horizontal progress dialog. DownloadTask's progress callback feeds that
 * dialog, and when the task ends it opens the downloaded APK for install. setButtonEnabled turns
 * the check and logout buttons off while a task runs; every exit path of both tasks turns them
 * back on.
 */
package com.brivozo.module.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.login.LoginActivity;
import com.brivozo.util.UpdateProgress;
import com.brivozo.util.Util;

import java.io.File;

public class SettingInfoActivity extends Activity {

	private ImageView img;
	private UserInfo userInfo;
	
	Button mBtnLogout;
	Button mBtnMonitor;
	Button mBtnChkVer;
	
	ProgressBar mPbBar;
	TextView mTvVersion;
	/**
	 * Holds the installed versionCode. It stays 0 if the package lookup fails, so any positive
	 * server version counts as newer.
	 */
	int mVersion;
	
	void setButtonEnabled(boolean enable) {
		mBtnChkVer.setEnabled(enable);
		mBtnLogout.setEnabled(enable);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();

		setContentView(R.layout.setting);
		
		mTvVersion = (TextView) findViewById(R.id.tv_version);
		TextView title = (TextView) findViewById(R.id.title_textview);
		mPbBar = (ProgressBar) findViewById(R.id.tv_progress);
		
		img = (ImageView) findViewById(R.id.iv_back);
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
		PackageManager manager =getPackageManager();
		try{
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            mTvVersion.setText("版本号:"+info.versionName);
            mVersion = info.versionCode;
        }catch(Exception e){
            e.printStackTrace();
        }
		title.setText("设置");
		mBtnChkVer = (Button)findViewById(R.id.btn_check_version);
		mBtnChkVer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabling the buttons stops a second check or a logout from starting while the
				// task runs; GetVerTask.onPostExecute enables them again.
				setButtonEnabled(false);
				new GetVerTask().execute();
			}
		});
		
		mBtnMonitor = (Button)findViewById(R.id.btn_monitor);
		mBtnLogout = (Button)findViewById(R.id.btn_logout);
		mBtnLogout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(SettingInfoActivity.this).setTitle("确认退出吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(SettingInfoActivity.this,LoginActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
						// LoginActivity in the task, so the login screen comes to the top.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						setButtonEnabled(false);
						// Logout runs on its own thread so the UI is not blocked; the login screen
						// opens and this activity finishes without waiting for it.
						new Thread(new Runnable() {
							public void run() {
								UserInfo.logout();
							}
						}).start();
						
						startActivity(intent);
						dialog.dismiss();
						finish();
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
    }

    /**
     * Downloads the update package. It also acts as the progress callback for
     * userInfo.downloadAppFile, passing progress on to the dialog it was given.
     */
    public class DownloadTask extends AsyncTask<Boolean, Integer, Boolean> implements UpdateProgress {
    	/**
    	 * The latest total from the callback. It starts at 1 so the dialog gets a non-zero maximum
    	 * before the first report.
    	 */
    	int mMax = 1;
    	MsgCarrier<String> mErrMsg = new MsgCarrier<String>();
    	ProgressDialog mDialog;
    	
    	public DownloadTask(ProgressDialog dialog) {
    		mDialog = dialog;
    		// The dialog's cancel button cancels the task, so onCancelled runs instead of
    		// onPostExecute.
    		mDialog.setButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int i) {
					cancel(true);
				}
			});
		}

		@Override
		public boolean onUpdateProgess(int curPro, int maxPro) {
			boolean bval = false;
			// After cancellation it publishes nothing and returns false. Otherwise it stores the
			// total and publishes only the current value, because publishProgress carries one
			// number and onProgressUpdate reads the total from mMax.
			if (!isCancelled()) {
				if (mMax != maxPro) {
					mMax = maxPro;
				}
				publishProgress(curPro);
				bval = true;
			}
			return bval;
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			return userInfo.downloadAppFile(mErrMsg, this);
		}
    	
    	@Override
    	protected void onPostExecute(Boolean result) {
    		super.onPostExecute(result);
    		if (result) {
    			Intent i = new Intent(Intent.ACTION_VIEW);
    			String filePath = Environment.getExternalStorageDirectory()+"/"+UserInfo.APK;
    			File f = new File(filePath);
    			Log.e("", "="+f.length());
    			i.setDataAndType(Uri.parse("file://"+filePath), "application/vnd.android.package-archive");
    			startActivity(i);
    		} else {
				Toast.makeText(SettingInfoActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
    		}
    		mDialog.dismiss();
    		// The buttons are enabled again on both success and failure.
    		setButtonEnabled(true);
    	}
    	
    	@Override
    	protected void onCancelled() {
    		super.onCancelled();
    		mDialog.dismiss();
    		setButtonEnabled(true);
    	}
    	
    	@Override
    	protected void onProgressUpdate(Integer... values) {
    		super.onProgressUpdate(values);
    		// On the UI thread the maximum is set only when it has changed. For example, a report
    		// of 512 of 2048 sets the maximum to 2048 and the progress to 512.
    		if (mDialog.getMax() != mMax) {
    			mDialog.setMax(mMax);
    		}
    		mDialog.setProgress(values[0]);
    	}
    }
    
	/**
	 * Fetches the server version in the background and decides on the UI thread whether to offer
	 * an update.
	 */
	private class GetVerTask extends AsyncTask<Boolean, Boolean, Boolean> {
		
		int mVer;
		
		@Override
		protected Boolean doInBackground(Boolean... params) {
			boolean bval;

			String strVer = userInfo.getVersion();
			// A null or empty version string gives false, and onPostExecute then shows nothing.
			// Otherwise the string is parsed as a decimal integer to compare with versionCode.
			if (!(strVer == null || strVer.equals(""))) {
				mVer = Integer.valueOf(strVer);
				bval = true;
			} else {
				bval = false;
			}
			
			return bval;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress bar is shown while the check runs; onPostExecute hides it again
			// together with the version label.
			mTvVersion.setVisibility(View.VISIBLE);
			mPbBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			mTvVersion.setVisibility(View.GONE);
			mPbBar.setVisibility(View.GONE);
			setButtonEnabled(true);

			if (result) {
				// The prompt appears only for a strictly greater number. For example, a server
				// "12" against an installed 11 prompts, while 11 against 11 shows the up-to-date
				// toast.
				if (mVer>SettingInfoActivity.this.mVersion) {
					new AlertDialog.Builder(SettingInfoActivity.this).setTitle("您有新的版本，需要更新吗？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ProgressDialog pdialog = Util.getWaitDialog(SettingInfoActivity.this, "等待下载更新包...");
							pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							new DownloadTask(pdialog).execute();
							// The buttons are disabled again here because onPostExecute has just
							// enabled them, and the download must not overlap a new check or a
							// logout.
							setButtonEnabled(false);
							pdialog.show();
						}
					})
					.setNegativeButton("返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				} else {
					Toast.makeText(SettingInfoActivity.this, "您已经是最新版本", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
