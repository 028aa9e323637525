/*
 * Runs navigation requests against the root container activity, with msg.what choosing the action.
 * msg.obj carries a RootHandlerObj, or an Integer id for the purchase case. Because storeMessage
 * keeps every message, requests that arrive while paused are replayed in order on resume.
 * setActivity must be called first; until then processMessage discards each message.
 */
package com.dalsario.binge.ahandler;
import com.dalsario.binge.R;

import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.dealPurchaseUser.UserPurchasePage;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class RootPauseHandler extends PauseHandler {
	private RootContainerActivity activity;
	private  String tag = RootPauseHandler.class.getSimpleName();

	public final int MSG_WHAT_ROOTPUSH_NORMAL = 20;
	public final int MSG_WHAT_ROOTPUSH_POPINDEXT = 21;
	public final int MSG_WHAT_PAYSUCEES_RO = 22;
	public final int MSG_WHAT_ROOTPUSH_NOTADDTOBACK_POPINDEXT = 23;
	public final int MSG_WHAT_STARTACTIVITY = 24;
	public final int MSG_WAHT_POPCONTENT = 25;

	public void setActivity(RootContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean storeMessage(final Message message) {
		// every message is kept while paused
		return true;
	}

	@Override
	protected final void processMessage(final Message msg) {
		// A message handled here without an activity is lost, because queueing happens only while
		// paused.
		if (activity == null)
			return;
		switch (msg.what) {
		case MSG_WHAT_ROOTPUSH_NORMAL:
			final RootHandlerObj rhObj = (RootHandlerObj) msg.obj;
			activity.pushNewContentFragment(rhObj.isLeft(),
					rhObj.getaNewFragment());
			break;
		// The side is cleared to its index fragment first, so the new fragment sits directly above
		// it.
		case MSG_WHAT_ROOTPUSH_POPINDEXT:
			final RootHandlerObj rhObj20 = (RootHandlerObj) msg.obj;
			activity.popToIndextFragment(rhObj20.isLeft());
			activity.pushNewContentFragment(rhObj20.isLeft(),
					rhObj20.getaNewFragment());
			break;
		// Builds the purchase page for the Integer id in obj and clears the left stack to its
		// index before deciding whether to push.
		case MSG_WHAT_PAYSUCEES_RO:
			int purchaseId = (Integer) msg.obj;
			final epxfragment fragment = new epxfragment();
			fragment.configureWithContent( UserPurchasePage.getInstance( fragment, purchaseId ) );
			activity.popToIndextFragment(true);
			// When not collapsed, the left container's "newcontent" fragment is searched for a
			// "content" child. If that child is already a UserPurchasePage, the method returns
			// early, which also skips the right-side pop below.
			if(!activity.isCollapsed)
			{
				Fragment leftroot = activity.getLeftContainer().getChildFragmentManager().findFragmentByTag( "newcontent" );
				Fragment myfragment = leftroot.getChildFragmentManager().findFragmentByTag( "content" );
				LogUtils.i(tag, "-----------myfragment-------------"+myfragment);
				if ( myfragment != null && myfragment.getClass().getSimpleName().equalsIgnoreCase( UserPurchasePage.class.getSimpleName() ) )
				{
					return;
				}
			}else{
				activity.toggleHomeButton();
			}
			activity.pushNewContentFragment(true,fragment );
			// The right side is reset to its index only after the purchase page has been pushed.
			activity.popToIndextFragment(false);
			break;
		// Same pop as case 21, but the fragment goes into the left container without a back-stack
		// entry.
		case MSG_WHAT_ROOTPUSH_NOTADDTOBACK_POPINDEXT:
			final RootHandlerObj rhObj22 = (RootHandlerObj) msg.obj;
			activity.popToIndextFragment(rhObj22.isLeft());
			activity
					.getLeftContainer()
					.pushNewContentFragmentNotAddtoback(
							rhObj22.getaNewFragment());
			break;
		case MSG_WHAT_STARTACTIVITY:
			final RootHandlerObj rhObj24 = (RootHandlerObj) msg.obj;
			activity.startActivity(rhObj24.getMyIntent());
			if(rhObj24.isBottom())
			{
				// Bottom requests use anim_1 and others use anim_2. Both are skipped below
				// Honeycomb or when removeActivityAnimation is set.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !RootContainerActivity.removeActivityAnimation)
				{
					activity.overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
				}
			}
			else
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !RootContainerActivity.removeActivityAnimation)
				{
					activity.overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
				}
			}
			// Cleanup after starting the activity. For example, mark 1 with count 3 calls
			// popContentFragment three times, and mark 2 pops the chosen side to its index.
			if(rhObj24.getPopcontentMark()!=RootHandlerObj.NotNeedPopMark){
				if(rhObj24.getPopcontentMark()==RootHandlerObj.popIndextMark){
					activity.popToIndextFragment(rhObj24.isLeft());
				}else if(rhObj24.getPopcontentMark()==RootHandlerObj.popSingleMark){
					for(int i=0;i<rhObj24.getPopSingleCount();i++){
						activity.popContentFragment();
					}
				}
			}
			break;
		// Pop-only request; mark 0 or any other value does nothing.
		case MSG_WAHT_POPCONTENT:
			final RootHandlerObj rhObjPop = (RootHandlerObj) msg.obj;
			if(rhObjPop.getPopcontentMark()==RootHandlerObj.popIndextMark){
				activity.popToIndextFragment(rhObjPop.isLeft());
			}else if(rhObjPop.getPopcontentMark()==RootHandlerObj.popSingleMark){
				for(int i=0;i<rhObjPop.getPopSingleCount();i++){
					activity.popContentFragment();
				}
			}
			break;
		default:
			break;
		}
	}

}
