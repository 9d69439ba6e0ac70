/*
 * Watches Looper dispatch logs. Each dispatch start schedules removeRunnable on the log thread
 * 1000 ms later, and the matching finish cancels it, so the runnable runs only when one message
 * takes a second or more.
 */
package app.log.monitor;

import android.util.Printer;

public final class LogPrinter implements Printer {
     
     @Override
     public void println(String log) {
         if (log.startsWith(">>>>> Dispatching")) {
             LogMonitor.INSTANCE.logHandler.postDelayed(LogMonitor.removeRunnable, 1000L);//设置1000ms后的任务时间
         }
         if (log.startsWith("<<<<< Finished")) {
             LogMonitor.INSTANCE.logHandler.removeCallbacks(LogMonitor.removeRunnable);//如果finish,则移除任务
         }
     }
     
 }
