/*
 * Holds the logged-in session: login creates shared static proxies, builds the single instance and
 * starts a heartbeat thread, and logout stops them and clears the instance. Per-operator data
 * (name, email, mail and quotation centers) is cached lazily and reset by setCurOpCode when the
 * operator changes. Name and email lookups run the server call on a SyncThread, blocking the
 * caller until it ends. The remaining methods forward requests to commProxy or chatProxy, mostly
 * passing curOpCode as the acting operator.
 */
package com.brivozo.app;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.brivozo.module.setting.SettingInfoActivity;
import com.brivozo.util.DBHelper;
import com.brivozo.util.dict.DictBank;
import com.brivozo.util.dict.DictBussType;
import com.brivozo.util.dict.DictCountry;
import com.brivozo.util.dict.DictCustGrade;
import com.brivozo.util.dict.DictCustType;
import com.brivozo.util.dict.DictFromSrc;
import com.brivozo.util.dict.DictMainProduct;
import com.brivozo.util.dict.DictProvince;
import com.brivozo.util.dict.DictUser;

import java.io.File;
import java.util.Date;

/**
 * 登录用户信息
 * 包含登录用户的基本信息和当前操作员基本信息
 * 包括接入服务器和操作的所有功能逻辑
 */
public class UserInfo {
	private MailCenter mailCenter;//当前操作员的邮件中心
	private QuotationCenter quotationCenter;//当前操作员的报价中心
	
	public static final String DIR_EXTERN_TMP = "tmp";
	public static final String DIR_EXTERN_ATTACH = "tmp";
	public static final String APP_NAME = "BrivozoApp";
	public static final String APK = "jf.apk";
		
	//接入服务器相关参数
	private String loginServer = "";//登录服务器地址
	/**
	 * Operator code used at login; the heartbeat and getOpList send this rather than curOpCode.
	 */
	private String loginUser = "";//登录用户名
	/**
	 * Null until getLoginUser fetches it from the server.
	 */
	private String loginUserName;//登录用户显示名
	private String loginUserPW = "";//登录用户密码
	private static ChatProxy chatProxy;//聊天通讯代理
	private static CommunicationProxy commProxy;//主功能通讯代理
	/**
	 * Seconds between heartbeats, read from the server in login before the constructor passes it
	 * to BeatThread; static, so it keeps the last login's value.
	 */
	private static int beatGap;//心跳频率
	
	//当前操作员
	private String curOpCode = "";
	private String curOpName = "";
	private String curOpEmailAddr = "";
	
	private Thread heart;//心跳线程
	/**
	 * Set only by a successful login and cleared by logout; getCurOpQuotationCenter and
	 * getMailCenter pass this static field rather than this.
	 */
	private static UserInfo instance = null;
	
	//外部资源目录
	private String mAttachDir;//本地文件附件
	
	private UserInfo(Context context,String opCode,String pw,String server){
		this.mContext = context;
		this.loginServer = server;
		this.loginUserPW = pw;
		this.loginUser = opCode;
		// Starts with the login user as current operator and clears the per-operator caches.
		setCurOpCode(this.loginUser);
		
		// beatGap must already hold the server value here, which is why login reads it before
		// constructing.
		heart = new BeatThread(beatGap);
		
		mDBHelper = new DBHelper(context);
		
		// Attachments go under the app's internal files directory, not the external one from
		// getExternDir.
		mAttachDir = context.getFilesDir().getAbsolutePath();
	}
	
	/**
	 * 获取登录用户
	 * @return 登录成功的登录用户 或者null
	 */
	public static UserInfo getInstance(){
		// Null before the first successful login and after logout.
		return instance;
	}
	
	/**
	 * 用户登录验证
	 * @param errMsg 错误信息
	 * @param context 上下文Context
	 * @param opcode 用户名称（操作员代码）
	 * @param pw 用户密码
	 * @param server 服务器地址
	 * @return 登录成功的用户信息，或者null
	 */
	public static UserInfo login(MsgCarrier<String> errMsg,Context context,String opcode,String pw,String server){
		String url = "http://"+server+"/bin";
		// The static proxies are replaced on every call, even when the login then fails and the
		// previous instance is kept.
		commProxy = new CommunicationProxy(url);
		chatProxy = new ChatProxy(context, url);
		if (commProxy.login(errMsg, opcode, pw)) {
			//======用户登录成功===
			beatGap = commProxy.getBeatGap();//获取频率=======
			instance = new UserInfo(context, opcode, pw, server);
			instance.heartBeat();
			return instance;
		}
		else {
			return null;
		}
	}
	
