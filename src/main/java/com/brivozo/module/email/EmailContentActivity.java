/*
 * Shows one stored email: the box type and mail ID from the launching intent pick the email from
 * the shared mail center, and a single handler message then fills the header texts, the HTML body
 * in a web view and a tappable attachment list. Reply and forward both open the compose screen
 * with the same box type and mail ID, and each disables its button until any result returns.
 * Tapping an attachment loads it through the mail center and passes the resulting file to another
 * app with a view intent.
 */
package com.brivozo.module.email;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MailCenter;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.Const;
import com.brivozo.util.MIME;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EmailContentActivity extends Activity {

	private UserInfo userInfo;
	private MailCenter mailCenter;
	/**
	 * Both identifiers come from the launching intent and fall back to 0 when the extra is absent.
	 */
	int mailId ;
	int boxType ;

	private TextView mTvSubject;
	private TextView mTvEmailFromAddr;
	private TextView mTvEmailTime;
	private TextView mTvEmailToAddr;
	private TextView mTvEmailAttachs;
	private WebView mWebView;
	private LinearLayout llMailAttachs;
	private Button mBtnFoward;
	private Button mBtnReply;
	private List<MailCenter.AttachInfo> mMailAttachList ;
	/**
	 * Fetched once in onCreate and read by the reply and forward listeners as well as by
	 * setViewTexts.
	 */
	private MailCenter.EmailInfo mEmailInfo ;
	private Drawable icon_attach;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		mailCenter = userInfo.getMailCenter();

		Intent intent = getIntent();
		boxType  = intent.getIntExtra("BoxType", 0);
		mailId  = intent.getIntExtra("EmailID", 0);
		MsgCarrier<String> errMsg = new MsgCarrier<String>();
		// The email is looked up before the layout is inflated, so setViewTexts relies on this
		// result.
		mEmailInfo = mailCenter.getEmailInfo(errMsg, boxType, mailId);

		setContentView(R.layout.email_content);
		mTvSubject = (TextView) findViewById(R.id.tv_email_content_subject);
		mTvEmailFromAddr = (TextView) findViewById(R.id.tv_email_content_fromaddr);
		mTvEmailTime = (TextView) findViewById(R.id.tv_email_content_time);
		mTvEmailToAddr = (TextView) findViewById(R.id.tv_email_content_toaddr);
		mTvEmailAttachs = (TextView) findViewById(R.id.tv_email_content_attach);
		mWebView = (WebView) findViewById(R.id.wv_email_content);
		llMailAttachs = (LinearLayout) findViewById(R.id.ll_email_content_attachs);
		mBtnFoward = (Button) findViewById(R.id.btn_emal_content_repeat);
		mBtnReply = (Button) findViewById(R.id.btn_email_content_reply);
		icon_attach = getResources().getDrawable(R.drawable.icon_attach);

		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Overlay scrollbars sit on top of the page, so they take no width from the email body.
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.getSettings().setBuiltInZoomControls(true);
		
		mBtnReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(EmailContentActivity.this, WriteMailActivity.class);
				i.putExtra("EditMode", Const.EDIT_MOD_REPLY); // -3表示回复邮件
				i.putExtra("BoxType", boxType);
				i.putExtra("EmailID", mEmailInfo.MailID);
				// Reply and forward share request code 0, and onActivityResult does not tell them
				// apart.
				startActivityForResult(i, 0);
				// Disabling the button stops a second compose screen from being started by a
				// double tap before the first returns.
				mBtnReply.setEnabled(false);
			}
		});
		mBtnFoward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(EmailContentActivity.this, WriteMailActivity.class);
				i.putExtra("EditMode", Const.EDIT_MOD_FORWARD); // -4表示转发邮件
				i.putExtra("BoxType", boxType);
				i.putExtra("EmailID", mEmailInfo.MailID);
				startActivityForResult(i, 0);
				mBtnFoward.setEnabled(false);
			}
		});
		// Queued on the main thread's handler, so setViewTexts runs only after onCreate has
		// returned and every view field is assigned.
		mailUIHandler.sendEmptyMessage(MSG_UPDATE_UI);
	}
	
	/**
	 * Message code that the handler maps to setViewTexts.
	 */
	private final int MSG_UPDATE_UI = 0;
	Handler mailUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_UI:
				setViewTexts();
				break;
			default:
				break;
			}
		}

	};

	private void setViewTexts() {
		mTvSubject.setText("主  题：" + mEmailInfo.Subject); // 邮件主题
		mTvEmailFromAddr.setText("发件人：" + mEmailInfo.FromAddr);
		// SendDate is in seconds since the epoch and shown in the device's default time zone.
		mTvEmailTime.setText("时     间："
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mEmailInfo.SendDate * 1000)).toString());
		mTvEmailToAddr.setText("收件人：" + mEmailInfo.ToAddr);
		MsgCarrier<String> errMsg = new MsgCarrier<String>();
		// 显示邮件正文
		String mailContent = mailCenter.getContent(errMsg, mEmailInfo);
		// On failure a short toast shows the carrier's message, but execution still carries on to
		// the web view and the attachment steps.
		if(mailContent == null){
			Toast.makeText(EmailContentActivity.this, "邮件下载失败:" + errMsg.getMsg(), Toast.LENGTH_SHORT).show();
		}
		mWebView.loadDataWithBaseURL(null, mailContent, "text/html", "utf-8", null);
		// 初始化加载已下载的附件信息（如果存在的话）
		mMailAttachList = mailCenter.getAttachList(errMsg, mEmailInfo);
		// With no attachments, the attachment header and list keep the visibility set in the
		// layout.
		if (null == mMailAttachList || mMailAttachList.isEmpty()) {
			return;
		}
		mTvEmailAttachs.setText("附件(" + mMailAttachList.size() + ")");
		mTvEmailAttachs.setVisibility(View.VISIBLE);

		for (final MailCenter.AttachInfo emAt : mMailAttachList) {
			TextView tv = new TextView(this);
			tv.setCompoundDrawablesWithIntrinsicBounds(icon_attach, null, null, null);
			tv.setBackgroundResource(R.drawable.attachment_center_s);
			tv.setPadding(0, 2, 0, 0);
			tv.setSingleLine();
			tv.setGravity(Gravity.LEFT);
			tv.setText(emAt.AttaName);
			tv.setOnClickListener(appendixClickListener);
			// The tag carries the attachment record, so the one shared listener can tell which row
			// was tapped.
			tv.setTag(emAt);

			llMailAttachs.addView(tv);
		}
		llMailAttachs.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both buttons are re-enabled for any result code, including when the compose screen is
		// cancelled.
		mBtnReply.setEnabled(true);
		mBtnFoward.setEnabled(true);
	}

	View.OnClickListener appendixClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag set in setViewTexts gives back the attachment shown in this row.
			final MailCenter.AttachInfo mAttach = (MailCenter.AttachInfo) v.getTag();
			MsgCarrier<String> errMsg = new MsgCarrier<String>();
			// 加载附件
			String attachDir = mailCenter.loadAttach(errMsg, mAttach);
			if (attachDir == null) {
				Toast.makeText(getApplicationContext(), "附件下载失败：" + errMsg.getMsg(), Toast.LENGTH_LONG).show();
			} else {
				openFile(attachDir);
			}
		}
	};

	private void openFile(String filePath) {
		Intent intent = new Intent();
		// NEW_TASK lets the viewer start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The MIME type is chosen from the file path and is also shown in the toast when no app
		// can open it.
		String type = MIME.getMIMEType(filePath);
		File sf = new File(filePath);
		// If the file does not exist, nothing is started and no message is shown.
		if (sf.exists()) {
			intent.setDataAndType(Uri.fromFile(sf), type);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), "系统中找不到可以打开以下文件类型的应用：" + type, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}
}
