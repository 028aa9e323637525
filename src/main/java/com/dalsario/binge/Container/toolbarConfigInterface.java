/*
 * Declares what a content fragment can ask of its host: the toolbar's buttons, text and image
 * views, setters for title, images, style and favourite state, and navigation that pushes, slides
 * up or pops content fragments. Several methods match ones in newepxfragment and
 * rightContainerFragment.
 */
package com.dalsario.binge.Container;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;

public abstract interface toolbarConfigInterface
{
  public abstract Button getLeftButton();
  
  public abstract Button getRightButton();

  public abstract AutoResizeTextView getLeftTvBtn();
	  
  
  public abstract View getRightBtnView();
  
  public abstract ImageView getRightImageView();
  
  public abstract ImageView getMiddleImageView();

  public abstract RootContainerActivity getRoot();

  public abstract TextView getMiddleTextView();

  public abstract void setFavourite(boolean favour);

  public abstract void setLeftToolbarLisenter();

  public abstract void setMidImageView(int resId);

  public abstract void setMiddleText(String paramString);

  public abstract void setNavBackground(int resId);

  /**
   * In rightContainerFragment the same method returns the back-stack count, read before the pop
   * has run.
   */
  public abstract int popContentFragment();

  public abstract void pushNewContentFragment(Fragment paramFragment);

  public abstract void setToolbarStyle(int resId);

  public abstract void setToolbarToggleUseravar();

  int popContentFragmentFromepx();

  void slideUpNewFragment(Fragment paramFragment);
}
