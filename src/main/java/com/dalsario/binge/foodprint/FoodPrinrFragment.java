/*
 * Shows the restaurants a user has visited, either as markers on an AMap map or as a list, inside
 * a parent that supplies the toolbar. getInstance packs the arguments that onCreate reads, and
 * onCreateView builds the views and map, then either posts a "getvisitedrestaurant" request or
 * redraws from data already loaded. The response is parsed with Gson into restoEatenList, which
 * feeds the markers, the info window and the list adapter. Each marker's title holds that entry's
 * index in the list. setMapViewData picks map or list by viewMode, and the map's lifecycle calls
 * are forwarded to the MapView.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.api_util.ResultData$foodprintResult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ContentData$restoEaten;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil.webUtilCallback;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodPrinrFragment extends BaseFragment implements webUtilCallback {
	String logTag = FoodPrinrFragment.class.getSimpleName();
	/**
	 * Null until the server response is parsed. Shared by addRestoMarkers, showRestoInfoWindow and
	 * the list adapter, and marker titles index into it.
	 */
	ArrayList<ContentData$restoEaten> restoEatenList;
	View rootView;
	private MapView mapView;
	private AMap aMap;
	private ListView listView;
	AutoResizeTextView titleText;
	Button listButton;
	Button mapButton;
	private Button locateButton;
	String jsonResponse;
	private BitmapDescriptor markerIcon;
	toolbarConfigInterface toolbarConfig;
	/**
	 * Set in initViews, which runs before onCreateView checks it. It is true when the hint was
	 * seen before or does not apply, and only then is the progress bar added.
	 */
	boolean hintShown;
	ImageView hintImage;
	/**
	 * The marker whose info window was last opened. When markers are rebuilt, it is swapped for
	 * the new marker with the same title.
	 */
	Marker currentMarker;
	View infoWindowView = null;
	/**
	 * When non-null, addRestoMarkers restores this camera instead of animating to the first
	 * restaurant.
	 */
	CameraPosition cameraPosition;
	/**
	 * 0 means map mode and 1 means list mode, as handled in setMapViewData.
	 */
	int viewMode = 0;
	boolean markersAdded = false;
	boolean loadFinished = false;
	private String userId;
	/**
	 * Kept across view recreation, so a new view reuses restoEatenList instead of posting the
	 * request again.
	 */
	private boolean dataLoaded;
	private ImageView restoImage;
	private TextView restoNameText;
	private TextView restoAddressText;
	private FoodprintAdapter adapter;
	private LayoutInflater inflater;
	boolean isUser;
	String naviTitle;
	private boolean showHint;
	private boolean hideVisitTime = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataLoaded = false;
		// The keys match the ones written by getInstance.
		if (getArguments() != null) {
			userId = getArguments().getString("iUid");
			naviTitle = getArguments().getString("iNaviTitle");
			isUser = getArguments().getBoolean("isUser", false);
			hideVisitTime = getArguments().getBoolean("needhidevisittime", false);
		}
		// The hint is offered only when isUser is false.
		if (isUser) {
			showHint = false;
		} else {
			showHint = true;
		}

		// getInstance sets this field directly. Otherwise it is null, and the parent fragment is
		// cast, so the parent must implement toolbarConfigInterface.
		if (toolbarConfig == null) {
			toolbarConfig = (toolbarConfigInterface) getParentFragment();
		}

	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.foodprint_mapview, container, false);
		this.inflater = inflater;
		// Must run first, because it assigns listButton, locateButton and the hint state used
		// below.
		initViews();
		// A fresh map has no markers, so the guard in addRestoMarkers is reset.
		markersAdded = false;
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.pinpoint);

		// A MapView kept from a previous view is destroyed before it is replaced, because
		// onDestroyView does not destroy it.
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = (MapView) rootView.findViewById(R.id.map);
		// The MapView needs onCreate before getMap returns a usable map.
		mapView.onCreate(savedInstanceState);

		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMarkerClickListener(new MarkerClickListener(this));
		aMap.setOnMapClickListener(new MapClickListener(this));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
		aMap.setOnCameraChangeListener(new CameraChangeListener(this));

		// First load: the buttons stay unclickable until didFinishLoading re-enables them.
		if (!dataLoaded) {
			LogUtils.i(logTag, "_____iUserid___" + userId);
			if (hintShown) {
				addprogressbar(rootView, R.id.id_food_prinr_fragment_3dc);
			}
			listButton.setClickable(false);
			locateButton.setClickable(false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", userId);
			// The result comes back through didFinishLoading or didFailWithError.
			iWebUtil.postToServer("getvisitedrestaurant", params, null, false, this);
		} else {
			LogUtils.i(logTag, "_____else_addPin__");
			// Data already loaded: the current viewMode is redrawn from restoEatenList.
			setMapViewData();
		}
		return rootView;
	}

	@Override
	public void didProgress(int what, int count) {

	}

	@Override
	public void didFailWithError(String whatAPI, int error_type, int error_code, String error_msg) {
		// On failure the buttons stay unclickable, because only didFinishLoading enables them.
		loadFinished = true;
		setProgressbarVisibility(false);
		ErrorUtil.showErrorDialog(error_type, error_msg);
	}

	@Override
	public void didFinishLoading(String whatAPI, String aJSONString) {
		// Responses for any other API name are ignored.
		if (whatAPI.equalsIgnoreCase("getvisitedrestaurant")) {
			handleVisitedResponse(aJSONString);
			// Set only after parsing, so if parsing throws, dataLoaded stays false and the next
			// view posts the request again.
			dataLoaded = true;
			loadFinished = true;
			listButton.setClickable(true);
			locateButton.setClickable(true);
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The parent's shared toolbar is reconfigured every time this fragment resumes.
		setupToolbar();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bitmaps set in initViews. The MapView itself lives until onDestroy, or
		// until the next onCreateView replaces it.
		mapView.destroyDrawingCache();
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.left_nav));
		commonUtil.recycleViewBitmap(listButton);
		commonUtil.recycleViewBitmap(hintImage);
		commonUtil.recycleViewBitmap(mapButton);
		commonUtil.recycleViewBitmap(locateButton);
		commonUtil.recycleViewBitmap(titleText);
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.right));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.top));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.left));
		commonUtil.recycleViewBitmap(rootView.findViewById(R.id.bottom));
		commonUtil.cleanup(rootView);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i(logTag, "__________onDestroy_____");
		mapView.destroyDrawingCache();
		aMap.clear();
		mapView.onDestroy();
		mapView = null;

	}

	private void initViews() {
		View maplayout = rootView.findViewById(R.id.maplayout);

		ImageView top = (ImageView) rootView.findViewById(R.id.top);
		commonUtil.setBackgroundBitmap(top, R.drawable.binge_top_textbar);
		Util_ui.getInstance().adapterView(top, screen_w, 320, 12);

		ImageView left = (ImageView) rootView.findViewById(R.id.left);
		commonUtil.setBackgroundBitmap(left, R.drawable.left_misc_icon_formylocation);

		ImageView bottom = (ImageView) rootView.findViewById(R.id.bottom);
		commonUtil.setBackgroundBitmap(bottom, R.drawable.mylocation_bottom_textbar);
		Util_ui.getInstance().adapterView(bottom, screen_w, 320, 17);

		ImageView right = (ImageView) rootView.findViewById(R.id.right);
		commonUtil.setBackgroundBitmapRepeat(right, R.drawable.right_misc_icon_formylocation);

		View left_nav = rootView.findViewById(R.id.left_nav);
		Util_ui.getInstance().adapterView(left_nav, screen_w, 320, 60);
		commonUtil.setBackgroundBitmap(left_nav, R.drawable.nav_left_textbar);

		listButton = (Button) rootView.findViewById(R.id.listButton);
		commonUtil.setBackgroundBitmap(listButton, R.drawable.foodprint_listicon);
		Util_ui.getInstance().adapterView(listButton, screen_w, 50, 50);
		listButton.setOnTouchListener(touchListener);
		listButton.setVisibility(View.GONE);

		mapButton = (Button) rootView.findViewById(R.id.mapButton);
		commonUtil.setBackgroundBitmap(mapButton, R.drawable.foodprint_mapicon);
		Util_ui.getInstance().adapterView(mapButton, screen_w, 50, 50);
		mapButton.setOnTouchListener(touchListener);

		locateButton = (Button) rootView.findViewById(R.id.locateButton);
		commonUtil.setBackgroundBitmap(locateButton, R.drawable.foodprint_locate);
		Util_ui.getInstance().adapterView(locateButton, screen_w, 49, 45);
		locateButton.setOnTouchListener(touchListener);

		titleText = (AutoResizeTextView) rootView.findViewById(R.id.titleText);
		commonUtil.setBackgroundBitmap(titleText, R.drawable.foodprint_map);
		Util_ui.getInstance().adapterView(titleText, screen_w, 109, 28);

		// The 10 is in a 320-wide layout, scaled to the screen. For example, with screen_w 1080
		// the result is 10 * 1080 / 320 = 33 (integer division).
		int mapButtonWidth = 10 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(listButton, -1, -1, mapButtonWidth, -1);
		Util_ui.getInstance().modifyViewMargin(mapButton, -1, -1, mapButtonWidth, -1);
		Util_ui.getInstance().modifyViewMargin(locateButton, mapButtonWidth, -1, -1, -1);

		AutoResizeTextView leftTitleTed = (AutoResizeTextView) rootView.findViewById(R.id.lefttitle);
		Util_ui.getInstance().adapterView(leftTitleTed, screen_w, 160, -1);

		int mapbuttontextsize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
		int lefttextsize = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mapbuttontextsize);
		leftTitleTed.setTextSize(TypedValue.COMPLEX_UNIT_PX, lefttextsize);

		listView = (ListView) rootView.findViewById(R.id.listView);

		// The same scaling applies here. With screen_w 1080 the margins are 37 and 43 px.
		int left_marginleft = 11 * screen_w / 320;
		int left_marginbottom = 13 * screen_w / 320;
		Util_ui.getInstance().modifyViewMargin(right, left_marginleft, -1, left_marginleft, left_marginbottom);
		Util_ui.getInstance().modifyViewMargin(maplayout, left_marginleft, -1, left_marginleft, left_marginbottom);

		hintImage = (ImageView) rootView.findViewById(R.id.hintImage);
		Util_ui.getInstance().modifyViewMargin(hintImage, left_marginleft, -1, left_marginleft, left_marginbottom);

		// the hint image is shown only once, on the first visit of the own foodprint
		if (showHint) {
			// The flag is stored right after the first display, so the hint appears only on that
			// visit.
			hintShown = StoreSharedPreferUtil.getBooleanHaveEnter(StoreSharedPreferUtil.MyFoodprintKey);
			if (!hintShown) {
				if (Util_ui.getInstance().localeIsCN()) {
					commonUtil.setBackgroundBitmap(hintImage, R.drawable.foodprint_hint_cn);
				} else {
					commonUtil.setBackgroundBitmap(hintImage, R.drawable.foodprint_hint_en);
				}
				hintImage.setOnClickListener(new ProgressClickListener(this));
				StoreSharedPreferUtil.storeBooleanHaveEnter(StoreSharedPreferUtil.MyFoodprintKey);
			} else {
				hintImage.setVisibility(View.GONE);
			}
		} else {
			hintImage.setVisibility(View.GONE);
			// With no hint, the progress bar is shown while loading.
			hintShown = true;
		}

	}

	private OnTouchListener touchListener = new ModeTouchListener(this);

	@SuppressLint("InflateParams")
	final void showRestoInfoWindow(Marker marker) {
		// A new view is inflated on each call and kept in infoWindowView together with its child
		// fields.
		infoWindowView = inflater.inflate(R.layout.infowindow, null);

		View infowindow = infoWindowView.findViewById(R.id.infowindow);
		Util_ui.getInstance().adapterView(infowindow, screen_w, 160, 70);

		View avatar = infoWindowView.findViewById(R.id.avatar);
		commonUtil.setBackgroundBitmap(avatar, R.drawable.profile_marker);
		Util_ui.getInstance().adapterView(avatar, screen_w, 60, 60);

		restoImage = (ImageView) infoWindowView.findViewById(R.id.restoImage);
		restoNameText = (TextView) infoWindowView.findViewById(R.id.restoNametextview);
		restoAddressText = (TextView) infoWindowView.findViewById(R.id.restoAddressTextview);

		Util_ui.getInstance().adapterView(restoNameText, screen_w, 100, 30);
		Util_ui.getInstance().adapterView(restoAddressText, screen_w, 100, 30);
		int restoNametextsize = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
		int restoAddresstextSize = Util_ui.getInstance().getTextSizeWithPix(30, screen_w);
		restoNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, restoNametextsize);
		restoAddressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, restoAddresstextSize);
		infowindow.setOnClickListener(new OpenRestoListener(this));

		currentMarker = marker;
		// the marker title holds the index into restoEatenList
		int clickKey = Integer.valueOf(marker.getTitle());
		ContentData$restoEaten entity = restoEatenList.get(clickKey);
		LogUtils.i(logTag, "___entity______" + entity);
		// A URL of 5 or fewer characters after trimming counts as absent, and the placeholder is
		// loaded instead.
		if (entity.restoURL != null && entity.restoURL.trim().length() > 5) {
			LoadPicUtil.loadByUrl(this, entity.restoURL).placeholder(R.drawable.placeholder_resto).into(restoImage);
		} else {
			LoadPicUtil.loadByResourceId(this).load(R.drawable.placeholder_resto).into(restoImage);
		}

		restoNameText.setText(entity.restoname);
		restoAddressText.setText(entity.resto_address);

	}

	private void handleVisitedResponse(String aJSONString) {
		setProgressbarVisibility(false);
		LogUtils.i(logTag, "_____aJSONString______" + aJSONString);
		jsonResponse = aJSONString;
		Gson gson = new Gson();
		ResultData$foodprintResult result = gson.fromJson(aJSONString, ResultData$foodprintResult.class);
		// The list can be null when the JSON lacks it. Markers are added only for a non-empty
		// list, so markersAdded then stays false.
		restoEatenList = result.iRestoEatenList;

		if (result.iRestoEatenList != null && result.iRestoEatenList.size() > 0) {
			addRestoMarkers(restoEatenList);
		}
	}

	private AMap.InfoWindowAdapter infoWindowAdapter = new MapInfoWindowAdapter(this);

	private void addRestoMarkers(ArrayList<ContentData$restoEaten> restoList) {
		// This makes repeated calls from setMapViewData cheap until onCreateView resets the flag.
		if (markersAdded) {
			return;
		}
		// Clears any earlier markers so a rebuild does not duplicate them.
		aMap.clear();
		if (restoList != null) {
			LogUtils.i(logTag, "__restoList.size()__" + restoList.size());
			for (int i = 0; i < restoList.size(); i++) {
				ContentData$restoEaten entity = restoList.get(i);
				LatLng currentAddressLatLng = new LatLng(entity.iLat, entity.iLon);

				// Stored coordinates are converted to GCJ-02, the system AMap draws in.
				LatLng iLatLng = DealUtils.getInstance().toGCJ02(currentAddressLatLng);

				// The index is used as the title, and showRestoInfoWindow and the currentMarker
				// match both rely on it.
				MarkerOptions iMarker = new MarkerOptions().position(iLatLng).title(i + "").icon(markerIcon).draggable(true);
				Marker marker = aMap.addMarker(iMarker);
				if (currentMarker != null) {
					if (currentMarker.getTitle().equalsIgnoreCase(marker.getTitle())) {
						LogUtils.i(logTag, "__iCurrentMarker=marker__");
						currentMarker = marker;
					}
				}

			}
			markersAdded = true;
			// Restores the saved camera and reopens the info window of the previously selected
			// restaurant.
			if (cameraPosition != null) {
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				if (currentMarker != null) {
					LogUtils.i(logTag, "__iCurrentMarker.showInfoWindow()__");
					currentMarker.showInfoWindow();
				}

				return;
			} else if (restoList.size() > 0) {
				ContentData$restoEaten entity = restoList.get(0);
				LatLng currentAddressLatLng = new LatLng(entity.iLat, entity.iLon);

				LatLng iLatLng = DealUtils.getInstance().toGCJ02(currentAddressLatLng);
				LogUtils.i(logTag, "__entity_" + entity.lastEatenDate);
				CameraPosition position = new CameraPosition(iLatLng, 13, 0, 30);

				aMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000, null);

			}

		}
	}

	private void setupToolbar() {
		toolbarConfig.setMidImageView(R.drawable.nav_logo);
		// Viewing another user: the left button reads "delete", and the right button is hidden.
		// Own foodprint: the left button reads "close".
		if (isUser) {
			toolbarConfig.setNavBackground(R.drawable.back_left_top_navigationbar);
			toolbarConfig.setMiddleText(naviTitle);
			toolbarConfig.getRightButton().setVisibility(View.GONE);
			toolbarConfig.getLeftButton().setText(R.string.delete);
			toolbarConfig.getLeftButton().setBackgroundResource(R.drawable.transparent_btn_bg);
			Util_ui.getInstance().adapterView(toolbarConfig.getLeftButton(), screen_w, 50, 30);
			toolbarConfig.getLeftButton().setOnClickListener(new BackButtonListener(this));
		} else {
			toolbarConfig.setNavBackground(R.drawable.front_left_top_navigationbar);
			toolbarConfig.setMiddleText(getString(R.string.mybingeplace));
			toolbarConfig.setLeftToolbarLisenter();
			AutoResizeTextView leftButton = toolbarConfig.getLeftTvBtn();
			leftButton.setBackgroundResource(R.drawable.transparent_btn_bg);
			leftButton.setText(getString(R.string.close));
			leftButton.setOnClickListener(new CloseButtonListener(this));
		}

	}

	public static FoodPrinrFragment getInstance(toolbarConfigInterface toolbarConfigInterface, String iUId, String aNaviTitle, boolean aIsUser,
			boolean hideVisitTime) {
		FoodPrinrFragment newFragment = new FoodPrinrFragment();
		// The toolbar is kept in a field, not the bundle. A system-recreated instance falls back
		// to the parent cast in onCreate.
		newFragment.toolbarConfig = toolbarConfigInterface;
		Bundle bundle = new Bundle();
		bundle.putString("iUid", iUId);
		bundle.putBoolean("needhidevisittime", hideVisitTime);
		bundle.putBoolean("isUser", aIsUser);
		bundle.putString("iNaviTitle", aNaviTitle);
		newFragment.setArguments(bundle);
		return newFragment;

	}

	public void setMapViewData() {
		// Map mode hides the list and re-adds markers. The title shows the label of the other
		// mode. viewMode values other than 0 and 1 change nothing.
		if (viewMode == 0) {
			commonUtil.setBackgroundBitmap(listButton, R.drawable.foodprint_listicon);
			titleText.setText(R.string.listView);
			listButton.setVisibility(View.GONE);
			mapButton.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			addRestoMarkers(restoEatenList);

		} else if (viewMode == 1) {
			commonUtil.setBackgroundBitmap(mapButton, R.drawable.foodprint_mapicon);
			titleText.setText(R.string.mapView);
			listButton.setVisibility(View.VISIBLE);
			mapButton.setVisibility(View.GONE);
			mapView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			// The adapter is created once, then refilled with the same list and notified on later
			// calls.
			adapter = (FoodprintAdapter) listView.getAdapter();
			if (adapter == null) {
				adapter = new FoodprintAdapter(this);
				adapter.setListData(restoEatenList);
				adapter.setTimeVisibile(hideVisitTime);
				listView.setAdapter(adapter);
			} else {
				adapter.setListData(restoEatenList);
				adapter.setTimeVisibile(hideVisitTime);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
