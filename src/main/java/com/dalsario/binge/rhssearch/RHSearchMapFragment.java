/*
 * Shows one restaurant on an AMap map with a marker at its position and the camera animated onto
 * it, and shows its name in the toolbar and its address in a panel. getInstance puts the name,
 * address and coordinates into the arguments and hands over the toolbar directly. onCreate reads
 * the arguments back, and onCreateView builds the view, marker and camera from them. The embedded
 * MapView gets the fragment's lifecycle calls forwarded, as AMap's map view requires: onCreate
 * from onCreateView, then onResume, onPause, onSaveInstanceState and onDestroy.
 */
package com.dalsario.binge.rhssearch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class RHSearchMapFragment extends BaseFragment {
	
	

	
    private View rootView;
   
   
	private MapView mapView;
	
	private BitmapDescriptor markerIcon;//地图的图标
	
	private AutoResizeTextView addressView;//餐馆地址
    
    private String restoName;//餐馆的名称
   
    private String restoAddr;//餐馆地址
    
    
    /**
     * Coordinates are stored as float, so they keep only about seven significant digits.
     */
    private float lat;//纬度
    
    private float lon;//经度
	
	/**
	 * Kept only in this field, not in the arguments, so after Android recreates the fragment it is
	 * null, and onCreate casts the parent fragment instead, which then must implement
	 * toolbarConfigInterface.
	 */
	toolbarConfigInterface toolbar;
	

	private String TAG = RHSearchMapFragment.class.getSimpleName();

	public RHSearchMapFragment() {
		// Required empty public constructor
	}
	
	
	/**
	 * Taken from the current MapView in onCreateView and cleared in onDestroy.
	 */
	AMap map ;
	

	private void setupAddressView() {
		 //加载地址区域
	     View searchPanelLayout = rootView.findViewById(R.id.address_plane);
	     Util_ui.getInstance().adapterView(searchPanelLayout, screen_w, 320, 60);
	     commonUtil.setBackgroundBitmap(searchPanelLayout,R.drawable.map_address_bg);
        
	     addressView = (AutoResizeTextView)rootView.findViewById(R.id.mRHSF_txt);
	     Util_ui.getInstance().adapterView(
	    		 addressView, screen_w, 280, 30);
	     int fontSize = Util_ui.getInstance().getTextSizeWithPix(43,screen_w);
	     	 addressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}
	 
	 /**
	  * Runs from onResume, so the shared toolbar is restyled each time this page returns to the
	  * front, and a new BackButtonListener is attached on each call.
	  */
	 private void setupToolbar() {
		 toolbar.setNavBackground(R.drawable.nav_blackbg);
		
     toolbar.getRightButton().setVisibility(View.GONE);//隐藏右边按钮
     toolbar.getLeftButton().setText(R.string.previousPage);
     toolbar.getLeftButton().setBackgroundResource(R.drawable.title_button_btn_bg);
    Util_ui.getInstance().adapterView(toolbar.getLeftButton(), screen_w, 50, 29);
     
     toolbar.getLeftButton().setOnClickListener(new BackButtonListener(this));

	 toolbar.setMidImageView(R.drawable.map_title_icon);
    }

	/**
	 * use this method to create a new RHSearchMapFragment.
	 * 
	 * @return A new instance of fragment RHSearchMapFragment.
	 */
	public static RHSearchMapFragment getInstance(toolbarConfigInterface control, String iRestoName,String iRestoAddr, float iRestoLat,   float iRestoLon) {
		// The restaurant values go into arguments, which Android restores when it recreates the
		// fragment; the toolbar does not.
		RHSearchMapFragment mfragment = new RHSearchMapFragment();
		mfragment.toolbar = control;
		 Bundle args = new Bundle();
		 args.putString("iRestoName", iRestoName);
		 args.putFloat("iRestoLat", iRestoLat);
		 args.putFloat("iRestoLon", iRestoLon);
		 args.putString("iRestoAddr", iRestoAddr);
		 mfragment.setArguments(args);
		return mfragment;
	}

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        if(toolbar == null){
	            toolbar = (toolbarConfigInterface)getParentFragment();
	        }
	        
	        // Without arguments, the name and address stay null and both coordinates stay 0.
	        if (getArguments() != null) {
	        	restoName = getArguments().getString("iRestoName");
	        	lat = getArguments().getFloat("iRestoLat");//纬度
	        	lon = getArguments().getFloat("iRestoLon");//经度
	        	restoAddr = getArguments().getString("iRestoAddr");
	          
	        }
	    }
	
	 @SuppressLint("InflateParams")
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	       
	            rootView = inflater.inflate(R.layout.fragment_rhs_map, container, false);
	           
	            //设置地址区域
	            setupAddressView();
	            
	            markerIcon  = BitmapDescriptorFactory
				.fromResource(R.drawable.loc_marker);
	            
	            
	            // This runs when onCreateView repeats on the same instance, for example after its
	            // view was destroyed on the back stack; the earlier MapView is still alive then
	            // and is released before the new one is created.
	            if (mapView != null) {
	            	mapView.onDestroy();
	            	map = null;
	            }
	            mapView = (MapView)rootView.findViewById(R.id.mapView);
	            // The MapView gets its onCreate before getMap is used below.
	            mapView.onCreate(savedInstanceState);
			
			
		    // A map from an earlier view is dropped above, so the map always comes from the
		    // current MapView.
		    if (map == null) {
	        	map = mapView.getMap();
	        	
			}
	        
	       map.getUiSettings().setZoomControlsEnabled(false);//设置缩小放大控制按钮
		    
	        toolbar.setMiddleText(restoName);
	        addressView.setText(restoAddr);
		        
		       
		        
		        
		        LogUtils.i(TAG, "____lat______"+lat);
		        LogUtils.i(TAG, "____lon______"+lon);
		        LogUtils.i(TAG, "____iRestoAddr______"+restoAddr);
		        // The stored coordinates go through toGCJ02, and only the converted position is
		        // used for the marker, the camera and the load listener.
		        LatLng resto_position = new LatLng(lat, lon);
		        LatLng position = DealUtils.getInstance().toGCJ02(resto_position);
		       
		        LogUtils.i(TAG, "____position______"+position.latitude);
		        
		        //设置marker
		        MarkerOptions markerOption = new MarkerOptions().position(position)
		                .icon(markerIcon)
		                .draggable(true);
		        map.addMarker(markerOption);
		        //设置中心和合适的比例尺
		        CameraPosition cameraPosition = new CameraPosition(position,18,0,30);
		        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
		        map.animateCamera(update, 1000, null);
		        map.setOnMapLoadedListener(new MapLoadedListener(this, position));
		   
	            return rootView;
	 }

	   
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        // map.clear runs while the MapView is still alive; then the view is destroyed and its
	        // reference dropped.
	        mapView.destroyDrawingCache();
	        map.clear();
	        	
	        mapView.onDestroy();

	    	mapView = null;
	    }
	    
	    
	    @Override
	    public void onDestroyView() {
	        super.onDestroyView();
	        
	        // Android calls this before onDestroy, so the address panel's bitmap and the view tree
	        // are released here, while the MapView stays until onDestroy.
	        if(iWebUtil != null){
	            iWebUtil.cancel();
	        }
	
		
		 View view = rootView.findViewById(R.id.address_plane);
		 commonUtil.recycleViewBitmap(view);//清除区域背景
		
		commonUtil.cleanup(rootView);
	
		
    }

	   
	@Override
	public void onPause() {
		super.onPause();
		 // These forwards rely on onCreateView having set mapView.
		 mapView.onPause();
	}
	
	@Override
	public void onResume() {
	
		super.onResume();
		setupToolbar();
		mapView.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	
	

}
