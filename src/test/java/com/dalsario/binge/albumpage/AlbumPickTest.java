/*
 * Tests the way from the camera's gallery thumbnail through the album picker and back. putPictures
 * writes real JPEG files and registers MediaStoreImages under MediaStore.AUTHORITY, so the
 * picker's image queries get those rows. The test opens the camera with CameraTest.openCamera and
 * builds the picker's modal from the intent the camera started. It checks the bucket and photo
 * counts, the empty and over-limit toasts, and the result intent, then delivers that result back
 * to the camera and reads its photo strip.
 */
package com.dalsario.binge.albumpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.camera.CameraTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The camera's gallery opens the album picker on the media store's pictures; the picks come back to the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.ShotCamera.class)
public class AlbumPickTest extends AppTestSupport {

	/** Pictures in the device's media store: JPEG files and their rows (two in "Camera", one in "Food"). */
	public static void putPictures(String... buckets) throws Exception {
		// One 800x600 JPEG per argument; each argument names that picture's bucket, and its
		// hashCode becomes the bucket id, so equal names share a bucket.
		MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
		for (int i = 0; i < buckets.length; i++) {
			File f = new File(dir, "pic" + i + ".jpg");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			// _ID counts from 1, and the path is absolute so the picker can open the file.
			rows.addRow(new Object[] { i + 1, f.getAbsolutePath(), buckets[i].hashCode(), buckets[i] });
		}
		// The rows are kept in a static field because Robolectric creates the provider instance
		// itself; they must be set before setupContentProvider.
		MediaStoreImages.rows = rows;
		Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
	}

	/** The device's media store as far as images go: it answers with the rows a test put in. */
	public static class MediaStoreImages extends android.content.ContentProvider {
		/**
		 * Filled by putPictures before any query; every query reads from it.
		 */
		static MatrixCursor rows;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
			// The loop moves the stored cursor's own position, so each copy starts with
			// moveToFirst.
			for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
				copy.addRow(new Object[] { rows.getInt(0), rows.getString(1), rows.getString(2), rows.getString(3) });
			}
			return copy;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return "image/jpeg";
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void galleryPicksComeBackToCamera() throws Exception {
		// Four pictures go in "Camera" and one in "Food", which makes two buckets.
		putPictures("Camera", "Camera", "Food", "Camera", "Camera");
		ActivityController<ModalActivityContainer> c = CameraTest.openCamera("post_food", -1);
		ModalActivityContainer camModal = c.get();
		// The thumbnail starts another ModalActivityContainer whose contentFragment extra names
		// AlbumsActivity.
		modalPage(camModal).getView().findViewById(R.id.camera_thumbnail).performClick();
		Intent in = shadowOf(camModal).getNextStartedActivity();
		assertEquals(AlbumsActivity.class.getName(), in.getStringExtra("contentFragment"));
		// The camera is paused and stopped, as when the picker covers it.
		c.pause().stop();

		ModalActivityContainer albums = Robolectric.buildActivity(ModalActivityContainer.class, in).setup().get();
		idle();
		GridView buckets = (GridView) modalPage(albums).getView().findViewById(R.id.album_content);
		assertEquals(2, buckets.getAdapter().getCount());
		// Position 0 is the bucket holding four photos, which is "Camera".
		buckets.performItemClick(null, 0, 0);
		idle();
		AlbumItemPage page = (AlbumItemPage) modalPage(albums);
		GridView photos = (GridView) page.getView().findViewById(R.id.gridView_photoup);
		assertEquals(4, photos.getAdapter().getCount());
		// Done with nothing picked is refused with the prompt_no_photo toast.
		page.getRightButton().performClick();
		idle();
		assertEquals(page.getString(R.string.prompt_no_photo), ShadowToast.getTextOfLatestToast());
		// Four picks against the limit: the fourth is refused with the maximum_photoes_allowed
		// toast, so three stay picked.
		for (int i = 0; i < 4; i++) {
			photos.performItemClick(null, i, i);
		}
		idle();
		assertEquals(page.getString(R.string.maximum_photoes_allowed), ShadowToast.getTextOfLatestToast());
		// Tapping a picked photo again unpicks it: three minus one gives the two in the result.
		photos.performItemClick(null, 1, 1);
		page.getRightButton().performClick();
		assertTrue(albums.isFinishing());
		Intent result = shadowOf(albums).getResultIntent();
		assertEquals(2, result.getStringArrayListExtra("image").size());

		// The result is handed to the camera and the camera is restarted and resumed, as when the
		// picker closes.
		shadowOf(camModal).receiveResult(in, Activity.RESULT_OK, result);
		c.restart().resume();
		idle();
		RecyclerView strip = (RecyclerView) modalPage(camModal).getView().findViewById(R.id.host_fragment_imgs);
		// The strip holds the two photos that came back.
		assertEquals(2, strip.getAdapter().getItemCount());
	}
}
