package com.brivozo.module.email;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MailCenter;
import com.brivozo.app.MailCenter.BoxInfo;
import com.brivozo.app.MailCenter.EmailInfo;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 客户的邮件：客户的各个邮箱，每个邮箱下列出其邮件，点击邮件与邮件列表相同 */
public class CustomEmailInfoActivity extends Activity {

	//邮箱（BoxInfo）和其后的邮件（EmailInfo）依次排列
	private final List<Object> items = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_email_box);
		//ModuleGroup 已有标题栏和返回
		findViewById(R.id.iv_back).setVisibility(View.GONE);
		findViewById(R.id.btn_write).setVisibility(View.GONE);
		((ListView) findViewById(R.id.elv_emailbox)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!(items.get(position) instanceof EmailInfo)) {
					return;
				}
				startActivity(EmailListActivity.openMail(CustomEmailInfoActivity.this, boxTypeAt(position),
						((EmailInfo) items.get(position)).MailID));
			}
		});
	}

	//每次显示时（打开、从邮件或回复返回）从服务器重新获取客户的邮箱和邮件
	@Override
	protected void onResume() {
		super.onResume();
		int custID = getIntent().getIntExtra(Const.KEY_CUSTID, 0);
		MailCenter mailCenter = UserInfo.getInstance().getMailCenter();
		mailCenter.clearBoxInfoList();
		MsgCarrier<String> errMsg = new MsgCarrier<String>();
		List<BoxInfo> boxes = mailCenter.getCustBoxInfos(errMsg, custID);
		if (boxes == null) {
			Toast.makeText(this, "邮箱信息下载失败:" + errMsg.getMsg(), Toast.LENGTH_SHORT).show();
			boxes = new ArrayList<BoxInfo>();
		}
		items.clear();
		for (BoxInfo box : boxes) {
			items.add(box);
			List<EmailInfo> mails = mailCenter.getCustEmailInfoList(errMsg, custID, box);
			if (mails != null) {
				items.addAll(mails);
			}
		}
		((ListView) findViewById(R.id.elv_emailbox)).setAdapter(new ItemAdapter());
	}

	//邮件所在的邮箱：其前面最近的邮箱行
	private int boxTypeAt(int position) {
		while (!(items.get(position) instanceof BoxInfo)) {
			position--;
		}
		return ((BoxInfo) items.get(position)).BoxType;
	}

	private class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return items.get(position) instanceof BoxInfo ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (items.get(position) instanceof BoxInfo) {
				return EmailBoxesActivity.boxRow(CustomEmailInfoActivity.this, convertView, (BoxInfo) items.get(position));
			}
			View row = convertView != null ? convertView : View.inflate(CustomEmailInfoActivity.this, R.layout.list_item_email_info, null);
			EmailInfo ei = (EmailInfo) items.get(position);
			row.findViewById(R.id.cb_email_select).setVisibility(View.GONE);
			((TextView) row.findViewById(R.id.tv_emailaddr)).setText(boxTypeAt(position) == Const.BOXTYPE_RECV ? ei.FromAddr : ei.ToAddr);
			//SendDate 单位为秒
			((TextView) row.findViewById(R.id.tv_emaildate)).setText(new SimpleDateFormat("MM月dd日").format(new Date(ei.SendDate * 1000)));
			((TextView) row.findViewById(R.id.tv_emailsubject)).setText(ei.Subject);
			return row;
		}
	}
}
