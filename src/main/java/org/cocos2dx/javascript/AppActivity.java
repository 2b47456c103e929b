/*
 * Starts the app: when the activity is created it initialises the Facebook SDK and then starts
 * fetching the install referrer, in that order; AppActivityTest checks both effects.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.utils.FacebookUtils;
import org.cocos2dx.javascript.utils.InstallReferrer;

// The launcher activity; the game engine's activity it extends in the full app is not rebuilt here.
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookUtils.sdkInitialize(this);
        new InstallReferrer().build(this);
    }
}
