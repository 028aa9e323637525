/*
 * Drives the owner's pages from the admin home against the test gateway's store. It covers diners'
 * requests in the offer feed, replying to them and opening the paid offer, the manual switch,
 * renaming a menu category, and the settings page's save, QR and logout. The feed helpers chain:
 * request() seeds a diner's request, openFeed() opens AdminReplayPage and waits for an exact row
 * count, and row() binds a holder by hand. replyAndPay() sends a reply through reply() and marks a
 * voucher paid against it, and openPaidOffer() waits for the rebound row to become clickable
 * before opening RestoVeriPageRo.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.deal.Admin_setpage;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageRo;
import com.dalsario.binge.feedResto.AdminReplayPage;
import com.dalsario.binge.feedResto.BusinessRecyadapter;
import com.dalsario.binge.login.EPXLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OwnerPagesTest extends RestoTestSupport {

	/** A diner's open request for this restaurant's city, as usersubmitro leaves it. */
	private Map<String, Object> request(String mobile, String name, int people) {
		// Every request seeded here carries 50f, which the feed row later shows as "50.0".
		return request(gateway.store.addUser(mobile, "x", name), people, 50f);
	}

	private RecyclerView openFeed(int rows) {
		left().getView().findViewById(R.id.btn_ing_order).performClick();
		waitFor(() -> left() instanceof AdminReplayPage);
		RecyclerView list = (RecyclerView) left().getView().findViewById(R.id.business_recycler_view);
		// Polls for the exact count, so a feed showing more or fewer rows than seeded keeps
		// waiting.
		waitFor(() -> list.getAdapter().getItemCount() == rows);
		return list;
	}

	private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
		// Creating and binding the holder by hand gives the row's views without needing the list
		// to lay out its children.
		RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
		list.getAdapter().bindViewHolder(row, position);
		return row;
	}

	/** Reply on a row: the offer composer opens, and the offer it hands back is sent; then the diner pays for it. */
	private Map<String, Object> replyAndPay(RecyclerView list, int position) {
		Map<String, Object> dish = new LinkedHashMap<>();
		dish.put("iId", gateway.store.newId());
		dish.put("iRid", resto.rid);
		dish.put("iItemName", "Dumplings");
		dish.put("iPrice", 15f);
		gateway.store.table("menu").add(dish);
		// Worked numbers: four of the dish priced 15 make 60, the original price the test later
		// asserts, offered here for 45.
		reply(row(list, position), "[{\"iId\":" + dish.get("iId") + ",\"iQty\":4}]", 45f, "Dumpling feast");
		Map<String, Object> reply = gateway.store.find("ro", "kind", "reply");
		// refId ties the paid voucher to the reply just sent, by the reply's iReplyId.
		paidVoucher("1234567890123456", 1, "Dumpling feast", 45f).put("refId", reply.get("iReplyId"));
		return reply;
	}

	/** Once the diner has paid for the offer, the replied row opens its voucher. */
	private void openPaidOffer(RecyclerView list, int position) {
		RecyclerView.ViewHolder row = row(list, position);
		View item = row.itemView.findViewById(R.id.restoreceived_item_root);
		waitFor(() -> {
			// Rebinding on each poll applies the adapter's latest data to the held row; the wait
			// ends when its root has gained a click listener.
			list.getAdapter().bindViewHolder(row, position);
			return item.hasOnClickListeners();
		});
		item.performClick();
		waitFor(() -> left() instanceof RestoVeriPageRo);
	}

	@Test
	public void dinersRequestAppearsInOfferFeed() {
		startSignedIn();
		Map<String, Object> ro = request("13755550000", "Eve", 4);
		RecyclerView list = openFeed(1);
		RecyclerView.ViewHolder row = row(list, 0);
		assertTrue(visibleTexts(row.itemView).contains("4"));
		assertTrue(visibleTexts(row.itemView).toString().contains("50.0"));

		// The manual/automatic switch is saved for the restaurant.
		int manual = resto.manual;
		left().getView().findViewById(R.id.manual_mode_status).performClick();
		// 1 - manual flips a 0 to 1 or a 1 to 0, so the wait passes once the stored mode has
		// switched.
		waitFor(() -> resto.manual == 1 - manual);

		Map<String, Object> reply = replyAndPay(list, 0);
		// The reply must point at the same request the feed row showed.
		assertEquals(ro.get("roId"), reply.get("roId"));
		assertEquals("Dumpling feast", reply.get("iDealName"));
		assertEquals(60f, ((Number) reply.get("iOriPrice")).floatValue(), 0.001f);
		openPaidOffer(list, 0);
	}

	/** With two requests, the newest on top, a reply and the paid offer's detail act on the row tapped. */
	@Test
	public void secondRequestRepliedFromItsOwnRow() {
		startSignedIn();
		request("13755550000", "Eve", 4);
		Map<String, Object> ro = request("13755550001", "Finn", 6);
		RecyclerView list = openFeed(2);
		// The feed refreshes itself every 8 s.
		Object shown = ((BusinessRecyadapter) list.getAdapter()).getadapterlist();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
		// Compared by reference, so any reload that installs a new list passes, even with the same
		// contents.
		waitFor(() -> ((BusinessRecyadapter) list.getAdapter()).getadapterlist() != shown);
		// Row 0 now shows 6 people, which is Finn's request, seeded second.
		assertTrue(visibleTexts(row(list, 0).itemView).contains("6"));
		assertEquals(ro.get("roId"), replyAndPay(list, 0).get("roId"));
		openPaidOffer(list, 0);
	}

	/** Remove tapped while a sent offer is on its way: the server's answer still shows the row as replied. */
	@Test
	public void offerRemovedWhileSendingShowsReplied() {
		startSignedIn();
		request("13755550000", "Eve", 4);
		RecyclerView list = openFeed(1);
		RecyclerView.ViewHolder row = row(list, 0);
		// An offer with no dishes; nothing is paid for it in this test.
		compose(row, "[]", 45f, "Dumpling feast");
		shownButton(row.itemView, root.getString(R.string.button_send)).performClick();
		// Remove is tapped right after Send, before the server's answer has come back.
		shownButton(row.itemView, "Remove").performClick();
		View item = row.itemView.findViewById(R.id.restoreceived_item_root);
		waitFor(() -> {
			list.getAdapter().bindViewHolder(row, 0);
			return item.hasOnClickListeners();
		});
		// The stored reply is kept despite the Remove.
		assertEquals("Dumpling feast", gateway.store.find("ro", "kind", "reply").get("iDealName"));
	}

	@Test
	public void menuCategoriesShowAndRename() {
		startSignedIn();
		GridView grid = openCategories();
		// c is the map held in the store's table, so the wait below sees the rename only if the
		// update changes that map in place.
		Map<String, Object> c = gateway.store.find("category", "iName", "Soups");
		assertTrue(visibleTexts(grid.getAdapter().getView(0, null, grid)).contains("Soups"));
		left().getView().findViewById(R.id.categoryeditbtn).performClick();
		idle();
		EditText name = (EditText) grid.getChildAt(0).findViewById(R.id.name_edit);
		name.requestFocus();
		name.setText("Broths");
		left().getView().findViewById(R.id.categorysavecancelbtn).performClick();
		waitFor(() -> "Broths".equals(c.get("iName")));
	}

	@Test
	public void settingsSaveShowQrAndLogout() {
		startSignedIn();
		Admin_setpage set = openSettings();
		View v = set.getView();
		((EditText) v.findViewById(R.id.editText_txt_POST)).setText("9 Canal St");
		((EditText) v.findViewById(R.id.editText_txt_phone)).setText("057100000000");
		((EditText) v.findViewById(R.id.editText_txt_postcode)).setText("310001");
		tap(v.findViewById(R.id.bt_updateinfo));
		// Both the restaurant's stored address and the session's login info must carry the new
		// address.
		waitFor(() -> "9 Canal St".equals(resto.address));
		waitFor(() -> "9 Canal St".equals(RestoSessionUtil.getSession().getMainLoginInfo().iRestoAddress));

		set = openSettings();
		set.getView().findViewById(R.id.btn_admin_set_qr).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		tap(set.getView().findViewById(R.id.tv_datacleanup));
		((android.app.AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the data clean-up is expected to clear the restaurant's tokens, sign the
		// session out and return to the login page.
		serve(() -> gateway.store.restoTokens.isEmpty());
		assertTrue(!RestoSessionUtil.getSession().isUserLogin());
		waitFor(() -> left() instanceof EPXLoginFragment);
	}
}
