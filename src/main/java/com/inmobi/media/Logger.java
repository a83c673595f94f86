/*
 * Writes every message to Android's error log, whatever the level argument.
 */
package com.inmobi.media;

import android.util.Log;

final class Logger {
   static void log(byte level, String tag, String message) {
      Log.e(tag, message);
   }
}
