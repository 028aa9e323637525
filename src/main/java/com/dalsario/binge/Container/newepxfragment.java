/*
 * A base fragment that lays out and styles a toolbar, shows an inline progress bar or a modal
 * progress dialog, and keeps a web helper for requests. setToolbar fills the toolbar view fields
 * from the layout it is given. Every toolbar accessor and setter except setProgressbarVisibility
 * and getProgressbarIsVisibility dereferences those fields, so setToolbar has to run first. All
 * sizes scale a 320-unit design width by screen_w, which onCreate copies from the application
 * object, so setToolbar must also come after onCreate or every size is 0. The web helper is
 * created in onCreate, may be replaced in onResume, and is cancelled in onDestroy.
 */
package com.dalsario.binge.Container;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

public class newepxfragment extends Fragment
{

  /**
   * Created on the first showProgressDialog call and reused after that; hideProgressDialog only
   * hides it, and only onDestroy dismisses and clears it.
   */
  ProgressDialog progressDialog;

  /**
   * The alert passes null for the second button text and uses two false flags; its listener
   * receives this fragment.
   */
  void showAlertDialog()
  {
    // The dialog width is 280 of a 320-unit screen width; for example, screen_w 1080 gives 945 px.
    Util_ui.getInstance().showAlertDialogByStyle(getActivity(), getString(R.string.epx_faileddialog_title), getString(R.string.epx_message), getString(R.string.citype_confirmBtn_text), null, false, false, new LogoutDialogListener(this)).getWindow().setLayout(280 * BellaTixApplication.getInstance().screen_w / 320, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * The first call creates the bar and adds it to the container. Later calls on the same container
   * just show that bar again; a new view gets a new bar.
   */
  public void addprogressbar(View rootView, int containerId)
  {
    // The parent check is by identity. If the id is not found and the old bar has been detached,
    // both sides are null, so the old bar is shown again and nothing is added.
    if (this.progressBar != null && this.progressBar.getParent() == rootView.findViewById(containerId))
    {
      this.progressBar.setVisibility(View.VISIBLE);
      return;
    }
    // The container must be a RelativeLayout. addView gives the bar layout params made by its
    // parent, and the cast further down fails for any other parent type.
    ViewGroup container = (ViewGroup)rootView.findViewById(containerId);
    this.progressBar = new ProgressBar(getActivity());
    this.progressBar.setVisibility(View.VISIBLE);
    container.addView(this.progressBar);
    // Draws the bar above the container's other children; rule 13 on the next line is
    // RelativeLayout.CENTER_IN_PARENT, which centres it.
    this.progressBar.bringToFront();
    ((RelativeLayout.LayoutParams)this.progressBar.getLayoutParams()).addRule(13);
  }

  public Button getLeftButton()
  {
    return this.leftButton;
  }
  /**
   * This getter has side effects: it shows the text button and hides the image button, which
   * switches the left slot to text.
   */
  public AutoResizeTextView getLeftTvBtn()
  {
    this.leftTvBtn.setVisibility(View.VISIBLE);
    this.leftButton.setVisibility(View.GONE);
	return  this.leftTvBtn;
  }
  public TextView getMiddleText()
  {
    return this.middleText;
  }

  /**
   * Returns true only when a bar exists and is VISIBLE; a missing bar, INVISIBLE or GONE all give
   * false.
   */
  public boolean getProgressbarIsVisibility()
  {
    if (this.progressBar != null)
    {
      if (this.progressBar.getVisibility() == View.VISIBLE)
        return true;
      return false;
    }
    return false;
  }

  /**
   * Hides the right Button so callers can use the view in its place; that view's own visibility is
   * not changed here.
   */
  public View getRightBtnView()
  {
    this.rightButton.setVisibility(View.GONE);
    return this.rightBtnView;
  }

  public Button getRightButton()
  {
    return this.rightButton;
  }

  /**
   * hide keeps the dialog object, so a later showProgressDialog shows the same instance again.
   */
  protected void hideProgressDialog()
  {
    if (this.progressDialog != null)
      this.progressDialog.hide();
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    commonUtil.getMemoryInfo(getClass().getSimpleName());
    this.screen_w = BellaTixApplication.getInstance().screen_w;
    this.screen_h = BellaTixApplication.getInstance().screen_h;
    // onResume may swap this for a helper with a different listener.
    this.iWebUtil = new webUtil(new ExpiredTokenRequeryListener(this));
  }

  public void onDestroy()
  {
    // Dismissed and set to null, so a later showProgressDialog builds a new dialog.
    if (this.progressDialog != null)
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    if (this.iWebUtil != null)
      this.iWebUtil.cancel();
    super.onDestroy();
  }

  public void onResume()
  {
    super.onResume();
    // A helper is rebuilt when it is missing or when checkWebUtil returns true. The new one uses
    // ExpiredTokenReloadListener instead of the requery listener set in onCreate.
    if ((this.iWebUtil == null) || (this.iWebUtil.checkWebUtil()))
      this.iWebUtil = new webUtil(new ExpiredTokenReloadListener(this));
  }

  public void setFavourite(boolean favourite)
  {
   
    this.rightButton.setVisibility(View.VISIBLE);
    Util_ui.getInstance().adapterView(this.rightButton, this.screen_w, 34, 34);
    // Clears the single space that setToolbar puts on this button, so only the bitmap shows.
    this.rightButton.setText("");
    if (favourite)
    {
      commonUtil.setBackgroundBitmap(this.rightButton, R.drawable.favourite);
      return;
    }
    commonUtil.setBackgroundBitmap(this.rightButton, R.drawable.nofavourites);
  }

  public void setMidImageView(int resId)
  {
    // Switches the title to dark text with its shadow below it, the style toolbarFragment uses.
    // setToolbar sets light text with its shadow above.
    this.middleText.setTextColor(Color.parseColor("#40382F"));
    this.middleText.setShadowLayer(5.0F, 0.0F, 5.0F, Color.parseColor("#ECDBCB"));
    commonUtil.setBackgroundBitmap(this.midImageView, resId);
  }

  public void setMiddleText(String text)
  {
    this.middleText.setText(text);
  }
    
  public void setNavBackground(int resId)
  {
    commonUtil.setBackgroundBitmap(this.navImageView, resId);
  }

  /**
   * Does nothing if addprogressbar has not created a bar yet.
   */
  public void setProgressbarVisibility(boolean visible)
  {
    if (this.progressBar != null)
    {
      if (visible)
      {
        this.progressBar.setVisibility(View.VISIBLE);
        return;
      }
      this.progressBar.setVisibility(View.GONE);
    }
  }

  public void setToolbar(RelativeLayout toolbar)
  {
    this.toolbar = toolbar;
    // The toolbar's parent must be a RelativeLayout for this cast. Its height is 44 units: with
    // screen_w 1080, 44*1080/320 = 148 px after integer division.
    RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.toolbar.getLayoutParams();
    localLayoutParams1.height = (44 * this.screen_w / 320);
    this.toolbar.setLayoutParams(localLayoutParams1);
    this.leftButton = ((Button)this.toolbar.findViewById(R.id.toolbar_left_button));
    this.rightButton = ((Button)this.toolbar.findViewById(R.id.toolbar_right_button));
    this.leftTvBtn=(AutoResizeTextView)toolbar.findViewById(R.id.toolbar_left_button2);
    this.rightBtnView = this.toolbar.findViewById(R.id.toolbar_right_button_view);
    this.middleText = ((TextView)this.toolbar.findViewById(R.id.toolbar_middle_textview));
    this.navImageView = ((ImageView)this.toolbar.findViewById(R.id.toolbar_navbackground_imageview));
    this.midImageView = ((ImageView)this.toolbar.findViewById(R.id.toolbar_middle_imageview));
    // Integer scaling truncates: with screen_w 1080 the middle image is 168*1080/320 = 567 by
    // 36*1080/320 = 121 px.
    int  toolbar_midimg_width=this.screen_w*168/320;
    int toolbar_midimg_height=this.screen_w*36/320;
    Util_ui.getInstance().modifyViewWidthHeight(this.midImageView,toolbar_midimg_width ,toolbar_midimg_height);
    // All three buttons share one size: 52 units gives 175 px and 30 units gives 101 px at
    // screen_w 1080.
    int toolbar_leftbtn_width=this.screen_w*52/320;
    int toolbar_leftbtn_height=this.screen_w*30/320;
    Util_ui.getInstance().modifyViewWidthHeight(this.leftButton, toolbar_leftbtn_width,toolbar_leftbtn_height );
    Util_ui.getInstance().modifyViewWidthHeight(this.leftTvBtn, toolbar_leftbtn_width,toolbar_leftbtn_height);
    Util_ui.getInstance().modifyViewWidthHeight(this.rightButton, toolbar_leftbtn_width,toolbar_leftbtn_height );
    // At screen_w 1080 this margin is 10 px. It goes in the first slot for the left views and the
    // third slot for the right views.
    int left_margin=this.screen_w*3/320;
    Util_ui.getInstance().modifyViewMargin(this.leftButton, left_margin, -1, -1, -1);
    Util_ui.getInstance().modifyViewMargin(this.rightButton, -1, -1, left_margin, -1);
    Util_ui.getInstance().modifyViewMargin(this.leftTvBtn, left_margin, -1, -1, -1);
    Util_ui.getInstance().modifyViewMargin(this.rightBtnView, -1, -1, left_margin, -1);
    // At screen_w 1080 the title area is 438 by 101 px.
    int toolbar_middletext_width=this.screen_w*130/320;
    int toolbar_middletext_height=this.screen_w*30/320;
    Util_ui.getInstance().modifyViewWidthHeight(this.middleText,toolbar_middletext_width,toolbar_middletext_height);
    int normalsize = Util_ui.getInstance().getTextSizeWithPix(45, screen_w);
    // At screen_w 1080 the padding is 20 px on the left and 3 px on the right.
    leftTvBtn.setPadding(screen_w*6/320, 0, screen_w*1/320, 0);
	// A CN locale gets the normal text size. Other locales get the smaller size, and the resizing
	// view is given a minimum size of 10.
	if (Util_ui.getInstance().localeIsCN())
	  leftTvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalsize);
	else
	{
	  leftTvBtn.setMinTextSize(10);
	  int smallSize = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
	  leftTvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
    }
    
    // Light text whose shadow sits 5 px above it; setMidImageView later replaces this style.
    this.middleText.setTextColor(Color.parseColor("#F6C6a6"));
    this.middleText.setShadowLayer(5.0F, 0.0F, -5.0F, Color.parseColor("#020000"));
    commonUtil.setBackgroundBitmap(this.navImageView, R.drawable.navigation_pic);
    commonUtil.setBackgroundBitmap(this.leftButton, R.drawable.back);
    // Resource 0 removes any background from the middle image and the right button.
    midImageView.setBackgroundResource(0);
    rightButton.setBackgroundResource(0);
    
    this.rightButton.setText(" ");
    leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalsize);
    rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalsize);
    
