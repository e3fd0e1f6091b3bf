/*
 * Keeps process-wide state for the app: the machine ID, the registration code, the SIM subscriber
 * ID, the Android ID, the servers used at earlier logins and the activation flag, all in static
 * fields. onCreate only grabs the connectivity service and starts initThread, which fills that
 * state in the background and sets isInited as its last step. Until isInited() returns true, the
 * getters may return null, and getRegID returns its default.
 */
package com.brivozo.app;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivozo.util.DBHelper;
import com.brivozo.util.DBLoginInfoObj;
import com.brivozo.util.Util;
import com.brivozo.util.WebServiceTools;

import java.util.ArrayList;
import java.util.List;

/*
 * ----------------------------------------------------------------------------
 * Class: BrivozoApplication.java
 * Using: 全局变量
 * ----------------------------------------------------------------------------
 */

public class BrivozoApplication extends Application {

	/**
	 * Becomes true only after every other field has been assigned by initThread.
	 */
	private boolean isInited;
	
	static private String MACHINE_ID; //生成的唯一硬件ID，用户激活
	
	/**
	 * Default text, kept until the registration query in initThread replaces it through setRegID.
	 */
	static private String REG_ID = "未激活"; //注册码，来自于服务器
	
	static private String mPhony,mAndroid_id; //IMSI，Android_id
	
	/**
	 * Null until getLoginHisInfo first completes without an exception.
	 */
	static private List<String> mCustomServers; //曾经登录过的服务器
	
	/**
	 * A boxed Boolean, so isActivated() returns null until the registration query has finished.
	 */
	static private Boolean isActivated;

	private ConnectivityManager mConnectivityManager;
	
	/**
	 *  耗时操作
	 */
    Thread initThread =new Thread(){
	    // The local database read and the device IDs come first, because queryRegCode needs
	    // MACHINE_ID; isInited is set last so it marks the end of the whole run.
	    public void run(){
	        Context mContext = BrivozoApplication.this;
	   	    getLoginHisInfo();
		    MACHINE_ID = Util.getMachineID(mContext);
		    TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		    mPhony = mTelephonyManager.getSubscriberId();  //手机SIM IMSI
	        mAndroid_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID); //Android手机ID
		    MsgCarrier<String> err = new MsgCarrier<String>();
		    // Activated only when the query returns exactly 1; whatever message the query leaves
		    // in err becomes the registration code, whatever the result.
		    isActivated = 1 == WebServiceTools.queryRegCode(getMachineID(),err); //查询注册状态
		    setRegID(err.getMsg());
   		    isInited = true;
	    }
    };

	@Override
	public void onCreate() {
		super.onCreate();
		// isNetworkConnected dereferences this, so it must not be called before onCreate.
		mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		BrivozoApplication.this.initThread.start();
	}
	
	/**
	 * Walks the cursor from the last row back to the first, so the server of the row the cursor
	 * returns last comes first in mCustomServers; duplicate servers are kept.
	 */
	public boolean getLoginHisInfo() {
		List<DBLoginInfoObj> infoObjs = new ArrayList<DBLoginInfoObj>();
		DBHelper dbHelper = new DBHelper(this);
		Cursor c = null;
		try {
			c = dbHelper.queryLoginInfo(null, null);
			// On an empty cursor the cursor ends up before the first row, so the loop is skipped
			// and the list is empty.
			c.moveToLast();
			while (!c.isBeforeFirst()) {
				DBLoginInfoObj infoObj = new DBLoginInfoObj();
				infoObj.setID(c.getInt(c.getColumnIndex("_id")));
				infoObj.setUserName(c.getString(c.getColumnIndex("UserName")));
				infoObj.setUserServer(c.getString(c.getColumnIndex("UserServer")));
				infoObjs.add(infoObj);
				c.moveToPrevious();
			}

			mCustomServers = new ArrayList<String>();
			for (int i = 0; i < infoObjs.size(); i++)
				mCustomServers.add(infoObjs.get(i).getUserServer());

			return true;
		} catch (Exception e) {
			// The result is still true, and mCustomServers keeps its previous value.
			Log.i("数据库异常：", e.toString());
			return true;
		} finally {
			if (c != null)
				c.close();
			dbHelper.close();
		}
	}
	
	/**
	 * Returns false when there is no active network.
	 */
	public boolean isNetworkConnected(){
		NetworkInfo mNetworkInfo =mConnectivityManager.getActiveNetworkInfo();
		if(mNetworkInfo != null){
			  return mNetworkInfo.isAvailable();
		}
		return false;
	}

	public List<String> getServerList() {
		return mCustomServers;
	}
	
	public String getRegID(){
		return REG_ID;
	}
	
	public void setRegID(String regID){
		REG_ID = regID;
	}
	
	public String getMachineID(){
		return MACHINE_ID;
	}
	
	public String getAndroid_id(){
		return mAndroid_id;
	}
	
	public String getPhony(){
		return mPhony;
	}
	
	public Boolean isActivated(){
		return isActivated;
	}
	
	public boolean isInited(){
		return isInited;
	}
	
	
}
