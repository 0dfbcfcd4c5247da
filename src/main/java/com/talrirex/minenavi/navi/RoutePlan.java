package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.PoiFavorite;

public class RoutePlan {
	private static final String TAG = "[RoutePlan]";
	/**
	 * Native handle of the plan; 0 means no native object, and every method then skips the native
	 * call and returns its default.
	 */
	private long mRoutePlan = 0;
	/**
	 * True only when this instance allocated the handle itself and so must free it in finalize().
	 */
	private boolean mCreated = false;

	/**
	 * Inner but non-static, which the static final int constants allow, so values are read as
	 * RoutePlan.RoutePreference.avoidToll without any instance. The avoid flags each use their own
	 * bit and can be combined with |.
	 */
	public class RoutePreference {
		/** none preference */
		public static final int none = 0;
		/** prefer short route */
		public static final int preferShortRoute = 1;
		/** prefer highway */
		public static final int preferHighway = 2;
		/** avoid toll */
		public static final int avoidToll = 0x100;
		/** avoid sailing route */
		public static final int avoidSailingRoute = 0x200;
		/** avoid highway */
		public static final int avoidHighway = 0x800;
		/** avoid tunnel */
		public static final int avoidTunnel = 0x400;
		/** avoid urban express */
		public static final int avoidUrbanExpy = 0x1000;
		/** avoid elevated road */
		public static final int avoidElevatedRoad = 0x2000;
		/** avoid unpaved */
		public static final int avoidUnpaved = 0x4000;
		/** avoid congestion */
		public static final int avoidCongestion = 0x1000000;
		/** avoid events */
		public static final int avoidEvents = 0x2000000;
		/** no traffic light cost */
		public static final int noTrafficLightCost = 0x4000000;
	}

	/** transportation type */
	public class TransportationType {
		/** car */
		public static final int car = 0;
		/** pedestrian */
		public static final int walk = 1;
	}

