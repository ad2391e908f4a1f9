/*
 * Shows the signed-in user's tasks as a paged list and, on toggle, as numbered markers on a Baidu
 * map, and opens HotelCheckActivity for a chosen task. onResume resets pageIndex to 0 and calls
 * request(), whose reply goes through successResponse into taskList and the adapter. The scroll
 * listener asks for the next page when the last row is visible, using isRefresh so only one page
 * request is pending and totalCount to stop at the end. process() needs mLocClient, which
 * initPageView creates, so initPageView must run first; the location listener centres the map once
 * on the first fix.
 */
package com.milevex.OPMS.activity;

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
import com.google.zxing.R;
import com.green.main.BaseActivity;
import com.milevex.OPMS.adapter.TaskListAdapter;
import com.milevex.OPMS.bean.TaskInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表页面
 *
 */
public class TaskListActivity extends BaseActivity implements View.OnClickListener{

    /**任务列表*/
	private ListView taskListView;
	/**
	 * Starts one location request with GPS enabled. myListener is built when the field is
	 * initialised and mLocClient in initPageView, so both exist by the time this runs.
	 */
	@Override
	protected void process(Bundle savedInstanceState) {
        //注册监听函数（定位的结果）
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); 
        option.setOpenGps(true);
        mLocClient.registerLocationListener(myListener);    //注册监听函数
        mLocClient.setLocOption(option);
        mLocClient.start();
	}
	private VolleyRequestNethelper request;
	/**传进来的页码*/
	private int pageIndex = 0;
	/**
	 * True only once a page reply has been handled, or after a later page failed; false while a
	 * request is pending. The scroll listener loads more only when this is true.
	 */
	private boolean isRefresh=false;
	/**是否提示已经是最后一页*/
	private boolean isShow = true;
	/**
	 * Posts the user number, current pageIndex, a fixed page size of 20, an empty hotel filter and
	 * type 0 to GetProjectByUserNo_Page. Each call builds a new helper and replaces the old one in
	 * the request field.
	 */
	private void request(){
	    /**是否可以刷新*/
	    isRefresh = false;
        Map<String, String> Parms = new HashMap<String, String>();
        Parms.put("userNo", LoginState.getUserName(this));
        Parms.put("pageIndex", ""+pageIndex);
        Parms.put("pageSize", "20");
        /**传进来的酒店名字/城市/编号等信息*/
        Parms.put("hotelmsg", "");
        Parms.put("type","0");
		request = new VolleyRequestNethelper(TaskListActivity.this,OpmsConstans.URL+"GetProjectByUserNo_Page",Parms);
		// The callback is set before sendRequest() so both the reply and the error reach this
		// activity.
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String result) {
	            Log.e("VolleyResponse", result);
				// The raw reply is logged, parsed into a TaskInfo and handed to successResponse,
				// which checks the result code.
				TaskInfo json = Utils.jsonResolve(result, TaskInfo.class);
				successResponse(json);
			}
			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(TaskListActivity.this, "网络连接不可用");
				// A failed later page rolls pageIndex back and re-enables isRefresh, so scrolling
				// to the bottom asks for that same page again. A failed first page leaves
				// isRefresh false until the next onResume reloads.
				if (pageIndex > 0) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest();
	}
	
	/**
	 * Handles a parsed reply. Result code "1" merges the rows and refreshes the list; any other
	 * code shows the server's message and leaves taskList unchanged.
	 */
	private void successResponse(TaskInfo json){
		if(json.getResultCode().equals("1")){
		    // totalCount bounds paging. With 45 tasks, the bottom of page 1 gives (1+1)*20 = 40 <
		    // 45, so page 2 loads; at page 2, 60 >= 45, so only the last-page toast appears.
		    totalCount=json.getTotalCount();
		    // Page 0 replaces the list, so a reload from onResume does not duplicate earlier rows.
		    if(pageIndex==0){
		        //清除之前的数据
		        taskList.clear();
		    }
		    // Shown while the list has no entries, and hidden once it has some.
	        addList(json.getResponseContent());
	        noTaskView.setVisibility(taskList.isEmpty()?View.VISIBLE:View.GONE);
            isRefresh=true;
            // Re-arming isShow lets the last-page toast appear once more after each successful
            // load.
            isShow=true;
            // The adapter is created only once. Later replies hand it the same taskList and notify
            // it, so the scroll position in the ListView is kept.
            if(adapter==null){
                adapter = new TaskListAdapter(TaskListActivity.this);
                adapter.setTaskList(taskList);
                taskListView.setAdapter(adapter);
            }else{
                adapter.setTaskList(taskList);
                adapter.notifyDataSetChanged();
          }
		}else{
			Utils.showDialog(TaskListActivity.this, json.getResultMessage());
		}
	}
	
	private RelativeLayout rightLayout;
	/**左侧返回按钮*/
	private RelativeLayout backLayout;
	/**中间标题文本框*/
	private TextView titleTextView;
	/**右侧边切换图标*/
	private ImageView rightImageView;
	/**右侧边切换文本*/
	private TextView rightTextView;
	/**没有任务提示*/
	private TextView noTaskView;

	/**
	 * Binds the views and prepares the map: normal location mode using mMarker as the location
	 * icon, the location layer turned on, and zoom level 15. It also creates the LocationClient
	 * that process() registers with.
	 */
	@Override
	protected void initPageView() {
		titleTextView = (TextView)findViewById(R.id.title);
		rightImageView = (ImageView)findViewById(com.jalriro.secretary.R.id.rightImg);
		rightTextView = (TextView)findViewById(com.jalriro.secretary.R.id.rightText);
		noTaskView = (TextView)findViewById(com.jalriro.secretary.R.id.no_task);
		rightLayout = (RelativeLayout)findViewById(com.jalriro.secretary.R.id.rightBtn);
		backLayout = (RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
		taskListView = (ListView)findViewById(com.jalriro.secretary.R.id.task_list);
		listLayout = (RelativeLayout)findViewById(com.jalriro.secretary.R.id.list_layout);
		mapListLayout = (RelativeLayout)findViewById(com.jalriro.secretary.R.id.maplist_layout);
		mMapView=(MapView)findViewById(com.jalriro.secretary.R.id.bmapView);
		titleTextView.setText("任务列表");
		mBaiduMap = mMapView.getMap();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;  
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mMarker));
		mLocClient=new LocationClient(this);
		 mBaiduMap.setMyLocationEnabled(true);   
		 MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);  
		 mBaiduMap.setMapStatus(msu);  

	}
	/**
	 * Wires the back and toggle buttons, list taps, bottom-of-list paging, map taps and marker
	 * taps.
	 */
	@Override
	protected void initPageViewListener() {
		backLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
                // The shared OpmsConstans.state is set to the tapped project's status before any
                // screen is opened.
                OpmsConstans.state = taskList.get(position).getProject()
                        .getProjectStatus();
				
				 String setime=taskList.get(position).getProject().getCreateTime();
				 String endtime=taskList.get(position).getProject().getFinishTime();
				 // Characters 6 to 18 (13 digits) of each time string are read as epoch
				 // milliseconds. A string shorter than 19 characters makes substring throw.
				 long starsys=Long.parseLong(setime.substring(6, 19));
				 long endsys=Long.parseLong(endtime.substring(6, 19));
				 long neSystem=System.currentTimeMillis();
				 Date startDate=new Date(starsys);
				 Date endDate=new Date(endsys);
				 Date nowDate=new Date(neSystem);
				 SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
				String startDay=simpleDateFormat.format(startDate);
				String endDay=simpleDateFormat.format(endDate);
				String today=simpleDateFormat.format(nowDate);
				// The days are compared as yyyy-MM-dd text in the device time zone, so the
				// comparison works on calendar days rather than instants.
				boolean endsToday=endDay.equals(today);
				boolean allToday=false;
				if (startDay.equals(endDay)&&startDay.equals(today)) {
					allToday=true;
				}
			// Before the start instant the task is refused. Between start and end it opens. After
			// the end it opens only if the end day is today; allToday also requires endDay to be
			// today, so endsToday alone decides. For example, an end at 10:00 today with the time
			// now 15:00 opens, while an end yesterday shows the "not started" toast.
			if (neSystem>=starsys) {
				if (neSystem<=endsys) {
					 // The same nine extras under the same keys are sent here, in the branch below
					 // and from the map info window. A change to one set should be matched in the
					 // others.
					 Intent intent=new Intent(TaskListActivity.this,HotelCheckActivity.class);
					 intent.putExtra("JsId", taskList.get(position).getProject().getUserID());
					 intent.putExtra("hotelName", taskList.get(position).getHotelInfo().getHotelName());
					 intent.putExtra("projectId", taskList.get(position).getProject().getProjectID()+"");
					 intent.putExtra("hotelCode", taskList.get(position).getHotelInfo().getHotelCode());
					 intent.putExtra("hotelAddress", taskList.get(position).getHotelInfo().getHotelAddress());
					 intent.putExtra("latitude", taskList.get(position).getHotelInfo().getLatitude());
					 intent.putExtra("longtitude", taskList.get(position).getHotelInfo().getLongtitude());
					 intent.putExtra("grade", taskList.get(position).getHotelInfo().getLastqcscore());
					 intent.putExtra("statue", taskList.get(position).getProject().getProjectStatus());
					 startActivity(intent);
				}else{
					if (endsToday||allToday) {
						 Intent intent=new Intent(TaskListActivity.this,HotelCheckActivity.class);
						 intent.putExtra("JsId", taskList.get(position).getProject().getUserID());
						 intent.putExtra("hotelName", taskList.get(position).getHotelInfo().getHotelName());
						 intent.putExtra("projectId", taskList.get(position).getProject().getProjectID()+"");
						 intent.putExtra("hotelCode", taskList.get(position).getHotelInfo().getHotelCode());
						 intent.putExtra("hotelAddress", taskList.get(position).getHotelInfo().getHotelAddress());
						 intent.putExtra("latitude", taskList.get(position).getHotelInfo().getLatitude());
						 intent.putExtra("longtitude", taskList.get(position).getHotelInfo().getLongtitude());
						 intent.putExtra("grade", taskList.get(position).getHotelInfo().getLastqcscore());
						 intent.putExtra("statue", taskList.get(position).getProject().getProjectStatus());
						 startActivity(intent);
					}else{
						 Toast.makeText(TaskListActivity.this, "计划暂未开始", Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				 Toast.makeText(TaskListActivity.this, "计划暂未开始", Toast.LENGTH_SHORT).show();
			}
			}
		});
		
		taskListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当 scrollState== OnScrollListener.SCROLL_STATE_IDLE 时
				// 判断界面显示的最后item的position 是否等于itemsLastIndex
				// 如果等于 说明滚动到了底部 并且是空闲状态
	            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	                // The next page is fetched only when the last row is visible and the previous
	                // response has arrived (isRefresh), while (pageIndex+1)*20 stays below totalCount.
	                // isRefresh is cleared at once so further idle events cannot send the same
	                // page again.
	                if (view.getLastVisiblePosition() == view.getCount() - 1&&isRefresh&&(pageIndex+1)*20<totalCount) {
	                	pageIndex++;
	                	isRefresh=false;
	                	// 设置正在刷新
	                	request();
	                }
	                // The last-page toast fires only while isShow is true and clears it, so
	                // repeated idle events at the bottom show it once per loaded reply.
	                if (view.getLastVisiblePosition() == view.getCount() - 1&&isRefresh&&(pageIndex+1)*20>=totalCount&&isShow) {
	                    isShow=false;
	                    Toast.makeText(TaskListActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
	                }
	            }
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// Tapping empty map space closes any open info window. A POI tap returns true, so it is
		// treated as handled.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
		    @Override  
		       public void onMapClick(LatLng point) {  
		       mBaiduMap.hideInfoWindow();  
		    }  
		    @Override  
		       public boolean onMapPoiClick(MapPoi poi) {  
		        return true;  
		      }  
		 });  
		// Builds an info window for the tapped marker from the task stored in its extras by
		// addCoverry. The window shows the hotel's address and name, and tapping it opens
		// HotelCheckActivity.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				View location_detail=LayoutInflater.from(TaskListActivity.this).inflate(com.jalriro.secretary.R.layout.opms_map_detail, null);
				TextView hoteladdress=(TextView)location_detail.findViewById(com.jalriro.secretary.R.id.hoteladdress);
				TextView hotelname=(TextView)location_detail.findViewById(com.jalriro.secretary.R.id.hotelname);
				 final TaskInfo.ResponseContent taskfo=(TaskInfo.ResponseContent)marker.getExtraInfo().getSerializable("taskinfo");
						  //获取marker坐标点  
			    LatLng ll = marker.getPosition();  
			   //将marker所在的经纬度的信息转化成屏幕上的坐标
			    Point p = mBaiduMap.getProjection().toScreenLocation(ll);
			    // The marker position is projected to screen pixels, raised 47 pixels and
			    // converted back. The window is therefore placed above the marker point rather
			    // than on it.
			    p.y -= 47;  
			       LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
			       //为弹出的InfoWindow添加点击事件
			        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {  
			            @Override  
			           public void onInfoWindowClick() 
			           {  
			        	   // Unlike the list tap, this path opens the task without checking its
			        	   // start or finish time.
			        	   OpmsConstans.state = taskfo.getProject().getProjectStatus();
					        	 Intent intent=new Intent(TaskListActivity.this,HotelCheckActivity.class);
								 intent.putExtra("JsId", taskfo.getProject().getUserID());
								 intent.putExtra("hotelName", taskfo.getHotelInfo().getHotelName());
								 intent.putExtra("projectId", taskfo.getProject().getProjectID()+"");
								 intent.putExtra("hotelCode", taskfo.getHotelInfo().getHotelCode());
								 intent.putExtra("hotelAddress", taskfo.getHotelInfo().getHotelAddress());
								 intent.putExtra("latitude", taskfo.getHotelInfo().getLatitude());
								 intent.putExtra("longtitude", taskfo.getHotelInfo().getLongtitude());
								 intent.putExtra("grade", taskfo.getHotelInfo().getLastqcscore());
								 intent.putExtra("statue", taskfo.getProject().getProjectStatus());
								 startActivity(intent);
			               //隐藏InfoWindow
			               mBaiduMap.hideInfoWindow();  
			           }  
			         }; 
			         hoteladdress.setText(taskfo.getHotelInfo().getHotelAddress());
			         hotelname.setText(taskfo.getHotelInfo().getHotelName());
		       //利用给定的布局文件生产一个bitmapDescripyor对象
		       BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(location_detail);  
		       //创建InfoWindow
		       mInfoWindow = new InfoWindow(bitmapDescriptor,llInfo, 0, listener);  
		      //显示InfoWindow
		       mBaiduMap.showInfoWindow(mInfoWindow);  
				// Returning true marks the marker click as handled here.
				return true;
			}
		});
	}
	/**
	 * Passed as the location icon in initPageView; it is not assigned anywhere in this class.
	 */
	private BitmapDescriptor mMarker;
    private BitmapDescriptor mCurrentMarker;
    /** 对地图的基本操作 */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    /** 定位图表模式 */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Holds only the most recently added marker; each loop pass in addCoverry overwrites it.
     */
    private Marker bMarker;
    /**
     * Total task count from the last successful reply, used by the scroll listener to decide
     * whether another page exists.
     */
    private int totalCount;
    private TaskListAdapter adapter;
	/**当前界面是否进行切换*/
	private boolean isMap = false;
	private RelativeLayout listLayout;
	private RelativeLayout mapListLayout;
	/**是否第一次*/
	boolean isFirstLoc = true;
	/**任务列表数据*/
	private List<TaskInfo.ResponseContent> taskList = new ArrayList<TaskInfo.ResponseContent>();

	/**
	 * 百度定位监听
	 */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Publishes the fix to the map's location layer, with the reported radius as accuracy and
         * a fixed direction of 100. Only the first fix animates the map centre to it, and the
         * client is then stopped, so each start yields one update.
         */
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
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
            if (null != location) {
            	mLocClient.stop();
			}
        }
    }
