/*
 * Receives a timer's byte id when that timer fires or fails.
 */
package com.inmobi.media;

public interface TimerCallback {
   void onTimerFired(byte timerId);

   void onTimerFailed(byte timerId);
}
