/*
 * Declares a WeChat callback entry activity that adds nothing to the Umeng WXCallbackActivity it
 * extends.
 */
package com.example.bjeverboxtest.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
