/*
 * Converts stored location strings into Android Location objects and maps Location lists to LatLng
 * points. parseLocations splits a string into semicolon-separated entries and passes each one to
 * parseLocation, keeping only the entries that parse.
 */
package com.example.bjeverboxtest.util.location;

import android.location.Location;

import com.talrirex.lantario.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {
    public static List<LatLng> parseLatLngList(List<Location> locations){
        List<LatLng> latLngs=new ArrayList<>();
        // A null input yields an empty list.
        if (locations==null){
            return latLngs;
        }
        for(int i = 0; i < locations.size(); i++ ){
            Location location=locations.get(i);
            double lat=location.getLatitude();
            double lng=location.getLongitude();
            LatLng latLng=new LatLng(lat,lng);
            latLngs.add(latLng);
        }
        return latLngs;
    }

    // 格式: lat,lng,provider,time,speed,bearing 或 lat,lng
    public static Location parseLocation(String location){
        Location loc = null;
        // Null, empty and "[]" all yield null, which parseLocations then drops.
        if (location==null||location.equals("")||location.equals("[]")){
            return loc;
        }
        String[] results=location.split(",");
        // Example: "39.9,116.4,gps,1000,2.5,90" gives provider gps, time 1000, speed 2.5 and
        // bearing 90. Any field count other than 6 or 2 returns null, and a non-numeric field
        // throws NumberFormatException.
        if (results.length==6){
            loc = new Location(results[2]);
            loc.setProvider(results[2]);
            loc.setLatitude(Double.parseDouble(results[0]));
            loc.setLongitude(Double.parseDouble(results[1]));
            loc.setTime(Long.parseLong(results[3]));
            loc.setSpeed(Float.parseFloat(results[4]));
            loc.setBearing(Float.parseFloat(results[5]));
        }else if (results.length==2){
            // The two-field form gets provider "gps" and no time, speed or bearing.
            loc = new Location("gps");
            loc.setLatitude(Double.parseDouble(results[0]));
            loc.setLongitude(Double.parseDouble(results[1]));
        }

        return loc;
    }

    public static ArrayList<Location> parseLocations(String locationStr){
        ArrayList<Location> locations=new ArrayList<>();
        // A trailing ";" adds no empty entry, because split drops trailing empty strings.
        String[] results=locationStr.split(";");
        for (int i = 0; i < results.length; i++) {
            Location location=parseLocation(results[i]);
            if (location!=null){
                locations.add(location);
            }
        }
        return locations;
    }


}
