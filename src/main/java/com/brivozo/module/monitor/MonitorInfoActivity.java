/*
 * Declares an activity that adds nothing to the base Activity.
 */
package com.brivozo.module.monitor;

import android.app.Activity;

public class MonitorInfoActivity extends Activity
{
}
