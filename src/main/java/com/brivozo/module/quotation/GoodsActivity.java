package com.brivozo.module.quotation;

import android.app.Activity;

public class GoodsActivity extends Activity {
}
