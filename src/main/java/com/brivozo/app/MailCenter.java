/*
 * Keeps one operator's mail data and fetches it through a MailProxy whose base URL is built from
 * the login server. Box lists, per-box email lists, per-customer box lists and each email's
 * content and attachments are loaded lazily. A getter returns the cached value if one exists;
 * otherwise it runs the proxy call inside a SyncThread, parses the JSON with Gson into the cache,
 * and returns whatever the cache holds once start() returns. clearBoxInfoList drops the operator
 * and customer box caches so the next getters reload them. Loading content also rewrites inline
 * image references to local files and marks the email read.
 */
package com.brivozo.app;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

//每个操作员对应一个邮件中心
public final class MailCenter {
	
	private UserInfo userInfo;
	private MailProxy mailProxy;
	/**
	 * Null until first loaded, and null again after clearBoxInfoList.
	 */
	private List<BoxInfo> boxInfoList;
	/**
	 * Keyed by customer ID; each value is that customer's box list, and each BoxInfo in it caches
	 * its own email list.
	 */
	private SparseArray<List<BoxInfo>> custBoxInfoSparseArray;
	
	//根据此代理开启相应操作员
	public MailCenter(UserInfo userInfo) {
		super();
		this.userInfo = userInfo;
		custBoxInfoSparseArray = new SparseArray<>();
		final String urlBase = "http://"+userInfo.getLoginServer()+"/bin";
		mailProxy = new MailProxy(urlBase);
	}
	
	//获取邮箱列表
	public List<BoxInfo> getBoxInfoList() {
		// A null cache, including one left by a failed or empty reply (Gson returns null for null
		// input), causes a new fetch on every call.
		if (boxInfoList != null) {
			return boxInfoList;
		}
		new SyncThread() {
			@Override
			public void OnRun() {
				final String recvJson = mailProxy.getOpBoxInfos(userInfo.getCurOpCode());
				Type lt = new TypeToken<List<BoxInfo>>() {}.getType();
				boxInfoList = new Gson().fromJson(recvJson, lt);
			}			
		}.start();
		// Returns whatever boxInfoList holds once start() has returned.
		return boxInfoList;
	}
	
	//丢弃缓存的邮箱列表和客户的邮箱列表（及其邮件列表），下次获取时从服务器重新加载
	public void clearBoxInfoList() {
		boxInfoList = null;
		custBoxInfoSparseArray.clear();
	}
	
	//通过文件夹类型获取Box信息
	public BoxInfo getBoxInfo(int boxType) {
		// Linear search where the first box with a matching BoxType wins; null if the list cannot
		// be loaded or has no match.
		final List<BoxInfo> allBoxInfo = getBoxInfoList();
		if (allBoxInfo != null) {
			for (BoxInfo box : allBoxInfo) {
				if (boxType == box.BoxType) {
					return box;
				}
			}
		}
		return null;
	}
	
