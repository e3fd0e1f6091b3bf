/*
 * Holds one proxy per remote service, all built from one URL when a subclass calls this
 * constructor. It also keeps the event receivers started along the way so they can be stopped
 * together. Each factory parses the URL and returns null on a URISyntaxException, printing the
 * stack trace instead of throwing, so a bad URL gives null proxies rather than a failed
 * construction. The mail and message factories also start an EventReceiver and record it in
 * mReceivers, and stopReceivers stops every recorded one. The message service is not built here;
 * subclasses call getMsgService with their own listener.
 */
package com.brivozo.app;

import com.brivozo.proxy.APPService_Proxy;
import com.brivozo.proxy.DBService_Proxy;
import com.brivozo.proxy.DoProgressEvent;
import com.brivozo.proxy.DoSendOverEvent;
import com.brivozo.proxy.FileService_Proxy;
import com.brivozo.proxy.IMsgEvents_Adapter;
import com.brivozo.proxy.ISendMailEvent_Adapter;
import com.brivozo.proxy.LoginService_Proxy;
import com.brivozo.proxy.MsgService_Proxy;
import com.brivozo.proxy.PubService_Proxy;
import com.brivozo.proxy.SendMailService_Proxy;
import com.remobjects.sdk.EventReceiver;
import com.remobjects.sdk.OnExceptionEvent;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public abstract class CommunicationBase {
	/**
	 * Matches the literal that ChatProxy stores in errMsg when a call throws.
	 */
	protected static final String NET_ERROR = "网络异常";

	protected PubService_Proxy mPubService = null;

	protected APPService_Proxy mAppService = null;

	protected FileService_Proxy mFileService = null;

	protected SendMailService_Proxy mSendMailService = null;

	protected LoginService_Proxy mLoginService = null;

	protected DBService_Proxy mDBService = null;
	
	/**
	 * Set before any proxy is built. ChatProxy reads it after this constructor returns to build
	 * the message service.
	 */
	protected String mUrl;

	//本会话启动的事件接收器，注销时停止
	private final List<EventReceiver> mReceivers = new ArrayList<EventReceiver>();

	/**
	 * Field initializers run before this body, so mReceivers already exists when
	 * getSendMailService adds its receiver.
	 */
	protected CommunicationBase(String url) {
		mUrl = url;
		mPubService = getPubService(mUrl);
		mAppService = getAPPService(mUrl);
		mFileService = getFileService(mUrl);
		mSendMailService = getSendMailService(mUrl);
		mLoginService = getLoginService(mUrl);
		mDBService = getDBService(mUrl);
	}

	/**
	 * Each receiver is stopped but stays in the list, so a second call stops the same receivers
	 * again. Receivers added later by getMsgService are included.
	 */
	public void stopReceivers() {
		for (EventReceiver receiver : mReceivers) {
			receiver.stop();
		}
	}

	protected DBService_Proxy getDBService(String url) {
		DBService_Proxy mDBService;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mDBService = new DBService_Proxy(mURI);
		} catch (URISyntaxException e) {
			mDBService = null;
			e.printStackTrace();
		}
		return mDBService;
	}
	protected LoginService_Proxy getLoginService(String url) {
		LoginService_Proxy mLoginService;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mLoginService = new LoginService_Proxy(mURI);
		} catch (URISyntaxException e) {
			mLoginService = null;
			e.printStackTrace();
		}
		return mLoginService;

	}

	/**
	 * Being static, this factory cannot record receivers. It returns null when the URL fails to
	 * parse.
	 */
	protected static PubService_Proxy getPubService(String url) {
		PubService_Proxy mPubService = null;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mPubService = new PubService_Proxy(mURI);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return mPubService;

	}

	protected SendMailService_Proxy getSendMailService(String url) {
		SendMailService_Proxy mSendMailService = null;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mSendMailService = new SendMailService_Proxy(mURI);

			// A receiver is created only after the proxy was built, so mReceivers never holds a
			// receiver for a URL that failed to parse.
			EventReceiver sendMailReceiver = new EventReceiver(
					mSendMailService, "SendMailEvent");

			// Each override only calls the adapter's own method, so events are handled exactly as
			// ISendMailEvent_Adapter handles them.
			sendMailReceiver.addListener(new ISendMailEvent_Adapter() {
				@Override
				public void DoProgress(DoProgressEvent aEvent) {
					super.DoProgress(aEvent);
				}

				@Override
				public void DoSendOver(DoSendOverEvent aEvent) {
					super.DoSendOver(aEvent);
				}

				@Override
				public void OnException(OnExceptionEvent aEvent) {
					super.OnException(aEvent);
				}
			});
			// Started and then recorded, so stopReceivers can reach it later.
			sendMailReceiver.start();
			mReceivers.add(sendMailReceiver);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return mSendMailService;

	}

	protected FileService_Proxy getFileService(String url) {
		FileService_Proxy mFileService;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mFileService = new FileService_Proxy(mURI);

		} catch (URISyntaxException e) {
			mFileService = null;
			e.printStackTrace();
		}
		return mFileService;

	}

	protected static APPService_Proxy getAPPService(String url) {
		APPService_Proxy mAppService = null;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mAppService = new APPService_Proxy(mURI);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return mAppService;

	}

	protected MsgService_Proxy getMsgService(String url,
			IMsgEvents_Adapter msgAdapter) {
		MsgService_Proxy mMsgService = null;
		try {
			URI mURI = new URI(url);
			// Create the Service Proxy
			mMsgService = new MsgService_Proxy(mURI);

			EventReceiver msgReceiver = new EventReceiver(mMsgService,
					"MsgEvents");
			// Poll-interval adjustment is switched off and the minimum interval is set to 500
			// before the receiver starts.
			msgReceiver.setAdjustPollInterval(false);
			msgReceiver.setMinPollInterval(500);
			msgReceiver.addListener(msgAdapter);
			msgReceiver.start();
			mReceivers.add(msgReceiver);
		} catch (URISyntaxException e) {
			// A failed parse leaves the message proxy null. ChatProxy's later SendMsg_BS then
			// throws and is reported there as a network error.
			mMsgService = null;
			e.printStackTrace();
		}
		return mMsgService;

	}
}
