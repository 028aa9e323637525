package com.dalsario.binge.post;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.camera.CameraTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

/** What the posting tests share: a signed-in diner, the main screen, the camera's shots and a location fix. */
public abstract class PostTestSupport extends AppTestSupport {

	protected RootContainerActivity root;
	protected ActivityController<RootContainerActivity> rootController;

	protected Store.User signIn(String mobile, String name) {
		Store.User u = gateway.store.addUser(mobile, "secret1", name);
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(mobile, "secret1", new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		waitFor(() -> done[0]);
		rootController = Robolectric.buildActivity(RootContainerActivity.class).setup();
		root = rootController.get();
		idle();
		root.isUserLogin = true;
		return u;
	}

	/** A restaurant as another job put it in the gateway's "resto" table. */
	protected Map<String, Object> addResto(String name, String addr) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("iId", gateway.store.newId());
		r.put("iName", name);
		r.put("iAddr", addr);
		r.put("iTown", "Bei jing");
		r.put("iLat", 39.93);
		r.put("iLon", 116.42);
		r.put("iIsOfficial", 1);
		r.put("iType", 1);
		gateway.store.table("resto").add(r);
		return r;
	}

	/** Opens the restaurant's page as the app does by name, its slide panel with "More", and taps "Say cheese": the page it starts. */
	protected Intent sayCheeseAt(int rid, String name) {
		Bundle args = new Bundle();
		args.putInt("rid", rid);
		root.pushToRightNewFragmentByName("resto_main", args);
		idle();
		View restoPage = page(root.rightFragment).getView();
		waitFor(() -> {
			runServices();
			return visibleTexts(restoPage).contains(name);
		});
		tapUp(restoPage.findViewById(R.id.restoSlideButton));
		restoPage.findViewById(R.id.rhs_slide).findViewById(R.id.restofragment_postsaycheese).performClick();
		return shadowOf(root).getNextStartedActivity();
	}

	/** Opens the camera as the app does, takes shots with the shutter, and presses Next: the filter page. */
	protected ActivityController<ModalActivityContainer> shootAndFilter(String fromWhere, int rid, int shots) {
		return shootAndFilter(CameraTest.openCamera(fromWhere, rid), shots);
	}

	/** Takes shots with the open camera's shutter and presses Next: the filter page. */
	protected ActivityController<ModalActivityContainer> shootAndFilter(ActivityController<ModalActivityContainer> c, int shots) {
		Fragment cam = modalPage(c.get());
		for (int i = 0; i < shots; i++) {
			cam.getView().findViewById(R.id.camera_capture_button).performClick();
			idle();
		}
		((com.dalsario.binge.Container.newepxfragment) cam).getRightButton().performClick();
		idle();
		return c;
	}

	/** A finger lifted on a view (the post pages send on ACTION_UP). */
	protected static void tapUp(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** The location fix that the page's AMap client would deliver to the listener it registered. */
	protected static void deliverFix(Object page, String listenerField, String city, double lat, double lon) throws Exception {
		java.lang.reflect.Field f = page.getClass().getDeclaredField(listenerField);
		f.setAccessible(true);
		AMapLocation fix = new AMapLocation("gps");
		fix.setErrorCode(0);
		fix.setCity(city);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		((AMapLocationListener) f.get(page)).onLocationChanged(fix);
	}
}
