/*
 * Posts a say-cheese photo from a restaurant added to the store. sayCheeseAt gives the camera
 * intent, which the test builds into a modal and runs through shootAndFilter before moving from
 * the filter page to post_cheese_main. Sending with an empty caption shows the
 * informtoinputsomething toast; with text, the modal finishes, exactly one cheese row holds the
 * caption, restaurant id, poster uid and one picture, and the main screen's right page becomes
 * that photo's detail page.
 */
package com.dalsario.binge.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.camera.CameraTest;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.cheese.Saycheese_detail_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import gateway.Store;

/** A say-cheese photo posted from a restaurant's page, through the camera and filter pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.ShotCamera.class)
public class PostCheeseTest extends PostTestSupport {

	@Test
	public void cheesePhotoIsPostedWithItsText() {
		Store.User ann = signIn("13800000001", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Dong cheng road");
		resto.put("iIsOfficial", 0);
		// Reads the id through Number so any boxed numeric type converts to int.
		int rid = ((Number) resto.get("iId")).intValue();
		Intent camera = sayCheeseAt(rid, "Chez Lu");
		assertEquals(Camera_main.class.getName(), camera.getStringExtra("contentFragment"));
		ActivityController<ModalActivityContainer> c = shootAndFilter(
				Robolectric.buildActivity(ModalActivityContainer.class, camera).setup(), 1);
		((EPXPostFilterFragment) modalPage(c.get())).getRightButton().performClick();
		idle();
		post_cheese_main post = (post_cheese_main) modalPage(c.get());
		tapUp(post.getRightButton());
		assertEquals(post.getString(R.string.informtoinputsomething), ShadowToast.getTextOfLatestToast());
		((EditText) post.getView().findViewById(R.id.say_view)).setText("Birthday at table 4");
		tapUp(post.getRightButton());
		// Polls because the post completes asynchronously and only then closes the modal.
		waitFor(() -> c.get().isFinishing());
		idle();
		List<Map<String, Object>> rows = gateway.store.table("cheese");
		assertEquals(1, rows.size());
		Map<String, Object> cheese = rows.get(0);
		assertEquals("Birthday at table 4", cheese.get("iTitle"));
		// rid is boxed to Integer for assertEquals(Object, Object), so this passes only if the
		// stored iRid is an Integer with the same value.
		assertEquals(rid, cheese.get("iRid"));
		assertEquals(ann.uid, cheese.get("iUid"));
		assertEquals(1, ((List<?>) cheese.get("pics")).size());
		assertTrue(page(root.rightFragment) instanceof Saycheese_detail_main);
		// getInt's result is boxed to Integer here too, so the stored iId must be an Integer.
		assertEquals(cheese.get("iId"), page(root.rightFragment).getArguments().getInt("saycheeseid"));
	}
}
