package com.drarirel.ginrummy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    Application app;
    NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PreferenceManager.setPushNoti(true);
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    private void receive(Intent intent) {
        new NotificationReceiver().onReceive(app, intent);
    }

    private void appImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void appStartSchedulesTheDailyAndTheBonusReminder() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        Intent bonus = shadowOf(alarms.get(0).operation).getSavedIntent();
        if (!bonus.hasExtra("for")) {
            bonus = shadowOf(alarms.get(1).operation).getSavedIntent();
        }
        assertEquals("DailyBonus2hour", bonus.getStringExtra("for"));
        receive(bonus);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(PreferenceManager.isShowHourlyBonus());
    }

    @Test
    public void dailyReminderShowsOnceADay() {
        receive(new Intent(app, NotificationReceiver.class));
        assertEquals(1, shadowOf(notifications).size());
        notifications.cancelAll();
        receive(new Intent(app, NotificationReceiver.class));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void nothingIsPostedWithPushOffOrTheAppInFront() {
        PreferenceManager.setPushNoti(false);
        receive(new Intent(app, NotificationReceiver.class).putExtra("for", "DailyBonus2hour"));
        receive(new Intent(app, NotificationReceiver.class));
        assertEquals(0, shadowOf(notifications).size());
        PreferenceManager.setPushNoti(true);
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        receive(new Intent(app, NotificationReceiver.class).putExtra("for", "DailyBonus2hour"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aTaskLeftInTheBackgroundStillGetsItsReminder() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.drarirel.ginrummy.activity.DashBoard");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        receive(new Intent(app, NotificationReceiver.class));
        assertEquals(1, shadowOf(notifications).size());
    }
}
