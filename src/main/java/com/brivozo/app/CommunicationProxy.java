/*
 * Wraps the remote service stubs inherited from CommunicationBase (mPubService, mDBService,
 * mLoginService, mAppService, mFileService) in calls that take out-values from ReferenceType
 * holders and put them into MsgCarrier objects for the caller. Most methods catch exceptions,
 * write a generic network-error text and return "" or false. login chains three remote calls. File
 * transfer moves data in numbered blocks: uploads are cut into pieces of at most BLOCK_SIZE bytes,
 * and downloads are put back together in sequence order. The static methods get a service for the
 * URL passed in, rather than using the instance fields.
 */
package com.brivozo.app;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.brivozo.util.UpdateProgress;
import com.brivozo.util.Util;
import com.remobjects.sdk.ReferenceType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/*
 * ----------------------------------------------------------------------------
 * Class: CommunicationProxy.java
 * Using: 封装WebService调用。
 * ----------------------------------------------------------------------------
 */

public class CommunicationProxy extends CommunicationBase {

    //按块传输的数据块最大大小
   static final int BLOCK_SIZE = 32768;

   //调试日志标识
   private static final String LOG_TAG = "ServerTools";

   /**
    * Exceptions from the remote call are not caught here and reach the caller.
    */
   public int getBeatGap(){
	   return mPubService.GetInterval();
   }
   
    //回复心跳，更换RegCode
    public boolean beat(String OPCode)
    {    	
    	// Returns the remote result directly; exceptions also reach the caller.
    	return mPubService.ReplyAsk(OPCode);
    }
    
   public CommunicationProxy(String POUrl){

	   // The service URL is handed to the base constructor.
	   super(POUrl);
   }
   
   /**
    * Password check, then registration info, then login, in that order; the registration info
    * value fetched in the second step is passed to the third. The first failure stops the chain
    * and copies its error message.
    */
   public boolean login(MsgCarrier<String> errMsg,String opcode,String password)
   { 
	   boolean bret = true;		
	   try {
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   ReferenceType<String> _RegInfo = new ReferenceType<String>();
		   if(!mDBService.CheckPassword(opcode, password, _ErrMsg)){
			errMsg.setMsg(_ErrMsg);
			return false;
		   }
		   
		   if(!mLoginService.GetRegInfo(_RegInfo, _ErrMsg)){
			errMsg.setMsg(_ErrMsg);
			return false;
		   }
		   
		   // _ErrMsg is shared by all three steps, so on failure it holds the message of the step
		   // that failed.
		   if(!mLoginService.LogIn(opcode, password,_RegInfo.getValue(), "192.168.126.1 [APP]", _ErrMsg)){
			errMsg.setMsg(_ErrMsg);
			return false;
		   }
		 
	   } catch (Exception e) {
		   // An exception with a null message leaves errMsg as it was, while the method still
		   // returns false.
		   if(e.getMessage()!=null)errMsg.setMsg("网络异常:" + e.getMessage());
		   e.printStackTrace();
		   bret = false;
	   }	
	   return bret;
   }
   
   public void logout()
   {
	   Log.i("Tag", "退出登录");
	   // No exception handling, so network failures reach the caller.
	   mLoginService.LogOut();
   }
  
   public String getEmailAccount(MsgCarrier<String> errMsg,String opCode)
   {
	   // The error holder is copied even on success, so the caller may see a message alongside a
	   // valid account.
	   String account = "";
       try {
   	    ReferenceType<String> _ErrMsg = new ReferenceType<String>();
   	    account = mAppService.GetDefaultEmailAccount(opCode, _ErrMsg);
   	    errMsg.setMsg(_ErrMsg);
       } catch (Exception e) {
   	    errMsg.setMsg("网络异常:" + e.getLocalizedMessage());
   	    account = "";
       }	
       return account;
   }
   
   /**
    * Static, so it needs no instance; the service comes from AppSerUrl. The server's message is
    * copied out even when verification succeeds.
    */
   public static boolean VerifyAPP(String DeviceNo,String DeviceInfo, String OpCode,
	        MsgCarrier<String> _ErrorMsg,String AppSerUrl){
	   
	   boolean bret = false;
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
       try{
		   bret =  getPubService(AppSerUrl).VerifyAPP(DeviceNo,DeviceInfo, OpCode, _ErrMsg);
		   _ErrorMsg.setMsg(_ErrMsg.getValue());
       }catch (Exception e) {
		   if(e.getMessage()!=null)_ErrorMsg.setMsg(e.getMessage());
		   e.printStackTrace();
		   bret = false;
	   }	
	   return bret;
   }
   
