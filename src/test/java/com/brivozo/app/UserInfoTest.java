/*
 * Checks UserInfo against the CompanyServer. A right password logs in, makes the user the
 * singleton, and loads dictionaries that are cached in a local table and read back from it on the
 * next load. A heartbeat runs at the server's interval and stops on logout. A wrong password
 * yields no user and the server's error text.
 */
package com.brivozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.brivozo.AppTest;
import com.brivozo.util.DBHelper;
import com.brivozo.util.dict.DictBank;
import com.brivozo.util.dict.DictUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTest {
	@Test
	public void rightPasswordLogsInAndDictsLoadIntoTableThenFromIt() {
		UserInfo user = login("0001", "123456", new MsgCarrier<String>());
		assertSame(user, UserInfo.getInstance());
		assertEquals("0001", company.loggedIn().get(0).getOpCode());
		assertEquals("王伟", user.getCurOpName());
		assertEquals("陈静", DictUser.getInstance().getValue("0004"));
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		// With these arguments the query returns the whole dictionary cache, nine rows after the
		// login's load.
		Cursor c = db.queryDict(null, -1);
		assertEquals(9, c.getCount());
		c.close();
		// Overwrites the cached bank dictionary with one local entry. The second dictInit then
		// returns that entry, which shows the load reads the table instead of refetching this
		// dictionary.
		db.alertDict(DictBank.TableName, "[{\"Name\":\"本地银行\"}]", 0);
		user.dictInit("http://" + company.address() + "/bin");
		assertEquals(Arrays.asList("本地银行"), DictBank.getInstance().getNames());
	}

	@Test
	public void heartbeatGoesAtTheServersIntervalUntilLogout() throws Exception {
		List<String> beats = new CopyOnWriteArrayList<String>();
		// Interval 1 in the server's login data sets the heartbeat period. Three beats at one
		// interval apart span at least two intervals, which the 2000 ms check below enforces.
		company.data().addProperty("Interval", 1);
		// The handler records each beat's OpCode and answers Result true, since List.add returns
		// true.
		company.register("PubService", "ReplyAsk", (s, in, out) -> out.writeBoolean("Result", beats.add(in.readWideString("OpCode"))));
		long start = System.currentTimeMillis();
		login("0001", "123456", new MsgCarrier<String>());
		waitFor(() -> beats.size() == 3);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertEquals(Arrays.asList("0001", "0001", "0001"), beats);
		UserInfo.logout();
		// 1.5 s is longer than one interval, so a beat still running after logout would show up as
		// a fourth entry.
		Thread.sleep(1500);
		assertEquals(3, beats.size());
	}

	@Test
	public void wrongPasswordGetsNoUser() {
		MsgCarrier<String> err = new MsgCarrier<String>();
		assertNull(login("0001", "bad", err));
		assertEquals("密码错误", err.getMsg());
	}
}