	//获取指定Box下的邮件列表
	public List<EmailInfo> getEmailInfoList(final MsgCarrier<String> errMsg, final BoxInfo bInfo){
		if (bInfo == null) {
			errMsg.setMsg("邮箱信息不能为空!");
			return null;
		}
		// The email list is cached on the BoxInfo itself, so it is shared by every holder of that
		// box and clearBoxInfoList does not reset it on boxes still referenced elsewhere.
		if (bInfo.mailInfoList != null) {
			return bInfo.mailInfoList;
		}
		new SyncThread() {	
			@Override
			public void OnRun() {
				MsgCarrier<Integer> firstID = new MsgCarrier<>();
				MsgCarrier<Integer> lastID = new MsgCarrier<>();
				// Asks for offset 0 up to the box's EmailCount, so the whole box comes in one
				// request; the first/last ID carriers are not read afterwards.
				final String jsonMailInfoList = mailProxy.getEmailInfos(userInfo.getCurOpCode(), bInfo.BoxType, 0, 
						bInfo.EmailCount, false, firstID, lastID, errMsg);
				Type lt = new TypeToken<List<EmailInfo>>() {}.getType();
				bInfo.mailInfoList = new Gson().fromJson(jsonMailInfoList, lt);
			}
		}.start();
		return bInfo.mailInfoList;
	}
	
	
	//通过邮箱类型和邮件ID获取邮件信息实体
	public EmailInfo getEmailInfo(MsgCarrier<String> errMsg, int boxGroupID, int emailID){
		final BoxInfo bInfo = getBoxInfo(boxGroupID);
		if (bInfo == null) {
			errMsg.setMsg("找不到给予的邮箱类型:"+boxGroupID);
			return null;
		}
		final List<EmailInfo> emailList = getEmailInfoList(errMsg, bInfo);
		if (emailList != null) {
			for (EmailInfo ei : emailList) {
				if (emailID == ei.MailID) {
					return ei;
				}
			}
			// Set only when the list loaded but held no matching MailID; a null list leaves
			// whatever message getEmailInfoList set.
			errMsg.setMsg("该邮箱中不存在该邮件:"+emailID);
		}
		return null;
	}
	
	
	//获取邮件原始内容
	public String getOrgContent(final MsgCarrier<String> errMsg, final EmailInfo mailInfo){
		// mTextContent, mPictureContent and mAttachList are all set by the same loadContent call,
		// so any of the three getters loads all of them.
		if (mailInfo.mTextContent == null) {
			new SyncThread() {				
				@Override
				public void OnRun() {
					loadContent(errMsg, mailInfo);
				}
			}.start();
		}
		return mailInfo.mTextContent;
	}

	//获取邮件原内容（格式经过调整）
	public String getContent(final MsgCarrier<String> errMsg, final EmailInfo mailInfo){
		if (mailInfo.mPictureContent == null) {
			new SyncThread() {				
				@Override
				public void OnRun() {
					loadContent(errMsg, mailInfo);
				}
			}.start();
		}
		return mailInfo.mPictureContent;
	}
	
