/*
 * Registers a high-importance notification channel with id transaction, named from a string
 * resource, that vibrates, shows a badge, plays the default notification sound and stays hidden on
 * the lock screen.
 */
package com.obverex.infinytrade.view;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.brivevan.app.R;

public class NotificationChannels {
    public static final String TRANSACTION_CHANNEL = "transaction";

    /**
     * NotificationChannel exists only from API 26, and TargetApi does not check the version, so
     * callers must.
     */
    @TargetApi(26)
    public static void createTransactionChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No channel is created when the service is unavailable.
        if (notificationManager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(TRANSACTION_CHANNEL, context.getString(R.string.channel_transaction), NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Reuses the channel's current audio attributes with the default sound.
        channel.setSound(defaultUri, channel.getAudioAttributes());
        // Wait 1000 ms, vibrate 1000 ms, then pause 3000 ms.
        channel.setVibrationPattern(new long[]{1000, 1000, 3000});
        notificationManager.createNotificationChannel(channel);
    }
}
