/*
 * Fragment for the second pager page; onCreateView inflates its layout and always shows the prompt
 * text while hiding the RecyclerView, which is never given an adapter. The string passed to
 * newInstance travels in the arguments Bundle and is only logged when the fragment attaches.
 */
package com.green.main.dnd_room.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;

public class FgDNDCanceled extends Fragment {

    private static String PROJECT_JSON_DATA = "projectJsonData";

    private RecyclerView rv_dnd_canceled;
    private TextView tv_prompt;

    /**
     * Passing the value through setArguments rather than a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static FgDNDCanceled newInstance(String json) {
        Bundle bundle = new Bundle();
        FgDNDCanceled fragment = new FgDNDCanceled();
        bundle.putString(PROJECT_JSON_DATA, json);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("tupobi", "json == " + getArguments().getString(PROJECT_JSON_DATA));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_dnd_canceled, container, false);

        rv_dnd_canceled = (RecyclerView) view.findViewById(R.id.rv_dnd_canceled);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);

        tv_prompt.setVisibility(View.VISIBLE);
        rv_dnd_canceled.setVisibility(View.GONE);

        return view;
    }

}
