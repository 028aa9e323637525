/*
 * Drives Camera_main inside a ModalActivityContainer without a device camera. ShotCamera replaces
 * takePicture so that each capture hands the jpeg callback a 640x480 JPEG at once. openCamera
 * builds the modal with the same contentFragment and argument extras the app uses, and
 * AlbumPickTest reuses it. The test feeds the preview surface callbacks by hand, then shoots,
 * reorders, deletes one shot through the viewer's result and checks that Next hands the remaining
 * list to the filter page.
 */
package com.dalsario.binge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.post.EPXPostFilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** The camera takes up to three square shots, reorders, shows/deletes one, and Next opens the filter page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.ShotCamera.class)
public class CameraTest extends AppTestSupport {

	/** Robolectric's camera shadow, with a shot that carries a 640x480 JPEG (the shadow's picture size). */
	@Implements(Camera.class)
	public static class ShotCamera extends ShadowCamera {
		@Implementation
		protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			jpeg.onPictureTaken(out.toByteArray(), Camera.open(0));
		}
	}

	public static ActivityController<ModalActivityContainer> openCamera(String fromWhere, int rid) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		in.putExtra("contentFragment", Camera_main.class.getName());
		// The argument bundle comes from Camera_main.initArgument, as the app builds it; here the
		// origin is "post_food" and the id is -1.
		in.putExtra("argument", Camera_main.initArgument(fromWhere, rid, null, null, false));
		ActivityController<ModalActivityContainer> c = Robolectric.buildActivity(ModalActivityContainer.class, in).setup();
		idle();
		return c;
	}

	@Test
	public void threeShotsReorderDeleteAndNext() {
		ActivityController<ModalActivityContainer> c = openCamera("post_food", -1);
		ModalActivityContainer modal = c.get();
		Camera_main cam = (Camera_main) modalPage(modal);
		View root = cam.getView();
		// The Next button stays hidden until there is at least one photo.
		assertEquals(View.INVISIBLE, cam.getRightButton().getVisibility());
		// the preview surface appears, as on the device
		cam.surfaceCallback.surfaceCreated(cam.surfaceHolder);
		cam.surfaceCallback.surfaceChanged(cam.surfaceHolder, 0, 480, 640);
		assertTrue(cam.isPreviewing);
		// Four presses against a three-photo limit: the fourth raises the toast and adds nothing.
		for (int i = 0; i < 4; i++) {
			root.findViewById(R.id.camera_capture_button).performClick();
			idle();
		}
		assertEquals(cam.getString(R.string.maximum_photoes_allowed), ShadowToast.getTextOfLatestToast());
		RecyclerView strip = (RecyclerView) root.findViewById(R.id.host_fragment_imgs);
		assertEquals(3, strip.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, cam.getRightButton().getVisibility());

		ArrayList<String> shots = new ArrayList<>(cam.photoAdapter.getDataList());
		// Moving item 0 to position 2 puts the first shot at index 2.
		cam.photoAdapter.onItemMove(0, 2);
		assertEquals(shots.get(0), cam.photoAdapter.getDataList().get(2));

		// tap a thumbnail: the viewer gets the three files; its delete comes back under "delete"
		strip.measure(0, 0);
		strip.layout(0, 0, 300, 900);
		strip.getChildAt(0).findViewById(R.id.camera_draw_item_container).performClick();
		// The viewer's intent carries the files in a "picture" bundle, the first under "file0".
		Intent show = shadowOf(modal).getNextStartedActivity();
		Bundle picture = show.getBundleExtra("picture");
		assertEquals(cam.photoAdapter.getDataList().get(0), picture.getString("file0"));
		ArrayList<String> deleted = new ArrayList<>();
		deleted.add(picture.getString("file0"));
		// The camera is paused and stopped before the result and restarted after it, as when the
		// viewer covered it.
		c.pause().stop();
		shadowOf(modal).receiveResult(show, Activity.RESULT_OK, new Intent().putStringArrayListExtra("delete", deleted));
		c.restart().resume();
		idle();
		// Deleting one of three shots leaves two.
		assertEquals(2, cam.photoAdapter.getItemCount());

		cam.getRightButton().performClick();
		idle();
		EPXPostFilterFragment filter = (EPXPostFilterFragment) modalPage(modal);
		// Next passes the current list, in its order, as the "post" argument of the filter page.
		assertEquals(cam.photoAdapter.getDataList(), filter.getArguments().getStringArrayList("post"));
	}
}
