/*
 * Shows a full-screen splash ad, then hands over to the game's AppActivity. onCreate builds the
 * loader and calls requestAd. The SDK listener and the onPause/onResume pair share the canJump
 * flag, so goDummyHomePage runs only while this screen is in the foreground. An SDK error skips
 * the wait and moves on at once.
 */
package miAd.splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.flkj.game.protocol.d_2;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import miAd.AdManager;
import miAd.settings.SdkConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SplashHorActivity extends Activity {

    private boolean canJump = false;
    /**
     * Ad timeout taken from the launching intent's "timeout" extra, with 1000 when the extra is
     * absent.
     */
    private int timeout = 1000;
    private static String AD_TAG_ID = SdkConfig.splashId;

    private MMAdSplash mAdSplash;
    public static Boolean isStart = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_hor);

        Intent mIntent = getIntent();
        timeout = mIntent.getIntExtra("timeout", 1000);

        mAdSplash = new MMAdSplash(AdManager.activity, AD_TAG_ID);
        mAdSplash.onCreate();

        View view = findViewById(R.id.splash_hint);
        view.setVisibility(View.GONE);

        requestAd();
    }

    // 拉取开屏广告
    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();

        //确保supportDeeplink是true，不然影响广告填充
        adConfig.supportDeeplink = true;

        //高宽必须都有值，且高大于宽，不然影响广告填充
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;

        // 设置App超时时间
        adConfig.splashAdTimeOut = timeout;

        // 必填参数
        adConfig.setSplashActivity(AdManager.activity);

        // The ad draws into splash_container from this screen's layout, while the splash activity
        // passed to the SDK is AdManager.activity.
        adConfig.setSplashContainer((ViewGroup) findViewById(R.id.splash_container));
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                System.out.println("开屏广告显示");
            }

            @Override
            public void onError(MMAdError error) {
                System.out.println("开屏广告失败" + error);
                goDummyHomePage();
            }

            @Override
            public void onAdClicked() {
                System.out.println("开屏广告点击");
            }

            @Override
            public void onAdSkip() {
                // For example, if the ad is dismissed while this screen is visible, onResume has
                // already set canJump to true, so the game opens now. If it is dismissed while
                // paused, canJump is false, so it becomes true and the next onResume opens the
                // game.
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }


            @Override
            public void onAdDismissed() {
                // Same hand-off rule as onAdSkip.
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

        });
    }

    private void goDummyHomePage() {
        System.out.println("申请权限");
        // Finishes this screen and starts AppActivity before the permission step; the result of
        // the helper's b() chooses between AdManager.requestPermission() and telling JS
        // onShowSplash() on the GL thread.
        this.finish();
        Intent intent = new Intent(this,AppActivity.class);
        startActivity(intent);

        d_2 permissionHelper = d_2.a(this);
        final boolean approvePermission = permissionHelper.b();
        if (!approvePermission) {
            permissionHelper.d(true);
            AdManager.requestPermission();
        }
        else {
            ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("onShowSplash()");
                }
            });
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops a dismiss arriving while paused from leaving the screen; that
        // callback sets the flag instead, and the next onResume moves on.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goDummyHomePage();
        }
        // Set after the check, so the first resume only arms the flag and a later dismiss or skip
        // does the hand-off.
        canJump = true;
    }
}
