/*
 * Base for module screen tests: before each test it logs in operator 0001, and its static helpers
 * drive screens as a user would. grid and start build an activity through its whole Robolectric
 * lifecycle. open clicks a view, reads the intent the shadow recorded as started, and follow
 * launches the class that intent names, so a test walks from screen to screen.
 */
package com.brivozo.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivozo.AppTest;
import com.brivozo.app.MsgCarrier;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Test base of the module screens: operator 0001 logged in, the grid at hand. */
public abstract class ModuleTest extends AppTest {
	@Before
	public void logIn() throws Exception {
		// MailTest overrides this to restart the server first and then calls it.
		login("0001", "123456", new MsgCarrier<String>());
	}

	protected static Activity grid() {
		return Robolectric.buildActivity(MainModulesActivity.class).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the screen the intent names. */
	protected static Activity follow(Intent intent) throws Exception {
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Clicks the button in from and starts the screen it opens. */
	protected static Activity open(Activity from, int button) throws Exception {
		from.findViewById(button).performClick();
		// The next started intent is read right after the click; the shadow keeps a queue of
		// started intents and this call takes one from it, so reading late could pick up an intent
		// from an earlier click.
		return follow(next(from));
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The text of view id in an activity or a view. */
	protected static String text(Object in, int id) {
		// Takes an Activity or a View so list rows can be read the same way as screens; any other
		// object fails the cast.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}
}
