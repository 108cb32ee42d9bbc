/* Stand-in for the Cocos2d-x engine's JS bridge (the engine is not rebuilt here): it logs the script that the JS engine would run. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + script);
    }
}
