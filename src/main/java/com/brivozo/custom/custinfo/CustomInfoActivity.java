package com.brivozo.custom.custinfo;

import android.app.Activity;

public class CustomInfoActivity extends Activity {
}
