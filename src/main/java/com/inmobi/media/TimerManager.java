/*
 * Runs one-shot delayed callbacks keyed by a byte id, each on its own Timer thread, reporting
 * expiry to the listener on the main thread and creation failure directly.
 */
package com.inmobi.media;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
   private static final String className = TimerManager.class.getSimpleName();
   private static byte defaultTimerId = -1;

   TimerCallback listener;
   /**
    * One Timer per id; a rescheduled id replaces its entry.
    */
   private HashMap<Byte, Timer> timers;

   public TimerManager(TimerCallback listener) {
      this.timers = new HashMap<>();
      this.listener = listener;
   }

   public final boolean schedule(byte timerId, long timerDelay) {
      // Cancelling first means a reused id fires only once, for the latest delay.
      if(this.timers.containsKey(timerId)) {
         this.cancel(timerId);
      }

      try {
         Timer timer = new Timer(className);
         this.timers.put(timerId, timer);
         timer.schedule(new TimerTask() {
            @Override
            public final void run() {
               // Deliver the timer event on the main thread
               new Handler(Looper.getMainLooper()).post(new Runnable() {
                  public final void run() {
                     TimerManager.this.listener.onTimerFired(timerId);
                  }
               });
               // Stopping the Timer after its one run ends its thread.
               timer.cancel();
            }
         }, timerDelay);
         return true;
      } catch (OutOfMemoryError e) {
         Logger.log((byte)1, className, "Could not execute timer due to OutOfMemory.");
         this.listener.onTimerFailed(timerId);
         return false;
      }
   }

   public final void cancel(byte timerId) {
      Timer timer = this.timers.get(timerId);
      if(timer != null) {
         timer.cancel();
         this.timers.remove(timerId);
      }

   }
}
