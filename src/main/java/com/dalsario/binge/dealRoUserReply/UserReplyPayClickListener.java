/*
 * Item-click handler for reply rows. onItemClick casts the item to userRoReply and delegates to
 * onPayClick, which opens UserAlipayPage for that deal with the page's leftSeconds and lastRoId.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.api_util.ContentData$userRoReply;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UserReplyPayClickListener implements RecycleItemClickInterface{
	final UserReplyPage page;


	UserReplyPayClickListener(UserReplyPage page){
		this.page = page;
	}
	@Override
	public void dateclick(long paramLong, String paramString) {
	}

	public Object onPayClick(final ContentData$userRoReply deal, int sizetype, String bn) {
		LogUtils.i(page.logTag, "-----------onPayClick-------------");
		// While the cancel panel is open (cancelPending true), payment is refused and a boxed
		// false is returned. A successful push returns a boxed true.
		if (page.cancelPending == true) {
			return false;
		}else{
			epxfragment f = new epxfragment();
			f.configureWithContent(UserAlipayPage.getInstance(f, deal, page.leftSeconds, page.lastRoId));
			page.toolbarConfig.getRoot().pushNewContentFragment(false, f);

			return true;
		}
	}

	@Override
	public Object onItemClick(Object o, int tag, String imageurl) {
		return onPayClick((ContentData$userRoReply)o, tag, imageurl);
	}



}
