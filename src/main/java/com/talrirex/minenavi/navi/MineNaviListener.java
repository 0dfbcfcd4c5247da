/*
 * Callbacks for navigation session events: route calculation and rerouting outcomes, arrival,
 * cancellation, tracking and smoothed tracking data, the start and end of simulated navigation,
 * and turn arrows being shown or removed.
 */
package com.talrirex.minenavi.navi;

/**
 * 导航会话事件监听（NaviSession.addMineNaviListener）。
 */
public interface MineNaviListener {
    void onRouteStarted();

    void onRerouteStarted();

    void onCalculateRouteSuccess(RouteCollection routes);

    void onRerouteComplete(RouteBase route);

    void onCalculateRouteFailed(RouterErrorInfo errorInfo);

    void onRerouteFailed(RouterErrorInfo errorInfo);

    void onArriveDestination();

    void onRouting();

    void onRouteCancelled();

    void onRerouteCancelled();

    void onTracking(NaviSessionData data);

    void onNewRouteTaken();

    void onNeedsReroute();

    void onSimNaviBegin();

    void onEndEmulatorNavi();

    void onNewArrow(ArrowInfo arrowInfo);

    void onDeleteArrow();

    void onSmoothTracking(SmoothNaviData data);
}
