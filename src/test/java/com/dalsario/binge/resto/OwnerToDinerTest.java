package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.deal.Admin_setpage;
import com.dalsario.binge.dealPurchaseUser.PurchaseDetailDeal;
import com.dalsario.binge.dealPurchaseUser.UserPurchasePage;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.restoMain.RestoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gateway.Store;

/** What an owner does on the owner's pages reaches a diner on the diner's pages. */
@RunWith(RobolectricTestRunner.class)
public class OwnerToDinerTest extends RestoTestSupport {

	private View right() {
		return page(root.rightFragment).getView();
	}

	@Test
	public void ownersReplyShowsInDinersReplies() throws Exception {
		startSignedIn();
		Map<String, Object> dish = addDish("Dumplings", "15", 1);
		Store.User diner = gateway.store.addUser("13800000001", "secret1", "Ann");
		request(diner, 4, 50f);
		((toolbarConfigInterface) left().getParentFragment()).getLeftButton().performClick();
		idle();
		reply(offerFeedRow(), "[{\"iId\":" + dish.get("iId") + ",\"iQty\":4}]", 45f, "Dumpling feast");

		// The diner's feed-me button opens the running request's replies.
		startAsDiner(diner);
		right().findViewById(R.id.rhshomepage_tab_settings).performClick();
		idle();
		right().findViewById(R.id.dosomething_fragment_item_1over1_layout_row2).performClick();
		idle();
		assertTrue(page(root.rightFragment) instanceof UserReplyPage);
		RecyclerView list = (RecyclerView) right().findViewById(R.id.usercheck_userReplyPage_recyclerView);
		settle(() -> {
			list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 720, 1280);
			return visibleTexts(list).contains("Bistro Two");
		});
		assertTrue(visibleTexts(list).contains("Dumpling feast"));
	}

	@Test
	public void ownersDealIsOpenedAndBought() throws Exception {
		startSignedIn();
		postDeal("Two-course lunch", "120", "88", "Weekdays only");
		startAsDiner(gateway.store.addUser("13800000001", "secret1", "Ann"));

		// The restaurant's deals tab lists it; its page opens and checks out.
		pay(checkout(openDeal("Two-course lunch")));

		// Paid: the vouchers open; the row strikes through the original price beside the price paid,
		// and the voucher shows the deal and its restaurant.
		settle(() -> page(root.leftFragment) instanceof UserPurchasePage
				&& visibleTexts(page(root.leftFragment).getView()).contains("Two-course lunch"));
		ListView vouchers = (ListView) page(root.leftFragment).getView().findViewById(R.id.purchaseList);
		View row = vouchers.getAdapter().getView(0, null, vouchers);
		assertEquals(root.getString(R.string.money_symbol) + 120.0f, ((TextView) row.findViewById(R.id.original_price)).getText().toString());
		assertEquals(root.getString(R.string.money_symbol) + 88.0f, ((TextView) row.findViewById(R.id.countText)).getText().toString());
		vouchers.performItemClick(vouchers.getAdapter().getView(0, null, vouchers), 0, 0);
		settle(() -> page(root.leftFragment) instanceof PurchaseDetailDeal
				&& visibleTexts(page(root.leftFragment).getView()).contains("Bistro Two"));
	}

	/** The deal's page counts the days to the end of sale the owner left at its default, a month on. */
	@Test
	public void ownersDealShowsDaysLeft() throws Exception {
		startSignedIn();
		postDeal("Two-course lunch", "120", "88", "Weekdays only");
		startAsDiner(gateway.store.addUser("13800000001", "secret1", "Ann"));
		long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusMonths(1));
		assertTrue(visibleTexts(openDeal("Two-course lunch").getView()).contains(days + root.getString(R.string.rotation_str_180)));
	}

	/** An owner's deal sets no limit: its checkout takes more than one. */
	@Test
	public void ownersDealTakesMoreThanOne() throws Exception {
		startSignedIn();
		postDeal("Two-course lunch", "120", "88", "Weekdays only");
		startAsDiner(gateway.store.addUser("13800000001", "secret1", "Ann"));
		View v = checkout(openDeal("Two-course lunch")).getView();
		v.findViewById(R.id.button_plus).performClick();
		assertEquals("2", ((TextView) v.findViewById(R.id.text_number)).getText().toString());
		assertTrue(visibleTexts(v).contains(root.getString(R.string.global_price_yuan) + 176.0f));
	}

	@Test
	public void restaurantPageShowsOwnersMenu() throws Exception {
		startSignedIn();
		addDish("Wonton soup", "18", 1);
		startAsDiner(gateway.store.addUser("13800000001", "secret1", "Ann"));
		// An owner's restaurant opens on its menu.
		ListView menu = (ListView) openResto().getView().findViewById(R.id.rhs_pinnedlist);
		settle(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			shown.addAll(visibleTexts(menu.getAdapter().getView(i, null, menu)));
		}
		assertTrue(shown.contains("Wonton soup"));
	}

	/** What the owner changes in settings reaches the page of the restaurant, with the photos diners added to it. */
	@Test
	public void ownersSettingsReachRestaurantPage() throws Exception {
		startSignedIn();
		resto.telephone = "057100000000";
		resto.postCode = "310001";
		Store.User diner = gateway.store.addUser("13800000001", "secret1", "Ann");
		startAsDiner(diner);
		// The diner adds a photo: the crop page hands it back while the album is open, and the page posts it on return.
		RestoFragment page = openResto();
		page.getView().findViewById(R.id.rhs_slide).findViewById(R.id.restofragment_postrestopic).performClick();
		shadowOf(root).getNextStartedActivity();
		rootController.pause().stop();
		LocalBroadcastManager.getInstance(root).sendBroadcast(new Intent("com.dalsario.binge.intentserviceResto.postrestopic")
				.putExtra("setpic", photo("table.jpg").getAbsolutePath()));
		idle();
		rootController.restart().resume();
		settle(() -> page.getString(R.string.net_website_oncheese).equals(ShadowToast.getTextOfLatestToast()));

		// The owner moves the restaurant and adds a photo in settings from the album.
		startAsOwner();
		Admin_setpage set = openSettings();
		((EditText) set.getView().findViewById(R.id.editText_txt_POST)).setText("9 Canal St");
		set.getView().findViewById(R.id.salon_add_button).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayout2));
		ShadowActivity.IntentForResult album = shadowOf(set.getActivity()).getNextStartedActivityForResult();
		shadowOf(set.getActivity()).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().putExtra("setpic", photo("front.jpg").getAbsolutePath()));
		tap(set.getView().findViewById(R.id.bt_updateinfo));
		waitFor(() -> set.getActivity().isFinishing());

		startAsDiner(diner);
		RestoFragment again = openResto();
		settle(() -> visibleTexts(again.getView()).contains("9 Canal St"));
		assertEquals(2, ((ViewPager) again.getView().findViewById(R.id.rhs_photoPager)).getAdapter().getCount());
	}
}
