/*
 * Holds the app's settings as static fields read from the private "settings_pref"
 * SharedPreferences file. Both the constructor and loadData open that file and create one shared
 * editor. Other classes write through the static editor, and the fields only reflect those writes
 * after loadData runs again. Any missing key falls back to the default written beside its read.
 */
package com.evviria.ArahKiblat;

import android.content.Context;
import android.content.SharedPreferences;

public class evviria
{
    public static final String PREF_NAME = "settings_pref";
    static int  PRIVATE_MODE=Context.MODE_PRIVATE;
    Context context;
	public static boolean isRateUs,isAdvertismenet,isAngle,isLocation,isWarning;
	public static int totalPurchaseCount;
	public static int totalRateCount;
	public static  boolean   ispurchage,showLocation,showWarning,showAdvetisment;	
	public static boolean  isGpschange;	
	/**
	 * Static, so every caller shares one preferences handle and one editor; each construction or
	 * loadData call replaces both.
	 */
	public static     SharedPreferences qiblaDirection;
	public static SharedPreferences.Editor qiblaDirectionEditor;
	public static int themeCode;
	public static String countryName,cityName;
	public static double latitude,longitude;
	public static int locationTag,warningTag,advertismentTag,angleTag;
	   public evviria(Context context) {
		   this.context = context;		   
		   qiblaDirection = context.getSharedPreferences(PREF_NAME,
					PRIVATE_MODE);
		   qiblaDirectionEditor =  qiblaDirection.edit();
		} 
	public static void loadData(Context context) {
		qiblaDirection = context.getSharedPreferences(evviria.PREF_NAME,
	    evviria.PRIVATE_MODE);
		qiblaDirectionEditor =  qiblaDirection.edit();
		
		cityName = qiblaDirection.getString("cityName"," ");
		countryName = qiblaDirection.getString("countryName", " ");
		// Coordinates are stored as strings and parsed here, so a stored value that is not numeric
		// makes parseDouble throw NumberFormatException.
		latitude = Double.parseDouble(qiblaDirection.getString("latitude","21.7216385"));
	     longitude = Double.parseDouble(qiblaDirection.getString("longitude","71.9579"));
	     isGpschange  =  qiblaDirection.getBoolean("isGpschange", false);
	     showLocation   =  qiblaDirection.getBoolean("showLocation", true);
	     showWarning  =  qiblaDirection.getBoolean("showWarning", true);
	     showAdvetisment  =  qiblaDirection.getBoolean("showAdvetisment", true);
	     isLocation   =  qiblaDirection.getBoolean("isLocation", true);
	     isWarning  =  qiblaDirection.getBoolean("isWarning", true);
	     isAdvertismenet  =  qiblaDirection.getBoolean("isAdvertismenet", true);
	     isAngle = qiblaDirection.getBoolean("isAngle",true);
	     ispurchage  =  qiblaDirection.getBoolean("ispurchage", false);
	     // The key is all lowercase ("israteus"), unlike the field name, so writers must use that
	     // exact spelling.
	     isRateUs =  qiblaDirection.getBoolean("israteus", false);
	    themeCode =  qiblaDirection.getInt("themeCode", 1);
	    locationTag = qiblaDirection.getInt("locationTag", 1);
	    warningTag = qiblaDirection.getInt("warningTag", 1);
	    advertismentTag = qiblaDirection.getInt("advertismentTag", 1);
	    angleTag = qiblaDirection.getInt("angleTag",1);
	    // Counters default to 0 and the tags to 1, so a fresh install reads every tag as 1.
	    totalPurchaseCount = qiblaDirection.getInt("totalPurchaseCount", 0);
		totalRateCount = qiblaDirection.getInt("totalRateCount", 0);  	
}
}
