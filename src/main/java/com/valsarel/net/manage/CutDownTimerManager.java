/*
 * Keeps one-second repeating timers keyed by string, each fanning its tick out on the UI thread to
 * callbacks registered under ids. startTimer must run for a key before addCallBack or
 * removeCallBack have any effect, since both ignore unknown keys and a task's callback map is
 * created only when its timer starts. endTimer cancels the timer and drops the key, so a later
 * startTimer builds a fresh task with no callbacks.
 */
package com.valsarel.net.manage;

import com.valsarel.net.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CutDownTimerManager {

    public interface CallBack {
        public void callBack(String key);
    }

//    定时器管理类。通过key值判断是否有当前的定时器。利于控制定时器。

    private HashMap<String, MyCutDownTask> mMap = new HashMap<String, MyCutDownTask>();


    private CutDownTimerManager() {
    }

    private static CutDownTimerManager instance;


    public static synchronized CutDownTimerManager getInstance() {
        if (instance == null) {
            instance = new CutDownTimerManager();
        }
        return instance;
    }

    /**
     * Does nothing when the key has no started timer; id is the map key, so adding again with the
     * same id replaces the earlier callback.
     */
    public void addCallBack(String key, String id, CallBack callback) {
        if (mMap.containsKey(key)) {
            MyCutDownTask task = mMap.get(key);
            task.addCallBack(id, callback);
        }
    }

    /**
     * The task leaves the map before it is cancelled, so the key is free for a new startTimer
     * right away.
     */
    public void endTimer(String key) {
        if (mMap.containsKey(key)) {
            MyCutDownTask task = mMap.get(key);
            mMap.remove(key);
            task.endTimer();
        }

    }

    /**
     * Only one matching entry is dropped, because Collection.remove removes a single element even
     * if several ids hold the same callback.
     */
    public void removeCallBack(String key, CallBack callback) {
        if (mMap.containsKey(key)) {
            MyCutDownTask task = mMap.get(key);
            task.removeCallBack(callback);
        }
    }

    /**
     * A second start with a key already present is ignored, keeping at most one timer per key.
     */
    public void startTimer(String key) {
        if (!mMap.containsKey(key)) {//如果当前没有存储有当前key值的对象  则创建并存储
            MyCutDownTask task = new MyCutDownTask();
            mMap.put(key, task);
            task.startTimer();
        }
    }

    class MyCutDownTask {
        private Timer timer;
        /**
         * Null until startTimer runs; every task reachable through mMap has already been started.
         */
        HashMap<String, CallBack> map;

        public void addCallBack(String id, CallBack callback) {
            map.put(id, callback);
        }

        public void endTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void removeCallBack(CallBack callback) {
            if (map != null) {
                // 回调是以值存储的，按值删除
                map.values().remove(callback);
            }
        }

        public void startTimer() {
            if (timer == null) {
                map = new HashMap<>();
                timer = new Timer();
                // Delay 0 and period 1000 ms: the first tick fires at once, then every second on
                // the Timer's own background thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Ticks that happen while MainActivity.instance() is null are skipped, not
                        // queued.
                        if (MainActivity.instance() != null)
                            MainActivity.instance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // over a copy: a callback may remove itself, and rows it
                                    // rebinds add theirs, while the tick runs
                                    for (String key : new ArrayList<>(map.keySet())) {
                                        // An id removed after the copy was taken yields null here
                                        // and is skipped.
                                        CallBack callBack = map.get(key);
                                        if (callBack != null) callBack.callBack(key);
                                    }
                                }
                            });
                    }
                }, 0, 1000);
            }
        }
    }
}
