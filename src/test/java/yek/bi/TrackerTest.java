/*
 * Runs Tracker end to end against CompanyServer: the time, registration and log addresses are
 * answered first, setMustParams and onPush are called, and the test then checks the recorded
 * requests and the events.db table.
 */
package yek.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Usage events: what the app records is kept in the local database, then uploaded, signed, to the
 * statistics server (the stand-in under the setting's "bi/" prefix) and cleared once it took them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

	@After
	public void tearDown() {
		CompanyServer.shutdown();
	}

	@Test
	public void recordedEventsAreUploadedSignedAndThenCleared() {
		// Started here rather than in a setUp method, while tearDown still shuts it down after the
		// test.
		CompanyServer.start();
		CompanyServer.answer(Constant.Time_CGI, "1700000000");
		CompanyServer.answer(Constant.Reg_CGI, "US-42");
		CompanyServer.answer(Constant.Log_CGI, "");
		Context app = RuntimeEnvironment.getApplication();

		Tracker.setMustParams(app, "APPKEY", "SECRET", "store", "sub");
		Tracker.onPush("push-7");
		Robo.idleUntil(() -> CompanyServer.lastCall(Constant.Log_CGI) != null);

		assertEquals("APPKEY", CompanyServer.lastCall(Constant.Reg_CGI).fields.get("AI"));
		RecordedCall log = CompanyServer.lastCall(Constant.Log_CGI);
		// The US header carries the value the registration answer returned.
		assertEquals("US-42", log.headers.get("US"));
		assertTrue(log.body.contains("push-7"));
		// The expected sign is recomputed with the app's own Util.makeSign over LL, US, LT and t,
		// so this checks which headers and which secret are signed, not the signing method itself.
		Map<String, String> signed = new TreeMap<String, String>();
		for (String h : new String[] { "LL", "US", "LT", "t" }) {
			signed.put(h, log.headers.get(h));
		}
		assertEquals(Util.makeSign(signed, "SECRET"), log.headers.get("Sign"));

		final EventsDB db = new EventsDB(app, "events.db");
		// An empty table means the events were deleted after the upload; each poll opens and
		// closes its own read handle.
		Robo.idleUntil(() -> {
			SQLiteDatabase read = db.getReadableDatabase();
			try {
				return DatabaseUtils.queryNumEntries(read, EventsDB.TABLE) == 0;
			} finally {
				read.close();
			}
		});
	}
}
