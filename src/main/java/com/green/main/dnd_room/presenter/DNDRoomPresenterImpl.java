/*
 * Connects the list screen to the network model. It reads the logged-in hotel id from SLoginState
 * and passes it, with the activity, to DNDRoomModelImpl. A fetched list is handed to the view as
 * it is; a successful removal only asks the view to refresh.
 */
package com.green.main.dnd_room.presenter;

import android.app.Activity;
import android.content.Context;

import com.green.main.dnd_room.model.DNDRoomListResponseListModel;
import com.green.main.dnd_room.model.DNDRoomModelImpl;
import com.green.main.dnd_room.model.IDNDRoomModel;
import com.green.main.dnd_room.view.IDNDListingView;
import com.green.utils.SLoginState;

public class DNDRoomPresenterImpl implements IDNDRoomPresenter {

    private Context context;
    private Activity activity;
    private IDNDListingView idndListingView;
    private IDNDRoomModel idndRoomModel;

    public DNDRoomPresenterImpl(IDNDListingView idndListingView, Context context, Activity activity) {
        this.idndListingView = idndListingView;
        this.context = context;
        this.activity = activity;
        // The model is created here rather than passed in, so every presenter uses the
        // network-backed implementation.
        idndRoomModel = new DNDRoomModelImpl();
    }

    @Override
    public void getDNDListFromNet() {

        // The hotel id is read on each call rather than cached, so it follows the current login
        // state.
        String hotelCode = SLoginState.getUSER_HotelId(context);
        idndRoomModel.getDNDRoomList(hotelCode,activity,new DNDRoomModelImpl.GetDNDRoomListCallback() {
            @Override
            public void callback(DNDRoomListResponseListModel dndRoomListResponseListModel) {
                idndListingView.setData(dndRoomListResponseListModel);
            }
        });

    }

    @Override
    public void deleteDNDRoom(String roomNo) {
        String hotelCode = SLoginState.getUSER_HotelId(context);
        idndRoomModel.deleteDNDRoom(roomNo, hotelCode,activity, new DNDRoomModelImpl.DNDCommonCallback0() {
            @Override
            public void callback() {
                idndListingView.refresh();
            }
        });
    }
}
