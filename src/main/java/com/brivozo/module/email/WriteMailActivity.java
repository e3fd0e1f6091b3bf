/*
 * Provides the Android screen for writing a new mail, editing a stored one, replying or
 * forwarding. onCreate wires the views and two handlers, then setContent reads EditMode and the
 * source mail from the Intent and fills the fields and the per-mail state: the file guid, the
 * reply linkage and the original mail. The send button and the back-button save dialog both set
 * saveMailBoxGroupID and start UpdateTask. The task builds an HTML body with composeMail, writes
 * it to a file under the guid, records the mail through MailCenter.SaveNewEmail and, unless it is
 * a draft, sends it. getMailAddrs cleans semicolon-separated address lists, both for the initial
 * reply recipients and for the send check.
 */
package com.brivozo.module.email;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MailCenter;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.Const;
import com.brivozo.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**邮件编写类*/
public class WriteMailActivity extends Activity {
    /**
     * Shared with UpdateTask: each handler sets it just before starting the task, and
     * doInBackground passes it to SaveNewEmail and compares it with the draft group to decide
     * whether SendEmail runs.
     */
    private int saveMailBoxGroupID = Const.MAIL_BOX_GROUP_ID_DRAFT;//要保存到的邮件箱，默认为草稿箱
    //发送邮件编辑状态
    private int editMode = Const.EDIT_MOD_NEW;
    /**
     * Names the file that holds the composed HTML body. setContent creates a fresh guid for new
     * mail, reply and forward, and takes the source mail's guid when editing. It stays null for
     * any other EditMode value.
     */
    private String strNewMailFileGuid;  //新邮件内容文件的guid
    /**
     * Null for new mail; loaded in setContent for edit, reply and forward, and quoted by
     * composeMail only for reply and forward.
     */
    private MailCenter.EmailInfo mOrgMailInfo; //原始邮件信息（回复、转发邮件时）

    //邮件相关信息，回复信息的默认值
    private int replyMailID;
    /**
     * Together with replyMailID above, these stay 0 or empty for new and edited mail and are
     * copied from the source mail for reply and forward; all five go unchanged to SaveNewEmail.
     */
    private int replyCustID;
    private int replyLinkId;
    private String replyAddr;
    private String replyOpcode;

    private UserInfo userInfo;
    private MailCenter mailCenter;
    private EditText mEdtEmailToAddr;//收件箱（收件人地址）
    private EditText mEdtSubject;//主题
    private EditText mEdtContent;//邮件内容
    private WebView mWebView;  //原邮件内容
    private TextView tvTitle;
    private Button mBtnSend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mail center comes from the user singleton, so every read and save here goes through
        // the current user's MailCenter.
        userInfo = UserInfo.getInstance();
        mailCenter = userInfo.getMailCenter();

