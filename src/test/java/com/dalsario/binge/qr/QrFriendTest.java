/*
 * Each test opens a QR scan page inside a ModalActivityContainer, naming the fragment in the
 * "contentFragment" extra, and then hands a synthetic camera frame from TableQrTest.frameOf
 * straight to the fragment's previewCallback. The code in the frame reads "op=1&id=<id>&type=<n>";
 * type 3 with a user's uid must lead to that user's card, and type 2 with a restaurant's rid must
 * close the modal and show the restaurant's page in the root's right slot. me and root are set by
 * signIn.
 */
package com.dalsario.binge.qr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.people.PeopleTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gateway.Store;

/** Scanning a friend's QR shows their card, and Follow follows them; an app QR opens its page. */
@RunWith(RobolectricTestRunner.class)
public class QrFriendTest extends PeopleTestBase {

	@Test
	public void scannedFriendCardFollows() throws Exception {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret1", "Bob");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		in.putExtra("contentFragment", QrAddFriendFragment.class.getName());
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, in).setup().get();
		idle();
		QrAddFriendFragment scan = (QrAddFriendFragment) modalPage(modal);
		// Camera.open() returns a camera on Robolectric; it is only passed along as the frame's
		// source.
		scan.previewCallback.onPreviewFrame(TableQrTest.frameOf("op=1&id=" + bob.uid + "&type=3"), Camera.open());
		waitFor(() -> modalPage(modal) instanceof AddFoodiesFragment);
		AddFoodiesFragment card = (AddFoodiesFragment) modalPage(modal);
		assertTrue(visibleTexts(card.getView()).contains("Bob"));
		card.getView().findViewById(R.id.af_bn_action).performClick();
		// Follow is proven by a "follow" row whose friendUid is Bob and a row whose uid is the
		// signed-in user.
		waitFor(() -> gateway.store.find("follow", "friendUid", bob.uid) != null);
		assertNotNull(gateway.store.find("follow", "uid", me.uid));
	}

	@Test
	public void scannedRestaurantCodeOpensItsPage() throws Exception {
		signIn("13800000001", "Ann");
		Store.Resto resto = gateway.store.addResto("13900000001", "secret1", "Chez Lu");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		in.putExtra("contentFragment", ScanQRFragment.class.getName());
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, in).setup().get();
		idle();
		ScanQRFragment scan = (ScanQRFragment) modalPage(modal);
		scan.previewCallback.onPreviewFrame(TableQrTest.frameOf("op=1&id=" + resto.rid + "&type=2"), Camera.open());
		// The scan page closes its modal first; the restaurant page then appears in the root
		// activity's right slot, which is polled separately.
		waitFor(() -> modal.isFinishing());
		waitFor(() -> page(root.rightFragment) instanceof com.dalsario.binge.restoMain.RestoFragment);
	}
}
