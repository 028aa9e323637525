package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.deal.Admin_setpage;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;
import com.dalsario.binge.dealRestoMenu.RestoMenu_Main;
import com.dalsario.binge.dealRoUserReply.ChoicePaymentPage;
import com.dalsario.binge.dealsSales.DealsAddDescripage;
import com.dalsario.binge.dealsSales.DealsAddTermsPage;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.dealsSales.DealsMainPage;
import com.dalsario.binge.feedResto.AdminReplayPage;
import com.dalsario.binge.restoMain.RestoFragment;
import com.dalsario.binge.widget.PhotoChooseDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import gateway.DealOps;
import gateway.Store;

/** A restaurant signed in through the app's own session, then the app started: AdminHome on the left. */
abstract class RestoTestSupport extends AppTestSupport {

	Store.Resto resto;
	RootContainerActivity root;
	org.robolectric.android.controller.ActivityController<RootContainerActivity> rootController;

	/** Each test starts signed out: the sessions are process-wide and outlive a test's preferences. */
	@org.junit.Before
	public void signedOut() {
		RestoSessionUtil.getSession().clearRestoLoginInfo();
		sessionUtil.getSession().clearMainLoginInfo();
	}

	/** Alipay answers unpaid again after a test that had it answer paid. */
	@org.junit.After
	public void unpaid() {
		PayTask.setAnswerStatus(PayTask.STATUS_CANCELLED);
	}

	RootContainerActivity startSignedIn() {
		resto = gateway.store.addResto("13900000002", "pw456", "Bistro Two");
		resto.city = "Hangzhou";
		return startAsOwner();
	}

	/** The diner signs out of this phone, the owner signs in, and the app starts again. */
	RootContainerActivity startAsOwner() {
		sessionUtil.getSession().clearMainLoginInfo();
		return start(cb -> RestoSessionUtil.getSession().login(resto.mobile, resto.password, cb));
	}

	/** The owner signs out of this phone, the diner signs in, and the app starts again. */
	void startAsDiner(Store.User diner) {
		RestoSessionUtil.getSession().clearRestoLoginInfo();
		start(cb -> sessionUtil.getSession().login(diner.mobile, diner.password, cb));
	}