	//获取附件列表，未加载时会触发内容加载
	public List<AttachInfo> getAttachList(final MsgCarrier<String> errMsg, final EmailInfo mailInfo){
		
		// If the content loads but the attachment query fails, mAttachList stays null, so every
		// call here downloads the whole content again.
		if (mailInfo.mAttachList == null) {//加载内容的同时回获取附件列表
			new SyncThread() {				
				@Override
				public void OnRun() {
					loadContent(errMsg, mailInfo);
				}
			}.start();
			
		}
		return mailInfo.mAttachList;
	}
	
	
	//加载内容并且附件列表
	private boolean loadContent(MsgCarrier<String> errMsg,final EmailInfo mailInfo){
		boolean isSuccess = false;
		MsgCarrier<String> emailContent = new MsgCarrier<>();

		if (mailProxy.downloadEmailContentFile(errMsg, mailInfo.FileGuid, mailInfo.ContentType,
				emailContent, mailInfo.Charset)){//下载文件成功
			isSuccess = true;
			mailInfo.mTextContent = emailContent.getMsg();		//加载原始内容
			// Plain text (ContentType 0) is wrapped in pre tags so its line breaks survive HTML
			// display; other types are copied as-is and then edited below.
			if (0 == mailInfo.ContentType) {
				mailInfo.mPictureContent = "<pre>"+mailInfo.mTextContent+"</pre>";
			}else {
				mailInfo.mPictureContent = new String(mailInfo.mTextContent);
			}
			//加载附件列表
			MsgCarrier<String> attachInfoCarrier = new MsgCarrier<>();
			if(!mailProxy.getEmailAttaInfos(errMsg,mailInfo.MailID,attachInfoCarrier)){
				mailInfo.mAttachList = null;								//下载失败为空
			}else {
				Type lt = new TypeToken<List<AttachInfo>>() {}.getType();
				mailInfo.mAttachList = new Gson().fromJson(attachInfoCarrier.getMsg(),lt);
				
				// Handled inline images are removed through the iterator, so afterwards the list
				// holds only entries that are not inline images.
				Iterator<AttachInfo> it = mailInfo.mAttachList.iterator();
				while (it.hasNext()) {
					AttachInfo ea = it.next();
					//对于不是附件的，显示其内容，对于失败的，会显示其原因
					
					if ( ea.IsAtta == 0 && 1 == ea.Isimage && !ea.ContentID.isEmpty() ) {
						// Only the last name component is used, so "a/b/x.png" becomes "x.png" in
						// the attach dir; isDirectChild then rejects names such as ".." that would
						// resolve outside it.
						File file = new File(userInfo.getAttachDir(),new File(ea.AttaName).getName());
						boolean downloaded;
						if (isDirectChild(file)) {
							downloaded = mailProxy.downloadEmailAttach(errMsg, file, ea.FileGuid);
						}else {
							errMsg.setMsg("附件名称无效:"+ea.AttaName);
							downloaded = false;
						}
						if (downloaded) {
							// Every "cid:ID" reference in the HTML is pointed at the local file;
							// on failure it is replaced by the error text so the reader sees the
							// reason.
							mailInfo.mPictureContent = mailInfo.mPictureContent.replace("cid:"+ea.ContentID, "file://"+file);
						}else {
							mailInfo.mPictureContent = mailInfo.mPictureContent.replace("cid:"+ea.ContentID, "<下载失败:"+errMsg.getMsg()+">");
						}
						it.remove();
					}
				}
			}
			//0未读 1已读 2回复 3已转发 4回复且转发
			mailProxy.setEmailRead(errMsg, mailInfo.MailID, 1);//设置已读
		}else {
			// Only the text is reset here; mPictureContent and mAttachList keep any earlier
			// values.
			mailInfo.mTextContent = null; 				//下载失败为空
		}
		return isSuccess;
	}
	//加载附件，返回文件最终路径
	public String loadAttach(final MsgCarrier<String> errMsg, final AttachInfo mAttachInfo){
		// A null directory means no external storage is available.
		final String extAttDir = userInfo.getExternDir(UserInfo.DIR_EXTERN_ATTACH);
		if (extAttDir == null) {
			errMsg.setMsg("找不到可用的SD卡!");
			return null;
		}
		// An AttaName of "docs/a.xls" is reduced to "a.xls" before joining with the external dir.
		final String attaName = new File(mAttachInfo.AttaName).getName();
		File tmpFile = new File(extAttDir,attaName);
		if (!isDirectChild(tmpFile)) {
			errMsg.setMsg("附件名称无效:"+mAttachInfo.AttaName);
			return null;
		}
	
		//遇到同名目录时进入该目录继续查找
		while (tmpFile.exists() && !tmpFile.isFile()) {
			tmpFile = new File(tmpFile.getAbsolutePath(), attaName);
		}
		final File extAttachFile = tmpFile;
		//判断此文件是否存在（之前是否下载过，且未删除）；
		if (extAttachFile.exists()) {
			errMsg.setMsg("附件已下载!!");
			return extAttachFile.getAbsolutePath();
		}
		final MsgCarrier<Boolean> downResult = new MsgCarrier<>();
		//文件不存在，下载附件
		new SyncThread() {
			@Override
			public void OnRun() {
				downResult.setMsg(mailProxy.downloadEmailAttach(errMsg, extAttachFile, mAttachInfo.FileGuid));
			}
		}.start();
		// Reads the carrier once start() has returned.
		if (downResult.getMsg()/*下载成功*/) {
			return extAttachFile.getAbsolutePath();
		}else {
			// Deletes any partial file: count starting at 3 allows up to four delete attempts with
			// three one-second pauses, stopping as soon as the file is gone or deleted.
			for(int count = 3;extAttachFile.exists() && !extAttachFile.delete() && count > 0; count--){
				try {
					Thread.sleep(1000);//期待下载完成，并且删除掉，以免占用资源
				} catch (InterruptedException e) {e.printStackTrace();}
			}
		}
		return null;
	}
	
