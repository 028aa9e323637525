/*
 * Drives the countdown of a `MyTimeCount` through a Handler. Each message reads the remaining time
 * against `endTime` using the elapsed-realtime clock. It then either finishes, waits out the last
 * partial interval, or updates the text and schedules the next message as message 1.
 */
package com.dalsario.binge.feedResto;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerCallback implements Handler.Callback {
    final MyTimeCount timer;

    TimerCallback(MyTimeCount timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Locking on the timer means `cancelled` and `endTime` are read consistently with a
        // concurrent cancel.
        synchronized (timer) {
            if (timer.cancelled) {
                return false;
            }

            final long millisLeft = timer.endTime
                    - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                // no tick, just delay until done
                timer.handler.sendMessageDelayed(
                        timer.handler.obtainMessage(1),
                        millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();

                // `SystemClock.elapsedRealtime()` is read before this call, so the time spent
                // inside `updateText` is subtracted from the next delay.
                timer.updateText(millisLeft);

                // take into account updateText taking time to execute
                long delay = lastTickStart + timer.countDownInterval
                        - SystemClock.elapsedRealtime();

                // special case: updateText took more than interval to
                // complete, skip to next interval
                while (delay < 0)
                    delay += timer.countDownInterval;

                // For example, with an interval of 1000 ms, if `updateText` takes 2500 ms the
                // delay is -1500, then -500, then 500. The next tick therefore lands on the
                // following interval boundary.
                timer.handler.sendMessageDelayed(
                        timer.handler.obtainMessage(1), delay);
            }
        }
        return false;
    }
}
