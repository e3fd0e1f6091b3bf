/*
 * Shows one contact in a form, checks it and saves it through UserInfo.editLinker on a background
 * task. onCreate reads the LinkerInfo and the edit mode from the launching intent. Mode 1 is the
 * add mode and leaves the form empty; any other mode fills the form from the contact. The edit
 * button validates name and email, then UpdateTask sends the form together with the contact's
 * non-editable fields. On success it copies the form back into mLinkInfo and returns that contact
 * as the activity result. setEnabled toggles editing by swapping key listeners, so mKeyListener
 * must be captured before setEnabled is first called.
 */
package com.brivozo.custom;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 联系人明细
 */
public class LinkDetailActivity extends Activity {

    private UserInfo   userInfo;
    /**
     * 传入进来的联系人数据  包括linkID custID ShopLoginIP等
     */
    LinkerInfo         mLinkInfo;
    /**
     * 编辑模式
     */
    private int        mEditMode;
    /**
     * 联系人姓名
     */
    EditText           mEdtName;
    /**
     * 生日日期
     */
    EditText           mEdtBornDate;
    /**
     * 联系人邮箱
     */
    EditText           mEdtEmail;
    /**
     * 联系人MSN
     */
    EditText           mEdtMSN;
    /**
     * 联系人职位
     */
    EditText           mEdtHeadShip;
    /**
     * 联系人skype账号
     */
    EditText           mEdtSkype;
    /**
     * 联系人电话
     */
    EditText           mEdtTelNo;
    /**
     * 联系人QQ
     */
    EditText           mEdtQQ;
    /**
     * 联系人传真
     */
    EditText           mEdtFaxNo;
    /**
     * 备注
     */
    EditText           mEdtMemo;
    /**
     * 设置生日按钮
     */
    Button             mBtnBorn;
    /**
     * 编辑按钮  保存还是编辑
     */
    Button             mBtnEdit;
    /**
     * 请求编辑
     */
    public static final int REQUEST_EDIT = 101;
    /**
     * 请求新增
     */
    public static final int REQUEST_ADD  = 100;

    /**
     * Shadows Activity.RESULT_OK (-1) inside this class, so a caller must compare resultCode with
     * this value of 1001, not with the platform constant.
     */
    public static final int RESULT_OK = 1001;

    /**
     * The same key is used to receive the contact and to send the updated contact back in the
     * result intent.
     */
    public static final String KEY_LINK_INFO = "linkinfo";
    /**
     * Read with a default of 0; only the value 1 gets special treatment, as the add mode.
     */
    public static final String KEY_EDIT_MODE = "editmode";
    /**
     * 记录一份编辑文本框的监听对象，恢复时使用
     */
    KeyListener                mKeyListener;
    /**
     * A null KeyListener makes an EditText ignore typing, and restoring the saved listener makes
     * it editable again. The birthday text box is not toggled here; its value changes through the
     * date picker, whose button is enabled or disabled instead.
     */
    private void setEnabled(boolean bEnabled) {
        KeyListener keyListener = bEnabled ? mKeyListener : null;
        mEdtName.setKeyListener(keyListener);
        mBtnBorn.setEnabled(bEnabled);
        mEdtEmail.setKeyListener(keyListener);
        mEdtMSN.setKeyListener(keyListener);
        mEdtHeadShip.setKeyListener(keyListener);
        mEdtSkype.setKeyListener(keyListener);
        mEdtTelNo.setKeyListener(keyListener);
        mEdtQQ.setKeyListener(keyListener);
        mEdtFaxNo.setKeyListener(keyListener);
        mEdtMemo.setKeyListener(keyListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfo = UserInfo.getInstance();

        // Both modes need a non-null contact. In view or edit mode the form is filled from it, and
        // in add mode UpdateTask still reads CustID, OpCode and the pass-through fields from it.
        mLinkInfo = (LinkerInfo) getIntent().getSerializableExtra(KEY_LINK_INFO);
        mEditMode = getIntent().getIntExtra(KEY_EDIT_MODE, 0);
        setContentView(R.layout.linker_detail);

        mEdtName = (EditText) findViewById(R.id.et_linkname);
        mEdtBornDate = (EditText) findViewById(R.id.et_linkborndate);
        mEdtEmail = (EditText) findViewById(R.id.et_linkemail);
        mEdtMSN = (EditText) findViewById(R.id.et_linkmsn);
        mEdtHeadShip = (EditText) findViewById(R.id.et_linkheadship);
        mEdtSkype = (EditText) findViewById(R.id.et_linkskype);
        mEdtTelNo = (EditText) findViewById(R.id.et_linktelno);
        mEdtQQ = (EditText) findViewById(R.id.et_linkqq);
        mEdtFaxNo = (EditText) findViewById(R.id.et_linkfaxno);
        mEdtMemo = (EditText) findViewById(R.id.et_linkmemo);
        mBtnBorn = (Button) findViewById(R.id.btn_link_born);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        mBtnEdit = (Button) findViewById(R.id.btn_edit_linker);

        // Taken from the name box before any setEnabled call, because setEnabled(false) later
        // nulls the boxes' listeners. Every box that setEnabled toggles gets this same instance
        // back.
        mKeyListener = mEdtName.getKeyListener();

        // In add mode (1) nothing is pre-filled and setEnabled is not called, so the boxes keep
        // the state the layout gives them.
        if (mEditMode != 1) {//查看 or 编辑 模式
            setEnabled(true);
            mEdtName.setText(mLinkInfo.LinkName);
            // Birthdays are stored as epoch milliseconds, and 0 means none; dates before 1970 are
            // negative. getBornDate turns empty or unparseable text into 0, so such a contact
            // reopens with this field blank.
            if (mLinkInfo.BornDate != 0) {
                mEdtBornDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(mLinkInfo.BornDate)).toString());
            }
            mEdtEmail.setText(mLinkInfo.LinkEmail);
            mEdtMSN.setText(mLinkInfo.LinkMSN);
            mEdtHeadShip.setText(mLinkInfo.HeadShip);
            mEdtSkype.setText(mLinkInfo.LinkSkype);
            mEdtTelNo.setText(mLinkInfo.LinkTel);
            mEdtQQ.setText(mLinkInfo.LinkQQ);
            mEdtFaxNo.setText(mLinkInfo.LinkFax);
            mEdtMemo.setText(mLinkInfo.LinkMemo);
        }


