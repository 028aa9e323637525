/*
 * Collects UI helpers behind one shared instance: watermarking images over a centered square crop,
 * scaling view sizes and margins from design measurements, formatting dates, ages, months and
 * rotations, choosing sized image URIs, and building dialogs with text sized to the screen.
 * getInstance must run first, because it fills the context, screen density and the placeholder and
 * watermark bitmaps that dip2px and mergeShuiYinBitmap read. WatermarkTransformation calls
 * mergeShuiYinBitmap, and showAlertDialogByStyle wires PositiveClickListener and
 * NegativeClickListener to a caller's MyDialogInterface.
 */
package com.dalsario.binge.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*常用的UI相关的方法封装*/
@SuppressLint("SimpleDateFormat")
public class Util_ui {
	/**
	 * Created only by getInstance, which also fills context, density and the bitmaps below on this
	 * same object.
	 */
	private static Util_ui instance;
	private Context context;
	private String tag = Util_ui.class.getSimpleName(); 
	/**
	 * Display density, read once when the instance is created; dip2px multiplies by it.
	 */
	private float density;
	
	/********************缩放图和水印图封装*********************/
	
	/*图片本地尺寸定义int型*/
	public int bigUri = 2;//原大小
	/**
	 * transformUri compares its type argument against these three values, so 2, 1 and 0 select the
	 * bare, mid0 and sml forms. Because the fields are not final, changing them changes that
	 * mapping.
	 */
	public int middleUri = 1;//中等尺寸
	public int smlUri = 0;//最小尺寸
	/**
	 * Substitute images used by mergeShuiYinBitmap when its source is null: types 1 and 3 each
	 * have their own, and any other type uses placeholderBitmap.
	 */
	private Bitmap placeholderBitmap1;//type=1时的placeholderBitmap
	private Bitmap placeholderBitmap3;//type=3时的placeholderBitmap
	private Bitmap placeholderBitmap;
	/**
	 * Overlays chosen by mergeShuiYinBitmap for types 0, 1, 2, 3 and 10; type 10 loads its image
	 * from pic_video_bg rather than from a watermark drawable.
	 */
	private Bitmap watermarkType1Bitmap;
	private Bitmap watermarkType0Bitmap;
	private Bitmap watermarkType2Bitmap;
	private Bitmap watermarkType3Bitmap;
	private Bitmap watermarkType10Bitmap;
	
	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private Util_ui() {}
	/**
	 * The method is synchronized and also locks the class, so concurrent first calls create just
	 * one instance. The bitmap loading sits inside the outer null check, so it runs only on the
	 * call that created the instance; every later call returns the existing object.
	 */
	public static synchronized Util_ui getInstance() {
		if (instance == null) {
			synchronized (Util_ui.class) {
				if (instance == null) {
					instance = new Util_ui();
					// BellaTixApplication.getInstance() must already return the running
					// application before the first call, or this line fails.
					instance.context = BellaTixApplication.getInstance().getContext();
					instance.density = instance.context.getResources().getDisplayMetrics().density;
				}
				//初始化placeholderBitmap和水印图
				if (instance.placeholderBitmap1 == null) {
					// Each bitmap is loaded through BitmapUtil with the stored context, and only
					// if it is still null.
					instance.placeholderBitmap1 = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.default_head_portrait_1, instance.context);
				}
				if (instance.placeholderBitmap3 == null) {
					instance.placeholderBitmap3 = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.default_head_portrait_3, instance.context);
				}
				if (instance.placeholderBitmap == null) {
					instance.placeholderBitmap = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.default_head_portrait, instance.context);
				}
				if (instance.watermarkType1Bitmap == null) {
					instance.watermarkType1Bitmap = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.watermark_1, instance.context);
				}
				if (instance.watermarkType0Bitmap == null) {
					instance.watermarkType0Bitmap = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.watermark_0, instance.context);
				}
				if (instance.watermarkType2Bitmap == null) {
					instance.watermarkType2Bitmap = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.watermark_2, instance.context);
				}
				if (instance.watermarkType3Bitmap == null) {
					instance.watermarkType3Bitmap = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.watermark_3, instance.context);
				}
				if (instance.watermarkType10Bitmap == null) {
					instance.watermarkType10Bitmap = BitmapUtil.getInstance().getBitmapFromRes(R.drawable.pic_video_bg, instance.context);
				}
				
			}
		}
		return instance;
	}
	
	/**
	 * 编辑图片的类型，在展示的时候给其添加水印<br>
	 * @param soruceBitmap 原bitmap
	 * @param type 各种带水印的图的id
	 * @return
	 */
	public Bitmap mergeShuiYinBitmap(Bitmap soruceBitmap,int type) {
		// A null source falls back to a placeholder chosen by type, so a watermark can still be
		// drawn.
		Bitmap oriBitmap = soruceBitmap;
		if (oriBitmap == null) {
			if (type == 1) {
				oriBitmap = placeholderBitmap1;
			}else if(type==3){
				oriBitmap = placeholderBitmap3;
			}else {
				oriBitmap = placeholderBitmap;
			}
		}
		Bitmap shuiYinBitmap = null;
		LogUtils.i(tag, "______type_____" + type);
		// Types other than 0, 1, 2, 3 and 10 leave shuiYinBitmap null, so the result is only the
		// square crop, with no overlay.
		if (type == 0) {
			shuiYinBitmap = watermarkType0Bitmap;
		}
		if (type==1) {
			shuiYinBitmap = watermarkType1Bitmap;
		}
		if (type==2) {
			shuiYinBitmap = watermarkType2Bitmap;
		}
		if (type==3) {
			shuiYinBitmap = watermarkType3Bitmap;
		}
		if (type==10) {
			shuiYinBitmap = watermarkType10Bitmap;
		}
		// A square source keeps its width as the side length and is not copied.
		int oriBitmapSize = oriBitmap.getWidth();
		LogUtils.i(tag, "______oriBitmap.getWidth()_____" + oriBitmap.getWidth());
		LogUtils.i(tag, "______oriBitmap.getHeight()_____" + oriBitmap.getHeight());
		/*如果不是正方形判断长短边，对长方形图片剪切*/
		if (oriBitmap.getWidth() != oriBitmap.getHeight()) {
			// Center crop on the shorter side: a 400x300 source gives offset (400-300)/2 = 50 and
			// a 300x300 piece starting at x 50; a 300x400 source starts at y 50 instead.
			if (oriBitmap.getWidth()>oriBitmap.getHeight()) {
				int newOffset=(oriBitmap.getWidth()-oriBitmap.getHeight())/2;
				oriBitmapSize = oriBitmap.getHeight();
				oriBitmap = Bitmap.createBitmap(oriBitmap, newOffset, 0, oriBitmapSize,oriBitmapSize);
			}else {
				int newOffset=(oriBitmap.getHeight()-oriBitmap.getWidth())/2;
				oriBitmapSize = oriBitmap.getWidth();
				oriBitmap = Bitmap.createBitmap(oriBitmap, 0, newOffset, oriBitmapSize,oriBitmapSize);
			}
		}
		
		LogUtils.i(tag, "______oriBitmapSize_____" + oriBitmapSize);
		if (shuiYinBitmap!=null) {
			// The watermark side is half the cropped side, which is a quarter of its area: a side
			// of 300 gives 150. A side of 0 or 1 truncates to 0, which createScaledBitmap rejects,
			// so it falls back to 68 pixels.
			int shuiYinSize = (int)(0.5*oriBitmapSize);
			/*计算水印按比例以原图的1/4大小展示*/
			if (shuiYinSize==0) {
				shuiYinSize=68;
			}
			LogUtils.i(tag, "______shuiYinSize_____" + shuiYinSize);
			/*使用原生的bitmap来处理*/
			shuiYinBitmap = Bitmap.createScaledBitmap(shuiYinBitmap, shuiYinSize, shuiYinSize, true);
			// BitmapUtil.mergeBitmap combines the square crop with the scaled overlay; its result
			// is what callers, including WatermarkTransformation, receive.
			oriBitmap = BitmapUtil.getInstance().mergeBitmap(oriBitmap,shuiYinBitmap);
		}
		return oriBitmap;
	}
	
	/********************界面相关类*********************/
	
	/**通过设计稿图片尺寸动态计算UI并给linearview布局上设定值
	 * @param old
	 * @param screenWidth 当前机器屏幕宽度
	 * @param _width 在原来设计稿上控件的尺寸
	 * @param _height
	 */
	public void adapterLinearView(View old,int screenWidth,int _width,int _height) {
		//UI适配
		LinearLayout.LayoutParams oldParam=(LinearLayout.LayoutParams) old.getLayoutParams();
		// Scales from a 320-wide design: a width of 160 on a 1080 screen gives 160*1080/320 = 540.
		// Multiplying before the integer division keeps precision, and -1 leaves that dimension
		// unchanged. The view's params must be LinearLayout.LayoutParams, or the cast throws.
		if (_width != -1) {
			oldParam.width = _width * screenWidth/320;
		}
		if (_height != -1) {
			oldParam.height = _height * screenWidth/320;
		}
		old.setLayoutParams(oldParam);
	}
	/**通过设计稿图片尺寸动态计算UI并给relativelayout布局上设定值
	 * @param old
	 * @param screenWidth 当前机器屏幕宽度
	 * @param _width 在原来设计稿上控件的尺寸
	 * @param _height
	 */
	public void adapterView(View old,int screenWidth,int _width,int _height) {
		//UI适配
		RelativeLayout.LayoutParams oldParam=(RelativeLayout.LayoutParams) old.getLayoutParams();
		// Same scaling as adapterLinearView, but the view's params must be
		// RelativeLayout.LayoutParams.
		if (_width != -1) {
			oldParam.width = _width * screenWidth/320;
		}
		if (_height != -1) {
			oldParam.height = _height * screenWidth/320;
		}
		old.setLayoutParams(oldParam);
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5
	 * = 8.
	 */
	public int dip2px(float dipValue) {
		return (int) (dipValue*density + 0.5f);
	}
	/**
	 * 改变linearView的宽高，填-1则此属性不改变。
	 * @param view
	 * @param width
	 * @param height
	 */
	public void modifyLinearViewWidthHeight(View view,int width,int height) {
		// If both arguments are -1 there is nothing to change. The nested tests then skip
		// setLayoutParams only when one side is -1 and the other already equals the current value,
		// for example width -1 and height 100 on a view already 100 high. When both sides are
		// given, the change is always applied.
		if (width != -1 || height != -1) {
			android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
			if(width != -1 || layoutParams.height != height) {
				if(height != -1 || layoutParams.width != width) {
					if(width != -1) layoutParams.width = width; 
					if(height != -1) layoutParams.height = height; 
					view.setLayoutParams(layoutParams);
				}
			}
		}
	}
	/**
	 * 改变linearView的margin，填-1则此属性不改变。
	 * 
	 * @param view
	 * @param left_distance
	 * @param top_distance
	 * @param rigth_distance
	 * @param bottom_distance
	 * 
	 */
	public void modifyLinearViewMargin(View view,int left_distance,int top_distance,int rigth_distance,int bottom_distance) {
		// Unlike the size setters, this always calls setLayoutParams, even when every argument is
		// -1. The params must be LinearLayout.LayoutParams.
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) view.getLayoutParams();
		if(left_distance != -1) { layoutParams.leftMargin = left_distance; }
		if (top_distance != -1) { layoutParams.topMargin = top_distance; }
		if (rigth_distance != -1) { layoutParams.rightMargin = rigth_distance; }
		if (bottom_distance != -1) { layoutParams.bottomMargin = bottom_distance; }
		view.setLayoutParams(layoutParams);
	}
	/**
	 * 改变View的宽高，填-1则此属性不改变。
	 * @param view
	 * @param width
	 * @param height
	 */
	public void modifyViewWidthHeight(View view,int width,int height) {
		// Same skip rules as modifyLinearViewWidthHeight, applied to RelativeLayout.LayoutParams.
		if (width != -1 || height != -1) {
			android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
			if(width != -1 || layoutParams.height != height) {
				if(height != -1 || layoutParams.width != width) {
					if(width != -1) layoutParams.width = width; 
					if(height != -1) layoutParams.height = height; 
					view.setLayoutParams(layoutParams);
				}
			}
		}
	}
	/**
	 * 改变View的margin,填-1则此属性不改变。
	 * @param view
	 * @param left_distance
	 * @param top_distance;
	 * @param rigth_distance;
	 * @param bottom_distance;
	 */
	public void modifyViewMargin(View view,int left_distance,int top_distance,int rigth_distance,int bottom_distance) {
		// Same as modifyLinearViewMargin, for a view whose params are RelativeLayout.LayoutParams.
		android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
		if(left_distance != -1) { layoutParams.leftMargin = left_distance; }
		if (top_distance != -1) { layoutParams.topMargin = top_distance; }
		if (rigth_distance != -1) { layoutParams.rightMargin = rigth_distance; }
		if (bottom_distance != -1) { layoutParams.bottomMargin = bottom_distance; }
		view.setLayoutParams(layoutParams);
	}
	
	/**
	 * 通过宽度设定字体大小
	 * @param times
	 * @param margin 屏幕宽度
	 * @return
	 */
	public int getTextSizeWithPix(int times,int margin) {
		// Treats times as a pixel size on a 1080-wide screen: 60 stays 60 on 1080 and becomes
		// 60*720/1080 = 40 on 720. Integer division truncates any fraction.
		int size = times * margin / 1080;
		return size;
	}
	
	
	/**
	 * 校正年龄字段
	 * @return
	 */
	public String getAgeByBirthday(String dateStr_original) {
		LogUtils.i(tag, "____getAgeByBirthday___birStr_____"+dateStr_original);
		String age = "";
		// The first four characters are read as the year, so input shorter than four characters
		// throws, and a year of 0000 returns an empty string.
		if (dateStr_original!=null && !dateStr_original.substring(0, 4).equalsIgnoreCase("0000")) {
			//只关注年份
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// The current year comes from now, formatted in the device's default time zone.
			Date currDate = new Date(System.currentTimeMillis());
			String currStr = sdf.format(currDate);
			String currYear = currStr.split("-")[0];
			// With a null fromPattern the input must match yyyy-MM-dd HH:mm for a date to come
			// back here; trailing text after that is ignored by the parser.
			String birDate = getDateFormattime(dateStr_original,null, "yyyy-MM-dd");
			LogUtils.i(tag, "____getAgeByBirthday___birDate_____"+birDate);
			String birYear = birDate.split("-")[0];
			int currYearNum = Integer.valueOf(currYear);
			int birYearNum = Integer.valueOf(birYear);
			// Only the years are subtracted, so the age goes up at the start of each calendar
			// year, not on the birthday itself.
			int newAge = currYearNum-birYearNum ;
			// The numeric age is followed by a space and the registe_age_postfix string.
			age = newAge + " " + BellaTixApplication.getInstance().getContext().getString(R.string.registe_age_postfix);
		}
		return age;
	}
	
	/**
	 * 将日期字符串按输入格式解析，并格式化为想要的输出格式<br>
	 * @param dateStr 日期字符串
	 * @param fromPattern 输入格式，传空默认为"yyyy-MM-dd HH:mm"
	 * @param toPattern 输出格式
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String getDateFormattime(String dateStr,String fromPattern, String toPattern){
		String formatDate = null;
		// A null dateStr returns null. A string that fails to parse is logged, the exception is
		// not rethrown, and null is returned.
		if (dateStr!=null) {
			if (fromPattern == null) {
				fromPattern = "yyyy-MM-dd HH:mm";
			}
			DateFormat sf_from = new SimpleDateFormat(fromPattern);
			Date date_temp = null;
		    try {
		    	date_temp = sf_from.parse(dateStr);
		    } catch (ParseException e) {
		    	LogUtils.i(tag, "getDate12timedateStr into Date exception!");
		    	e.printStackTrace();
		    }
		    // toPattern is required, because SimpleDateFormat does not accept a null pattern.
		    // Parsing and formatting both use the default time zone, so the time is not shifted.
		    DateFormat sf_toDate = new SimpleDateFormat(toPattern);
		    if (date_temp!=null) {
		    	formatDate = sf_toDate.format(date_temp);
			}
		}
		return formatDate;
	}
	
	/**
	 * 改变月份名称
	 * @param monthNum
	 * @return
	 */
	public String getMonthCharacter(int monthNum) {
		String monthStr = "";
		Context context = BellaTixApplication.getInstance().getContext();
		// Month numbers start at zero, as in Calendar.MONTH: 0 gives January and 11 December. Any
		// other value returns an empty string.
		switch (monthNum) {
		case 0:
			monthStr = context.getString(R.string.January);
			break;
		case 1:
			monthStr = context.getString(R.string.February);
			break;
		case 2:
			monthStr = context.getString(R.string.March);
			break;
		case 3:
			monthStr = context.getString(R.string.April);
			break;
		case 4:
			monthStr = context.getString(R.string.May);
			break;
		case 5:
			monthStr = context.getString(R.string.June);
			break;
		case 6:
			monthStr = context.getString(R.string.July);
			break;
		case 7:
			monthStr = context.getString(R.string.August);
			break;
		case 8:
			monthStr = context.getString(R.string.September);
			break;
		case 9:
			monthStr = context.getString(R.string.October);
			break;
		case 10:
			monthStr = context.getString(R.string.November);
			break;
		case 11:
			monthStr = context.getString(R.string.December);
			break;

		default:
			break;
		}
		return monthStr;
	}
	
	/**
	 * rotation参数转换为顺时针旋转度数
	 * @param rotation 图片方向旋转的次数
	 * @return
	 */
	public String getRotationdateStr(int rotation){
		// 0 returns rotation_str_0 alone. 1 returns "1" followed by rotation_str_90. Every other
		// value, including 2, 3 and negative values, returns that number followed by
		// rotation_str_180.
		String rotationStr = rotation+"";
		if (rotation==0) {
			rotationStr = BellaTixApplication.getInstance().getContext().getString(R.string.rotation_str_0);
		}else if(rotation==1){
			rotationStr = rotationStr + BellaTixApplication.getInstance().getContext().getString(R.string.rotation_str_90);
		}else {
			rotationStr = rotationStr + BellaTixApplication.getInstance().getContext().getString(R.string.rotation_str_180);
		}
		return rotationStr;
	}
	/*判断本地是否是中国地区*/
	public boolean localeIsCN(){
		// Compares only the default locale's country code, ignoring case; the language plays no
		// part.
		String country = Locale.getDefault().getCountry();
		if (country.equalsIgnoreCase("CN")) {
			return true;
		}
		return false;
	}
	/**
	 * 获取机器支持的camera个数
	 * @return
	 */
	public int setCamera() {
		// Only returns the number of cameras on the device; nothing is configured.
		return Camera.getNumberOfCameras();
	}
	/**
	 * 获取设备语言
	 * @return
	 */
	public String getDeviceLanguageStr() {
		Locale locale = Locale.getDefault();
		// Locale.toString joins language and country with an underscore, as in en_US, or gives the
		// language alone when no country is set.
		return locale.toString();
	}
	
	/**
	 * 将毫秒时间戳转换为GMT时间表表示形式
	 * @param currTime 现在时间的毫秒数
	 * @param useUnder true为使用形如yyyy_MM_dd_HH_mm_ss形式；false使用传入的format
	 * @param format useUnder为false时有效，传空默认为yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public String getGMTtimeByMillis(long currTime , boolean useUnder , String format) {
		String pattern = null;
		// useUnder takes priority over format; format is read only when useUnder is false.
		if (useUnder) {
			pattern = "yyyy_MM_dd_HH_mm_ss";
		}else {
			if (format==null) {
				pattern = "yyyy-MM-dd HH:mm:ss";
			}else {
				pattern = format;
			}
		}
		SimpleDateFormat sfDate = new SimpleDateFormat(pattern);
		// Forcing GMT makes the output the same whatever the device's time zone.
		sfDate.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date gmt_date = new Date(currTime);
		return sfDate.format(gmt_date);
	}
	
	public String transformUri(String uriPrefixOriginal, int type) {
		String snImageUri = uriPrefixOriginal;
		String snImageUri_prefix;
		if (uriPrefixOriginal!=null) {
			/*选read_num:0（uriOriginalPrefix+"@!sml"）；1（uriOriginalPrefix+"@!mid0"）；2（uriOriginalPrefix）*/
			snImageUri_prefix = uriPrefixOriginal.split("@")[0];
			if (type==bigUri) {
				snImageUri = snImageUri_prefix;
			}
			if (type==middleUri) {
				snImageUri = snImageUri_prefix + "@!mid0";
			}
			if (type==smlUri) {
				snImageUri = snImageUri_prefix + "@!sml";
			}
		}
		return snImageUri;
		
	}
	
	/*********************封装不常用弹框工具********************/
	
	/**
	 * 为了更方便地使用alertdialog，只需传入dialog的文字信息即可;<br>
	 * 其中取消和确定都有一个接口回调处理
	 * @param packageContext
	 * @param title
	 * @param msg
	 * @param positiveStr
	 * @param negativeStr
	 * @param positiveAvable=false时，negativeStr不会显示
	 * @param cancelable 是否可以点击其他动态取消弹窗
	 * @param listener
	 * @return
	 */
	public AlertDialog showAlertDialogByStyle(Context packageContext,String title,String msg,String positiveStr,String negativeStr,boolean positiveAvable,boolean cancelable,final MyDialogInterface listener){
		
			// Both buttons receive the same MyDialogInterface; if it is null, clicking a button
			// only dismisses the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(packageContext);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(positiveStr, new PositiveClickListener(listener));
			// The negative button is added only when positiveAvable is true; otherwise the dialog
			// has a single button.
			if (positiveAvable) {
				builder.setNegativeButton(negativeStr, new NegativeClickListener(listener));
			}
			builder.setCancelable(cancelable);//---非双按钮的单按钮对话框设置为false，用户不可以点击返回键退出---根据传参
			AlertDialog dialog = builder.create();
			// The dialog is shown before the lookups below, because show() creates the views that
			// findViewById and getButton return.
			dialog.show();
			//adapter
			dialog.getWindow().getAttributes();
			// The title view is found by the framework id name alertTitle and may not exist, hence
			// the null check before sizing it.
			TextView dialog_title = (TextView) dialog.findViewById(packageContext.getResources().getIdentifier("alertTitle", "id", "android"));
			TextView dialog_msg = (TextView) dialog.findViewById(android.R.id.message);
			// dialog_ok holds the negative button and dialog_cancel the positive one; both get the
			// same size, so the pairing does not change the result.
			Button dialog_ok = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			Button dialog_cancel = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			int screen_width = BellaTixApplication.getInstance().screen_w;
			// Sizes use the 1080-pixel basis of getTextSizeWithPix and are applied in pixels: on a
			// 720-wide screen, 60, 50 and 45 become 40, 33 and 30.
			int title_size = Util_ui.getInstance().getTextSizeWithPix(60, screen_width);
			int msg_size = Util_ui.getInstance().getTextSizeWithPix(50, screen_width);
			int btn_size = Util_ui.getInstance().getTextSizeWithPix(45, screen_width);
			if (dialog_title!=null) {
				dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);
			}
			dialog_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, msg_size);
			dialog_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_size);
			dialog_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_size);
			
			return dialog;
	}
	
	/**
	 * 设置edittext的最大长度
	 * @param edt
	 * @param maxLength
	 */
	public void setTextMaxLength(EditText edt,int maxLength) {
		// Replaces any filters already set on the EditText with this single length limit.
		InputFilter[] filters = { new MaxLengthFilter(maxLength) };
		edt.setFilters(filters);
	}
	
}
