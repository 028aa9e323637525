/*
 * Process-wide singleton that syncs the user's current request status with the server and keeps it
 * in private shared preferences. callWebUtiRo posts "usersync" only for logged-in users. The
 * response stores the active flag and an expiry instant, computed as elapsedRealtime plus the
 * remaining seconds, and then notifies the registered listener. getUserRoIsExpired reads that
 * instant back, and UserReplyPage writes and clears the same keys.
 */
package com.dalsario.binge.dealRoUserReply;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ResultData$usersyncResult;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class UserRoSysn implements webUtil.webUtilCallback {

	private static UserRoSysn instance;
	public static String UserRoSysn_Preferences = "USERROSYSN_PREFERENCES";
	private webUtil webClient;
	private String logTag = UserRoSysn.class.getSimpleName();
	/**
	 * Only one listener is held; setting another replaces it.
	 */
	private UserRoSysnInterface roListener;

	public void setRoInterface(UserRoSysnInterface listener) {
		roListener = listener;

	}

	public void callWebUtiRo() {
		boolean isGuest = sessionUtil.getSession().isUserLogin() == false;
		if (isGuest) {
			return;
		}
		HashMap<String, String> postParams = new HashMap<String, String>();
		webClient.postToServer("usersync", postParams, null, true, this);

	}

	/**
	 * On the first call, creates the instance and its webUtil under the class lock; later calls
	 * return the same object.
	 */
	public static UserRoSysn getInstance() {
		if (instance == null) {
			synchronized (UserRoSysn.class) {
				if (instance == null) {
					instance = new UserRoSysn();
					instance.webClient = new webUtil(null);
				}
			}
		}
		return instance;

	}

	private UserRoSysn() {
	}

	@Override
	public void didFinishLoading(String aTag, String aJSONString) {
		LogUtils.i(logTag, "aJSONString======"+ aJSONString);
		if (aTag.equalsIgnoreCase("usersync")) {
			ResultData$usersyncResult mUsersyncResult = (new Gson()).fromJson(aJSONString,
					ResultData$usersyncResult.class);

			storeUserRoSysnPreferences(mUsersyncResult.iCurrentRoActive,
					mUsersyncResult.iCurrentRoRemainingTime);
			if (roListener != null) {
				roListener.refreshUserRoFinish(mUsersyncResult.iCurrentRoRemainingTime);
			}
		}

	}

	@Override
	public void didProgress(int aCurrectProgress, int aMaxProgress) {

	}

	/**
	 * Writes the given flag and removes the expiry, so getUserRoIsExpired afterwards reports
	 * expired.
	 */
	public void clearUserRoSysnPreferences(int mTag) {
		LogUtils.i(logTag, "clearUserRoSysnPreferences======"+ mTag);
		SharedPreferences.Editor mEditor = BellaTixApplication.getInstance()
				.getSharedPreferences(UserRoSysn_Preferences,
						Context.MODE_PRIVATE).edit();
		mEditor.putInt("iCurrentRoActive", mTag);
		mEditor.remove("expiredTimeMills");
		mEditor.commit();

	}

	/**
	 * mLongg is the remaining time in seconds; for example, 90 stores now + 90000 ms on the
	 * elapsedRealtime clock.
	 */
	public void storeUserRoSysnPreferences(int mTag, long mLongg) {

		LogUtils.i(logTag, "storeUserRoSysnPreferences======" + mTag);
		long expiredTimeMills = SystemClock.elapsedRealtime() + 1000
				* (mLongg);
		SharedPreferences.Editor mEditor = BellaTixApplication.getInstance()
				.getSharedPreferences(UserRoSysn_Preferences,
						Context.MODE_PRIVATE).edit();
		mEditor.putInt("iCurrentRoActive", mTag);
		mEditor.putLong("expiredTimeMills", expiredTimeMills);
		mEditor.commit();

	}

	/**
	 * -1 means no flag has been stored yet.
	 */
	public int getUserRoSysnCurrentRoActive() {
		LogUtils.i(logTag, "getUserRoSysnCurrentRoActive======");
		return BellaTixApplication
				.getInstance()
				.getSharedPreferences(UserRoSysn_Preferences,
						Context.MODE_PRIVATE).getInt("iCurrentRoActive", -1);
	}

	/**
	 * A missing expiry, read as 0, or one already passed counts as expired. A passed expiry also
	 * resets the stored flag to 0 and removes the expiry.
	 */
	public boolean getUserRoIsExpired() {
		boolean isExpired = true;
		SharedPreferences mSharedPreferences = BellaTixApplication.getInstance()
				.getSharedPreferences(UserRoSysn_Preferences,
						Context.MODE_PRIVATE);
		long currentMills = SystemClock.elapsedRealtime();
		long EXpiredMills = mSharedPreferences.getLong("expiredTimeMills", 0);
		if (EXpiredMills == 0) {
			isExpired = true;
			return isExpired;

		}
		long diffTime = (EXpiredMills - currentMills);
		LogUtils.i(logTag,"diffTime======" + diffTime);
		if (diffTime <= 0) {
			isExpired = true;
			clearUserRoSysnPreferences(0);
			return isExpired;
		}
		isExpired = false;
		return isExpired;

	}

	public interface UserRoSysnInterface {

		void refreshUserRoFinish(long remainTime);
		void refreshUserRoFailed(int requestCode,String responseString);
	}

	@Override
	public void didFailWithError(String aTag, int requestCode,
			int responseCode, String responseString) {

		LogUtils.i(logTag, "didFailWithError======" + requestCode);
		int RoStatus = getUserRoSysnCurrentRoActive();
		// On failure, a flag that was never set is written as -1 explicitly; any flag already
		// stored is left as it is.
		if (RoStatus == -1) {
			clearUserRoSysnPreferences(-1);
		}
		if (roListener != null) {
			roListener.refreshUserRoFailed(requestCode, responseString);
		}

	}

}