    int  middleTV_size=Util_ui.getInstance().getTextSizeWithPix(55, screen_w);
    this.middleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  middleTV_size);
    // The memory view's visibility depends on a static flag on RootContainerActivity that is read
    // each time setToolbar runs.
    if (!RootContainerActivity.visibleToolbarMemory)
    {
       this.toolbar.findViewById(R.id.toolbar_memory_text_view).setVisibility(View.GONE);
    }
    
    else {
       commonUtil.setBackgroundBitmap(toolbar.findViewById(R.id.toolbar_memory_text_view), R.drawable.red_pants);
    }
    
    
  }

  /**
   * cancelable is applied only when the dialog is created, so later calls cannot change it. A
   * back-key listener set with dismiss true stays on the reused dialog, even when later calls pass
   * false.
   */
  protected void showProgressDialog(boolean cancelable, boolean dismiss)
  {
    if (progressDialog == null)
    {
      // If the fragment is detached and no dialog exists yet, this returns without showing
      // anything.
      if (getActivity() == null)
        return;
      progressDialog = new ProgressDialog(getActivity(), R.style.dialog);
      progressDialog.setCancelable(cancelable);
      // Style 0 is ProgressDialog.STYLE_SPINNER.
      progressDialog.setProgressStyle(0);
    }
    if (dismiss)
      progressDialog.setOnKeyListener(new ProgressDialogBackKeyListener(this));
    progressDialog.show();
  }

  private Button leftButton;
  private AutoResizeTextView  leftTvBtn;
  private  ProgressBar progressBar;
  private TextView middleText;
  
  private Button rightButton;
  
  /**
   * Copied from the application object in onCreate; 0 until then.
   */
  public int screen_h;
  public int screen_w;
  public webUtil iWebUtil;

  public View rightBtnView;

  private  ImageView navImageView;

  private ImageView midImageView;

 
  public RelativeLayout toolbar;



}
