/*
 * Walks a diner from a restaurant page through the album picker and crop page, then checks that
 * the photo reaches the restaurant's record in the store. The album runs in its own
 * ModalActivityContainer. Meanwhile the root activity is paused and stopped, and it is restarted
 * once the modal finishes, as Android would do. The upload then runs through this class's serve,
 * which hands each started BackgroundWebIntentService intent to a freshly created service.
 */
package com.dalsario.binge.restoMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.albumpage.AlbumItemPage;
import com.dalsario.binge.albumpage.AlbumPickTest;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.camera.EPXCropImageRectFragment;
import com.dalsario.binge.post.PostTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/** A restaurant page's "add from album" posts the picked, cropped photo to that restaurant. */
@RunWith(RobolectricTestRunner.class)
public class RestoPhotoTest extends PostTestSupport {

	/** Runs the main looper and the background service's started intents until cond holds. */
	private static void serve(java.util.function.BooleanSupplier cond) {
		waitFor(() -> {
			Intent i;
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				// Intents with no component, or for other services, are taken off the queue
				// without running.
				if (i.getComponent() != null && i.getComponent().getClassName().equals(BackgroundWebIntentService.class.getName())) {
					try {
						BackgroundWebIntentService svc = Robolectric.buildService(BackgroundWebIntentService.class, i).create().get();
						// onHandleIntent is protected on IntentService, so it is reached by
						// reflection and invoked directly on the created service.
						Method m = BackgroundWebIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
						m.setAccessible(true);
						m.invoke(svc, i);
					} catch (Exception e) {
						// BooleanSupplier cannot throw checked exceptions, so reflection failures
						// are rethrown unchecked and fail the test.
						throw new RuntimeException(e);
					}
				}
			}
			return cond.getAsBoolean();
		});
		// One more idle after cond holds lets main-thread work posted by the last reply run.
		idle();
	}

	@Test
	public void pickedPhotoIsAddedToRestaurant() throws Exception {
		// Puts pictures into an album named Camera, so the picker has an album to open at position
		// 0.
		AlbumPickTest.putPictures("Camera");
		signIn("13800000001", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Dong cheng road");
		Bundle args = new Bundle();
		args.putInt("rid", ((Number) resto.get("iId")).intValue());
		root.pushToRightNewFragmentByName("resto_main", args);
		idle();
		RestoFragment page = (RestoFragment) page(root.rightFragment);
		// Waits until the page holds the restaurant before its photo button is used.
		serve(() -> page.resto != null);

		page.slideView.findViewById(R.id.restofragment_postrestopic).performClick();
		Intent in = shadowOf(root).getNextStartedActivity();
		// Pauses and stops the root while the modal runs, as it would be behind another activity.
		// It is restarted only after the crop page finishes.
		rootController.pause().stop();
		ModalActivityContainer albums = Robolectric.buildActivity(ModalActivityContainer.class, in).setup().get();
		idle();
		((GridView) modalPage(albums).getView().findViewById(R.id.album_content)).performItemClick(null, 0, 0);
		idle();
		AlbumItemPage pick = (AlbumItemPage) modalPage(albums);
		((GridView) pick.getView().findViewById(R.id.gridView_photoup)).performItemClick(null, 0, 0);
		pick.getRightButton().performClick();
		idle();
		EPXCropImageRectFragment crop = (EPXCropImageRectFragment) modalPage(albums);
		crop.getRightButton().performClick();
		idle();
		assertTrue(albums.isFinishing());
		rootController.restart().resume();
		// Waits for the success toast, after which the store check confirms that exactly one
		// picture was saved.
		serve(() -> page.getString(R.string.net_website_oncheese).equals(ShadowToast.getTextOfLatestToast()));
		List<?> pics = (List<?>) gateway.store.find("resto", "iId", resto.get("iId")).get("pics");
		assertEquals(1, pics.size());
	}
}
