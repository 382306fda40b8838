package com.o284331423.rtr.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BaseActivity adds and removes itself) so they can all be finished.
 */
public class AppManager {
    private static final AppManager sAppManager = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy, since a finishing activity may remove itself meanwhile.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
