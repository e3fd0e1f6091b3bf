/*
 * Base class for the Robolectric tests. It starts a LicenceServer and a CompanyServer once per
 * test class, puts the licence server's URL into the system property brivozo.licence.url, and
 * stops both servers after the class. Subclasses get three helpers: waitFor polls a condition
 * while draining the main looper, moduleGroup starts ModuleGroup with the SDK-sandbox flag forced
 * off, and login runs the server side of a login against the CompanyServer's address. The servers
 * are static, so all tests in one class share them unless a subclass restarts them.
 */
package com.brivozo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.brivozo.app.BrivozoApplication;
import com.brivozo.app.CommunicationProxy;
import com.brivozo.app.MsgCarrier;
import com.brivozo.app.UserInfo;
import com.brivozo.module.ModuleGroup;
import com.brivozo.stubs.CompanyServer;
import com.brivozo.stubs.LicenceServer;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.LockSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Starts the licence and company-server stand-ins on 127.0.0.1 for a test class. */
public abstract class AppTest {
	protected static LicenceServer licence;
	protected static CompanyServer company;

	@BeforeClass
	public static void startServers() throws Exception {
		licence = new LicenceServer();
		licence.start();
		// The property is set only after start(), so anything that reads brivozo.licence.url must
		// run after this method.
		System.setProperty("brivozo.licence.url", licence.url());
		company = new CompanyServer();
		company.start();
	}

	@AfterClass
	public static void stopServers() {
		licence.stop();
		company.stop();
	}

	/** Idles the main looper until done holds, at most 10 s, and asserts it. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		// Checks every 50 ms for up to 200 rounds, which is at most about 10 s. It idles the main
		// looper between checks so that work posted to the main thread can run. The final
		// assertTrue calls done once more, so a condition that becomes true during the last sleep
		// still passes.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	/** Starts ModuleGroup with the caller's intent, its first tab running. */
	protected static ModuleGroup moduleGroup(Intent intent) {
		// LocalActivityManager's launch would ask the system context, which Robolectric leaves unset,
		// whether the tab is an SDK-sandbox activity; with this flag off it does not ask.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		return Robolectric.buildActivity(ModuleGroup.class, intent).setup().get();
	}

	/** What LoginTask runs once the licence check has passed; the check itself always refuses here. */
	protected static UserInfo login(String opCode, String password, MsgCarrier<String> errMsg) {
		// the app's init thread creates the database; a user never logs in before it is done
		BrivozoApplication app = (BrivozoApplication) RuntimeEnvironment.getApplication();
		// parkNanos throws no checked exception, which lets login keep a plain signature. After
		// 200 rounds of 50 ms it carries on even if init has not finished.
		for (int i = 0; i < 200 && !app.isInited(); i++) {
			LockSupport.parkNanos(50000000L);
		}
		// The same /bin URL serves both the app verification call and the dictionary load below.
		String url = "http://" + company.address() + "/bin";
		// If VerifyAPP refuses, no user is created and the method returns null.
		if (!CommunicationProxy.VerifyAPP("", "ANDROID", opCode, errMsg, url)) {
			return null;
		}
		UserInfo user = UserInfo.login(errMsg, RuntimeEnvironment.getApplication(), opCode, password, company.address());
		// Dictionaries load only for a user who logged in; a wrong password yields null and skips
		// them.
		if (user != null) {
			user.dictInit(url);
		}
		return user;
	}
}
