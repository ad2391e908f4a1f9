/*
 * Runs SplashActivity under Robolectric against CompanyServer, which serves the JSON registered
 * for each URL and records every call. launch registers the banner answer first, builds the
 * activity and idles until the reply has been handled. The tests then advance the main looper's
 * clock to drive the countdown and read the next screen from the activity's shadow. The server
 * starts before and shuts down after every test, so answers and recorded calls do not carry over.
 */
package com.jalriro.secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.main.IndexActivity;
import com.green.main.LoginActivityNew;
import com.green.main.WelcomeActivity;
import com.green.utils.SLoginState;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.CompanyServer;

/** The start screen (one banner with a skip countdown) and where it goes on to. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String SCREEN = Constans.URL_LC + "Activity/getLoadingScreen";
    private static final String DETAIL = Constans.URL_LC + "Activity/getLoadingScreenDetail";
    /**
     * One banner with BannerId B7 and an empty BannerUrl; the id is what the welcome page later
     * sends back.
     */
    private static final String ONE_BANNER = "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"BannerList\":"
            + "[{\"BannerId\":\"B7\",\"BannerUrl\":\"\"}]}}";

    @Before
    public void setUp() {
        CompanyServer.start();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** Starts the launcher activity and waits for its banner request (sent after 2 s) to be handled. */
    private static SplashActivity launch(String answer) {
        CompanyServer.answer(SCREEN, answer);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.splash_bn);
        // With an empty banner list the splash moves on without showing skip, so finishing also
        // ends the wait.
        Robo.idleUntil(() -> skip.getVisibility() == View.VISIBLE || splash.isFinishing());
        return splash;
    }

    private static String next(Activity activity) {
        // Throws NullPointerException if the activity started nothing, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerWithCountdownOpensItsWelcomePage() {
        SplashActivity splash = launch(ONE_BANNER);
        assertEquals("跳过 6s", ((TextView) splash.findViewById(R.id.splash_bn)).getText().toString());
        // The countdown starts at 6 and ticks once a second, so 1.5 s later the label shows 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("跳过 5s", ((TextView) splash.findViewById(R.id.splash_bn)).getText().toString());

        splash.findViewById(R.id.bannerImage).performClick();
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("B7", welcome.getStringExtra("id"));
        assertTrue(splash.isFinishing());

        // This is registered before WelcomeActivity is built because the page asks for the detail
        // when it starts; Content is a page URL on the same server.
        CompanyServer.answer(DETAIL, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":"
                + "{\"Title\":\"会员日\",\"Content\":\"" + CompanyServer.base() + "page/member-day\"}}");
        WelcomeActivity page = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        TextView title = page.findViewById(R.id.title);
        Robo.idleUntil(() -> "会员日".contentEquals(title.getText()));
        assertEquals("B7", CompanyServer.lastCall(DETAIL).fields.get("id"));

        // Nothing remembered: leaving the page goes to the login screen.
        page.findViewById(R.id.leftBtn).performClick();
        // Nothing is remembered, so leaving the welcome page ends on the login screen.
        assertEquals(LoginActivityNew.class.getName(), next(page));
    }

    @Test
    public void goesToLoginOnlyWhenNoUserAndNoPhoneIsRemembered() {
        // Nothing remembered: the countdown ends on the login screen.
        SplashActivity splash = launch(ONE_BANNER);
        // Seven seconds of looper clock cover the 6 s countdown plus its final tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(LoginActivityNew.class.getName(), next(splash));

        // A remembered staff member goes home (an empty banner list moves on at once).
        Robo.login("10001");
        // Robo.login has saved user 10001 through SLoginState, which this new splash reads; the
        // empty list lets it move on at once.
        splash = launch("{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"BannerList\":[]}}");
        assertEquals(IndexActivity.class.getName(), next(splash));

        // So does an owner who logged in with a phone only.
        SLoginState.deleteUserId(splash);
        // With the user id deleted, only the saved phone is left, and that alone still sends the
        // splash home.
        SLoginState.setUserPhone(splash, "13900000000");
        splash = launch("{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"BannerList\":[]}}");
        assertEquals(IndexActivity.class.getName(), next(splash));
    }
}
