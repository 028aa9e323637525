/*
 * Container fragment with a toolbar child on top and one content page below, both managed by its
 * child fragment manager. The page is handed in through configureWithContent before the view is
 * built. onCreateView then adds the toolbar and that page, or picks up the instances the manager
 * restored under the tags "tool" and "content". Content pages and other callers reach the toolbar
 * through the toolbarConfigInterface methods, which read the toolbarFragment field. Those methods
 * only work after onCreateView has set that field. New pages replace the content with back stack
 * entries, and activity results are passed on to every child.
 */
package com.dalsario.binge.Container;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.List;

public class epxfragment extends Fragment implements toolbarConfigInterface {

	private static final String TAG = epxfragment.class.getSimpleName();
	/**
	 * Null until onCreateView sets it, either to the child found under tag "tool" or to a new
	 * instance, so every toolbar method below depends on onCreateView having run.
	 */
	private toolbarFragment toolbarFragment;
	/**
	 * The page placed in middle_container when the view is first built; after a state restore it
	 * is replaced by the child found under tag "content". Slide and push calls do not update it.
	 */
	private Fragment contentFragment;

	/**
	 * Read from the application in onCreate and passed to every Util_ui sizing call in this class.
	 */
	protected int screen_w;
	private View toolbarContainer;// 上面导航条承设置顶部容器
	private View rootView;
	private ProgressDialog progressDialog;

	public static epxfragment getInstance() {
		return new epxfragment();
	}

	/** 当前界面配置 */
	public void configureWithContent(Fragment iContentFragment) {
		// Only takes effect if called before onCreateView; a view already built keeps its current
		// page.
		this.contentFragment = iContentFragment;
		LogUtils.d(TAG, "epxfragment configureWithContent=======" + contentFragment);
	}

	// 获取当前的内容的fragment
	public Fragment getiContentFragment() {
		return contentFragment;
	}

	@Override
	public void setLeftToolbarLisenter() {
		((toolbarFragment) toolbarFragment).rightButton.setVisibility(View.GONE);
		((toolbarFragment) toolbarFragment).iUserAvatarImageView.setVisibility(View.GONE);
	}

	@Override
	public RootContainerActivity getRoot() {
		return BellaTixApplication.getInstance().getRootActivity();
	}

	@Override
	public Button getLeftButton() {
		((toolbarFragment) toolbarFragment).leftTvBtn.setVisibility(View.GONE);
		((toolbarFragment) toolbarFragment).leftButton.setVisibility(View.VISIBLE);
		return ((toolbarFragment) toolbarFragment).leftButton;
	}

	@Override
	public AutoResizeTextView getLeftTvBtn() {
		((toolbarFragment) toolbarFragment).leftTvBtn.setVisibility(View.VISIBLE);
		((toolbarFragment) toolbarFragment).leftButton.setVisibility(View.GONE);
		return ((toolbarFragment) toolbarFragment).leftTvBtn;
	}

	@Override
	public Button getRightButton() {
		return ((toolbarFragment) toolbarFragment).rightButton;
	}

	@Override
	public TextView getMiddleTextView() {
		return ((toolbarFragment) toolbarFragment).middleText;
	}

	@Override
	public View getRightBtnView() {
		((toolbarFragment) toolbarFragment).rightButton.setVisibility(View.GONE);
		return ((toolbarFragment) toolbarFragment).rightBtnView;
	}

	@Override
	public ImageView getRightImageView() {
		((toolbarFragment) toolbarFragment).iUserAvatarImageView.setVisibility(View.VISIBLE);
		return ((toolbarFragment) toolbarFragment).iUserAvatarImageView;
	}

