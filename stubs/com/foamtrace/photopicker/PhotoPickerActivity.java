// Stand-in for foamtrace PhotoPicker's picker screen (com.foamtrace.photopicker). It opens the system's image picker
// (ACTION_GET_CONTENT), keeps a file path for each image chosen (a file: address as it is, other content copied into
// the app's cache), and returns the paths already selected followed by the new ones, at most the maximum total, in
// the extra "select_result". Cancelling the system picker cancels this screen. The camera entry is not offered.
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_select_count";
    public static final String EXTRA_SELECTED = "default_result";
    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_SYSTEM_PICKER = 1;

    private ArrayList<String> selected;
    private int maxTotal;
    private boolean multi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        multi = !SelectModel.SINGLE.name().equals(in.getStringExtra(EXTRA_SELECT_MODE));
        maxTotal = multi ? in.getIntExtra(EXTRA_MAX_TOTAL, 9) : 1;
        ArrayList<String> given = in.getStringArrayListExtra(EXTRA_SELECTED);
        selected = given == null || !multi ? new ArrayList<String>() : new ArrayList<>(given);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi && maxTotal - selected.size() > 1);
            startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (selected.size() >= maxTotal) {
                Toast.makeText(this, "最多选择" + maxTotal + "张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            String path = toPath(uri);
            if (path != null && !selected.contains(path)) {
                selected.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, result);
        finish();
    }

    private String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "photopicker");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + selected.size() + ".jpg");
        try (InputStream is = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (is == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }
}
