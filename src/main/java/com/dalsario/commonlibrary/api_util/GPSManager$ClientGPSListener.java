/*
 * Client callbacks for a found position or a failed locating attempt.
 */
package com.dalsario.commonlibrary.api_util;

import android.location.Location;

public interface GPSManager$ClientGPSListener
{
	public void didGetNewLocation(Location location);

	public void didFail(boolean bl);
}
