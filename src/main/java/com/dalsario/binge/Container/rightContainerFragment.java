/*
 * Hosts a stack of content fragments in R.id.containerFrameLayout through the child fragment
 * manager, always under the tag "newcontent". On first creation it adds an epxfragment wrapping
 * the RHS home page; after a restore it puts back the fragment saved in onSaveInstanceState.
 * pushNewContentFragment and slideUpNewFragment replace the current content and record the step on
 * the back stack. popContentFragment undoes one step until the depth is back to its starting
 * value. Activity results reaching this container are passed on to each child fragment.
 */
package com.dalsario.binge.Container;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.rhshome.RHS_HomePage;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.Iterator;
import java.util.List;

public class rightContainerFragment extends BaseFragment
  implements newContainerNavigationInterface
{
  protected static final String TAG = rightContainerFragment.class.getSimpleName();
  /**
   * The back-stack depth at which the root content is showing. Pops stop at this depth, and a push
   * made at this depth marks the next screen.
   */
  private int initialBackStackCount = 0;

  public static rightContainerFragment newInstance()
  {
    return new rightContainerFragment();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.i(TAG, "onActivityResult:" + requestCode + "resultCode" + resultCode + "___" + data);
    // Each child is called inside its own try. A null entry or a child that throws is logged and
    // skipped, and the remaining children still get the result.
    List fragments = getChildFragmentManager().getFragments();
    if (fragments != null)
    {
      Iterator iterator = fragments.iterator();
      while (true)
      {
        if (!iterator.hasNext())
          return;
        Fragment fragment = (Fragment)iterator.next();
        try
        {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
        catch (Exception e)
        {
          LogUtils.i(TAG, "onActivityResult error exception!");
        }
      }
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View localView = inflater.inflate(R.layout.container_content_fragment, container, false);
    // On restore, the fragment saved under "myfragment" replaces the content and the method
    // returns early. If no fragment is found, it falls through and builds a fresh home page.
    if (savedInstanceState != null)
    {
      LogUtils.d(TAG, "BackStackEntryCount===" + getChildFragmentManager().getBackStackEntryCount());
      FragmentTransaction localFragmentTransaction1 = getChildFragmentManager().beginTransaction();
      Fragment localFragment = getChildFragmentManager().getFragment(savedInstanceState, "myfragment");
      if (localFragment != null)
      {
        localFragmentTransaction1.replace(R.id.containerFrameLayout, localFragment, "newcontent");
        localFragmentTransaction1.commit();
        return localView;
      }
    }
    FragmentTransaction localFragmentTransaction2 = getChildFragmentManager().beginTransaction();
    epxfragment localepxfragment = epxfragment.getInstance();
    localepxfragment.configureWithContent(RHS_HomePage.getInstance(localepxfragment));
    localFragmentTransaction2.add(R.id.containerFrameLayout, localepxfragment, "newcontent").commit();
    return localView;
  }

  public void onSaveInstanceState(Bundle outState)
  {
    LogUtils.d(TAG, "rightContainerFragment onSaveInstanceState");
    // Stores a reference to the current "newcontent" fragment, so onCreateView can look it up
    // again after recreation.
    Fragment localFragment = getChildFragmentManager().findFragmentByTag("newcontent");
    LogUtils.d(TAG, "onSaveInstanceState myfragment=====" + localFragment);
    if (localFragment != null)
      getChildFragmentManager().putFragment(outState, "myfragment", localFragment);
    super.onSaveInstanceState(outState);
  }

  public int popContentFragment()
  {
    FragmentManager localFragmentManager = getChildFragmentManager();
    LogUtils.i(TAG, "childManager.getBackStackEntryCount()======" + localFragmentManager.getBackStackEntryCount());
    // popBackStack is asynchronous, so the count read on the return line does not yet reflect the
    // pop. For example, with 2 entries this returns 2 and the stack drops to 1 afterwards.
    if (localFragmentManager.getBackStackEntryCount() != this.initialBackStackCount)
      getChildFragmentManager().popBackStack();
    return localFragmentManager.getBackStackEntryCount();
  }

  public void pushNewContentFragment(Fragment fragment)
  {
    LogUtils.i(TAG, "BackStackEntryCount==" + getChildFragmentManager().getBackStackEntryCount());
    
    // Only the first push above the root is marked. If that fragment's simple name is
    // "epxfragment", its inner content fragment gets rhs_back true, after copying any arguments it
    // already has. getiContentFragment must not return null here.
    if (getChildFragmentManager().getBackStackEntryCount() == this.initialBackStackCount){
    	LogUtils.i(TAG, "putBoolean(rhs_back)==true");
    	 Bundle localBundle = new Bundle();
    	 LogUtils.d(TAG, "aNewFragment.getClass().getSimpleName()==" + fragment.getClass().getSimpleName());
    	 if (fragment.getClass().getSimpleName().equalsIgnoreCase("epxfragment")){
    		 Fragment  localFragment=( (epxfragment)fragment).getiContentFragment();
    		 if (localFragment.getArguments()!=null){
    			 localBundle.putAll(localFragment.getArguments());
    		 }
        	 localBundle.putBoolean("rhs_back", true);
        	 localFragment.setArguments(localBundle);

    	 }
    }
       
    
    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
    // Custom animations need API 11 or higher and are skipped when the activity's global flag asks
    // for no animation. The four resources are enter, exit, pop enter and pop exit.
    if ((Build.VERSION.SDK_INT >= 11)&&!RootContainerActivity.removeFragmentAnimation)
    {
      localFragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }
    
     localFragmentTransaction.replace(R.id.containerFrameLayout, fragment, "newcontent");
    // Recording the step lets popContentFragment or the back key restore the previous content,
    // with the pop animations running in reverse.
    localFragmentTransaction.addToBackStack(null);
    
   
    localFragmentTransaction.commit();
   
  }

  /**
   * Uses the same back stack as a push, but the new fragment slides up while the old one fades. A
   * pop plays the fade in and slide down.
   */
  public void slideUpNewFragment(Fragment fragment)
  {
    LogUtils.i(TAG, "rhs_home slideUpNewFragment");
    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
    if ((Build.VERSION.SDK_INT >= 11)&&!RootContainerActivity.removeFragmentAnimation)
    {
      localFragmentTransaction.setCustomAnimations(R.anim.fragment_slide_up_enter, R.anim.fragment_translucent_fade_out, R.anim.fragment_translucent_fade_in, R.anim.fragment_slide_up_exit);
    }
      
    localFragmentTransaction.replace(R.id.containerFrameLayout, fragment, "newcontent");
    localFragmentTransaction.addToBackStack(null);
    localFragmentTransaction.commit();
  }
}