	@Override
	public ImageView getMiddleImageView() {
		return ((toolbarFragment) toolbarFragment).midImageView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(TAG, "onActivityResult:" + requestCode + "resultCode" + resultCode + "___" + data);
		// Children include both the toolbar and the current page. Each call is wrapped so one
		// failing child, or a null entry in the list, is logged and the rest still get the result.
		List<Fragment> fms = this.getChildFragmentManager().getFragments();
		if (fms != null) {
			for (Fragment f : fms) {
				try {
					f.onActivityResult(requestCode, resultCode, data);
				}catch(Exception e){
					Log.e(TAG, "onActivityResult error exception!"+e.getMessage());
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d(TAG, "epxfragment onCreate=======" + contentFragment);
		screen_w = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {
		LogUtils.d(TAG, "epxfragment onCreateView=======" + contentFragment);
		commonUtil.getMemoryInfo("EPXFRAGMENT_ONCREATEVIEW");
		rootView = inflater.inflate(R.layout.epxfrag_layout, container, false);
		toolbarContainer = (FrameLayout) rootView.findViewById(R.id.toolbar_container);
		Util_ui.getInstance().adapterLinearView(toolbarContainer, screen_w, 320, 44);
		FragmentTransaction ft = null;
		// Looking up by tag first matters after a state restore: the manager has already
		// re-created these children, and adding them again would put a second copy in each
		// container.
		toolbarFragment tbFrg = (toolbarFragment) getChildFragmentManager().findFragmentByTag("tool");
		Fragment contFrag = getChildFragmentManager().findFragmentByTag("content");
		ft = getChildFragmentManager().beginTransaction();
		if (tbFrg == null) {
			// When the view is re-created with no child found under the tag, the instance already
			// held in the field is reused.
			if (toolbarFragment == null) {
				toolbarFragment = new toolbarFragment();
			}
			ft.replace(R.id.toolbar_container, toolbarFragment, "tool");
		} else {
			toolbarFragment = tbFrg;
		}
		if (contFrag == null) {
			// With no page configured, only the toolbar is added and the middle container stays
			// empty.
			if (contentFragment != null) {
				ft.replace(R.id.middle_container, contentFragment, "content");
			}
		} else {
			contentFragment = contFrag;
		}

		// commit only schedules the transaction, so the children are attached after this method
		// returns.
		ft.commit();
		return rootView;
	}

	@Override
	public void setToolbarStyle(int style) {
		// The value goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE
		// or GONE.
		toolbarContainer.setVisibility(style);
	}

	@Override
	public void slideUpNewFragment(Fragment f) {
		LogUtils.d(TAG, "epxfragment slideUpNewFragment");
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Animations are skipped below API 11 or when the root activity's static flag turns them
		// off.
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeFragmentAnimation) {
			ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down_keep, R.anim.slide_down_keep, R.anim.slide_down);
		}
		// The back stack entry lets popContentFragmentFromepx return to the previous page. The
		// contentFragment field is not changed here.
		ft.replace(R.id.middle_container, f, "content").addToBackStack(null).commit();
	}

	@Override
	public int popContentFragment() {
		FragmentManager fragmentManager = getChildFragmentManager();
		// The pop itself is left to the root activity. The count returned comes from this
		// fragment's own child back stack, which this method does not touch.
		getRoot().popContentFragment();
		return fragmentManager.getBackStackEntryCount();
	}

	@Override
	public void pushNewContentFragment(Fragment f) {
		LogUtils.d(TAG, "epxfragment slideUpNewFragment");
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeFragmentAnimation) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_left_out,
					R.anim.slide_right_out_to_left);
		}
		ft.replace(R.id.middle_container, f, "content").addToBackStack(null).commit();
	}

	@Override
	public int popContentFragmentFromepx() {
		FragmentManager fragmentManager = getChildFragmentManager();
		if (fragmentManager.getBackStackEntryCount() != 0) {
			// popBackStack is queued rather than run at once, so the count read next is usually
			// the one from before the pop; with 2 entries this returns 2.
			getChildFragmentManager().popBackStack();
		}
		return fragmentManager.getBackStackEntryCount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.i(TAG, "onDestroyView=======" + contentFragment);
		commonUtil.cleanup(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.d(TAG, "epxfragment onResume=======" + contentFragment);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.d(TAG, "epxfragment onDestroy=======" + contentFragment);
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}


	@Override
	public void setFavourite(boolean isfavor) {
		toolbarFragment.rightButton.setVisibility(View.VISIBLE);
		// Sizes the button, then clears its text so that only the favourite drawable chosen by the
		// flag shows.
		Util_ui.getInstance().adapterView(toolbarFragment.rightButton, screen_w, 34, 34);
		toolbarFragment.rightButton.setText("");
		if (isfavor)
			toolbarFragment.rightButton.setBackgroundResource(R.drawable.favourite);
		else
			toolbarFragment.rightButton.setBackgroundResource(R.drawable.favourite_nofavor);

	}

	// 带刷新按钮
	@Override
	public void setToolbarToggleUseravar() {
		// When logged in, the avatar is shown, loaded from the profile URL or from the default
		// drawable. When logged out, the avatar is hidden and the right button's background is
		// replaced with the refresh drawable.
		toolbarFragment.rightButton.setOnClickListener(new HomeButtonClickListener(this));
		toolbarFragment.rightButton.setBackgroundResource(R.drawable.toggle);
		Util_ui.getInstance().adapterView(toolbarFragment.rightButton, screen_w, 41, 46);
		Util_ui.getInstance().modifyViewMargin(toolbarFragment.rightButton, -1, -1, 0, -1);
		if (sessionUtil.getSession().isUserLogin()) {
			toolbarFragment.iUserAvatarImageView.setVisibility(View.VISIBLE);
			String userProfileURL = sessionUtil.getSession().getMainLoginInfo().iUserLoginInfo.userProfileURL;
			// A null URL, or one that trims to length 0 such as "  ", falls back to the default
			// avatar drawable.
			if (userProfileURL != null && userProfileURL.trim().length() > 0) {
				LoadPicUtil.loadByUrl(epxfragment.this, userProfileURL).into(toolbarFragment.iUserAvatarImageView);
			}else{
				LoadPicUtil.loadByResourceId(epxfragment.this).load(R.drawable.avtardefault)
				.into(toolbarFragment.iUserAvatarImageView);
			}
		} else {
			// INVISIBLE, unlike GONE, keeps the avatar's space in the layout.
			toolbarFragment.iUserAvatarImageView.setVisibility(View.INVISIBLE);
			commonUtil.setBackgroundBitmap(toolbarFragment.rightButton, R.drawable.refresh_margin);
		}
	}

	@Override
	public void setNavBackground(int resid) {
		commonUtil.setBackgroundBitmap(toolbarFragment.bgImageView, resid);
	}

	@Override
	public void setMiddleText(String text) {
		toolbarFragment.middleText.setText(text);
	}

	@Override
	public void setMidImageView(int rosid) {
		commonUtil.setBackgroundBitmap(toolbarFragment.midImageView, rosid);
	}
}
