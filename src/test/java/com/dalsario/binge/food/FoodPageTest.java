/*
 * Robolectric tests of the food post page (Food_main) and its comments page, run against the
 * in-process gateway store. Each test seeds rows with the FoodTestSupport helpers, signs in a
 * second diner and starts the root activity, in that order, because openByName pushes onto the
 * root that startRoot sets. It then opens a page by name and calls serve, which runs queued
 * background service intents until the page's own flag or list says the data arrived. Assertions
 * check both what the screen shows and what reached the store's tables through rows.
 */
package com.dalsario.binge.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalsario.binge.R;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.widget.ShareView;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodPageTest extends FoodTestSupport {

	/** A food post opened by name shows its dish, restaurant, review and counts, and is kept in history. */
	@Test
	public void foodDetailShowsPostAndIsRemembered() {
		// Ann is the author and Bob the viewer, so the page is shown to someone other than the
		// poster.
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "0478123456");
		Map<String, Object> food = addFood(ann, resto, "Quenelles", "Light and creamy");
		addComment("food", food.get("iId"), ann, "Worth the queue");
		signIn("13800000002", "Bob");
		startRoot();
		openByName("food_main", "fid", food.get("iId"));
		Food_main page = (Food_main) rightPage();
		serve(() -> page.dataLoaded);
		// The expected "0" and "1" are counts shown on the page; one comment is seeded above, so a
		// count of one has to appear among them.
		assertTrue(texts(page).containsAll(java.util.Arrays.asList("Quenelles", "Chez Lu", "Light and creamy", "Ann", "0", "1")));
		// get(0) expects this post at the head of the stored history, with the food history type
		// and the post's iId as its id.
		HistoryUnit h = StoreSharedPreferUtil.getHistoryListData().get(0);
		assertEquals(StoreSharedPreferUtil.History_FoodType, h.unitType);
		assertEquals(food.get("iId"), h.unitId);
	}

	/**
	 * The same open-and-wait sequence as the first test; rightPage is read only after openByName
	 * has idled, so the new fragment is already the right-hand one.
	 */
	private Food_main openFood(Object fid) {
		openByName("food_main", "fid", fid);
		Food_main page = (Food_main) rightPage();
		serve(() -> page.dataLoaded);
		return page;
	}

	/** Like and favourite change at once, are stored once, and come back when the page reopens. */
	@Test
	public void likeAndFavouriteCountOnce() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", "0478123456"), "Quenelles", "");
		signIn("13800000002", "Bob");
		startRoot();
		Food_main page = openFood(food.get("iId"));
		// The like count reads "1" right after the tap, before drain, so the page updates its
		// count before the gateway answers.
		page.toolbar.getRightButton().performClick();
		assertTrue(texts(page.getView().findViewById(R.id.like_count_text)).contains("1"));
		((ShareView) page.getView().findViewById(R.id.shareView)).getFavoriteBtn().performClick();
		// Both taps send fire-and-forget requests; drain runs their intents so the store tables
		// below reflect them.
		drain();
		// Exactly one row each: a single tap must store one like and one favourite, not two.
		assertEquals(1, rows("like", "refid", food.get("iId")).size());
		assertEquals(1, rows("favourite", "refid", food.get("iId")).size());

		// The page is popped and opened again, so the statuses below come back from the gateway
		// rather than from the old fragment's fields.
		root.popContentFragment();
		idle();
		Food_main again = openFood(food.get("iId"));
		// A status of 1 means the earlier like and favourite were found.
		assertEquals(1, again.likeStatus);
		assertEquals(1, again.favoriteStatus);
		again.toolbar.getRightButton().performClick();
		((ShareView) again.getView().findViewById(R.id.shareView)).getFavoriteBtn().performClick();
		// Tapping both again undoes them; after drain, no rows remain for the post in either
		// table.
		assertTrue(texts(again.getView().findViewById(R.id.like_count_text)).contains("0"));
		drain();
		assertEquals(0, rows("like", "refid", food.get("iId")).size());
		assertEquals(0, rows("favourite", "refid", food.get("iId")).size());
	}

	/** Sharing a dish to Weibo sends the dish's uploaded picture, fetched from where the gateway serves it. */
	@Test
	public void dishSharedToWeiboCarriesItsPicture() throws Exception {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Quenelles", "");
		// Encodes a real 64 by 64 JPEG with ImageIO so the shared picture has bytes the app can
		// decode.
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		// The value gateway.store.picture returns for these bytes becomes the post's only picture.
		food.put("pics", new java.util.ArrayList<>(java.util.Arrays.asList(gateway.store.picture("food/q_1.jpg", jpeg.toByteArray()))));
		signIn("13800000002", "Bob");
		startRoot();
		Food_main page = openFood(food.get("iId"));
		// The request is kept by reference, so the wait ends on any new request object, even one
		// equal to the old.
		BaseRequest before = WeiboShareSDK.getLastRequest();
		page.getView().findViewById(R.id.shareView).findViewById(R.id.sinaShare).performClick();
		waitFor(() -> WeiboShareSDK.getLastRequest() != before);
		WeiboMultiMessage sent = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest()).multiMessage;
		assertTrue(sent.textObject.text.contains("Quenelles"));
		// Non-empty image data shows the picture was fetched and attached to the message, not just
		// the text.
		assertTrue(sent.imageObject.imageData.length > 0);
		assertNotEquals(page.getString(R.string.share_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** A comment written on the comments page goes on top and counts; a reply names whom it answers. */
	@Test
	public void commentAndReplyGoOnTop() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Quenelles", "");
		Map<String, Object> first = addComment("food", food.get("iId"), ann, "Worth the queue");
		signIn("13800000002", "Bob");
		startRoot();
		Food_main page = openFood(food.get("iId"));
		// repost_btn opens the comments page, which replaces the post as the right-hand page.
		page.getView().findViewById(R.id.repost_btn).performClick();
		idle();
		Food_user_comment comments = (Food_user_comment) rightPage();
		comments.getView().findViewById(R.id.write_chalke).performClick();
		idle();
		// An empty text is sent first; only two comments exist afterwards (the seeded one and "So
		// good"), so the empty send adds nothing.
		send(comments, "");
		send(comments, "So good");
		serve(() -> comments.comments.size() == 2);
		// Index 0 holds the newest comment, and media_txt shows the new total of two.
		assertEquals("So good", comments.comments.get(0).iComment);
		assertTrue(texts(comments.getView().findViewById(R.id.media_txt)).contains("2"));

		// Aims the next send at the seeded comment by its iId and author name, so the comment sent
		// next carries that name as iReplyName.
		new FoodUserCommentReplyListener(comments).replyToMsgId((Integer) first.get("iId"), "Ann");
		idle();
		send(comments, "Agreed");
		serve(() -> comments.comments.size() == 3);
		assertEquals("Agreed", comments.comments.get(0).iComment);
		assertEquals("Ann", comments.comments.get(0).iReplyName);
		// rows compares values as strings, so the Integer iId matches the String ref that
		// addComment stores; the three rows are the seeded comment, "So good" and "Agreed".
		assertEquals(3, rows("comment", "ref", food.get("iId")).size());
	}

	/**
	 * Types into the emoji editor inside wirteFragment and taps its send button; idle only runs
	 * main-looper work, so callers follow with serve to get the gateway's answer.
	 */
	private static void send(Food_user_comment page, String text) {
		View editor = page.getView().findViewById(R.id.wirteFragment);
		((EditText) editor.findViewById(R.id.et_edittextemoji_text)).setText(text);
		editor.findViewById(R.id.bt_edittextemoji_send).performClick();
		idle();
	}
}
