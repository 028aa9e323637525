package com.dalsario.binge.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalsario.binge.userProfile.EPXUserProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends PeopleTestBase {

	private EPXUserProfileFragment openProfile(Store.User u) {
		Bundle args = new Bundle();
		args.putString("uid", String.valueOf(u.uid));
		root.pushToRightNewFragmentByName("userprofile", args);
		idle();
		runServices();
		Fragment f = page(root.rightFragment);
		assertTrue(String.valueOf(f), f instanceof EPXUserProfileFragment);
		return (EPXUserProfileFragment) f;
	}

	/** C1: a user's profile opens by name with its header. */
	@Test
	public void profileShowsHeader() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		EPXUserProfileFragment profile = openProfile(bob);
		List<String> texts = visibleTexts(profile.getView());
		assertTrue(texts.toString(), texts.contains("Bob"));
	}
}
