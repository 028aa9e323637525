/*
 * Left-hand container that keeps one page in left_middle_container under the tag "newcontent". On
 * a fresh start it wraps a page in a new epxfragment. Which page depends on the root activity's
 * two login flags: the login page, the admin home or the home page. Its state saving stores
 * whichever fragment currently holds that tag, and onCreateView puts that fragment back instead of
 * building a new one. Push, slide and pop all work on the child back stack, so each new page
 * replaces the last under the same tag.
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

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.deal.AdminHome;
import com.dalsario.binge.lhshome.LHS_HomePage;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.List;

public class leftContainerFragment extends Fragment implements newContainerNavigationInterface{
	public String TAG = leftContainerFragment.class.getSimpleName();
	private Fragment contentFragment;
	
	public static leftContainerFragment newInstance(){
		return new leftContainerFragment();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> fms = this.getChildFragmentManager().getFragments();
		// Null entries are skipped. Unlike the container's own forwarding, an exception from a
		// child is not caught here.
		if(fms!=null){
			for(Fragment f : fms){
				if(f!=null){
					f.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

		Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.left_container_fragment,
				container, false);
		// Restore path: the fragment stored under "myfragment" is put back under the same tag. If
		// none was stored, the code falls through and builds a fresh page.
		if (savedInstanceState != null) {
			 LogUtils.d(TAG, "BackStackEntryCount==="+getChildFragmentManager().getBackStackEntryCount());
			FragmentTransaction ft = getChildFragmentManager()
					.beginTransaction();
			Fragment frag = getChildFragmentManager().getFragment(
					(savedInstanceState), "myfragment");
			if(frag!=null){
				ft.replace(R.id.left_middle_container, frag, "newcontent");
				ft.commit();
				return rootView;
			}
		}

		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		 // The same container instance is given to the page factory and then configured with the
		 // page it returns, so the page and its container refer to each other.
		 epxfragment iEpx = new epxfragment();
		// Neither flag set gives the login page. If the resto flag is set, the admin home is
		// chosen even when the user flag is also set. The user flag alone gives the home page.
		if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin && !BellaTixApplication.getInstance().getRootActivity().isRestoLogin) {
			contentFragment = EPXLoginFragment.newInstance(iEpx);
			iEpx.configureWithContent(contentFragment);
			ft.replace(R.id.left_middle_container, iEpx, "newcontent").commit();
		} else {
			if(BellaTixApplication.getInstance().getRootActivity().isRestoLogin){
				contentFragment = AdminHome
						.initView(iEpx);
			}else{
				contentFragment = LHS_HomePage
						.initView(iEpx);
			}
			LogUtils.i(TAG, "lhs_home iContent===" + contentFragment);
			iEpx.configureWithContent(contentFragment);
			ft.replace(R.id.left_middle_container, iEpx, "newcontent").commit();
		
		}
		return rootView;
	}
	
	

	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtils.d(TAG, "rightContainerFragment onSaveInstanceState");
		// Whatever fragment currently holds "newcontent", including one pushed later, is saved.
		// The key "myfragment" must match the one read in onCreateView.
		Fragment myFragment = getChildFragmentManager().findFragmentByTag("newcontent");
		LogUtils.d(TAG, "onSaveInstanceState myfragment====="+myFragment);
		if (myFragment != null) {
			getChildFragmentManager().putFragment(outState, "myfragment", myFragment);
		}
		super.onSaveInstanceState(outState);

	}

	@Override
	public void slideUpNewFragment(Fragment f) {
		LogUtils.i(TAG, "lhs_home slideUpNewFragment");
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if(Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeFragmentAnimation){
			ft.setCustomAnimations(R.anim.slide_up, R.anim.anim_e, R.anim.slide_top, R.anim.slide_down);

		}
		
		// Reusing the tag "newcontent" keeps onSaveInstanceState pointing at the newest page.
		ft.replace(R.id.left_middle_container, f, "newcontent").addToBackStack(null);
		ft.commit();
	}

	@Override
	public int popContentFragment() {
		// Returns 0 when the back stack is empty. Otherwise the count is read right after the pop
		// is queued, so it usually still includes the entry being popped.
		int count = 0;
		FragmentManager fragmentManager = getChildFragmentManager();
		if(fragmentManager.getBackStackEntryCount()!=0){
			getChildFragmentManager().popBackStack();
			count = fragmentManager.getBackStackEntryCount();
		}
		return count;
		
	}

	@Override
	public void pushNewContentFragment(Fragment f) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if(Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeFragmentAnimation){
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_left_out, R.anim.slide_right_out_to_left);
		}
		ft.replace(R.id.left_middle_container, f, "newcontent").addToBackStack(null);
		ft.commit();
		
	}

	/**
	 * Without a back stack entry, the replaced page cannot be returned to by popping.
	 */
	public void pushNewContentFragmentNotAddtoback(Fragment f) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if(Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeFragmentAnimation){
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_left_out, R.anim.slide_right_out_to_left);
		}
		ft.replace(R.id.left_middle_container, f, "newcontent");
		ft.commit();
		
	}
}
