/*
 * Shows rooms awaiting inspection for the user's hotel, grouped by building and floor, and opens
 * an inspection screen for a tapped room. process checks the user's position before anything
 * loads. Allowed users get a network request whose success response fills the shared static
 * floorlist. The outer adapter shows one row per floor and builds a grid adapter over that floor's
 * rooms. Filter buttons change the type field and request again, and a sticky EventBus message
 * also triggers a reload. The overridden page hooks must find the views in initPageView before
 * process uses linear and noDatatext.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.EvensBean;
import com.green.bean.FloorBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the filter labels and the back button share one handler, onClick,
 * which works by view id.
 */
public class RoomAuditingListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private ListView roomstatelist;
    private RoomAuditingListAdapter adapter;
    private TextView allroom,emptyroom,liveroom,dirtyroom,repairroom,lockroom,leisureroom;
    /**
     * Holds the same list instance that RoomAuditingListAdapter keeps, which is why clearing and
     * refilling it and then calling notifyDataSetChanged refreshes the rows. showRoomState reads
     * rooms back from it by index. Being static, every instance of this activity shares it.
     */
    public static List<FloorBean.BuildingInfo> floorlist=new ArrayList<>();
    private TextView noDatatext;
    /**
     * Sent as the "type" request parameter. It starts as an empty string and is later set to the
     * code of the last filter label tapped, so reloads keep that filter.
     */
    private String type="";
    /**
     * Set by showRoomState just before it builds the intent, together with position below. Both
     * are static, so they keep the last chosen indexes across instances.
     */
    private static int ParentPosition;
    private static int position;
    private TextView right;
    private LinearLayout linear;

    @Override
    protected void process(Bundle savedInstanceState) {

        // Access is denied only when every check fails: the position does not contain either of
        // the first two titles, it is not exactly any of the other six titles, the user type is
        // not "1", and the stored phone is empty. Passing any one check loads the data. The first
        // two titles match by substring, so a longer title that contains them also passes.
        if (!SLoginState.getUSER_Position_S(RoomAuditingListActivity.this).contains("加盟商") && !SLoginState.getUSER_Position_S(RoomAuditingListActivity.this).contains
                ("店长") && !"店助".equals(SLoginState.getUSER_Position_S(RoomAuditingListActivity.this)) && !"前厅经理".equals(SLoginState.getUSER_Position_S(RoomAuditingListActivity.this)) && !"前厅副经理".equals(SLoginState.getUSER_Position_S(RoomAuditingListActivity.this))
                && !"客房经理".equals(SLoginState.getUSER_Position_S(RoomAuditingListActivity.this)) && !"客房副经理".equals(SLoginState.getUSER_Position_S(RoomAuditingListActivity.this)) && !"客房主管".equals(SLoginState.getUSER_Position_S(RoomAuditingListActivity.this)) && !"1"
                .equals(SLoginState.getUSER_Type(RoomAuditingListActivity.this)) && SLoginState.getUserPhone(RoomAuditingListActivity.this).length() <= 0) {
            // INVISIBLE rather than GONE keeps the filter bar's space in the layout while the
            // explanatory text is shown.
            linear.setVisibility(View.INVISIBLE);
            noDatatext.setVisibility(View.VISIBLE);
            noDatatext.setText("暂无数据，此功能目前仅对加盟商、店长、店助、前厅经理、前厅副经理、客房经理、客房副经理、客房主管以及酒店账号开放，对您造成的不便深抱歉意！");

        } else {
            linear.setVisibility(View.VISIBLE);
            requestdata();
        }
    }

    /**
     * Builds the request from the hotel id and the current type filter. The call runs on an IO
     * thread, and its result is delivered on the main thread so the callbacks can touch views.
     * ProgressSubscriber also receives the activity and the same parameter map.
     */
    private void requestdata() {
        Map<String ,Object> map=new LinkedHashMap<>();
        map.put("hotelCode",SLoginState.getUSER_HotelId(RoomAuditingListActivity.this));
        map.put("type",type);
        RetrofitManager.getInstance().dpmsService.GetUnderCheckRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<FloorBean>(new SubscriberOnNextListener<FloorBean>() {
                    @Override
                    public void onNext(FloorBean floorBean) {
                        // A result of "0" means success here. Any other result is passed with its
                        // message to the re-login dialog rather than to the error toast.
                        if("0".equals(floorBean.getResult())){
                            susccessResponse(floorBean);
                        }else {
                            DialogUtils.showLoginAgainDialog(floorBean.getResult(),floorBean.getMessage(),RoomAuditingListActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport or parse failures arrive here as ResponeThrowable, and only
                        // their message is shown briefly. The list is left as it was.
                        DpmsToast.showWithCustomDuration(RoomAuditingListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, RoomAuditingListActivity.this,map));
    }

    /**
     * Unpacks the building array into floorlist. It creates the adapter on the first non-empty
     * response and only notifies it afterwards. On a null or empty array it hides the list and
     * shows a toast, but leaves floorlist and the adapter unchanged.
     */
    protected void susccessResponse(FloorBean floorBean) {
        if (floorBean != null) {
            if ("0".equals(floorBean.getResult())) {
                if(floorBean.getResponseData()!=null){
                    if(floorBean.getResponseData().getBuildingInfo()==null||floorBean.getResponseData().getBuildingInfo().length<=0){
                        roomstatelist.setVisibility(View.GONE);
                        Toast.makeText(RoomAuditingListActivity.this,"暂无相关数据！",Toast.LENGTH_SHORT).show();
                    }else{
                        roomstatelist.setVisibility(View.VISIBLE);
                        // Clearing the list instead of replacing it keeps the adapter's reference
                        // valid. Copying element by element then preserves the server's order.
                        floorlist.clear();
                        for (int i=0;i<floorBean.getResponseData().getBuildingInfo().length;i++){
                            floorlist.add(floorBean.getResponseData().getBuildingInfo()[i]);
                        }
                        // Only the first successful load attaches an adapter. Later loads, such as
                        // filter taps or the event reload, reuse it, because it shares floorlist.
                        if(adapter==null){
                            adapter=new RoomAuditingListAdapter(RoomAuditingListActivity.this,floorlist);
                            roomstatelist.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            } else {
                Utils.showDialog(RoomAuditingListActivity.this,floorBean.getMessage());

            }
        }
    }

    @Override
    protected void initPageViewListener() {
        // right is registered here, but onClick has no case for its id, so tapping it falls
        // through the switch without effect.
        right.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        allroom.setOnClickListener(this);
        emptyroom.setOnClickListener(this);
        liveroom.setOnClickListener(this);
        dirtyroom.setOnClickListener(this);
        repairroom.setOnClickListener(this);
        lockroom.setOnClickListener(this);
        leisureroom.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        roomstatelist = (ListView) findViewById(R.id.roomstatelist);
        right= (TextView) findViewById(R.id.right);
        leftBtn= (RelativeLayout) findViewById(R.id.leftBtn);
        noDatatext= (TextView) findViewById(R.id.nodata);
        allroom= (TextView) findViewById(R.id.allroom);
        emptyroom= (TextView) findViewById(R.id.emptyroom);
        liveroom= (TextView) findViewById(R.id.liveroom);
        dirtyroom= (TextView) findViewById(R.id.dirtyroom);
        repairroom= (TextView) findViewById(R.id.repairroom);
        lockroom= (TextView) findViewById(R.id.lockroom);
        leisureroom= (TextView) findViewById(R.id.leisureroom);
        linear= (LinearLayout) findViewById(R.id.lablelinear);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_roomstate_list);
    }


    @Override
    public void onClick(View v) {
        // Each filter label stores its type code and reloads immediately. For example, tapping
        // lockroom sends type "4", and allroom sends an empty string. The back button just
        // finishes the activity.
        switch (v.getId()){
            case R.id.allroom:
                type="";
                requestdata();
                break;
            case R.id.emptyroom:
                type="0";
                requestdata();
                break;
            case R.id.liveroom:
                type="1";
                requestdata();
                break;
            case R.id.dirtyroom:
                type="2";
                requestdata();
                break;
            case R.id.repairroom:
                type="3";
                requestdata();
                break;
            case R.id.lockroom:
                type="4";
                requestdata();
                break;
            case R.id.leisureroom:
                type="5";
                requestdata();
                break;
            case R.id.leftBtn:
                this.finish();
                break;

        }
    }


    /**
     * Outer list adapter with one row per BuildingInfo entry, each row showing a floor title above
     * a grid of that floor's rooms.
     */
    public class RoomAuditingListAdapter extends BaseAdapter{

        private Context context;
        private List<FloorBean.BuildingInfo> buildlist=new ArrayList<>();
        private RoomStateDetailAdapter adapter;
        private viewHolder holder;

        public RoomAuditingListAdapter(Context context,List<FloorBean.BuildingInfo> buildlist){
            this.context=context;
            this.buildlist=buildlist;
        }
        @Override
        public int getCount() {
            return buildlist.size();
        }

        @Override
        public Object getItem(int position) {
            return buildlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int parentposition, View convertView, ViewGroup parent) {

            if(convertView==null){
                holder=new viewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.roomstateitem,null,false);
                holder.title= (TextView) convertView.findViewById(R.id.roomatatetitle);
                holder.gridView= (MyGridView) convertView.findViewById(R.id.roomstategride);
                convertView.setTag(holder);
            }else{
                holder= (viewHolder) convertView.getTag();
            }
            // The title joins the building number and floor with their labels. For example,
            // building "2" and floor "5" give "2楼5层".
            holder.title.setText(buildlist.get(parentposition).getBuildingNo()+"楼"+buildlist.get(parentposition).getFloor()+"层");
            adapter=new RoomStateDetailAdapter(context,buildlist.get(parentposition).getFloorInfo(),parentposition);
            // Keeps the grid from taking focus, so it does not compete with the list for focus.
            holder.gridView.setFocusable(false);
            holder.gridView.setAdapter(adapter);


            return convertView;
        }

        class viewHolder{
            private TextView title;
            private MyGridView gridView;

        }
        /**
         * Grid adapter over one floor's FloorInfo array. It remembers the outer row index so click
         * handlers can pass both indexes to showRoomState.
         */
        public class RoomStateDetailAdapter extends BaseAdapter{

            private Context context;
            private FloorBean.FloorInfo[] Floorlist;
            private int parentPosition;

            public RoomStateDetailAdapter(Context context,FloorBean.FloorInfo[] Floorlist,int parentPosition){
                this.context=context;
                this.Floorlist=Floorlist;
                this.parentPosition=parentPosition;
            }

            @Override
            public int getCount() {
                return Floorlist.length;
            }

            @Override
            public Object getItem(int position) {
                return Floorlist[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                viewholder holder;
                if(convertView==null){
                    holder=new viewholder();
                    convertView=LayoutInflater.from(context).inflate(R.layout.item_hoteldetailsgrid,null);

                    holder.roomdetail= (ImageView) convertView.findViewById(R.id.roomdetail);
                    holder.roomnum = (TextView) convertView.findViewById(R.id.roomnum);
                    holder.roomtype = (TextView) convertView.findViewById(R.id.roomtype);
                    holder.cleanername = (TextView) convertView.findViewById(R.id.cleanername);
                    holder.cleanroombg = (RelativeLayout) convertView.findViewById(R.id.cleanroombg);
                    holder.arrival = (ImageView) convertView.findViewById(R.id.arrival);
                    holder.vip = (ImageView) convertView.findViewById(R.id.vip);
                    holder.ling = (ImageView) convertView.findViewById(R.id.ling);
                    holder.leave = (ImageView) convertView.findViewById(R.id.leave);
                    convertView.setTag(holder);

                }else{
                    holder= (viewholder) convertView.getTag();
                }
                holder.roomnum.setText(Floorlist[position].getRoomNo());
                holder.roomtype.setText(Floorlist[position].getRoomType());

                //打扫人员
                if ("已分配".equals(Floorlist[position].getIsAssign())) {
                    holder.cleanername.setVisibility(View.VISIBLE);
                    // Cleared first so a recycled cell does not keep the last room's cleaner name
                    // when this room has an empty cleaning user.
                    holder.cleanername.setText("");
                    if (!"".equals(Floorlist[position].getCleaningUser())){
                        holder.cleanername.setText("打扫人：" + Floorlist[position].getCleaningUser());
                    }
                } else {
                    holder.cleanername.setVisibility(View.INVISIBLE);
                }
                // Each known status code picks a background color. A code not in the chain leaves
                // whatever background the view already had.
                if ("VC".equals(Floorlist[position].getRoomStatus())) {
                    // 净房
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_empty));
                } else if ("OC".equals(Floorlist[position].getRoomStatus())) {
                    // 住房
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_live));
                } else if ("VD".equals(Floorlist[position].getRoomStatus())) {
                    // 空脏
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_dirtyshallow));
                } else if ("OD".equals(Floorlist[position].getRoomStatus())) {
                    // 住脏
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_dirtydeep));
                } else if ("OO".equals(Floorlist[position].getRoomStatus())) {
                    // 维修
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_repair));
                } else if ("TP".equals(Floorlist[position].getRoomStatus())) {
                    // 锁房
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_lock));
                }
                // Checked after the status colors so it overrides them. For example, a room with
                // status "OC" and leisure flag "1" ends up with the leisure color, not the
                // occupied one.
                if ("1".equals(Floorlist[position].getIsLeisureRoom())) {
                    holder.cleanroombg.setBackgroundColor(context.getResources().getColor(
                            R.color.color_leisure));
                }

                // Tapping the cell background opens the inspection screen. The handler captures
                // the outer row index and this cell's position for showRoomState.
                holder.cleanroombg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRoomState(parentPosition,position);
                    }
                });
                // The detail icon appears only when the room has a non-empty account number. Null
                // and empty are treated the same.
                if(Floorlist[position].getAccountNo()==null||"".equals(Floorlist[position].getAccountNo())){
                    holder.roomdetail.setVisibility(View.GONE);
                }else{
                    holder.roomdetail.setFocusable(true);
                    holder.roomdetail.setVisibility(View.VISIBLE);
                }

                // The four status icons follow one rule: a null or empty flag shows the plain
                // drawable, and any other value, even "0", shows the "2" variant.
                if(Floorlist[position].getIsWillCome()==null||"".equals(Floorlist[position].getIsWillCome())){
                    holder.arrival.setImageResource(R.drawable.arrival);
                }else{
                    holder.arrival.setImageResource(R.drawable.arrival2);
                }
                if(Floorlist[position].getIsVP()==null||"".equals(Floorlist[position].getIsVP())){
                    holder.vip.setImageResource(R.drawable.vip);
                }else{
                    holder.vip.setImageResource(R.drawable.vip2);
                }
                if(Floorlist[position].getIsMorningRoom()==null||"".equals(Floorlist[position].getIsMorningRoom())){
                    holder.ling.setImageResource(R.drawable.ling);
                }else{
                    holder.ling.setImageResource(R.drawable.ling2);
                }
                if(Floorlist[position].getIsWillGo()==null||"".equals(Floorlist[position].getIsWillGo())){
                    holder.leave.setImageResource(R.drawable.leave);
                }else{
                    holder.leave.setImageResource(R.drawable.leave2);
                }

                holder.roomdetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the details dialog for the same FloorInfo object this cell was
                        // bound to, using the adapter's context.
                        DialogUtils.showRoomDetail(Floorlist[position],context);
                    }
                });

                return convertView;
            }

            public class viewholder{

                private TextView roomnum,roomtype,cleanername;
                private RelativeLayout cleanroombg;
                private ImageView roomdetail,arrival,vip,ling,leave;

            }
        }
    }

    /**
     * Looks the room up again through floorlist by both indexes, so it uses the current list
     * contents at tap time. The room type is sent under the "RoomStatus" key. isLeader is always
     * "0" from this screen.
     */
    private void showRoomState(int parentPosition, int position) {
        ParentPosition=parentPosition;
        this.position=position;
        Intent intent=new Intent(RoomAuditingListActivity.this,CheckListActivity.class);
        intent.putExtra("assignTaskId",floorlist.get(ParentPosition).getFloorInfo()[this.position].getAssignId());
        intent.putExtra("RoomNo",floorlist.get(ParentPosition).getFloorInfo()[this.position].getRoomNo());
        intent.putExtra("RoomStatus",floorlist.get(ParentPosition).getFloorInfo()[this.position].getRoomType());
        intent.putExtra("CleaningUser",floorlist.get(ParentPosition).getFloorInfo()[this.position].getCleaningUser());
        intent.putExtra("CleaningTime",floorlist.get(ParentPosition).getFloorInfo()[this.position].getCleaningTime());
        intent.putExtra("isLeader","0");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets a sticky event that was posted before this activity existed
        // be delivered right away to onEvent.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event from the default bus, not only ones this screen handled. It
        // runs before unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 粘性消息处理，房间审核完成后重新请求列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EvensBean message){
        // Only the exact completion message triggers a reload. The reload keeps the current type
        // filter, so the list refreshes with the same filter after an inspection finishes.
        if("房间审核完成".equals(message.getMessage())){
            requestdata();
        }
    }
}
