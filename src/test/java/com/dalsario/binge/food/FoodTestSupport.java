package com.dalsario.binge.food;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import gateway.Store;

/**
 * What the food, restaurant and say-cheese tests share: a signed-in diner, the main screen, the
 * records other jobs would have posted, and the background service run as the device runs it.
 */
public abstract class FoodTestSupport extends AppTestSupport {

	protected RootContainerActivity root;

	/** Sessions are the app's singletons: a test starts and ends signed out, whatever runs beside it. */
	@org.junit.Before
	@org.junit.After
	public void signOut() {
		if (sessionUtil.getSession().isUserLogin()) {
			sessionUtil.getSession().logout(false);
		}
		if (com.dalsario.binge.api_util.RestoSessionUtil.getSession().isUserLogin()) {
			com.dalsario.binge.api_util.RestoSessionUtil.getSession().logout(false);
		}
	}

	/** Registers and signs in a diner through the app's session. */
	protected Store.User signIn(String mobile, String name) {
		Store.User u = gateway.store.addUser(mobile, "secret1", name);
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(mobile, "secret1", new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		waitFor(() -> done[0]);
		return u;
	}

	protected RootContainerActivity startRoot() {
		root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		return root;
	}

	/** Runs the main looper and the background service's started intents until cond holds. */
	protected void serve(BooleanSupplier cond) {
		waitFor(() -> {
			Intent i;
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				run(i);
			}
			return cond.getAsBoolean();
		});
	}

	/** Waits for the intents already started (fire-and-forget calls) to be answered. */
	protected void drain() {
		for (int n = 0; n < 20; n++) {
			serve(() -> true);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	private static void run(Intent i) {
		if (i.getComponent() == null || !i.getComponent().getClassName().equals(BackgroundWebIntentService.class.getName())) {
			return;
		}
		try {
			BackgroundWebIntentService svc = Robolectric.buildService(BackgroundWebIntentService.class, i).create().get();
			Method m = BackgroundWebIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			m.setAccessible(true);
			m.invoke(svc, i);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected Map<String, Object> addResto(String name, String addr, String phone) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("iId", gateway.store.newId());
		r.put("iName", name);
		r.put("iAddr", addr);
		r.put("iTelephone", phone);
		r.put("iTown", "Lyon");
		r.put("iIsOfficial", 1);
		r.put("iType", 1);
		r.put("iLat", 45.76);
		r.put("iLon", 4.83);
		r.put("pics", new ArrayList<>(Arrays.asList("resto/1.jpg", "resto/2.jpg")));
		gateway.store.table("resto").add(r);
		return r;
	}

	protected Map<String, Object> addFood(Store.User by, Map<String, Object> resto, String dish, String review) {
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("iId", gateway.store.newId());
		f.put("iRid", resto.get("iId"));
		f.put("iUid", by.uid);
		f.put("iName", dish);
		f.put("iReview", review);
		f.put("iDate", "2026-12-01 12:00:00");
		f.put("iRating", 2);
		f.put("pics", new ArrayList<>(Arrays.asList("food/1.jpg", "food/2.jpg")));
		gateway.store.table("food").add(f);
		return f;
	}

	protected Map<String, Object> addCheese(Store.User by, Map<String, Object> resto, String title) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("iId", gateway.store.newId());
		c.put("iRid", resto.get("iId"));
		c.put("iUid", by.uid);
		c.put("iTitle", title);
		c.put("iDate", "2026-12-02 19:30:00");
		c.put("pics", new ArrayList<>(Arrays.asList("cheese/1.jpg")));
		gateway.store.table("cheese").add(c);
		return c;
	}

	/** A comment as another job (or person) posted it: the text goes base64 on the wire. */
	protected Map<String, Object> addComment(String kind, Object ref, Store.User by, String text) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("iId", gateway.store.newId());
		c.put("kind", kind);
		c.put("ref", String.valueOf(ref));
		c.put("uid", by.uid);
		c.put("iIsResto", 0);
		c.put("iComment", commonUtil.base64encode(text));
		c.put("iDate", "2026-12-03 10:00:00");
		gateway.store.table("comment").add(c);
		return c;
	}

	protected void openByName(String name, String key, Object id) {
		Bundle args = new Bundle();
		if (id instanceof Integer) {
			args.putInt(key, (Integer) id);
		} else {
			args.putString(key, String.valueOf(id));
		}
		args.putInt("count", 3);
		root.pushToRightNewFragmentByName(name, args);
		idle();
	}

	/** A tap after a pause, so the app's guard against double taps lets it through. */
	protected static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		v.performClick();
		idle();
	}

	/** Lays a page out at screen size, as a shown window would (pagers fill their pages then). */
	protected static void layout(View v) {
		android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
		v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, dm.widthPixels, dm.heightPixels);
	}

	/** Taps an entry of the left menu (the signed-in home). */
	protected void openMenu(int id) {
		View menu = leftPage().getView();
		View item = menu.findViewById(id);
		for (int page = 0; item == null && page < 2; page++) {
			// the menu's pages are a ViewPager's: laid out, it holds the shown page and the next
			android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.lhs_viewpager);
			pager.setCurrentItem(page, false);
			layout(menu);
			item = menu.findViewById(id);
		}
		if (item == null) {
			throw new AssertionError("left menu entry not shown: " + leftPage());
		}
		tap(item);
	}

	/** The views with this id under v (list rows and pager pages included once laid out). */
	protected static List<View> findAll(View v, int id) {
		List<View> out = new ArrayList<>();
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				out.addAll(findAll(((android.view.ViewGroup) v).getChildAt(i), id));
			}
		}
		return out;
	}

	/** Taps the button of the latest dialog that shows this text. */
	protected static void tapDialogButton(String text) {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		View hit = findText(d.getWindow().getDecorView(), text);
		if (hit == null) {
			throw new AssertionError("no button " + text + " in " + visibleTexts(d.getWindow().getDecorView()));
		}
		hit.performClick();
		idle();
	}

	private static View findText(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View hit = findText(((android.view.ViewGroup) v).getChildAt(i), text);
				if (hit != null) {
					return hit;
				}
			}
		}
		return null;
	}

	protected Fragment rightPage() {
		return page(root.rightFragment);
	}

	protected Fragment leftPage() {
		return page(root.leftFragment);
	}

	protected static List<String> texts(Fragment f) {
		return visibleTexts(f.getView());
	}

	protected static List<String> texts(View v) {
		return visibleTexts(v);
	}

	protected List<Map<String, Object>> rows(String table, String field, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : gateway.store.table(table)) {
			if (String.valueOf(r.get(field)).equals(String.valueOf(value))) {
				out.add(r);
			}
		}
		return out;
	}
}
