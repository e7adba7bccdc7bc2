/*
 * Holds the application object in a static field and, from lifecycle callbacks registered in
 * onCreate, remembers the most recently created activity; only the creation callback records
 * anything, so starting, resuming, pausing or destroying an activity leaves the remembered one as
 * it was.
 */
package com.privino.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance called before the framework creates the application
     * returns null.
     */
    private static MyApplication instance;
    private Activity currentActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The activity created last. It is set in onActivityCreated, so it already holds an activity
     * while that activity's onCreate goes on after its super call.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered once here, so each activity created after application start passes through
        // onActivityCreated below.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
