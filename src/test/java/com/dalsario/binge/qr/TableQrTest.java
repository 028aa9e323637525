package com.dalsario.binge.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import com.bellatix.bellatixApp.securityUtil.securityUtil;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.post.PostTestSupport;
import com.dalsario.binge.resto.AdminRegisterTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** At an official restaurant a diner's say cheese goes through its table QR, which opens the camera for that restaurant with its 15-minute limit. */
@RunWith(RobolectricTestRunner.class)
public class TableQrTest extends PostTestSupport {

	/**
	 * The camera's preview frame (640x480, Y800) showing the app's QR for content, as QrShowDialog
	 * draws it: the first distance (code size in the frame) at which a reader makes it out.
	 */
	static byte[] frameOf(String content) throws Exception {
		String text = "http://qrhost.example/qr?d=" + securityUtil.signQRCode(content);
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
		for (int scale = 10; scale > 3; scale--) {
			byte[] y = new byte[640 * 480];
			for (int r = 0; r < 480; r++) {
				for (int c = 0; c < 640; c++) {
					int mx = (c - 60) / scale, my = (r - 20) / scale;
					boolean black = c >= 60 && r >= 20 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
					y[r * 640 + c] = (byte) (black ? 0 : 255);
				}
			}
			net.sourceforge.zbar.Image im = new net.sourceforge.zbar.Image(640, 480, "Y800");
			im.setData(y);
			if (new net.sourceforge.zbar.ImageScanner().scanImage(im) > 0) {
				return y;
			}
		}
		throw new AssertionError("no readable frame");
	}

	@Test
	public void dinerAtOfficialRestaurantSaysCheeseThroughItsTableQr() throws Exception {
		AdminRegisterTest.signUp("Lao Wang", "13911113333");
		// another owner signs up a while later: the page drops a submit within a second of the last one
		Thread.sleep(1000);
		AdminRegisterTest.signUp("Chez Lu", "13911112222");
		int rid = gateway.store.restoByMobile("13911112222").rid;
		int other = gateway.store.restoByMobile("13911113333").rid;
		signIn("13800000001", "Ann");
		Intent in = sayCheeseAt(rid, "Chez Lu");
		assertEquals(QrPostCheeseFragment.class.getName(), in.getStringExtra("contentFragment"));
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, in).setup().get();
		idle();
		QrPostCheeseFragment scan = (QrPostCheeseFragment) modalPage(modal);
		Camera camera = Camera.open();

		scan.previewCallback.onPreviewFrame(frameOf("op=1&id=" + other + "&type=5"), camera);
		waitFor(() -> scan.getString(R.string.QR_share_no_cheese).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!modal.isFinishing());

		scan.previewCallback.onPreviewFrame(frameOf("op=1&id=" + rid + "&type=5"), camera);
		waitFor(() -> modal.isFinishing());
		Intent next = shadowOf(modal).getNextStartedActivity();
		assertEquals(Camera_main.class.getName(), next.getStringExtra("contentFragment"));
		Bundle arg = next.getBundleExtra("argument");
		assertEquals("post_cheese", arg.getString("fromwhere"));
		assertEquals(rid, arg.getInt("rid"));
		assertEquals("Chez Lu", arg.getString("iName"));
		assertTrue(arg.getBoolean("iIsNeedTimeLimit"));
	}
}