	//======注销登录用户====
	public static boolean logout(){
		boolean ret = false;
		// Requires a prior successful login, since the proxies and instance are used without null
		// checks; the result is always true.
		commProxy.logout();
		commProxy.stopReceivers();
		chatProxy.stopReceivers();
		// Only clears the run flag; the heartbeat thread exits once its current sleep of up to
		// beatGap seconds ends.
		instance.stopBeat();
		ret = true;
		instance = null;
		return ret;
	}
	
	//======心跳包======
	public void heartBeat(){
		// Thread.start may run only once, so a second call on the same instance throws
		// IllegalThreadStateException; login calls it once.
		heart.start();
	}
	public void stopBeat(){
		((BeatThread) heart).mRun = false;
	}
	
	private Context mContext;
	private DBHelper mDBHelper;//参数本地数据库
	
	/**
	 * 获取登录服务器
	 * @return 服务器地址
	 */
	public String getLoginServer(){
		return this.loginServer ;
	}
	
	/**
	 * 获登录用户名
	 * @return 用户名称
	 */
	public String getLoginID(){
		return this.loginUser;
	}
	
	/**
	 * 获取当前登录用户的真实姓名
	 * @return 当前登录用户姓名
	 */
	public String getLoginUser(){
		// SyncThread blocks this thread until the server call finishes; if it yields null, the
		// next call tries again.
		if(loginUserName == null){
			new SyncThread() {
				@Override
				public void OnRun() {
					MsgCarrier<String> errMsg = new MsgCarrier<String>();
					loginUserName = commProxy.getOpName(errMsg, getLoginID());
				}
			}.start();
		}
		return this.loginUserName;
	}
	
	/**
	 * 获取当前登录用户密码
	 * @return 登录用户密码
	 */
	public String getLoginUserPW(){
		return this.loginUserPW;
	}
	
	/**
	 * 设置当前操作员
	 * @param opcode 操作员代码
	 */
	public void setCurOpCode(String opcode){
		// Clearing the caches makes the next getCurOpName, getCurOpEmailAddr and center getters
		// fetch or build data for the new operator.
		curOpCode = opcode;
		
		mailCenter = null;
		quotationCenter = null;
		curOpEmailAddr = null;
		curOpName = null;
	}
	
	/**
	 * 获取当前操作员代码
	 * @return 当前操作员代码
	 */
	public String getCurOpCode(){
		return this.curOpCode;
	}
	
	/**
	 * 获取当前操作员的真实姓名
	 * @return 当前操作员姓名
	 */
	public String getCurOpName(){
		// Same lazy pattern as getLoginUser, but keyed by curOpCode, so it is refetched after
		// setCurOpCode.
		if(curOpName == null){
			new SyncThread() {
				@Override
				public void OnRun() {
					MsgCarrier<String> errMsg = new MsgCarrier<String>();
					curOpName = commProxy.getOpName(errMsg, getCurOpCode());
				}
			}.start();
		}
		return this.curOpName;
	}
	
	/**
	 * 获取当前操作员的邮箱
	 * @return 邮箱地址
	 */
	public String getCurOpEmailAddr(){
		if(curOpEmailAddr == null){
			new SyncThread() {
				@Override
				public void OnRun() {
					MsgCarrier<String> errMsg = new MsgCarrier<String>();
					curOpEmailAddr = commProxy.getEmailAccount(errMsg, getCurOpCode());
				}
			}.start();
		}
		return this.curOpEmailAddr;
	}
	
	/**
	 * 获取本地参数并初始化各个参数
	 * @param serverIP 服务器地址
	 */
	public void dictInit(final String serverIP){
		long startTime = System.currentTimeMillis();
		// Each dictionary loads in turn on the calling thread, all from the same DBHelper and
		// server address.
		DictBank.getInstance().init(mDBHelper, serverIP);
		DictBussType.getInstance().init(mDBHelper, serverIP);
		DictCountry.getInstance().init(mDBHelper, serverIP);
		DictCustType.getInstance().init(mDBHelper, serverIP);
		DictFromSrc.getInstance().init(mDBHelper, serverIP);
		DictMainProduct.getInstance().init(mDBHelper, serverIP);
		DictProvince.getInstance().init(mDBHelper, serverIP);
		DictCustGrade.getInstance().init(mDBHelper, serverIP);
		DictUser.getInstance().init(mDBHelper, serverIP);
		// Logs the elapsed time in milliseconds at error level.
		Log.e("===JoinfApp==", "词典加载耗时："+(System.currentTimeMillis()-startTime));
	}
	
