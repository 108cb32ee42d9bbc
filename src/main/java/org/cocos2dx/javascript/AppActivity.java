/*
 * Game activity: on creation it registers itself in AdManager, starts Umeng with the configured
 * app key and opens the splash ad; umEvent logs an event and sends it to Umeng.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import miAd.AdManager;
import miAd.settings.SdkConfig;
import miAd.splashad.SplashHorActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.activity = this;
        UMConfigure.init(this, SdkConfig.UM_AppKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 开屏广告
        startActivity(new Intent(this, SplashHorActivity.class));
    }

    // 友盟统计事件
    public static void umEvent(String eventId, String value) {
        Log.d("umEvent", eventId + ": " + value);
        // Uses AdManager.activity, so it must not be called before onCreate has run.
        MobclickAgent.onEvent(AdManager.activity, eventId, value);
    }
}
