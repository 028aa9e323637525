package com.dalsario.binge.restoMain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData$getrestoResult;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.util.DealUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * "Find us": a restaurant's place on the map, its address and phone, and a call button. Opened
 * with the restaurant, or with its id only, in which case the restaurant is fetched first.
 */
public class FindusFragment extends BaseFragment implements webUtil.webUtilCallback {

	toolbarConfigInterface toolbar;
	TextView phoneTextView;
	AMap map;
	private MapView mapView;
	private TextView nameTextView, addressTextView;
	private ContentData$Resto resto;
	private int restoId = -1;

	public static FindusFragment getInstance(toolbarConfigInterface toolbar, ContentData$Resto resto) {
		FindusFragment fragment = new FindusFragment();
		fragment.toolbar = toolbar;
		Bundle args = new Bundle();
		args.putParcelable("resto", resto);
		args.putInt("rid", resto == null ? -1 : resto.iId);
		fragment.setArguments(args);
		return fragment;
	}

	public static FindusFragment getInstance(toolbarConfigInterface toolbar, int rid) {
		FindusFragment fragment = new FindusFragment();
		fragment.toolbar = toolbar;
		Bundle args = new Bundle();
		args.putInt("rid", rid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (toolbar == null)
			toolbar = (toolbarConfigInterface) getParentFragment();
		if (getArguments() != null) {
			resto = getArguments().getParcelable("resto");
			restoId = getArguments().getInt("rid", -1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_findus, container, false);
		nameTextView = (TextView) rootView.findViewById(R.id.findus_name);
		addressTextView = (TextView) rootView.findViewById(R.id.findus_address);
		phoneTextView = (TextView) rootView.findViewById(R.id.findus_phone);
		Button callButton = (Button) rootView.findViewById(R.id.findus_call);
		commonUtil.setBackgroundBitmap(callButton, R.drawable.resto_fragment_call);
		callButton.setOnTouchListener(new FindusCallButtonTouchListener(this, callButton));

		mapView = (MapView) rootView.findViewById(R.id.findus_map);
		mapView.onCreate(savedInstanceState);
		if (map == null)
			map = mapView.getMap();
		map.getUiSettings().setZoomControlsEnabled(false);

		toolbar.getLeftButton().setVisibility(View.VISIBLE);
		toolbar.getLeftButton().setOnClickListener(new FindusBackListener(this));
		toolbar.getRightButton().setVisibility(View.GONE);

		if (resto != null) {
			showResto();
		} else if (restoId != -1) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("rid", restoId + "");
			iWebUtil.postToServer("getresto", data, null, false, this);
		}
		return rootView;
	}

	private void showResto() {
		toolbar.setMiddleText(resto.iName);
		nameTextView.setText(resto.iName);
		addressTextView.setText(resto.iAddr);
		phoneTextView.setText(resto.iTelephone == null ? "" : resto.iTelephone);
		// Stored coordinates are converted to the map's GCJ-02 before use.
		LatLng position = DealUtils.getInstance().toGCJ02(new LatLng(resto.iLat, resto.iLon));
		map.addMarker(new MarkerOptions().position(position)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_marker)));
		map.setOnMapLoadedListener(new FindusMapLoadedListener(this, position));
	}

	@Override
	public void didFinishLoading(String interfaceName, String responseString) {
		ResultData$getrestoResult result = new Gson().fromJson(responseString, ResultData$getrestoResult.class);
		if (result.iResto != null && getView() != null) {
			resto = result.iResto;
			showResto();
		}
	}

	@Override
	public void didProgress(int bytesWritten, int totalSize) {
	}

	@Override
	public void didFailWithError(String interfaceName, int errorCode, int reason, String errorString) {
		ErrorUtil.showErrorDialog(errorCode, errorString);
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null)
			mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (iWebUtil != null)
			iWebUtil.cancel();
		mapView.onDestroy();
		map = null;
	}
}
