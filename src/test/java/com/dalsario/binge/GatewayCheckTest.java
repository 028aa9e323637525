package com.dalsario.binge;

import static org.junit.Assert.assertTrue;

import com.dalsario.binge.api_util.sessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GatewayCheckTest extends AppTestSupport {
	@Test
	public void login() {
		gateway.store.addUser("13800000000", "secret1", "Ann");
		final boolean[] done = new boolean[2];
		sessionUtil.getSession().login("13800000000", "secret1", new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) { done[0] = true; done[1] = first; }
			public void userLoginFailWithError(int a, int b, String m) { done[0] = true; System.out.println("FAIL " + a + " " + b + " " + m); }
		});
		waitFor(() -> done[0]);
		assertTrue(done[1]);
		assertTrue(sessionUtil.getSession().isUserLogin());
	}
}
