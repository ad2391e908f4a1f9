/*
 * Shows a place on a Baidu map, together with the device's own position. The place's name, address
 * and coordinates arrive as intent extras. loadLayout initialises the map SDK and sets the layout.
 * initPageView reads the extras, configures the map and creates the location client.
 * initPageViewListener wires the back button and the map and marker taps, and process starts
 * locating and drops a marker on the place. The methods share mBaiduMap and mLocClient, so
 * initPageView must run before process and initPageViewListener, which dereference them.
 */
package com.milevex.QPMS.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;

public class TaskMapActivity extends BaseActivity  implements View.OnClickListener{
	// 定位相关
		private LocationClient mLocClient;
		/**
		 * Created with the activity but only registered on mLocClient in process; its callbacks
		 * write into mBaiduMap.
		 */
		private MyLocationListenner myListener = new MyLocationListenner();
		private MyLocationConfiguration.LocationMode mCurrentMode;
		private BitmapDescriptor mCurrentMarker;
		MapView mMapView = null;
		private RelativeLayout leftBtn;
		private TextView title;
		private InfoWindow mInfoWindow;
		private BitmapDescriptor mMarker;
		private BaiduMap mBaiduMap = null;
		private Marker bMarker;
		/**
		 * Cleared by the first location callback.
		 */
		boolean isFirstLoc = true;// 是否首次定位
		/**
		 * These four strings hold the intent extras; latitude and longtitude stay as text until
		 * addCoverry parses them.
		 */
		private String longtitude;
		private String latitude;
		private String hotelName;
		private String hotelAddress;
		
		@Override
		protected void process(Bundle savedInstanceState) {
			// Fixes are requested in the bd09ll coordinate system with GPS enabled; start() comes
			// only after the listener and options are set.
			LocationClientOption option = new LocationClientOption();
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setOpenGps(true);
			mLocClient.registerLocationListener(myListener);
			mLocClient.setLocOption(option);
			mLocClient.start();
			addCoverry();
		}

		@Override
		protected void initPageView() {
			// Bundle.get returns null for an absent key, so a missing coordinate leaves the field
			// null and addCoverry then skips the marker; a non-String value fails the cast.
			hotelAddress=(String) getIntent().getExtras().get("hotelAddress");
			longtitude=(String) getIntent().getExtras().get("longtitude");
			latitude=(String) getIntent().getExtras().get("latitude");
			hotelName=(String) getIntent().getExtras().get("hotelName");
			// 地图初始化
			mMapView = (MapView) findViewById(R.id.bmapView);
			leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
			title=(TextView) findViewById(com.google.zxing.R.id.title);
			title.setText(hotelName);
			mBaiduMap = mMapView.getMap();
			// 开启定位图层
			mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
			mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					mCurrentMode, true, mMarker));

			mLocClient = new LocationClient(this);
			mBaiduMap.setMyLocationEnabled(true);
			// Starts at zoom level 15 before any centring happens.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0F));
			// 获取放大缩小的控件
			int count = mMapView.getChildCount();
			View zoom = null;
			for (int i = 0; i < count; i++) {
				View child = mMapView.getChildAt(i);
				if (child instanceof ZoomControls) {
					zoom = child;
					break;
				}
			}
			// 隐藏缩放控件
			if (zoom != null)
				zoom.setVisibility(View.GONE);
		}

		private void addCoverry() {
			// The marker is placed only when both coordinates are present; parseDouble throws on
			// non-numeric text, so "39.9" becomes 39.9 but "abc" aborts process.
			if (latitude != null && longtitude != null) {
				double lat = Double.parseDouble(latitude);
				double lang = Double.parseDouble(longtitude);
				LatLng point = new LatLng(lat, lang);

				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(point);
				// Pans the map to the place before the marker is added.
				mBaiduMap.animateMapStatus(mapStatusUpdate);
				View view = LayoutInflater.from(this).inflate(
						R.layout.qpms_map_location, null);
				TextView sum = (TextView) view.findViewById(R.id.sum);
				sum.setText("");
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

				OverlayOptions option = new MarkerOptions().position(point)
						.icon(bitmap).zIndex(10);
				// The marker sits at zIndex 10 and its icon is a bitmap rendered from the inflated
				// layout.
				bMarker = (Marker) (mBaiduMap.addOverlay(option));
			}
		}

		@Override
		protected void loadLayout() {
			// The SDK is initialised before setContentView because the layout contains the
			// MapView, which the Baidu SDK requires to be initialised first.
			SDKInitializer.initialize(getApplicationContext());
			setContentView(R.layout.qpms_task_map_layout);

		}

		@Override
		protected void initPageViewListener() {
			leftBtn.setOnClickListener(this);
			mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng point) {
					// Any tap on empty map closes an open info window.
					mBaiduMap.hideInfoWindow();
				}

				@Override
				public boolean onMapPoiClick(MapPoi poi) {
					return true;
				}
			});
			mBaiduMap
					.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
						@Override
						public boolean onMarkerClick(Marker marker) {
							// 获取marker位置
							View view = LayoutInflater.from(TaskMapActivity.this).inflate(
									R.layout.qpms_map_detail, null);
							TextView address = (TextView) view
									.findViewById(R.id.hoteladdress);
							TextView name = (TextView) view
									.findViewById(R.id.hotelname);
							// The marker's position is projected to screen pixels, shifted, then
							// projected back, so the window is anchored above the marker rather
							// than over it.
							LatLng ll = marker.getPosition();
							Point p = mBaiduMap.getProjection().toScreenLocation(
									ll);
							// Screen y grows downward, so a marker at (200, 500) gives an anchor
							// at (200, 453), 47 pixels higher.
							p.y -= 47;
							LatLng llInfo = mBaiduMap.getProjection()
									.fromScreenLocation(p);
							InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
								public void onInfoWindowClick() {

								}
							};
							address.setText(hotelAddress);
							name.setText(hotelName);
							BitmapDescriptor bitmap = BitmapDescriptorFactory
									.fromView(view);
							// The window is rebuilt from the current name and address on every
							// marker tap and replaces any previous one.
							mInfoWindow = new InfoWindow(bitmap, llInfo, 0,
									listener);
							mBaiduMap.showInfoWindow(mInfoWindow);
							return true;
						}
					});

		}

		@Override
		public void onClick(View view) {
			// Only the back button is handled; other views are ignored.
			if(view.getId()==R.id.leftBtn){
				this.finish();
			
		}
	}
		
		/**
		 * 定位SDK监听函数
		 */
		public class MyLocationListenner implements BDLocationListener {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// Accuracy comes from the fix's radius, and the position from its latitude and
				// longitude.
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
				}
				// The client is stopped after a fix, so the own position is reported once per
				// start rather than tracked.
				if (location != null)
					mLocClient.stop();
			}

		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// 退出时销毁定位
			mBaiduMap.setMyLocationEnabled(false);
			mLocClient.stop();
			// 销毁地图
			mMapView.onDestroy();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			// The MapView is paused with the activity.
			mMapView.onPause();

		}

		@Override
		protected void onResume() {
			super.onResume();
			// The MapView is resumed with the activity.
			mMapView.onResume();

		}
	}
