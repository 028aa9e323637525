/*
 * Builds a RootContainerActivity with Robolectric, attaches share panels to it, clicks their
 * buttons, and checks the outcome through the latest toast, the clipboard, the latest dialog or
 * the page held by the root's right fragment. When the result arrives through posted callbacks,
 * the test polls with waitFor instead of idling once. The press helper clicks a dialog button and
 * then idles, so callers can assert on the click's effects right after it. The two clipboard tests
 * differ only in which button of the code dialog they press.
 */
package com.dalsario.binge.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.restoMain.RestoFragment;
import com.dalsario.binge.sharetoken.ShareBundleUtil;
import com.dalsario.binge.widget.ShareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {

	/**
	 * The cast means the dialog must be an AlertDialog, or this throws ClassCastException;
	 * positive picks BUTTON_POSITIVE, otherwise BUTTON_NEGATIVE.
	 */
	static void press(Dialog d, boolean positive) {
		((AlertDialog) d).getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the queued work here lets callers assert on what the click did without idling
		// again.
		idle();
	}

	@Test
	public void renrenShareFromThePanelReportsSuccess() {
		// setup() takes the activity through create, start and resume, so its views exist before a
		// panel is built on it.
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		ShareView panel = new ShareView(root);
		panel.setShareBundleData(ShareBundleUtil.getShareViewBundleData("Noodles", "Good noodles", "", null,
				"http://127.0.0.1/share", 1));
		panel.findViewById(R.id.id_resto_slide_view_795).performClick();
		// The share result is reported later through posted work, so this polls until the latest
		// toast text equals share_success.
		waitFor(() -> root.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void weiboAndContactsFromThePanel() throws InterruptedException {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		ShareView panel = new ShareView(root);
		panel.setShareBundleData(ShareBundleUtil.getShareViewBundleData("Noodles", "Good noodles", "", null,
				"http://127.0.0.1/share", 1));
		panel.findViewById(R.id.sinaShare).performClick();
		// The second tap must wait for the first share to reach the SDK; getLastRequest stays null
		// until a request has been sent.
		waitFor(() -> com.sina.weibo.sdk.api.share.WeiboShareSDK.getLastRequest() != null);
		Thread.sleep(1100); // the panel takes one tap a second
		panel.findViewById(R.id.SMSShare).performClick();
		idle();
		// The contacts entry swaps the page in the root's right fragment rather than opening a
		// dialog.
		assertTrue(page(root.rightFragment) instanceof com.dalsario.binge.contactList.FoodiesContact);
	}

	@Test
	public void ownerPanelSharesToRenren() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		com.dalsario.binge.widget.ShareViewAdmin panel = new com.dalsario.binge.widget.ShareViewAdmin(root);
		panel.setShareBundleData(ShareBundleUtil.getShareViewBundleData("Deal", "Two for one", "", null,
				"http://127.0.0.1/share", 1));
		panel.findViewById(R.id.admin_share_renren).performClick();
		waitFor(() -> root.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void qqShareReportsSuccess() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		// Calls the root's share method directly, with no panel and false as its second argument.
		root.ShareQQIntent(ShareBundleUtil.getShareViewBundleData("Noodles", "Good noodles", "", null,
				"http://127.0.0.1/share", 1), false);
		waitFor(() -> root.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
		// The root keeps the parameters of its last share, so the title "Noodles" from the bundle
		// can be read back.
		assertEquals("Noodles", root.shareParams.getString("title"));
	}

	@Test
	public void cancelledKoulingShareCopiesNothing() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		ShareView panel = new ShareView(root);
		Bundle kouling = ShareBundleUtil.getShareKouLingData("77", "R", "Noodle bar", 1);
		// umType is not set by getShareKouLingData, so it is added to the bundle before it reaches
		// the panel.
		kouling.putInt("umType", 1);
		panel.setShareKouLing(kouling);
		panel.findViewById(R.id.id_resto_slide_view_794).performClick();
		idle();
		press(ShadowDialog.getLatestDialog(), false);
		ClipboardManager cmb = (ClipboardManager) root.getSystemService(Context.CLIPBOARD_SERVICE);
		// Declining the dialog must leave the clipboard null or empty.
		assertTrue(cmb.getText() == null || cmb.getText().length() == 0);
	}

	@Test
	public void koulingCodeIsCopiedAndOpensItsRestaurantBackInTheApp() {
		ActivityController<RootContainerActivity> c = Robolectric.buildActivity(RootContainerActivity.class).setup();
		RootContainerActivity root = c.get();
		idle();
		ShareView panel = new ShareView(root);
		Bundle kouling = ShareBundleUtil.getShareKouLingData("77", "R", "Noodle bar", 1);
		kouling.putInt("umType", 1);
		panel.setShareKouLing(kouling);
		panel.findViewById(R.id.id_resto_slide_view_794).performClick();
		idle();
		press(ShadowDialog.getLatestDialog(), true);
		ClipboardManager cmb = (ClipboardManager) root.getSystemService(Context.CLIPBOARD_SERVICE);
		// Accepting the dialog copies the bundle's copyStr value verbatim.
		assertEquals(kouling.getString("copyStr"), cmb.getText().toString());
		// Back in the app with the code on the clipboard: the root offers to open it.
		c.pause().resume();
		idle();
		press(ShadowDialog.getLatestDialog(), true);
		idle();
		assertTrue(page(root.rightFragment) instanceof RestoFragment);
		// Once the code has been opened, the clipboard is expected to be empty again.
		assertTrue(cmb.getText() == null || cmb.getText().length() == 0);
	}
}
