package com.jalriro.secretary.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.green.utils.SLoginState;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test support: waiting for answers that arrive on real network threads, a saved login, and
 * forgetting what a library keeps in static fields from one test to the next.
 */
public final class Robo {

    private static final long TIMEOUT_MS = 10_000;

    private Robo() {
    }

    /**
     * Runs the main looper's due tasks, sleeping briefly between rounds, until condition holds;
     * fails after about 10 s. Network replies come back on real threads and are posted to the main
     * looper, so a test idles until its reply has been handled.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within " + TIMEOUT_MS / 1000 + " s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /**
     * Saves a logged-in staff member through SLoginState's own setters: user is the user name,
     * the user number (what getUSER_Rember_S reads) and the remembered name; name the display
     * name; token "token-" + user; hotelId the hotel code (also its name); position the job title
     * (e.g. "店长"); type the user type ("1" sees every tile). Returns the activity the setters
     * were given, for any further SLoginState setter a test needs (department, phone, ...).
     */
    public static Activity login(String user, String name, String hotelId, String position, String type) {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        SLoginState.setUserName(a, user);
        SLoginState.setUserNo(a, user);
        SLoginState.setUSER_Rember_S(a, user);
        SLoginState.setName(a, name);
        SLoginState.setTOKEN(a, "token-" + user);
        SLoginState.setUSER_HotelId(a, hotelId);
        SLoginState.setUSER_HotelName_S(a, hotelId);
        SLoginState.setUSER_Position_S(a, position);
        SLoginState.setUSER_Type(a, type);
        return a;
    }

    /**
     * FileProvider keeps the folder roots it first read in a static cache, and each test has new
     * app folders; a test that asks it for a file's uri forgets the old roots first.
     */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * EventBus.getDefault() is one bus for the whole run: earlier tests' screens are never
     * destroyed, so they stay subscribed, and a sticky event stays posted. A test of the screens
     * that subscribe or post starts on a new bus.
     */
    public static void forgetEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** login(user, "测试员", "H001", "店长", "0"). */
    public static Activity login(String user) {
        return login(user, "测试员", "H001", "店长", "0");
    }
}
