/*
 * Click dispatcher for TokenMainPage that ignores every click until page.loaded is true. Three
 * views switch currentTab to 0, 1 or 2 and redraw the tab backgrounds and content only when the
 * tab actually changes. Five share views build page.extras from the individual code if it is
 * unset, set a title, and hand the bundle to WXEntryActivity or to the root's QQ, Renren or Sina
 * share. The promo hint creates or shows a CodeDetailDialog.
 */
package com.dalsario.binge.rhstokengift;

import android.content.Intent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.StaticConstants;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.wxapi.WXEntryActivity;

class TokenMainPageClickListener implements View.OnClickListener {
	final TokenMainPage page;
	
	TokenMainPageClickListener(TokenMainPage pageObj){
		this.page = pageObj;
	}
	
	@Override
	public void onClick(View v) {
		if (page.loaded) {
			switch (v.getId()) {
			case R.id.tab_first:
				// A repeat tap on the active tab is a no-op, so no redundant refresh runs.
				if (page.currentTab != 0) {
					page.currentTab = 0;
					page.updateTabBackgrounds();
					page.refreshTab();
				}
				break;
			case R.id.token_count:
				if (page.currentTab != 1) {
					page.currentTab = 1;
					page.updateTabBackgrounds();
					page.refreshTab();
				}
				break;
			case R.id.tab_penalty:
				if (page.currentTab != 2) {
					page.currentTab = 2;
					page.updateTabBackgrounds();
					page.refreshTab();
				}
				break;
			case R.id.wechat_layout_leftlayout:
				// extras is built once and cached on the page. Each share overwrites only its
				// title, so the bundle carries whichever title the latest share set.
				if(page.extras == null){
					page.extras = ShareBundleUtil.getShareTokenCodeBundleData("title", page.getString(R.string.token_code_share, page.individualCode), R.drawable.rhs_icon,
							StaticConstants.shareBingeUri);
				}
				String titleString = page.getString(R.string.share_title);
				page.extras.putString("title", titleString);
				Intent intent = new Intent(page.toolbarConfig.getRoot(),WXEntryActivity.class);
				intent.putExtra("share", page.extras);
				// weichat is 0 for the left layout and 1 for the right layout. The right layout
				// also titles the share with the code-share text instead of share_title.
				intent.putExtra("weichat", 0);
				page.startActivity(intent);
				break;
			case R.id.wechat_layout_rightlayout:
				if(page.extras == null){
					page.extras = ShareBundleUtil.getShareTokenCodeBundleData("title", page.getString(R.string.token_code_share, page.individualCode), R.drawable.rhs_icon,
							StaticConstants.shareBingeUri);
				}
				titleString = page.getString(R.string.token_code_share, page.individualCode);
				page.extras.putString("title", titleString);
				intent = new Intent(page.toolbarConfig.getRoot(),WXEntryActivity.class);
				intent.putExtra("share", page.extras);
				intent.putExtra("weichat", 1);
				page.startActivity(intent);
				break;
			case R.id.qq_layout:
				if(page.extras == null){
					page.extras = ShareBundleUtil.getShareTokenCodeBundleData("title", page.getString(R.string.token_code_share, page.individualCode), R.drawable.rhs_icon,
							StaticConstants.shareBingeUri);
				}
				titleString = page.getString(R.string.share_title);
				page.extras.putString("title", titleString);
				page.toolbarConfig.getRoot().ShareQQIntent(page.extras, false);
				break;
			case R.id.renren_layout:
				if(page.extras == null){
					page.extras = ShareBundleUtil.getShareTokenCodeBundleData("title", page.getString(R.string.token_code_share, page.individualCode), R.drawable.rhs_icon,
							StaticConstants.shareBingeUri);
				}
				titleString = page.getString(R.string.share_title);
				page.extras.putString("title", titleString);
				page.toolbarConfig.getRoot().ShareRenrenIntent(page.extras);
				break;
			case R.id.sina_layout:
				if(page.extras == null){
					page.extras = ShareBundleUtil.getShareTokenCodeBundleData("title", page.getString(R.string.token_code_share, page.individualCode), R.drawable.rhs_icon,
							StaticConstants.shareBingeUri);
				}
				titleString = page.getString(R.string.share_title);
				page.extras.putString("title", titleString);
				page.toolbarConfig.getRoot().ShareSinaIntent(page.extras);
				break;
			case R.id.token_main_promo_hint:
				// The first tap only constructs the dialog; show() is called on later taps, which
				// reuse the same instance.
				if(page.codeDetailDialog == null){
					page.codeDetailDialog = new CodeDetailDialog(page.getContext());
				}else{
					page.codeDetailDialog.show();
				}
				break;
			default:
				break;
			}
		}
	}

}
