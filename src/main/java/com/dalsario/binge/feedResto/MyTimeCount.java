/*
 * Counts down to a deadline on the elapsed-realtime clock and writes the remaining time as
 * hh:mm:ss into a TextView. start fixes the end time and sends the first message to a Handler. The
 * callback then reschedules itself each interval until the end is reached or cancel is called.
 * cancel and the callback share the cancelled flag and the handler under the object's lock.
 * settime must come before start, because start reads millisInFuture.
 */
package com.dalsario.binge.feedResto;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

public class MyTimeCount{
    private long millisInFuture;
    long countDownInterval;
    boolean cancelled = false;
    /**
     * The absolute end on the elapsed-realtime clock, set by start.
     */
    long endTime;
    private TextView	textView;
 
    public MyTimeCount(){
    	
    }
    
    public MyTimeCount(long millisInFuture, long countDownInterval,TextView tview) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.textView	=	tview;
    }
    
    private Handler.Callback tickCallback = new Handler.Callback() {
		@Override
        public boolean handleMessage(Message m) {
            synchronized (MyTimeCount.this) {
                if (cancelled) {
                	// Dropping the handler makes the next start build a fresh one.
                	handler	=	null;
                    return true;
                }

                // The remaining time is recomputed from endTime on each message, so late delivery
                // does not add up to drift.
                final long millisLeft = endTime - SystemClock.elapsedRealtime();

                // At or past the end, the text shows 00:00:00 and the handler is dropped.
                if (millisLeft <= 0) {
                    onFinish();
                    handler	=	null;
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    handler.sendMessageDelayed(handler.obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                     updateText(millisLeft);

                    // account for the time the text update took
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // if the update took longer than one interval, skip to the next one
                    while (delay < 0) delay += countDownInterval;

                    handler.sendMessageDelayed(handler.obtainMessage(1), delay);
                }
            }
            return true;
        }
    };
    
    final void updateText(long millisLeft) {
    	String		totalString	=	"";
    	// For example, 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s and prints "01:02:05".
    	// Hours above 99 print all their digits.
    	long seconds = millisLeft / 1000;
		int ihours = (int) (seconds / 3600);
		int imin   = (int) ((seconds - ihours*3600)/(60));
		int isec	  = (int) (seconds-ihours*3600-imin*60);
        if(textView!=null)
		{
        	
        	if((ihours + "").length()==1)
        	{
        		totalString= totalString+"0"+ihours+":";
        	}
        	else
        	{
        		totalString= totalString+ihours+":";
        	}
        	if((imin + "").length()==1)
        	{
        		totalString= totalString+"0"+imin+":";
        	}
        	else
        	{
        		totalString= totalString+imin+":";
        	}
        	if((isec + "").length()==1)
        	{
        		totalString= totalString+"0"+isec;
        	}
        	else
        	{
        		totalString= totalString+isec;
        	}
        	
			textView.setText(totalString);
		}
	}


	Handler handler;
    /**
     * Removes pending tick messages. A message already being handled sees cancelled under the lock
     * and stops.
     */
    public final synchronized void cancel() {
        cancelled = true;
        if (handler != null) {
        	handler.removeMessages(1);
        }
    }
    
    public void onFinish() {
        if(textView!=null)
        	textView.setText("00:00:00");
    }
    
    public void settime(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
    
    /**
     * A non-positive duration shows 00:00:00 at once and schedules nothing. Handler(tickCallback)
     * binds to the calling thread's Looper, so start must run on a looper thread.
     */
    public final synchronized MyTimeCount start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        if(handler==null)
        	handler = new Handler(tickCallback);
        // The first tick is sent without delay, so the text updates at once.
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }
}
