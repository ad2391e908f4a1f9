/*
 * Drives the album image picker with a folder of three paths, passed as the "data" parcelable, and
 * a "num" extra that caps how many may be ticked. Taps go through the grid's item click. The 确定
 * button sets result code 800 with the ticked paths, or with a "no" message when nothing is
 * ticked, and then finishes.
 */
package com.milevex.OPMS.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.jalriro.secretary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picking album images: no more than "num" can be ticked, and 确定 hands the ticked paths back
 * with result code 800 (or "no" when none was ticked).
 */
@RunWith(RobolectricTestRunner.class)
public class ImgsActivityTest {

    /**
     * num is passed as a string and may be null. The grid is filled from filecontent in list
     * order, so grid position i is path i.
     */
    private ImgsActivity start(String num) {
        FileTraversal folder = new FileTraversal();
        folder.filename = "Camera";
        folder.filecontent = new ArrayList<String>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", folder);
        intent.putExtras(bundle);
        intent.putExtra("num", num);
        return Robolectric.buildActivity(ImgsActivity.class, intent).setup().get();
    }

    private void tap(ImgsActivity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gv_imgs);
        // The view argument is null, and the position doubles as the id.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void picksUpToNumAndReturnsThem() {
        ImgsActivity activity = start("2");

        // Ticks at 0 and 2 reach the limit of 2, so the third tap, at 1, is refused with a toast
        // and the button count stays at 2/2.
        tap(activity, 0);
        tap(activity, 2);
        tap(activity, 1);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        Button ok = (Button) activity.findViewById(R.id.btn_imgs_ok);
        assertEquals("确定(2/2)", ok.getText().toString());
        ok.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(800, shadow.getResultCode());
        // The returned list keeps tick order, a then c; b is absent because its tap was refused.
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/c.jpg"),
                shadow.getResultIntent().getExtras().getStringArrayList("files"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void untickingAndSendingNothingAnswersNo() {
        // With no num extra the picker still allows the one tick this test makes.
        ImgsActivity activity = start(null);

        // Tapping the same position twice unticks it, so nothing is left ticked when 确定 is
        // pressed.
        tap(activity, 1);
        tap(activity, 1);
        activity.findViewById(R.id.btn_imgs_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(800, shadow.getResultCode());
        // An empty pick still answers with result code 800, but puts the "no" message in place of
        // the files list.
        assertNull(shadow.getResultIntent().getExtras().getStringArrayList("files"));
        assertEquals("没有选择相册图片", shadow.getResultIntent().getExtras().getString("no"));
    }
}
