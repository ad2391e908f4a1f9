/*
 * Base for screens laid over a host activity: a subclass supplies a layout id, binds its views in
 * initView and decides what the back key does in goBack. onCreateView inflates the layout and runs
 * initView before returning the view. Once the view exists it swallows every touch, and on each
 * resume it takes key focus so that a back press reaches onKey, which forwards it to goBack.
 */
package com.green.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalriro.secretary.R;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener, View.OnKeyListener {
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The same enter and exit animations are used for every transaction; transit and nextAnim
        // are ignored.
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fg_in);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fg_out);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //拦截事件处理
        view.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is taken again on every resume, since the view only receives key events while it
        // holds focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only ACTION_DOWN triggers goBack, so one press runs it once; the matching UP falls
        // through and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            goBack();//监听Fragment的返回键

            return true;//主要就是这个告诉系统这个事件我已经消费了
        }
        return false;
    }

    //返回按钮监听
    public abstract void goBack();
}
