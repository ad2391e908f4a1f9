/*
 * Shows one tab of the price-drop screen as a vertical list. initView reads the "type" and list
 * data that the parent placed in the arguments and picks the adapter. For type "room" it uses
 * HotelPriceDropItemAdapter with the page's room rows, the hotel's room types and a flag based on
 * the user's stored position; for any other type it uses HotelPriceDropPriceListAdapter with the
 * inversion rows. Back navigation is handed to a listener that the parent sets before the page is
 * shown.
 */
package com.green.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.green.adapter.HotelPriceDropItemAdapter;
import com.green.adapter.HotelPriceDropPriceListAdapter;
import com.green.bean.AgentRoomListBean;
import com.green.bean.AgentRoomPriceListBean;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import java.util.List;

public class HotelPriceDropItemFragment extends BaseFragment {
    private RecyclerView rv_hotel_room;
    private List<AgentRoomListBean.ResponseDataEntity.OtaRoomListEntity.OtaRoomDetailListEntity> mOtaRoomDetailListEntityList;
    private List<AgentRoomPriceListBean.ResponseDataEntity.InversionDetailListEntity.InversionListEntity> mInversionListEntityList;
    private List<AgentRoomListBean.ResponseDataEntity.RoomTypeEntity> mRoomTypeEntityList;
    private HotelPriceDropItemAdapter mHotelPriceDropItemAdapter;
    private HotelPriceDropPriceListAdapter mHotelPriceDropPriceListAdapter;
    private String mType;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_drop_item;
    }
    /**
     * Callback through which the parent screen closes itself when this page receives goBack.
     */
    public interface OnBackClick {
        void goBack();
    }
    private OnBackClick mOnBackClick;



    @Override
    public void goBack() {

        // Without a listener, goBack does nothing on this page.
        if(mOnBackClick!=null){
            mOnBackClick.goBack();
        }
    }

    public void setOnBcakClick(OnBackClick mOnBackClick) {
        this.mOnBackClick = mOnBackClick;
    }

    @Override
    public void initView(View view) {
        rv_hotel_room = (RecyclerView) view.findViewById(R.id.rv_hotel_room);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(getActivity());
        rv_hotel_room.setLayoutManager(layoutManager);
        Bundle arguments = getArguments();
        mType = arguments.getString("type");
        // The type decides which key data is read and which cast applies; it must match what the
        // parent stored under "fragData".
        if(mType.equals("room")){
            mOtaRoomDetailListEntityList = (List<AgentRoomListBean.ResponseDataEntity.OtaRoomListEntity.OtaRoomDetailListEntity>) arguments.getSerializable("fragData");
            mRoomTypeEntityList = (List<AgentRoomListBean.ResponseDataEntity.RoomTypeEntity>) arguments.getSerializable("fragRoomData");
            // The flag is true only when the stored user position equals one of two fixed strings,
            // so any other position, including a missing one, gives false.
            mHotelPriceDropItemAdapter = new HotelPriceDropItemAdapter(getActivity(),mOtaRoomDetailListEntityList,mRoomTypeEntityList, "中区经理".equals(SLoginState.getUSER_Position_S(getActivity())) || "城区督导".equals(SLoginState.getUSER_Position_S(getActivity())));
            rv_hotel_room.setAdapter(mHotelPriceDropItemAdapter);
        }else {
            // Non-room mode stores no "fragRoomData", so only the inversion rows are read here.
            mInversionListEntityList = (List<AgentRoomPriceListBean.ResponseDataEntity.InversionDetailListEntity.InversionListEntity>) arguments.getSerializable("fragData");
            mHotelPriceDropPriceListAdapter = new HotelPriceDropPriceListAdapter(getActivity(),mInversionListEntityList);
            rv_hotel_room.setAdapter(mHotelPriceDropPriceListAdapter);
        }


    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }
}
