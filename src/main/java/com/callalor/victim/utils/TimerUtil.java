/*
 * Runs a Runnable from a java.util.Timer by posting it to a Handler, so it executes on a Looper
 * thread, not the timer thread.
 */
package com.callalor.victim.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
    public static Timer startTimerSchedule(Runnable runnable, long period) {
        Timer timer = new Timer();
        // Binds to the calling thread's Looper, which that thread must have; repeats every period,
        // first after one period.
        final Handler timerHandler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.post(runnable);
            }
        }, period, period);
        return timer;
    }

    public static Timer startTimer(Runnable runnable, long period) {
        Timer timer = new Timer();
        // Runs once after period ms, on the main thread.
        Handler timerHandler = new Handler(Looper.getMainLooper());

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.post(runnable);
            }
        }, period);

        return timer;
    }
}
