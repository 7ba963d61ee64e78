package com.velvolor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location before a location-based screen (punch card): initLocation reads the device's last known
 * position from Android's LocationManager (GPS, then network) and opens the target screen with it
 * in the extras "latitude" / "longitude" (absent when no position is known) and the given "type".
 */
public class LocationTools {
    private static LocationTools instance;

    public static LocationTools getInstance() {
        if (instance == null) {
            instance = new LocationTools();
        }
        return instance;
    }

    public void initLocation(Activity activity, Class<?> target, int type) {
        Intent intent = new Intent(activity, target);
        // type is always sent; the position is only sent when one is known.
        intent.putExtra("type", type);
        Location location = lastKnown(activity);
        if (location != null) {
            // Sent as doubles, so the target reads them with getDoubleExtra.
            intent.putExtra("latitude", location.getLatitude());
            intent.putExtra("longitude", location.getLongitude());
        }
        activity.startActivity(intent);
    }

    private Location lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // GPS is asked first, and the first provider with a fix wins, even if that fix is older
        // than the network one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // Only the cached last fix is read; no fresh fix is requested, so it may be stale
                // or absent.
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                LogUtil.i("LocationTools", provider + ": " + e.getMessage());
            }
        }
        return null;
    }
}
