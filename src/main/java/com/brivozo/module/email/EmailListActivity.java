/*
 * Shows the emails of one mailbox, taken from the shared MailCenter, in a pull-to-refresh list,
 * and lets the user open, delete or reload them. LoadTask fetches the list in the background
 * behind a progress dialog and then builds EmailBaseAdapter over that same list. Rows open a mail
 * on click and delete it on long press; a checkbox records one selection for the delete button.
 * Both delete paths post to mHandler, which removes the row from the shared list and counts it.
 * Back hands the read and delete counts to the caller as the activity result.
 */
package com.brivozo.module.email;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MailCenter;
import com.brivozo.app.MailCenter.BoxInfo;
import com.brivozo.app.MailCenter.EmailInfo;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.Const;
import com.brivozo.util.Util;
import com.brivozo.view.xlistview.XListView;
import com.brivozo.view.xlistview.XListView.IXListViewListener;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EmailListActivity extends Activity implements IXListViewListener {

	private XListView mPullRefreshScrollView;
	private EmailBaseAdapter adapter;
	private MailCenter mailCenter;
	private List<EmailInfo> mailInfoList;
	private BoxInfo mBoxInfo;
	private LinearLayout mLinearLayout;
	private UserInfo userInfo;
	
	//删除总数和已读总数，点击返回时传到上一层界面
	private int deleteSum = 0;
	private int isReadSum = 0;
	private Button btnDelete;
	/** 记录复选框选中的邮件ID和位置 **/
	private static HashMap<String, Integer> isSelected;
	
	//长按删除功能
	View.OnLongClickListener deleteLong = new View.OnLongClickListener() {
		
		// Deletes at once on long press, with no confirmation; the pressed view's tag must be the
		// row's EmailInfo, as set in getView.
		@Override
		public boolean onLongClick(View v) {
			boolean handled = false;
			EmailInfo in = (EmailInfo)v.getTag();
			if (in == null) {
				handled = false;
			}
			else
			{
				// Drafts go to the recycle group and every other box to the deleted group (see
				// getDelGroupIDByBoxType).
				if (mailCenter.deleteEmail(in.MailID, getDelGroupIDByBoxType(mBoxInfo.BoxType), mBoxInfo.BoxType))
				{
					Message msg = new Message();
					msg.what = 1;
					// The row index saved on the EmailInfo by the last getView call is what the
					// handler removes.
					msg.arg1 = in.position;
					mHandler.sendMessage(msg);
					handled = true;
				}
				else
				{
					Message msg = new Message();
					msg.what = -1;
					mHandler.sendMessage(msg);
					handled = true;
				}
			}
			
			return handled;
		}
	};
	
	
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Codes: -1 shows a network error toast, 1 removes the row in arg1, 2 removes the row
			// stored in isSelected. They run on the thread that created the handler.
			switch (msg.what) {
			case -1:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
				break;
			case 1:
				deleteSum +=1;
				int position = msg.arg1;
				// mailInfoList is the same list object the adapter holds, so removing here and
				// notifying is enough to redraw.
				mailInfoList.remove(position);
				adapter.notifyDataSetChanged();
				break;
			case 2:
				//isSelected 中只保存一封选中邮件的ID和位置
				int pi = isSelected.get("position");
				// pi is an int, so remove(int) removes by index, not by value.
				mailInfoList.remove(pi);
				deleteSum +=1;
				adapter.notifyDataSetChanged();
				isSelected.clear();
				break;
			default:
				break;
			}
		}
	};
	
	View.OnClickListener mClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			EmailInfo ei = (EmailInfo)v.getTag();
			
			if (ei.isRead == 0) //背景设置为原色
			{
				isReadSum+=1;
				// findViewById searches only v and its children, so which views are found depends
				// on which tagged view was clicked; the rest come back null, hence the null
				// checks.
				LinearLayout lld = (LinearLayout)v.findViewById(R.id.ll_email_info);
				TextView tvAddrs = (TextView)v.findViewById(R.id.tv_emailaddr);
				TextView tvDates = (TextView)v.findViewById(R.id.tv_emaildate);
				TextView tvSubjects = (TextView)v.findViewById(R.id.tv_emailsubject);
				CheckBox cbs = (CheckBox) v.findViewById(R.id.cb_email_select);
				if (tvAddrs != null)
				{
					tvAddrs.getPaint().setFakeBoldText(false);
					tvAddrs.setTextSize(15);
				}
				if (tvDates != null)
				{
					tvDates.getPaint().setFakeBoldText(false);
					tvDates.setTextSize(15);
				}
				if (tvSubjects != null)
				{
					tvSubjects.getPaint().setFakeBoldText(false);
					tvSubjects.setTextSize(15);
				}
				if (lld != null)
				{
					lld.setBackgroundResource(R.drawable.read);
				}
				if (cbs != null)
				{
					cbs.setBackgroundResource(R.drawable.read);
				}
			}
			
			// Request code 0; onActivityResult re-enables mLinearLayout whatever result comes
			// back.
			startActivityForResult(openMail(EmailListActivity.this, mBoxInfo.BoxType, ei.MailID), 0);
			mLinearLayout.setEnabled(false);
			
		}
		
	};

	//打开邮件的界面：草稿箱和待发箱为写邮件界面，其他为邮件内容界面
	static Intent openMail(Context context, int boxType, int mailId) {
		// Draft and deliver-later mails reopen in the editor in edit mode; all other boxes open
		// the read-only content view. Both receive BoxType and EmailID.
		Intent intent = null;
		if (Const.BOXTYPE_DRAFT == boxType || Const.BOXTYPE_DELIVER_LATER == boxType )//草稿箱 和 待发箱 点击 直接去写邮件界面
		{
			intent = new Intent(context, WriteMailActivity.class);
			intent.putExtra("EditMode", Const.EDIT_MOD_EDIT);
		}else
		{
			intent = new Intent(context, EmailContentActivity.class);
		}
		intent.putExtra("BoxType", boxType);
		intent.putExtra("EmailID", mailId);
		return intent;
	}

	/**
	 * Keeps only the display-name part. "Bob <b@x>" gives "Bob " with the trailing space kept, a
	 * plain "b@x" is returned unchanged, and null or empty gives "".
	 */
	private String getFromAddr(String FromAddr) {
		String result = "";
		// 只显示发件人的名字，不显示发件人地址
		if (FromAddr != null && !FromAddr.equals("")) {
			if (FromAddr.contains("<")) {
				result = FromAddr.substring(0, FromAddr.lastIndexOf("<"));
			} else {
				// With a ">" but no "<", indexOf("<") is -1, so the start is 0: "b@x>" gives
				// "b@x".
				if (FromAddr.contains(">")) {
					result = FromAddr.substring(FromAddr.indexOf("<") + 1,
							FromAddr.lastIndexOf(">"));

				} else {
					result = FromAddr;
				}
			}
		} else {
			result = "";
		}

		return result;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		mailCenter = userInfo.getMailCenter();
	
		// Without a BoxType extra the inbox is shown.
		int boxType = getIntent().getIntExtra("BoxType", Const.BOXTYPE_RECV);
		mBoxInfo = mailCenter.getBoxInfo(boxType);
		setContentView(R.layout.list_email);
		// The map is static but replaced on every onCreate, so a selection never outlives this
		// instance's creation.
		isSelected = new HashMap<String, Integer>();
		mPullRefreshScrollView = (XListView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setPullLoadEnable(true);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.KEYCODE_BACK,0));
			}
		});
	
		mLinearLayout = new LinearLayout(this);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// false reuses the cached box info; only a refresh passes true to reload it.
		new LoadTask().execute(false);
		
		mPullRefreshScrollView.setXListViewListener(this);
		Button btnRefresh = (Button)findViewById(R.id.btn_email_refresh);
		TextView tvTitle = (TextView)findViewById(R.id.title_textview);
		tvTitle.setVisibility(View.VISIBLE);
		
		tvTitle.setText(getBoxName(mBoxInfo.BoxType));
		btnDelete = (Button)findViewById(R.id.list_emali_delete);
		btnDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// isSelected holds at most one mail, under the keys "email_id" and "position", so
				// this deletes exactly one.
				if(isSelected.size()!=0)
				{
					boolean deleted = false;
					//isSelected 中只保存一封选中邮件的ID和位置
					int emailid = isSelected.get("email_id");
					deleted = mailCenter.deleteEmail(emailid, getDelGroupIDByBoxType(mBoxInfo.BoxType), mBoxInfo.BoxType);
					if (deleted) {
						
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = -1;
						mHandler.sendMessage(msg);
					}
					
				}else {
					Toast.makeText(getApplicationContext(), "请选择要删除的", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		btnRefresh.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Clears mLinearLayout, then reloads the box from the server.
				mLinearLayout.removeAllViews();
				new LoadTask().execute(true);	
			}
		});
	}
	
	static String getBoxName(int BoxType)
	{
		// Unknown box types fall through and return null.
		String boxName = null;
		switch (BoxType) {
		case Const.BOXTYPE_RECV:
			boxName = "收件箱";
			break;
		case Const.BOXTYPE_DELIVERED:
			boxName = "已发箱";
			break;
		case Const.BOXTYPE_DELIVER_LATER:
			boxName = "待发箱";
			break;
		case Const.BOXTYPE_DRAFT:
			boxName = "草稿箱";
			break;
		case Const.BOXTYPE_DELETED:
			boxName = "垃圾箱";
			break;
		case Const.BOXTYPE_RECYCLE:
			boxName = "回收箱";
			break;
		case Const.BOXTYPE_RECV_OLDCUST:
			boxName = "老客户";
			break;
		case Const.BOXTYPE_RECV_NEWCUST:
			boxName = "新客户";
			break;
		case Const.BOXTYPE_DELIVER_LATER_CHECKING:
			boxName = "待批箱";
			break;
		case Const.BOXTYPE_DELIVER_LATER_CHECKED:
			boxName = "已批箱";
			break;
		case Const.BOXTYPE_DELIVER_LATER_REJECTED:
			boxName = "退回箱";
			break;
		case Const.BOXTYPE_APPROVAL:
			boxName = "审批箱";
			break;
		default:
			break;
		}
		
		return boxName;
	}


	//根据收到的BoxType 返回删除组ID
	public int getDelGroupIDByBoxType(int boxtype)
	{
		// Every box type except drafts maps to the deleted group.
		int delid = Const.MAIL_BOX_GROUP_ID_DELETED;
	
		switch (boxtype) {
		case Const.BOXTYPE_DRAFT:
			delid = Const.MAIL_BOX_GROUP_ID_RECYCLE;
			break;

		default:
			break;
		}
		
		return delid;
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mLinearLayout.setEnabled(true);
	}

	/**
	 * Param true clears MailCenter's box cache first. A true result means a list was fetched;
	 * false means errMsg holds the reason.
	 */
	private class LoadTask extends AsyncTask<Boolean, Boolean, Boolean> {
		
		private ProgressDialog mDialog=null;
		MsgCarrier<String> errMsg=new MsgCarrier<String>();
		public LoadTask() {
			
			// The constructor runs on the creating thread, so the dialog appears before execute()
			// is called.
			mDialog=Util.getWaitDialog(EmailListActivity.this, "正在加载邮件列表...");
			mDialog.setButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int i) {
					// Cancelling leads to onCancelled, which closes the dialog and the whole
					// activity.
					cancel(true);
				}
			});
			mDialog.show();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			
			// true reloads the box, with its current mail count, and its list from the server. A
			// null list means the fetch failed, and errMsg then holds the reason shown in onPostExecute.
			if (params[0]) {
				mailCenter.clearBoxInfoList();
				mBoxInfo = mailCenter.getBoxInfo(mBoxInfo.BoxType);
			}
			mailInfoList = 
					mailCenter.getEmailInfoList(errMsg, mBoxInfo);
			
			if (mailInfoList == null)
			{
				return false;
			}else
			{
				return true;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			mDialog.dismiss();
			if (!result)
			{
				Toast.makeText(EmailListActivity.this, "邮箱信息下载失败:" + errMsg.getMsg(), Toast.LENGTH_SHORT).show();
				// A failed load closes the list instead of showing an empty one.
				finish();
			}else
			{
				// A new adapter is built on every successful load, each wrapping the freshly
				// fetched list.
				adapter = new EmailBaseAdapter(mailInfoList);
				mPullRefreshScrollView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			mDialog.dismiss();
			finish();
		}
	}
	
	//将isReadSum和deleteSum的值返回到上一层的Activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; the back icon calls this method directly with a
		// synthesized back event.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Log.i("Tag", "调用");
		Intent intent = new Intent(EmailListActivity.this,EmailBoxesActivity.class);
		intent.putExtra("isReadSum",isReadSum);
		// Both branches store the current deleteSum; a count of 0 is sent as 0.
		if (deleteSum == 0) 
		{
			intent.putExtra("deleteSum", 0);
		}else
		{
			intent.putExtra("deleteSum", deleteSum);
		}
			
		// The caller reads isReadSum and deleteSum from this intent.
		EmailListActivity.this.setResult(RESULT_OK,intent);
		finish();
		// The activity is already finishing, so the default back handling has nothing more to
		// close.
		return super.onKeyDown(keyCode, event);
		
	}

	private class EmailBaseAdapter extends BaseAdapter
	{

		List<EmailInfo> eis;
		private LinearLayout linearLayout;
		
		public EmailBaseAdapter(List<EmailInfo> eis)
		{
			this.eis = eis;
		}
		
		@Override
		public int getCount() {
			return eis.size();
		}

		@Override
		public Object getItem(int position) {
			return eis.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row's index is written into the EmailInfo so that click, long-press and checkbox
			// handlers can find its list position.
			EmailInfo emCurPos = eis.get(position);
			emCurPos.position = position;

			if (convertView != null) {
				// Recycled rows keep earlier text, bold and listeners, so everything is set again
				// below.
				linearLayout = (LinearLayout) convertView;
			} else {
				linearLayout = (LinearLayout) View.inflate(EmailListActivity.this,
						R.layout.list_item_email_info, null);
			}

			LinearLayout ll = (LinearLayout)linearLayout.findViewById(R.id.ll_email_info);
			TextView tvMailAddr=(TextView)linearLayout.findViewById(R.id.tv_emailaddr);
			TextView tvMailDate=(TextView)linearLayout.findViewById(R.id.tv_emaildate);
			TextView tvMailSubject=(TextView)linearLayout.findViewById(R.id.tv_emailsubject);
			CheckBox cb = (CheckBox) linearLayout.findViewById(R.id.cb_email_select);
			// Clears any check left on a recycled row; the selection itself lives only in
			// isSelected.
			cb.setChecked(false);
			// Unread mails are bolded; read rows are not un-bolded here.
			if (emCurPos.isRead == 0) {
				tvMailAddr.getPaint().setFakeBoldText(true);
				tvMailDate.getPaint().setFakeBoldText(true);
				tvMailSubject.getPaint().setFakeBoldText(true);
			}
			
			ll.setTag(emCurPos);
			tvMailAddr.setTag(emCurPos);
			tvMailSubject.setTag(emCurPos);
			cb.setTag(emCurPos);
				
			ll.setOnClickListener(mClickListener);
			tvMailAddr.setOnClickListener(mClickListener);
			tvMailSubject.setOnClickListener(mClickListener);
			
			ll.setOnLongClickListener(deleteLong);
			
			
			// Checking a box overwrites both keys, so a second checked row replaces the first;
			// unchecking any row clears the selection.
			cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton btn, boolean value) {
					EmailInfo ei = (EmailInfo)btn.getTag();
					if (value) {
						isSelected.put("email_id", ei.MailID);
						isSelected.put("position", ei.position);
					}
					else
					{
						isSelected.remove("email_id");
						isSelected.remove("position");
					}
				}
			});
	
			// Received, approval and customer boxes show the sender; sent, draft and other boxes
			// show the recipient.
			switch (mBoxInfo.BoxType) {
			case Const.BOXTYPE_RECV: //收件，审批，和客户需求是 将发件人显示
			case Const.BOXTYPE_APPROVAL: //审批
			case Const.BOXTYPE_RECV_OLDCUST:
			case Const.BOXTYPE_RECV_NEWCUST:
				tvMailAddr.setText(getFromAddr(emCurPos.FromAddr));
				break;
			default: //将收件人显示
				tvMailAddr.setText(getFromAddr(emCurPos.ToAddr));
				break;
			}
			//处理发送时间
			String last = new SimpleDateFormat("yyyy:MM:dd").format(
					new Timestamp(emCurPos.SendDate * 1000)).toString();
			// SendDate is multiplied by 1000, so it is read as seconds and converted to
			// milliseconds; both strings use the device's default time zone.
			String date = new SimpleDateFormat("HH:mm").format(
					new Timestamp(emCurPos.SendDate * 1000)).toString();
			SimpleDateFormat formatter   =   new   SimpleDateFormat ("yyyy:MM:dd");   
			String date1=formatter.format(new   Date()); 
			// Splitting "yyyy:MM:dd" on ":" gives year, month and day fields that can be compared
			// with today's.
			String [] strings = last.split(":");
			String [] strings2 = date1.split(":");
			if (strings[0].equals(strings2[0])) //同年比较月
			{
				if (strings[1].equals(strings2[1]))//同月比较日
				{
					// Only within the same year and month: a day difference of 0, 1 or 2 prefixes
					// "today", "yesterday" or "the day before" to HH:mm. A mail from yesterday in
					// the previous month falls through to the month-day form.
					if (Integer.parseInt(strings2[2])-Integer.parseInt(strings[2]) == 0)
					{
						tvMailDate.setText("今天"+  date);
					}else
					{
						if (Integer.parseInt(strings2[2])-Integer.parseInt(strings[2]) == 1)
						{
							tvMailDate.setText("昨天"+  date);
						}else if (Integer.parseInt(strings2[2])-Integer.parseInt(strings[2]) == 2)
						{
							tvMailDate.setText("前天"+  date);
						}
						else
						{
							// A difference of 3 or more, or a negative one, shows month and day
							// only.
							tvMailDate.setText(
									new SimpleDateFormat("MM月dd日").format(
											new Timestamp(emCurPos.SendDate * 1000)).toString()
									);
						}
					}
				}else
				{
					tvMailDate.setText(
							new SimpleDateFormat("MM月dd日").format(
									new Timestamp(emCurPos.SendDate * 1000)).toString()
							);
				}
			}else
			{
				// Any other year also shows month and day only, without the year.
				tvMailDate.setText(
						new SimpleDateFormat("MM月dd日").format(
								new Timestamp(emCurPos.SendDate * 1000)).toString()
						);
			}
			
			tvMailSubject.setText(emCurPos.Subject);
			return linearLayout;
		}
	}

	@Override
	public void onRefresh() {	
		// Starts a full reload, then stops the pull animations at once; the task's dialog shows
		// progress instead.
		new LoadTask().execute(true);
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Reloads from the cached box info; nothing is appended to the list.
		new LoadTask().execute(false);
		onLoad();
	}
	
	/**
	 * Hides the header and footer spinners and sets the shown refresh time to "just now".
	 */
	private void onLoad() {
		mPullRefreshScrollView.stopRefresh();
		mPullRefreshScrollView.stopLoadMore();
		mPullRefreshScrollView.setRefreshTime("刚刚");
	}	
}
