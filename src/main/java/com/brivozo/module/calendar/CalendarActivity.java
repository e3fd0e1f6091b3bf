package com.brivozo.module.calendar;

import android.app.Activity;

public class CalendarActivity extends Activity {
}
