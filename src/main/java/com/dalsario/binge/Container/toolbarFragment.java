/*
 * Inflates the toolbar layout and sizes and styles each of its views from the screen width. It
 * uses the same 320-unit scaling as newepxfragment.setToolbar, but with 50-unit buttons and a dark
 * title whose shadow sits below it. The views are kept in public fields for other classes, and the
 * memory text view is also published through a static field. onDestroyView frees both background
 * images, clears that static field only if it still points at this fragment's view, and then
 * cleans up the view tree.
 */
package com.dalsario.binge.Container;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.RootContainerInterface;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class toolbarFragment extends Fragment
{
  /**
   * The interface argument is ignored; each call returns a new, unconfigured fragment.
   */
  public static toolbarFragment newInstance(RootContainerInterface paramRootContainerInterface)
  {
    return new toolbarFragment();
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    LogUtils.i("toolbar","onCreateView");
    this.rootView = paramLayoutInflater.inflate(R.layout.toolbar_fragment, paramViewGroup, false);
    this.leftButton = ((Button)this.rootView.findViewById(R.id.toolbar_left_button));
    this.rightButton = ((Button)this.rootView.findViewById(R.id.toolbar_right_button));
    this.middleText = ((TextView)this.rootView.findViewById(R.id.toolbar_middle_textview));
    this.bgImageView = ((ImageView)this.rootView.findViewById(R.id.toolbar_navbackground_imageview));
    this.midImageView = ((ImageView)this.rootView.findViewById(R.id.toolbar_middle_imageview));
    this.iUserAvatarImageView = ((ImageView)this.rootView.findViewById(R.id.toolbar_right_avatarimageview));
    this.leftTvBtn=(AutoResizeTextView)this.rootView.findViewById(R.id.toolbar_left_button2);
    this.rightBtnView=this.rootView.findViewById(R.id.toolbar_right_button_view);
    // Read on every onCreateView, so a recreated view uses the current application width.
    int screen_w= BellaTixApplication.getInstance().screen_w;
    int toolbar_midimg_width=screen_w*168/320;
    int toolbar_midimg_height=screen_w*36/320;
    Util_ui.getInstance().modifyViewWidthHeight(this.midImageView,toolbar_midimg_width ,toolbar_midimg_height);
    // 50 units is 168 px at screen_w 1080, compared with 175 px for the 52-unit buttons in
    // newepxfragment.
    int toolbar_leftbtn_width=screen_w*50/320;
    int toolbar_leftbtn_height=screen_w*30/320;
    Util_ui.getInstance().modifyViewWidthHeight(this.leftButton, toolbar_leftbtn_width,toolbar_leftbtn_height );
    Util_ui.getInstance().modifyViewWidthHeight(this.rightButton, toolbar_leftbtn_width,toolbar_leftbtn_height );
    Util_ui.getInstance().modifyViewWidthHeight(this.leftTvBtn, toolbar_leftbtn_width,toolbar_leftbtn_height );
	  // Both text sizes come from getTextSizeWithPix and are applied in pixels, 45 for the buttons
	  // and 55 for the title.
	  int  normal_size=Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
	  this.leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normal_size);
	  this.rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normal_size);
    
	  int middle_size=Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
	  this.middleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,middle_size);
	  leftTvBtn.setPadding(screen_w*6/320, 0, screen_w*1/320, 0);
	  // A CN locale keeps the normal size on the text button. Other locales get the smaller 35
	  // size and a minimum of 10.
	  if (Util_ui.getInstance().localeIsCN())
		  leftTvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, normal_size);
	  else
	  {
		 leftTvBtn.setMinTextSize(10);
		  int smallSize = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
		  leftTvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
    }
    // A single space, matching newepxfragment.setToolbar; setFavourite there later clears it.
    this.rightButton.setText(" ");
    this.middleText.setTextColor(Color.parseColor("#40382F"));
    this.middleText.setShadowLayer(5.0F, 0.0F, 5.0F, Color.parseColor("#ECDBCB"));
    int  middle_width=screen_w*130/320;
    int  middle_height=screen_w*30/320;
    Util_ui.getInstance(). modifyViewWidthHeight(middleText, middle_width, middle_height);
    int marginLeft=screen_w*3/320;
    Util_ui.getInstance().modifyViewMargin(this.leftButton, marginLeft, -1, -1, -1);
    Util_ui.getInstance().modifyViewMargin(this.leftTvBtn, marginLeft, -1, -1, -1);
    Util_ui.getInstance().modifyViewMargin(this.rightButton, -1, -1, marginLeft, -1);
    Util_ui.getInstance().modifyViewMargin(this.rightBtnView, -1, -1, marginLeft, -1);
    Util_ui.getInstance().adapterView(this.iUserAvatarImageView,  screen_w, 25, 28);
    // The static field is replaced on every view creation, so it points at the newest toolbar's
    // memory view.
    this.memotyTv= (AutoResizeTextView) (this.rootView.findViewById(R.id.toolbar_memory_text_view));
    memotyTv.setBackgroundColor(Color.WHITE);
    // The view is hidden unless the activity's static flag is set; it keeps its white background
    // either way.
    if (!RootContainerActivity.visibleToolbarMemory)
    	memotyTv.setVisibility(View.GONE);
  
    commonUtil.getMemoryInfo("toolbarFragment  onCreateView()");
    return this.rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    if (this.bgImageView != null)
      commonUtil.recycleViewBitmap(this.bgImageView);
    if (this.midImageView != null)
      commonUtil.recycleViewBitmap(this.midImageView);
    // Only a reference into this fragment's own view tree is cleared, so a newer toolbar's memory
    // view stays published.
    if (memotyTv == this.rootView.findViewById(R.id.toolbar_memory_text_view))
      memotyTv = null;
    commonUtil.cleanup(this.rootView);
  }

  public Button leftButton;
  public AutoResizeTextView  leftTvBtn;
  public static AutoResizeTextView   memotyTv;
  public Button rightButton;
  public View rightBtnView;
  public TextView middleText;
  public ImageView iUserAvatarImageView;
  public ImageView midImageView;
  public ImageView bgImageView;
  /**
   * Kept so onDestroyView can compare the static field against this tree and pass the tree to
   * cleanup.
   */
  private View rootView;
}
