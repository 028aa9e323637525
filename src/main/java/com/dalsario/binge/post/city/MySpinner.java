/*
 * A clickable title that shows the chosen city or region. A tap goes to SpinnerToggleListener, and
 * showCityDialog builds a dialog listing the regions of selCity in a grid, with the city name and
 * an optional locate row. The dialog's click listeners each receive this spinner, and the owner
 * supplies selCityCallback through setMyInterface. The dialog lists regions for whatever selCity
 * holds, which setSelItemCityAndRegion sets. Margins and spacing are the screen width scaled by
 * n/320.
 */
package com.dalsario.binge.post.city;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.util.ChinaCityParser;
import com.dalsario.commonlibrary.util.ChinaCityParser.Region;

import java.util.ArrayList;

/**
 * 自定义旋转框,用于进行页面的定位
 */
public class MySpinner extends RelativeLayout {
	private Context context;
	private View titleContainer;
	/** 标题textview **/
	AutoResizeTextView titleView;
	private int screenWidth;

	/** 选择的城市以及城市下面的区域 **/
	String selRegion;
	private String selCity;

	/**
	 * Package-private, like titleView, selRegion and dialog, so other classes in this package can
	 * reach it.
	 */
	selCityInterface selCityCallback;
	// 重新定位按钮是否显示
	private boolean gpsLocationBtn = true;
	/**
	 * Holds the dialog from the latest showCityDialog call; each call replaces it with a new one.
	 */
	AlertDialog dialog;

	private ChinaCityParser cityParser;
	/**
	 * When false, setTextTitle replaces the sel_different_region_front text with the city name.
	 */
	private boolean isNeedAllStr;

