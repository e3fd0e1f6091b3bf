/*
 * Drives a login screen whose user, password and server fields are prefilled from shared
 * preferences, with a drop-down of servers used before. A background task checks the machine's
 * status, verifies the app, then logs in and opens the main modules screen. Widgets and the popup
 * are built once, on first window focus, so the server row's width is known. One Handler takes
 * selection and delete messages from the popup adapter. Failed machine checks lead to an
 * activation dialog or a renewal prompt, each running its own task on the same shared progress
 * dialog.
 */
package com.brivozo.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.CommunicationProxy;
import com.brivozo.app.BrivozoApplication;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.module.MainModulesActivity;
import com.brivozo.util.DBHelper;
import com.brivozo.util.Util;
import com.brivozo.util.WebServiceTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen state lives in fields. The server list from mApp is the same list object the popup
 * adapter shows, so any change to it must be followed by notifyDataSetChanged.
 */
public class LoginActivity extends Activity {

    private EditText login_edit_opcode;
    private EditText login_edit_password;
    private EditText login_edit_server;
    private Button mBtnDown;
    private Button mBtnLogin;
    private BrivozoApplication mApp;
    /**
     * Built in initPopuWindow over mApp.getServerList() itself, so removals made in the handler
     * appear after a notify.
     */
    private UOptionAdapter mOptionsAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Width of the server_layout row, read in initWidget and used as the popup's width; it is only
     * meaningful once layout has run.
     */
    private int pwidth;
    private ScrollView scroll;
    private LinearLayout parent;
    /**
     * One progress dialog shared by LoginTask, RegTask and RenewTask; each task points the
     * dialog's button at its own cancel before showing it.
     */
    private ProgressDialog mDialog;
    private UserInfo userInfo;
    /**
     * Guards the one-time widget and popup setup done in onWindowFocusChanged.
     */
    private boolean init_flag = false;
    private boolean mNeedGetName = true;// Edittext获取焦点可能会多次触发

