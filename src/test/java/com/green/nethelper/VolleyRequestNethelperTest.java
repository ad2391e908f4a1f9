package com.green.nethelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.green.common.Constans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import com.jalriro.secretary.testing.Robo;
import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * The Volley helper posts its parameters as a form and hands the reply text to onResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestNethelperTest {

    private static final String LIST = Constans.URL_LC + "Announcement/getAnnouncementList";

    /**
     * Set by the callbacks. The wait below ends as soon as either field is non-null.
     */
    private String response;
    private VolleyError error;

    @Before
    public void setUp() {
        CompanyServer.start();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void postsFormAndCallsBackOnResponse() {
        String json = "{\"result\":\"0\",\"message\":\"成功\"}";
        CompanyServer.answer(LIST, json);
        // A plain Activity is enough as the request's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The values mix a String and an Integer. The Integer 1 is recorded as the text 1.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("pagesize", "10");
        params.put("pageindex", 1);
        // The space and ampersand must survive form encoding. If they were not encoded, the &
        // would split the value into another field.
        params.put("title", "早餐 通知&安排");
        VolleyRequestNethelper request = new VolleyRequestNethelper(activity, LIST, params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                response = s;
            }

            @Override
            public void onErroResponse(VolleyError e) {
                error = e;
            }
        });
        request.sendRequest();
        Robo.idleUntil(() -> response != null || error != null);

        assertNull(error);
        assertEquals(json, response);
        RecordedCall call = CompanyServer.lastCall(LIST);
        assertEquals("POST", call.method);
        assertEquals("10", call.fields.get("pagesize"));
        assertEquals("1", call.fields.get("pageindex"));
        assertEquals("早餐 通知&安排", call.fields.get("title"));
    }
}
