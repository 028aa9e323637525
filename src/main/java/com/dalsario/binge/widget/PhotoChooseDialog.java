/*
 * Bottom dialog that offers two choices, the photo album on the left and the camera on the right,
 * plus a tip text area. Both constructors call initViews, which shows the dialog at once, builds
 * its content, sizes everything from the screen width and docks the window at the bottom with a
 * popup animation. All tappable parts share one touch listener built with a reference to this
 * dialog. The receiver of the chosen action is supplied through setCommonPicInterface, and
 * getPhotoFile supplies the camera output file.
 */
package com.dalsario.binge.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.File;

/**
 * 弹出选择资源（照相、相册）的 BottomDialog；
 * setCommonPicInterface() 接收使用方的回调
 * 
 */
public class PhotoChooseDialog extends AlertDialog {

	public interface CommonPicInterface {
        void choosePicFromAlbum(Intent intent);
        void takePhotoWithCamera(Intent intent);
	}

	public static String DEALS_SET_IMV_KEY = "set_wall_add";
	public static String DEALS_SALES_IMV_KEY = "sales_add";
    public static String RESTO_MENU_KEY = "post_resto_menu";
	public static String DEALS_CHANGE_IMV_KEY = "sales_changeImv";

	private Context context;
	private String TAG = PhotoChooseDialog.class.getSimpleName();
	private int screenWidth;
	CommonPicInterface picInterface;

	public PhotoChooseDialog(Context context) {
		super(context);
		initViews(context);
	}

	public PhotoChooseDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews(context);
	}
  // 1) top tips 
  TextView centerText;
  
  // 2) leftImageView , chose photo from album
  View leftOption;
  // 3) rightImageView , take photo with camera
  View rightOption;

  /**
   * External app storage is preferred, with internal files as the fallback when it is unavailable.
   * The file name is fixed, so every call points at the same file.
   */
  final File getPhotoFile() {
	  File extDir = context.getExternalFilesDir(null);
	    if (extDir == null)
	      extDir = context.getFilesDir();
	    LogUtils.i(TAG, "________extDir___________"+extDir);
	    return new File(extDir, "imgxxx.jpg");
  }
  
  @SuppressLint("InflateParams")
private void initViews(Context context) {
    this.context = context;
    screenWidth = BellaTixApplication.getInstance().screen_w;
    LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // setting
    this.setCanceledOnTouchOutside(true);
    this.setCancelable(true);
    // The dialog is shown before its content is inflated and added, so creating the dialog is
    // enough to display it.
    this.show();
    LogUtils.i(TAG,"________show()_________");

    View view = inflater.inflate(R.layout.photos_select_dialog, null);
   
    // 0) common background
    commonUtil.setBackgroundBitmap((ImageView)view.findViewById(R.id.dialog_root), R.drawable.customized_dialog);
    
    
    // 1) top tips
    View topView = view.findViewById(R.id.photo_select_dialog_top);
    commonUtil.setBackgroundBitmap(topView, R.drawable.rect_grey_bottom_rate_background);
    Util_ui.getInstance().adapterView(topView, screenWidth, -1, 60);

    View centerView = view.findViewById(R.id.photo_select_dialog_center_part);
    commonUtil.setBackgroundBitmapRepeat(centerView, R.drawable.custom_center_rect);
    Util_ui.getInstance().adapterView(centerView, screenWidth, 315, -1);
    
    // 2) center ,divide bar
    View dividebar = view.findViewById(R.id.iv_divide_bar);
    commonUtil.setBackgroundBitmapRepeat(dividebar, R.drawable.custom_center_divide_bar);
    
    //3) close button 
    ImageView closeButton = (ImageView)view.findViewById(R.id.iv_close);
    commonUtil.setBackgroundBitmap(closeButton, R.drawable.select_photos_close);
    
    
    //4) bottom , cancel 
    View bottomView = view.findViewById(R.id.photo_select_dialog_bottom);
    commonUtil.setBackgroundBitmap(bottomView, R.drawable.rect_grey_bottom_rate_background);
    Util_ui.getInstance().adapterView(bottomView, screenWidth, -1, 60);
    
    
    
    TextView leftText = (TextView)view.findViewById(R.id.tv_select_photo_left);
    TextView rightText = (TextView)view.findViewById(R.id.tv_select_photo_right);
    centerText = (TextView)view.findViewById(R.id.tv_select_photo_center);
    
    Util_ui.getInstance().adapterView(centerText, screenWidth, 312, 60);

    // The tip, both option areas and both icons all share this one touch listener.
    centerText.setOnTouchListener(touchListener);
    
    // The side margin is 4/320 of the screen width; for example, 720 px gives 9 px, applied as the
    // left margin of one option and the right margin of the other.
    int margin = 4 * screenWidth /320;
    leftOption = view.findViewById(R.id.LinearLayout1);
    Util_ui.getInstance().adapterView(leftOption, screenWidth, 158, -1);
    Util_ui.getInstance().modifyViewMargin(leftOption, margin, -1, -1, -1);
    leftOption.setOnTouchListener(touchListener);
    
    rightOption = view.findViewById(R.id.LinearLayout2);
    Util_ui.getInstance().adapterView(rightOption, screenWidth, 158, -1);
    Util_ui.getInstance().modifyViewMargin(rightOption, -1, -1, margin, -1);
    rightOption.setOnTouchListener(touchListener);
    
    ImageView imvLeft = (ImageView)view.findViewById(R.id.image_select_photo_left);
    commonUtil.setBackgroundBitmap(imvLeft, R.drawable.ic_action_picture);
    Util_ui.getInstance().adapterView(imvLeft, screenWidth, 26, 26);
    imvLeft.setOnTouchListener(touchListener);
    
    
    ImageView imvRight = (ImageView)view.findViewById(R.id.image_select_photo_right);
    commonUtil.setBackgroundBitmap(imvRight, R.drawable.ic_action_camera);
    Util_ui.getInstance().adapterView(imvRight, screenWidth, 26, 26);
    imvRight.setOnTouchListener(touchListener);
    
    
    int textSize = Util_ui.getInstance().getTextSizeWithPix(45, screenWidth);
	leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	
    // The content is added after show(), with layout params as wide as the screen.
    this.addContentView(view, lp);

    Window window = this.getWindow();
    // Gravity, animation and full-width layout are applied to the window after the content is
    // attached, which docks the dialog along the bottom edge.
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.PopupAnimation);
    window.setLayout(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
  }

  
  /**
   * This field initializer runs right after the superclass constructor and before initViews, so
   * the listener already exists when initViews attaches it.
   */
  private View.OnTouchListener touchListener = new PhotoChooseDialogTouchListener(this);

/**
 * Stores the receiver for the album and camera choices. Until it is set, the field is null.
 */
public void setCommonPicInterface(CommonPicInterface picInterface) {
	  this.picInterface = picInterface;
  }

}
