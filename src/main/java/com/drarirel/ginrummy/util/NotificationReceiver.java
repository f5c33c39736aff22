/*
 * Alarm-driven receiver that posts a reminder notification while the app is not in the foreground.
 * scheduleReminders sets two alarms aimed at this receiver: a daily repeating one with no extras,
 * and a one-shot alarm two hours out that carries the "for" extra. onReceive tells the two apart
 * by that extra. Bonus alarms post whenever push notifications are on. Daily alarms are skipped
 * when the stored day of month equals today's, and otherwise store today's day through
 * PreferenceManager.setDate. showNotification checks the push setting and foreground state again,
 * creates the channel on Android O and later, and posts under one fixed id.
 */
package com.drarirel.ginrummy.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.atdapps.rummyginextra.R;
import com.drarirel.ginrummy.activity.Splash;

import java.util.Calendar;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Fetched lazily in showNotification and then kept for the life of this receiver instance.
     */
    private  NotificationManager notificationManager;

    /**
     * Reports true only while this package's process is in the foreground, so an app task left in
     * the background does not count.
     */
    private boolean isAppInForeground(Context context) {
        context = context.getApplicationContext();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();
        // A process counts only when it is foreground and its name equals the package name,
        // ignoring case, so separately named processes of the app are not matched.
        for (int i = 0; i < processes.size(); i++) {
            if (processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && processes.get(i).processName.equalsIgnoreCase(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onReceive(Context context, Intent intent){

        // Only the day of month, 1 to 31, is compared with the stored value, so a stored 14 also
        // matches the 14th of a later month.
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        //Geting the current date
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(PreferenceManager.getLastDate());

        Context applicationContext=context.getApplicationContext();
        Logger.log(">>>NOTIRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN");

        boolean isPushNotification=PreferenceManager.isPushNoti();

        // scheduleReminders puts "for" only on the bonus alarm, so the daily repeating alarm falls
        // through to the day check below.
        if(intent.hasExtra("for"))
        {
           if(!isAppInForeground(applicationContext) && isPushNotification) {
               Logger.log(">>>NOTIDAILY BONUS ::: 3 Hours");

               if (intent.hasExtra("for")) {
                      Logger.log(">>>NOTIDAILY BONUS ::: --- 1 Hours");
                   // The DailyBonus2hour value also turns on the hourly-bonus flag before posting;
                   // any other value posts the same notification without setting it.
                   if(intent.getStringExtra("for").equals("DailyBonus2hour")) {
                       Logger.log(">>>NOTIDAILY BONUS ::: 1 Hours");
                       PreferenceManager.setShowHourlyBonus(true);
                       // The arguments are title then message, so the daily_notification text is
                       // the title and the app name is the body.
                       showNotification(context,applicationContext.getResources().getString(R.string.daily_notification),context.getResources().getString(R.string.app_name));
                   }
                   else  {
                       Logger.log(">>>NOTIDAILY BONUS ::: 2 Hours");
                       showNotification(context,applicationContext.getResources().getString(R.string.daily_notification),context.getResources().getString(R.string.app_name));
                   }
               }
           }

        }

        else if(date==PreferenceManager.getDate())
        {
            Logger.log(">>>NOTIMMMM RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN Return 3333");
             // Already handled on this day of month, so nothing is posted or stored.
             return;
        }
        else if(!isAppInForeground(context))
        {
            Logger.log(">>>NOTI>>>>>>>>>>>>   noti ..........");
            showNotification(context,applicationContext.getResources().getString(R.string.daily_notification),context.getResources().getString(R.string.app_name));
            // Runs even when showNotification returned early, for example with push notifications
            // off, so that day still counts as handled.
            PreferenceManager.setDate(date);
        }
    }

    /**
     * Schedules the daily reminder, repeating a day apart, and the bonus reminder two hours from
     * now.
     */
    public static void scheduleReminders(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request codes 1 and 2 keep the two PendingIntents distinct, so one alarm does not
        // replace the other; calling this again replaces the earlier alarm of each kind instead of
        // adding one.
        PendingIntent daily = PendingIntent.getBroadcast(context, 1, new Intent(context, NotificationReceiver.class), 0);
        // First fires one day from now, then every INTERVAL_DAY, which is 86,400,000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, daily);
        Intent bonusIntent = new Intent(context, NotificationReceiver.class).putExtra("for", "DailyBonus2hour");
        PendingIntent bonus = PendingIntent.getBroadcast(context, 2, bonusIntent, 0);
        // 2 * INTERVAL_HOUR is 7,200,000 ms; this alarm fires once and is not repeated here.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2 * AlarmManager.INTERVAL_HOUR, bonus);
    }

    private void showNotification(Context context,String title,String message) {

        Logger.log(">>>NOTIcreateNotification "+PreferenceManager.isPushNoti()+" "+isAppInForeground(context));
        // These guards repeat the ones in onReceive, so every call path respects the push setting
        // and foreground state.
        if(!PreferenceManager.isPushNoti())
             return;

        if(isAppInForeground(context))
            return;

        // Both channel values come from string resources; the channel is looked up by this id, so
        // a different id value leads to a new channel being created.
        String CHANNEL_ID = context.getString(R.string.no_internat);// The id of the channel.
        CharSequence name = context.getString(R.string.no_internet_msg);// The user-visible name of the channel.

        if( notificationManager ==null)
        {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        int importance = NotificationManager.IMPORTANCE_HIGH;

        androidx.core.app.NotificationCompat.Builder b;
        // Android O and later require a channel, and the older branch sets a high priority
        // instead, since those versions rank notifications by priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a notification and set the notification channel.

            if(notificationManager.getNotificationChannel(CHANNEL_ID)==null) {
                // Importance and vibration take effect only when the channel is first created; an
                // existing channel keeps its own settings.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);

                notificationChannel.enableVibration(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            b = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID);

            Intent i=new Intent(context,Splash.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A tap opens Splash, reusing an instance already on top, and auto-cancel removes the
            // notification after the tap.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, 0);

            b.setContentTitle(title);
            b.setSmallIcon(R.mipmap.app_icon);
            b.setContentText(message);
            b.setColor(Color.WHITE);

            b.setAutoCancel(true);
            b.setContentIntent(contentIntent);

        } else {
            b = new androidx.core.app.NotificationCompat.Builder(context);

            Intent i=new Intent(context,Splash.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, 0);

            b.setContentTitle(title);
            b.setSmallIcon(R.mipmap.app_icon);
            b.setContentText(message);
            b.setColor(Color.WHITE);

            b.setAutoCancel(true);
            b.setContentIntent(contentIntent);

            b.setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH);

        }
        Notification n = b.build();


        // With the fixed id 0, each new reminder replaces the one already shown rather than
        // stacking.
        notificationManager.notify(0, n);

    }


}
