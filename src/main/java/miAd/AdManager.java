/*
 * Keeps the game's Activity and the position of the requested reward video in static fields,
 * requests two runtime permissions, and starts reward videos on the UI thread.
 */
package miAd;

import android.Manifest;
import android.app.Activity;

import miAd.rewardvideoad.RewardVideoActivity;

/*
 * 广告管理: 游戏的 Activity, 激励视频位置, 权限申请
 * */
public class AdManager {
    /**
     * Set by AppActivity.onCreate; both methods dereference it, so that must have run first.
     */
    public static Activity activity;
    public static String VideoPos;

    private static final RewardVideoActivity rewardVideoActivity = new RewardVideoActivity();

    // 申请清单里声明的运行时权限
    public static void requestPermission() {
        activity.requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    // JS 调用: 播放激励视频, pos 为广告位置
    public static void showRewardVideo(final String pos) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPos = pos;
                rewardVideoActivity.init();
            }
        });
    }
}
