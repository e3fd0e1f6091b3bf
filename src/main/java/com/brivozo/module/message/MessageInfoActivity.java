/*
 * Shows a message menu with three entries, each of which opens a list screen for a result. The
 * system and approval entries start SysMsgActivity with a msgtype extra, and the customer-contact
 * entry starts CustContactActivity. All three entries are disabled as soon as one is tapped and
 * are enabled again only in onActivityResult, so only one list screen is launched at a time.
 */
package com.brivozo.module.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivozo.app.R;
import com.brivozo.app.UserInfo;

public class MessageInfoActivity extends Activity {
    TextView mTvMsgSys, mTvMsgApprove, mTvMsgCustContact;

    void setButtonsEnable(boolean enable) {
        mTvMsgSys.setEnabled(enable);
        mTvMsgApprove.setEnabled(enable);
        mTvMsgCustContact.setEnabled(enable);

    }

    /**
     * msgtype tells SysMsgActivity which list to show. Disabling the entries right after the start
     * blocks a second tap before the new screen covers this one.
     */
    void showMessages(int msgType) {
        Intent intent = new Intent(MessageInfoActivity.this, SysMsgActivity.class);
        intent.putExtra("msgtype", msgType);
        startActivityForResult(intent, 0);
        setButtonsEnable(false);
    }

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserInfo.getInstance();

        setContentView(R.layout.list_message);
        TextView title = (TextView) findViewById(R.id.title_textview);
        title.setText("消息");
        ImageView image = (ImageView) findViewById(R.id.iv_back);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MessageInfoActivity.this.finish();
            }
        });

        mTvMsgSys = (TextView) findViewById(R.id.tv_message_system);
        mTvMsgSys.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // MSG_SYSTEM is 1, so the system entry sends msgtype 1.
                showMessages(MessageToHtml.MSG_SYSTEM);
            }
        });
        mTvMsgApprove = (TextView) findViewById(R.id.tv_message_approve);
        mTvMsgApprove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMessages(SysMsgActivity.MSG_APPROVE);

            }
        });
        mTvMsgCustContact = (TextView) findViewById(R.id.tv_message_custcontact);
        mTvMsgCustContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the contact list without a custid extra, so that screen reads the default
                // 0.
                Intent intent = new Intent(MessageInfoActivity.this, CustContactActivity.class);
                startActivityForResult(intent, 0);
                setButtonsEnable(false);
            }
        });

    }

    /**
     * Re-enables the entries whatever the request or result code; every launch here uses request
     * code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setButtonsEnable(true);
    }

}
