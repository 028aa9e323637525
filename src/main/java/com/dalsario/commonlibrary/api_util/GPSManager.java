/*
 * Locates the device once per startListening call, using Android's network and GPS providers.
 * Updates go to GPSLocationListener, which keeps the best fix in lastLocation and reports early
 * once a fix is accurate enough. Otherwise a GPSTimeoutTask on timer reports lastLocation, or
 * failure, after timeoutMillis. This class, the listener and the timeout task share timer,
 * listener and lastLocation. stopListening removes updates and cancels the timer. With isClear
 * true it also drops the location manager, after which startListening reaches its catch block and
 * reports didFail(false).
 */
package com.dalsario.commonlibrary.api_util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.Timer;

/**
 * 获取GPS工具类
 */
public class GPSManager {
	static String TAG = "GPSManager";
	private LocationListener locationListener = new GPSLocationListener(this);
	private LocationManager locationManager;
	private boolean utilMode;
	/**
	 * Without a fix of 100 m or better, each startListening call reports after 7000 ms.
	 */
	private static int timeoutMillis = 7000;// 获取GPS的定位超时时间
	Timer timer;

	GPSManager$ClientGPSListener listener;
	/**
	 * The best fix so far. It is not reset between startListening calls, so a fix from an earlier
	 * call can still be reported.
	 */
	Location lastLocation;

	/**
	 * Null-safe equality, where two nulls count as equal.
	 */
	private boolean equalsNullable(String s1, String s2) {
		if (s1 == null) {
			return s2 == null;
		} else {
			return s1.equals(s2);
		}
	}

	public GPSManager(Context context, GPSManager$ClientGPSListener lis) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		timer = new Timer();
		this.listener = lis;
	}

	// 判断GPS是否开启
	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	public static boolean isLocationEnabled(Context context) {
		int locationMode = 0;
		String locationProviders;

		// On API 19 and later, LOCATION_MODE is read. If the setting is missing, the mode stays 0,
		// which equals LOCATION_MODE_OFF, so the result is false.
		if (Build.VERSION.SDK_INT >= 19) {
			if (context != null) {
				try {
					locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
				}
				return locationMode != Settings.Secure.LOCATION_MODE_OFF;
			} else {
				return false;
			}

		} else {
			if (context != null) {
				locationProviders = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
				// On older APIs, any non-empty list of allowed providers counts as enabled.
				return !TextUtils.isEmpty(locationProviders);
			} else {
				return false;
			}
		}

	}

	protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		// Any fix beats having none.
		if (currentBestLocation == null) {
			return true;
		}

		// 检查新位置是否更及时。new是新位置，current是上一次位置(时间超过两分钟认为是新位置)
		long timeDelta = location.getTime() - currentBestLocation.getTime();
		// Two minutes is 120000 ms. A fix 3 minutes newer wins outright and one 3 minutes older
		// loses outright, whatever their accuracy.
		boolean isSignificantlyNewer = timeDelta > 2 * 60 * 1000;
		boolean isSignificantlyOlder = timeDelta < -2 * 60 * 1000;
		boolean isNewer = timeDelta > 0;

		if (isSignificantlyNewer) {
			return true;
		} else if (isSignificantlyOlder) {
			return false;
		}

		// 检查定位的准确度
		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// 检查它是否来来自于同一个提供者
		boolean isFromSameProvider = equalsNullable(location.getProvider(), currentBestLocation.getProvider());

		// 确定当前的位置是不是更好
		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return true;
		}
		return false;
	}

	public void setUtilMode(boolean utilMode) {
		this.utilMode = utilMode;

	}

	// 开始定位，超时后回调最新位置或失败
	public void startListening() {

		// A fresh Timer is needed on each call, because a cancelled Timer cannot schedule again.
		GPSManager.this.timer = new Timer();
		try {

			boolean isEnableLocation = false;
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				LogUtils.i(TAG, "=====isProviderEnabled(LocationManager.NETWORK_PROVIDER)==== ");
				isEnableLocation = true;
				// A 500 ms minimum interval and a 0 m minimum distance, so every fix the provider
				// produces is delivered.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0f, locationListener);
				// Util mode reports didFail(true) as soon as an enabled provider is found and
				// returns before any timeout is scheduled. For the network provider, updates were
				// already requested just above.
				if (utilMode) {
					listener.didFail(true);
					return;
				}
			}
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				LogUtils.i(TAG, "=====isProviderEnabled(LocationManager.GPS_PROVIDER)==== ");
				isEnableLocation = true;
				if (utilMode) {
					listener.didFail(true);
					return;
				} else {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0f, locationListener);
				}

			}

			LogUtils.d(TAG, "isEnableLocation==== " + isEnableLocation);

			// 检查网络与GPS是否都开启，都没开启的话返回
			if (!isEnableLocation) {
				// With neither provider enabled, failure is reported at once with false and no
				// timer is scheduled.
				listener.didFail(false);
			}
			else {
				// 超时后回调最新位置或失败
				timer.schedule(new GPSTimeoutTask(this), timeoutMillis);
			}
		} catch (Exception e) {
			// Covers failures such as a missing location permission or a manager cleared by
			// stopListening(true). Each is reported as didFail(false).
			LogUtils.i(TAG, "startListening  Exception===" + e.getMessage());
			listener.didFail(false);
		}

	}

	// 停止获取最新位置
	public void stopListening(boolean isClear) {
		LogUtils.d(TAG, "stopListening()---------" + " isClear=" + isClear);
		// locationListener is null only after an earlier stopListening(true).
		if (locationManager != null && locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}

		// Cancels any pending timeout, so no late report follows a stop.
		timer.cancel();

		if (isClear) {
			locationManager = null;
			locationListener = null;
		}

	}

}
