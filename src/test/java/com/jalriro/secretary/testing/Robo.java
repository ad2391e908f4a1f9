package com.jalriro.secretary.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.green.utils.SLoginState;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Test support: waiting for answers that arrive on real network threads, and a saved login.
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

    /** login(user, "测试员", "H001", "店长", "0"). */
    public static Activity login(String user) {
        return login(user, "测试员", "H001", "店长", "0");
    }
}
