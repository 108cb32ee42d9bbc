/*
 * Holds the app credentials and the ad tag ids as compile-time constants for the ad classes;
 * SplashHorActivity, for one, reads splashId as its tag.
 */
package miAd.settings;

/*
* 小米平台申请的appId 和     appKey
* */
public class SdkConfig {
    public static final  String UM_AppKey = "YOUR_UM_APP_KEY";

    // 联运
    public static final String appId = "YOUR_APP_ID";        //初始化时需要的 appID
    public static final String appKey = "YOUR_APP_KEY";           //初始化时需要的 appKey

    //联运自己的横幅,全屏，开屏id
    public static final String bannerId = "YOUR_BANNER_TAG_ID";
    public static final String interstitialId = "YOUR_INTERSTITIAL_TAG_ID";
    public static final String splashId = "YOUR_SPLASH_TAG_ID";
    public static final String videoId = "YOUR_VIDEO_TAG_ID";
    /**
     * Same value as splashId, so both name one tag.
     */
    public static final String nativeId = "YOUR_SPLASH_TAG_ID";
    public static final String templateNativeId = "YOUR_TEMPLATE_NATIVE_TAG_ID";
    /**
     * Shares the value of videoId.
     */
    public static final String interstitialVideoId = "YOUR_VIDEO_TAG_ID";

    /**
     * These four native ids share one value.
     */
    public static final String bannerNativeId   = "YOUR_NATIVE_TAG_ID";
    public static final String interNativeId    = "YOUR_NATIVE_TAG_ID";
    public static final String splashNativeId   = "YOUR_NATIVE_TAG_ID";
    public static final String iconNativeId   = "YOUR_NATIVE_TAG_ID";

}
