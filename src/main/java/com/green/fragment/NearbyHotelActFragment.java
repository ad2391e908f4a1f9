/*
 * Lists nearby-hotel activities passed in through the arguments, or shows an empty-state text when
 * there are none. initView reads the list and a heading from the arguments, sets up the
 * RecyclerView with an empty adapter, and then hands the list to showData. goBack restores the
 * host activity's title to the value given by setTitle, makes its settings button visible again
 * and removes this fragment. For that reason, setTitle should be called before goBack can run.
 */
package com.green.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.adapter.NearbyHotelActAdapter;
import com.green.bean.NearbyHotelDataActionBean;

import java.util.List;

public class NearbyHotelActFragment extends BaseFragment {
    private ImageView rightBtn;
    private TextView tvTitle;
    private RecyclerView rv_act;
    private List<NearbyHotelDataActionBean> mNearbyHotelDataActionBeans;
    private String title;
    private NearbyHotelActAdapter mNearbyHotelActAdapter;
    private TextView no_Text;
    private TextView tv_action_title;
    /**
     * Stores the title that goBack writes back to the host activity; if it is never called, goBack
     * writes null.
     */
    public void setTitle(String title) {
        this.title =title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_hotel_act;
    }

    @Override
    public void goBack() {
        tvTitle.setText(title);
        rightBtn.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(NearbyHotelActFragment.this).commit();
    }

    /**
     * A null or empty list shows no_Text and hides the list, leaving the adapter's earlier data
     * untouched. Otherwise the visibilities swap and the new list is handed to the adapter.
     */
    public void showData(List<NearbyHotelDataActionBean> mNearbyHotelDataActionBeans){
        if(mNearbyHotelDataActionBeans==null||mNearbyHotelDataActionBeans.size()==0){
            no_Text.setVisibility(View.VISIBLE);
            rv_act.setVisibility(View.GONE);

        }else {
            no_Text.setVisibility(View.GONE);
            rv_act.setVisibility(View.VISIBLE);
            mNearbyHotelActAdapter.setNearbyHotelDataActionBeanList(mNearbyHotelDataActionBeans);
        }
    }



    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        mNearbyHotelDataActionBeans =(List<NearbyHotelDataActionBean>) arguments.getSerializable("fragData");
        String actionTitle = arguments.getString("actionTitle");
        tvTitle = (TextView) getActivity().findViewById(R.id.title);
        // Settings button of the host activity, which goBack makes visible again.
        rightBtn = (ImageView) getActivity().findViewById(R.id.setting);
        no_Text = (TextView)view.findViewById(R.id.no_Text) ;
        tv_action_title = (TextView)view.findViewById(R.id.tv_action_title) ;
        tv_action_title.setText(actionTitle);
       rv_act = (RecyclerView) view.findViewById(R.id.rv_act);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_act.setLayoutManager(layoutManager);
        // The adapter must exist before showData, which pushes the list into it.
        mNearbyHotelActAdapter  = new NearbyHotelActAdapter(getActivity());
        rv_act.setAdapter(mNearbyHotelActAdapter);
        showData(mNearbyHotelDataActionBeans);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }
}
