/*
 * Shows the operator's memo records for one month as HTML in a pull-to-refresh WebView. mMonth
 * holds the first instant of the shown month: the month buttons move it, and showMonth updates the
 * title and starts a LoadTask, while a pull reloads the same month. Each LoadTask pages through
 * all memo messages, keeps those created in that month, sorts them newest first and encodes them.
 * A result is shown only if mMonth has not changed meanwhile.
 */
package com.brivozo.module.calendar;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.lib.pull.PullToRefreshBase;
import com.brivozo.lib.pull.PullToRefreshWebView;
import com.brivozo.module.message.CommonMessage;
import com.brivozo.module.message.MessageToHtml;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 日历：显示当前操作员一个月的备忘记录，上月/下月切换月份
 */
public class CalendarActivity extends Activity implements OnClickListener {
	/** 备忘记录的消息类型 mt_Save_Act */
	static final int MT_SAVE_ACT = 4;
	/** 每次取的记录数 */
	static final int MAX_COUNT = 20;

	/** 备忘记录：在CommonMessage之外还有批注、提醒、委派和执行情况 */
	static class ActMessage extends CommonMessage {
		/**
		 * Gson fills these fields by name from the message JSON, and through the no-argument
		 * constructor AnnotationContent stays empty when the key is absent.
		 */
		String AnnotationContent = "";
		boolean IsReminder;
		boolean IsAssign;
		int ExecStatus;
		long FinishDate;
	}

	private UserInfo userInfo;
	private Calendar mMonth; // 显示的月份的第一天
	private TextView mTvDate;
	private PullToRefreshWebView mPullRefreshWebView;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		setContentView(R.layout.calendar_act);

		mTvDate = (TextView) findViewById(R.id.top_date);
		mPullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		mWebView = mPullRefreshWebView.getRefreshableView();
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.btn_pre_month).setOnClickListener(this);
		findViewById(R.id.btn_next_month).setOnClickListener(this);
		mPullRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(int mode) {
				new LoadTask().execute(mMonth.getTimeInMillis());
			}
		});

		mMonth = Calendar.getInstance();
		// Sets day 1 at 00:00:00 of the current month; this set leaves the milliseconds as they
		// were.
		mMonth.set(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH), 1, 0, 0, 0);
		// Zero milliseconds make the start exact, since LoadTask filters from it and onPostExecute
		// compares it for equality.
		mMonth.set(Calendar.MILLISECOND, 0);
		showMonth();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_pre_month:
			// Calendar.add carries into the year, so one month back from January gives December of
			// the year before.
			mMonth.add(Calendar.MONTH, -1);
			showMonth();
			break;
		case R.id.btn_next_month:
			mMonth.add(Calendar.MONTH, 1);
			showMonth();
			break;
		default:
			break;
		}
	}

	private void showMonth() {
		mTvDate.setText(new SimpleDateFormat("yyyy年MM月").format(mMonth.getTime()));
		new LoadTask().execute(mMonth.getTimeInMillis());
	}

	/**
	 * 逐页取出备忘记录，编码其中创建时间在该月的记录；只显示仍是当前月份的结果
	 */
	private class LoadTask extends AsyncTask<Long, Void, String> {
		private MessageToHtml mMsg = new MessageToHtml();
		private long mStart;

		@Override
		protected String doInBackground(Long... params) {
			mStart = params[0];
			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(mStart);
			// The month is the half-open range from start to start plus one month; e.g. 1 March
			// 00:00 up to, but not including, 1 April 00:00.
			end.add(Calendar.MONTH, 1);
			List<ActMessage> memos = new ArrayList<ActMessage>();
			int startId = 0;
			while (true) {
				MsgCarrier<Integer> firstId = new MsgCarrier<Integer>();
				MsgCarrier<Integer> lastId = new MsgCarrier<Integer>();
				// Each call asks for up to MAX_COUNT memos after startId, and the page's last ID
				// comes back through lastId.
				String json = userInfo.getMessages(new MsgCarrier<String>(), "", MT_SAVE_ACT, startId, MAX_COUNT,
						false, firstId, lastId);
				if (json == null || "".equals(json))
					break;
				List<ActMessage> page = new Gson().fromJson(json, new TypeToken<List<ActMessage>>() {}.getType());
				for (ActMessage m : page) {
					// Every page is read and filtered, since the pages run by ID and not by date,
					// so memos of this month may appear on any page.
					if (m.CreateTime >= mStart && m.CreateTime < end.getTimeInMillis())
						memos.add(m);
				}
				// 不满一页或LastID不再前进即已取完
				if (page.size() < MAX_COUNT || lastId.getMsg() == null || lastId.getMsg() == startId)
					break;
				// The page's last ID becomes the next start; e.g. a full page of 20 ending at ID
				// 140 asks next for the memos after 140.
				startId = lastId.getMsg();
			}
			// 服务器按ID返回；按日期排序（新的在前），同一天的记录才连在一起，只有一个日期标题
			Collections.sort(memos, new Comparator<ActMessage>() {
				@Override
				public int compare(ActMessage a, ActMessage b) {
					return Long.valueOf(b.CreateTime).compareTo(a.CreateTime);
				}
			});
			String html = "";
			for (ActMessage m : memos)
				html += mMsg.EncodeHtml(m.CreateTime, m.MsgColor, m.getIsRead(), Integer.toString(m.MsgID),
						m.OpName, m.CreateUser, userInfo.getCurOpCode(), m.Content, m.Subject,
						m.AnnotationContent, m.IsReminder, m.IsAssign, m.ExecStatus, m.FinishDate);
			return html;
		}

		@Override
		protected void onPostExecute(String html) {
			super.onPostExecute(html);
			// The header is collapsed after any load, including loads not started by a pull.
			mPullRefreshWebView.onRefreshComplete();
			// A month change while this task ran leaves mStart different from mMonth, so this
			// stale result is dropped and the newer task shows its own.
			if (mStart == mMonth.getTimeInMillis())
				mWebView.loadDataWithBaseURL(null, mMsg.GetHead() + mMsg.GetBody(html), "text/html", "utf-8", null);
		}
	}
}