	//判断文件是否直接位于其所在目录之下
	private static boolean isDirectChild(File file) {
		try {
			// Compares the canonical form of the absolute parent with the canonical file's parent,
			// so "attach/.." or a link leading elsewhere gives false; any IOException also gives
			// false.
			File parent = file.getAbsoluteFile().getParentFile();
			File canonicalParent = file.getCanonicalFile().getParentFile();
			return parent != null && canonicalParent != null
					&& parent.getCanonicalFile().equals(canonicalParent);
		} catch (IOException e) {
			return false;
		}
	}
	
	//删除邮件
	public boolean deleteEmail(final int emailid,final int delToBoxGroupID,final int boxType){
		// delToBoxGroupID and boxType go straight to the proxy; no cached box or email list is
		// updated here.
		final MsgCarrier<Boolean> retCarrier = new MsgCarrier<>();
		new SyncThread() {			
			@Override
			public void OnRun() {
				retCarrier.setMsg(mailProxy.deleteEmail(userInfo.getCurOpCode(), emailid, delToBoxGroupID, boxType));
			}
		}.start();
		return retCarrier.getMsg();
	}
	
	public boolean SaveNewEmail(final MsgCarrier<String> errMsg,final String account,final int groupid, //邮箱帐号，邮箱组ID
			final String fromAddr, final String toAddr, final String subject, final String fileGuid,
			final String charset,final int fileSize,final MsgCarrier<Integer> mailID, final String replyAddr, 
			final String orgOpCode,final int custID,final int linkID,final int reOldID){
		// Adds the login ID and current operator code to the caller's fields; mailID is handed to
		// the proxy unchanged.
		final MsgCarrier<Boolean> retCarrier = new MsgCarrier<>();
		new SyncThread() {			
			@Override
			public void OnRun() {
				boolean ret = mailProxy.SaveNewEmail(errMsg,userInfo.getLoginID(),  userInfo.getCurOpCode(),account, groupid, 
						fromAddr, toAddr, subject, fileGuid,charset,fileSize,mailID, replyAddr, orgOpCode, custID,linkID,reOldID);
				retCarrier.setMsg(ret);
			}
		}.start();
		return retCarrier.getMsg();
	}

	//发送已保存的邮件
	public Boolean SendEmail(final Integer mailID) {
		// Only the mail ID is passed; no operator code is sent with this call.
		final MsgCarrier<Boolean> retCarrier = new MsgCarrier<>();
		new SyncThread() {
			@Override
			public void OnRun() {
				retCarrier.setMsg(mailProxy.SendEmail(mailID));
			}
		}.start();
		return retCarrier.getMsg();
	}

	public List<BoxInfo> getCustBoxInfos(MsgCarrier<String> errMsg,final Integer mCustID) {
		// SparseArray.get returns null for an unknown customer, which starts a fetch; a null or
		// empty reply caches nothing, so the next call fetches again.
		List<BoxInfo> custBox = custBoxInfoSparseArray.get(mCustID);
		if (custBox == null) {
			new SyncThread() {
				@Override
				public void OnRun() {
					String json = mailProxy.getCustBoxInfos(errMsg, userInfo.getCurOpCode(), mCustID);
					if (!(json == null || json.isEmpty())) {
						Type lt = new TypeToken<List<BoxInfo>>() {}.getType();
						List<BoxInfo> custBoxInfoList = new Gson().fromJson(json, lt);
						if (custBoxInfoList != null) {
							custBoxInfoSparseArray.append(mCustID, custBoxInfoList);
						}
					}
				}
			}.start();
			// Re-read after start() returns to pick up what the thread stored.
			custBox = custBoxInfoSparseArray.get(mCustID);
		}
		return custBox;
	}