	/**
	 * Enable or disable the restriction of physical condition (vehicle size)
	 *
	 * @param enable
	 *            enable the restriction of physical condition or not.
	 **/
	public void enablePhysicalRestriction(boolean enable) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "enableConditionRestriction");
			nativeEnablePhysicalRestriction(mRoutePlan, enable);
		}
	}

	/**
	 * Check if the restriction of physical condition (vehicle size) is enabled
	 *
	 * @return enabled or not.
	 **/
	public boolean isPhysicalRestrictionEnabled() {
		boolean ret = false;
		if (0L != mRoutePlan) {
			ret = nativeIsPhysicalRestrictionEnabled(mRoutePlan);
			Logger.d(4, TAG, "is conditionRestriction enabled? " + ret);
		} else {
			Logger.d(4, TAG, "isConditionRestrictionEnabled mRoutePlan is 0L");
		}

		return ret;
	}

	/**
	 * Enable time condition
	 * 
	 * @param enabled
	 *            whether to use time condition restriction
	 **/
	public void enableTimeCondition(boolean enabled) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "enableTimeCondition");
			nativeEnableTimeCondition(mRoutePlan, enabled);
		}
	}

	/**
	 * Check if the time condition is enabled
	 * 
	 * @return enabled or not.
	 **/
	public boolean isTimeConditionEnabled() {
		boolean ret = false;
		if (0L != mRoutePlan) {
			ret = nativeIsTimeConditionEnabled(mRoutePlan);
			Logger.d(4, TAG, "isTimeConditionEnabled enabled? " + ret);
		} else {
			Logger.d(4, TAG, "isTimeConditionEnabled mRoutePlan is 0L");
		}

		return ret;
	}

	/**
	 * Enable regulation restriction
	 * 
	 * @param enabled
	 *            whether to use regulation restriction
	 **/
	public void enableRegulationRestriction(boolean enabled) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "enableRegulationCondition");
			nativeEnableRegulationRestriction(mRoutePlan, enabled);
		}
	}

	/**
	 * Check if regulation restriction is enabled
	 * 
	 * @return enabled or not.
	 **/
	public boolean isRegulationConditionEnabled() {
		boolean ret = false;
		if (0L != mRoutePlan) {
			ret = nativeIsRegulationConditionEnabled(mRoutePlan);
			Logger.d(4, TAG, "is isRegulationConditionEnabled enabled? " + ret);
		} else {
			Logger.d(4, TAG, "isRegulationConditionEnabled mRoutePlan is 0L");
		}
		return ret;
	}

	/** familiar route type */
	public class FamiliarRouteType {
		/** none */
		public static final int none = 0;
		/** strict mode */
		public static final int strict = 1;
	}

	/**
	 * Constructor
	 */
	public RoutePlan() {
		mRoutePlan = nativeCreate();
		mCreated = true;
	}

	/**
	 * Constructor
	 *
	 * @param nativeRoutePlan
	 *            RoutePlan Native object
	 */
	private RoutePlan(long nativeRoutePlan) {
		// Wraps a handle without owning it, so finalize() leaves it to whoever allocated it.
		mRoutePlan = nativeRoutePlan;
		mCreated = false;
	}

	/**
	 * Copy constructor
	 *
	 * @param src
	 *            Original RoutePlan
	 */
	public RoutePlan(RoutePlan src) {
		// src must be non-null. The new instance owns the handle returned by nativeCopy, not the
		// one held by src.
		mRoutePlan = nativeCopy(src.getRoutePlan());
		mCreated = true;
	}

	/**
	 * Constructor with file
	 * 
	 * @param file
	 *            File to load the route plan from
	 */
	public RoutePlan(String file) {
		// The handle comes from the file, and the instance owns it whatever the native result is.
		mRoutePlan = nativeCreateWithFile(file);
		mCreated = true;
	}

	/**
	 * Getter of mRoutePlan
	 * 
	 * @return native handle of the route plan
	 */
	public long getRoutePlan() {
		return mRoutePlan;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit handle into 32 bits, matching equals(), which compares handles only.
		// Example: handle 0x100000002 gives 2 ^ 1 = 3, then 31 * 1 + 3 = 34.
		result = prime * result + (int) (mRoutePlan ^ (mRoutePlan >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		RoutePlan other = (RoutePlan) obj;
		// Equality is handle identity, so a copy made by the copy constructor is not equal to its
		// source, while two wrappers of the same handle are.
		if (mRoutePlan != other.mRoutePlan) {
			return false;
		}
		return true;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (0L != mRoutePlan) {
				// Only an owned handle is freed; a wrapped one is just dropped.
				if (mCreated) {
					Logger.d(4, TAG, "[finalize]");
					nativeCleanup(mRoutePlan);
					mCreated = false;
				}
				// Zeroing the handle makes a repeated finalize() a no-op and turns later calls
				// into the no-native-object path.
				mRoutePlan = 0;
			}
		} finally {
			super.finalize();
		}
	}

	/**
	 * Set orientation of starting point.
	 * 
	 * @param orientation
	 *            The orientation of starting point
	 **/
	public void setOrigionOrientation(short orientation) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[setOrigionOrientation] -> orientation = " + orientation);
			nativeSetOrigionOrientation(mRoutePlan, orientation);
		} else {
			Logger.w(TAG, "[setOrigionOrientation] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Get orientation of starting point.
	 * 
	 * @return The orientation of starting point
	 **/
	public int getOrigionOrientation() {
		short orientation = 0;
		if (0 != mRoutePlan) {
			// The native short is widened to int on return; 0 is returned both with no native
			// object and for a native 0.
			orientation = nativeGetOrigionOrientation(mRoutePlan);
			Logger.d(4, TAG, "[getOrigionOrientation] -> orientation = " + orientation);
		} else {
			Logger.w(TAG, "[getOrigionOrientation] -> RoutePlan Native Object is NULL!");
		}
		return orientation;
	}

	/**
	 * Getter of destination.
	 * 
	 * @return Number of destination points.
	 */
	public int getDestinationNum() {
		int number = 0;
		if (0 != mRoutePlan) {
			number = nativeGetDestinationNum(mRoutePlan);
			Logger.d(4, TAG, "[getDestinationNum] -> number = " + number);
		} else {
			Logger.w(TAG, "[getDestinationNum] -> RoutePlan Native Object is NULL!");
		}
		return number;
	}

	/**
	 * Getter of destination. The destinations of routePlan
	 * 
	 * @param index
	 *            index of the destination point
	 * @return A PoiFavorite object pointer
	 */
	public PoiFavorite getDestination(int index) {
		PoiFavorite dest = null;
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[getDestination] -> index = " + index);
			// The result comes straight from the native layer; with no native object it is null.
			dest =  nativeGetDestination(mRoutePlan, index);
		} else {
			Logger.w(TAG, "[getDestination] -> RoutePlan Native Object is NULL!");
		}
		return dest;
	}


	/**
	 * Setter of destination.
	 * 
	 * @param index
	 *            the index of destination
	 * @param dest
	 *            A PoiFavorite object pointer
	 */
	public void setDestination(int index, PoiFavorite dest) {
		if (0 != mRoutePlan) {
			Logger.d(4, TAG, "[setDestination] -> index = " + index);
			// dest, dest.entryPoint and dest.displayPos must be non-null, as their fields are read
			// here. Argument order must match the nativeSetDestination signature.
			nativeSetDestination(mRoutePlan,
					index, dest.type,
					dest.entryPoint.x,
					dest.entryPoint.y,
					dest.displayPos.x,
					dest.displayPos.y,
					dest.poiId,
					dest.childPoiNum,
					dest.name,
					dest.address,
					dest.phoneNumber,
					dest.regionName,
					dest.typeName);
		} else {
			Logger.w(TAG, "[setDestination] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Insert a destination.
	 * 
	 * @param index
	 *            the index of destination
	 * @param dest
	 *            A PoiFavorite object pointer
	 */
	public void insertDestination(int index, PoiFavorite dest) {
		if (0 != mRoutePlan) {
			Logger.d(4, TAG, "[insertDestination] -> index = " + index);
			// Same non-null rules and argument order as setDestination, against
			// nativeInsertDestination.
			nativeInsertDestination(mRoutePlan,
					index, dest.type,
					dest.entryPoint.x,
					dest.entryPoint.y,
					dest.displayPos.x,
					dest.displayPos.y,
					dest.poiId,
					dest.childPoiNum,
					dest.name,
					dest.address,
					dest.phoneNumber,
					dest.regionName,
					dest.typeName);
		} else {
			Logger.w(TAG, "[insertDestination] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Append a Destination to the last one
	 *
	 * @param dest
	 *            A PoiFavorite object pointer
	 */
	public void addDestination(PoiFavorite dest) {
		if (0 != mRoutePlan) {
			Logger.d(4, TAG, "[addDestination]");
			// Inserting at the current count appends after the last entry. The count is read again
			// here, so each append uses the size at that moment.
			insertDestination(getDestinationNum(), dest);
		} else {
			Logger.w(TAG, "[addDestination] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Remove a destination
	 *
	 * @param index
	 *            index of the removing destination
	 */
	public void removeDestination(int index) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[removeDestination] -> index = " + index);
			nativeRemoveDestination(mRoutePlan, index);
		} else {
			Logger.w(TAG, "[removeDestination] -> RoutePlan Native Object is NULL!");
		}
	}


	/**
	 * Clear all destination points
	 *
	 */
	public void clearDestinations() {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[clearDestinations]");
			nativeClearDestination(mRoutePlan);
		} else {
			Logger.w(TAG, "[clearDestinations] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Swap two points
	 * 
	 * @param index1
	 *            A point's index
	 * @param index2
	 *            Another point's index
	 */
	public void swapDestinations(int index1, int index2) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[swapDestinations] -> index1 = " + index1 + ", index2 = " + index2);
			nativeSwapDestinations(mRoutePlan, index1, index2);
		} else {
			Logger.w(TAG, "[swapDestinations] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Update start point by GPS
	 */
	public void updateStartPointByGps() {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[updateStartPointByGps]");
			nativeUpdateStartPointByGps(mRoutePlan);
		} else {
			Logger.w(TAG, "[updateStartPointByGps] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Save to file
	 * 
	 * @param file
	 *            File to save route plan
	 * @return True if saved successfully else false
	 */
	public boolean save(String file) {
		boolean result = false;
		if (0L != mRoutePlan) {
			result = nativeSave(mRoutePlan, file);
			Logger.d(4, TAG, "[save] -> fileName = " + file + ", save " + result);
		} else {
			Logger.w(TAG, "[save] -> RoutePlan Native Object is NULL!");
		}
		return result;
	}

	/**
	 * Set vehicle info to RoutePlan Object
	 * 
	 * @param vehicleInfo
	 *            vehicleInfo
	 */
	public void setVehicleInfo(VehicleInfo vehicleInfo) {
		if (0L != mRoutePlan) {
			// vehicleInfo must be non-null. Argument order must match the nativeSetVehicleInfo
			// signature exactly, since several neighbouring arguments share a type and a swap
			// would still compile.
			nativeSetVehicleInfo(mRoutePlan,
					vehicleInfo.height,
					vehicleInfo.width,
					vehicleInfo.payload,
					vehicleInfo.axelWeight,
					vehicleInfo.axelCount,
					vehicleInfo.purpose,
					vehicleInfo.hasPassport,
					vehicleInfo.seatNum,
					vehicleInfo.truckLoadType,
					vehicleInfo.truckType,
					vehicleInfo.truckFunction,
					vehicleInfo.energyType,
					vehicleInfo.emissionStandard,
					vehicleInfo.plateNumber,
					vehicleInfo.plateColor,
					vehicleInfo.isTemporaryPlate);
			Logger.d(4, TAG, "[setVehicleInfo] -> vehicleInfo = " + vehicleInfo);
		} else {
			Logger.w(TAG, "[setVehicleInfo] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Get vehicle info from RoutePlan Object
	 * 
	 * @return The vehicleInfo
	 */
	public VehicleInfo getVehicleInfo() {
		VehicleInfo vehicleInfo = null;
		if (0L != mRoutePlan) {
			vehicleInfo = nativeGetVehicleInfo(mRoutePlan);
			Logger.d(4, TAG, "[getVehicleInfo] -> vehicleInfo = " + vehicleInfo);
		} else {
			Logger.w(TAG, "[getVehicleInfo] -> RoutePlan Native Object is NULL!");
		}
		return vehicleInfo;
	}

	/**
	 * Load from file
	 * 
	 * @param file
	 *            File to load route plan from
	 * @return True if loaded successfully else false
	 */
	public boolean load(String file) {
		boolean bret = false;
		if (0L != mRoutePlan) {
			// The returned handle replaces the current one. A 0 result makes load return false,
			// and every later call then takes the no-native-object branch. mCreated is left as it
			// was.
			mRoutePlan = nativeLoadWithFile(mRoutePlan, file);
			if (0L != mRoutePlan) {
				bret = true;
			}
		} else {
			Logger.w(TAG, "[load] -> RoutePlan Native Object is NULL!");
		}
		return bret;
	}

	/**
	 * Set start point
	 * 
	 * @param start
	 *            Start point's poi
	 */
	public void setStartPoint(PoiFavorite start){
		Logger.d(4, TAG, "[setStartPoint]");
		// An empty list gets the start appended. Otherwise index 0 is overwritten, so an existing
		// start is replaced, never shifted. With no native object the count is 0 and
		// addDestination only logs.
		if (0 == getDestinationNum()) {
			addDestination(start);
		} else {
			setDestination(0, start);
		}
	}

	/**
	 * Set end point
	 * 
	 * @param end
	 *            End point's poi
	 * @return True if set successfully else false
	 */
	public boolean setEndPoint(PoiFavorite end){
		boolean ret = false;
		int poiNum = getDestinationNum();
		// An end point needs a start first. With only the start present the end is appended;
		// otherwise the last entry is replaced. Example: 3 entries replace index 2.
		if (poiNum >= 1) {
			ret = true;
			if (1 == poiNum) {
				addDestination(end);
			} else {
				setDestination(poiNum - 1, end);
			}
		}
		Logger.d(4, TAG, "[setEndPoint] -> " + ret);
		return ret;
	}

	/**
	 * The max way point number
	 */
	private static final int MAXWAYPOINTNUMBER = 3;

	/**
	 * Add a way point
	 * 
	 * @param waypoint
	 *            An PoiFavorite as an way point
	 * @return True if added successfully else false
	 */
	public boolean addWayPoint(PoiFavorite waypoint){
		boolean ret = false;
		int poiNum = getDestinationNum();
		// Needs both start and end. The way point goes just before the end, at count - 1. Example:
		// with 3 entries it is inserted at index 2, and the end moves to 3. A list of exactly 5
		// entries (start, 3 way points, end) is refused.
		if (poiNum >= 2 && poiNum != (MAXWAYPOINTNUMBER + 2)) {
			ret = true;
			insertDestination(poiNum - 1, waypoint);
		}
		Logger.d(4, TAG, "[addWayPoint] -> " + ret);
		return ret;
	}

	/**
	 * Set a way point
	 * 
	 * @param index
	 *            Way point's index to set
	 * @param waypoint
	 *            Way point to replace
	 * @return True if set successfully else false
	 */
	public boolean setWayPoint(int index, PoiFavorite waypoint){
		boolean ret = false;
		int poiNum = getDestinationNum();
		// Way point index i is destination index i + 1. Valid i lies below both MAXWAYPOINTNUMBER
		// and count - 2. Example: 4 entries allow i = 0 or 1, that is destinations 1 and 2.
		if (index >= 0 && poiNum > 2 && index < MAXWAYPOINTNUMBER
				&& index < (poiNum - 2)) {
			ret = true;
			setDestination(index + 1, waypoint);
		}

		Logger.d(4, TAG, "[setWayPoint] -> " + ret);
		return ret;
	}

	/**
	 * Get way point's number
	 * 
	 * @return Way point's number
	 */
	public int getWayPointNumber() {
		int result = 0;
		int destinationNum = getDestinationNum();
		// Start and end are not way points, so lists of 0, 1 or 2 entries report 0.
		if (destinationNum <= 2) {
			result = 0;
		} else {
			result = destinationNum - 2;
		}
		Logger.d(4, TAG, "[getWayPointNumber] -> number = " + result);
		return result;
	}

	/**
	 * Remove a way point
	 * 
	 * @param index
	 *            The way point's index
	 * @return True if removed successfully else false
	 */
	public boolean removeWayPoint(int index) {
		int destinationNum = getDestinationNum();
		boolean ret = false;
		// Same index mapping as setWayPoint, with the upper bound written as 2 instead of
		// MAXWAYPOINTNUMBER. Example: 5 entries allow i = 0..2.
		if (index >= 0 && destinationNum > 2 && index <= 2
				&& (index < destinationNum - 2)) {
			ret = true;
			removeDestination(index + 1);
		}
		Logger.d(4, TAG, "[removeWayPoint] -> index = " + index + ", " + ret);
		return ret;
	}

	/**
	 * Remove all way points
	 */
	public void removeAllWayPoint() {
		Logger.d(4, TAG, "[removeAllWayPoint]");
		int destinationNum = getDestinationNum();
		if (destinationNum > 2) {
			// Removal shifts later entries down, so index 1 is removed every pass, count - 2
			// times. Example: 5 entries take 3 removals, leaving start and end.
			for (int i = 1; i < destinationNum - 1; i++) {
				removeDestination(1);
			}
		}
	}

	/**
	 * Check if there is start point
	 * 
	 * @return True if there is start point else false
	 */
	public boolean hasStartPoint() {
		int destinationNum = getDestinationNum();
		// Based only on the count, so any first entry counts as a start.
		boolean bRet = destinationNum >= 1 ? true : false;
		Logger.d(4, TAG, "[hasStartPoint] -> " + bRet);
		return bRet;
	}

	/**
	 * Check if there is destination
	 * 
	 * @return True if there is destination else false
	 */
	public boolean hasDestinationPoint() {
		int destinationNum = getDestinationNum();
		// Two or more entries mean the last one is treated as the end.
		boolean bRet = destinationNum >= 2 ? true : false;
		Logger.d(4, TAG, "[hasDestinationPoint] -> " + bRet);
		return bRet;
	}
	
	/**
	 * Set route preference
	 * 
	 * @param preferenceOfRoute
	 *            Route preference
	 */
	public void setRoutePreference(int preferenceOfRoute) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[setRoutePreference] routePreference = " + preferenceOfRoute);
			nativeSetRoutePreference(mRoutePlan, preferenceOfRoute);
		} else {
			Logger.w(TAG, "[setRoutePreference] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Get route preference
	 * 
	 * @return The route preference
	 */
	public int getRoutePreference() {
		int preferenceOfRoute = 0;
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[getRoutePreference]");
			preferenceOfRoute = nativeGetRoutePreference(mRoutePlan);
		} else {
			Logger.w(TAG, "[getRoutePreference] -> RoutePlan Native Object is NULL!");
		}
		
		return preferenceOfRoute;
	}	
	
	/**
	 * Add route preference to existing route preference
	 * 
	 * @param preferenceOfRoute
	 *            Route preference to be added
	 * @return Value returned by the native layer, 0 if there is no native object
	 */
	public int addRoutePreference(int preferenceOfRoute) {
		int origionalPerference = 0;
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[addRoutePreference] routePreference = " + preferenceOfRoute);
			// Returns whatever the native layer reports for the combined preference, and 0 with no
			// native object.
			origionalPerference = nativeAddRoutePreference(mRoutePlan, preferenceOfRoute);
		} else {
			Logger.w(TAG, "[addRoutePreference] -> RoutePlan Native Object is NULL!");
		}
		return origionalPerference;
	}

	/**
	 * Set transportation Type for route calculation
	 * 
	 * @param transportationType
	 *            driving or walking
	 */
	public void setTransportationType(int transportationType) {
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[setTransportationType] transportationType = " + transportationType);
			nativeSetTransportationType(mRoutePlan, transportationType);

		} else {
			Logger.w(TAG, "[setTransportationType] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Get transportation type
	 * 
	 * @return Transportation type
	 */
	public int getTransportationType() {
		int transportationType = 0;
		if (0L != mRoutePlan) {
			Logger.d(4, TAG, "[getTransportationType]");
			transportationType = nativeGetTransportationType(mRoutePlan);
		} else {
			Logger.w(TAG, "[getTransportationType] -> RoutePlan Native Object is NULL!");
		}
		
		return transportationType;
	}

	/**
	 * Set time for departing from the start point.
	 * 
	 * @param dateTime
	 *            departure time
	 */
	public void setDepartureTime(DateTime dateTime) {
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[setDepartureTime] dateTime = " + dateTime);
			// dateTime must be non-null. Fields go in the order hours, minutes, seconds, year,
			// month, day, matching the native signature rather than calendar order.
			nativeSetDepartureTime(mRoutePlan, dateTime.hours, dateTime.minutes, dateTime.seconds, dateTime.year,
					dateTime.month, dateTime.day);
		} else {
			Logger.w(TAG, "[setDepartureTime] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Set whether or not apply the departure time
	 * 
	 * @param inFuture
	 *            the flag of time
	 */
	public void setDepartInFuture(boolean inFuture) {
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[setDepartInFuture] inFuture = " + inFuture);
			nativeSetDepartInFuture(mRoutePlan, inFuture);
		} else {
			Logger.w(TAG, "[setDepartInFuture] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Set the familiar route flag
	 * 
	 * @param familiarRouteType
	 *            Familiar route type
	 */
	public void setFamiliarRouteType(int familiarRouteType) {
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[setFamiliarRouteType] familiarRouteType = " + familiarRouteType);
			nativeSetFamiliarRouteType(mRoutePlan, familiarRouteType);
		} else {
			Logger.w(TAG, "[setFamiliarRouteType] -> RoutePlan Native Object is NULL!");
		}
	}

	/**
	 * Get familiar route flag
	 * 
	 * @return Familiar route type
	 */
	public int getFamiliarRouteType() {
		int familiarRouteType = 0;
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[getFamiliarRouteType]");
			familiarRouteType = nativeGetFamiliarRouteType(mRoutePlan);
		} else {
			Logger.w(TAG, "[getFamiliarRouteType] -> RoutePlan Native Object is NULL!");
		}
		
		return familiarRouteType;
	}	

	/**
	 * Set start from car or not.
	 * 
	 * @param startFromCar
	 *            Start from car or not
	 */
	public void setStartFromCar(boolean startFromCar) {
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[setStartFromCar] startFromCar = " + startFromCar);
			nativeSetStartFromCar(mRoutePlan, startFromCar);
		} else {
			Logger.w(TAG, "[setStartFromCar] -> RoutePlan Native Object is NULL!");
		}
	}	

	/**
	 * Make push url using routePlan.
	 * @return url string
	 */
	public String makePushUrl() {
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[makePushUrl]");
			// Returns null with no native object; callers must handle that.
			return nativeMakePushUrl(mRoutePlan);	
		} else {
			Logger.w(TAG, "[makePushUrl] -> RoutePlan Native Object is NULL!");
		}
		
		return null;
	}	

	/**
	 * Make push url with prefix using routePlan.
	 * @return url string with the prefix
	 */
	public String makePushUrlByPrefix(String prefix) {
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[makePushUrlByPrefix] prefix = " + prefix);
			// Same null rule as makePushUrl. prefix is passed through unchanged.
			return nativeMakePushUrlByPrefix(mRoutePlan, prefix);	
		} else {
			Logger.w(TAG, "[makePushUrlByPrefix] -> RoutePlan Native Object is NULL!");
		}
		
		return null;
	}	

	/**
	 * ReSet routePlan by push url
	 * @return result
	 */
	public boolean resetByPushUrl(String url) {
		boolean result = false;
		if (0L != mRoutePlan) {
			Logger.d(TAG, "[resetByPushUrl] url = " + url);
			// Replaces the plan contents from the url; false both on native failure and with no
			// native object.
			result = nativeResetByPushUrl(mRoutePlan, url);	
		} else {
			Logger.w(TAG, "[resetByPushUrl] -> RoutePlan Native Object is NULL!");
		}
		
		return result;
	}	

	/**
	 * 底层Native接口
	 */
	private static native long nativeCreate();

	private static native long nativeCreateWithFile(String file);

	private static native long nativeCopy(long src);

	private static native void nativeCleanup(long nativeRoutePlan);

	private static native long nativeLoadWithFile(long nativeRoutePlan,String fileName);

	private static native boolean nativeIsFull(long nativeRoutePlan);

	private static native int nativeGetRule(long nativeRoutePlan);

	private static native void nativeEnablePhysicalRestriction(long nativeRoutePlan, boolean enable);

	private static native boolean nativeIsPhysicalRestrictionEnabled(long nativeRoutePlan);

	private static native void nativeEnableTimeCondition(long nativeRoutePlan, boolean enable);

	private static native boolean nativeIsTimeConditionEnabled(long nativeRoutePlan);

	private static native void nativeEnableRegulationRestriction(long nativeRoutePlan, boolean enable);

	private static native boolean nativeIsRegulationConditionEnabled(long nativeRoutePlan);

	private static native void nativeSetOrigionOrientation(long nativeRoutePlan, short orientation);

	private static native short nativeGetOrigionOrientation(long nativeRoutePlan);

	private static native int nativeGetDestinationNum(long nativeRoutePlan);

	private static native PoiFavorite nativeGetDestination(long nativeRoutePlan, int index);

	private static native void nativeSetDestination(long nativeRoutePlan,
													int index,
													int type,
													int entryPointx,
													int entryPointy,
													int displayPointx,
													int displayPointy,
													long poiId,
													int childPoiNum,
													String name,
													String address,
													String phoneNumber,
													String regionName,
													String typeName);

	private static native void nativeInsertDestination(long nativeRoutePlan,
													   int index,
													   int type,
													   int entryPointx,
													   int entryPointy,
													   int displayPointx,
													   int displayPointy,
													   long poiId,
													   int childPoiNum,
													   String name,
													   String address,
													   String phoneNumber,
													   String regionName,
													   String typeName);

	private static native void nativeRemoveDestination(long nativeRoutePlan, int index);

	private static native void nativeClearDestination(long nativeRoutePlan);

	private static native void nativeUpdateStartPointByGps(long nativeRoutePlan);

	private static native void nativeSwapDestinations(long nativeRoutePlan, int index1, int index2);

	private static native boolean nativeSave(long nativeRoutePlan, String fileName);

	private static native void nativeSetVehicleInfo(long nativeRoutePlan,
													float height,
													float width,
													int payload,
													int axelWeight,
													int axelCount,
													int purpose,
													boolean hasPassport,
													int seatNum,
													int truckLoadType,
													int truckType,
													int truckFunction,
													int energyType,
													int emissionStandard,
													String plateNumber,
													int plateColor,
													boolean isTemporaryPlate);

	private static native VehicleInfo nativeGetVehicleInfo(long nativeRoutePlan);

	private static native void nativeSetRoutePreference(long nativeRoutePlan, int preferenceOfRoute);

	private static native int nativeGetRoutePreference(long nativeRoutePlan);

	private static native int nativeAddRoutePreference(long nativeRoutePlan, int preferenceOfRoute);

	private static native void nativeSetTransportationType(long nativeRoutePlan, int transportationType);

	private static native int nativeGetTransportationType(long nativeRoutePlan);

	private static native void nativeSetDepartureTime(long nativeRoutePlan,
													  short hours,
													  short minutes,
													  short seconds,
													  short year,
													  short month,
													  short day);

	private static native void nativeSetDepartInFuture(long nativeRoutePlan, boolean inFuture);

	private static native void nativeSetFamiliarRouteType(long nativeRoutePlan, int familiarRouteType);

	private static native int nativeGetFamiliarRouteType(long nativeRoutePlan);

	private static native void nativeSetStartFromCar(long nativeRoutePlan, boolean startFromCar);

	private static native String nativeMakePushUrl(long nativeRoutePlan);

	private static native String nativeMakePushUrlByPrefix(long nativeRoutePlan, String prefix);

	private static native boolean nativeResetByPushUrl(long nativeRoutePlan, String url);
}