        // 返回按钮
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LinkDetailActivity.this.finish();

            }
        });

        //从文本中。从Text获取日期 否则或者日期有问题 或者从当前日期获取
        mBtnBorn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker at the date in the box if that text parses, otherwise at today.
                // Date.getYear counts from 1900 and getMonth from 0, which matches the 0-based
                // month that DatePickerDialog expects. For example, "1985-3-7" gives 85+1900=1985,
                // month 2 and day 7.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                int year;
                int month;
                int day;

                try {
                    Date date = sdf.parse(mEdtBornDate.getText().toString());
                    year = date.getYear() + 1900;
                    month = date.getMonth();
                    day = date.getDate();
                }
                catch (Exception exc) {
                    Calendar cal = Calendar.getInstance();
                    year = cal.get(Calendar.YEAR);
                    month = cal.get(Calendar.MONTH);
                    day = cal.get(Calendar.DAY_OF_MONTH);
                }

                Dialog dateDlg = new DatePickerDialog(LinkDetailActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes the date without zero padding, so year 1985, monthOfYear 2 and
                        // day 7 become "1985-3-7". The yyyy-MM-dd parser here and in getBornDate
                        // still reads that text back.
                        mEdtBornDate.setText(String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth));
                    }
                }, year, month, day);//此处月份月份从0到11
                dateDlg.show();
            }
        });

        //编辑按钮
        mBtnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Name and email are required, and the email must also pass Util.isEmailAddr; the
                // other fields may be empty. The trimmed name and email become params[0] and
                // params[1] of UpdateTask.
                String linkName = mEdtName.getText().toString().trim();
                if ("".equals(linkName)) {
                    Toast.makeText(LinkDetailActivity.this, "联系人姓名不允许为空", Toast.LENGTH_SHORT).show();
                    return ;
                }
                String linkEmail = mEdtEmail.getText().toString().trim();
                if ("".equals(linkEmail)) {
                    Toast.makeText(LinkDetailActivity.this, "联系人Email不允许为空", Toast.LENGTH_SHORT).show();
                    return ;
                }

                if (!Util.isEmailAddr(linkEmail)) {
                    Toast.makeText(LinkDetailActivity.this, "联系人Email地址无效", Toast.LENGTH_SHORT).show();
                    return ;
                }

                // Blocks a second save while one is running; either onPostExecute or onCancelled
                // enables the button again.
                mBtnEdit.setEnabled(false);
                new UpdateTask().execute(linkName, linkEmail);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called twice per save, once to send the birthday and once to store it in mLinkInfo. Both
     * calls parse the box's current text, and Date(0) stands for "no birthday".
     */
    private Date getBornDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(mEdtBornDate.getText().toString());
        }
        catch (Exception exc) {
            date = new Date(0);
        }
        return date;
    }

    /**
     * Runs one save: the params are the name and email, and the result is editLinker's success
     * flag. The wait dialog is shown from the constructor, so the task must be constructed on the
     * UI thread before execute.
     */
    private class UpdateTask extends AsyncTask<String, Boolean, Boolean> {

        private ProgressDialog mDialog;

        MsgCarrier<String>     mErrMsg;

        public UpdateTask() {
            mErrMsg = new MsgCarrier<String>();
            mDialog = Util.getWaitDialog(LinkDetailActivity.this, "正在保存联系人信息");

            mDialog.setButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) may interrupt the background call. AsyncTask then calls
                    // onCancelled instead of onPostExecute, so no result is set and mLinkInfo is
                    // not updated.
                    cancel(true);
                }
            });
            mDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            MsgCarrier<Integer> linkId = new MsgCarrier<Integer>();
            // Sends the edited form together with fields this screen does not edit: mobile,
            // SoonAddr, OPNAMES, CanShopProduct, ShopLoginIP, ISBREAK and Linkww pass through
            // unchanged from mLinkInfo. linkId is read back after the call returns.
            boolean ret = userInfo.editLinker(mEditMode, mLinkInfo.CustID, mLinkInfo.LinkID, mLinkInfo.OpCode,
                                              params[0], // 姓名
                                              mEdtHeadShip.getText().toString().trim(), // 职位
                                              getBornDate(), // 生日
                                              mEdtTelNo.getText().toString().trim(), // 电话
                                              mEdtFaxNo.getText().toString().trim(), // 传真
                                              mLinkInfo.LinkMobile, // 手机
                                              params[1], // 邮箱
                                              mEdtMSN.getText().toString().trim(), // MSN
                                              mEdtSkype.getText().toString().trim(), // SKYPE
                                              mEdtQQ.getText().toString().trim(), // QQ
                                              mEdtMemo.getText().toString().trim(), // 备注
                                              mLinkInfo.SoonAddr,
                                              mLinkInfo.OPNAMES,
                                              mLinkInfo.CanShopProduct,
                                              mLinkInfo.ShopLoginIP,
                                              mLinkInfo.ISBREAK,
                                              linkId, mErrMsg, mLinkInfo.Linkww);
            // Only a successful add takes the new id from linkId, so that the returned contact
            // carries it; an edit keeps the id that was passed in.
            if (ret && mEditMode == 1) {
                mLinkInfo.LinkID = linkId.getMsg();
            }
            return ret;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mBtnEdit.setEnabled(true);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mBtnEdit.setEnabled(true);
            mDialog.dismiss();

            // On success the trimmed form values are copied into mLinkInfo, so the returned
            // contact matches what was sent.
            if (result.booleanValue()) {
                mLinkInfo.LinkName = mEdtName.getText().toString().trim();
                mLinkInfo.LinkEmail = mEdtEmail.getText().toString().trim();
                mLinkInfo.HeadShip = mEdtHeadShip.getText().toString().trim();
                mLinkInfo.BornDate = getBornDate().getTime();
                mLinkInfo.LinkTel = mEdtTelNo.getText().toString().trim();
                mLinkInfo.LinkFax = mEdtFaxNo.getText().toString().trim();
                mLinkInfo.LinkMSN = mEdtMSN.getText().toString().trim();
                mLinkInfo.LinkSkype = mEdtSkype.getText().toString().trim();
                mLinkInfo.LinkQQ = mEdtQQ.getText().toString().trim();
                mLinkInfo.LinkMemo = mEdtMemo.getText().toString().trim();
                //把其他的一些数据记录进来
                Intent intent = LinkDetailActivity.this.getIntent();
                Bundle data = new Bundle();
                data.putSerializable(KEY_LINK_INFO, mLinkInfo);
                // The launching intent is reused, so its other extras, such as the edit mode, stay
                // in it; putExtras only replaces the entry under KEY_LINK_INFO.
                intent.putExtras(data);

                LinkDetailActivity.this.setResult(RESULT_OK, intent);

                // After an edit the screen stays open in a read-only state; after an add it closes
                // so that the caller receives the new contact.
                if (mEditMode != 1) {
                    Toast.makeText(LinkDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    setEnabled(false);
                }
                else// 如果是新增模式，直接关闭本页面返回列表页面
                {
                    LinkDetailActivity.this.finish();
                }
            }
            else {
                // A failed save leaves the form and mLinkInfo as they were, and the edit button
                // was already enabled again above.
                Toast.makeText(LinkDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