	//获取客户在指定Box下的邮件列表
	public List<EmailInfo> getCustEmailInfoList(final MsgCarrier<String> errMsg, final int custID, final BoxInfo bInfo){
		// bInfo must not be null, since unlike getEmailInfoList there is no check; the list is
		// cached on the BoxInfo passed in.
		if (bInfo.mailInfoList == null) {
			new SyncThread() {
				@Override
				public void OnRun() {
					final String json = mailProxy.getCustEmailInfos(userInfo.getCurOpCode(), custID, bInfo.BoxType, 0,
							bInfo.EmailCount, false, new MsgCarrier<Integer>(), new MsgCarrier<Integer>(), errMsg);
					Type lt = new TypeToken<List<EmailInfo>>() {}.getType();
					bInfo.mailInfoList = new Gson().fromJson(json, lt);
				}
			}.start();
		}
		return bInfo.mailInfoList;
	}

	
	
	/**
	 * 8 个文件夹 Box.Type ->  0：未分类，1 : 已分类,2 : 调查评估，3 ：采购意向，4 ：线索池 5 ：垃圾箱， 6 ：已发送， 7 ：沙盒, 8 ：草稿箱
	 * */
	public class BoxInfo{
		public int BoxType;//: 0,
		public int EmailCount;//: 0,
		public int NoReadNum;//: 0
		/**
		 * Null until getEmailInfoList or getCustEmailInfoList stores a parsed list.
		 */
		public List<EmailInfo> mailInfoList;//怎么是集合
	}
	
	//*邮件列表json
	public class EmailInfo{
		public int MailID;//": 4280,isRead 是否已读 1已读 0未读
		public long SendDate;//": "1402032301",邮件发送日期，当为未发送的邮件时，该字段为"" 1970/1/28
		public String FromAddr;//发件人
		public String Subject;//主题
		public String ToAddr;//: "",
		public String FileGuid;//": "c19a98ca-967a-4187-bc17-7e33bda6aba3",文件名
		public int CustID;//": 0,客户ID
		public int LinkID;//": 0,联系人ID
		public int ContentType;//": 1,邮件格式：0 文本（基于分割符 MIME） 1 HTML  *
		public String Charset;//": "utf-8"邮件编码：默认为空 \"\"为解析错误邮件，使用zlib解析（默认‘ANSI’）
		public int isRead;//: 0,已读标记：0未读 1已读 2回复 3已转发 4回复且转发
		public String OpCode;//操作员OpCode
		/**
		 * Private, but MailCenter reads and writes it directly as the enclosing class; set only by
		 * loadContent.
		 */
		private String mTextContent;//邮件内容,原文内容，加载时初始化
		private String mPictureContent;//邮件内容格式内容
		public int position;//在邮件列表中的位置
		/**
		 * Set by loadContent, with inline images already removed; null if the attachment query
		 * failed.
		 */
		private List<AttachInfo> mAttachList;//附件列表(包括图片地址集合)，由内容解析而来
	}
	
	//todo:添加邮箱，删除邮箱，添加邮箱分组，删除邮箱分组
	/**
		IsAtta     	是否是附件 0-否 1-是
		FileGuid	邮件附件名
		Isimage 	是否存在图片标示：0 否 1 是
		ContentID 	图片标示ID<-保留
	 * 
	 * */
	public class AttachInfo{
		/**
		 * Only its last path component is used when naming local files.
		 */
		public String AttaName;//": "附件.xls",
		public int AttaSize;//": "0",单位：字节
		public String ContentID;//": "",images
		public String FileGuid;//": "9c084959-0ed0-4d1a-a1d5-1365ecb5ae90",
		public int IsAtta;//": 1,
		public int Isimage;//": 0,
		public String MIMEType;//
	}
	
}
