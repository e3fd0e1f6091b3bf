/*
 * Shows a chat between the current operator from UserInfo and the partner whose code and name
 * arrive as Intent extras, with messages loaded from the server in pages keyed by message ID.
 * GetDataTask runs loadChatData on a worker thread: pulling down fetches older messages from
 * mMinID and puts them at the head of mDataArrays, and the other refresh mode fetches newer ones
 * from mMaxID and appends them. While the activity is between onResume and onPause, a chat from
 * the partner also triggers a newer load. send() posts on its own thread and hands results to
 * mhandler, which updates the list on the UI thread. mMaxID and mMinID are the cursors these paths
 * share.
 */
package com.brivozo.module.message;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.MsgHandler;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.lib.pull.PullToRefreshBase;
import com.brivozo.lib.pull.PullToRefreshListView;
import com.brivozo.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ChatActivity extends Activity implements View.OnClickListener,MsgHandler.IReceiveMsg
{
	/**
	 * Intent extra keys read in onCreate; ChatOpsActivity fills them when a row is tapped.
	 */
	public static final String KEY_TO_OPCODE="toopcode";
	public static final String KEY_TO_OPNAME="toopname";
	private PullToRefreshListView mPullRefreshListView;
	private ChatAdapter madapter;
	private Button mBtnSend;
	private ImageView mBtnBack;
	private EditText mEditTextContent;
	private TextView mChatTitle;
	private UserInfo userInfo;
	String mToOpCode;
	String mToOpName;
	public static final int MSG_CHAT=3;
	
	NotificationManager nm;
	/**
	 * Page size passed to getMessages on every load.
	 */
	public static final int MAX_COUNT=10;
	/**
	 * Cursor for newer loads, starting at 0; it is moved by each newer load, by the first-page
	 * fallback in loadChatData and by a successful send.
	 */
	int mMaxID=0;
	/**
	 * Cursor for older loads, starting at 0 so the opening load in onCreate starts from it.
	 */
	int mMinID=0;
	/**
	 * Lets only the first GetDataTask show the wait dialog; onPreExecute clears it.
	 */
	boolean mFirst=true;
	/**
	 * Returns true only when the sender is the current partner; chats from anyone else return
	 * false and are not shown here.
	 */
	@Override
	public boolean OnReceiveChat(String anOpCode,String anContent) 
	{
		if(anOpCode.equals(mToOpCode))
		{
			// Called on the event thread. The sender has saved the message at the server, so
			// loading the newer messages shows it.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					new GetDataTask().execute(true);
				}
			});
			return true;
		}
		return false;
	}
	/**
	 * Created on the main thread so that send(), which runs on a worker thread, can hand view
	 * updates back to the UI thread. what 1 follows a successful send, adds the sent message (obj)
	 * and scrolls to the last row, then clears the input.
	 * what 2 follows a failed send, shows the server's reason (obj) and keeps the input.
	 */
	Handler mhandler=new Handler()//handle msg
	 {
        @Override
        public void handleMessage(Message msg)    
        {   
        	switch (msg.what)
        	{ 
        	case 1:
        		mDataArrays.add((ChatMessage) msg.obj);
        		madapter.notifyDataSetChanged();
        		mPullRefreshListView.getRefreshableView().setSelection(madapter.getCount()-1);
        		mEditTextContent.setText("");
        		break;
        	case 2:
        		madapter.notifyDataSetChanged();
        		Toast.makeText(ChatActivity.this, "发送失败：" + msg.obj, Toast.LENGTH_SHORT).show();
        		break;
        	}   
        }
    };
	
	/**
	 * Gives the current operator's name for their own code and the partner's name for the
	 * partner's code, and returns any other code unchanged.
	 */
	public String getName(String opCode)
	{
		if(opCode.equals(userInfo.getCurOpCode()))
			opCode=userInfo.getCurOpName();
		else if(opCode.equals(mToOpCode))
			opCode=mToOpName;
		return opCode;
	}
	/**
	 * Read by ChatAdapter and changed only on the UI thread, by the runnable in loadChatData and
	 * by mhandler.
	 */
	private List<ChatMessage> mDataArrays = new LinkedList<ChatMessage>();
	
	/**
	 * While the activity is not in the foreground, UserInfo has no chat receiver; onResume
	 * registers this activity again.
	 */
	@Override
	protected void onPause() 
	{	
		super.onPause();
		userInfo.setChatMsgReceiver(null);
	}	
	
	@Override
	protected void onResume() {		
		super.onResume();
		userInfo.setChatMsgReceiver(this);
	}
	
	/**
	 * Runs on a worker thread, from GetDataTask or from send(). It fetches one page starting at
	 * the cursor for the chosen direction, moves that cursor and passes the parsed messages to the
	 * UI thread. It returns false when the server reply is empty.
	 */
	private boolean loadChatData(final boolean bNew)
	{
		MsgCarrier<Integer> _FirstID=new MsgCarrier<Integer>();
		MsgCarrier<Integer> _LastID=new MsgCarrier<Integer>();
		int startID;
		if(bNew)
			startID=mMaxID;
		else
			startID=mMinID;
		
		MsgCarrier<String> _ErrMsg=new MsgCarrier<String>();
		// The MsgCarrier arguments are out-parameters: getMessages fills the error text and the
		// first and last IDs of the page.
		String json=userInfo.getMessages(_ErrMsg,mToOpCode,MSG_CHAT,startID,MAX_COUNT,bNew,_FirstID, _LastID);
		
		// An empty reply counts as no data, so neither cursor nor the list changes.
		if(!"".equals(json))//fetch message from server
		{
			if(bNew)
				mMaxID=_LastID.getMsg().intValue();
			else
				mMinID=_LastID.getMsg().intValue();
			// If nothing has set mMaxID yet, it takes the page's first ID. For example, an opening
			// older load that returns first ID 120 and last ID 111 sets mMinID to 111 and mMaxID
			// to 120.
			if(mMaxID==0)mMaxID=_FirstID.getMsg().intValue();
			final List<ChatMessage> cms=ChatMessage.getChatMessages(json);
			for(ChatMessage cm:cms)
			{
				// Jsoup's body text drops tags and decodes entities, so "<p>a&amp;b</p>" becomes
				// "a&b".
				Document doc = Jsoup.parse(cm.Content);
				cm.Content=doc.body().text();//html to plain text
			}
			// The list is changed on the UI thread only, with its notification, so a layout pass
			// never sees a count the adapter has not announced.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					for(ChatMessage cm:cms)
					{
						// Older messages are each inserted at index 0, so a page [a, b, c] ends up
						// as [c, b, a] ahead of the existing rows.
						if(bNew)
							mDataArrays.add(cm);
						else
							mDataArrays.add(0, cm);
					}
					madapter.notifyDataSetChanged();
				}
			});
			return true;
		}
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		Intent intent=getIntent();
		userInfo=UserInfo.getInstance();
		mToOpCode=intent.getStringExtra(KEY_TO_OPCODE);
		mToOpName=intent.getStringExtra(KEY_TO_OPNAME);
        setContentView(R.layout.chat_msg);
        nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);  
        initView();
	    // A missing or empty partner name leaves the title blank.
	    if( mToOpName!=null && !mToOpName.equals(""))
        	mChatTitle.setText(userInfo.getCurOpName()+"和"+mToOpName+"对话");
	    else
	    	mChatTitle.setText("");
	    madapter = new ChatAdapter();
	    mPullRefreshListView.getRefreshableView().setAdapter(madapter);
	    //set selection to end
	    mPullRefreshListView.getRefreshableView().setSelection(madapter.getCount()-1);
	    // The opening load goes in the older direction, starting from mMinID 0.
	    new GetDataTask().execute(false);//load chat data
    }

	 /**
	  * View type IDs returned by getItemViewType. They must stay within 0 to getViewTypeCount()-1,
	  * and ITEMCOUNT 2 covers both.
	  */
	 public interface IMsgViewType
	 {
		 int IMVT_COM_MSG = 0;
		 int IMVT_TO_MSG = 1;
	 }

	 /**
	  * Renders mDataArrays. Received messages use the left-hand row layout and sent messages use
	  * the right-hand one.
	  */
	 private class ChatAdapter extends BaseAdapter
	 {
		private static final int ITEMCOUNT= 2; 
		@Override
   	    public int getCount()
		{
			return mDataArrays.size();
		}

		@Override
		public Object getItem(int position) {
			return mDataArrays.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Giving each side its own type makes ListView pass getView only a recycled row of the
		 * same side, so the reuse branch there never shows a left layout for a sent message.
		 */
		@Override
		public int getItemViewType(int position) 
		{
			ChatMessage entity = mDataArrays.get(position);
			
			if (entity.isReceived()) 
			{//this is received message
				return IMsgViewType.IMVT_COM_MSG;
			}
			else 
			{
				return IMsgViewType.IMVT_TO_MSG;
			}
				 
		}

		@Override
		public int getViewTypeCount() 
		{
			return ITEMCOUNT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ChatMessage entity = mDataArrays.get(position);
			
			LayoutInflater inflater = LayoutInflater.from(ChatActivity.this);
			ViewHolder viewHolder = null;
			boolean isComMsg = entity.isReceived(); 
			// A row is inflated only the first time. After that the cached ViewHolder from the tag
			// is reused, and this depends on the view-type split above.
			if (convertView == null) 
			{
				if (isComMsg) 
				{
                    convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
                    
				} else 
				{
					convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
					
				}
				
				viewHolder = new ViewHolder();
				viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
				viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
				viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				viewHolder.isComMsg = isComMsg;
				
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
		
			// CreateTime is read as epoch milliseconds and formatted as year-month-day
			// hours:minutes:seconds in the device's default time zone.
			viewHolder.tvSendTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(entity.CreateTime))
					.toString());
			viewHolder.tvUserName.setText(getName(entity.CreateUser));
			viewHolder.tvContent.setText(entity.Content);
				
			return convertView;
		}

		
		
		
	 }
	 private class ViewHolder 
	 {
		 public TextView tvSendTime;
		 public TextView tvUserName;
		 public TextView tvContent;
		 public boolean isComMsg = true;
	 }
	
	 /**
	  * The parameter selects the direction (true for newer, false for older), and the result is
	  * true when the server returned data.
	  */
	 private class GetDataTask extends AsyncTask<Boolean, Boolean, Boolean> 
	 {
		 /**
		  * Set only on the task that shows the first-load dialog, so later tasks skip the dismiss.
		  */
		 ProgressDialog mDialog=null;
		 
		 @Override
		 protected Boolean doInBackground(Boolean... params) 
		 {
			return loadChatData(params[0]);
		 }

		 @Override
		 protected void onPostExecute(Boolean result) 
		 {
			super.onPostExecute(result);
			if(mDialog!=null)
			{
				mDialog.dismiss();
			}
			if(result)
				madapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			mPullRefreshListView.onRefreshComplete();
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			if(mFirst)//show wait dialog only on first load
			{
				mFirst=false;
				mDialog= Util.getWaitDialog(ChatActivity.this, "请稍后...");
				// A cancelled AsyncTask gets onCancelled rather than onPostExecute, so this
				// handler dismisses the dialog itself.
				mDialog.setButton("取消", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						GetDataTask.this.cancel(true);
						dialog.dismiss();
					}
				});
				mDialog.show();
			}
		}
	}
	
	 /**
	  * Must run after setContentView, because onCreate uses mChatTitle and the list right after
	  * it.
	  */
	 public void initView()
	 {
        //msg list view
		mPullRefreshListView=(PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() 
		{
			@Override
			public void onRefresh(int curMode)
			{
				// Pulling down extends the history upward from mMinID. Any other mode fetches
				// messages after mMaxID.
				if(curMode==PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH)
					new GetDataTask().execute(false);//load chat data
				else
					new GetDataTask().execute(true);//load new chat data
			}
		});
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mBtnSend.setOnClickListener(this);
		
		mBtnBack = (ImageView)findViewById(R.id.iv_back);
		mBtnBack.setOnClickListener(this);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
        mChatTitle=(TextView)findViewById(R.id.title_textview);
        // This replaces the listener set a few lines above, so tapping the back image finishes the
        // activity directly and does not go through onClick.
        mBtnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();  
			}
        });
	 }
	
	/**
	 * Only the send button does anything here.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btn_send: //send message
			send();
			break;
		default:
			break;
		}
	}
	/**
	 * Runs on a new thread each time. Input that is blank after trimming does nothing and keeps
	 * the text field as it is.
	 */
	private void send() 
	{
		 new Thread() 
		 {
			@Override
			public void run()
			{
				MsgCarrier<String> _ErrMsg=new MsgCarrier<String>();
				MsgCarrier<Integer> _ID=new MsgCarrier<Integer>();
				String content = mEditTextContent.getText().toString().trim();
				if (!"".equals(content)) 
				{
					// The partner's messages not shown yet are loaded first, so moving mMaxID to the
					// sent message's ID below skips none of them.
					loadChatData(true);
					//send message to server
					if(userInfo.saveNewChatMessage(_ErrMsg, mToOpCode, content, _ID)==true)
					{
						// The sent message is added locally through mhandler, so the next newer
						// load starts after its ID and does not fetch it a second time.
						mMaxID=_ID.getMsg().intValue();
						//add new message to list
						ChatMessage cm=new ChatMessage();
						cm.Content=content;
						cm.CreateUser=userInfo.getCurOpCode();
						cm.OpName=userInfo.getCurOpName();
						cm.toUser=mToOpCode;
						// SendPart 1 makes isReceived false, so the row uses the right-hand
						// layout.
						cm.SendPart=1;
						// The shown time comes from the device clock, not from the server.
						cm.CreateTime=System.currentTimeMillis();
						 Message msg = new Message();  
         	            msg.what=1;
         	            msg.obj=cm;
     		            mhandler.sendMessage(msg);
					}
					else
					{
						 Message msg = new Message();  
						 msg.what=2;
						 msg.obj=_ErrMsg.getMsg();
						 mhandler.sendMessage(msg);
					}
				}
				
			}
		}.start();
	}
	
}
