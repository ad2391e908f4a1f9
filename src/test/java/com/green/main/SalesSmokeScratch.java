package com.green.main;

import android.app.Activity;
import android.content.Intent;

import com.green.network.RetrofitManager;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class SalesSmokeScratch {
    @Before
    public void setUp() {
        CompanyServer.start();
        Activity a = Robo.login("10001", "测试员", "H001", "店长", "1");
        RetrofitManager.getInstance().setContext(a);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void startAll() throws Exception {
        String[] names = System.getProperty("smoke", "").split(",");
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            if (n.isEmpty()) continue;
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n.contains(".") ? n : "com.green.main." + n);
            try {
                Activity act = Robolectric.buildActivity(c, new Intent()).setup().get();
                for (int i = 0; i < 30; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
                sb.append("OK   ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                sb.append("FAIL ").append(n).append(": ").append(r).append(" @ ");
                for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("com.green") || e.getClassName().startsWith("com.milevex")) { sb.append(e).append(" | "); } }
                sb.append('\n');
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
