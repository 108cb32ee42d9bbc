/*
 * Activity starts are drained from the launcher's shadow in a loop; open() builds each target by
 * class name from its intent and idles the main looper so timers run before the next intent is
 * read.
 */
package org.cocos2dx.javascript;

import static android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn -q test -Dtest=Launch): does the Android host's part under Robolectric. It launches the
 * manifest's launcher activity, opens each activity that the app starts, lets the main looper run through the
 * splash, and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // Routes Logcat output, including the bridge's evalString and umEvent lines, to standard
        // output.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity, so the run follows whatever class the
        // manifest names.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> launcher = open(intent);
        // Intents that later activities start are read here too, through the launcher's shadow;
        // the loop ends when none is left.
        while ((intent = shadowOf(launcher.get()).getNextStartedActivity()) != null) {
            // A component-less intent is implicit, here a permission request; no activity class
            // can be built from it, so it is only printed.
            if (intent.getComponent() == null) {
                System.out.println("Launch: the app asks Android: " + intent.getAction() + " "
                        + Arrays.toString(intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES)));
            } else if (intent.getComponent().getClassName().equals(launcher.get().getClass().getName())) {
                System.out.println("Launch: back to " + intent.getComponent().getClassName() + " (singleTask)");
                // An intent for the launcher's own class goes to the existing instance with
                // newIntent rather than building a second one, as the singleTask note says.
                launcher.newIntent(intent);
            } else {
                open(intent);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        System.out.println("Launch: opening " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Ten seconds covers the stub splash's 3000 ms dismiss timer, so the splash has ended
        // before the next intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return controller;
    }
}
