/*
 * Opens the notification dialog for the badge that was tapped: the messages badge maps to category
 * 1, the foodies badge to 2 and the post-voucher badge to 5. Each tap sends an analytics event
 * with that category as its type, then either creates the home page's single LhsNotiDialog or
 * reuses the existing one.
 */
package com.dalsario.binge.lhshome;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;

import java.util.HashMap;

class NotiButtonClickListener implements View.OnClickListener{
	final LHS_HomePage homePage;
	NotiButtonClickListener(LHS_HomePage iHomePage) {
		homePage= iHomePage;
	}

	@Override
	public void onClick(View v) {
		if(DealUtils.getInstance().isFastDoubleClick())//防止点击过快
			return;
		
		// params is used only for the analytics event.
		HashMap<String,String> params = new HashMap<String,String>();		
		switch (v.getId()) {							
		case R.id.lhs_myfoodies_number:
			params.put("type", "2");
			commonUtil.MobclickAgentSend("lhshomepage_shownotif", params);
			
			// The constructor already shows the dialog, so the first tap only configures it; later
			// taps reconfigure it, which reloads the list for the chosen category, and call show()
			// again.
			if(homePage.notiDialog==null){
				homePage.notiDialog= new LhsNotiDialog(homePage.getContext());
				homePage.notiDialog.configureUI(2, homePage.toolbarConfig);
			}else{ //dialog already created
				homePage.notiDialog.configureUI(2, homePage.toolbarConfig);
				homePage.notiDialog.show();				
			}			
			break;
		
		case R.id.lhs_mymessages_number:
			params.put("type", "1");
			commonUtil.MobclickAgentSend("lhshomepage_shownotif", params);
			
			if(homePage.notiDialog==null){
				homePage.notiDialog= new LhsNotiDialog(homePage.getContext());
				homePage.notiDialog.configureUI(1, homePage.toolbarConfig);
			}else{ //dialog already created
				homePage.notiDialog.configureUI(1, homePage.toolbarConfig);
				homePage.notiDialog.show();				
			}		
			
			break;
		
		case R.id.lhs_mypostVouch_number:
			params.put("type", "5");
			commonUtil.MobclickAgentSend("lhshomepage_shownotif", params);
			
			if(homePage.notiDialog==null){
				homePage.notiDialog= new LhsNotiDialog(homePage.getContext());
				homePage.notiDialog.configureUI(5, homePage.toolbarConfig);
			}else{ //dialog already created
				homePage.notiDialog.configureUI(5, homePage.toolbarConfig);
				homePage.notiDialog.show();				
			}		
			
			break;
		}
	}

}
