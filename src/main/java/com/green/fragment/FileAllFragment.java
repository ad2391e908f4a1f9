/*
 * Lists the audio files in the recording directory, newest first, and lets the user toggle them in
 * and out of the shared selection held by the PickerManager singleton. A tap looks the file up in
 * that selection by absolute path and removes it or adds it within the count limit. It then
 * refreshes the check boxes and, when a listener is registered, reports the summed size of the
 * whole selection. The list is read from disk each time the view is created, not when the
 * directory changes.
 */
package com.green.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.FileEntity;
import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.PickerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 录音文件列表：列出录音目录里的音频文件，点选后放进 PickerManager 的已选列表(最多 maxCount 个)，
 * 每次变化通知宿主已选文件的总大小。
 */
public class FileAllFragment extends Fragment {

    private ListView lv_file;
    private TextView tv_empty;
    /**
     * Files shown in the list, in display order. Adapter positions index straight into this list,
     * so change it only before a notifyDataSetChanged call.
     */
    private List<File> mFiles = new ArrayList<File>();
    private FileAdapter mAdapter;
    /**
     * Stays null unless setOnUpdateDataListener receives an activity that implements the
     * interface. While it is null, selections still change but no size is reported.
     */
    private OnUpdateDataListener mOnUpdateDataListener;

    public static Fragment newInstance() {
        return new FileAllFragment();
    }

    /**
     * An activity that does not implement OnUpdateDataListener leaves the current listener
     * unchanged rather than clearing it.
     */
    public void setOnUpdateDataListener(Activity activity) {
        if (activity instanceof OnUpdateDataListener) {
            mOnUpdateDataListener = (OnUpdateDataListener) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_all, container, false);
        lv_file = (ListView) view.findViewById(R.id.lv_file);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        mAdapter = new FileAdapter();
        lv_file.setAdapter(mAdapter);
        lv_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(mFiles.get(position));
            }
        });
        // Must run after the adapter and tv_empty are set up, because loadFiles writes tv_empty
        // and notifies mAdapter.
        loadFiles();
        return view;
    }

    /**
     * 只列音频文件，新的在前。
     */
    private void loadFiles() {
        // Cleared first so that a recreated view does not list each file twice.
        mFiles.clear();
        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // empty and tv_empty is shown.
        File[] list = new File(Constans.PATH_RECORDING).listFiles();
        if (list != null) {
            for (File file : list) {
                // Lower-casing lets upper-case extensions such as "A.M4A" match. Directories are
                // skipped even when their names end in an audio extension.
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".m4a") || name.endsWith(".amr") || name.endsWith(".aac")
                        || name.endsWith(".mp3") || name.endsWith(".wav"))) {
                    mFiles.add(file);
                }
            }
        }
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The arguments are swapped to sort in descending order: a file modified at 2000
                // ms comes before one modified at 1000 ms.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        tv_empty.setVisibility(mFiles.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by absolute path because the selection holds its own File objects. Entries with a
     * null file are skipped, and -1 means the file is not selected.
     */
    private int indexOfSelected(File file) {
        ArrayList<FileEntity> files = PickerManager.getInstance().files;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getFile() != null && files.get(i).getFile().getAbsolutePath().equals(file.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    private void select(File file) {
        PickerManager manager = PickerManager.getInstance();
        int index = indexOfSelected(file);
        // Toggles the file: a selected file is removed; otherwise it is added unless the selection
        // already holds maxCount entries. With maxCount 3 and three files chosen, tapping a fourth
        // only shows the toast, while tapping one of the three removes it.
        if (index >= 0) {
            manager.files.remove(index);
        } else if (manager.files.size() >= manager.maxCount) {
            Toast.makeText(getActivity(), "最多只能选择" + manager.maxCount + "个文件", Toast.LENGTH_SHORT).show();
            return;
        } else {
            manager.files.add(new FileEntity(file.getAbsolutePath(), file, true));
        }
        mAdapter.notifyDataSetChanged();
        if (mOnUpdateDataListener != null) {
            // Sums over the whole shared selection, not just this list, so files chosen on other
            // screens count too. Entries without a file add 0.
            long size = 0;
            for (FileEntity entity : manager.files) {
                if (entity.getFile() != null) {
                    size += entity.getFile().length();
                }
            }
            mOnUpdateDataListener.update(size);
        }
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field, including the check box, is set again for each
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_all, parent, false);
            }
            File file = mFiles.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(file.getName());
            ((TextView) convertView.findViewById(R.id.tv_detail)).setText(
                    Formatter.formatFileSize(parent.getContext(), file.length()) + "  "
                            + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
            ((CheckBox) convertView.findViewById(R.id.cb_choose)).setChecked(indexOfSelected(file) >= 0);
            return convertView;
        }
    }

    /**
     * Receives the total byte size of all selected files after every change.
     */
    public interface OnUpdateDataListener {
        void update(long size);
    }
}
