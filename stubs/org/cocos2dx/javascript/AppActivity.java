/* Stand-in for the cocos2d-x engine's activity: a plain Activity whose GL thread is the caller's. */
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
