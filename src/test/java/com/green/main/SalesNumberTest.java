/*
 * Runs the sales-number form twice against CompanyServer. First the stored number reads 0, and a
 * typed 12 is submitted along with the user id, after which the form finishes. Then the stored
 * number reads 12, and the form shows it in a field that is not focusable, with the submit button
 * gone. Replies here are written as escaped JSON strings directly.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * The old 销售 form (SalesActivity): a sales number can be sent once; a stored one is only shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesNumberTest {

    private static final String READ = Constans.URL_LC + "Sale/GetPieceNum";
    private static final String SUBMIT = Constans.URL_LC + "Sale/SubmitSalesNum";

    @Before
    public void setUp() {
        CompanyServer.start();
        // Login takes only the user id here, yet the read below is still sent with hotel code
        // H001.
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void aNewNumberIsSentAndAStoredOneIsOnlyShown() {
        // Num 0 is the reply for a form with nothing stored yet, so the number can be typed and
        // sent.
        CompanyServer.answer(READ, "{\"result\":\"0\",\"ResponseData\":{\"Num\":\"0\"}}");
        CompanyServer.answer(SUBMIT, "{\"result\":\"0\",\"message\":\"成功\"}");
        SalesActivity form = Robolectric.buildActivity(SalesActivity.class).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(READ) != null);
        assertEquals("H001", CompanyServer.lastCall(READ).fields.get("hotelCode"));
        ((EditText) form.findViewById(R.id.saleedit)).setText("12");
        form.findViewById(R.id.salestijiao).performClick();
        // The form finishing marks the end of the submit round trip.
        Robo.idleUntil(form::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(SUBMIT);
        assertEquals("12", sent.fields.get("pieceNum"));
        assertEquals("10001", sent.fields.get("userId"));

        // The second form reads 12 from this reply.
        CompanyServer.answer(READ, "{\"result\":\"0\",\"ResponseData\":{\"Num\":\"12\"}}");
        SalesActivity again = Robolectric.buildActivity(SalesActivity.class).setup().get();
        EditText number = again.findViewById(R.id.saleedit);
        // The wait is on the field's text because it is filled from the reply; contentEquals
        // compares the Editable's characters.
        Robo.idleUntil(() -> "12".contentEquals(number.getText()));
        // With a stored number, the submit button is gone and the field takes no focus, so the
        // value can only be read.
        assertEquals(View.GONE, again.findViewById(R.id.salestijiao).getVisibility());
        assertFalse(number.isFocusable());
    }
}
