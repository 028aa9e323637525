package com.dalsario.binge;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.logo.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app under Robolectric as a user opens it and prints what
 * the screen shows. Not part of the test suite; run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		idle();
		show("launcher", logo.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			show("launcher dialog", dialog.getWindow().getDecorView());
		}
		// Behind the launcher's check: the main screen, with the gateway stand-in running.
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().visible().get();
		idle();
		// The home feed waits for a location fix; this gives the one fix a phone's location
		// client would report, then the feed's (empty) reply.
		Fragment home = page(root.rightFragment);
		java.lang.reflect.Field listener = home.getClass().getDeclaredField("locationListener");
		listener.setAccessible(true);
		AMapLocation fix = new AMapLocation("gps");
		fix.setErrorCode(0);
		fix.setCity("Shanghai");
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		((AMapLocationListener) listener.get(home)).onLocationChanged(fix);
		View reload = home.getView().findViewById(R.id.rhspagehome_reloadview);
		waitFor(() -> reload.getVisibility() == View.VISIBLE);
		idle();
		show("main screen", root.getWindow().getDecorView());
		// The toolbar's toggle slides the left pane open: the login page for a new user.
		root.toggleHomeButton();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
		show("left pane", root.getWindow().getDecorView());
	}

	private static void show(String name, View v) {
		System.out.println("== " + name + ": " + visibleTexts(v));
		try {
			int w = v.getWidth() > 0 ? v.getWidth() : 720, h = v.getHeight() > 0 ? v.getHeight() : 1280;
			Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
			File f = new File("target/start-" + name.replace(' ', '-') + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   screenshot: " + f);
		} catch (Throwable e) {
			System.out.println("   no screenshot here: " + e);
		}
	}
}
