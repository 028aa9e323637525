/*
 * Exercises the token page: redeeming promo codes, a friend entering the user's own "BG" code, and
 * spending tokens in the gift shop through the cart and the mailing form. Promo codes and shop
 * items are rows put into the gateway's gift table. The test opens TokenMainPage with openTokens
 * and types codes with enterCode, and for the friend step it logs a second user in and then back
 * out, reopening the page each time. Balances are read from the page's labels and, at the end,
 * from the token rows the gateway writes.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.rhstokengift.TokenMainPage;
import com.dalsario.binge.rhstokengift.TokenShopPage;
import com.dalsario.binge.rhstokengift.TokenShoppingCart;
import com.dalsario.binge.rhstokengift.TokenShoppingConsume;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Gift tokens and codes, the token gift shop and cart. */
@RunWith(RobolectricTestRunner.class)
public class DealsGiftTest extends DealsTestSupport {

	/**
	 * Each call pushes a fresh page and first empties the cart kept in preferences, so items from
	 * an earlier visit don't carry over. The wait ends once "BG" plus the signed-in uid is drawn,
	 * which also confirms which user the page belongs to.
	 */
	private TokenMainPage openTokens() {
		// as the home screen's token button does
		StoreSharedPreferUtil.clearShoppingCartListPrefer();
		epxfragment f = new epxfragment();
		f.configureWithContent(TokenMainPage.getInstance(f));
		TokenMainPage page = push(f);
		settle(() -> visibleTexts(page.getView()).contains("BG" + sessionUtil.getSession().getMainLoginInfo().iLoginUid));
		return page;
	}

	private void promo(String code, int tokens) {
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("kind", "promo");
		p.put("code", code);
		p.put("tokens", tokens);
		// The code stays valid for an hour from now: 3,600,000 ms.
		p.put("expiresAt", System.currentTimeMillis() + 3600000L);
		// The list is empty because no one has used the code yet, so the first entry is accepted.
		p.put("usedBy", new ArrayList<Object>());
		gateway.store.table("gift").add(p);
	}

	private void enterCode(TokenMainPage page, String code) {
		View v = page.getView();
		((EditText) v.findViewById(R.id.code_input)).setText(code);
		// The submit button acts on touch-up, not on a click.
		touchUp(v.findViewById(R.id.submit_btn));
	}

	@Test
	public void myCodeAndPromoCodes() {
		signIn();
		promo("SPRING", 60);
		TokenMainPage page = openTokens();
		View v = page.getView();
		// Codes are typed on this tab, while the token_count tab shows the list.
		v.findViewById(R.id.tab_penalty).performClick();
		enterCode(page, "SPRING");
		// The 60 tokens from SPRING appear in the tab label.
		settle(() -> visibleTexts(v).contains(page.getString(R.string.token_tab_count, 60)));
		// Entering the same code again is refused with a thank-you toast.
		enterCode(page, "SPRING");
		settle(() -> page.getString(R.string.token_activity_thx).equals(ShadowToast.getTextOfLatestToast()));
		// A code that doesn't exist gives the invalid-code toast.
		enterCode(page, "NOPE42");
		settle(() -> page.getString(R.string.code_invalid).equals(ShadowToast.getTextOfLatestToast()));

		// a friend enters my code on their phone: my token list names them
		gateway.store.addUser("13800000002", "secret1", "Bob");
		login("13800000002", "secret1");
		TokenMainPage bobs = openTokens();
		bobs.getView().findViewById(R.id.tab_penalty).performClick();
		// Bob types the first user's code, the same "BG" plus uid that openTokens waits for.
		enterCode(bobs, "BG" + user.uid);
		settle(() -> bobs.getString(R.string.code_submit_done).equals(ShadowToast.getTextOfLatestToast()));
		// Logs back in as the first user, whose list must now name Bob.
		login("13800000001", "secret1");
		TokenMainPage mine = openTokens();
		mine.getView().findViewById(R.id.token_count).performClick();
		ListView list = (ListView) mine.getView().findViewById(R.id.token_list);
		settle(() -> list.getAdapter() != null && rowTexts(list).contains("Bob"));
		// The failure message prints the rows, so a failed check shows what was drawn.
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains(mine.getString(R.string.invite_from)));

