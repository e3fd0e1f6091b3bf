/*
 * Tests of the settings screen: the version check, downloading and installing a newer package, and
 * logout. checkVersion clicks the check button and waits until the button is enabled again. It
 * then returns the latest alert dialog, which is null when none was shown. The version held in
 * company's data under SoftwareVersion and BrivozoApp decides whether an update is offered. One
 * test lowers it to 1 and restores 12 afterwards, so the other tests still see an update.
 */
package com.brivozo.module.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.login.LoginActivity;
import com.brivozo.module.ModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingInfoActivityTest extends ModuleTest {
	/**
	 * Set by open(); anything reading it must run open first, directly or through checkVersion.
	 */
	private Activity settings;

	/** The settings screen from the grid's button. */
	private void open() throws Exception {
		settings = open(grid(), R.id.btn_setting);
	}

	/** Checks the version; the dialog it offers, if any. */
	private AlertDialog checkVersion() throws Exception {
		open();
		settings.findViewById(R.id.btn_check_version).performClick();
		// The button is expected to be disabled while the check runs, so being enabled again marks
		// the check as done.
		waitFor(() -> settings.findViewById(R.id.btn_check_version).isEnabled());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Confirms the dialog. */
	private static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the click posted to the main looper before the caller looks at the
		// outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void versionCheckOffersOnlyANewerVersion() throws Exception {
		assertEquals("您有新的版本，需要更新吗？", shadowOf(checkVersion()).getTitle());
		// Clearing the dialog just seen means the next null can only come from no dialog being
		// shown.
		ShadowAlertDialog.reset();
		// With the served version lowered to 1 the check must report the app as current, with a
		// toast instead of a dialog.
		company.data().getAsJsonObject("SoftwareVersion").addProperty("BrivozoApp", 1);
		try {
			assertNull(checkVersion());
			assertEquals("您已经是最新版本", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restored in finally because company's data is shared with the other tests, which
			// expect an update offered at 12.
			company.data().getAsJsonObject("SoftwareVersion").addProperty("BrivozoApp", 12);
		}
	}

	@Test
	public void downloadFetchesThePackageAndStartsItsInstall() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		confirm(checkVersion());
		// Taken right after confirming, while the download runs; its maximum is checked only once
		// the install intent has appeared.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Polling for a started activity waits out the background download.
		waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent install = next(settings);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		try (InputStream in = getClass().getResourceAsStream("/settings-files/BrivozoApp.apk")) {
			// The file the install intent points to must match the packaged test resource byte for
			// byte.
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		}
		assertEquals(3, progress.getMax());
	}

	@Test
	public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
		open();
		settings.findViewById(R.id.btn_logout).performClick();
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		// Logout must start LoginActivity and finish the settings screen at once, while the end of
		// the session is awaited below.
		assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
		assertTrue(settings.isFinishing());
		// The session counts as ended when UserInfo's instance is null and the server holds no
		// logged-in operator.
		waitFor(() -> UserInfo.getInstance() == null);
		assertTrue(company.loggedIn().isEmpty());
	}
}
