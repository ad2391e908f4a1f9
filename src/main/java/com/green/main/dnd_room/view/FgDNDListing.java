/*
 * Fragment for the first pager page: it shows rooms in a three-column grid and acts as the
 * IDNDListingView of a DNDRoomPresenterImpl created in onCreateView. The list is requested from
 * the presenter when the view is created, on refresh, and on resume when a stored flag asks for
 * it. List models handed to setData switch the page between the grid and a prompt and report the
 * count through DNDListSizeCallback. Removing an item only asks the presenter to delete that room
 * number.
 */
package com.green.main.dnd_room.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.green.main.dnd_room.model.DNDRoomListResponseListModel;
import com.green.main.dnd_room.presenter.AdapterRvDndListing;
import com.green.main.dnd_room.presenter.DNDRoomPresenterImpl;
import com.green.main.dnd_room.presenter.IDNDRoomPresenter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class FgDNDListing extends Fragment implements IDNDListingView {

    private static String PROJECT_JSON_DATA = "projectJsonData";

    private RecyclerView rv_dnd_list;
    private TextView tv_prompt;

    private IDNDRoomPresenter idndRoomPresenter;
    private AdapterRvDndListing adapterRvDndListing;
    private List<DNDRoomListResponseListModel.ResponseDataBean> data = new ArrayList<>();
    /**
     * Optional receiver of list sizes; null until the host sets it, and each call site checks for
     * null.
     */
    private DNDListSizeCallback dndListSizeCallback;

    public static FgDNDListing newInstance(String json) {
        Bundle bundle = new Bundle();
        FgDNDListing fragment = new FgDNDListing();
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
        View view = inflater.inflate(R.layout.fg_listing, container, false);
        idndRoomPresenter = new DNDRoomPresenterImpl(this, getContext(), getActivity());

        rv_dnd_list = (RecyclerView) view.findViewById(R.id.rv_dnd_list);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        rv_dnd_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapterRvDndListing = new AdapterRvDndListing(AdapterRvDndListing.TYPE_LISTING, data);
        rv_dnd_list.setAdapter(adapterRvDndListing);
        adapterRvDndListing.setRvOnClickListener(new AdapterRvDndListing.RvOnClickListener() {
            @Override
            public void onRemoveClick(View view, final int position) {
                // The position indexes the adapter's current list, which setData may have
                // replaced, so the room number is read from getData rather than the original list.
                data = adapterRvDndListing.getData();
                final String roomNo = data.get(position).getRoomNo();
                idndRoomPresenter.deleteDNDRoom(roomNo);
            }
        });

        idndRoomPresenter.getDNDListFromNet();

        return view;
    }

    @Override
    public void setData(DNDRoomListResponseListModel dndRoomListResponseListModel) {
        // Null, missing or empty data all fall to the prompt branch and report 0; that branch
        // hides the grid but leaves the adapter's previous items in place.
        if (dndRoomListResponseListModel != null
                && dndRoomListResponseListModel.getResponseData() != null
                && dndRoomListResponseListModel.getResponseData().size() != 0) {
            tv_prompt.setVisibility(View.GONE);
            rv_dnd_list.setVisibility(View.VISIBLE);
            // The adapter takes the new list and notifyDataSetChanged redraws the whole grid; for
            // 5 rooms the host then receives size 5.
            adapterRvDndListing.setData(dndRoomListResponseListModel.getResponseData());
            adapterRvDndListing.notifyDataSetChanged();

            if (dndListSizeCallback != null) {
                dndListSizeCallback.onSizeChanged(dndRoomListResponseListModel.getResponseData().size());
            }
        } else {
            tv_prompt.setVisibility(View.VISIBLE);
            rv_dnd_list.setVisibility(View.GONE);

            if (dndListSizeCallback != null) {
                dndListSizeCallback.onSizeChanged(0);
            }
        }
    }

    @Override
    public void refresh() {
        idndRoomPresenter.getDNDListFromNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag reads as false when never stored and is cleared before the reload, so the next
        // resume does not fetch again unless something sets it once more; the presenter exists
        // here because onCreateView runs before onResume.
        if (SPUtils.getInstance().getBoolean("shouldRefreshDNDList", false)) {
            SPUtils.getInstance().put("shouldRefreshDNDList", false);
            idndRoomPresenter.getDNDListFromNet();
        }
    }

    /**
     * The host should set this before a list arrives, since sizes reported earlier are not
     * replayed.
     */
    public void setDndListSizeCallback(DNDListSizeCallback dndListSizeCallback) {
        this.dndListSizeCallback = dndListSizeCallback;
    }

    public interface DNDListSizeCallback {
        void onSizeChanged(int size);
    }

}
