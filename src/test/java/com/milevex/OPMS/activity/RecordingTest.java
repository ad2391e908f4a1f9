/*
 * Checks the audio memo screen: starting and stopping a MediaRecorder with a running clock, and
 * listing and deleting the recordings stored in Constans.PATH_RECORDING. setUp empties that
 * folder, then writes one .m4a file and one .txt file, so each test starts with the same known
 * folder contents. The recorder is read through reflection because it is a private field.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaRecorder;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** 录音 — record an audio memo with a running timer; list and delete the recordings on the device. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * The one recording setUp writes, used to check the row name and the deletion.
     */
    private File memo;

    @Before
    public void setUp() throws Exception {
        Robo.login("10001");
        File dir = new File(Constans.PATH_RECORDING);
        dir.mkdirs();
        File[] left = dir.listFiles();
        // Files from earlier tests would change the list count, so every file is deleted first.
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        memo = new File(dir, "运营录音_20240501_090000.m4a");
        try (FileOutputStream out = new FileOutputStream(memo)) {
            // 64 zero bytes are enough for a listable file; the content is never played.
            out.write(new byte[64]);
        }
        // A non-audio file in the same folder; the list count of 1 below shows it is left out.
        new File(dir, "说明.txt").createNewFile();
    }

    private static String text(RecordingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoIsRecordedWithARunningTimer() throws Exception {
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        RecyclerView list = recording.findViewById(R.id.rv_doc_recording);
        assertEquals(1, list.getAdapter().getItemCount());

        // The same button starts and stops recording, and its label switches between start and
        // end.
        recording.findViewById(R.id.stv_recording).performClick();
        assertEquals("结束", text(recording, R.id.stv_recording));
        Field field = RecordingActivity.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        // The activity's private recorder, read so Robolectric's shadow can report how it was set
        // up.
        MediaRecorder recorder = (MediaRecorder) field.get(recording);
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        String output = shadowOf(recorder).getOutputPath();
        // New recordings go into the recordings folder, with the same name prefix and .m4a
        // extension as the listed ones.
        assertTrue(output, output.startsWith(Constans.PATH_RECORDING + File.separator + "运营录音_") && output.endsWith(".m4a"));
        // Waits until the timer has advanced to one second, in HH:MM:SS form.
        Robo.idleUntil(() -> text(recording, R.id.stv_recording_time).equals("00:00:01"));

        recording.findViewById(R.id.stv_recording).performClick();
        assertEquals("开始", text(recording, R.id.stv_recording));
        assertEquals("00:00:00", text(recording, R.id.stv_recording_time));
        // Stopping resets the clock to zero and releases the recorder field back to null.
        assertEquals(null, field.get(recording));
    }

    @Test
    public void localMemoIsDeletedAfterConfirming() {
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        RecyclerView list = recording.findViewById(R.id.rv_doc_recording);
        // Waits for the RecyclerView to lay out its one row before reaching into the row's views.
        Robo.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(memo.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_recording_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_recording_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除录音", ((TextView) confirm.findViewById(R.id.msg)).getText().toString());
        // Only the confirm dialog's OK deletes the file from disk and removes the row from the
        // adapter.
        confirm.findViewById(R.id.ok).performClick();
        assertFalse(memo.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