   /**
    * NetworkOnMainThreadException is a subclass of Exception and is caught first, so in that case
    * errMsg stays untouched and only "" comes back.
    */
   public String getOpName(MsgCarrier<String> errMsg,String opcode)
   {
       String opname = "";
       try{
           opname = mAppService.GetOpNameByOpCode(opcode);    
       }catch (NetworkOnMainThreadException e) {
    	   e.printStackTrace();
       }catch (Exception e) {
    	   errMsg.setMsg("网络异常");
		   e.printStackTrace(); 
	   }	
	   return opname;
   }
   
   /**
    * Passes 0 for both range bounds and throws away the returned last ID; the error text is copied
    * whether the call succeeds or fails.
    */
   public String getOpList(MsgCarrier<String> errMsg,String OpCode)
   {
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
	   ReferenceType<Integer> _lastID = new ReferenceType<Integer>();
	   ReferenceType<String> _ops = new ReferenceType<String>();	   
	   try{
		   if(mAppService.GetOpsByOpCode(OpCode, 0, 0, _lastID, _ops, _ErrMsg) == true){
     		   errMsg.setMsg(_ErrMsg);
    		   return _ops.getValue();
		   }
		   errMsg.setMsg(_ErrMsg);
       }catch (Exception e) {
		   errMsg.setMsg("网络异常");
		   e.printStackTrace();
	   }	    
	   return "";
   }
      
   /**
    * The result can be the dictionary data, the server's error text or the exception message (null
    * if the exception has none), so the caller cannot tell success from failure by the return
    * value alone.
    */
   public static String getDictDataTypes(String Url,String DictTable, int DictFilter)
   {
	   String ret = "";
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
	   ReferenceType<String> _Dicts = new ReferenceType<String>();	   
		try {
			if(getAPPService(Url).GetDictData(DictTable, DictFilter, _Dicts, _ErrMsg))
				ret =  _Dicts.getValue();
			else
				ret = _ErrMsg.getValue();
		} catch (Exception e) {
			 Log.e(LOG_TAG, "Exception When GetDictData():" + e.getMessage());
			 ret = e.getMessage();
		}
		return ret;
   }
   
   /**
    * When the service returns false, neither errMsg nor lastId is changed, and "" comes back.
    */
   public String getCustTypes(MsgCarrier<String> errMsg,String opCode, int iFirstID, int iLastID,MsgCarrier<Integer> lastId)
   {
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
	   ReferenceType<Integer> _LastID = new ReferenceType<Integer>();
	   ReferenceType<String> _CustTypes = new ReferenceType<String>();
	   try{
	       	   if(mAppService.GetCustTypesByOpCode(opCode, iFirstID, iLastID, _LastID, _CustTypes, _ErrMsg) == true){
	       		   errMsg.setMsg(_ErrMsg);
	       		   lastId.setMsg(_LastID);
	       		   return _CustTypes.getValue();
	       	   }
       }catch (Exception e) {
		   errMsg.setMsg("网络异常");
		   e.printStackTrace(); 
	   }   
	   return "";
   }
     
   /**
    * Same pattern as getCustTypes, but the carriers come last in the parameter list and the
    * out-values are passed in a different order to the service.
    */
   public String getCustInfos(String opCode,int typeid,int firstID,int lastID, MsgCarrier<Integer>lastId, MsgCarrier<String> errMsg) {
       ReferenceType<String> _Custs = new ReferenceType<String>();
       ReferenceType<String> _ErrMsg = new ReferenceType<String>();
       ReferenceType<Integer> _LastID = new ReferenceType<Integer>();
       try{
    	   if (mAppService.GetCustsByType(opCode, typeid, firstID, lastID,
    				_Custs, _LastID, _ErrMsg) == true) {
    			errMsg.setMsg(_ErrMsg);
    			lastId.setMsg(_LastID);
    			return _Custs.getValue();			
    	   }       	
       }catch (Exception e) {
    	   errMsg.setMsg("网络异常");
		   e.printStackTrace();
	   }    		
	   return "";
   }
   
