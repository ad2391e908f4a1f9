/*
 * Builds QcReportActivityOld directly from an intent with projectID and projectStatus, and answers
 * BulidInspectionReport with canned data. It then checks the shown scores and what the report's
 * rows start. In both tests the report number field filling in marks the end of loading. One test
 * reads the zeroed hardware score and the cleaning row's extras. The other cancels submit and
 * checks that the row still carries state 1.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.QpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowAlertDialog;
import standin.server.CompanyServer;

/** The older report screen (nothing opens it): it loads, and its rows open the rectification item. */
@RunWith(RobolectricTestRunner.class)
public class OldReportTest {

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void oldReportLoadsAndOpensARectificationItem() {
        // HardWareRefScore 0.65 is below 0.70, so the 60 given as HardWareActulScore is expected
        // to show as 0.0.
        CompanyServer.answer(QpmsConstans.URL + "BulidInspectionReport", "{\"resultCode\":\"1\",\"responseContent\":{\"HotelName\":\"南京路店\","
                + "\"HotelState\":\"营业中\",\"ReportNo\":\"QR-9\",\"HardWareRefScore\":0.65,\"HardWareActulScore\":60,\"CleanReport\":\"地毯污渍\",\"State\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QcReportActivityOld.class)
                .putExtra("projectID", "301").putExtra("projectStatus", 1);
        QcReportActivityOld old = Robolectric.buildActivity(QcReportActivityOld.class, intent).setup().get();
        TextView number = old.findViewById(R.id.versionum);
        // The report number is written only after the answer is parsed, so it is the signal to
        // wait on.
        Robo.idleUntil(() -> number.getText().length() > 0);
        // a hardware reference below 70% zeroes the hardware score
        assertEquals("0.0", ((TextView) old.findViewById(R.id.grande12)).getText().toString());

        // four_line passes RectificationType "3" along with the CleanReport text as content.
        old.findViewById(R.id.four_line).performClick();
        Intent item = shadowOf(old).getNextStartedActivity();
        assertEquals(QcReportItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("301", item.getStringExtra("ProjectID"));
        assertEquals("3", item.getStringExtra("RectificationType"));
        assertEquals("地毯污渍", item.getStringExtra("content"));
    }

    @Test
    public void cancelledSubmitLeavesTheReportADraft() {
        // This answer carries no scores, since only the submit flow and the row's state matter
        // here.
        CompanyServer.answer(QpmsConstans.URL + "BulidInspectionReport", "{\"resultCode\":\"1\",\"responseContent\":{\"HotelName\":\"南京路店\","
                + "\"HotelState\":\"营业中\",\"ReportNo\":\"QR-9\",\"State\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QcReportActivityOld.class)
                .putExtra("projectID", "301").putExtra("projectStatus", 1);
        QcReportActivityOld old = Robolectric.buildActivity(QcReportActivityOld.class, intent).setup().get();
        TextView number = old.findViewById(R.id.versionum);
        Robo.idleUntil(() -> number.getText().length() > 0);

        old.findViewById(R.id.submit).performClick();
        // The negative button cancels the confirmation, so the submit does not go ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        old.findViewById(R.id.four_line).performClick();
        // The row still passes state "1", the State from the answer, showing that the cancel left
        // the report as it was loaded.
        assertEquals("1", shadowOf(old).getNextStartedActivity().getStringExtra("state"));
    }
}