		// Promo code and back to Tokens draws the rows again; a finger on the row beside the friend's name opens the gift shop.
		mine.getView().findViewById(R.id.tab_penalty).performClick();
		// The condition is always true, so this just runs one round of services and 50 ms of
		// main-looper time to let the tab switch land.
		settle(() -> true);
		mine.getView().findViewById(R.id.token_count).performClick();
		// Waits for laid-out child views, because getChildAt reads drawn rows rather than the
		// adapter.
		settle(() -> list.getChildCount() == 2);
		View row = visibleTexts(list.getChildAt(0)).contains("Bob") ? list.getChildAt(0) : list.getChildAt(1);
		// x is 2 px inside the list's right edge and y is the row's vertical middle, so the touch
		// lands on the right end of Bob's row.
		float x = list.getWidth() - 2, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// The tap at the right end of the row opens the gift shop.
		settle(() -> page(root.rightFragment) instanceof TokenShopPage);
	}

	@Test
	public void shopCartAndCheckout() {
		signIn();
		promo("SPRING", 60);
		Map<String, Object> mug = new LinkedHashMap<>();
		mug.put("kind", "item");
		mug.put("iGiftId", 7);
		mug.put("iGiftName", "Mug");
		mug.put("iGiftDesc", "A mug");
		mug.put("iGiftImage", "");
		mug.put("iGiftIndex", 30);
		mug.put("stock", 5);
		gateway.store.table("gift").add(mug);
		TokenMainPage tokens = openTokens();
		tokens.getView().findViewById(R.id.tab_penalty).performClick();
		enterCode(tokens, "SPRING");
		settle(() -> visibleTexts(tokens.getView()).contains(tokens.getString(R.string.token_tab_count, 60)));
		tokens.getView().findViewById(R.id.token_count).performClick();
		ListView list = (ListView) tokens.getView().findViewById(R.id.token_list);
		// Row 0 of the token list opens the shop, and getView builds that row for the click.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idle();
		TokenShopPage shop = (TokenShopPage) page(root.rightFragment);
		ListView gifts = (ListView) shop.getView().findViewById(R.id.shop_list);
		settle(() -> gifts.getAdapter() != null && rowTexts(gifts).contains("Mug"));
		// The first thumbnail of the first shop row opens the item dialog.
		gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.thumb_item1).performClick();
		idle();
		// Confirming the dialog puts the mug into the cart.
		ShadowDialog.getLatestDialog().findViewById(R.id.gift_dg_ob).performClick();
		idle();
		((epxfragment) shop.getParentFragment()).getRightBtnView().performClick();
		idle();
		TokenShoppingCart cart = (TokenShoppingCart) page(root.rightFragment);
		// Moves from the cart to the mailing form.
		cart.getView().findViewById(R.id.check_btn).performClick();
		idle();
		TokenShoppingConsume form = (TokenShoppingConsume) page(root.rightFragment);
		View v = form.getView();
		((EditText) v.findViewById(R.id.name_edittext)).setText("Ann Lee");
		((EditText) v.findViewById(R.id.phone_edittext)).setText("1380");
		((EditText) v.findViewById(R.id.email_edittext)).setText("ann@example.com");
		((EditText) v.findViewById(R.id.address_edittext)).setText("1 Main St");
		// The phone "1380" is rejected, so the form answers with the mobile-number toast.
		v.findViewById(R.id.submit_button).performClick();
		idle();
		assertEquals(form.getString(R.string.mailing_info_mobile), ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.phone_edittext)).setText("13800000001");
		v.findViewById(R.id.submit_button).performClick();
		// Confirms the alert shown on submit, which sends the order to the gateway.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
						.contains(form.getString(R.string.give_point_success)));
		// mug is the same map that was added to the gift table, so the stock change shows here,
		// from 5 to 4.
		assertEquals(4, mug.get("stock"));
		int left = 0;
		for (Map<String, Object> t : gateway.store.table("gift")) {
			// Promo and item rows are skipped; only rows of kind "token" count toward the balance.
			if ("token".equals(t.get("kind"))) {
				left += (Integer) t.get("iTokenCount");
			}
		}
		// The 60 tokens from SPRING, less the mug's iGiftIndex of 30, leave 30.
		assertEquals(30, left);
	}
}