   /**
    * The out-holders are seeded with the carriers' current values, so the service can read them.
    * The range itself comes from firstID and LastID. The data and both IDs are returned even when
    * the service reports failure, but errMsg is only updated on success.
    */
   public String getCustContactInfos(MsgCarrier<String> errMsg,String OPCode, int custID,
		   int firstID,int LastID,
		   boolean ascByCreateTime,MsgCarrier<Integer> firstId,MsgCarrier<Integer> lastId ){
	   
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
	   ReferenceType<Integer> _FirstID = new ReferenceType<Integer>();
	   ReferenceType<Integer> _LastID = new ReferenceType<Integer>();
	   _FirstID.setValue(firstId.getMsg());
	   _LastID.setValue(lastId.getMsg());
	   
	   try{
		   ReferenceType<String> _CustContactInfos = new ReferenceType<String>();
		   if(mAppService.GetCustContactInfo(OPCode, custID, firstID, LastID,
				   ascByCreateTime, _CustContactInfos, _FirstID, _LastID, _ErrMsg)){
			   errMsg.setMsg(_ErrMsg);
		   }
       	   firstId.setMsg(_FirstID);
  		   lastId.setMsg(_LastID);
		   return _CustContactInfos.getValue();
	   }catch (Exception e) {
		   errMsg.setMsg("网络异常");
	   }
	   return "";
   }
   
   /**
    * errMsg is set only on success; a false result yields "" and no message.
    */
   public String getLinkers(MsgCarrier<String> errMsg,int iCustID){
	   try{
		   ReferenceType<String> _Linkers = new ReferenceType<String>();
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   if(mAppService.GetCustLinkers(iCustID,_Linkers,_ErrMsg)){
			   errMsg.setMsg(_ErrMsg);
			   return _Linkers.getValue();
		   }
	   }catch (Exception e) { 
		   errMsg.setMsg("网络异常");
	   }
	   return "";	   
   }
   
   /**
    * Same flow as getLinkers, for one customer's detail record.
    */
   public String getCustDetailInfo(MsgCarrier<String> errMsg,int iCustID){
	   try{
		   ReferenceType<String> _CustDetail = new ReferenceType<String>();
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   if(mAppService.GetCustDetailInfo(iCustID,_CustDetail,_ErrMsg)){
			   errMsg.setMsg(_ErrMsg);
			   return _CustDetail.getValue();
		   }
	   }catch (Exception e) { 
		   errMsg.setMsg("网络异常");
	   }
	   return "";
   }
   
   /**
    * FileSize receives the encoded byte length, not the character count. The MD5 comes from the
    * same text and encoding, so it matches the bytes sent.
    */
   public boolean updateStringToFile(MsgCarrier<String> errMsg,String text,String Encode,
		   String FileName,MsgCarrier<Integer> FileSize){
	   try {
		    byte[] data = text.getBytes(Encode);		
		    FileSize.setMsg(data.length);
		    String md5 = Util.MD5(text, Encode);
		    return updateData(errMsg, data, FileName, md5);
		}catch (Exception e) {
			errMsg.setMsg("网络异常");
		}
	   return false;
   }
   
   /**
    * Sends data in numbered pieces starting at seq 1. For example, 70000 bytes go out as 32768,
    * 32768 and 4464 bytes with seq 1, 2 and 3. Because of the do-while, empty data still sends one
    * zero-length block. A failed block stops the upload; blocks already sent are not undone.
    */
   private boolean updateData(MsgCarrier<String> errMsg,byte[] data,String FileName,String md5){
	    int pos = 0,seq = 1 ;
	    int blockSz = 0;	    
	    do{
		   byte[] block;	
		   if((data.length - pos)  > BLOCK_SIZE)
			   blockSz = BLOCK_SIZE;
		   else
			   blockSz = data.length - pos;
		   block = new byte[blockSz];
		   System.arraycopy(data, pos, block, 0, blockSz);			
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   if(mFileService.UpLoadFile(200, FileName, 0, md5, seq, block, _ErrMsg)==false){
			   errMsg.setMsg(_ErrMsg);
			   return false;
		   }
		   // On success the last block's server message stays in errMsg.
		   errMsg.setMsg(_ErrMsg);
		   seq++;
		   pos += blockSz ;		   
	    }while(pos < data.length);
	    return true;	    
	}   
   