//任务信息集合 这个判断就是去除webService多余的数据
	private void addList(TaskInfo.ResponseContent[] taskinfo) {
		// A null or empty array adds nothing. Entries without hotel info are skipped, which lets
		// addCoverry and both tap handlers call getHotelInfo() on every stored task.
		if(taskinfo != null && taskinfo.length > 0){
			for(int i = 0;i < taskinfo.length;i++){
				if(taskinfo[i].getHotelInfo() != null){
				    taskList.add(taskinfo[i]);
					Log.i("name", taskinfo[i].getHotelInfo().getHotelName());
				}
			}
		}
	}
//在地图上添加覆盖物
	private void addCoverry() {
		// Marker labels are i+1, so marker 3 is the third row of taskList. Entries missing either
		// coordinate get no marker, but the numbering still counts them.
		for (int i = 0; i < taskList.size(); i++) {
			if(taskList.get(i).getHotelInfo().getLatitude() != null && taskList.get(i).getHotelInfo().getLongtitude() != null){
				// The coordinate strings are parsed as decimal degrees; text that is not a number
				// throws NumberFormatException.
				double wlatitude=Double.parseDouble(taskList.get(i).getHotelInfo().getLatitude());
				double wlongtitude=Double.parseDouble(taskList.get(i).getHotelInfo().getLongtitude());
				LatLng b_2 = new LatLng(wlatitude,wlongtitude);
				//Marker覆盖物  
			    View sum_sm = LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.opms_map_location, null);
			    TextView b_sum = (TextView)sum_sm.findViewById(com.jalriro.secretary.R.id.sum);
			    b_sum.setText(""+(i+1));
		        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(sum_sm);
		        MarkerOptions option = new MarkerOptions().position(b_2).icon(bitmapDescriptor).zIndex(10);  
		        bMarker = (Marker)(mBaiduMap.addOverlay(option));
		        Bundle extraInfo = new Bundle();  
		        // The task itself rides on the marker, which is how the marker click handler finds
		        // the data to show.
		        extraInfo.putSerializable("taskinfo", taskList.get(i));
		        bMarker.setExtraInfo(extraInfo); 
			}
		}
	}
	/**
	 * The map SDK is initialised before setContentView because the inflated layout contains the
	 * MapView.
	 */
	@Override
	protected void loadLayout() {
		SDKInitializer.initialize(getApplicationContext());
		setContentView(com.jalriro.secretary.R.layout.opms_task_layout);
	}
	//处理时间的时间毫秒转换
