/*
 * Shows one user's walking route for today on a Baidu map. request() posts the user ID and today's
 * date, successResponse() turns the returned coordinate array into start, numbered and end markers
 * joined by a polyline, and the marker click listener labels those markers in an info window. A
 * one-shot location client runs alongside. Its listener centres the camera on the route's first
 * point if the response has already arrived, otherwise on the device's own position. The marker
 * fields and the two coordinate strings are the state shared between the response handler, the
 * click listener and the location listener, and initPageView must create the map and location
 * client before process() uses them.
 */
package com.milevex.OPMS.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.GetWalkingLineInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteMapActivity extends BaseActivity {

	// 定位相关
	private LocationClient mLocClient;
	/**
	 * Guards the one-time camera move in the location listener; it is cleared on the first fix
	 * received.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker;
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	private RoutePlanSearch mSearch;
	private Button requestLocButton;
	private LinearLayout back_layout;
	private TextView title_text;
	private InfoWindow mInfoWindow;
	private MyLocationListenner myListener = new MyLocationListenner();
	private Marker myPointMarker_start;
	private Marker myPointMarker_end;
	/**
	 * Intermediate route markers in response order; a marker's index here is its response index
	 * minus one, which the click listener uses for its label.
	 */
	private List<Marker> myPointList = new ArrayList<Marker>();
	/**
	 * Every route point in response order, start first and end last; the polyline is drawn from
	 * this list.
	 */
	private List<LatLng> latLngList = new ArrayList<LatLng>();
	private GetWalkingLineInfo info = new GetWalkingLineInfo();

	private String userId = "";
	private String userNmae = "";
	/**
	 * Coordinates of the first returned point kept as text; they stay null until a non-empty
	 * response arrives, and until then the location listener falls back to the device position.
	 */
	private String p_latitude;
	private String p_longitude;
	private VolleyRequestNethelper request;

	@Override
	protected void process(Bundle savedInstanceState) {
		userId = getIntent().getStringExtra("userId");
		// The route request is sent before the location client starts, but which callback arrives
		// first depends on network and location timing.
		request();
		// 定位初始化
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void initPageView() {
		requestLocButton = (Button) findViewById(R.id.button1);
		mCurrentMode = LocationMode.NORMAL;
		requestLocButton.setText("普通");
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		mSearch = RoutePlanSearch.newInstance();
		back_layout = (LinearLayout) findViewById(R.id.back_layout);
		title_text = (TextView) findViewById(R.id.title_text);

		userNmae = getIntent().getStringExtra("userNmae");
		if (userNmae != null && !userNmae.equals("")) {
			title_text.setText("地图线路|" + userNmae);
		} else {
			title_text.setText("地图线路");
		}
	}

	@Override
	protected void initPageViewListener() {
		back_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		requestLocButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each tap advances NORMAL to FOLLOWING to COMPASS and back to NORMAL, and the
				// button label names the mode just entered; every new configuration reuses
				// mCurrentMarker as the location icon.
				if (mCurrentMode == LocationMode.NORMAL) {
					requestLocButton.setText("跟随");
					mCurrentMode = LocationMode.FOLLOWING;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
				} else if (mCurrentMode == LocationMode.COMPASS) {
					requestLocButton.setText("普通");
					mCurrentMode = LocationMode.NORMAL;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
				} else if (mCurrentMode == LocationMode.FOLLOWING) {
					requestLocButton.setText("罗盘");
					mCurrentMode = LocationMode.COMPASS;
					mBaiduMap
							.setMyLocationConfigeration(new MyLocationConfiguration(
									mCurrentMode, true, mCurrentMarker));
				}
			}
		});

		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				// Returning true marks POI taps as handled, so tapping a POI does nothing here.
				return true;
			}

			@Override
			public void onMapClick(LatLng latLng) {
				// Tapping empty map closes whichever marker label is open.
				mBaiduMap.hideInfoWindow();
			}
		});
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(final Marker marker) {
				OnInfoWindowClickListener listener = null;

				Button button = new Button(getApplicationContext());
				button.setTextColor(getResources().getColor(R.color.black));
				button.setBackgroundResource(R.drawable.popup);
				LatLng ll = marker.getPosition();
				Point p = mBaiduMap.getProjection().toScreenLocation(ll);
				// Lifts the anchor 47 screen pixels above the marker, e.g. a marker projected to
				// (300, 500) gets its window at the point projected back from (300, 453), so the
				// label sits above the icon rather than on it.
				p.y -= 47;
				LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

				// Intermediate markers are labelled by list position plus one, which equals their
				// response index: the point at response index 1 is list entry 0 and shows "我的线路1",
				// the same number its icon carries.
				for (int i = 0; i < myPointList.size(); i++) {
					if (marker == myPointList.get(i)) {
						button.setText("我的线路" + (i + 1));
						listener = new OnInfoWindowClickListener() {
							public void onInfoWindowClick() {
								mBaiduMap.hideInfoWindow();
							}
						};
					}
				}
				// Start and end markers are not added to myPointList, so these checks give them
				// their own labels.
				if (marker == myPointMarker_start) {
					button.setText("我的起点");
					listener = new OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							mBaiduMap.hideInfoWindow();
						}
					};
				} else if (marker == myPointMarker_end) {
					button.setText("我的终点");
					listener = new OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							mBaiduMap.hideInfoWindow();
						}
					};
				}
				// The button is rendered into a bitmap, so it is not a live view and taps on it
				// reach the info window listener instead.
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromView(button);

				// 创建InfoWindow ， 传入 view， 地理坐标， y
				// 轴偏移量，InfoWindow点击事件参照类OnInfoWindowClickListener
				mInfoWindow = new InfoWindow(bitmapDescriptor, llInfo, 0,
						listener);
				// 显示InfoWindow
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true consumes the marker click.
				return true;
			}
		});
	}

	private void request() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userID", userId);
		// Only today's points are asked for: the date comes from the device clock as a four-digit
		// year, two-digit month and two-digit day joined by hyphens.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String nowdate = sdf.format(new Date());

		map.put("date", nowdate);
		request = new VolleyRequestNethelper(RouteMapActivity.this,
				OpmsConstans.URL + "GetCoordinateInfoList", map);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String response) {
				GetWalkingLineInfo info = Utils.jsonResolve(response,
						GetWalkingLineInfo.class);
				successResponse(info);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				// On a network error no markers are drawn and the camera follows the device fix.
				Utils.showDialog(RouteMapActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest();
	}

	private void successResponse(GetWalkingLineInfo info) {
		this.info = info;
		// Only result code "1" draws anything; any other code leaves the map empty and shows no
		// message.
		if (this.info.getResultCode().equals("1")) {
			if (this.info.getResponseContent() != null
					&& !"".equals(this.info.getResponseContent())) {
				if (this.info.getResponseContent().length > 0) {
					// The first point's raw strings are kept so the location listener can centre
					// on them.
					p_latitude = this.info.getResponseContent()[0].getXaxis();
					p_longitude = this.info.getResponseContent()[0].getYaxis();
					for (int i = 0; i < this.info.getResponseContent().length; i++) {
						// Xaxis is read as latitude and Yaxis as longitude when building each
						// LatLng; a non-numeric value throws NumberFormatException here.
						double xaxis = Double
								.valueOf(this.info.getResponseContent()[i]
										.getXaxis());
						double yaxis = Double
								.valueOf(this.info.getResponseContent()[i]
										.getYaxis());
						// Index 0 gets the start icon, the last index the end icon, and everything
						// between a numbered label; with five points that is start, 1, 2, 3, end.
						// A single point only matches i == 0, so it shows just a start marker.
						if (i == 0) {
							LatLng latLng_start = new LatLng(xaxis, yaxis);
							latLngList.add(latLng_start);
							// 构建Marker图标
							BitmapDescriptor bitmap = BitmapDescriptorFactory
									.fromResource(R.drawable.icon_st);
							// 构建MarkerOption，用于在地图上添加Marker
							OverlayOptions option_start = new MarkerOptions()
									.position(latLng_start).icon(bitmap);
							// 在地图上添加MarkerOption，用于显示
							myPointMarker_start = (Marker) mBaiduMap
									.addOverlay(option_start);
						} else if (i == this.info.getResponseContent().length - 1) {
							LatLng latLng_end = new LatLng(xaxis, yaxis);
							latLngList.add(latLng_end);
							BitmapDescriptor bitmap = BitmapDescriptorFactory
									.fromResource(R.drawable.icon_en);

							OverlayOptions option_end = new MarkerOptions()
									.position(latLng_end).icon(bitmap);
							myPointMarker_end = (Marker) mBaiduMap
									.addOverlay(option_end);

						} else {

							LatLng latLng_end = new LatLng(xaxis, yaxis);
							latLngList.add(latLng_end);
							// 构建Marker图标
							View view = LayoutInflater.from(this).inflate(
									R.layout.opms_maplabel_layout, null);
							RelativeLayout layout = (RelativeLayout) view
									.findViewById(R.id.layout);
							ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							// The view is inflated without a parent, so it carries no layout
							// params of its own and gets wrap-content ones here.
							layout.setLayoutParams(layoutParams);
							TextView textView = (TextView) view
									.findViewById(R.id.textview);
							ImageView image = (ImageView) view
									.findViewById(R.id.imageview);
							image.setBackgroundResource(R.drawable.icon_gcoding);
							textView.setText(i + "");
							BitmapDescriptor bitmap = BitmapDescriptorFactory
									.fromView(view);

							// 构建MarkerOption，用于在地图上添加Marker
							OverlayOptions option_select = new MarkerOptions()
									.position(latLng_end).icon(bitmap);
							// 在地图上添加MarkerOption，用于显示
							Marker markerSelect = (Marker) mBaiduMap
									.addOverlay(option_select);

							myPointList.add(markerSelect);
						}
					}
				}

			} else {
				// Shown when the result code is "1" but the response carries no content array.
				Toast.makeText(RouteMapActivity.this, "暂无路线记录",
						Toast.LENGTH_SHORT).show();
			}

			// A polyline needs at least two points, so a one-point route shows only its start
			// marker.
			if (latLngList.size() >= 2) {
				OverlayOptions ooPolyline = new PolylineOptions()
						.points(latLngList).color(getResources().getColor(R.color.black));
				mBaiduMap.addOverlay(ooPolyline);
			}

		}

	}

	@Override
	protected void loadLayout() {
		// The Baidu SDK is initialised before setContentView because the layout contains the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.opms_routemap_layout);
	}

	/**
	 * Location callback; the instance held in myListener is registered in process.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null){
				return;
			}
			// The direction is fixed at 100 degrees rather than taken from a sensor heading.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				
				com.baidu.mapapi.model.LatLng ll;
				
				// Centres on the route's first point when successResponse has already stored it,
				// otherwise on the device fix; if the location arrives before the network reply,
				// the camera goes to the device and is not moved again later.
				if(!TextUtils.isEmpty(p_latitude) && !TextUtils.isEmpty(p_longitude)){
					double latitude = Double.valueOf(p_latitude);
					double longitude = Double.valueOf(p_longitude);
					ll = new com.baidu.mapapi.model.LatLng(latitude, longitude);
				}else{
					ll = new com.baidu.mapapi.model.LatLng(location.getLatitude(),
							location.getLongitude());
				}
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
			// Stopping after a delivered fix makes this a one-shot location, so later movement is
			// not tracked unless the client is started again.
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		// The MapView needs the activity's pause and resume forwarded to it.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		mSearch.destroy();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// mMapView is nulled after destroy so a late location callback returns early instead of
		// touching the destroyed map.
		mMapView.onDestroy();
		mMapView = null;
		if (request != null) {
			request = null;
		}
		super.onDestroy();
	}

}
