/*
 * Uses Robolectric to check that TimerManager delivers fired ids on the main looper, in delay
 * order, once after rescheduling, and never after cancellation.
 */
package com.inmobi.media;

import static org.junit.Assert.*;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest {
   private String fired = "";
   private final TimerManager manager = new TimerManager(new TimerCallback() {
      public void onTimerFired(byte timerId) {
         assertSame(Looper.getMainLooper(), Looper.myLooper());
         // Appending the byte as decimal text builds a string that records the firing order.
         TimerManagerTest.this.fired += timerId;
      }

      public void onTimerFailed(byte timerId) {
      }
   });

   private void await(int count) throws Exception {
      // Polls up to 300 times at 10 ms each, about three seconds, and runs queued main-looper
      // tasks on each pass.
      for(int i = 0; i < 300 && this.fired.length() < count; i++) {
         Thread.sleep(10);
         ShadowLooper.idleMainLooper();
      }
      // The extra 150 ms lets a late or duplicate firing appear before the assertions run.
      Thread.sleep(150);
      ShadowLooper.idleMainLooper();
   }

   @Test
   public void firesEachIdOnMainLooper() throws Exception {
      assertTrue(this.manager.schedule((byte)1, 60));
      assertTrue(this.manager.schedule((byte)2, 10));
      this.await(2);
      // Id 2, due at 10 ms, fires before id 1, due at 60 ms.
      assertEquals("21", this.fired);
      assertFalse(Thread.getAllStackTraces().toString().contains("TimerManager"));
   }

   @Test
   public void rescheduleFiresOnce() throws Exception {
      this.manager.schedule((byte)1, 20);
      this.manager.schedule((byte)1, 80);
      this.await(1);
      assertEquals("1", this.fired);
   }

   @Test
   public void cancelledNeverFires() throws Exception {
      this.manager.schedule((byte)1, 20);
      this.manager.schedule((byte)2, 60);
      this.manager.cancel((byte)1);
      // Cancelling id 3, which was never scheduled, must not disturb id 2.
      this.manager.cancel((byte)3);
      this.await(1);
      assertEquals("2", this.fired);
   }
}
