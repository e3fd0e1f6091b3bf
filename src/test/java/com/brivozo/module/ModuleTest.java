package com.brivozo.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivozo.AppTest;
import com.brivozo.app.MsgCarrier;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Test base of the module screens: operator 0001 logged in, the grid at hand. */
public abstract class ModuleTest extends AppTest {
	@Before
	public void logIn() {
		login("0001", "123456", new MsgCarrier<String>());
	}

	protected static Activity grid() {
		return Robolectric.buildActivity(MainModulesActivity.class).setup().get();
	}

	/** Starts the screen the intent names. */
	protected static Activity follow(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

}