	private RootContainerActivity start(java.util.function.Consumer<sessionUtil.loginCallback> login) {
		final boolean[] done = new boolean[1];
		login.accept(new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean ok) { done[0] = ok; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		waitFor(() -> done[0]);
		// The system keeps the last connectivity change as a sticky broadcast: a receiver registered
		// for it gets it at once.
		org.robolectric.RuntimeEnvironment.getApplication()
				.sendStickyBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		rootController = Robolectric.buildActivity(RootContainerActivity.class).setup();
		root = rootController.get();
		idle();
		return root;
	}

	/** Waits for cond while running the BackgroundWebIntentService requests the app starts, as Android would. */
	static void serve(java.util.function.BooleanSupplier cond) {
		waitFor(() -> {
			android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
			android.content.Intent i;
			while ((i = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null) {
				if (BackgroundWebIntentService.class.getName().equals(i.getComponent().getClassName())) {
					Robolectric.buildIntentService(BackgroundWebIntentService.class, i).create().handleIntent();
				}
			}
			return cond.getAsBoolean();
		});
	}

	/** Waits for cond while the app's services run and its clock moves on. */
	static void settle(java.util.function.BooleanSupplier cond) {
		serve(() -> {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			return cond.getAsBoolean();
		});
	}

	/** The restaurant's page, as the app opens it by name. */
	RestoFragment openResto() {
		Bundle args = new Bundle();
		args.putInt("rid", resto.rid);
		root.pushToRightNewFragmentByName("resto_main", args);
		idle();
		RestoFragment page = (RestoFragment) page(root.rightFragment);
		settle(() -> visibleTexts(page.getView()).contains("Bistro Two"));
		return page;
	}

	/** The diner opens the restaurant's first deal from its deals tab. */
	DealsDetailPage openDeal(String title) {
		RestoFragment page = openResto();
		page.getView().findViewById(R.id.rhs_tabDealsContainer).performClick();
		idle();
		ListView deals = (ListView) page.getView().findViewById(R.id.rhs_pinnedlist);
		deals.performItemClick(deals.getAdapter().getView(0, null, deals), 0, 0);
		idle();
		DealsDetailPage detail = (DealsDetailPage) page(root.rightFragment);
		settle(() -> visibleTexts(detail.getView()).contains(title));
		return detail;
	}

	/** The deal page's buy button opens its checkout. */
	ChoicePaymentPage checkout(DealsDetailPage detail) {
		tap(((toolbarConfigInterface) detail.getParentFragment()).getRightButton());
		idle();
		return (ChoicePaymentPage) page(root.rightFragment);
	}

	/** Pays with Alipay, which this call has answer paid; the payment service's notice makes the order a voucher. */
	Map<String, Object> pay(ChoicePaymentPage pay) {
		PayTask.setAnswerStatus(PayTask.STATUS_PAID);
		pay.getView().findViewById(R.id.payment_alipay_layout).performClick();
		settle(() -> gateway.store.table("order").size() == 1);
		Map<String, Object> order = gateway.store.table("order").get(0);
		assertTrue(DealOps.paymentNotice(gateway, (String) order.get("iTransactionId")));
		return order;
	}

	/** The owner's deal, bought by a diner through its page; the owner is signed in again. */
	Map<String, Object> boughtVoucher() throws Exception {
		postDeal("Two-course lunch", "120", "88", "Weekdays only");
		startAsDiner(gateway.store.addUser("13800000001", "secret1", "Ann"));
		Map<String, Object> order = pay(checkout(openDeal("Two-course lunch")));
		settle(() -> page(root.leftFragment) instanceof com.dalsario.binge.dealPurchaseUser.UserPurchasePage);
		startAsOwner();
		return order;
	}

	/** A finger down and up on a view that acts on touch-up. */
	static void tap(android.view.View v) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	Fragment left() {
		return page(root.leftFragment);
	}

	/** The settings page, from the admin home's left button. */
	Admin_setpage openSettings() {
		((com.dalsario.binge.Container.toolbarConfigInterface) root.leftFragment.getChildFragmentManager()
				.findFragmentByTag("newcontent")).getLeftButton().performClick();
		Intent next = shadowOf(root).getNextStartedActivity();
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, next).setup().get();
		idle();
		return (Admin_setpage) modalPage(modal);
	}

	/** A picture file, as the album or the crop page hands it on. */
	static File photo(String name) throws Exception {
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		return pic;
	}

	/** The owner's menu categories page from the admin home, with the category "Soups". */
	GridView openCategories() {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("iId", gateway.store.newId());
		c.put("iRid", resto.rid);
		c.put("iName", "Soups");
		c.put("iIsDeal", 0);
		gateway.store.table("category").add(c);
		left().getView().findViewById(R.id.btn_orders).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		GridView grid = (GridView) left().getView().findViewById(R.id.categorygridview);
		serve(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		idle();
		return grid;
	}

	/** Photos from the album, through the dish page's photo button: each becomes a dish in its list. */
	void addPhotos(View page, int photos) throws Exception {
		page.findViewById(R.id.ib_photo_button).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayout2));
		ShadowActivity.IntentForResult album = shadowOf(root).getNextStartedActivityForResult();
		assertEquals("com.dalsario.binge.albumpage.AlbumsActivity", album.intent.getStringExtra("contentFragment"));
		ArrayList<String> paths = new ArrayList<>();
		for (int i = 0; i < photos; i++) {
			paths.add(photo("dish" + i + ".jpg").getAbsolutePath());
		}
		Intent picked = new Intent();
		picked.putExtra("fromwhere", PhotoChooseDialog.RESTO_MENU_KEY);
		picked.putStringArrayListExtra(PhotoChooseDialog.RESTO_MENU_KEY, paths);
		// Picking takes a person a moment: the page drops an upload within a second of the last tap.
		Thread.sleep(1000);
		shadowOf(root).receiveResult(album.intent, Activity.RESULT_OK, picked);
		RecyclerView items = (RecyclerView) page.findViewById(R.id.rl_menu_item_list);
		serve(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == photos);
	}

	/**
	 * The owner's menu from the admin home: in the category "Soups", photos from the album become
	 * dishes; the one in the edit fields is named and priced, and all are saved. Ends on the categories page.
	 */
	Map<String, Object> addDish(String name, String price, int photos) throws Exception {
		GridView grid = openCategories();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		waitFor(() -> left() instanceof RestoMenu_Main);
		View page = left().getView();
		addPhotos(page, photos);
		((EditText) page.findViewById(R.id.et_name)).setText(name);
		((EditText) page.findViewById(R.id.priceEditText)).setText(price);
		page.findViewById(R.id.bt_activity_main_goPage).performClick();
		serve(() -> gateway.store.find("menu", "iItemName", name) != null);
		page.findViewById(R.id.bt_activity_main_backPage).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		return gateway.store.find("menu", "iItemName", name);
	}