   /**
    * The version arrives as an Integer and is returned as its string form; on failure the result
    * is "" and errMsg holds the reason.
    */
   public String getVersion(MsgCarrier<String> errMsg,String AppName){
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
	   ReferenceType<Integer> _Version = new ReferenceType<Integer>();
	   String ret = "";
	   try{
		   if(mAppService.GetSoftwareVersion(AppName,_Version,_ErrMsg)){
			   ret = _Version.getValue().toString();
		   }else
			   errMsg.setMsg(_ErrMsg);
	   }catch (Exception e) {
	       errMsg.setMsg(e.getMessage());
	   }		   
	   return ret;
   }
   
   //下载手机应用程序
   public boolean downloadAppFile(MsgCarrier<String> errMsg,UpdateProgress update,File file)
   {
	   long  lBlockSize = 0,FileSize = 0;
	   int iSequence = 1,nBlockCount = 1;
       ReferenceType<Integer> _Sequence = new ReferenceType<Integer>();
       ReferenceType<byte[]> _FileData = new ReferenceType<byte[]>();
       ReferenceType<Long> _FileSize = new ReferenceType<Long>();
	   FileOutputStream fo = null;
	   try
	   {	
		  fo = new FileOutputStream(file);
	      ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		  while(true){
			 // FileSize is 0 on the first request and the known total after that.
			 if(!mFileService.DownLoadByName(0,"", "BrivozoApp.apk",iSequence,FileSize,_Sequence,_FileData,_FileSize,_ErrMsg)){
				 errMsg.setMsg(_ErrMsg);
				 break;
			 }
			 // lBlockSize is 0 only until a non-empty first block arrives; if the first block is
			 // empty, this runs again on the next one.
			 if(lBlockSize == 0){
			    FileSize = _FileSize.getValue();
			    lBlockSize = _FileData.getValue().length;
			    if(lBlockSize != 0)
			        nBlockCount = (int)(FileSize / lBlockSize) + 1; 
			 }
			 fo.write(_FileData.getValue());
			 iSequence++;
			 // Completion is worked out from the first block's length, so every block but the last
			 // is taken to be that size.
			 if( (iSequence - 1)*lBlockSize >= FileSize){
				 fo.close();
				 return true;
			 }
        	 // The callback gets the already-incremented sequence, so after block 1 it reports 2
        	 // of nBlockCount.
        	 if(update.onUpdateProgess(iSequence,nBlockCount) == false)
        		 break;
		  }
		  fo.close();
	   }catch (Exception e) { 
		   errMsg.setMsg("网络异常");
		   e.printStackTrace();
		   try { if (fo != null) fo.close(); } catch (Exception ce) {}
	   } 	   
	   return false;
   }
   
   //编辑客户信息
   public boolean editCustomInfo(int custID,String Shortname,String OPCode,String CustNo,
	       int groupType,String custname,String add,String country,String provience,
	       String city,String zipcode,String telno,String fax,String openbank,
	       String accountno,String custlev,String product,String custFromSrc,
	       String typeStr,Integer ParentID,Integer CopyID,
	       Integer PhotoNum,Integer FileNum,String IsAutoNo, Integer CustColor,String Summary,
	       String Continent,String OperPurview,String ShopLoginName,
	       String ShopPassword,String IsSyncShop,Integer ShopRegisterID,Integer ShopID,
	       Integer ApproveStatus, MsgCarrier<String> errMsg,String ShareLink)
   {
	   // Forwards every field unchanged; note that ShareLink goes to the service just before the
	   // error holder, not in its parameter-list position.
	   boolean ret = false;   
       try{
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   ret = mAppService.EditCustomDetail(custID, Shortname, OPCode, CustNo,
			       groupType, custname, add, country, provience, city, zipcode, telno, fax, openbank,
			       accountno, custlev, product, custFromSrc, typeStr,ParentID,CopyID,
			       PhotoNum,FileNum,IsAutoNo,CustColor,Summary,
			       Continent,OperPurview,ShopLoginName,ShopPassword,IsSyncShop,
	     		   ShopRegisterID,ShopID,ApproveStatus,ShareLink,_ErrMsg);
		   errMsg.setMsg(_ErrMsg);
       }catch (Exception e) {
	    	   errMsg.setMsg("网络异常");
	    	   e.printStackTrace();
	    	   ret = false;
	   }		
	   return ret;
   }   
   
