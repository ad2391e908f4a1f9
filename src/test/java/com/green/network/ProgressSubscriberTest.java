package com.green.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.green.bean.FirstPageNoteBean;
import com.green.common.Constans;
import com.green.utils.DesEncrypt;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * A Retrofit call made the way the screens make it: signed with the login's token, answered by the
 * company server stand-in, parsed and handed to onNext on the main thread; an HTTP error reaches
 * onError with ExceptionHandle's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    private static final String NOTE = Constans.URL_LC + "Hotel/GetFirstPageNote";

    private Activity activity;
    private FirstPageNoteBean bean;
    /**
     * Set on the main thread by the listener. The waits below end when either this or bean is set.
     */
    private ExceptionHandle.ResponeThrowable error;

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * The call runs on the io scheduler and delivers results on the main thread.
     * ProgressSubscriber gets the activity to show its progress dialog, and the same map that was
     * sent.
     */
    private void requestNote(String hotelCode) {
        Map<String, String> map = new HashMap<>();
        map.put("hotelCode", hotelCode);
        RetrofitManager.getInstance().dpmsService.GetFirstPageNote(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<FirstPageNoteBean>(new SubscriberOnNextListener<FirstPageNoteBean>() {
                    @Override
                    public void onNext(FirstPageNoteBean o) {
                        bean = o;
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        error = e;
                    }
                }, activity, map));
    }

    @Test
    public void signedCallHandsParsedBeanToOnNext() {
        CompanyServer.answer(NOTE, "{\"result\":\"0\",\"message\":\"成功\",\"ResponseData\":{\"Note\":\"今晚消防演练\"}}");

        requestNote("H001");
        Robo.idleUntil(() -> bean != null || error != null);

        assertNull(error);
        assertEquals("0", bean.getResult());
        assertEquals("今晚消防演练", bean.getResponseData().getNote());
        RecordedCall call = CompanyServer.lastCall(NOTE);
        assertEquals("POST", call.method);
        assertEquals("/lc/Hotel/GetFirstPageNote", call.path);
        assertEquals("H001", call.fields.get("hotelCode"));
        assertEquals("android", call.headers.get("platform"));
        assertEquals("token-10001", call.headers.get("token"));
        assertEquals("10001", call.headers.get("version"));
        String timestamp = call.headers.get("timestamp");
        // The signed string lists the form fields first, then appID, version, token and the call's
        // own timestamp header. For hotelCode H001 it starts hotelCode=H001&appID=Assistant.
        assertEquals(DesEncrypt.MD532("hotelCode=H001&appID=Assistant&version=10001&token=token-10001&timestamp=" + timestamp),
                call.headers.get("sign"));
        // the progress dialog shown for the call is closed once it completed
        Robo.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twoCallsStartedTogetherEachCarryTheirOwnSign() {
        CompanyServer.answer(NOTE, "{\"result\":\"0\",\"message\":\"成功\",\"ResponseData\":{\"Note\":\"\"}}");

        // as a screen does: both requests are made before either of them runs
        requestNote("H001");
        requestNote("H002");
        // Both requests are sent before either is answered. Once the server has recorded both,
        // each sign is checked against that call's own hotelCode and timestamp.
        Robo.idleUntil(() -> CompanyServer.calls().size() == 2);

        for (RecordedCall call : CompanyServer.calls()) {
            assertEquals(DesEncrypt.MD532("hotelCode=" + call.fields.get("hotelCode")
                            + "&appID=Assistant&version=10001&token=token-10001&timestamp=" + call.headers.get("timestamp")),
                    call.headers.get("sign"));
        }
    }

    @Test
    public void httpErrorReachesOnErrorWithItsMessage() {
        // nothing answers this path, so the stand-in says 404
        requestNote("H001");
        Robo.idleUntil(() -> bean != null || error != null);

        assertNull(bean);
        // An HTTP status failure is reported with the HTTP_ERROR code, and its message includes
        // the status, here 404.
        assertEquals(ExceptionHandle.HTTP_ERROR, error.code);
        assertEquals("服务器错误(404)，请稍后再试", error.getMessage());
        // The progress dialog closes on error as well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