	/** The owner posts a deal from the deals page: the cropped photo opens its two pages. */
	Map<String, Object> postDeal(String title, String price, String dealPrice, String term) throws Exception {
		left().getView().findViewById(R.id.btn_ed_order).performClick();
		serve(() -> left() instanceof DealsMainPage);
		Intent add = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		add.putExtra("contentFragment", DealsAddDescripage.class.getName());
		Bundle b = new Bundle();
		b.putString("setpic", photo("crop.jpg").getAbsolutePath());
		add.putExtra("argument", b);
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, add).setup().get();
		idle();
		DealsAddDescripage descrip = (DealsAddDescripage) modalPage(modal);
		((EditText) descrip.getView().findViewById(R.id.titleEdit)).setText(title);
		((EditText) descrip.getView().findViewById(R.id.priceEdit)).setText(price);
		((EditText) descrip.getView().findViewById(R.id.dealPriceEdit)).setText(dealPrice);
		descrip.getRightButton().performClick();
		idle();
		DealsAddTermsPage terms = (DealsAddTermsPage) modalPage(modal);
		((EditText) terms.getView().findViewById(R.id.deals_addterms_edittext0)).setText(term);
		terms.getRightButton().performClick();
		waitFor(() -> modal.isFinishing());
		return gateway.store.find("deal", "iDealTitle", title);
	}

	/** A diner's open feed-me request in the owner's city, as usersubmitro keeps it. */
	Map<String, Object> request(Store.User diner, int people, float price) {
		Map<String, Object> ro = new LinkedHashMap<>();
		ro.put("kind", "request");
		ro.put("roId", gateway.store.newId());
		ro.put("uid", diner.uid);
		ro.put("numberOfPeople", people);
		ro.put("price", price);
		ro.put("city", "Hangzhou");
		ro.put("expiresAt", System.currentTimeMillis() + 600000L);
		ro.put("active", 1);
		gateway.store.table("ro").add(ro);
		return ro;
	}

	/** The offer feed from the admin home, with the row of its one request bound. */
	RecyclerView.ViewHolder offerFeedRow() {
		left().getView().findViewById(R.id.btn_ing_order).performClick();
		waitFor(() -> left() instanceof AdminReplayPage);
		RecyclerView list = (RecyclerView) left().getView().findViewById(R.id.business_recycler_view);
		waitFor(() -> list.getAdapter().getItemCount() == 1);
		RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
		list.getAdapter().bindViewHolder(row, 0);
		return row;
	}

	/** The shown button that carries this word, as a person finds it on the screen. */
	static View shownButton(View v, String word) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof android.widget.Button && word.contentEquals(((android.widget.Button) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			View b = shownButton(((android.view.ViewGroup) v).getChildAt(i), word);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** Reply on a request's row: the composer hands back the dishes ([{"iId":…,"iQty":…}]), price and name; Send sends them. */
	void reply(RecyclerView.ViewHolder row, String dishes, float price, String name) {
		compose(row, dishes, price, name);
		shownButton(row.itemView, root.getString(R.string.button_send)).performClick();
		waitFor(() -> gateway.store.find("ro", "kind", "reply") != null);
	}

	/** Reply on a request's row up to Send: the composer hands back the offer, and the row shows it. */
	void compose(RecyclerView.ViewHolder row, String dishes, float price, String name) {
		shownButton(row.itemView, root.getString(R.string.button_reply)).performClick();
		ShadowActivity.IntentForResult composer = shadowOf(root).getNextStartedActivityForResult();
		assertEquals("com.dalsario.binge.dealsMenu.MenuChooserPage", composer.intent.getStringExtra("contentFragment"));
		Intent offer = new Intent();
		offer.putExtra("includedItems", dishes);
		offer.putExtra("dealprice", price);
		offer.putExtra("dealName", name);
		shadowOf(root).receiveResult(composer.intent, Activity.RESULT_OK, offer);
		idle();
		RecyclerView list = (RecyclerView) left().getView().findViewById(R.id.business_recycler_view);
		list.getAdapter().bindViewHolder(row, 0);
	}

	/** A diner's paid voucher for this restaurant, as the deals side leaves it in table "order". */
	Map<String, Object> paidVoucher(String code, int type, String name, float amount) {
		Store.User u = gateway.store.addUser("1370000" + (gateway.store.users.size() + 1000), "x", "Dora");
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("uid", u.uid);
		o.put("iType", type);
		o.put("iRid", resto.rid);
		o.put("iVoucherId", gateway.store.newId());
		o.put("iVoucherCode", code);
		o.put("iDealName", name);
		o.put("iDealImage", "");
		o.put("iDealAmount", amount);
		o.put("iOriginalValue", amount * 2);
		o.put("iDealNum", 1);
		o.put("terms", java.util.Arrays.asList("One per table"));
		o.put("iStatus", 0);
		o.put("iVoucherStatus", 0);
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		o.put("iDealPayTime", now);
		o.put("iUseStartTime", now);
		o.put("iExpiredTime", "2099-01-01 00:00:00");
		o.put("iTransactionInternalCode", "BT" + o.get("iVoucherId"));
		o.put("paid", true);
		gateway.store.table("order").add(o);
		return o;
	}
}
