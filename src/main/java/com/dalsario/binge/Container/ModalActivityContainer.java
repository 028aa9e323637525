/*
 * Hosts one content fragment in R.id.myfragment, always tagged "newcontent". On a fresh start, the
 * first fragment's class and arguments come from the intent extras "contentFragment" and
 * "argument". The push and slide methods swap in later screens, and the back key pops the back
 * stack or finishes the activity. The current fragment is saved under "myfragment" for recreation.
 * While started, an "appstate" preference marks the instance active, and while resumed it is the
 * activity ErrorUtil reports through.
 */
package com.dalsario.binge.Container;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.List;

public class ModalActivityContainer extends FragmentActivity implements newContainerNavigationInterface {
	public Location iLocation;
	public boolean iLocationFound;

	/**
	 * This is built once per instance and published to the static ErrorUtil.iInterface in
	 * onResume, so the container resumed most recently is the one returned.
	 */
	private ErrorUtil.ErrorInterface errorInterface = new CurrentActivityProvider(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent in) {
		super.onActivityResult(requestCode, resultCode, in);

		LogUtils.i("ModalActivityContainer", "onActivityResult:" + requestCode + "resultCode" + resultCode + "___" + in);
		// The result is passed to every fragment the manager holds; a fragment that throws is
		// logged and skipped, and the rest still receive the result.
		List<Fragment> iList = getSupportFragmentManager().getFragments();
		if (iList != null) {
			for (Fragment i : iList) {
				try {
					i.onActivityResult(requestCode, resultCode, in);
				} catch (Exception ex) {
					LogUtils.i("ModalActivityContainer", "onActivityResult error exception!");
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		popContentFragment();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer onCreate");

		setContentView(R.layout.activity_slideup);

		// On recreation, the fragment saved under "myfragment" is restored with the same tag, and
		// the early return stops the intent from creating a second first fragment.
		if (savedInstanceState != null) {
			LogUtils.d("ModalActivityContainer", "ModalActivityContainer onRestoreInstanceState");
			LogUtils.d("ModalActivityContainer", "BackStackEntryCount===" + getSupportFragmentManager().getBackStackEntryCount());

			FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
			Fragment mycontent = getSupportFragmentManager().getFragment(savedInstanceState, "myfragment");
			if (mycontent != null) {
				tran.replace(R.id.myfragment, mycontent, "newcontent");
				tran.commit();
			}
			return;
		}

		// The launching intent must carry extras. className must name a Fragment subclass with an
		// accessible no-argument constructor; otherwise the failure is only logged and the
		// container stays empty.
		Bundle iBundle = getIntent().getExtras();
		String className = iBundle.getString("contentFragment");
		Bundle args = iBundle.getBundle("argument");

		Fragment firstFragment = null;
		try {
			firstFragment = (Fragment) Class.forName(className).newInstance();
			firstFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.myfragment, firstFragment, "newcontent").commit();

		} catch (Exception e) {
			LogUtils.w("ModalActivityContainer", "oncreatView replace failed!---------e==" + e.getMessage());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer onPause");
		commonUtil.MobclickAgentPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer onResume");
		commonUtil.MobclickAgentResume(this);
		ErrorUtil.iInterface = errorInterface;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer onSaveInstanceState");

		// When no fragment holds the shared tag, nothing is saved, and onCreate then finds no
		// "myfragment" entry to restore.
		Fragment myfragment = getSupportFragmentManager().findFragmentByTag("newcontent");
		LogUtils.d("ModalActivityContainer", "onSaveInstanceState myfragment=====" + myfragment);
		if (myfragment != null) {
			getSupportFragmentManager().putFragment(outState, "myfragment", myfragment);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer onStart()====" + this.toString());
		SharedPreferences sharedPref = getSharedPreferences("appstate", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// The key appends this instance's toString, so two open containers keep separate flags;
		// onStop removes the same key.
		editor.putBoolean("Modal_active" + this.toString(), true);
		editor.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer onStop()====" + this.toString());
		SharedPreferences sharedPref = getSharedPreferences("appstate", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove("Modal_active" + this.toString());
		editor.commit();
	}

	public void passResultBack(Intent intent) {
		// Hands the intent back to the starting activity as RESULT_OK, then closes this container.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public int popContentFragment() {
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer popContentFragment");
		int remainingChild = getSupportFragmentManager().getBackStackEntryCount();
		LogUtils.d("ModalActivityContainer", "remainingChild =======" + remainingChild);
		if (remainingChild == 0) {
			super.onBackPressed();
			LogUtils.d("ModalActivityContainer", "ModalActivityContainer Back button pressed");
		} else {
			getSupportFragmentManager().popBackStack();
		}
		return remainingChild;

	}

	@Override
	public void pushNewContentFragment(Fragment newFragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Check if the Honeycomb method to create the animation framework
		// exists. If not use the compatibility library.

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

			// The static RootContainerActivity.removeFragmentAnimation flag turns these
			// transitions off for every container.
			if (!RootContainerActivity.removeFragmentAnimation) {
				// Define specific enter and exit animations
				fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_right, R.anim.abc_slide_out_left, R.anim.abc_slide_in_left,
						R.anim.abc_slide_out_right);// 在FragmentTransaction转换中，setCustomAnimations()方法可以指定系统默认的一些动画类型

			}

		}
		// Reusing the "newcontent" tag lets onSaveInstanceState find the new fragment, and the
		// back-stack entry lets the back key restore the one it replaced.
		fragmentTransaction.replace(R.id.myfragment, newFragment, "newcontent").addToBackStack(null).commit();
	}

	/**
	 * Same swap without a back-stack entry, so the back key skips this fragment and pops the entry
	 * below it, or finishes when the stack is empty.
	 */
	public void pushNewContentFragmentNotAddToBackStack(Fragment newFragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (!RootContainerActivity.removeFragmentAnimation) {
				fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_right, R.anim.abc_slide_out_left, R.anim.abc_slide_in_left,
						R.anim.abc_slide_out_right);
			}
		}
		fragmentTransaction.replace(R.id.myfragment, newFragment, "newcontent").commit();
	}

	@Override
	public void slideUpNewFragment(Fragment newFragment) {
		LogUtils.d("ModalActivityContainer", "ModalActivityContainer slideUpNewFragment");
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (!RootContainerActivity.removeFragmentAnimation) {
				fragmentTransaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_down_out_top, R.anim.abc_slide_up_in_bottom,
						R.anim.abc_slide_out_bottom);
			}
		}
		fragmentTransaction.replace(R.id.myfragment, newFragment, "newcontent").addToBackStack(null).commit();
	}

}
