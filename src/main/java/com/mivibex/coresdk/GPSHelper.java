/*
 * Requests location updates for a caller's LocationListener. requestLocation fetches the
 * LocationManager, returns false when the GPS provider is off, and otherwise registers the
 * listener with the best enabled provider for fine accuracy at low power. Updates come every 1000
 * ms with no minimum distance. cancelLocation uses the manager set by requestLocation, so it must
 * follow at least one requestLocation call.
 */
package com.mivibex.coresdk;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

/**
* <p>Title: GPSHelper</p>  
* <p>Description: get GPS Information</p>  
*/

public class GPSHelper {

	private Context mContext;
	private LocationManager mLocationManager;
	
	private GPSHelper(Context context){
		mContext=context;
	}
	private static GPSHelper mGpsHelper=null;
	/**
	 * Returns one shared instance; the context passed on the first call is kept and later contexts
	 * are ignored.
	 */
	public static GPSHelper GetPGSHelper(Context context){
		if(mGpsHelper==null){
			mGpsHelper =new GPSHelper(context);
		}
		return mGpsHelper;
	}
	
	public void cancelLocation(LocationListener listener){
		mLocationManager.removeUpdates(listener);
	}
	public boolean requestLocation(LocationListener listener){
		mLocationManager=(LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		if(!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			return false;
		}else{
			getLocation(listener);
		}
		
		return true;
		
	}

	private void getLocation(LocationListener listener) {
		Criteria criteria=new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// With enabledOnly set to true, the best match may be an enabled provider other than GPS.
		String bestProvider=mLocationManager.getBestProvider(criteria, true);
		mLocationManager.requestLocationUpdates(bestProvider, 1000, 0, listener);
	}
}
