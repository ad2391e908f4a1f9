/*
 * Shows nearby colleagues around a point, either as markers on a Baidu map or as a list, switched
 * by the header setting icon. onCreate starts one location fix, and the listener centers the map,
 * stores the fix as the query point, calls requestData and then stops the client. A long press on
 * the map replaces the query point, clears the markers and the list, draws a center marker and
 * queries again. requestData appends results to nearlist, which the list adapter shares, and
 * addCoverry draws one marker for each colleague that has coordinates. listIndexOf maps marker
 * indices back to nearlist, so a tapped marker can fill the detail panel.
 */
package com.green.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalriro.secretary.R;
import com.green.adapter.NearWorkersAdapter;
import com.green.bean.NearWorkersBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 周边同事
 *
 */
public class NearWorkersActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These text views show the one selected colleague. They are filled from the first colleague
	 * with a marker after a load and from the tapped marker afterwards.
	 */
	private TextView title,mUsername,mUserposition,mUserphone,mUserdistance,mUserupdatedate,mCallphone;
	
	/**
	 * lefBtn is the back button, mNearmaprel wraps the map, and mapdetailrel is the detail panel,
	 * which is shown only when a query returns colleagues.
	 */
	private RelativeLayout lefBtn,mNearmaprel,mapdetailrel;
	
	private ListView listView;

	private NearWorkersAdapter adapter;
	
	private ImageView setting;

	private MapView mMapView = null;

	// 定位相关
	private LocationClient mLocClient;

	private BitmapDescriptor mMarker;

	private BaiduMap mBaiduMap;

	/**
	 * Colleague markers in drawing order; index i belongs to the i-th nearlist entry that has both
	 * coordinates, not to nearlist index i.
	 */
	private ArrayList<Marker> makers = new ArrayList<Marker>();
	
	/**
	 * Stays true until the first location fix, which is the only fix that moves the map and starts
	 * a query.
	 */
	private boolean isFirstLoc = true;

	private BitmapDescriptor bd;
	
	private Marker bMarker;
	
	private MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * The adapter uses this same list object, so clearing or appending here changes the list view
	 * after notifyDataSetChanged.
	 */
	private ArrayList<NearWorkersBean.NearbyUsers> nearlist=new ArrayList<NearWorkersBean.NearbyUsers>();

	/**
	 * True while the list is visible and the map is hidden.
	 */
	private boolean isList=false;

	private OverlayOptions oos;

	/**
	 * Index in makers of the highlighted marker; it is reset to 0 whenever the markers are
	 * rebuilt.
	 */
	private int lasthighviewpos=0;

	//中心点坐标
	private String longitude="",latitude="",distance="10";

	/**
	 * The long-pressed point as doubles, used to place the center marker.
	 */
	private double longitudecenter,latitudecenter;

	/**
	 * Collects the center markers added by addbigheadzhen.
	 */
	private ArrayList<Marker> zhenmaker=new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 设置定位参数
		LocationClientOption option = new LocationClientOption();
		// bd09ll is Baidu's latitude/longitude system, which matches the LatLng values used by the
		// map.
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		// 注册监听函数
		mLocClient.registerLocationListener(myListener);

		//设置定位参数
		mLocClient.setLocOption(option);
		//开启定位
		mLocClient.start();
	}

	@Override
	protected void initPageViewListener() {
		lefBtn.setOnClickListener(this);
		setting.setOnClickListener(this);
		mCallphone.setOnClickListener(this);
	}

	/**
	 * 加载一个中心点view
	 */
	public void addbigheadzhen() {
		// Uses the point saved by the long-press handler.
		LatLng ll = new LatLng(latitudecenter, longitudecenter);
		View inflate = LayoutInflater.from(this).inflate(R.layout.nearworkersmapitem, null);
		ImageView nearworkerpeople = (ImageView) inflate.findViewById(R.id.nearworkerpeople);
		nearworkerpeople.setImageResource(R.drawable.nearmapcenter);
		final BitmapDescriptor bd = BitmapDescriptorFactory.fromView(inflate);
		OverlayOptions oos= new MarkerOptions().position(ll)
				.icon(bd).zIndex(5);
		bMarker = (Marker) mBaiduMap.addOverlay(oos);
		zhenmaker.add(bMarker);
	}

	//点击更换高亮view
	private void setClickView(int lastpos,int clickpos) {
		// Tapping the marker that is already highlighted changes nothing.
		if (lastpos==clickpos){
			return;
		}
		// One inflated view serves both icons: each descriptor is made right after its image is
		// set, first the normal image for the old marker, then the highlighted image for the new
		// one.
		View inflate1 = LayoutInflater.from(this).inflate(R.layout.nearworkersmapitem, null);
		ImageView nearworkerpeople = (ImageView) inflate1.findViewById(R.id.nearworkerpeople);
		nearworkerpeople.setImageResource(R.drawable.nearworkerpeople);
		BitmapDescriptor bd1 = BitmapDescriptorFactory.fromView(inflate1);
		makers.get(lastpos).setIcon(bd1);

		nearworkerpeople.setImageResource(R.drawable.nearworkerpeopleclicked);
		BitmapDescriptor bd = BitmapDescriptorFactory.fromView(inflate1);
		makers.get(clickpos).setIcon(bd);

		// Maps the marker index to its nearlist entry, since entries without coordinates have no marker.
		int pos = listIndexOf(clickpos);
		// pos is -1 when fewer than clickpos+1 entries have coordinates, and the panel then keeps
		// its previous text.
		if (pos>=0){
			mUsername.setText(nearlist.get(pos).getUserName());
			mUserposition.setText("部门："+nearlist.get(pos).getUserPosition()+","+nearlist.get(pos).getDepartment());
			mUserphone.setText(nearlist.get(pos).getTel());
			// The distance is rounded half up to two decimals, so 3.14159 shows as 3.14千米.
			BigDecimal b  = new BigDecimal(nearlist.get(pos).getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP);
			mUserdistance.setText(b+"千米");
			mUserupdatedate.setText(nearlist.get(pos).getDateTime()+"前");
		}
	}

	// Returns the nearlist index of the given marker index, or -1 if there is none.
	private int listIndexOf(int markerpos) {
		// Counts markerpos down over entries that have both coordinates. For entries [A without
		// latitude, B, C] and markerpos 1, A is skipped, B turns 1 into 0, and C matches, so the
		// result is 2.
		for (int i = 0;i<nearlist.size();i++){
			if (nearlist.get(i).getLatitude()==null||nearlist.get(i).getLongitude()==null){
				continue;
			}
			if (markerpos--==0){
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(com.google.zxing.R.id.title);
		title.setText("周边同事");
		lefBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		setting = (ImageView) findViewById(R.id.setting);
		setting.setImageResource(R.drawable.nearworkerlist);
		setting.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.nearlistview);
		mNearmaprel=(RelativeLayout) findViewById(R.id.nearmaprel);
		mUsername = (TextView) findViewById(R.id.username);
		mUserposition = (TextView) findViewById(R.id.userposition);
		mUserphone = (TextView) findViewById(R.id.userphone);
		mUserdistance = (TextView) findViewById(R.id.userdistance);
		mUserupdatedate = (TextView) findViewById(R.id.userupdatedate);
		mCallphone = (TextView) findViewById(R.id.callphone);
		mapdetailrel=(RelativeLayout) findViewById(R.id.mapdetailrel);
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.nearmapview);
		mBaiduMap = mMapView.getMap();

		// 定位图层显示方式
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mMarker));
		//初始化定位对象
		mLocClient = new LocationClient(this);
		//开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		//缩放级别
		MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(14.0f);
		//执行缩放操作
		mBaiduMap.setMapStatus(zoomTo);
		//地图上标记点点击监听
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Only a colleague marker found in makers moves the highlight, and the center
				// marker matches none. Returning true consumes the tap in every case.
				for (int i=0;i<makers.size();i++){
					if (marker== makers.get(i)){
                        //处理高亮相关view
						setClickView(lasthighviewpos,i);
						lasthighviewpos=i;
					}
				}
				return true;
			}
		});

		//地图长按事件监听
		mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latLng) {
                // The strings go into the request body, and the doubles are used for the center
                // marker.
                longitude=latLng.longitude+"";
                latitude=latLng.latitude+"";
				longitudecenter=latLng.longitude;
				latitudecenter=latLng.latitude;
				// The adapter shares nearlist, so the list is emptied before the new query appends
				// its results.
				if (nearlist.size()>0){
					nearlist.clear();
					if (adapter!=null){
						adapter.notifyDataSetChanged();
					}
				}
				// Calling removeAll with the list itself empties it; the markers on the map are
				// removed by mBaiduMap.clear below.
				if(zhenmaker.size()>0){
					zhenmaker.removeAll(zhenmaker);
				}
				if(makers.size()>0){
					makers.removeAll(makers);
				}
				// 新的标记中第一个为高亮
				lasthighviewpos=0;
				if (mMapView != null) {
					mBaiduMap.clear();
				}
				// The center marker is drawn after the clear so it is kept; colleague markers
				// follow when the response arrives.
				addbigheadzhen();
				requestData();
			}
		});
	}

	@Override
	protected void loadLayout() {
		// The Baidu SDK is initialized before setContentView because the layout contains a
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_near_workers);
	}

	private void requestData() {
		Map data = new LinkedHashMap<>();
		data.put("userId", SLoginState.getUSER_Rember_S(this));
		data.put("longitude", longitude);
		data.put("latitude", latitude);
		data.put("distance", distance);
		RetrofitManager.getInstance().dpmsService.GetNearbyUser(data)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<NearWorkersBean>(new SubscriberOnNextListener<NearWorkersBean>() {
					@Override
					public void onNext(NearWorkersBean bean) {
						// "0" means success; other results go to showLoginAgainDialog with the
						// server's code and message.
						if ("0".equals(bean.getResult())) {
							if (bean.getResponseData().getNearbyUsers().length>0){
								for (int i=0;i<bean.getResponseData().getNearbyUsers().length;i++){
									// Results are appended, not replaced. The long-press handler
									// clears nearlist before each new query, and the first query
									// starts from an empty list.
									nearlist.add(bean.getResponseData().getNearbyUsers()[i]);
								}
								// The adapter is created once, on the first non-empty response,
								// and is only notified after that.
								if (adapter==null){
									adapter=new NearWorkersAdapter(NearWorkersActivity.this,nearlist);
									listView.setAdapter(adapter);
								}else{
									adapter.notifyDataSetChanged();
								}
								mapdetailrel.setVisibility(View.VISIBLE);
								addCoverry();
							}else{
								// An empty result hides the detail panel and leaves whatever is
								// already on the map.
								Toast.makeText(NearWorkersActivity.this,"附近暂无同事",Toast.LENGTH_SHORT).show();
								mapdetailrel.setVisibility(View.GONE);
							}
						} else {
							DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), NearWorkersActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable throwable) {
						// A failure only shows a toast; nearlist and the map stay as they were.
						DpmsToast.showWithCustomDuration(NearWorkersActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
					}
				}, NearWorkersActivity.this, data));
	}

	private void addCoverry() {
		// The panel starts on the entry behind the first marker. If no entry has coordinates,
		// listIndexOf returns -1 and index 0 is used. This runs only after a non-empty response,
		// so that index exists.
		int first = Math.max(listIndexOf(0), 0);
		mUsername.setText(nearlist.get(first).getUserName());
		mUserposition.setText("部门："+nearlist.get(first).getUserPosition()+","+nearlist.get(first).getDepartment());
		mUserphone.setText(nearlist.get(first).getTel());
		BigDecimal b  = new BigDecimal(nearlist.get(first).getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP);
		mUserdistance.setText(b+"千米");
		mUserupdatedate.setText(nearlist.get(first).getDateTime()+"前");
		for (int i = 0;i<nearlist.size();i++){
			if (nearlist.get(i).getLatitude()==null||nearlist.get(i).getLongitude()==null){
				continue;
			}
			// Coordinates arrive as strings; a value that is not numeric makes parseDouble throw
			// NumberFormatException.
			double lat = Double.parseDouble(nearlist.get(i).getLatitude());
			double lng = Double.parseDouble(nearlist.get(i).getLongitude());
			LatLng ll = new LatLng(lat, lng);
			View inflate = LayoutInflater.from(this).inflate(R.layout.nearworkersmapitem, null);
			ImageView nearworkerpeople = (ImageView) inflate.findViewById(R.id.nearworkerpeople);
			// The first marker starts highlighted, to match lasthighviewpos being 0.
			if(makers.isEmpty()){
				nearworkerpeople.setImageResource(R.drawable.nearworkerpeopleclicked);
			}else{
                nearworkerpeople.setImageResource(R.drawable.nearworkerpeople);
			}
			final BitmapDescriptor bd = BitmapDescriptorFactory.fromView(inflate);
			OverlayOptions oos= new MarkerOptions().position(ll)
					.icon(bd).zIndex(5);
			bMarker = (Marker) mBaiduMap.addOverlay(oos);
			// Markers are appended in the same order listIndexOf walks nearlist, which keeps
			// marker and list indices aligned.
			makers.add(bMarker);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.setting) {
			// Flips between the map and the list; the icon shows the view that the next tap
			// switches to.
			if (isList){
				isList=false;
				setting.setImageResource(R.drawable.nearworkerlist);
				listView.setVisibility(View.GONE);
				mNearmaprel.setVisibility(View.VISIBLE);
			}else{
				isList=true;
				setting.setImageResource(R.drawable.nearworkermap);
				listView.setVisibility(View.VISIBLE);
				mNearmaprel.setVisibility(View.GONE);
			}
		} else if (id == R.id.callphone) {
			// Calls the number shown in the detail panel, which belongs to the highlighted
			// colleague. ACTION_CALL places the call without opening the dialer first.
			Intent callsendit = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mUserphone.getText().toString()));
			startActivity(callsendit);
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		//在activity执行onPause时必须调用mMapView. onPause ()
		mMapView.onPause();
	}



	@Override
	protected void onResume()
	{
		super.onResume();
		//在activity执行onResume时必须调用mMapView. onResume ()
		mMapView.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		//关闭定位
		mLocClient.stop();
		//在activity执行onDestroy时必须调用mMapView.onDestroy()
		mMapView.onDestroy();
	}


	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
			return;
			// direction is fixed at 100, and accuracy comes from the radius of the fix.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			//首次定位时移动地图并请求数据
			if (isFirstLoc){
				isFirstLoc=false;
				//更新位置
				MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				//改变地理位置
				mBaiduMap.animateMapStatus(mapStatus);
				// The first fix becomes the query point; later queries use long-pressed points
				// instead.
				longitude=location.getLongitude()+"";
				latitude=location.getLatitude()+"";
				requestData();
			}
			// Stopping after the first non-null fix means the location is set only once per
			// activity, since start is called only in onCreate.
			if (location!=null){
				//关闭定位
				mLocClient.stop();
			}
		}

	}

}
