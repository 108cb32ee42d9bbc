/*
 * Drives rewarded-video ads from the Xiaomi mediation SDK for a Cocos2d-x game and reports each
 * outcome to JavaScript and to analytics. A fresh ad goes through init, requestAd, the load
 * listener and showRewardVideo. When that ad closes, preLoadRewardVideo fetches the next one and
 * sets isPreLoad, so the following init call shows the stored ad at once instead of loading. mAd
 * and mAdError are shared state: the listeners write them and showRewardVideo and
 * destroyRewardVideo read mAd, so init or preLoadRewardVideo must run first to create them. Every
 * JS callback is posted with runOnGLThread because the Cocos JavaScript engine runs on the GL
 * thread.
 */
package miAd.rewardvideoad;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import miAd.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/*
 * 激励视频
 * */
public class RewardVideoActivity{
    private static final String TAG = "RewardVideoActivity";

    /**
     * SDK loader, created anew by the init load path and by preLoadRewardVideo, so each load uses
     * a newly created loader.
     */
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Tag id passed to every loader; it holds the same text as SdkConfig.videoId.
     */
    private static String AD_PORTRAIT_TAG_ID = "YOUR_VIDEO_TAG_ID";

    private Activity mActivity;

    /**
     * Last loaded ad: the listeners set it and showRewardVideo reads it, so it holds a value only
     * after a successful load.
     */
    private MutableLiveData<MMRewardVideoAd> mAd;

    private MutableLiveData<MMAdError> mAdError;

    /**
     * Load callbacks handed to mAdRewardVideo.load in requestAd, so they must be assigned before
     * requestAd runs.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener;

    /**
     * Set by the preload listener once an ad is stored; init reads and clears it to choose between
     * showing and loading.
     */
    private Boolean isPreLoad = false;

    /**
     * ad
     */
    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }


    public void init() {
        // For example, after a closed ad triggered preLoadRewardVideo and that load succeeded,
        // isPreLoad is true, so this call resets the flag and shows the stored ad. If the preload
        // failed or has not answered yet, the flag is false and a full load starts.
        if (isPreLoad){
            isPreLoad = false;
            showRewardVideo();
        }
        else {
            mAd = new MutableLiveData<>();
            mAdError = new MutableLiveData<>();

            mAdRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
            mAdRewardVideo.onCreate();
            // mActivity must be set before requestAd, which passes it to setRewardVideoActivity.
            setActivity(AdManager.activity);

// 注册回调监听拉取激励视频
            loadRewardVideo();

// 拉取激励视频
            requestAd(true);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    // 拉取激励视频
    public void loadRewardVideo() {
        // Only builds the listener; the load itself starts in requestAd. A non-null ad is stored
        // and shown at once, while a null ad reaches JS as onVideoError().
        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(final MMRewardVideoAd ad) {
                String  eventname;
                if (ad != null) {
                    mAd.setValue(ad);
                    // 此方法继续调用show展示激励视频
                    showRewardVideo();
                    eventname = "拉取成功";
                } else {
                    // A null ad is stored as error code -100, and JS is told with onVideoError().
                    mAdError.setValue(new MMAdError(-100));
                    eventname = "播放失败_" + AdManager.VideoPos;
                    ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                        }
                    });
                }
                // Logged on both branches, with the success or failure text chosen above.
                AppActivity.umEvent("video_event",eventname);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                mAdError.setValue(error);
                // mAd is not changed by a failed load, so this destroys whatever ad an earlier
                // load left there.
                destroyRewardVideo();
                AppActivity.umEvent("video_event", "拉取失败_" + AdManager.VideoPos + "_" + error.errorCode + "_" + error.errorMessage);
                // 展示广告失败调用
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }
        };
    }      // 预加载激励视频
    /**
     * Same setup as the init load path, but its listener only stores the ad and sets isPreLoad,
     * leaving the next init call to show it. A null ad only logs and records the error, while a
     * load error also calls onVideoError() in JS.
     */
    public void preLoadRewardVideo() {
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();

        mAdRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
        mAdRewardVideo.onCreate();
        setActivity(AdManager.activity);
// 注册回调监听拉取激励视频
        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(final MMRewardVideoAd ad) {
                if (ad != null) {
                    mAd.setValue(ad);
                    AppActivity.umEvent("video_event", "拉取成功");
                    // Set last, once mAd already holds the ad that init will show.
                    isPreLoad = true;
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    AppActivity.umEvent("video_event", "播放失败_" + AdManager.VideoPos);
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                mAdError.setValue(error);
                destroyRewardVideo();
                AppActivity.umEvent("video_event", "拉取失败_" + AdManager.VideoPos + "_" + error.errorCode + "_" + error.errorMessage);
                // 展示广告失败调用
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }
        };

// 拉取激励视频
        requestAd(true);
    }

    // 拉取激励视频
    public void requestAd(Boolean orientation) {
        // Each call builds a new config with a portrait 1080x1920 image and view size, and passes
        // the reward settings below to the SDK with the load.
        MMAdConfig adConfig = new MMAdConfig();

// 原生渲染广告免配
        adConfig.supportDeeplink = true;

        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

// 发放激励数量
        adConfig.rewardCount = 5;

// 发放激励名称
        adConfig.rewardName = "金币";

// 服务端激励透传信息
        adConfig.userId = "test1234";

// 必填参数
        adConfig.setRewardVideoActivity(mActivity);

        // The result arrives through mRewardVideoAdListener, so whichever listener was assigned
        // last decides whether the ad is shown now or kept for later.
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    // 展示激励视频
    public void showRewardVideo() {
        Log.d("video_massage", "showRewardVideo");

        // Expects mAd to hold a loaded ad; the listener is attached before showAd so the shown,
        // error and close events are all caught.
        getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                AppActivity.umEvent("video_event", "播放成功_" + AdManager.VideoPos);
                Log.d("video_massage", "播放成功");
                // 展示广告成功调用
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onAdShow(true)");
                    }
                });
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError adError) {

                AppActivity.umEvent("video_event", "播放失败_" + AdManager.VideoPos + "_" + adError.errorCode + "_" + adError.errorMessage);
                Log.d("video_massage", "播放失败");
                // Destroys the failed ad; unlike onAdClosed, no preload follows, so the next init
                // does a full load.
                destroyRewardVideo();
                // 展示广告失败调用
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                        @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                AppActivity.umEvent("video_event", "视频播完关闭_" + AdManager.VideoPos);
                Log.d("video_massage", "视频播完关闭");
                // Order on close: destroy the finished ad, tell JS the video ended, then preload
                // the next ad so it is ready for the next init.
                destroyRewardVideo();
                // 播放完成调用
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onCloseVideo(true)");
                    }
                });
                preLoadRewardVideo();
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                AppActivity.umEvent("video_event", "点击视频_" + AdManager.VideoPos);

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                // Only logs; JS learns the outcome through onCloseVideo(true) when the ad closes.
                Log.d("video_massage", "onAdReward");

            }
        });
        getAd().getValue().showAd(mActivity);
    }
    /**
     * destroyRewardVideo
     */
    public void destroyRewardVideo() {
        // Destroys the ad but leaves it stored in mAd; the null check covers the case where no ad
        // has loaded yet.
        MMRewardVideoAd ad = getAd().getValue();
        if (ad != null) {
            ad.destroy();
        }
    }

}
