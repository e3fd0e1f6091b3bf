package com.brivozo.module.email;

import android.app.Activity;

public class CustomEmailInfoActivity extends Activity {
}
