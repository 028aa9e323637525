/*
 * Follows a feed-me request from the diner's form through to an offer's checkout. The first test
 * runs UserFindDealPage inside ModalActivityContainer, fills in the party size and place, submits,
 * and checks the stored request and the page that opens. The second test seeds an open request and
 * a restaurant's reply, then walks from UserReplyPage through UserAlipayPage to ChoicePaymentPage.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.dealRoUserReply.ChoicePaymentPage;
import com.dalsario.binge.dealRoUserReply.UserAlipayPage;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.feedMeUser.UserFindDealPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import gateway.DealOps;
import gateway.Store;

/** Feed-me request, its replies, one offer. */
@RunWith(RobolectricTestRunner.class)
public class DealsRoTest extends DealsTestSupport {

	@Test
	public void feedMeRequestOpensReplies() {
		signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		// The container builds the fragment named by this class name and hands it the argument
		// bundle.
		intent.putExtra("contentFragment", "com.dalsario.binge.feedMeUser.UserFindDealPage");
		intent.putExtra("argument", UserFindDealPage.initArgument(false));
		// setup runs create, start and resume, so the fragment's view exists.
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, intent).setup().get();
		idle();
		UserFindDealPage find = (UserFindDealPage) modalPage(modal);
		View v = find.getView();
		// people: 3 from the dialog
		v.findViewById(R.id.peopleCount).performClick();
		// The party-size list lives in the dialog that the tap opened.
		RecyclerView people = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.adddealdialog_recyclerview);
		// A RecyclerView creates view holders only once it is laid out.
		layout(people);
		// Position 2 is the third choice, which is stored as 3 people.
		people.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.alertset_time).performClick();
		// place: the one picked on the place page
		PoiItem place = new PoiItem("p1", new LatLonPoint(31.23, 121.47), "People's Square", "");
		place.setCityName("Shanghai");
		// The place page's result is handed to the page directly, with the request code and extras
		// it reads.
		find.onActivityResult(131, Activity.RESULT_OK, new Intent().putExtra("isNearBy", false).putExtra("poiitem_data", place));
		assertTrue(visibleTexts(v).contains("People's Square"));
		v.findViewById(R.id.adddealdialog_button).performClick();
		settle(() -> page(root.rightFragment) instanceof UserReplyPage);
		// The submitted request is the first row of the ro table.
		Map<String, Object> ro = gateway.store.table("ro").get(0);
		assertEquals(3, ro.get("numberOfPeople"));
		// The latitude is stored as the text "31.23".
		assertEquals("31.23", ro.get("lat"));
		assertEquals("Shanghai", ro.get("city"));
		// The modal form finishes itself once the request is sent.
		assertTrue(modal.isFinishing());
	}

	@Test
	public void replyReachesUserAndOfferOpensPayment() {
		signIn();
		// Stores an open request for 2 people at 120 without going through the form.
		Map<String, Object> ro = openRo(2, 120);
		// The reply list opens before the restaurant replies, so the reply can only arrive through
		// the page's polling.
		epxPush();
		Store.Resto resto = gateway.store.addResto("13900000001", "pw", "Noodle Bar");
		// The restaurant's reply carries the single dish built by dishes().
		DealOps.replyToRo(gateway, resto, (Integer) ro.get("roId"), "Two noodles", 98f, 130f, dishes());
		// the page polls every 8 s
		UserReplyPage replies = (UserReplyPage) page(root.rightFragment);
		RecyclerView list = (RecyclerView) replies.getView().findViewById(R.id.usercheck_userReplyPage_recyclerView);
		settle(() -> {
			// The list is laid out again each round so that new replies get child views.
			layout(list);
			return list.getChildCount() > 0 && visibleTexts(list).contains("Noodle Bar");
		});
		// The price area of the first reply opens the offer.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_container).performClick();
		idle();
		assertTrue(page(root.rightFragment) instanceof UserAlipayPage);
		UserAlipayPage offer = (UserAlipayPage) page(root.rightFragment);
		assertTrue(visibleTexts(offer.getView()).contains("Noodle Bar"));
		// The offer's submit button acts on touch-up.
		touchUp(offer.getView().findViewById(R.id.userPay_bom_submitBtn));
		idle();
		assertTrue(page(root.rightFragment) instanceof ChoicePaymentPage);
		// The checkout shows the reply's deal name.
		assertTrue(visibleTexts(page(root.rightFragment).getView()).contains("Two noodles"));
	}

	/**
	 * One dish: 2 Beef noodles at 65 each.
	 */
	private static java.util.List<Map<String, Object>> dishes() {
		Map<String, Object> dish = new java.util.LinkedHashMap<>();
		dish.put("iId", 7);
		dish.put("iQty", 2);
		dish.put("iItemName", "Beef noodles");
		dish.put("iImageURL", "");
		dish.put("iPrice", 65f);
		java.util.List<Map<String, Object>> l = new ArrayList<>();
		l.add(dish);
		return l;
	}

	/**
	 * Pushes the reply list the same way push does, but without reading the page back.
	 */
	private void epxPush() {
		com.dalsario.binge.Container.epxfragment f = new com.dalsario.binge.Container.epxfragment();
		f.configureWithContent(UserReplyPage.getInstance(f, false));
		root.pushNewContentFragment(false, f);
		idle();
	}
}
