package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.Point;
import android.location.GpsSatellite;
import android.location.Location;
import android.location.LocationManager;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.GpsTracker;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.mapdal.TTSManager;
import com.talrirex.minenavi.mapdal.TTSRoleDescription;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviSession {

	private static final String TAG = "[NaviSession]";

	/* Sound */
	private static TTSManager mTTSManager = null;
	/**
	 * These codes are compared against the event int that native code passes to the handler, so
	 * the values must stay as they are. The numbering is not contiguous.
	 */
	public class Event{
		public static final int routeStarted=1;
		public static final int rerouteStarted=2;
		public static final int routeComplete=3;
		public static final int rerouteComplete=4;
		public static final int routeFailed=5;
		public static final int rerouteFailed=6;
		public static final int destArrived=7;
		public static final int tracking=8;
		public static final int routing=9;
		public static final int routeCancelled=10;
		public static final int rerouteCancelled=11;
		public static final int newRouteTaken=14;
		public static final int needsReroute=15;
		public static final int simNaviBegin=16;
		public static final int simNaviEnd=17;
		public static final int naviBegin=20;
		public static final int soundBegin=21;
		public static final int soundEnd=22;
		public static final int routeRemoved=25;
		public static final int newArrow=27;
		public static final int deleteArrow=28;
		public static final int wayPointArrived = 19;
		public static final int smoothTracking = 57;
		public static final int naviEnded = 56;
		public static final int simNaviDistanceReset = 58;
		public static final int simNaviPaused = 59;
		public static final int onlineRouteFailedInPreferOnlineMode = 55;
		public static final int offlineRouteFaildInAutoMode = 34;
		public static final int routeTmcUpdated = 33;
	}

	/**
	 * The value is passed unchanged to nativeStartRoute as the route method.
	 */
	public class RouteMethod {
		public static final int single=0;
		public static final int multipleRule=1;
		public static final int multipleResult=2;
	}

	public class TmcReportError {
		public static final int none=0;
		public static final int netFailed=0;
	}

	public class CameraDataState {
		public static final int none=0;
		public static final int vip=1;
		public static final int normal=2;
	}

	/**
	 * These values match the modes documented on setAvoidUTurnMode: 0, 1 and 2.
	 */
	public class AvoidUTurnMode {
		public static final int disable=0;
		public static final int auto=1;
		public static final int always=2;
	}

	public class TrafficDirection {
		public static final int rightHand=0;
		public static final int leftHand=1;
	}

	protected interface EventHandler {
		void onNaviSessionEvent(int event, Object msg);
	}


	/*
	 *  GPS debugging support
	 */
	private static GpsDebugger mGpsDebugger = null;
	private static boolean mDebugGPSMode = false;

	/**
	 * Native code calls back through this delegate after it is set with setDelegate.
	 */
	public interface NaviSessionDelegate {
		public float onGetMapScale();
		public float onGetMapDpiFactor();
	}

	// 创建一个静态Holder类（用来真正定义单例变量）
	private static class SingletonHolder {
		/**
		 * The holder class is initialized on the first getInstance call, so the single instance is
		 * created lazily. JVM class initialization makes that creation happen once.
		 */
		public final static NaviSession instance = new NaviSession();
	}
	/**
	 * This flag is static while the session is a singleton. The static getVehicleRestrictions
	 * reads the same flag.
	 */
	private static boolean mInited = false;

	// 数据存放类
	private NaviDataHolder mNaviDataHolder = null;

	private NaviSession() {
	}
	/**
	 * This is null until the first successful init creates the holder. cleanup does not reset it.
	 */
	public NaviDataHolder getNaviDataHolder() {
		return mNaviDataHolder;
	}

	/**
	 * Get the singleton NaviSession instance.
	 */
	public static NaviSession getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * Passing a null handler makes init register naviEventHandler, which forwards events to the
	 * MineNaviListener list.
	 */
	public void init(Context context, NaviSessionParams params)
			throws Exception {
		init(context, null, params);
	}

	public void init(Context context, EventHandler eventListener, NaviSessionParams params)
			throws Exception {
		// This is assigned on every call, before the NativeEnv check. A call that throws, or a
		// repeated call, still overwrites the flag.
		museMineNaviGPS=params.useMineNaviGPS;
		/* Check the status of native environment before various initialization
		 * process begin
		 */
		if (!NativeEnv.isInited()) {
			throw new InitializationException("NativeEnv is not initialized, so that NaviSession " +
					"cann't be initialized!");
		}
		// A repeated init only logs. The eventListener passed on that call is not registered, and
		// no new data holder is created.
		if (!mInited) {
			/* Verify whether initialization is invoked in main thread */
			NativeEnv.enforceMainThread();

			/* Initialize GPS tracker */
			mGpsDebugger = new GpsDebugger();
			mDebugGPSMode = params.debugGPSMode;
			// GpsTracker gets the location service, the external-GPS flag and the debug mode once,
			// at first init.
			GpsTracker.getInstance().init((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)
					,this.museMineNaviGPS,params.debugGPSMode);

			/* Initialize WorldManager if necessary */
			if (!WorldManager.getInstance().isInited()) {
				WorldManager.getInstance().init();
			}

			/* Add event listener as soon as possible */
			if(eventListener!=null)
				mEventHandlers.add(eventListener);
			else
				mEventHandlers.add(this.naviEventHandler);

			/* Please remember to make mInited true here! */
			mInited = true;

			// The holder has to exist before nativeInit, which receives it. Tracking events later
			// read their data from this object.
			mNaviDataHolder=new NaviDataHolder();

			// From this call on, native events arrive through mInnerEventListener. The handlers
			// registered above are already in place to receive them.
			nativeInit(mInnerEventListener, mNaviDataHolder,params.autoReroute,params.autoRemoveRoute,params.voiceFeedback,params.debugGPSMode,params.enableEtaLog);

		} else {
			Logger.e(TAG, "Has been initialized somewhere!");
		}
		// This runs on both branches, so every init call, including a repeated one, resets the
		// route URL to BaseUrl.RouteingUrl.
		setRouteUrlBase(BaseUrl.RouteingUrl);
	}

	public void cleanup() {
		if (mInited) {
			/* Verify whether cleanup is invoked in main thread */
			NativeEnv.enforceMainThread();
			// mInited is cleared before native cleanup. Any guarded method reached from here on
			// logs "Uninitialized" instead of calling native code.
			mInited = false;
			// Native state is torn down first, then WorldManager, the GPS debugger and GpsTracker.
			// WorldManager is cleaned up even when it was already initialized before this
			// session's init.
			nativeCleanup();
			/* Do not forget to cleanup WorldManager if necessary */
			if (WorldManager.getInstance().isInited()) {
				// The check keeps cleanup from running on a WorldManager that is already cleaned
				// up.
				WorldManager.getInstance().cleanup();
			}
			/* Cleanup GPS debugger if necessary */
			if (mGpsDebugger != null) {
				mGpsDebugger.stop();
				mGpsDebugger = null;
			}
			/* Cleanup GpsTracker */
			GpsTracker.getInstance().cleanup();
			/* Event listener removal  */
			mEventHandlers.clear();

		} else {
			Logger.e(TAG, "[cleanup] -> Uninitialized!");
		}
	}

	public boolean isInited() {
		return mInited;
	}

	/**
	 * 是否打开条件限制
	 * @param enabled [in] true - 打开 false - 关闭
	 * @deprecated 该方法已不再生效
	 */
	public void enableConditionalRestriction(boolean enabled) {
		if (mInited) {
			// The call has no effect beyond a log line when initialized.
			Logger.d(4, TAG, "[enableConditionalRestriction] -> function is deprecated now.");
		}
	}

	/**
	 * 设置数据使用偏好
	 * @param dataPreference [in] 数据使用偏好(1-在线 2-在线且离线 3-离线)
	 */
	public void setDataPreference(int dataPreference) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[setDataPreference] -> dataPreference = "
					+ dataPreference);
			nativeSetDataPreference(dataPreference);
		} else {
			Logger.e(TAG, "[setDataPreference] -> Uninitialized!");
		}
	}

	/**
	 * 获取数据使用偏好
	 * @return [out] 数据使用偏好(1-在线 2-在线且离线 3-离线)
	 */
	public int getDataPreference() {
		// 2 is returned when the session is not initialized. Per the doc above, 2 means online and
		// offline.
		int dataPreference = 2;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			dataPreference = nativeGetDataPreference();
			Logger.d(4, TAG, "[getDataPreference] -> dataPreference = "
					+ dataPreference);
		} else {
			Logger.e(TAG, "[getDataPreference] -> Uninitialized!");
		}
		return dataPreference;
	}

	/**
	 * 开始算路,通过继承 NaviSession 实现
	 * @param routePlan 路径规划
	 * @param routeMethod 算路方法
	 */
	protected void startRoute(RoutePlan routePlan,int routeMethod) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(TAG, "[startRoute] method = " + routeMethod
					+ ", startOrientation = "
					+ routePlan.getOrigionOrientation());
			int destNum = routePlan.getDestinationNum();
			for (int i = 0; i < destNum; i++) {
				Logger.d(TAG, "[startRoute] destination " + i + ": " +
						routePlan.getDestination(i).toString());
			}
			nativeStartRoute(routePlan.getRoutePlan(), routeMethod);
		} else {
			Logger.e(TAG, "[startRoute] -> Uninitialized!");
		}
	}


	/**
	 * Listeners here are only called through naviEventHandler, which is used when init received no
	 * event listener.
	 */
	public List<MineNaviListener> mineNaviListenerList=new ArrayList<>();

	public void addMineNaviListener(MineNaviListener listener)
	{
		this.mineNaviListenerList.add(listener);
	}

	public void removeMineNaviListener(MineNaviListener listener)
	{
		this.mineNaviListenerList.remove(listener);
	}

	/* ************************** 导航相关接口 ****************************************** */
	/**
	 * 计算驾车路线
	 * @param startPoint [in] 起点
	 * @param plan [in] 驾车算路请求
	 */

	public void calculateDriveRoute(PoiFavorite startPoint, List<PoiFavorite> wayPoints,
									PoiFavorite endPoint, RoutePlan plan, int routeMethod) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			// The supplied plan is modified in place: start, end, each way point in list order,
			// then transportation type 0 for driving. A null or empty wayPoints list adds no way
			// points.
			plan.setStartPoint(startPoint);
			plan.setEndPoint(endPoint);
			if (wayPoints != null && wayPoints.size() > 0) {
				for(int i = 0; i < wayPoints.size(); ++i) {
					plan.addWayPoint(wayPoints.get(i));
				}
			}
			plan.setTransportationType(0);
			nativeStartRoute(plan.getRoutePlan(), routeMethod);
		} else {
			Logger.e(TAG, "[startRoute] -> Uninitialized!");
		}
	}

	public void calculateWalkRoute(PoiFavorite startPoint, PoiFavorite endPoint) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();

			RoutePlan plan = new RoutePlan();
			plan.setStartPoint(startPoint);
			plan.setEndPoint(endPoint);
			plan.setRoutePreference(0);
			plan.setTransportationType(1);
			// 目前直接设置为2
			int routeMethod = RouteMethod.multipleResult;
			nativeStartRoute(plan.getRoutePlan(), routeMethod);
		} else {
			Logger.e(TAG, "[startRoute] -> Uninitialized!");
		}
	}


	/**
	 * Only startNavi sets this, to 1 or 2. stopNavi reads it to pick pause or end-simulation.
	 */
	public int mNaviType=0;//0:未导航;1 真实导航;2 模拟导航

	public int getNaviType(){
		return this.mNaviType;
	}

	/**
	 * 开始导航
	 * @param naviType 导航类型
	 */
	protected void startNavi(int naviType) { //1 实际导航  2:模拟导航
		if (mInited) {
			// Without a current route this returns silently, and mNaviType keeps its previous
			// value. getNaviPath logs the reason.
			if(this.getNaviPath()==null)//当前没有线路信息，无法开启导航
				return;
			// Only 1 (real) and 2 (simulated) do anything. Any other naviType leaves both
			// mNaviType and navigation untouched.
			if(naviType==1) {
				mNaviType = 1;
				this.resumeNavi();
			}else if(naviType==2){
				mNaviType = 2;
				this.startSimulation();
			}
		} else {
			Logger.e(TAG, "[startRoute] -> Uninitialized!");
		}
	}

	/**
	 * 结束导航
	 */
	protected void stopNavi() {
		if (mInited) {
			// The action is chosen by the mode recorded in startNavi: 1 pauses real navigation, 2
			// ends simulation. mNaviType is not reset here, so getNaviType keeps reporting the
			// last mode.
			if(mNaviType == 1) {
				this.pauseNavi();
			}else if(mNaviType == 2){
				this.endSimulation();
			}
		} else {
			Logger.e(TAG, "[startRoute] -> Uninitialized!");
		}
	}

	private boolean museMineNaviGPS = true;
	public boolean getIsUseExtraGPSData() {
		return museMineNaviGPS;
	}


	/**
	 * Only the field read by getIsUseExtraGPSData changes. GpsTracker received this value at init
	 * and is not updated here.
	 */
	public void setIsUseExtraGPSData(boolean isUse) {
		if (mInited) {
			museMineNaviGPS=isUse;
		} else {
			Logger.e(TAG, "[startRoute] -> Uninitialized!");
		}
	}

	/**
	 * 播放语音
	 * @param speech 语音内容
	 * @param bInjectPos 是否强制播放
	 */
	public void playTTS(final String speech, final boolean bInjectPos) {

		// The speech is always queued first. forcePlay is only requested when bInjectPos is true.
		NaviSpeaker.enqueue(speech);

		if(bInjectPos)
			NaviSpeaker.forcePlay();
	}

	/**
	 * 是否TTS语音正在播放
	 */
	public boolean isTtsPlaying() {
		return NaviSpeaker.isPlaying();
	}

	public void setBroadcastMode(int type) {
		NaviSpeaker.setGuidanceMode(type);
	}

	public VehicleInfo mVehicleInfo = null;
	public void setCarInfo(VehicleInfo carInfo)
	{
		this.mVehicleInfo = carInfo;
	}

	/**
	 * 开始GPS定位
	 */
	public void startGps() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			GpsTracker.getInstance().enableGps(true);
		} else {
			Logger.e(TAG, "[enableGps] -> Uninitialized!");
		}
	}

	/**
	 * 关闭GPS定位
	 */
	public void stopGps() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			GpsTracker.getInstance().enableGps(false);
		} else {
			Logger.e(TAG, "[enableGps] -> Uninitialized!");
		}
	}

	/**
	 * 取消算路过程
	 */
	public void cancelRouting() {
        if (mInited) {
        	/* Verify whether invoked in main thread */
        	NativeEnv.enforceMainThread();
        	Logger.d(4, TAG, "[cancelRouteing]");
        	nativeCancelRouting();
        } else {
            Logger.e(TAG, "[cancelRouting] -> Uninitialized!");
        }
	}

	/**
	 * 获取当前路线
	 * @return 路线
	 */
	public RouteBase getNaviPath() {
		RouteBase routeBase = null;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			routeBase = nativeGetRoute();
			// A RouteBase wrapping handle 0 means native code holds no route. It is turned into
			// null, so callers get null both when uninitialized and when there is no route.
			if (routeBase.getRouteBase() == 0) {
				Logger.e(TAG, "[getRoute] -> routebase is null");
				return null;
			}
			Logger.d(4, TAG, "[getRoute]");
		} else {
            Logger.e(TAG, "[getRoute] -> Uninitialized!");
		}

		return routeBase;
	}


	/**
	 * 获取当前路径规划
	 * @return 路径规划
	 */
	public RoutePlan getPlan() {
		if (mInited) {
		/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[getPlan]");
			return nativeGetPlan();
		} else {
			Logger.e(TAG, "[getPlan] -> Uninitialized!");
		}
		return null;
	}

	/**
	 * 采用路线并导航
	 * @param routeBase 路线
	 */
	public void takeRoute(RouteBase routeBase) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(TAG, "[takeRoute] " + routeBase);
			// Route-changing and simulation calls hold NativeEnv.SyncObject, so they do not
			// interleave with other code holding the same lock.
			synchronized(NativeEnv.SyncObject){
				nativeTakeRoute(routeBase.getRouteBase());
			}
		} else {
			Logger.e(TAG, "[takeRoute] -> Uninitialized!");
		}
	}

	/**
	 * 采用路线不导航
	 * @param routeBase 路线
	 */
	public void takeRouteQuietly(RouteBase routeBase) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(TAG, "[takeRouteQuietly] " + routeBase);
			synchronized(NativeEnv.SyncObject){
				nativeTakeRouteQuietly(routeBase.getRouteBase());
			}
		} else {
			Logger.e(TAG, "[takeRouteQuietly] -> Uninitialized!");
		}
	}

	/**
	 * 清除路线
	 */
	public void removeRoute() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(TAG, "[removeRoute]");
			synchronized(NativeEnv.SyncObject){
				nativeRemoveRoute();
			}
		} else {
			Logger.e(TAG, "[removeRoute] -> Uninitialized!");
		}
	}

	/**
	 * 返回当前是否正在算路。
	 * @return true 是 false 否
	 */
	public boolean isRouting() {
		boolean routing = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			routing = nativeIsRouting();
			Logger.d(4, TAG, "[isRouting] -> " + routing);
		} else {
			Logger.e(TAG, "[isRouting] -> Uninitialized!");
		}
		return routing;
	}

	/**
	 * 获取当前step的index
	 * @return 当前step的index
	 */
	public int getStepCounter() {
		int currentStep = 0;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			currentStep = nativeGetStepCounter();
			Logger.d(4, TAG, "[getStepCounter] -> current step = "
					+ currentStep);
		} else {
			Logger.e(TAG, "[getStepCounter] -> Uninitialized!");
		}
		return currentStep;
	}

	/**
	 * 是否可以恢复导航
	 * @return 能否恢复导航
	 */
	public boolean canResumeNavigation() {
		boolean canResume = false;
		if (mInited) {
			NativeEnv.enforceMainThread();
			// Handle 0 asks native code to check against the last recorded route plan.
			canResume = nativeCanResumeNavigation(0);
			Logger.d(4, TAG, "[canResumeNavigation] -> canResume = "
					+ canResume);
		} else {
			Logger.e(TAG, "[canResumeNavigation] -> Uninitialized!");
		}
		return canResume;
	}

	/**
	 * 是否可以恢复导航
	 * @param routePlan [in] 路线规划，为null时使用最后记录的路线规划
	 * @return [out] 能否恢复导航
	 */
	public boolean canResumeNavigation(RoutePlan routePlan) {
		boolean canResume = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			// A null plan is passed as handle 0, which native code takes as "use the last recorded
			// route plan".
			if (routePlan == null) {
				canResume = nativeCanResumeNavigation(0);
			} else {
				canResume = nativeCanResumeNavigation(routePlan.getRoutePlan());
			}
			Logger.d(4, TAG, "[canResumeNavigation] -> canResume = "
					+ canResume);
		} else {
			Logger.e(TAG, "[canResumeNavigation] -> Uninitialized!");
		}
		return canResume;
	}

	/**
	 * 恢复导航
	 */
	public void resumeNavigation() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[resumeNavigation]");
			nativeResumeNavigation();
		} else {
			Logger.e(TAG, "[resumeNavigation] -> Uninitialized!");
		}
	}

	/**
	 * 设置路线结果中是否包含掉头的 P 点模式
	 * @param avoid [in] 掉头P点模式
	 * <li>0-不含有掉头的P点 1-满足一定条件 2-一直保留
	 */
	public void setAvoidUTurnMode(int avoid) {
		if (mInited) {
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[setAvoidUTurnMode] -> mode = " + avoid);
			nativeSetAvoidUTurnMode(avoid);
		} else {
			Logger.e(TAG, "[setAvoidUTurnMode] -> Uninitialized!");
		}
	}

	/**
	 * 获取错误信息
	 * @return 错误信息
	 */
	public String getErrorStr() {
		String error = null;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			error = nativeGetErrorStr();
			Logger.d(4, TAG, "[getErrorStr] -> errStr = " + error);
		} else {
			Logger.e(TAG, "[getErrorStr] -> Uninitialized!");
		}
		return error;
	}

	/**
	 * 判断当前是否已定位
	 * @return [out] 是否已定位
	 */
	public boolean isPositionFixed() {
		boolean fixed = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			fixed = nativeIsPositionFixed();
			Logger.d(4, TAG, "[isPositionFixed] -> fixed = " + fixed);
		} else {
			Logger.e(TAG, "[isPositionFixed] -> Uninitialized!");
		}
		return fixed;
	}


	/* ************************ Emulator ************************ */
	/**
	 * 获取导航数据
	 * @return [out] 导航数据
	 */
	public NaviSessionData getNaviData() {
		NaviSessionData naviData = null;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[getNaviData]");
			naviData = nativeGetNaviData();
		} else {
			Logger.e(TAG, "[getNaviData] -> Uninitialized!");
		}
		return naviData;
	}

	/**
	 * 开始模拟导航
	 */
	public void startSimulation() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[startSimulation]");
			synchronized(NativeEnv.SyncObject){
				nativeStartSimulation();
			}
		} else {
			Logger.e(TAG, "[startSimulation] -> Uninitialized!");
		}
	}

	/**
	 * 结束模拟导航
	 */
	public void endSimulation() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[endSimulation]");
			synchronized(NativeEnv.SyncObject){
				nativeEndSimulation();
			}
		} else {
			Logger.e(TAG, "[endSimulation] -> Uninitialized!");
		}
	}

	/**
	 * 模拟导航中
	 * @return 是否正在模拟导航
	 */
	public boolean isInSimulation() {
		boolean inSimulation = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			inSimulation = nativeIsInSimulation();
			Logger.d(4, TAG, "[isInSimulation]");
		} else {
			Logger.e(TAG, "[isInSimulation] -> Uninitialized!");
		}
		return inSimulation;
	}

	/**
	 * 暂停模拟导航
	 */
	public void pauseSimulation() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[pauseSimulation]");
			nativePauseSimulation();
		} else {
			Logger.e(TAG, "[pauseSimulation] -> Uninitialized!");
		}
	}

	/**
	 * 恢复模拟导航
	 */
	public void resumeSimulation() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[resumeSimulation]");
			nativeResumeSimulation();
		} else {
			Logger.e(TAG, "[resumeSimulation] -> Uninitialized!");
		}
	}

	/**
	 * 模拟导航暂停中
	 * @return 是否正模拟导航在暂停中
	 */
	public boolean isSimulationPaused() {
		boolean bPaused = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			bPaused = nativeIsSimulationPaused();
			Logger.d(4, TAG, "[isSimulationPaused]");
		} else {
			Logger.e(TAG, "[isSimulationPaused] -> Uninitialized!");
		}
		return bPaused;
	}



	/**
	 * 设置模拟导航速度
	 * @param speed 模拟导航速度
	 */
	public void setEmulatorNaviSpeed(float speed) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[setSimulationSpeed] -> speed = "
					+ speed);
			nativeSetSimulationSpeed(speed);
		} else {
			Logger.e(TAG, "[setSimulationSpeed] -> Uninitialized!");
		}
	}

	/**
	 * 获取当前回放速度
	 * @return 回放速度
	 */
	public float getSimulationSpeed() {
		float speed = 0f;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			speed = nativeGetSimulationSpeed();
			Logger.d(4, TAG, "[getSimulationSpeed] -> speed = " + speed);
		} else {
			Logger.e(TAG, "[getSimulationSpeed] -> Uninitialized!");
		}
		return speed;
	}

	/**
	 * 设置是否重复播放
	 */
	public void enableRepeatSimulation(boolean bRepeat) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[enableRepeatSimulation] -> enable = "
					+ bRepeat);
			nativeEnableRepeatSimulation(bRepeat);
		} else {
			Logger.e(TAG, "[enableRepeatSimulation] -> Uninitialized!");
		}
	}

	/**
	 * 返回是否启动重复播放
	 * @return 是否启动重复播放
	 */
	public boolean isRepeatSimulationEnabled() {
		boolean enable = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			enable = nativeIsRepeatSimulationEnabled();
			Logger.d(4, TAG, "[isRepeatSimulationEnabled] -> enable = "
					+ enable);
		} else {
			Logger.e(TAG, "[isRepeatSimulationEnabled] -> Uninitialized!");
		}
		return enable;
	}

	/**
	 * 设置模拟导航播放间隔
	 * @param ms 播放间隔
	 */
	public void setSimulationInterval(int ms) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[setSimulationInterval] -> milliseconds = "
					+ ms);
			nativeSetSimulationInterval(ms);
		} else {
			Logger.e(TAG, "[setSimulationInterval] -> Uninitialized!");
		}
	}

	/**
	 * 暂停导航
	 */
	public void pauseNavi() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[pauseNavi]");
			nativePauseNavi();
		} else {
			Logger.e(TAG, "[pauseNavi] -> Uninitialized!");
		}
	}

	/**
	 * 恢复导航
	 */
	public void resumeNavi() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[resumeNavi]");
			nativeResumeNavi();
		} else {
			Logger.e(TAG, "[resumeNavi] -> Uninitialized!");
		}
	}

	/**
	 * 判断导航是否暂停
	 * @return [out] 是否暂停
	 */
	public boolean isNaviPaused() {
		boolean paused = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			paused = nativeIsNaviPaused();
			Logger.d(4, TAG, "[isNaviPaused] -> paused = " + paused);
		} else {
			Logger.e(TAG, "[isNaviPaused] -> Uninitialized!");
		}
		return paused;
	}

	/**
	 * 开启收藏状态的车腿补偿
	 * @param pos [in] 位置坐标
	 * @param orientation [in] 方向
	 * @return （同步）数据源中是否有数据，true表示有
	 */
	public boolean tryGrabSegments(Point pos, short orientation) {
		boolean res = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			/* Grab with sync object */
			synchronized (NativeEnv.SyncObject) {
				// pos is unpacked into x and y, so it must not be null.
				res = nativeTryGrabSegments(pos.x, pos.y, orientation);
			}
			Logger.d(4, TAG, "[tryGrabSegments] -> pos is " + pos.toString()
					+ ", ori = " + orientation + ", grab success " + res);
		} else {
			Logger.e(TAG, "[tryGrabSegments] -> Uninitialized!");
		}
		return res;
	}


	/**
	 * 通过坐标地址和方向角，获取对应的位置信息（同步）。
	 * @param pos [in] 位置坐标
	 * @param orientation [in] 方向
	 * @return segment grab info
	 */
	public SegmentGrabInfo grabSegment(Point pos, short orientation) {
		SegmentGrabInfo grabInfo = null;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			synchronized (NativeEnv.SyncObject) {
				grabInfo = nativeGrabSegment(pos.x, pos.y, orientation);
			}
			// An invalid grab result becomes null. Callers see null both for no match and for an
			// uninitialized session.
			if (!grabInfo.valid) {
				grabInfo = null;
			}
		} else {
			Logger.e(TAG, "[grabSegment] -> Uninitialized!");
		}
		return grabInfo;
	}

	/**
	 * 设置算路地址
	 * @param baseUrl [in] 服务器地址
	 */
	private void setRouteUrlBase(String baseUrl) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(TAG,"[setRouteUrlBase] -> url = " + baseUrl);
			nativeSetRouteUrlBase(baseUrl);
		} else {
			Logger.e(TAG, "[setRouteUrlBase] -> Uninitialized!");
		}
	}

	/**
	 * 获取算路地址
	 * @return [out] 算路地址
	 */
	public String getRouteUrlBase() {
		// There is no init check here, unlike the setter. The value comes straight from native
		// code.
		return nativeGetRouteUrlBase();
	}




	/**
	 * 设置增量TI地址
	 * @param baseUrl [in] 服务器地址
	 */
	public void setEnrouteTiUrlBase(String baseUrl) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(TAG,"[setEnrouteTiUrlBase] -> url = " + baseUrl);
			nativeSetEnrouteTiUrlBase(baseUrl);
		} else {
			Logger.e(TAG, "[setEnrouteTiUrlBase] -> Uninitialized!");
		}
	}

	/**
	 * 设置播放声音
	 * @param bEnable true 为打开 false 为关闭
	 */
	public void enableSound(boolean bEnable) {
		if (mInited) {
			Logger.d(TAG, "[enableSound] -> enabled = " + bEnable);
			// This method has no main-thread check, but it still serializes the native call on
			// NativeEnv.SyncObject.
			synchronized(NativeEnv.SyncObject){
				nativeEnableSound(bEnable);
			}
		} else {
			Logger.e(TAG, "[enableSound] -> Uninitialized!");
		}
	}

	/**
	 * 返回是否启动播放声音
	 * @return 是否开启声音
	 */
	public boolean isSoundEnabled() {
		boolean enabled = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			enabled = nativeIsSoundEnabled();
			Logger.d(4, TAG, "[isSoundEnabled] -> enabled = " + enabled);
		} else {
			Logger.e(TAG, "[isSoundEnabled] -> Uninitialized!");
		}
		return enabled;
	}

	/**
	 * 设置是否获取电子眼数据
	 * @param enable 是否获取电子眼数据
	 */
	public void enableOfflineCameraData(boolean enable) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[disableOfflineCameraData]");
			nativeEnableOfflineCameraData(enable);
		} else {
			Logger.e(TAG, "[disableOfflineCameraData] -> Uninitialized!");
		}
	}

	/**
	 * 让定位层处理外部传递的GPS数据
	 * @param gpsData [in] 需要处理的GPS定位数据
	 */
	public void setExtraGPSData(Location gpsData) {
		// There is no main-thread check here, so external location data can be fed from any thread
		// the caller uses.
		if (mInited) {
			Logger.d(4, TAG, "[onLocationChanged]");
			GpsTracker.getInstance().onLocationChanged(gpsData);
		} else {
			Logger.e(TAG, "[onLocationChanged] -> Uninitialized!");
		}
	}

	/**
	 * 让定位层根据当前卫星的数据更新内部的工作模式
	 * @param satellites [in] 需要处理的卫星数据列表
	 */
	public void onSatelliteStatusChanged(Iterable<GpsSatellite> satellites) {
		// This overload takes Android platform satellites. The next one takes the mapdal
		// GpsSatellite list, and both forward to GpsTracker.
		if (mInited) {
			Logger.d(4, TAG, "[onSatelliteStatusChanged]");
			GpsTracker.getInstance().onSatelliteStatusChanged(satellites);
		} else {
			Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
		}
	}

	/**
	 * 让定位层根据当前卫星的数据更新内部的工作模式
	 * @param satellites [in] 需要处理的卫星数据列表
	 */
	public void onSatelliteStatusChanged(ArrayList<com.talrirex.minenavi.mapdal.GpsSatellite> satellites) {
		if (mInited) {
			Logger.d(4, TAG, "[onSatelliteStatusChanged]");
			GpsTracker.getInstance().onSatelliteStatusChanged(satellites);
		} else {
			Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
		}
	}

	/**
	 * 开启或关闭定位层
	 * @param bEnable [in] 是否使能定位
	 */
	public void enableGps(boolean bEnable) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[enableGps] -> enable = " + bEnable);
			GpsTracker.getInstance().enableGps(bEnable);
		} else {
			Logger.e(TAG, "[enableGps] -> Uninitialized!");
		}
	}

	/**
	 * 获取定位层使能标志
	 * @return [out] true表示定位层已使能
	 */
	public boolean isGpsEnabled() {
		boolean enabled = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			enabled = GpsTracker.getInstance().isGpsEnabled();
			Logger.d(4, TAG, "[isGpsEnabled] -> enable = " + enabled);
		} else {
			Logger.e(TAG, "[isGpsEnabled] -> Uninitialized!");
		}
		return enabled;
	}

	/**
	 * 设置定位层GPS信号丢失后的车腿补偿延时
	 * @param seconds [in] 补偿延时的秒数
	 */
	public void setSignalLostDelay(int seconds) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[setSignalLostDelay] -> delay = " + seconds);
			GpsTracker.getInstance().setSignalLostDelay(seconds);
		} else {
			Logger.e(TAG, "[setSignalLostDelay] -> Uninitialized!");
		}
	}

	/**
	 * 是否开启GPS速度为零时的处理策略
	 * @param enable [in] 开启开关
	 */
	public void enableGpsSpeedZeroPolicy(boolean enable) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[enableGpsSpeedZeroPolicy] -> enable = "
					+ enable);
			GpsTracker.getInstance().enableSpeedZeroPolicy(enable);
		} else {
			Logger.e(TAG, "[enableGpsSpeedZeroPolicy] -> Uninitialized!");
		}
	}

	/**
	 * 获取当前GPS速度为零的策略是否开启
	 * @return [out] 是否开启
	 */
	public boolean isGpsSpeedZeroPolicyEnabled() {
		boolean enabled = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			enabled = GpsTracker.getInstance().isSpeedZeroPolicyEnabled();
			Logger.d(4, TAG, "[isGpsSpeedZeroPolicyEnabled] -> enable = "
					+ enabled);
		} else {
			Logger.e(TAG, "[isGpsSpeedZeroPolicyEnabled] -> Uninitialized!");
		}
		return enabled;
	}

	/**
	 * 使用/不使用经验精度作为GPS数据的精度信息。
	 * @param use [in] 是否使用
	 */
	public void useExperienceAccuracyForGps(boolean use) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[useExperienceAccuracyForGps] -> use = " + use);
			GpsTracker.getInstance().useExperienceAccuracy(use);
		} else {
			Logger.e(TAG, "[useExperienceAccuracyForGps] -> Uninitialized!");
		}
	}

	/**
	 * 是否正在使用经验精度作为GPS数据的精度信息。
	 * @return 是否正在使用
	 */
	public boolean isUsingExperienceAccuracyForGps() {
		boolean enabled = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			enabled = GpsTracker.getInstance().isUsingExperienceAccuracy();
			Logger.d(4, TAG, "[isUsingExperienceAccuracyForGps] -> use = " + enabled);
		} else {
			Logger.e(TAG, "[useExperienceAccuracyForGps] -> Uninitialized!");
		}
		return enabled;
	}

	/**
	 * 是否处于GPS调试状态
	 * @return [out] 是否处于GPS调试状态
	 */
	public boolean GPSIsInDebugMode() {
		boolean inDebugging = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			// Debug mode means a debugger object exists and init was given GPS debug mode.
			inDebugging = mGpsDebugger != null && mDebugGPSMode;
			Logger.d(4, TAG, "[GPSIsInDebugMode] -> " + inDebugging);
		} else {
			Logger.e(TAG, "[GPSIsInDebugMode] -> Uninitialized!");
		}
		return inDebugging;
	}

	/**
	 * 载入GPS调试数据文件
	 * @param filePath [in] 数据文件路径
	 * @return [out] 是否载入成功
	 */
	public boolean GPSDebuggerLoad(String filePath) {
		boolean loadSuccess = false;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			// Without a debugger the load reports false.
			if (mGpsDebugger != null) {
				loadSuccess = mGpsDebugger.load(filePath);
			}
			Logger.d(4, TAG, "[GPSDebuggerLoad] -> filename = "
					+ filePath + ", load " + loadSuccess);
		} else {
			Logger.e(TAG, "[GPSIsInDebugMode] -> Uninitialized!");
		}
		return loadSuccess;
	}

	/**
	 * GPS调试：获取帧数
	 * @return [out] 帧数
	 */
	public int GPSDebuggerGetFrameNumber() {
		int frameNumber = 0;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			if (mGpsDebugger != null) {
				frameNumber = mGpsDebugger.getFrameNumber();
			}
			Logger.d(4, TAG, "[GPSDebuggerGetFrameNumber] -> number = "
					+ frameNumber);
		} else {
			Logger.e(TAG, "[GPSDebuggerGetFrameNumber] -> Uninitialized!");
		}
		return frameNumber;
	}

	/**
	 * GPS调试：按索引设定帧
	 * @param index [in] 帧索引
	 */
	public void GPSDebuggerSetFrameByIndex(int index) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[GPSDebuggerSetFrameByIndex] -> index = "
					+ index);
			if (mGpsDebugger != null) {
				mGpsDebugger.setFrameByIndex(index);
			}
		} else {
			Logger.e(TAG, "[GPSDebuggerSetFrameByIndex] -> Uninitialized!");
		}
	}

	/**
	 * GPS调试：播放
	 */
	public void GPSDebuggerPlay() {
		if (mInited) {
			Logger.d(4, TAG, "[GPSDebuggerPlay]");
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			if (mGpsDebugger != null) {
				mGpsDebugger.play();
			}
		} else {
			Logger.e(TAG, "[GPSDebuggerPlay] -> Uninitialized!");
		}
	}

	/**
	 * GPS调试：暂停
	 */
	public void GPSDebuggerPause() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[GPSDebuggerPause]");
			if (mGpsDebugger != null) {
				mGpsDebugger.pause();
			}
		} else {
			Logger.e(TAG, "[GPSDebuggerPause] -> Uninitialized!");
		}
	}

	/**
	 * GPS调试：结束
	 */
	public void GPSDebuggerStop() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[GPSDebuggerStop]");
			// stop leaves mGpsDebugger set, so GPSIsInDebugMode still reports true after this.
			if (mGpsDebugger != null) {
				mGpsDebugger.stop();
			}
		} else {
			Logger.e(TAG, "[GPSDebuggerStop] -> Uninitialized!");
		}
	}

	/**
	 * GPS调试：设置播放时间周期
	 * @param milliSeconds [in] 时间周期的毫秒数
	 */
	public void GPSDebuggerSetSpeed(int milliSeconds) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[GPSDebuggerSetSpeed] -> speed = "
					+ milliSeconds);
			if (mGpsDebugger != null) {
				mGpsDebugger.setSpeed(milliSeconds);
			}
		} else {
			Logger.e(TAG, "[GPSDebuggerSetSpeed] -> Uninitialized!");
		}
	}


	/* ************ TTS ****************** */
	/**
	 * 获取所有TTS角色说明
	 * @return [out] TTS角色说明
	 */
	public TTSRoleDescription[] TTSEnumRoles() {
		TTSRoleDescription[] roles = null;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			// The array length is read for logging, so TTSManager must return an array here.
			roles = TTSManager.enumTTSRoles();
			Logger.d(4, TAG, "[TTSEnumRoles] -> result size = "
					+ roles.length);
		} else {
			Logger.e(TAG, "[TTSEnumRoles] -> Uninitialized!");
		}
		return roles;
	}

	/**
	 * 获取当前TTS角色
	 * @return [out] TTS角色说明
	 */
	public TTSRoleDescription TTSGetRole() {
		TTSRoleDescription role = null;
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[TTSGetRole]");
			role = TTSManager.getRole();
		} else {
			Logger.e(TAG, "[TTSGetRole] -> Uninitialized!");
		}
		return role;
	}

	/**
	 * 开启或关闭Van引导模式。
	 * @param enabled [in] 是否开启
	 */
	public void enableVanGuide(boolean enabled) {
		if (mInited) {
			// Van guide calls skip the main-thread check that most other native calls perform.
			Logger.d(4, TAG, "[enableVanGuide] enabled?" + enabled);
			nativeEnableVanGuide(enabled);
		}else {
			Logger.e(TAG, "[enableVanGuide] -> Uninitialized!");
		}
	}

	/**
	 * 通过此方法获取Van模式开启状态
	 * @return [out] 是否开启
	 */
	public boolean isVanGuideEnabled (){
		boolean enabled = false;
		if (mInited) {
			enabled = nativeIsVanGuideEnabled();
			Logger.d(4, TAG, "[isVanGuideEnabled]" + enabled);
		}else {
			Logger.e(TAG, "[isVanGuideEnabled] -> Uninitialized!");
		}
		return enabled;
	}


	/**
	 * This method is static and reads the static init flag, so it can be called without
	 * getInstance.
	 */
	public static RestrictionInfo[] getVehicleRestrictions() {
		RestrictionInfo[] limitedItems = null;
		if (mInited) {
			Logger.d(4, TAG, "[getVehicleRestrictions]");
			limitedItems = nativeGetVehicleRestriction();
		} else {
			Logger.e(TAG, "[getVehicleRestrictions] -> Uninitialized!");
		}
		return limitedItems;
	}


	/**
	 * This native setup is only reached after init, since it is guarded by mInited like the other
	 * calls.
	 */
	public void initHadLogic() {
		if (mInited) {
			Logger.d(4, TAG, "[hadLogicSharedInstance]");
			nativeInitHadLogic();
		} else {
			Logger.e(TAG, "[hadLogicSharedInstance] -> Uninitialized!");
		}
	}

	/**
	 * 设置TTS角色
	 * @param role [in] 角色描述
	 */
	public void TTSSetRole(TTSRoleDescription role) {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[TTSSetRole]");
			TTSManager.setRole(role);
		} else {
			Logger.e(TAG, "[TTSSetRole] -> Uninitialized!");
		}
	}

	/**
	 * 重设TTS角色到默认
	 */
	public void TTSResetRole() {
		if (mInited) {
			/* Verify whether invoked in main thread */
			NativeEnv.enforceMainThread();
			Logger.d(4, TAG, "[TTSResetRole]");
			TTSManager.resetRole();
		} else {
			Logger.e(TAG, "[TTSResetRole] -> Uninitialized!");
		}
	}

	/**
	 * 设置TTS播放延时
	 * @param before [in] 播放之前时间
	 * @param after [in] 播放之后时间
	 */
	public void TTSSetDelayedDuration(long before, long after) {
		// Both delays are set together and without a main-thread check. before applies ahead of
		// playback and after applies once playback ends.
		if (mInited) {
			TTSManager.setDelayedDurationBeforePlayTTS(before);
			TTSManager.setDelayedDurationAfterPlayTTS(after);
		} else {
			Logger.e(TAG, "[TTSSetDelayedDuration] -> Uninitialized!");
		}
	}




	/* ******************** Event Listener and Handler ********************* */


	/*
	 * Defines the event listeners
	 * ---------------------------
	 * CopyOnWriteArrayList guards against ConcurrentModificationException when handlers
	 * are registered or removed while events are being dispatched.
	 */


	private EventHandler mInnerEventListener = new EventHandler() {

		@Override
		public void onNaviSessionEvent(int event, Object msg) {
			// The CopyOnWriteArrayList iterator walks a snapshot. A handler added or removed
			// during dispatch does not change who receives the current event.
			Iterator<EventHandler> iterator = mEventHandlers.iterator();
			while(iterator.hasNext()) {
				EventHandler handler = iterator.next();
				// For tracking and smoothTracking the native msg is ignored and the shared objects
				// in mNaviDataHolder are passed instead. naviEventHandler casts to NaviSessionData
				// and SmoothNaviData, and those casts rely on this substitution. Every handler
				// gets the same holder instance for every tracking event.
				handler.onNaviSessionEvent(event, event==Event.tracking?mNaviDataHolder.naviSessionData:(event==Event.smoothTracking?mNaviDataHolder.smoothNaviData:msg));
			}
		}

	};


	private EventHandler naviEventHandler = new EventHandler() {
		@Override
		public void onNaviSessionEvent(int event, Object msg) {
			// mineNaviListenerList is a plain ArrayList, so the loop walks a copy taken before it,
			// and null entries are skipped per event. Events without a case below, such as
			// wayPointArrived or naviEnded, reach no listener.
			if(mineNaviListenerList == null || mineNaviListenerList.size() <= 0) {
				return;
			}
			List<MineNaviListener> listeners = new ArrayList<>(mineNaviListenerList);
			int size = listeners.size();
			for(int i = 0; i < size; i++) {
				MineNaviListener listener = listeners.get(i);
				switch (event) {
					case Event.routeStarted:
						if(listener!=null)
							listener.onRouteStarted();
						break;
					case Event.rerouteStarted:
						if(listener!=null)
							listener.onRerouteStarted();
						break;
					// The cast type depends on the event. routeComplete carries a RouteCollection,
					// rerouteComplete a RouteBase, and both failure events a RouterErrorInfo.
					case Event.routeComplete:
						if(listener!=null)
							listener.onCalculateRouteSuccess((RouteCollection)msg);
						break;
					case Event.rerouteComplete:
						if(listener!=null)
							listener.onRerouteComplete((RouteBase)msg);
						break;
					case Event.routeFailed:
						if(listener!=null)
							listener.onCalculateRouteFailed((RouterErrorInfo)msg);
						break;
					case Event.rerouteFailed:
						if(listener!=null)
							listener.onRerouteFailed((RouterErrorInfo)msg);
						break;
					case Event.destArrived:
						if(listener!=null)
							listener.onArriveDestination();
						break;
					case Event.routing:
						if(listener!=null)
							listener.onRouting();
						break;
					case Event.routeCancelled:
						if(listener!=null)
							listener.onRouteCancelled();
						break;
					case Event.rerouteCancelled:
						if(listener!=null)
							listener.onRerouteCancelled();
						break;
					case Event.tracking:
						if(listener!=null)
							listener.onTracking((NaviSessionData)msg);
						break;
					case Event.newRouteTaken:
						if(listener!=null)
							listener.onNewRouteTaken();
						break;
					case Event.needsReroute:
						if(listener!=null)
							listener.onNeedsReroute();
						break;
					case Event.simNaviBegin:
						if(listener!=null)
							listener.onSimNaviBegin();
						break;
					case Event.simNaviEnd:
						if(listener!=null)
							listener.onEndEmulatorNavi();
						break;
					case Event.newArrow:
						if(listener!=null)
							listener.onNewArrow((ArrowInfo) msg);
						break;

					case Event.deleteArrow:
						if(listener!=null)
							listener.onDeleteArrow();
						break;
					case Event.smoothTracking:
						if(listener!=null)
							listener.onSmoothTracking((SmoothNaviData)msg);
						break;
					default:
						break;
				}
			}
		}
	};


	// List of event handler used by registration or deregistration operation
	private CopyOnWriteArrayList<EventHandler> mEventHandlers = new CopyOnWriteArrayList<EventHandler>();

	/**
	 * Handlers added here, even before init, get every event passed on by mInnerEventListener.
	 * cleanup removes them all.
	 */
	protected void addEventHandler(EventHandler eventHandler) {
		mEventHandlers.add(eventHandler);
	}

	protected void removeEventHandler(EventHandler eventHandler) {
		mEventHandlers.remove(eventHandler);
	}
	/**
	 * Get SDK version.
	 * @return SDK version string
	 */
	public String getVersion() {
		// The version is a fixed string and is not read from native code.
		return "1.0";
	}

	/**
	 * 导航2.0的偏好接口
	 */
	public void applyRoutePreference(int preference) {
		if (mInited) {
			Logger.d(4, TAG, "[applyRoutePreference] routePreference = " + preference);
			nativeApplyRoutePreference(preference);
		} else {
			Logger.e(TAG, "[applyRoutePreference] -> Uninitialized!");
		}
	}

	/**
	 * The delegate is handed to native code, which queries map scale and DPI factor through it.
	 */
	public void setDelegate(NaviSessionDelegate delegate) {
		if (mInited) {
			nativeSetDelegate(delegate);
		} else {
			Logger.e(TAG, "[setDelegate] -> Uninitialized!");
		}
	}

	/* ******************** Native methods ********************* */


	/* **************************** related to NaviSession ********************************* */
	/**
	 * Initialization imply to create and allocate necessary memory, and properly perform
	 * reseting operation as well.
	 * @param handler - java event handler
	 * @param naviDataHolder - holder of navigation data
	 */
	private static native void nativeInit(EventHandler handler, NaviDataHolder naviDataHolder,boolean autoReroute,boolean autoRemoveRoute,boolean enableVoice,boolean debugGPSMode,boolean enableEtaLog);

	/**
	 * Cleanup and remove the necessary
	 */
	private static native void nativeCleanup();

	/**
	 * 通过此方法开启,关闭Van模式监听。
	 */
	private static native void nativeEnableVanGuide(boolean enabled);

	/**
	 * 查询是否为Van模式。
	 */
	private static native boolean nativeIsVanGuideEnabled();
	private static native RestrictionInfo[] nativeGetVehicleRestriction();

	private static native void nativeInitHadLogic();

	/**
	 * 导航2.0的偏好接口
	 */
	private static native void nativeApplyRoutePreference(int preference);

	/**
	 * 设置地图代理
	 * @param delegate [in] 代理
	 */
	private static native void nativeSetDelegate(NaviSessionDelegate delegate);

	/**
	 * 设置算路数据源偏好
	 * @param dataPreference [in] 算路数据源偏好（1-在线,2-在线且离线,3-离线）
	 */
	private static native void nativeSetDataPreference(int dataPreference);


	/**
	 * 获取算路数据源偏好（同步方式）
	 * @return [out] 算路数据源偏好（1-在线,2-在线且离线,3-离线）
	 */
	private static native int nativeGetDataPreference();

	/**
	 * 算路
	 * @param routePlan [in] 路径规划
	 * @param routeMethod [in] 算路方式
	 */
	private static native void nativeStartRoute(long routePlan, int routeMethod);

	/**
	 * 暂停导航
	 */
	private static native void nativePauseNavi();

	private static native void nativeResumeNavi();


	/**
	 * 开启或关闭模块
	 * @param module [in] 功能模块
	 * @param enable [in] 开启状态（true为开启，false为关闭）
	 */
	private static native void nativeEnableModule(int module, boolean enable);

	/**
	 * 判断模块开闭状态
	 * @param module [in] 功能模块
	 * @return [out] 开启状态（true为开启，false为关闭）
	 */
	private static native boolean nativeIsModuleEnabled(int module);

	/**
	 * 取消算路过程
	 */
	private static native void nativeCancelRouting();

	/**
	 * 获取当前路线
	 * @return [out] 路线
	 */
	private static native RouteBase nativeGetRoute();

	/**
	 * 获取当前路径规划
	 * @return [out] 路径规划
	 */
	private static native RoutePlan nativeGetPlan();

	/**
	 * 采用路线并开始导航
	 * @param rb [in] 路线
	 */
	private static native void nativeTakeRoute(long rb);


	/**
	 * 采用路线不会开始导航
	 * @param rb [in] 路线
	 */
	private static native void nativeTakeRouteQuietly(long rb);

	/**
	 * 清除路线信息
	 */
	private static native void nativeRemoveRoute();

	/**
	 * 判断当前路径时候正在算路
	 * @return [out] 如果正在算路 返回true
	 */
	private static native boolean nativeIsRouting();

	/**
	 * 获取当前step的index
	 * @return [out] 当前step的index
	 */
	private static native int nativeGetStepCounter();

	/**
	 * 是否能恢复导航
	 * @param routePlan [in] 路线规划，为0时使用最后记录的路线规划
	 * @return [out] true为恢复路线 false为否
	 */
	private static native boolean nativeCanResumeNavigation(long routePlan);

	/**
	 * 恢复导航
	 */
	private static native void nativeResumeNavigation();

	/**
	 * 设置路线结果中是否包含掉头的 P 点模式
	 * @param mode [in] 掉头P点模式
	 * <li>0-不含有掉头的P点 1-满足一定条件 2-一直保留
	 */
	private static native void nativeSetAvoidUTurnMode(int mode);

	/**
	 * 获取错误信息
	 * @return [out] 错误信息
	 */
	private static native String nativeGetErrorStr();

	/**
	 * 判断当前是否已定位
	 * @return [out] 是否已定位
	 */
	private static native boolean nativeIsPositionFixed();


	/* **************************  Emulator  *********************** */

	/**
	 *
	 * @return [out] 导航数据
	 */
	private static native NaviSessionData nativeGetNaviData();

	/**
	 * 开始模拟导航
	 */
	private static native void nativeStartSimulation();

	/**
	 * 结束模拟导航
	 */
	private static native void nativeEndSimulation();

	/**
	 * 是否正处于模拟导航中
	 * @return [out] 正处于模拟导航中
	 */
	private static native boolean nativeIsInSimulation();

	/**
	 * 暂停模拟导航
	 */
	private static native void nativePauseSimulation();

	/**
	 * 恢复模拟导航
	 */
	private static native void nativeResumeSimulation();

	/**
	 * 获取模拟导航暂停状态
	 * @return [out] 模拟导航暂停状态
	 */
	private static native boolean nativeIsSimulationPaused();

	/**
	 * 设置模拟导航速度
	 * @param speed [in] 模拟导航速度
	 */
	private static native void nativeSetSimulationSpeed(float speed);

	/**
	 * 获取模拟导航速度
	 * @return [out] 模拟导航速度
	 */
	private static native float nativeGetSimulationSpeed();


	/**
	 * 设置是否允许模拟导航循环播放当前路线
	 * @param enable
	 */
	private static native void nativeEnableRepeatSimulation(boolean enable);

	/**
	 * 获取是否允许模拟导航循环播放当前路线
	 * @return [out]
	 */
	private static native boolean nativeIsRepeatSimulationEnabled();

	/**
	 * 设置模拟导航补点的时间间隔
	 * @param milliSeconds [in] 补点时间间隔，单位为毫秒
	 */
	private static native void nativeSetSimulationInterval(int milliSeconds);

	/**
	 * 设置算路地址
	 * @param url [in] 服务器地址
	 */
	private static native void nativeSetRouteUrlBase(String url);

	/**
	 * 获取算路url
	 * @return 算路服务URL
	 */
	private static native String nativeGetRouteUrlBase();

	/**
	 * 设置增量TI服务地址
	 * @param url [in] 地址
	 */
	private static native void nativeSetEnrouteTiUrlBase(String url);

	/**
	 * 设置播放声音
	 * @param enabled [in] true 为打开 false 为关闭
	 */
	private static native void nativeEnableSound(boolean enabled);

	/**
	 * 返回是否启动播放声音
	 * @return [out] 是否开启声音
	 */
	private static native boolean nativeIsSoundEnabled();

	/**
	 * 设置是否获取电子眼数据
	 * @param enable [in] 是否获取电子眼数据
	 */
	private static native void nativeEnableOfflineCameraData(boolean enable);


	/**
	 * 判断导航是否暂停
	 * @return [out] true 为暂停中
	 */
	private static native boolean nativeIsNaviPaused();

	/**
	 * 开启收藏状态的车腿补偿
	 * @param x [in] 坐标Point.x
	 * @param y [in] 坐标Point.y
	 * @param orientation [in] 方向
	 * @return [out] 是否启动车腿补偿成功
	 */
	private static native boolean nativeTryGrabSegments(int x, int y, short orientation);

	/**
	 * 通过坐标地址和方向角，获取对应的位置信息（同步）。
	 * @param x [in] 位置坐标 point.x
	 * @param y [in] 位置坐标 point.y
	 * @param orientation [in] 方向
	 * @return SegmentGrabInfo entity.
	 */
	private static native SegmentGrabInfo nativeGrabSegment(int x, int y, short orientation);


}
