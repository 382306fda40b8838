// Stand-in for StarrySky 1.x: runs the progress task on the main thread once a second while started.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            handler.postDelayed(this, 1000);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        this.task = task;
    }

    public void startToUpdateProgress() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopToUpdateProgress() {
        handler.removeCallbacks(tick);
    }
}