    // 业务逻辑代码
    private Handler mHandler = new Handler() {
        // The handler is created as an activity field, so it is bound to the main thread and this
        // method may touch views directly.
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // Only the delete case uses this helper.
            DBHelper dbHelper = new DBHelper(LoginActivity.this);
            switch (msg.what) {
                case MSG_SERVER_SELECTED:
                    // 弹出登陆框选择
                    int sel_id = bundle.getInt("sel_id");
                    // An index past the end leaves the server text alone, yet the password is
                    // still cleared and the popup closed; with two entries, sel_id 2 changes no
                    // text.
                    if (sel_id < mApp.getServerList().size()) {
                        String server = mApp.getServerList().get(sel_id);
                        login_edit_server.setText(server);
                    }
                    login_edit_password.setText(""); // 清空密码框
                    mPopupWindow.dismiss();
                    break;
                case MSG_SERVER_DEL_REQUEST:
                    int del_id = bundle.getInt("del_id");
                    if (del_id < mApp.getServerList().size()) {
                        // The database row is deleted before the list entry is removed because the
                        // server string is read from the list by this index; removing first would
                        // delete the wrong entry or throw.
                        dbHelper.delLoginInfo(0, null, mApp.getServerList().get(del_id));
                        mApp.getServerList().remove(del_id);
                        mOptionsAdapter.notifyDataSetChanged();
                        // With the last entry gone the empty popup is closed, and the drop-down
                        // button will not reopen it while the list is empty.
                        if (mApp.getServerList().size() == 0) { // 没有登陆历史记录，取消poppupwindow
                            mPopupWindow.dismiss();
                        }
                    }
                    break;
                default:
                    // Any other code reaches here, including MSG_MACHINE_REG_SUCCESS, and msg.obj
                    // becomes the progress dialog's text, so such messages need a non-null obj.
                    mDialog.setMessage(msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Used when no last server is saved; it has host:port form, which LoginTask turns into a URL
     * by adding a scheme and a path.
     */
    private static final String DEFAULT_URL = "203.0.113.10:18003";
    private static final String PREF_LAST_SERVER = "key_server_url";
    private static final String PREF_LAST_USER = "key_last_user";
    /**
     * This key is removed after every successful login, so the saved password is normally empty.
     */
    private static final String PREF_LAST_PWD = "key_last_pwd";

    /**
     * Codes for messages sent to mHandler; the handler reads sel_id or del_id from the message's
     * data Bundle.
     */
    public static final int MSG_SERVER_SELECTED = 1;
    public static final int MSG_SERVER_DEL_REQUEST = 2;
    private static final int MSG_MACHINE_REG_SUCCESS = 3;

    private String lastServer, lastUser, lastPWD;
    private TextView tvAboutMachine;
    private EditText mVCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取上次登录信息
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(this);
        // These values are only read here and applied to the fields later, in initWidget.
        lastServer = setting.getString(PREF_LAST_SERVER, DEFAULT_URL);
        lastUser = setting.getString(PREF_LAST_USER, "");
        lastPWD = setting.getString(PREF_LAST_PWD, "");
        mApp = (BrivozoApplication) getApplication();
        // Created before any task runs; the tasks only change its button and show or dismiss it.
        mDialog = Util.getWaitDialog(this, "正在登录...");
        setContentView(R.layout.llogin);
        // Scrolled by changeScrollView whenever one of the three fields is touched.
        scroll = (ScrollView) findViewById(R.id.sl_center);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is set inside the body, so this runs once per activity instance. It waits for
        // window focus because views are laid out by then and parent.getWidth() is real;
        // initWidget must come first since it stores pwidth for initPopuWindow.
        while (!init_flag) {
            initWidget();
            initPopuWindow();// 提前获取列表宽度
            init_flag = true;
        }
    }

    /**
     * Handle events for back button of Android
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ends the whole process, not just this activity, and reports the key as handled.
            System.exit(0); /* 退出程序 */
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 当软键盘弹出时，延时300毫秒自动滚动到最底部
     */
    private void changeScrollView() {
        // The 300 ms delay gives the soft keyboard time to resize the window; ScrollView clamps
        // the large y value to its bottom.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(0, scroll.getHeight());
            }
        }, 300);

    }

    /**
     * 初始化页面控件
     */
    private void initWidget() {
        parent = (LinearLayout) findViewById(R.id.server_layout);
        login_edit_opcode = (EditText) findViewById(R.id.login_edit_opcode);
        login_edit_opcode.requestFocus();
        login_edit_opcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mNeedGetName = true;// 账号变化，密码需要查询之前的
            }
        });

        // 当软键盘弹出时，自动滚动到最底部
        login_edit_opcode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning false lets the touch still reach the EditText, so the cursor moves and
                // the keyboard opens.
                changeScrollView();
                return false;
            }
        });
        login_edit_password = (EditText) findViewById(R.id.login_edit_password);
        login_edit_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                changeScrollView();
                return false;
            }
        });
        login_edit_server = (EditText) findViewById(R.id.login_edit_server);
        login_edit_server.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                changeScrollView();
                return false;
            }
        });

        login_edit_server.setText(lastServer); // 预置上一次登陆内容
        login_edit_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key sends ACTION_DOWN then ACTION_UP; the down event is
                // swallowed so login runs only once, on the up event. Keyboard action buttons
                // arrive with a null event and log in directly.
                if (event != null) {
                    Log.i("PasswordEditor", "Editor Action Listener called " + event.getAction());
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the focused view's window token to close the keyboard before the progress
                // dialog appears.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                login();
                return true;
            }
        });
        mBtnDown = (Button) findViewById(R.id.down_but);
        mBtnLogin = (Button) findViewById(R.id.login_but_landing);
        // Setting the text fires afterTextChanged, which sets mNeedGetName to true again.
        login_edit_opcode.setText(lastUser);
        // Non-zero here only because this runs after window focus, once layout is done.
        pwidth = parent.getWidth();
        mBtnDown.setOnClickListener(buttonListener);
        mBtnLogin.setOnClickListener(buttonListener);

        login_edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mNeedGetName) {
                    mNeedGetName = false;
                    String opCode = login_edit_opcode.getText().toString().trim();
                    String url = login_edit_server.getText().toString().trim();
                    if (!"".equals(opCode) && "".equals(url)) {
                    }

                }
            }
        });

        tvAboutMachine = (TextView) findViewById(R.id.tvAbout);
        // The about dialog shows the bound registration ID and the machine ID from mApp.
        tvAboutMachine.setOnClickListener(buttonListener);
    }

    /**
     * 下拉列表框初始化
     */
    public void initPopuWindow() {
        // 加载popupWindow列表
        View viewServerList = getLayoutInflater().inflate(R.layout.poppage, null);

        ListView listView = (ListView) viewServerList.findViewById(R.id.list_opcode);
        // The adapter gets mHandler so list taps and delete taps reach handleMessage as
        // MSG_SERVER_SELECTED or MSG_SERVER_DEL_REQUEST.
        mOptionsAdapter = new UOptionAdapter(this, mApp.getServerList(), mHandler);
        listView.setAdapter(mOptionsAdapter);

        // 创建PopopWindow实例并设置参数
        mPopupWindow = new PopupWindow(viewServerList, pwidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The last constructor argument makes the popup focusable, and this lets touches outside
        // its bounds reach it.
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * One listener shared by the login button, the drop-down button and the about text, sorted out
     * by view ID.
     */
    View.OnClickListener buttonListener = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.login_but_landing: // 登陆/激活
                    login();
                    break;
                case R.id.down_but:
                    if (init_flag) {
                        // The button toggles the popup, and opens it only when there is at least
                        // one saved server; the y offset of -3 pulls it up to overlap the server
                        // row slightly.
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        } else if (mApp.getServerList().size() > 0) {
                            mPopupWindow.showAsDropDown(parent, 0, -3);
                        }
                    }
                    break;
                case R.id.tvAbout:
                    new AlertDialog.Builder(LoginActivity.this)
                            .setTitle("关于本机")
                            .setMessage("当前绑定激活码：\n" + mApp.getRegID() + "\n本机机器码：\n" + mApp.getMachineID()).create().show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 登陆验证
     */
    private void login() {
        // Grab the username and password
        String userName = login_edit_opcode.getText().toString().trim();
        String passWord = login_edit_password.getText().toString().trim();
        String url = login_edit_server.getText().toString().trim();
        if (userName.isEmpty()) {
            Toast.makeText(LoginActivity.this, "账号不能为空!", Toast.LENGTH_LONG).show();
        } else if (passWord.isEmpty()) {
            Toast.makeText(LoginActivity.this, "密码不能为空!", Toast.LENGTH_LONG).show();
        } else if (url.isEmpty()) {
            Toast.makeText(LoginActivity.this, "服务器地址不能为空!", Toast.LENGTH_LONG).show();
        } else {
            // Disabled so repeat taps cannot start parallel logins; it is enabled again on
            // failure, on cancel, or in onActivityResult.
            mBtnLogin.setEnabled(false);
            Log.e("LoginActivity", "login() ");
            // The argument order must match the indexes read in LoginTask.doInBackground.
            new LoginTask().execute(userName, passWord, url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the main modules screen, started with a request code, makes login
        // possible again.
        mBtnLogin.setEnabled(true);
    }

    /**
     * 应用激活
     */
    private void showRegDialog() {
        // The server field is read when the activate button is pressed, not when the dialog opens,
        // so it reflects later edits.
        final Dialog dlg = new Dialog(this, android.R.style.Theme_Holo_Dialog);
        dlg.setTitle("应用激活");
        dlg.setContentView(R.layout.reg_machine);
        mVCodeEdit = (EditText) dlg.findViewById(R.id.v_code);
        Button bt_act = (Button) dlg.findViewById(R.id.bt_activate);
        Button bt_canc = (Button) dlg.findViewById(R.id.bt_canc);
        bt_act.setText("激活");
        bt_act.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String vServerIP = login_edit_server.getText().toString();

                String vcode = mVCodeEdit.getText().toString();
                // An empty code writes the prompt into the field and selects it, so the next
                // typing replaces the prompt.
                if ("".equals(vcode)) {
                    mVCodeEdit.setText("请输入激活码！");
                    mVCodeEdit.selectAll();
                    mVCodeEdit.requestFocus();
                } else if (vServerIP.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请在登陆框中填写服务器端IP!", Toast.LENGTH_SHORT).show();
                } else {
                    // 去除服务器地址中的端口号
                    if (vServerIP.contains(":")) {
                        // Only the text before the first colon is kept, so host:port input is
                        // checked as a bare IPv4 address.
                        int end_idx = vServerIP.indexOf(":");
                        vServerIP = vServerIP.substring(0, end_idx);
                    }

                    if (!isIpv4(vServerIP)) {
                        Toast.makeText(LoginActivity.this, "填写的服务器端IP地址有误!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Index 0 holds the code and index 1 the server, the order
                        // RegTask.doInBackground reads.
                        String[] strs = new String[2];
                        strs[0] = vcode;
                        strs[1] = vServerIP;
                        new RegTask().execute(strs);
                        // The dialog closes as soon as the task starts; the outcome is reported by
                        // RegTask's toast.
                        dlg.dismiss();
                    }
                }
            }
        });
        bt_canc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private void showRenew() {
        // The positive button starts RenewTask; the negative button only lets the dialog close.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, android.R.style.Theme_Holo_Dialog);
        View layout = getLayoutInflater().inflate(R.layout.renew, null);
        builder.setTitle("提醒");
        builder.setView(layout);

        // 添加按钮
        builder.setPositiveButton("续费", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 续费
                new RenewTask().execute();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        AlertDialog customDialog = builder.create();
        customDialog.show();
    }

    public static boolean isIpv4(String ipAddress) {
        // Exactly four dot-separated parts, each 0 to 255. Worked through: "255" matches 25[0-5],
        // "256" fails every branch, "09" matches 1?\d{1,2}, and "099" fails because after an
        // optional 1 only two digits are allowed.
        String ip = "^((25[0-5]|2[0-4][0-9]|1?\\d{1,2})\\.){3}(25[0-5]|2[0-4][0-9]|1?\\d{1,2})$";
        Pattern pattern = Pattern.compile(ip);
        Matcher matcher = pattern.matcher(ipAddress);
        return matcher.matches();
    }

    /**
     * regstatus and errMsg stay on the task so onPostExecute can pick the follow-up after
     * doInBackground fails.
     */
    private class LoginTask extends AsyncTask<String, Boolean, Boolean> {
        /**
         * Stays 0 until queryStatus returns, so a later failure is told apart by its value.
         */
        private int regstatus = 0;
        MsgCarrier<String> errMsg = new MsgCarrier<String>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // cancel(true) interrupts the worker thread, and AsyncTask then calls onCancelled
            // instead of onPostExecute.
            mDialog.setButton(Dialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginTask.this.cancel(true);
                }
            });
            mDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Log.w("Task", "Excuted in Thread " + Thread.currentThread().getId());
            String mOpCode = params[0];
            String mPwd = params[1];
            String mServerIP = params[2];
            // The raw host:port goes to queryStatus and UserInfo.login; the http URL with /bin
            // goes to VerifyAPP and dictInit.
            String mUrl = "http://" + mServerIP + "/bin";

            // 1.auto check machine status
            // 验证机器状态
            regstatus = WebServiceTools.queryStatus(mApp.getMachineID(), mServerIP, errMsg); // 权限认证

            // Only status 1 lets the login go on; any other value is kept in regstatus for
            // onPostExecute to act on.
            if (1 != regstatus) {
                // 机器状态错误，登陆失败
                return false;
            }

            // 2.phone user verify
            // 用户验证
            boolean ver = CommunicationProxy.VerifyAPP(mApp.getPhony(), "ANDROID", mOpCode, errMsg, mUrl);
            // On failure errMsg holds the reason, which onPostExecute shows in a toast because
            // regstatus is 1.
            if (!ver) {
                return false;
            }

            // 3.user login
            // 用户登陆，生成session
            userInfo = UserInfo.login(errMsg, mApp, mOpCode, mPwd, mServerIP);
            // userInfo is an activity field written here off the main thread, and onPostExecute
            // reads it only when this returns true.
            if (null != userInfo) {
                // Loading dictionaries also runs on the worker thread, so the screen stays
                // responsive until it finishes.
                userInfo.dictInit(mUrl);
            } else {
                return false;
            }
            return true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancelling restores the screen: dialog gone and login button usable.
            mDialog.dismiss();
            mBtnLogin.setEnabled(true);
            Toast.makeText(LoginActivity.this, "用户取消登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {// 登录成功后直接进入应用
                SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                // commit() writes synchronously; the server and ID come from userInfo, not from
                // the typed fields, and the saved password key is removed.
                setting.edit().putString(PREF_LAST_SERVER, userInfo.getLoginServer()).putString(PREF_LAST_USER, userInfo.getLoginID()).remove(PREF_LAST_PWD).commit();
                // The server is added only when absent, so neither the list nor the database gets
                // duplicates.
                if (!mApp.getServerList().contains(userInfo.getLoginServer())) {
                    mApp.getServerList().add(userInfo.getLoginServer());
                    DBHelper dbHelper = new DBHelper(LoginActivity.this);
                    dbHelper.insertLoginInfo(userInfo.getLoginID(), userInfo.getLoginServer());
                }
                Intent intent = new Intent(LoginActivity.this, MainModulesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("first", true);
                intent.putExtras(bundle);
                // 清空堆栈之前Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mDialog.dismiss();
                // Stays disabled while the main screen is open; onActivityResult enables it again.
                mBtnLogin.setEnabled(false);
                // Request code 0 makes onActivityResult fire when the main screen finishes.
                startActivityForResult(intent, 0);
            } else {
                mDialog.dismiss();
                mBtnLogin.setEnabled(true);
                // Status 3 opens the activation dialog and 2 the renewal prompt; 0 or 1 means the
                // failure came from the query itself or a later step, so errMsg is shown. Other
                // values above 3 show nothing more.
                if (regstatus > 1) {
                    if (regstatus == 3) {
                        showRegDialog();
                        // 机器未激活
                    } else if (regstatus == 2) {
                        showRenew();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "登陆失败,原因:" + errMsg.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The constructor runs on the main thread where the task is created, so it can show the dialog
     * before execute is called.
     */
    private class RegTask extends AsyncTask<String, Boolean, Boolean> {
        private MsgCarrier<String> mErr = new MsgCarrier<String>();
        String reg_ID = "";
        String mCustomServerIP;

        public RegTask() {
            // This one-argument form sets the positive button, replacing the listener an earlier
            // task left, so cancel always reaches the current task.
            mDialog.setButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RegTask.this.cancel(true);
                }
            });
            mDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            int result;
            reg_ID = params[0];
            mCustomServerIP = params[1];
            result = WebServiceTools.register(mApp.getMachineID(), mCustomServerIP, params[0], mErr);
            // Only a return value of 1 from register counts as success.
            return result == 1 ? true : false;// 返回1为注册成功
        }

        @Override
        protected void onCancelled(Boolean result) {
            // Only the dialog is dismissed; the activation dialog is already closed, and the login
            // button was not disabled by this task.
            super.onCancelled(result);
            mDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mDialog.dismiss();
            if (result) {
                Toast.makeText(LoginActivity.this, "已注册成功!", Toast.LENGTH_SHORT).show();

                // The message carries the entered code and, having no case of its own, reaches the
                // handler's default branch.
                Message msg = new Message();
                msg.what = MSG_MACHINE_REG_SUCCESS;
                msg.obj = reg_ID;
                mHandler.sendMessage(msg);

            } else {
                Toast.makeText(LoginActivity.this, "注册失败，原因:" + mErr.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs no parameters: the renewal request sends only the machine ID, and execute() is called
     * with none.
     */
    private class RenewTask extends AsyncTask<String, Boolean, Boolean> {
        private MsgCarrier<String> mErr = new MsgCarrier<String>();

        public RenewTask() {
            mDialog.setButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RenewTask.this.cancel(true);
                }
            });
            mDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            int result = WebServiceTools.renewApp(mApp.getMachineID(), mErr);
            // Only a return value of 1 from renewApp counts as success; any other value shows
            // mErr's message.
            return result == 1 ? true : false;
        }

        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            mDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mDialog.dismiss();
            if (result) {
                Toast.makeText(LoginActivity.this, "续费成功,请联系客服开通!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginActivity.this, "续费失败:" + mErr.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