        setContentView(R.layout.write_email);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView)findViewById(R.id.title_textview);
        mBtnSend = (Button)findViewById(R.id.tittle_top_bt_right);
        mEdtEmailToAddr = (EditText) findViewById(R.id.edt_email_toddr);
        mEdtSubject = (EditText) findViewById(R.id.edt_email_subject);
        mEdtContent = (EditText) findViewById(R.id.edt_email_content);
        mWebView = (WebView) findViewById(R.id.wv_email_content);

        mBtnSend.setText("发 送");
        mBtnSend.setVisibility(View.VISIBLE);
        //返回界面，返回的处理方法
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt looks only at the trimmed body; a filled-in address or subject alone
                // does not stop the screen from closing.
                final String mailContent = mEdtContent.getText().toString().trim();

                if (mailContent.isEmpty()) {
                    finish();
                    return;
                    //邮件内容不为空时，提示是否保存到草稿箱
                } else {
                    new AlertDialog.Builder(WriteMailActivity.this).setMessage("邮件内容尚未保存!是否保存到草稿箱？")
                            .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                                // The task gets the trimmed body here, while the send button
                                // passes it untrimmed; on success onPostExecute finishes the
                                // activity.
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    //保存到草稿箱
                                    saveMailBoxGroupID = Const.MAIL_BOX_GROUP_ID_DRAFT;
                                    // Runs the same task as the send button. Only
                                    // saveMailBoxGroupID differs: -3 here saves without sending.
                                    new UpdateTask().execute(mailContent);
                                }
                            }).setNeutralButton("不保存", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            //关闭窗体
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            //取消，不做处理
                        }
                    }).create().show();
                }

            }
        });

        //发送邮件按钮的事件处理
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 提取有效的邮件地址
                final String strToAddrs = getMailAddrs(mEdtEmailToAddr.getText().toString());
                mEdtEmailToAddr.setText(strToAddrs); //收件箱重新赋值
                final String sendMailContent = mEdtContent.getText().toString();
                //收件箱不能为空
                if (strToAddrs.isEmpty()) {
                    Toast.makeText(WriteMailActivity.this, "请正确填写收件人地址!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //邮件内容不能为空
                if (sendMailContent.isEmpty()) {
                    Toast.makeText(WriteMailActivity.this, "请填写邮件内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled so a second tap cannot start another task; onPostExecute and
                // onCancelled turn it back on.
                mBtnSend.setEnabled(false);
                saveMailBoxGroupID = Const.MAIL_BOX_GROUP_ID_DELIVERED;
                new UpdateTask().execute(sendMailContent);
            }
        });
        // Must run after the findViewById calls because it writes into those views.
        setContent();
    }

    /**根据邮件的类型，设置邮件页面的内容*/
    private void setContent() {
        // An EditMode outside the four cases leaves every field empty and no file guid.
        Intent intent = getIntent();
        //取编辑参数，邮件的类型
        editMode = intent.getIntExtra("EditMode", Const.EDIT_MOD_NEW);
        String strToAddr = "";// 收件人地址
        String strSubject = "";// 标题
        String strContent ="";  // 内容，不包含原邮件内容在内
        MsgCarrier<String> errMsg = new MsgCarrier<String>();
        String strOrgContent = ""; //原始邮件内容
        String strTitle = "";
        switch (editMode) {
            //编辑邮件、回复邮件、转发邮件，都是需要填到原邮件信息、内容的
            case Const.EDIT_MOD_NEW:   //新邮件

                strTitle = "新邮件";
                strNewMailFileGuid = Util.createFileGuid();  //生成新邮件内容文件的guid
                replyMailID = 0;
                replyCustID = 0;
                replyLinkId = 0;
                replyAddr = "";
                replyOpcode = "";
                break;
            case Const.EDIT_MOD_EDIT: //编辑邮件

                strTitle = "编辑邮件";

                // BoxType and EmailID default to 0 when absent; they select the source mail
                // through getEmailInfo.
                int iSrcBoxType = intent.getIntExtra("BoxType", 0);
                int iEmailID = intent.getIntExtra("EmailID", 0);
                // 更新errMsg与mOrgMailInfo的值
                mOrgMailInfo = mailCenter.getEmailInfo(errMsg, iSrcBoxType, iEmailID);
                // Reusing the guid means the saved body is written under the same file guid as the
                // mail being edited.
                strNewMailFileGuid = mOrgMailInfo.FileGuid;  //沿用原邮件内容文件的guid
                replyMailID = 0;
                replyCustID = 0;
                replyLinkId = 0;
                replyAddr = "";
                replyOpcode = "";
                strToAddr=mOrgMailInfo.ToAddr;// 收件人地址
                strSubject=mOrgMailInfo.Subject;// 标题
                strContent = mailCenter.getOrgContent(errMsg, mOrgMailInfo);  //邮件内容
                // A null content becomes empty so Jsoup.parse gets a string; the body's text()
                // then drops the markup, giving the editor plain text that composeMail wraps in
                // HTML again on save.
                strContent = strContent == null ? "" : strContent;
                // 获取邮件正文内容
                strContent = Jsoup.parse(strContent).body().text();

                break;

            case Const.EDIT_MOD_REPLY: //回复邮件

                strTitle = "回复邮件";

                iSrcBoxType = intent.getIntExtra("BoxType", 0);
                iEmailID = intent.getIntExtra("EmailID", 0);
                // 更新errMsg与mOrgMailInfo的值
                mOrgMailInfo = mailCenter.getEmailInfo(errMsg, iSrcBoxType, iEmailID);
                // Reply and forward get a new guid, so the new body goes to its own content file
                // rather than the source mail's.
                strNewMailFileGuid = Util.createFileGuid();  //生成新邮件内容文件的guid
                replyMailID = mOrgMailInfo.MailID;
                replyCustID = mOrgMailInfo.CustID;
                replyLinkId = mOrgMailInfo.LinkID;
                replyAddr = mOrgMailInfo.FromAddr;
                replyOpcode = mOrgMailInfo.OpCode;

                // 先获取邮件收件地址，再去除掉无效的邮件地址
                strToAddr = mOrgMailInfo.FromAddr + ";" + mOrgMailInfo.ToAddr;
                // Sender and original recipients are merged and cleaned. The next step prefixes
                // ';' so each entry has a ';' on both sides, then drops the user's own address.
                // For example, "a@x;me@x;" becomes ";a@x;me@x;", then ";a@x;", and finally "a@x;".
                strToAddr = getMailAddrs(strToAddr);
                //去除掉自己的邮件
                strToAddr = (";" + strToAddr).replace(";" + userInfo.getCurOpEmailAddr() + ";", ";").substring(1);

                strSubject="Re:"+mOrgMailInfo.Subject;// 标题
                strContent= "";  // 内容，不包含原邮件内容
                // The original stays HTML here for the WebView, unlike edit mode, which strips it
                // to text.
                strOrgContent=mailCenter.getContent(errMsg,mOrgMailInfo); //原始邮件内容

                break;

            case Const.EDIT_MOD_FORWARD: //转发邮件

                strTitle = "转发邮件";

                iSrcBoxType = intent.getIntExtra("BoxType", 0);
                iEmailID = intent.getIntExtra("EmailID", 0);
                // 更新errMsg与mOrgMailInfo的值
                mOrgMailInfo = mailCenter.getEmailInfo(errMsg, iSrcBoxType, iEmailID);


                strNewMailFileGuid = Util.createFileGuid();  //生成新邮件内容文件的guid
                // Forward leaves the recipient field empty but still copies the source mail's
                // fields for SaveNewEmail, as reply does.
                replyMailID = mOrgMailInfo.MailID;
                replyCustID = mOrgMailInfo.CustID;
                replyLinkId = mOrgMailInfo.LinkID;
                replyAddr = mOrgMailInfo.FromAddr;
                replyOpcode = mOrgMailInfo.OpCode;

                strSubject="FW:"+mOrgMailInfo.Subject;// 标题
                strContent= "";  // 内容，不包含原邮件内容在内
                strOrgContent=mailCenter.getContent(errMsg,mOrgMailInfo); //原始邮件内容

                break;  //转发邮件--end--

            default:
                break;
        }
        tvTitle.setText(strTitle);
        tvTitle.setVisibility(View.VISIBLE);
        mEdtEmailToAddr.setText(strToAddr); //收件人地址
        mEdtSubject.setText(strSubject);//主题
        mEdtContent.setText(strContent);//邮件内容
        // The WebView is shown only when there is original HTML, i.e. for reply and forward;
        // otherwise it is left as the layout set it.
        if(!strOrgContent.isEmpty()){
            mWebView.loadDataWithBaseURL(null, strOrgContent, "text/html", "utf-8", null);
            mWebView.setVisibility((View.VISIBLE));
        }
    }

    /**获得正确的邮件地址列表（去掉格式错误的）*/
    private String getMailAddrs(String strAddrs) {
        // Returns the accepted addresses, each followed by ';', or an empty string if none pass.
        String strPureAddrs = "";
        if (strAddrs == null|strAddrs.isEmpty())
            return "";


        // 将可能为多个的分号替换为一个
        strAddrs = strAddrs.replaceAll(";{2,}", ";");
        // Runs of semicolons are collapsed first so the split yields no empty middle entries;
        // split also drops trailing empty entries.
        String[] arAddrs = strAddrs.split(";");

        for (String addr : arAddrs) {
            // Entries shaped like "Name <addr>" with one pair of angle brackets are cut to the
            // text between them; other entries are checked as they are.
            if (addr.matches("[^<]*<[^<>]*>[^>]*")) {
                addr = addr.substring(addr.indexOf("<") + 1, addr.lastIndexOf(">"));
            }
            if (!Util.isEmailAddr(addr)) {
                // Each rejected entry shows its own toast, also when setContent cleans reply
                // recipients, and is left out of the result.
                Toast.makeText(WriteMailActivity.this, "无效邮件地址:" + addr, Toast.LENGTH_LONG).show();
            } else {
                strPureAddrs = strPureAddrs + addr + ";";
            }
        }
        return strPureAddrs;
    }
    /**
     * Returns the full HTML document, or null with errMsg set when the body is empty;
     * doInBackground treats null as failure. With orgMailInfo, the body is followed by a quoted
     * header of sender, recipients, send time and subject, then the original's plain text.
     */
    private String composeMail(MsgCarrier<String> errMsg, String mailContent,
                               MailCenter.EmailInfo orgMailInfo) {
        String eMailFullText = null;
        if (mailContent == null | mailContent.isEmpty()) {
            errMsg.setMsg("邮件信息不能为空!");
        } else {
            // Builds a full HTML page. Each append parses its argument as HTML, while appendText
            // and text escape it. The typed text keeps its line breaks in a pre-wrap PRE.
            Document doc =  Jsoup.parse("");
            doc.head().appendElement("META").attr("content", "text/html; charset=utf-8");
            Element bodyElem = doc.body();
            bodyElem.appendElement("PRE").attr("style", "white-space: pre-wrap").text(mailContent);
            if (orgMailInfo != null) {
                bodyElem = bodyElem.appendElement("BLOCKQUOTE").attr("style", "PADDING-LEFT: 5px; MARGIN-LEFT: 5px; BORDER-LEFT: #000000 2px solid");
                bodyElem.append("<DIV style=\"FONT: 9pt color=#000000\">");
                bodyElem.append(" --------------- Original Message ----------\n");
                bodyElem.append("<B>From:</B>");
                bodyElem.appendElement("A").attr("href", "mailto:" + orgMailInfo.FromAddr)
                        .text("< " + orgMailInfo.FromAddr + " >");
                bodyElem.appendText("\n");
                // A null ToAddr gives no recipient links; each ';'-separated entry becomes a
                // mailto link followed by a ';'.
                String[] orgMailToAddrs = orgMailInfo.ToAddr == null ? new String[0] : orgMailInfo.ToAddr.split(";");
                bodyElem.append("<B>To: </B>");
                for (int i = 0; i < orgMailToAddrs.length; i++) {
                    bodyElem.appendElement("A").attr("href", "mailto:" + orgMailToAddrs[i])
                            .text("<" + orgMailToAddrs[i] + ">");
                    bodyElem.appendText(";");
                }
                bodyElem.appendText("\n");
                // SendDate is in epoch seconds and formatted in the device's default time zone; 0
                // gives "1970-01-01 00:00:00" in UTC.
                bodyElem.append("<B>Sent: </B>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(orgMailInfo.SendDate * 1000)).toString()
                        + "\n");

                bodyElem.append("<B>Subject: </B>");
                bodyElem.appendText(orgMailInfo.Subject + "\n");
                bodyElem.append(
                        "<STYLE type=text/css> </STYLE><BASE target=_blank></BLOCKQUOTE>");
                // A separate carrier keeps a failed download of the original from touching the
                // caller's errMsg; the failure is written into the mail instead.
                MsgCarrier<String> errMsg1 = new MsgCarrier<String>();
                String orgMailCon = mailCenter.getOrgContent(errMsg1, orgMailInfo); //获取原邮件内容
                if (orgMailCon == null)
                    bodyElem.append("下载原邮件内容失败!");
                else {
                    // The original is inserted as escaped plain text, so its markup does not carry
                    // into the new mail.
                    bodyElem.appendText(Jsoup.parse(orgMailCon).body().text());
                }

            }
            eMailFullText = doc.html();
        }
        return eMailFullText;
    }

    private class UpdateTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Created in the field initializer, so the dialog appears when the task is constructed on
         * the UI thread in a click handler, before execute is called.
         */
        ProgressDialog mDialog = Util.getWaitDialog(WriteMailActivity.this, "正在发送邮件...");
        MsgCarrier<String> errMsg = new MsgCarrier<String>();

        public UpdateTask() {
            // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, which
            // dismisses the dialog and re-enables sending.
            mDialog.setButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    UpdateTask.this.cancel(true);
                }
            });

            mDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... params) {

            // Without a current sender address the task ends with false before anything is
            // written.
            String strDefaultEmail=userInfo.getCurOpEmailAddr();
            if("".equals(strDefaultEmail)){
                return false;
            }
            String mailContent = "";
            // New and edited mail are composed without quoting; reply and forward quote
            // mOrgMailInfo.
            switch (editMode) {
                case Const.EDIT_MOD_REPLY: //回复邮件
                case Const.EDIT_MOD_FORWARD: //转发邮件
                    mailContent = composeMail(errMsg, params[0], mOrgMailInfo);
                    break;
                case Const.EDIT_MOD_NEW: //新邮件
                case Const.EDIT_MOD_EDIT: //编辑邮件
                    mailContent = composeMail(errMsg, params[0], null);
                    break;
            }
            if (mailContent == null)
                return false;

            // fileSize is filled by updateStringToFile and handed to SaveNewEmail, so the file
            // must be written first.
            MsgCarrier<Integer> fileSize=new MsgCarrier<Integer>();
            //保存邮件内容
            if (userInfo.updateStringToFile(errMsg, mailContent,"UTF-8", strNewMailFileGuid, fileSize)!=true) {
                return false;
            }


            //内容保存成功后，保存邮件，并发送
            MsgCarrier<Integer> newMailID=new MsgCarrier<Integer>();
            // The box is chosen by saveMailBoxGroupID; recipients and subject are read from the
            // fields at this moment, the subject trimmed.
            if (!mailCenter.SaveNewEmail(errMsg,
                    strDefaultEmail,
                    saveMailBoxGroupID,
                    strDefaultEmail,
                    mEdtEmailToAddr.getText().toString(), //收件人邮箱地址
                    mEdtSubject.getText().toString().trim(),//主题
                    strNewMailFileGuid,
                    "UTF-8",
                    fileSize.getMsg(),
                    newMailID,
                    replyAddr,
                    replyOpcode,
                    replyCustID,
                    replyLinkId,
                    replyMailID)) {
                return false;
            }
            // newMailID was filled by SaveNewEmail, so sending runs only after both writes
            // succeeded; a draft (-3) is only saved.
            return saveMailBoxGroupID == Const.MAIL_BOX_GROUP_ID_DRAFT || mailCenter.SendEmail(newMailID.getMsg());

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissing the dialog and re-enabling the button keep the screen usable after a
            // failure; on success the activity closes.
            mDialog.dismiss();
            mBtnSend.setEnabled(true);
            if (result) {   //成功
                finish();
            } else {
                // A failed draft save shows this same sending message, followed by whatever errMsg
                // holds.
                Toast.makeText(WriteMailActivity.this, "邮件发送失败!" + errMsg.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            }

        }
        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after a cancel, so it alone must undo the dialog and
            // the disabled button.
            super.onCancelled();
            mDialog.dismiss();
            mBtnSend.setEnabled(true);
        }

    }
}
