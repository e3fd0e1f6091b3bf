/*
 * Runs the app's launcher activity under Robolectric and prints what it shows, as a manual start
 * command rather than an assertion test. It resolves the launcher through the package manager,
 * builds it through setup and window focus, and waits up to 10 s for the application's init
 * thread. It then prints the server addresses, the registration id and machine id, and every
 * TextView under the content view with its resource entry name, text and hint.
 */
package com.brivozo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivozo.app.BrivozoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp; not part of mvn test): starts the manifest's
 * launcher as the host does, with the licence and company-server stand-ins, and prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		BrivozoApplication app = (BrivozoApplication) RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is looked up by name so the test follows whatever the manifest
		// declares. This unchecked cast is why the method carries @SuppressWarnings.
		Class<Activity> cls = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(cls, launcher).setup().windowFocusChanged(true).get();
		// Unlike waitFor, this loop neither asserts nor idles the looper; after 10 s it prints
		// whatever state exists.
		for (int i = 0; i < 200 && !app.isInited(); i++) {
			Thread.sleep(50);
		}
		System.out.println("licence stand-in " + licence.url() + ", company-server stand-in " + company.address());
		System.out.println("licence check at start: " + app.getRegID() + "; machine id " + app.getMachineID());
		System.out.println(cls.getName() + " shows:");
		print(a.findViewById(android.R.id.content));
	}

	/**
	 * Walks the view tree depth-first. Groups are only descended into, and among leaf views only
	 * TextViews print, which includes EditText and Button subclasses; other leaves are skipped.
	 */
	private static void print(View v) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		} else if (v instanceof TextView) {
			TextView t = (TextView) v;
			System.out.println("  " + v.getResources().getResourceEntryName(v.getId()) + ": \"" + t.getText() + "\""
					+ (t.getHint() == null ? "" : " (hint \"" + t.getHint() + "\")"));
		}
	}
}
