/*
 * Shows one category of messages, picked by an int intent extra, as a single HTML page in a
 * pull-to-refresh WebView. Each LoadTask runs loadContent off the UI thread. loadContent asks
 * UserInfo for up to MAX_COUNT messages relative to an ID cursor, renders each as an HTML fragment
 * and grows the shared mContent string. onPostExecute then reloads the whole page from that
 * string. Pulling down fetches newer messages and prepends them, any other refresh mode fetches
 * older ones and appends them, and onCreate starts with an older-direction load from cursor 0.
 */
package com.brivozo.module.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.lib.pull.PullToRefreshBase;
import com.brivozo.lib.pull.PullToRefreshWebView;
import com.brivozo.util.Util;

import java.util.List;

public class SysMsgActivity extends Activity {

    public static final String KEY_MSG = "msg";
    public static final String KEY_MSG_TYPE = "msgtype";

    /**
     * Category codes compared with the msgtype extra to pick the title; the same value is passed
     * to getMessages as the category.
     */
    public final static int MSG_SYSTEM = 1;
    public final static int MSG_APPROVE = 2;
    public final static int MSG_BULLETIN = 5;

    /**
     * Page size: the count each getMessages call requests.
     */
    public static final int MAX_COUNT = 5;

    /**
     * Read from the msgtype extra with default 0; a value matching none of the constants leaves
     * the layout's title text unchanged.
     */
    int mCurrentMsgType = 0;

    PullToRefreshWebView mPullRefreshWebView;

    WebView mWebView;

    private UserInfo userInfo;

    // 网页实体
    MessageToHtml mMsg = new MessageToHtml();

    // 记录当前页面总体内容
    String mContent = "";

    // 记录当前页面的最大ID
    int mMaxID = 0;

    // 记录当前页面的最小ID
    int mMinID = 0;

    // 记录当前页面的向上还是向下刷新
    boolean mCurrentStatus = false;

    /**
     * Set to false by the first LoadTask's onPreExecute, so only the initial load shows the wait
     * dialog.
     */
    boolean mFirst = true;

    /**
     * The Boolean parameter picks the direction (true for newer), and the result is loadContent's
     * success flag. loadContent writes the cursor fields and mContent on the background thread,
     * and onPostExecute reads mContent on the UI thread.
     */
    private class LoadTask extends AsyncTask<Boolean, Boolean, Boolean> {
        private ProgressDialog mDialog = null;

        @Override
        protected Boolean doInBackground(Boolean... params) {
            return loadContent(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Called whether or not the load succeeded, so the pull header also leaves its
            // refreshing state after a failed load; a cancelled task gets onCancelled instead and
            // skips this method.
            mPullRefreshWebView.onRefreshComplete();
            if (mDialog != null)
                mDialog.dismiss();
            // On failure the page keeps its previous HTML; on success the whole document is
            // rebuilt from the head plus all accumulated content rather than patched.
            if (result) {
                mWebView.loadDataWithBaseURL(null, mMsg.GetHead()
                        + mMsg.GetBody(mContent), "text/html", "utf-8", null);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mFirst == true) {
                mFirst = false;
                mDialog = Util.getWaitDialog(SysMsgActivity.this, "请稍后...");
                mDialog.setButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // cancel(true) interrupts the background thread, but loadContent never
                        // checks for cancellation, so a fetch that already returned may still have
                        // updated the cursors and mContent.
                        LoadTask.this.cancel(true);

                        dialog.dismiss();
                    }
                });
                mDialog.show();
            }
        }

    }

    // 加载新内容
    boolean loadContent(boolean bNew) {

        // Out-parameters: after the call, _LastID supplies the new cursor for this direction and
        // _FirstID can seed mMaxID.
        MsgCarrier<Integer> _FirstID = new MsgCarrier<Integer>();
        MsgCarrier<Integer> _LastID = new MsgCarrier<Integer>();
        String json = "";
        // Newer loads query from mMaxID and older loads from mMinID; both send MAX_COUNT and the
        // direction flag.
        if (bNew == true) {
            json = userInfo.getMessages(new MsgCarrier<String>(), "",
                    mCurrentMsgType, mMaxID, MAX_COUNT, bNew, _FirstID,
                    _LastID);
        } else {
            json = userInfo.getMessages(new MsgCarrier<String>(), "",
                    mCurrentMsgType, mMinID, MAX_COUNT, bNew, _FirstID,
                    _LastID);
        }

        // An empty response means nothing to add: return false with cursors and content untouched,
        // so the page is not reloaded.
        if (!"".equals(json)) {
            if (bNew == true)
                mMaxID = _LastID.getMsg();
            else
                mMinID = _LastID.getMsg();
            // Seeds the newer cursor after the first older-direction load. Example: onCreate loads
            // older from mMinID 0, and the batch reports first ID 40 and last ID 36. mMinID
            // becomes 36, and mMaxID, still 0, becomes 40, so a later pull-down asks for messages
            // relative to 40.
            if (mMaxID == 0)
                mMaxID = _FirstID.getMsg();
        } else {
            return false;
        }

        List<CommonMessage> cms = CommonMessage.getMessages(json);
        // Prepending inside the loop reverses the batch: with old content X and messages A then B,
        // the result is B A X. Appending keeps the batch in list order after X.
        for (CommonMessage cm : cms) {
            if (bNew == true)
                mContent = mMsg.EncodeHtml(cm.Content, cm.Subject,
                        Integer.toString(cm.MsgID), cm.OpName, cm.CreateUser,
                        userInfo.getCurOpCode(), cm.CreateTime, cm.MsgColor,
                        cm.getIsRead())
                        + mContent;
            else
                mContent += (mMsg.EncodeHtml(cm.Content, cm.Subject,
                        Integer.toString(cm.MsgID), cm.OpName, cm.CreateUser,
                        userInfo.getCurOpCode(), cm.CreateTime, cm.MsgColor,
                        cm.getIsRead()));
        }
        // 更新当前页面状态
        mCurrentStatus = bNew;

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UserInfo singleton provides the message query and the current operator code written
        // into each message's HTML.
        userInfo = UserInfo.getInstance();
        mCurrentMsgType = getIntent().getIntExtra(KEY_MSG_TYPE, 0);
        setContentView(R.layout.list_message_sys);

        mPullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);

        TextView title = (TextView) findViewById(R.id.title_textview);
        if (mCurrentMsgType == MSG_SYSTEM) {
            title.setText("系统消息");
        }
        if (mCurrentMsgType == MSG_APPROVE) {
            title.setText("审批消息");
        }
        if (mCurrentMsgType == MSG_BULLETIN) {
            title.setText("公告");
        }

        ImageView image = (ImageView) findViewById(R.id.iv_back);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The WebView belongs to the pull container; every page load goes through this reference.
        mWebView = mPullRefreshWebView.getRefreshableView();

        mPullRefreshWebView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                    @Override
                    public void onRefresh(int curMode) {
                        // Pulling from the top fetches newer messages; any other mode fetches
                        // older ones.
                        if (curMode == PullToRefreshBase.MODE_PULL_DOWN_TO_REFRESH) {
                            new LoadTask().execute(true);
                        } else {
                            new LoadTask().execute(false);
                        }
                    }
                });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        // First load: older direction from mMinID 0. mFirst is still true here, so this task shows
        // the wait dialog.
        new LoadTask().execute(false);
    }

}