	/**
	 * 获取并创建应用外部目录
	 * @param dirName
	 * @return 目录全称,若不存在返回null
	 */
	public String getExternDir(String dirName){
		String ret = null;
		String tmp;
		
		// For dirName "tmp" the result is the external storage root followed by /fttxApp/tmp.
		tmp = File.separator + "fttxApp" + File.separator + dirName;
		
		String state = Environment.getExternalStorageState();
		// Returns null when storage is not mounted or mkdirs fails; mkdirs also creates the
		// missing fttxApp parent.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			tmp = Environment.getExternalStorageDirectory().getAbsolutePath() + tmp;
			File dir = new File(tmp);
			if (dir.exists()) {
				ret = tmp;
			}else {
				if (dir.mkdirs()) {
					ret = tmp;
				}
			}
		}
		return ret;
	}
	
	public String getAttachDir(){
		return this.mAttachDir;
	}
	
	public QuotationCenter getCurOpQuotationCenter(){
		if (quotationCenter == null) {
			// Built once per operator: setCurOpCode clears this, so the next call makes a new
			// QuotationCenter whose lists load afresh.
			quotationCenter = new QuotationCenter(instance);
		}
		return quotationCenter; 
	}
	
	public MailCenter getMailCenter(){
		if (mailCenter == null) {
			// Same lazy build as the quotation center, reset by setCurOpCode.
			mailCenter = new MailCenter(instance);
		}
		return mailCenter; 
	}
	
	/**
	 * Sends a beat for loginUser, then sleeps gap seconds, until mRun is cleared; with gap 30 each
	 * pass sleeps 30000 ms, and gap 0 sends beats back to back.
	 */
	private class BeatThread extends Thread{
		/**
		 * Volatile so the false written by stopBeat on another thread is seen by the loop.
		 */
		volatile boolean mRun = true;
		int gap;
		public BeatThread(int gap){
			this.gap = gap;
		}
		@Override
		public void run() {
			while (mRun) {
				try {
					commProxy.beat(loginUser);
					Thread.sleep(gap*1000);
				} catch (InterruptedException e) {
					// An interrupt does not end the loop; only mRun does.
					e.printStackTrace();
				}
			}
		}
		
	}
	

	/**
	 * 保存String到文件
	 */
	public boolean updateStringToFile(MsgCarrier<String> errMsg,String content,String charset, String fileGUID,MsgCarrier<Integer> fileSize){
		return commProxy.updateStringToFile(errMsg, content, charset, fileGUID, fileSize);
	}
	
	
	
	/**
	 * 服务器获取客户列表
	 */
	public String getCustInfos(int custType,int startID,int count,MsgCarrier<Integer> lastId,MsgCarrier<String> errMsg){
		// Acts for curOpCode, so after setCurOpCode it returns the new operator's customers.
		return commProxy.getCustInfos(curOpCode, custType, startID, count, lastId, errMsg);
	}
	
	/**
	 * 服务器搜索客户列表
	 */
	public String searchCustInfos(MsgCarrier<String> errMsg,String keyword,int startID,int count,MsgCarrier<Integer> lastID){
		return commProxy.searchCustInfos(errMsg,curOpCode,keyword,startID,count,lastID);
	}

	/**
	 * 服务器获取聊天记录
	 */
	public String getMessages(MsgCarrier<String> errMsg, String opCode2, int msgType, int startID,int count, boolean bNew, MsgCarrier<Integer> firstId,MsgCarrier<Integer> lastId) {
		// Goes through chatProxy with curOpCode as the first operator.
		return chatProxy.getMessages(errMsg, curOpCode, opCode2, msgType, startID,count, bNew, firstId, lastId);
	}
	
	/**
	 * 服务器获取客户详细信息 
	 */
	public String getCustDetailInfo(MsgCarrier<String> errMsg, int mCustID) {
		return commProxy.getCustDetailInfo(errMsg, mCustID);
	}
	
	/**
	 * 服务器获取客户联系人信息 
	 */
	public String getLinkers(MsgCarrier<String> errMsg, int mCustID) {
		return commProxy.getLinkers(errMsg, mCustID);
	}

	/**
	 * 服务器新建客户
	 */
	public Boolean newCustomInfo(String shortname, String custNo, int groupType, String custName,
			String address, String country, String province, String city, String zipcode, String telno,
			String faxno, String openBank, String accountno, String custGrade, String mainProduct,
			String custFromSrc, String bussType, String linkName, String headShip, Date borndate,
			String linkTel, String linkFax, String linkMobile, String linkEmail, String linkMSN, String linkSkype,
			String linkQQ, MsgCarrier<String> errMsg, String ShareLink, String Linkww) {
		// The acting operator is inserted as curOpCode; callers do not pass it.
		return commProxy.newCustomInfo(shortname, curOpCode, custNo, groupType, custName, address, country, 
				province, city, zipcode, telno, faxno, openBank, accountno, custGrade, mainProduct,
				custFromSrc, bussType, linkName, headShip, borndate, linkTel, linkFax, linkMobile, linkEmail, 
				linkMSN, linkSkype, linkQQ,  errMsg, ShareLink, Linkww);
	}
	
	
	/**
	 * 服务器修改联系人信息
	 */
	public boolean editLinker(int edit, int custID, int id, String opCode, String linkName, String headShip,
			Date bornDate, String linkTel, String linkFax, String linkMobile,
			String linkEmail, String linkMSN, String linkSkype, String linkQQ,
			String linkMemo, String SoonAddr, String OPNAMES, String CanShopProduct,
			String ShopLoginIP, String ISBREAK,
			MsgCarrier<Integer> ID,MsgCarrier<String> errMsg, String Linkww
			){
		// Unlike most forwarders here, the operator code comes from the caller.
		return commProxy.editLinker(edit, custID, id, opCode, linkName, headShip, bornDate, linkTel, linkFax, linkMobile, linkEmail, linkMSN, linkSkype, linkQQ, linkMemo, SoonAddr, OPNAMES, CanShopProduct, ShopLoginIP, ISBREAK, ID, errMsg, Linkww);
	}
	
	/**
	 * 服务器修改客户信息
	 */
	public Boolean editCustomInfo(int custID,String shortname ,String opCode,String custNo ,int groupType ,String custName ,String address ,String country ,
									String province ,String city ,String zipcode ,String telno ,String faxno ,String openBank ,String accountno ,String custGrade ,
									String mainProduct ,String custFromSrc ,String bussType , Integer ParentID ,Integer CopyID ,Integer PhotoNum ,Integer FileNum ,
									String IsAutoNo ,Integer CustColor,String Summary ,String Continent ,String OperPurview,String ShopLoginName,String ShopPassword
									,String IsSyncShop,Integer ShopRegisterID ,Integer ShopID ,Integer ApproveStatus ,MsgCarrier<String> errMsg, String ShareLink ) {
		return commProxy.editCustomInfo(custID, shortname, opCode, custNo, groupType, custName, address,
										country, province, city, zipcode, telno, faxno, openBank, accountno,
										custGrade, mainProduct, custFromSrc, bussType, ParentID, CopyID,
										PhotoNum, FileNum, IsAutoNo, CustColor, Summary, Continent, OperPurview,
										ShopLoginName, ShopPassword, IsSyncShop, ShopRegisterID, ShopID, ApproveStatus, errMsg,ShareLink);
	}
	

	/**
	 * 服务器获取版本信息
	 */
	public String getVersion(){
		// Uses its own error carrier, so a failure reason is not visible to the caller.
		MsgCarrier<String> errMsg = new MsgCarrier<String>();
		return commProxy.getVersion(errMsg, UserInfo.APP_NAME);
	}
	
	/**
	 * 服务器下载App
	 * @param errMsg
	 * @param downloadTask
	 * @return
	 */
	public Boolean downloadAppFile(MsgCarrier<String> errMsg, SettingInfoActivity.DownloadTask downloadTask){
		// Saves to APK at the external storage root without the mounted check done by
		// getExternDir.
		String filePath = (Environment.getExternalStorageDirectory() + "/" + APK);
		File f = new File(filePath);
		return commProxy.downloadAppFile(errMsg, downloadTask, f);
	}
	
	/**
	 * 服务器获取操作员列表
	 */
	public String getOpList(MsgCarrier<String> errMsg){
		// Asks with loginUser, so the list does not change with setCurOpCode.
		return commProxy.getOpList(errMsg, loginUser);
	}

	/**
	 * 服务器获取客户类型列表
	 */
	public String getCustTypes(MsgCarrier<String> errMsg, int min, int count, MsgCarrier<Integer> maxId) {
		return commProxy.getCustTypes(errMsg, curOpCode,min, count, maxId);
	}

	public void setChatMsgReceiver(MsgHandler.IReceiveMsg mIReceiveChat){
		// chatProxy is static, so the receiver is set on the proxy shared by the current login.
		chatProxy.setChatMsgReceiver(mIReceiveChat);
	}
	public boolean saveNewChatMessage(MsgCarrier<String> errMsg,String toOpCode,String content,MsgCarrier<Integer> id){
		return chatProxy.saveNewChatMessage(errMsg, curOpCode, toOpCode, content, id);
	}
	public String getChatOpList(MsgCarrier<String> errMsg) {
		return chatProxy.getChatOpList(errMsg, curOpCode);
	}

	public String getCustContactInfos(MsgCarrier<String> errMsg, int custId,
			int min, int count, boolean order, MsgCarrier<Integer> firstId,
			MsgCarrier<Integer> lastId) {
		return commProxy.getCustContactInfos(errMsg, curOpCode, custId, min, count, order, firstId, lastId);
	}
	
}
