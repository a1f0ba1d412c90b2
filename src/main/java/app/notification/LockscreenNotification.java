/*
 * Builds the low-priority notification for ControlService. On Android O and later it first makes
 * sure the lockscreen channel exists, then creates a notification whose tap opens MainActivity
 * with a FROM_NOTI extra. The constructor gets the NotificationManager and cancels every
 * notification this app has posted, so an instance must be created before the notification it
 * builds is shown.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import android.support.v4.app.NotificationCompat;

import com.soltato.controlcenter.service.ControlService;
import com.soltato.controlcenter.ui.activity.MainActivity;
import com.soltato.controlcenter.R;

public class LockscreenNotification {
  private static final String FROM_NOTI = "FROM_NOTI";

  /**
   * Public so other code can post to the same channel; the builder below passes this ID on every
   * API level, and NotificationCompat ignores it below O.
   */
  public static final String CHANNEL_ORIGIN_ID = "lockscreen_channel";
  private static final String CHANNEL_ORIGIN_NAME = "MediaSession";

  private static final String TAG = LockscreenNotification.class.getSimpleName();
  public final ControlService service;

  public final NotificationManager notificationManager;

  public LockscreenNotification(ControlService service) {
    this.service = service;
    this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    this.notificationManager.cancelAll();
  }

  public Notification buildNotification() {
    // The channel only has to be created once
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The channel is only built when no channel with this ID exists yet, so later edits to its
      // importance, lights or vibration here do not reach installs that already have it.
      if (notificationManager.getNotificationChannel(CHANNEL_ORIGIN_ID) == null) {
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ORIGIN_ID, CHANNEL_ORIGIN_NAME, importance);
        mChannel.setDescription("MediaSession and MediaPlayer");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        notificationManager.createNotificationChannel(mChannel);
      }

    }

    Intent notificationIntent = new Intent(service, MainActivity.class);

    Bundle bundle = new Bundle();

    // The started activity receives FROM_NOTI with the value 1 in its extras.
    bundle.putInt(FROM_NOTI, 1);
    notificationIntent.putExtras(bundle);

    // The request code is a random int from 0 to 99; for example, Math.random() returning 0.437
    // gives 43.7, which is cast to 43. FLAG_UPDATE_CURRENT makes a matching existing PendingIntent
    // take the new extras instead of keeping the old ones.
    PendingIntent contentIntent = PendingIntent.getActivity(service, (int) (Math.random() * 100), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(service, CHANNEL_ORIGIN_ID);
    mBuilder.setContentTitle(service.getString(R.string.app_name));
    mBuilder.setContentText(service.getString(com.soltato.controlcenter.R.string.notification_stop_application_content));
    mBuilder.setContentIntent(contentIntent);
    // A value of 0 matches NotificationCompat's default colour value, so no accent colour is set.
    mBuilder.setColor(0);
    mBuilder.setShowWhen(true);
    mBuilder.setSmallIcon(com.soltato.controlcenter.R.drawable.power_standby);
    mBuilder.setWhen(System.currentTimeMillis());
    // minimum priority
    mBuilder.setPriority(NotificationCompat.PRIORITY_MIN);

    String stopLabel = service.getString(com.soltato.controlcenter.R.string.stop);
    // The stop action reuses contentIntent, so tapping it launches MainActivity exactly as tapping
    // the notification body does.
    mBuilder.addAction(new NotificationCompat.Action(com.soltato.controlcenter.R.drawable.ic_power_standby_black_24dp, stopLabel, contentIntent));

    return mBuilder.build();
  }
}
