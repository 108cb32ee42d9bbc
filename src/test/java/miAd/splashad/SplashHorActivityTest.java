/*
 * Robolectric tests of start-up: AppActivity registers itself and opens SplashHorActivity, which
 * shows the stub splash ad; when it ends the splash finishes and returns to AppActivity, then
 * either asks for two permissions on a first run or, once approval is stored in d_2, tells the
 * game through the JS bridge.
 */
package miAd.splashad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.flkj.game.protocol.d_2;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import miAd.AdManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashHorActivityTest {
    /**
     * Set by every test; started() and the permission and approval checks read it.
     */
    private AppActivity app;

    @Test
    public void startRegistersTheGameAndOpensTheSplash() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(app, AdManager.activity);
        assertEquals(Collections.singletonList(SplashHorActivity.class.getName()), started());
    }

    @Test
    public void adShowsInItsContainerThenFirstRunAsksForPermissions() {
        SplashHorActivity splash = startSplash().get();
        // Once the ad is up the hint view is gone.
        assertEquals(View.GONE, splash.findViewById(R.id.splash_hint).getVisibility());
        // Two children: the stub's ad view and its Skip button.
        assertEquals(2, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertFalse(splash.isFinishing());

        // Advancing by SHOWN_MILLIS (3000 ms) fires the stub's dismiss timer, which ends the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.SHOWN_MILLIS));
        assertTrue(splash.isFinishing());
        assertTrue(started().contains(AppActivity.class.getName()));
        // After the first run the approval is stored, so the next start takes the other path.
        assertTrue(d_2.a(app).b());
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(app).getLastRequestedPermission().requestedPermissions);
        assertEquals(Collections.emptyList(), js());
    }

    @Test
    public void laterRunTellsTheGameInsteadOfAsking() {
        // Stores an approval before start-up, standing for an earlier run.
        d_2.a(RuntimeEnvironment.getApplication()).d(true);
        startSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.SHOWN_MILLIS));
        assertEquals(Collections.singletonList("evalString onShowSplash()"), js());
        assertNull(shadowOf(app).getLastRequestedPermission());
    }

    @Test
    public void withNoNetworkTheSplashMovesOnAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stub's load reports NO_NETWORK on its first looper turn, so
        // the splash finishes during setup without adding any view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashHorActivity splash = startSplash().get();
        assertTrue(splash.isFinishing());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void aDismissalWhilePausedMovesOnInOnResume() {
        // The dismiss timer fires while the splash is paused; the splash must wait and move on
        // only when resumed.
        ActivityController<SplashHorActivity> splash = startSplash().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.SHOWN_MILLIS));
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    /** Starts the app and opens the splash that it starts, as Android would. */
    private ActivityController<SplashHorActivity> startSplash() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Taking the splash intent from the app's started list also removes it, so started() later
        // sees only what came after.
        return Robolectric.buildActivity(SplashHorActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so this drains the list; an
        // intent without a component, such as a permission request, is named by its action.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Reads the scripts the stub JS bridge logged under its tag, in order.
     */
    private static List<String> js() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
