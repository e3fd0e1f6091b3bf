package com.brivozo.module.email;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.Const;

import java.util.ArrayList;
import java.util.List;

/** 当前操作员的邮箱列表及未读数，点击邮箱进入邮件列表 */
public class EmailBoxesActivity extends Activity {

	private List<BoxInfo> boxInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_email_box);
		((TextView) findViewById(R.id.tv_title)).setText("邮箱");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_write).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EmailBoxesActivity.this, WriteMailActivity.class);
				intent.putExtra("EditMode", Const.EDIT_MOD_NEW);
				startActivity(intent);
			}
		});
		((ListView) findViewById(R.id.elv_emailbox)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(EmailBoxesActivity.this, EmailListActivity.class);
				intent.putExtra("BoxType", boxInfoList.get(position).BoxType);
				startActivityForResult(intent, 0);
			}
		});
	}

	//每次显示时（打开、返回、从通知打开）从服务器重新获取邮箱的邮件数和未读数
	@Override
	protected void onResume() {
		super.onResume();
		MailCenter mailCenter = UserInfo.getInstance().getMailCenter();
		mailCenter.clearBoxInfoList();
		boxInfoList = mailCenter.getBoxInfoList();
		if (boxInfoList == null) {
			Toast.makeText(this, "邮箱信息下载失败", Toast.LENGTH_SHORT).show();
			boxInfoList = new ArrayList<BoxInfo>();
		}
		((ListView) findViewById(R.id.elv_emailbox)).setAdapter(new BoxAdapter(boxInfoList));
	}

	private class BoxAdapter extends BaseAdapter {
		private final List<BoxInfo> boxes;

		BoxAdapter(List<BoxInfo> boxes) {
			this.boxes = boxes;
		}

		@Override
		public int getCount() {
			return boxes.size();
		}

		@Override
		public Object getItem(int position) {
			return boxes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return boxRow(EmailBoxesActivity.this, convertView, boxes.get(position));
		}
	}

	/** 邮箱行：名称和未读数/总数，名称与EmailListActivity的标题相同 */
	static View boxRow(Context context, View convertView, BoxInfo box) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.emailbox, null);
		((TextView) row.findViewById(R.id.tv_boxname)).setText(EmailListActivity.getBoxName(box.BoxType));
		((TextView) row.findViewById(R.id.tv_mailbox_readable_count)).setText(box.NoReadNum + "/" + box.EmailCount);
		return row;
	}
}