public long timetoms(String data){
		
		// Parses text in yyyy-MM-dd HH:mm:ss form in the device time zone. The calendar starts at
		// the current time, so text that fails to parse returns the current time in milliseconds.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date beginTime;
		try {
			beginTime = format.parse(data);
			calendar.setTime(beginTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis();
	}

	@Override
	public void onClick(View v) {
		// The back button closes the request helper's dialog, drops the helper and finishes the
		// activity.
		if (v.getId() == com.jalriro.secretary.R.id.leftBtn) {
			request.dissDialog();
			if (request != null) {
				request = null;
			}
		   finish();
		}
		// The right button toggles between the list and the map, swapping the header icon for
		// text. It redraws markers from the current taskList each time the map is opened.
		if (v.getId() == com.jalriro.secretary.R.id.rightBtn) {
				if (!isMap) {
					// Old markers are cleared and markers are added each time the map view is opened.
					mBaiduMap.clear();
					addCoverry();
					listLayout.setVisibility(View.GONE);
					mapListLayout.setVisibility(View.VISIBLE);
					rightImageView.setVisibility(View.GONE);
					rightTextView.setVisibility(View.VISIBLE);
					isMap = true;
				}else {
					mapListLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.VISIBLE);
					rightImageView.setVisibility(View.VISIBLE);
					rightTextView.setVisibility(View.GONE);
					isMap = false;
				}
		}
	}
	
	/**
	 * Turns off the location layer, stops the location client and destroys the map view.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//退出时销毁定位
		mBaiduMap.setMyLocationEnabled(false);	
		mLocClient.stop();
		mMapView.onDestroy();
		if (request != null) {
			request = null;
		}
	}
	

	/**
	 * The MapView needs the activity's pause and resume passed on to it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
        // Every resume reloads from page 0, so returning from HotelCheckActivity shows fresh task
        // data.
        pageIndex = 0;
        request();
	}

}
