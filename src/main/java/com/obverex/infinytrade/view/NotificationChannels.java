package com.obverex.infinytrade.view;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.brivevan.app.R;

public class NotificationChannels {
    public static final String TRANSACTION_CHANNEL = "transaction";

    /**
     * NotificationChannel exists only from API 26, so callers must check the SDK level first.
     */
    @TargetApi(26)
    public static void createTransactionChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return;
        }
        // Importance 4 is IMPORTANCE_HIGH; the -1 below is VISIBILITY_SECRET, hiding it on the
        // lock screen.
        NotificationChannel create = new NotificationChannel(TRANSACTION_CHANNEL, context.getString(R.string.channel_transaction), 4);
        create.enableVibration(true);
        create.setShowBadge(true);
        create.setLockscreenVisibility(-1);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        create.setSound(defaultUri, create.getAudioAttributes());
        // Waits 1 s, vibrates 1 s, then stays off 3 s.
        create.setVibrationPattern(new long[]{1000, 1000, 3000});
        notificationManager.createNotificationChannel(create);
    }
}