	public MySpinner(Context context) {
		super(context);
		this.context = context;
		// Both constructors inflate merge_myspinner into this layout before initViews looks up its
		// children.
		inflate(context, R.layout.merge_myspinner, this);
		initViews();
	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.merge_myspinner, this);
		initViews();
	}

	private void initViews() {
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.cityParser = ChinaCityParser.getInstance(BellaTixApplication
				.getInstance().getContext());

		titleContainer = findViewById(R.id.linearlayout_spinner_container);
		titleView = (AutoResizeTextView) findViewById(R.id.spinner_txt_title);
		int textSizeWithPix = Util_ui.getInstance().getTextSizeWithPix(42,
				screenWidth);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeWithPix);

		this.setOnClickListener(new SpinnerToggleListener(this));
	}

	@SuppressLint("InflateParams")
	final boolean showCityDialog() {
		// 1 custom layout
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogLayout = inflater.inflate(R.layout.alertdialog_selcity, null);

		// 2 update city name or region
		AutoResizeTextView tvCityName = (AutoResizeTextView) dialogLayout
				.findViewById(R.id.dialog_city_str);
		// 设置宽度
		Util_ui.getInstance().adapterView(tvCityName, screenWidth, 100, 30);
		ImageView imageLine = (ImageView) dialogLayout
				.findViewById(R.id.dialog_selcity_line);
		Util_ui.getInstance().adapterView(imageLine, screenWidth, 1, 28);
		commonUtil.setBackgroundBitmapRepeat(imageLine,
				R.drawable.gray_line_repeat);

		View vLine = dialogLayout.findViewById(R.id.dialog_location_line);
		AutoResizeTextView tvLocation = (AutoResizeTextView) dialogLayout
				.findViewById(R.id.dialog_location_str);

		// Without the locate row its divider is only made INVISIBLE, so it keeps its space, and
		// tvLocation gets no click listener below.
		if (gpsLocationBtn) {
			Util_ui.getInstance().adapterView(tvLocation, screenWidth, 100, 30);
		} else {
			vLine.setVisibility(View.INVISIBLE);
		}
		int textSizeWithPix = Util_ui.getInstance().getTextSizeWithPix(42,
				screenWidth);
		tvCityName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeWithPix);
		tvLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeWithPix);

		ImageView imgLocation = (ImageView) dialogLayout
				.findViewById(R.id.location_img);
		// 设置宽度
		Util_ui.getInstance().adapterView(imgLocation, screenWidth, 7, 4);
		commonUtil.setBackgroundBitmap(imgLocation, R.drawable.search_location);
		// Only one side gets a margin of screenWidth*3/320, 10 on a 1080 screen; the -1 values are
		// passed for the others.
		Util_ui.getInstance().modifyViewMargin(imgLocation, -1, -1,
				screenWidth * 3 / 320, -1);

		ImageView ivLocate = (ImageView) dialogLayout
				.findViewById(R.id.imageview_locat);
		// 设置宽度
		Util_ui.getInstance().adapterView(ivLocate, screenWidth, 10, 14);
		commonUtil.setBackgroundBitmap(ivLocate, R.drawable.changecity_gps);
		Util_ui.getInstance().modifyViewMargin(ivLocate, screenWidth * 3 / 320,
				-1, -1, -1);

		ImageView divideLine = (ImageView) dialogLayout
				.findViewById(R.id.divider_line);

		Util_ui.getInstance().adapterView(divideLine, screenWidth, 310, 1);
		commonUtil.setBackgroundBitmapRepeat(divideLine,
				R.drawable.gray_line_repeat);
		Util_ui.getInstance().modifyViewMargin(divideLine, -1, -1, -1,
				screenWidth * 5 / 320);

		GridView gridView = (GridView) dialogLayout.findViewById(R.id.grid_view);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(screenWidth * 5 / 320);
		// Four columns across the full screen width, 270 each on a 1080 screen.
		gridView.setColumnWidth(screenWidth / 4);
		Util_ui.getInstance().adapterView(gridView, screenWidth, 320, 200);
		ArrayList<Region> regions = cityParser.getRegionForCity(selCity);
		// selRegion decides the highlighted cell; when it is null the first region is highlighted.
		gridView.setAdapter(new CityRegionGridAdapter(regions, selRegion));
		gridView.setOnItemClickListener(new SpinnerItemClickListener(this));

		tvCityName.setText(selCity);
		tvCityName.setOnClickListener(new SpinnerSelectInterfaceListener(this));

		if (gpsLocationBtn) {
			tvLocation.setOnClickListener(new SpinnerLocationClickListener(this));
		}
		// 3 build alert dialog
		dialog = new AlertDialog.Builder(context).create();

		// 4 set layout params for the content view
		RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(
				screenWidth * 300 / 320, LayoutParams.WRAP_CONTENT);
		// Touching outside closes the dialog with no selection made.
		dialog.setCanceledOnTouchOutside(true);
		// Show dialog
		dialog.show();
		// Content is added after show(), with ps giving the scaled width and a wrap_content
		// height.
		dialog.addContentView(dialogLayout, ps);
		return true;
	}

	/**
	 * With isNeedAllStr false, the sel_different_region_front text, matched ignoring case, is
	 * shown as selCity instead; any other text, and every text when isNeedAllStr is true, is shown
	 * as given.
	 */
	final void setTextTitle(String textstr) {
		if (isNeedAllStr) {
			titleView.setText(textstr);
		} else {
			if (textstr.equalsIgnoreCase(context
					.getString(R.string.sel_different_region_front))) {
				titleView.setText(selCity);
			} else {
				titleView.setText(textstr);
			}
		}

	}

	/**
	 * 
	 * @param width
	 * @param height
	 * @param textColorWhiteFlag
	 *            文字色是否为白色
	 **/
	public void configMainView(int width, int height,
			boolean textColorWhiteFlag) {
		Util_ui.getInstance().adapterView(titleContainer, screenWidth, width,
				height);
		// The text view takes 19/26 of the given width; for width 260 that is 190.
		int tvWidth = width * 19 / 26;
		Util_ui.getInstance().adapterView(titleView, screenWidth, tvWidth,
				height);
		//文字色是否为白色
		if (textColorWhiteFlag) {
			// Only switches to white; with false the layout's colour stays.
			titleView.setTextColor(Color.WHITE);
		}
	}

	/**
	 * 获取主标题Textview
	 * 
	 * @return
	 */
	public AutoResizeTextView getTitleTv() {
		return this.titleView;
	}

	/**
	 * Sets both values together; a non-null region goes through setTextTitle, otherwise the title
	 * shows the city.
	 */
	public void setSelItemCityAndRegion(String cityInfo, String region) {
		this.selCity = cityInfo;
		this.selRegion = region;
		if (region != null) {
			setTextTitle(region);
		} else {
			titleView.setText(selCity);
		}
	}

	/**
	 * Clears only the region, so the next dialog highlights the first region; the title text is
	 * left as it was.
	 */
	public void newCityRestart() {
		this.selRegion = null;
	}

	/**
	 * Read when showCityDialog runs, so it takes effect for dialogs opened after the call.
	 */
	public void setGpsLocationBtn(boolean needGPS) {
		this.gpsLocationBtn = needGPS;
	}

	public void setIsNeedAllStr(boolean isAllStr) {
		this.isNeedAllStr = isAllStr;
	}

	/**
	 * 设置接口回调函数
	 * 
	 * @param selcity
	 */
	public void setMyInterface(selCityInterface selcity) {
		this.selCityCallback = selcity;

	}

	/**
	 * 选择城市,进行页面跳转的时候,需要用接口来进行回调
	 */
	public interface selCityInterface {

		/**
		 * 使用GPS来获取当前的城市
		 */
		public void getNowMyLocation();

		/**
		 * 单击TextView所触发的方法
		 */
		public void selInterface();

		/**
		 * Overload taking a Region object; the String overload below takes a region name.
		 */
		public void selRegionAddr(Region region);

		/**
		 * 用于选择城市下面的区域
		 * 
		 * @param region
		 */
		public void selRegionAddr(String region);
	}

}
