package com.talrirex.minenavi.navi;

/**
 * How NaviSession.init sets up navigation.
 */
public class NaviSessionParams {
    /** 使用SDK自己的GPS定位 */
    public boolean useMineNaviGPS;
    /** 偏航后自动重新算路 */
    public boolean autoReroute;
    /** 到达后自动移除路线 */
    public boolean autoRemoveRoute;
    /** 语音播报 */
    public boolean voiceFeedback;
    /** GPS调试（回放）模式 */
    public boolean debugGPSMode;
    public boolean enableEtaLog;
}
