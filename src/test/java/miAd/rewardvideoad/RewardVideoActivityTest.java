/*
 * Robolectric tests of the reward-video path through AdManager: each test starts AppActivity, asks
 * for videos, runs the main looper and checks what reached the JS bridge and Umeng, both read back
 * from ShadowLog by tag.
 */
package miAd.rewardvideoad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import miAd.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's JS asks AdManager for reward videos; the app has started, so a preloaded ad may be waiting. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    @Before
    public void startTheApp() {
        // Setting up AppActivity assigns AdManager.activity, which showRewardVideo needs.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void aClosedVideoIsFollowedByAPreloadThatTheNextCallShowsAtOnce() {
        showRewardVideo("a");
        assertEquals(Arrays.asList("evalString onAdShow(true)", "evalString onCloseVideo(true)"), log("Cocos2dxJavascriptJavaBridge"));

        // Clearing the log lets the second call's checks see only its own messages.
        ShadowLog.clear();
        showRewardVideo("b");
        assertEquals(Arrays.asList("evalString onAdShow(true)", "evalString onCloseVideo(true)"), log("Cocos2dxJavascriptJavaBridge"));
        // The order shows that the close of 'b' is followed by a new load, which carries no
        // position: an event name, then the position, joined by underscores.
        assertEquals(Arrays.asList("video_event: 播放成功_b", "video_event: 视频播完关闭_b", "video_event: 拉取成功"), log("umEvent"));
    }

    @Test
    public void errorsInShowingAndLoadingTellTheGame() {
        showRewardVideo("a");
        ConnectivityManager connectivity = (ConnectivityManager) AdManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stub SDK's network check yields code -1 and "no network" for
        // both a show and a load.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ShadowLog.clear();
        showRewardVideo("d");
        // 'd' fails while showing (the 播放失败 event), and the message is built as
        // event_position_code_message, here with d, -1 and "no network".
        assertEquals(Arrays.asList("video_event: 播放失败_d_-1_no network"), log("umEvent"));
        assertEquals(Arrays.asList("evalString onVideoError()"), log("Cocos2dxJavascriptJavaBridge"));

        ShadowLog.clear();
        showRewardVideo("c");
        // 'c' fails while loading instead (the 拉取失败 event); the game hears the same onVideoError
        // either way.
        assertEquals(Arrays.asList("video_event: 拉取失败_c_-1_no network"), log("umEvent"));
        assertEquals(Arrays.asList("evalString onVideoError()"), log("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void aLoadThatBringsNoAdTellsTheGame() throws Exception {
        RewardVideoActivity video = new RewardVideoActivity();
        video.init();
        // Reflection reaches the private load listener so it can be called with a null ad, which
        // the stub loader never delivers; the game must still be told.
        Field listener = RewardVideoActivity.class.getDeclaredField("mRewardVideoAdListener");
        listener.setAccessible(true);
        ShadowLog.clear();
        ((MMAdRewardVideo.RewardVideoAdListener) listener.get(video)).onRewardVideoAdLoaded(null);
        assertEquals(Arrays.asList("evalString onVideoError()"), log("Cocos2dxJavascriptJavaBridge"));
    }

    /**
     * Runs the Runnable that AdManager posts to the UI thread and every callback the stub SDK
     * posts after it, so all results are logged before the test checks them.
     */
    private static void showRewardVideo(String pos) {
        AdManager.showRewardVideo(pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the messages logged under one tag, in order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
