/*
 * Receives location updates for GPSManager and decides when locating is done. Each fix is compared
 * with the manager's lastLocation through isBetterLocation, and better fixes replace it. Once a
 * fix is accurate to 100 metres or better, the timeout timer is cancelled, updates stop and the
 * client receives that location. A disabled provider reports didFail(false). Enabled and status
 * events are only logged.
 */
package com.dalsario.commonlibrary.api_util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class GPSLocationListener implements LocationListener {
	final GPSManager manager;

	GPSLocationListener(GPSManager manager) {
		this.manager = manager;

	}

	@Override
	public void onLocationChanged(Location location) {
		// 获得最新坐标
		LogUtils.d(GPSManager.TAG, "Getting new location" + " accuracy=" + location.getAccuracy() + "lat=" + location.getLatitude()
				+ "lon=" + location.getLongitude());

		boolean isBetterLocation = manager.isBetterLocation(location, manager.lastLocation);
		if (!isBetterLocation) {
			return;
		}

		manager.lastLocation = location;

		// getAccuracy is a radius in metres. A 150 m fix is kept as lastLocation but waits for a
		// better fix or the timeout.
		if (location.getAccuracy() <= 100) {
			// 精度足够时停止定位并回调新位置
			manager.timer.cancel();
			manager.stopListening(false);

			manager.listener.didGetNewLocation(location);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		// 提供者失效时回调失败
		LogUtils.d(GPSManager.TAG, "Provider " + provider + " is disabled");
		manager.listener.didFail(false);

	}

	@Override
	public void onProviderEnabled(String provider) {
		LogUtils.d(GPSManager.TAG, "Provider " + provider + " is enabled");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		switch (status) {
		case LocationProvider.OUT_OF_SERVICE:
			LogUtils.d(GPSManager.TAG, provider + " out of service");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			LogUtils.d(GPSManager.TAG, provider + " temporarily unavailable");
			break;
		case LocationProvider.AVAILABLE:
			LogUtils.d(GPSManager.TAG, provider + " available");
			break;
		}
	}
}
