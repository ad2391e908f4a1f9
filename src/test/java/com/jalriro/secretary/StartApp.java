package com.jalriro.secretary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.CompanyServer;

/**
 * The start command (not a test: its name does not end in Test, so the build's test run skips it).
 * It starts the server stand-in with its start data, launches the manifest's launcher activity the
 * way Android does, lets its timers run, and prints the screen it reached (activity class and the
 * texts on screen) with a screenshot under target/start/. Given -Dstart.user and -Dstart.password,
 * it types them into the login screen, presses its button and shows home with its three tabs.
 *
 * <pre>mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.user=10001 -Dstart.password=123456</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    /** Real time to wait for a screen to move on (network replies come on real threads). */
    private static final long WAIT_MS = 20_000;

    private final File shots = new File("target/start");
    private int shotNo;

    @After
    public void stopServer() {
        CompanyServer.shutdown();
    }

    @Test
    public void start() throws Exception {
        CompanyServer.start();
        CompanyServer.loadStartData();
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Server stand-in: " + CompanyServer.base());

        // What the launcher starts: the MAIN/LAUNCHER activity of the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        settle(3000);
        show(activity);

        // The splash moves on by itself (its request after 2 s, then the 6 s countdown).
        activity = follow(activity);
        show(activity);

        String user = System.getProperty("start.user", "");
        String password = System.getProperty("start.password", "");
        if (user.isEmpty() || !(activity instanceof com.green.main.LoginActivityNew)) {
            if (user.isEmpty()) {
                System.out.println("(give -Dstart.user=... -Dstart.password=... to log in)");
            }
            return;
        }
        ((EditText) activity.findViewById(R.id.et_user)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        System.out.println("Typed user " + user + " and a password, pressed 登录");
        activity.findViewById(R.id.btn_login).performClick();
        Activity home = follow(activity);
        if (home == activity) {
            show(activity);
            return;
        }
        settle(3000);
        show(home);
        closeGuide(home);
        // The other two tabs of home.
        home.findViewById(R.id.index_btn_one).performClick();
        settle(1000);
        show(home);
        home.findViewById(R.id.index_btn_three).performClick();
        settle(1000);
        show(home);
    }

    /** Steps through the first-run guide on home (下一步 … 我知道了) the way a user does. */
    private void closeGuide(Activity home) {
        View mask = home.findViewById(R.id.maskView);
        Bitmap frame = Bitmap.createBitmap(Math.max(1, mask.getWidth()), Math.max(1, mask.getHeight()), Bitmap.Config.ARGB_8888);
        for (int step = 0; step < 10 && mask.getVisibility() == View.VISIBLE; step++) {
            View button = mask.findViewById(R.id.btn);
            if (button == null) {
                return;
            }
            System.out.println("First-run guide: pressed " + ((TextView) button).getText());
            button.performClick();
            // The guide builds its next step while it is drawn.
            home.getWindow().getDecorView().draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the main looper (and, once nothing else is due, its clock in steps of 200 ms) until the
     * activity starts another screen, then opens that screen. Returns the activity unchanged if it
     * started nothing within WAIT_MS.
     */
    private Activity follow(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MS;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                System.out.println("(" + activity.getClass().getSimpleName() + " opened no other screen)");
                return activity;
            }
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        if (next.getComponent() == null) {
            System.out.println("(" + activity.getClass().getSimpleName() + " started " + next + ")");
            return activity;
        }
        return open(next);
    }

    /**
     * Lets replies arrive for about ms of real time, running the main looper, then lets one more
     * second pass on its clock (animations, countdowns).
     */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Prints the activity and the texts that are on screen, and saves a screenshot. */
    private void show(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Robolectric draws no frames by itself: one frame first (views that finish their look in
        // the frame after their first draw), then the picture.
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
        decor.draw(new Canvas(bitmap));
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String t : texts) {
            System.out.println("  " + t);
        }
        shots.mkdirs();
        File file = new File(shots, String.format("%d-%s.png", ++shotNo, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            boolean password = (tv.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
            if (text.length() > 0) {
                texts.add(view instanceof EditText ? "[" + (password ? "******" : text) + "]" : text.toString());
            } else if (tv.getHint() != null) {
                texts.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
