package com.brivozo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brivozo.app.R;
import com.brivozo.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brivozo.app");
		Class<Activity> cls = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
		ActivityController<Activity> c = Robolectric.buildActivity(cls, launcher).setup();
		c.windowFocusChanged(true);
		return c;
	}

	@Test
	public void launcherShowsLoginFields() throws Exception {
		Activity a = launch().get();
		assertEquals(LoginActivity.class, a.getClass());
		assertNotNull(a.findViewById(R.id.login_edit_opcode));
		assertNotNull(a.findViewById(R.id.login_edit_password));
		assertEquals("203.0.113.10:18003", ((EditText) a.findViewById(R.id.login_edit_server)).getText().toString());
	}
}