   public boolean newCustomInfo(String Shortname,String OPCode,String CustNo,
	       int groupType,String custname,String add,String country,String provience,
	       String city,String zipcode,String telno,String fax,String openbank,
	       String accountno,String custlev,String product,String custFromSrc,
	       String typeStr, String linkName,String headship,Date borndate,
	       String linkTel,String linkFax,String linkMobile,String linkEmail,
	       String linkMsn,String linkSkype,String linkQQ, MsgCarrier<String> errMsg,String ShareLink, String sLinkww )
   {
	   // Passes 0 as the first service argument; the new ID the service writes to _ID is thrown
	   // away. errMsg is set only on success.
	   try
	   {
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   ReferenceType<Integer> _ID = new ReferenceType<Integer>();
		   if(mAppService.AddCustomInfo(0, Shortname, OPCode, CustNo,
		       groupType, custname, add, country, provience, city, zipcode, telno, fax,openbank,
		       accountno, custlev, product, custFromSrc, typeStr, linkName, headship, borndate,
		       linkTel, linkFax, linkMobile, linkEmail, linkMsn, linkSkype, linkQQ,ShareLink,sLinkww,_ID,_ErrMsg) == true)
		   {  
			   errMsg.setMsg(_ErrMsg);
			   return true;
		   }
	   }catch (Exception e) {
		   errMsg.setMsg("网络异常");
	   }	   
   	   return false;
   }
   
   public boolean editLinker(int cmdType, int custid,int linkid,
       String opcode,String linkname,String headship,Date borndate,
       String linkTel,String linkFax,String linkMobile,String linkEmail,
       String linkMsn,String linkSkype,String linkQQ, String linkMemo, String SoonAddr,
       String OPNAMES,String CanShopProduct, String ShopLoginIP, String ISBREAK, MsgCarrier<Integer> ID,MsgCarrier<String> errMsg, String sLinkww)
   {try{
	   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
	   ReferenceType<Integer> _ID = new ReferenceType<Integer>();
	   // ID carries a value into the service and receives the value the service writes back; both
	   // it and errMsg are updated whatever ret is.
	   _ID.setValue(ID.getMsg());
	   boolean ret = mAppService.EditLinkerDetail(cmdType, custid,linkid, opcode, linkname, headship, borndate,
	       linkTel, linkFax, linkMobile, linkEmail, linkMsn, linkSkype, linkQQ, linkMemo, SoonAddr,OPNAMES, 
	       CanShopProduct, ShopLoginIP, ISBREAK, sLinkww,_ID,_ErrMsg );
	   
	   errMsg.setMsg(_ErrMsg);
	   ID.setMsg(_ID);
	   return ret;
   }catch (Exception e) {
	   errMsg.setMsg("网络异常");
   }
   return false;
   }
   
   /**
    * LastID seeds the service's out-value and gets the updated one back on success; a failed
    * search returns "" and leaves both carriers unchanged.
    */
   public String searchCustInfos(MsgCarrier<String> errMsg,String OPCode,String Keyword,int iFirstID,int iLastID,MsgCarrier<Integer> LastID){
       ReferenceType<String> _Custs = new ReferenceType<String>();
	   try{
		   ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		   ReferenceType<Integer> _LastID = new ReferenceType<Integer>();
		   _LastID.setValue(LastID.getMsg());
		   if(mAppService.SearchCustoms(Keyword, OPCode,iFirstID,iLastID, _Custs ,_LastID,_ErrMsg)){
			   errMsg.setMsg(_ErrMsg);
			   LastID.setMsg(_LastID);
			   return _Custs.getValue();
		   }
	   }catch (Exception e) { 
		   errMsg.setMsg("网络异常");
		   e.printStackTrace();
	   }    		
	   return "";
   }
   
}
