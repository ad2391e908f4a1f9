/*
 * Shows the signed-in user's tasks as a paged list, with a map view that can be switched on and
 * that places numbered markers for tasks with coordinates. onResume resets to page 0 and calls
 * request(). successResponse merges each page into taskList, which is the single list that the
 * adapter, the map markers and every position lookup read. Scrolling to the bottom loads the next
 * page, guarded by isRefresh and totalCount. A row tap or a map info-window tap checks the task
 * status, asks the server CheckTaskSeq for tasks waiting for or in quality check, and then opens
 * HotelCheckActivity through toActivity.
 */
package com.milevex.QPMS.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.TaskListAdapter;
import com.milevex.QPMS.bean.CommonBean;
import com.milevex.QPMS.bean.TaskInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.LoginState;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the back and view-switch buttons in the title bar, which
 * onClick tells apart by view id.
 */
public class TaskListActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleTextView;
    private RelativeLayout backLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout listLayout;
    private RelativeLayout mapListLayout;
    private ImageView rightImageView;
    private TextView rightTextView;
    private TextView noTaskView;
    private ListView taskListView;
    private TaskListAdapter adapter;
    private VolleyRequestNethelper request;
    /**
     * Shared rows for the adapter, the markers and all position lookups; cleared only when a
     * page-0 response succeeds, so positions always index into the list currently shown.
     */
    private List<TaskInfo.ResponseContent> taskList = new ArrayList<>();
    private boolean showingMap = false;//切换视图的标志位
    /**
     * Zero-based page last requested and sent to the server; onResume and rejectchecksuccess reset
     * it to 0.
     */
    private int pageIndex = 0;
    /**
     * True when no page load is pending and another may start; request() clears it and a success
     * sets it again.
     */
    private boolean isRefresh = false;
    /**
     * Holds only the most recently added marker; each marker carries its own task in its
     * extra-info Bundle.
     */
    private Marker bMarker;
    /**
     * 总条数
     */
    private int totalCount;
    /**
     * Lets the last-page toast appear once per successful response: the scroll listener clears it
     * when the toast shows and successResponse sets it again.
     */
    private boolean isShow = true;
    private String projectStatetxt;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mMarker;

    private InfoWindow mInfoWindow;

    MapView mMapView = null;
    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    // 首次定位
    boolean isFirstLoc = true;

    /**
     * Configures location with bd09ll coordinates and GPS on, then starts it. mLocClient and
     * mBaiduMap are created in initPageView, so that must run before this. The listener stops the
     * client after a fix.
     */
    @Override
    protected void process(Bundle savedinstancestate) {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        mLocClient.registerLocationListener(myListener);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 任务列表请求
     */
    private void request() {
        // Scroll paging is disabled until this response succeeds. A network error on a later page
        // steps pageIndex back and re-enables it, so the next scroll asks for that page again.
        isRefresh = false;
        Map<String, String> map = new HashMap<>();
        map.put("userName", LoginState.getUSER_NAME(this));
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        // Each call replaces the request field, so the back button and onDestroy only reach the
        // latest request.
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAllProjectByUserNo_Page", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                Log.i("QQQ", str);
                // Utils.jsonResolve maps the JSON text onto TaskInfo before successResponse reads
                // resultCode, totalCount and the content array.
                successResponse(Utils.jsonResolve(str, TaskInfo.class));
                Log.i("QQQ1", new TaskInfo().getResponseContent().toString());
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(TaskListActivity.this, "网络连接不可用");
                // A failed page-0 request leaves isRefresh false, so scroll paging stays blocked
                // until onResume or a reject-check success sends a new page-0 request.
                if (pageIndex > 0) {
                    pageIndex--;
                    isRefresh = true;
                }
            }
        });
        request.sendRequest();
    }

    private void successResponse(TaskInfo info) {
        // Only resultCode "1" counts as success. Any other code shows the server message and
        // leaves taskList, totalCount and the flags as they were, so isRefresh stays false.
        if (info.getResultCode().equals("1")) {
            totalCount = info.getTotalCount();
            // Page 0 replaces the list and later pages append. For example, pages 0 and 1 of 10
            // rows each give up to 20 rows, fewer if addList drops rows without hotel info.
            if (pageIndex == 0) {
                taskList.clear();
            }
            // This is the only place noTaskView's visibility is set. An empty result with no
            // earlier rows shows it and any other result hides it.
            if (info.getResponseContent().length < 1 && taskList.isEmpty()) {
                noTaskView.setVisibility(View.VISIBLE);
            } else {
                noTaskView.setVisibility(View.GONE);
            }
            addList(info.getResponseContent());
            isRefresh = true;
            isShow = true;
            // The adapter is built on the first success and reused afterwards; it gets the same
            // taskList reference each time before being notified.
            if (adapter == null) {
                adapter = new TaskListAdapter(this);
                adapter.setTaskList(taskList);
                taskListView.setAdapter(adapter);
            } else {
                adapter.setTaskList(taskList);
                adapter.notifyDataSetChanged();
            }
        } else {
            Utils.showDialog(this, info.getResultMessage());
        }
    }

    @Override
    protected void initPageView() {
        this.titleTextView = (TextView) this.findViewById(R.id.title);
        this.rightImageView = (ImageView) this.findViewById(R.id.rightImg);
        this.rightTextView = (TextView) this.findViewById(R.id.rightText);
        this.noTaskView = (TextView) this.findViewById(R.id.no_task);
        this.rightLayout = (RelativeLayout) this.findViewById(R.id.rightBtn);
        this.backLayout = (RelativeLayout) this.findViewById(R.id.leftBtn);
        this.taskListView = (ListView) this.findViewById(R.id.task_list);
        this.listLayout = (RelativeLayout) this.findViewById(R.id.list_layout);
        this.mapListLayout = (RelativeLayout) this.findViewById(R.id.maplist_layout);
        mMapView = (MapView) findViewById(R.id.bmapView);
        titleTextView.setText("任务列表");
        mBaiduMap = mMapView.getMap();


        // NORMAL mode shows the location dot without the map following it. The true flag turns on
        // the direction arrow, and mMarker is the dot's icon.
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        mode, true, mMarker));
        // The client is only created here; process registers the listener, sets the options and
        // starts it.
        mLocClient = new LocationClient(this);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom level 15 is set before any fix, and the first fix only recenters without changing
        // the zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);//设置地图缩放比
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mMapView.getChildCount();

    }

    @Override
    protected void initPageViewListener() {
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        this.taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The status description decides the action, and a row whose description is null
                // or empty does nothing.
                projectStatetxt = taskList.get(position).getProject().getProjectStatusDesc();

                if (projectStatetxt != null && !"".equals(projectStatetxt)) {
                    // Tasks waiting for or in quality check must first pass the server check in
                    // questCanCheck. Refused ones only show a toast, and any other status opens
                    // the check screen directly.
                    if (("待质检").equals(projectStatetxt) || ("正在质检").equals(projectStatetxt)) {
                        questCanCheck(position);
                    } else if (("拒绝检查").equals(projectStatetxt)) {//请求拒绝
                        Toast.makeText(TaskListActivity.this, "已经拒绝检查,不可点击", Toast.LENGTH_SHORT).show();
                    } else {
                        toActivity(position);
                    }
                }
            }
        });
        this.taskListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Paging assumes 10 rows per page, the same as pageSize in request().
                    // isRefresh blocks a second load while one is in flight. Paging continues
                    // while (pageIndex + 1) * 10 is below totalCount, e.g. totalCount 23 allows
                    // requests up to pageIndex 2.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1) && isRefresh && (pageIndex + 1) * 10 < totalCount) {
                        pageIndex++;
                        isRefresh = false;
                        request();
                    }
                    // The first branch clears isRefresh, so both branches never fire on the same
                    // scroll stop. With totalCount 23, once page 2 has loaded, (2+1)*10 = 30 >=
                    // 23, so reaching the bottom shows the toast once.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1) && isRefresh && (pageIndex + 1) * 10 >= totalCount && isShow) {
                        isShow = false;
                        Toast.makeText(TaskListActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window. A POI tap returns true and does
                // nothing else.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return true;
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // The popup view is inflated on every marker tap. Its task comes from the Bundle
                // that addCoverry stored under the key taskinfo.
                View view = LayoutInflater.from(TaskListActivity.this).inflate(R.layout.qpms_map_detail, null);
                TextView hoteladdress = (TextView) view.findViewById(R.id.hoteladdress);
                TextView hotelName = (TextView) view.findViewById(R.id.hotelname);
                TaskInfo.ResponseContent taskinfo = (TaskInfo.ResponseContent) marker.getExtraInfo().getSerializable(
                        "taskinfo");
                LatLng ll = marker.getPosition();
                Point p = mBaiduMap.getProjection().toScreenLocation(ll);
                // The marker point is converted to screen pixels, raised 47 pixels and converted
                // back, so the window is anchored 47 pixels above the marker. For that reason the
                // InfoWindow gets a y offset of 0.
                p.y -= 47;
                LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    /*
                     * 点击信息窗口时跳转到酒店检查页面
                     */
                    @Override
                    public void onInfoWindowClick() {
                        // The same status rules as a list tap apply to this task's row in the
                        // current list (a reload replaces the objects the markers hold), and
                        // HotelCheckActivity is opened through toActivity with the same extras.
                        for (int position = 0; position < taskList.size(); position++) {
                            if (taskList.get(position).getProject().getProjectID() == taskinfo.getProject().getProjectID()) {
                                // Calling the list's own item listener reuses its status checks.
                                // The view is passed as null because that listener never reads it,
                                // and the position doubles as the id. If no row matches, nothing
                                // opens but the window still closes.
                                taskListView.getOnItemClickListener().onItemClick(taskListView, null, position, position);
                                break;
                            }
                        }
                        mBaiduMap.hideInfoWindow();
                    }
                };
                hoteladdress.setText(taskinfo.getHotelInfo().getHotelAddress());
                hotelName.setText(taskinfo.getHotelInfo().getHotelName());
                BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory
                        .fromView(view);
                mInfoWindow = new InfoWindow(mBitmapDescriptor, llInfo, 0, listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });
    }

    /**
     * Null or empty arrays add nothing, and tasks without hotel info are dropped. As a result
     * taskList can be shorter than totalCount, and addCoverry and toActivity can call
     * getHotelInfo() without a null check.
     */
    private void addList(TaskInfo.ResponseContent[] response) {
        if (response != null && response.length > 0) {
            // The analytics event is sent once for each non-empty page, not once per row.
            MobclickAgent.onEvent(this, "KM92");
            for (int i = 0; i < response.length; i++) {
                if (response[i].getHotelInfo() != null) {
                    taskList.add(response[i]);
                    Log.i("name", response[i].getHotelInfo().getHotelName());
                }
            }
        }
    }

    /**
     * 添加地理位置信息
     */
    private void addCoverry() {
        // Marker numbers are list position plus one, so marker 3 matches the third row. A task
        // missing either coordinate gets no marker but still uses up its number.
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getHotelInfo().getLatitude() != null && taskList.get(i).getHotelInfo().getLongtitude() != null) {

                // The coordinate strings go through Double.parseDouble, so text that is not a
                // number throws NumberFormatException.
                double _latitude = Double.parseDouble(taskList.get(i).getHotelInfo().getLatitude());
                double _longtitude = Double.parseDouble(taskList.get(i).getHotelInfo().getLongtitude());
                LatLng latLng = new LatLng(_latitude, _longtitude);
                View view = (LayoutInflater.from(this)).inflate(R.layout.qpms_map_location, null);
                TextView sum = (TextView) view.findViewById(R.id.sum);
                sum.setText("" + (i + 1));
                BitmapDescriptor mBitmapDescriptor=BitmapDescriptorFactory.fromView(view);
                MarkerOptions bOption = new MarkerOptions().position(latLng).icon(mBitmapDescriptor).zIndex(10);

                bMarker = (Marker) (mBaiduMap.addOverlay(bOption));
                Bundle bundle = new Bundle();
                // Each marker carries its task object, which lets the click listener fill the
                // popup without an index. The info-window handler matches by project ID because a
                // reload replaces these objects.
                bundle.putSerializable("taskinfo", taskList.get(i));
                bMarker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    protected void loadLayout() {
        // The map SDK has to be initialized before setContentView inflates the layout that holds
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        this.setContentView(R.layout.qpms_task_layout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                request.dissDialog();
                if (request != null) {
                    request = null;
                }
                this.finish();
                break;
            case R.id.rightBtn:
                // showingMap is true while the map view is showing. Switching to the map rebuilds
                // the markers from the current taskList.
                if (showingMap) {
                    mapListLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    rightImageView.setVisibility(View.VISIBLE);
                    rightTextView.setVisibility(View.GONE);
                    titleTextView.setText("任务列表");
                    showingMap = false;
                } else {
                    // Old markers and any open info window are cleared first, so switching to the
                    // map again does not stack duplicate markers.
                    mBaiduMap.clear();
                    addCoverry();
                    listLayout.setVisibility(View.GONE);
                    mapListLayout.setVisibility(View.VISIBLE);
                    rightImageView.setVisibility(View.GONE);
                    rightTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText("任务地图");
                    showingMap = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mBaiduMap.setMyLocationEnabled(false);
        mLocClient.stop();
        // 在activity执行onDestroy时执行mMapView.onDestroy()
        mMapView.onDestroy();
        if (request != null) {
            request = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()
        mMapView.onResume();
        // Every resume reloads from page 0 and replaces the list, so returning from the check
        // screen shows the current server data.
        pageIndex = 0;
        request();
    }

    /**
     * Receives fixes from mLocClient and pushes each one to the my-location layer with a fixed
     * direction of 100. It centers the map only on the first fix, then stops the client, so each
     * process call yields one fix.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            }
            if (location != null) {
                mLocClient.stop();
            }
        }


    }

    /**
     * Here success is code "1": it shows the message and reloads from page 0. Any other code only
     * shows the message, and a null response is ignored.
     */
    public void rejectchecksuccess(CommonBean responseInfo) {
        if (responseInfo != null) {
            if ("1".equals(responseInfo.getResultCode())) {
                Toast.makeText(this, responseInfo.getResultMessage(), Toast.LENGTH_SHORT).show();
                pageIndex = 0;
                request();
            } else {
                Toast.makeText(this, responseInfo.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 网络请求是否可以开始验收
     */
    protected void questCanCheck(final int position) {
        // Asks CheckTaskSeq whether this project may be checked now. Only the position is kept, so
        // taskList is read again at that index when the response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("projectID", "" + taskList.get(position).getProject().getProjectID());
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "CheckTaskSeq", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                successCanCheck(Utils.jsonResolve(str, CommonBean.class), position);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(TaskListActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    public void successCanCheck(CommonBean response, int position) {
        if (response != null) {
            // This response uses "0" for success, unlike the "1" used by the list and reject
            // responses. Other codes show the server's message.
            if ("0".equals(response.getResultCode())) {
                toActivity(position);
            } else {
                Toast.makeText(this, response.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void toActivity(int position) {
        // The status is stored in the shared static QpmsConstans.state and is also passed as the
        // statue extra.
        QpmsConstans.state = taskList.get(position).getProject().getProjectStatus();
        Intent intent = new Intent(this, HotelCheckActivity.class);
        intent.putExtra("hotelName", taskList.get(position).getHotelInfo().getHotelName());
        intent.putExtra("projectStatusDesc", taskList.get(position).getProject().getProjectStatusDesc());
        // IDs, the hotel code and the score become strings through concatenation with an empty
        // string.
        intent.putExtra("projectId", "" + taskList.get(position).getProject().getProjectID());
        intent.putExtra("hotelCode", "" + taskList.get(position).getHotelInfo().getHotelCode());
        intent.putExtra("hotelAddress", taskList.get(position).getHotelInfo().getHotelAddress());
        intent.putExtra("latitude", taskList.get(position).getHotelInfo().getLatitude());
        intent.putExtra("longtitude", taskList.get(position).getHotelInfo().getLongtitude());
        intent.putExtra("grade", "" + taskList.get(position).getHotelInfo().getLastqcscore());
        intent.putExtra("statue", taskList.get(position).getProject().getProjectStatus());
        startActivity(intent);
    }
}
