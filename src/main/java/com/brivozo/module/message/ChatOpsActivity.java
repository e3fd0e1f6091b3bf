/*
 * Lists the operators available for chat, sorted by the pinyin of their names and grouped under
 * first-letter headers, with a SideBar for jumping to a letter. LoadTask fetches and sorts the
 * list into mLoadedOps on a worker thread, and on success onPostExecute copies it into mChatOps,
 * which the adapter reads, so the adapter's data changes only on the UI thread. Tapping a row
 * opens ChatActivity with that operator's code and name and disables the list until
 * onActivityResult enables it again.
 */
package com.brivozo.module.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.PingYinUtil;
import com.brivozo.util.SideBar;
import com.brivozo.util.Util;
import com.brivozo.view.CatalogListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ChatOpsActivity extends Activity
{
	CatalogListView mList;
	ContactAdapter 		mAdapter;
	/**
	 * The adapter's data. It starts empty and is filled only in LoadTask.onPostExecute.
	 */
	List<ChatOp>   mChatOps=new LinkedList<ChatOp>();
	/** Filled and sorted by loadOps, then handed to mChatOps on the UI thread. */
	List<ChatOp>   mLoadedOps=new LinkedList<ChatOp>();
	private UserInfo userInfo;
	/**
	 * Runs on the AsyncTask worker thread. An empty string from the server means failure and
	 * leaves the list unchanged. Results are collected in mLoadedOps and sorted.
	 */
	private boolean loadOps()
	{
		MsgCarrier<String> errMsg=new MsgCarrier<String>();
		String json=userInfo.getChatOpList(errMsg);
		if(!"".equals(json))
		{
			List<ChatOp> cos=ChatOp.getChatOps(json);
			for(ChatOp co:cos)
			{
				mLoadedOps.add(co);
			}
			 // sort operators by the pinyin of their names
			Collections.sort(mLoadedOps, new PinyinComparator());
			return true;
		}
		return false;
	}
	// compare names by pinyin
    private class PinyinComparator implements Comparator<ChatOp> 
    {
    	@Override
        public int compare(ChatOp o1, ChatOp o2) 
        {
            String str1 = PingYinUtil.getPingYin(o1.OpName);
            String str2 = PingYinUtil.getPingYin(o2.OpName);
            return str1.compareTo(str2);
        }
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		userInfo=UserInfo.getInstance();
		setContentView(R.layout.list_chat_ops);
		
		ImageView btnBack = (ImageView)findViewById(R.id.iv_back);
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		((TextView)findViewById(R.id.title_textview)).setText("请选择"+"聊天对象");
		// findView must run before LoadTask starts, so that mAdapter exists when onPostExecute
		// notifies it.
		findView();
		new LoadTask().execute();
	}
	/**
	 * Runs for any request and result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		mList.setEnabled(true);//when come back from chat window,then can select next chat person
	}
	/**
	 * Attaches the adapter and links the SideBar to the list. It then inflates the index overlay
	 * into the window's root view so the overlay sits over the content, and looks up its text view
	 * only after that inflation.
	 */
	private void findView()
	{
		mList=(CatalogListView) findViewById(R.id.list_chat_opname);
		
		mAdapter=new ContactAdapter();
		mList.setAdapter(mAdapter);
		
		 SideBar indexBar = (SideBar) findViewById(R.id.sideBar);  
		    indexBar.setListView(mList);  
		  
		    ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();  
		      
		    LayoutInflater.from(this).inflate(R.layout.list_position, rootView);  
		      
		    TextView mDialogText = (TextView) findViewById(R.id.indexDlgTv);  
		  
		    indexBar.setTextView(mDialogText);  
		
	}
	class ContactAdapter extends BaseAdapter implements SectionIndexer 
	{

		@Override
		public int getCount() 
		{
			return mChatOps.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return mChatOps.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			String nickName=mChatOps.get(position).OpName;
			
			ViewHolder viewHolder = null;
			
			if (convertView == null)
			{
				convertView = LayoutInflater.from(ChatOpsActivity.this).inflate(R.layout.list_item_chatop, null);
				viewHolder = new ViewHolder();
				viewHolder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
				viewHolder.tvNick = (TextView) convertView.findViewById(R.id.contactitem_nick);
				viewHolder.layout=(LinearLayout) convertView.findViewById(R.id.contactitem_layout);
				viewHolder.ivAvatar=(ImageView)convertView.findViewById(R.id.contactitem_avatar_iv);
				
				convertView.setTag(viewHolder);
			} else 
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// An empty name becomes four spaces, so converterToFirstSpell never gets an empty
			// input before substring(0, 1). The previous-row check and getPositionForSection make
			// the same substitution, so headers compare alike.
			if("".equals(nickName))
				nickName="    ";
			String catalog = Util.converterToFirstSpell(nickName).substring(0, 1);
			
			
			// A header shows on the first row and wherever the first letter differs from the
			// previous row's. For example, names starting A, A, B get headers on rows 0 and 2.
			if (position == 0) 
			{
				viewHolder.tvCatalog.setVisibility(View.VISIBLE);
				viewHolder.tvCatalog.setText(catalog);
			} else 
			{
				String lastName=mChatOps.get(position - 1).OpName;
				if("".equals(lastName))
					lastName="    ";
				String lastCatalog = Util.converterToFirstSpell(lastName).substring(0, 1);
				if (catalog.equals(lastCatalog)) 
				{
					// GONE is set explicitly because a recycled row may still have a visible
					// header.
					viewHolder.tvCatalog.setVisibility(View.GONE);
				} else 
				{
					viewHolder.tvCatalog.setVisibility(View.VISIBLE);
					viewHolder.tvCatalog.setText(catalog);
				}
			}
			viewHolder.tvNick.setText(nickName);
			viewHolder.ivAvatar.setImageResource(R.drawable.custom_default_icon);
			// The listener reads the operator from this tag, so it opens the chat for the row's
			// current item.
			viewHolder.layout.setTag(mChatOps.get(position));
			viewHolder.layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					Intent intent=new Intent(ChatOpsActivity.this,ChatActivity.class);
					intent.putExtra(ChatActivity.KEY_TO_OPCODE, ((ChatOp)v.getTag()).OpCode);
					intent.putExtra(ChatActivity.KEY_TO_OPNAME, ((ChatOp)v.getTag()).OpName);
					ChatOpsActivity.this.startActivityForResult(intent,0);
					mList.setEnabled(false);//to avoid click twice
				}});
			return convertView;
		}

		private class ViewHolder 
		{
			TextView tvCatalog;
			TextView tvNick;
			ImageView ivAvatar;
			LinearLayout layout;
		}
		
		/**
		 * Compares section with the uppercased first spelling letter, so a caller passes a
		 * character code. For example, 'B' (66) returns the first row starting with b or B, and -1
		 * if there is none.
		 */
		@Override
		public int getPositionForSection(int section)
		{
			for (int i = 0; i < mChatOps.size(); i++) 
			{
				String opName=mChatOps.get(i).OpName;
				if("".equals(opName))
					opName="    ";
				String l = Util.converterToFirstSpell(opName).substring(0, 1);
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) 
				{
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position)
		{
			return 0;
		}

		@Override
		public Object[] getSections()
		{
			return null;
		}
	}
	
	/**
	 * Shows a cancellable wait dialog while loadOps runs. Cancelling gives onCancelled instead of
	 * onPostExecute, so the cancel button dismisses the dialog itself.
	 */
	private class LoadTask extends AsyncTask<String, Boolean, Boolean> 
	{
        private ProgressDialog mDialog;        
        @Override
        protected Boolean doInBackground(String... params) 
        {
        	return loadOps();
        }

        @Override
        protected void onPreExecute()
        {
        	super.onPreExecute();
        	mDialog= Util.getWaitDialog(ChatOpsActivity.this, "正在获取操作员列表...");  
            mDialog.setButton("取消", new DialogInterface.OnClickListener()
            {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LoadTask.this.cancel(true);
					dialog.dismiss();
				}
			});
            mDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
        	super.onPostExecute(result);
        	// Dismissed on every completion. The list is only filled and refreshed when loading succeeded.
        	mDialog.dismiss();
        	if(result)
        	{
        		mChatOps.addAll(mLoadedOps);
        		mAdapter.notifyDataSetChanged();
        	}
        }
    }
}
