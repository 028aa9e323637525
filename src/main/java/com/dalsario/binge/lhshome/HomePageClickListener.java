/*
 * Routes taps on the left-hand home menu to full-screen pages. For each recognized view id it logs
 * an analytics event, creates a fresh epxfragment container, hands that container to the page's
 * factory so the page is built inside it, and pushes the container as new content with the first
 * argument true. Most entries push through the application's root activity, while the vouchers and
 * history entries push through the root obtained from the home page's toolbarConfig. An id that
 * matches no case falls through the switch, and nothing is pushed.
 */
package com.dalsario.binge.lhshome;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.cheese.MySacheese_main;
import com.dalsario.binge.dealPurchaseUser.UserPurchasePage;
import com.dalsario.binge.foodprint.FoodPrinrFragment;
import com.dalsario.binge.message.EPXConversationListFragment;
import com.dalsario.binge.myEats.MyEats_main;
import com.dalsario.binge.myfavourite.Myfavourite_main;
import com.dalsario.binge.myfoodies.Myfoodies_main;
import com.dalsario.binge.myhistory.HistoryMainPage;
import com.dalsario.binge.util.DealUtils;

class HomePageClickListener implements View.OnClickListener{
	/**
	 * Home page this listener serves; only its toolbarConfig is read here, by the vouchers and
	 * history cases.
	 */
	final LHS_HomePage homePage;
	HomePageClickListener(LHS_HomePage iHomePage){
		homePage= iHomePage;
	}
	
	@Override
	public void onClick(View v) {
		// A tap that DealUtils judges too close to the previous one returns here, before any page
		// is built or pushed.
		if(DealUtils.getInstance().isFastDoubleClick())//防止点击过快
			return;
		
		epxfragment fragment=null;
		switch (v.getId()) {			
		case R.id.lhs_myeats:
			commonUtil.MobclickAgentSend("lhshomepage_myeats",null);
			fragment=new epxfragment();
			// The container is created first because each page factory takes it as an argument;
			// configureWithContent then sets the returned page as its content.
			fragment.configureWithContent(MyEats_main.getInstance(fragment));
			BellaTixApplication.getInstance().
					getRootActivity().pushNewContentFragment(true, fragment);
			break;
		case R.id.lhs_myfoodies:
			commonUtil.MobclickAgentSend("lhshomepage_myfoodies",null);
			fragment=new epxfragment();
			fragment.configureWithContent(Myfoodies_main.getInstance(fragment));
			BellaTixApplication.getInstance().
					getRootActivity().pushNewContentFragment(true, fragment);
			break;
		case R.id.lhs_mymessages:
			commonUtil.MobclickAgentSend("lhshomepage_mymessages",null);
			fragment=new epxfragment();
			fragment.configureWithContent(EPXConversationListFragment.getInstance(fragment));
			BellaTixApplication.getInstance().
					getRootActivity().pushNewContentFragment(true, fragment);
			break;
		case R.id.lhs_mycheese_tv: //my cheese			
			commonUtil.MobclickAgentSend("lhshomepage_mycheese", null);
			fragment=new epxfragment();
			// The uid of the logged-in user is read from the session's main login info at tap time
			// and passed to the cheese page.
			fragment.configureWithContent(MySacheese_main.getInstance(fragment,
			sessionUtil.getSession().getMainLoginInfo().iLoginUid));
			BellaTixApplication.getInstance()
					.getRootActivity().pushNewContentFragment(true, fragment);
			
			break;
		case R.id.lhs_myfpfork: 
			commonUtil.MobclickAgentSend("lhshomepage_myfoodprint", null);
			fragment=new epxfragment();
			fragment.configureWithContent(FoodPrinrFragment.getInstance(
					fragment,sessionUtil.getSession().getMainLoginInfo().iLoginUid, 
					sessionUtil.getSession().getMainLoginInfo().iLoginUsername,false,false));			
			BellaTixApplication.getInstance().
				getRootActivity().pushNewContentFragment(true, fragment);
			break;
		case R.id.lhs_myfavourite:
			commonUtil.MobclickAgentSend("lhshomepage_myfavourites", null);
			fragment=new epxfragment();
			fragment.configureWithContent(Myfavourite_main.newInstance(fragment));
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, fragment);
			break;
		case R.id.lhs_myvouchers:
			commonUtil.MobclickAgentSend("lhshomepage_myvouchers", null);
			fragment=new epxfragment();
			// The value 3 is passed to UserPurchasePage unchanged; this case pushes via the
			// toolbar root instead of the application's root activity.
			fragment.configureWithContent(UserPurchasePage.getInstance(fragment, 3));
			homePage.toolbarConfig.getRoot().pushNewContentFragment(true, fragment);
			break;		
		case R.id.lhs_myhistory:
			// Unlike the other cases, no analytics event is sent before opening history.
			fragment=new epxfragment();
			fragment.configureWithContent(HistoryMainPage.getInstance(fragment));
			homePage.toolbarConfig.getRoot().pushNewContentFragment(true, fragment);
			break;
		}
	}
	
}
