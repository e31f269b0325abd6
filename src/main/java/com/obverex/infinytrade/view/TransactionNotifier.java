/*
 * Raises trade-event alerts: buildEffects picks a sound resource and vibration pattern per event,
 * and the notification methods post a system notification together with an in-app toast whose
 * closing cancels it. Below API 26 sound and vibration are set on each notification and gated by
 * stored preferences; from API 26 the transaction channel's own settings decide them. Sounds
 * played directly go through one lazily created, shared SoundPool, and notification ids come from
 * a static counter.
 */
package com.obverex.infinytrade.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.brivevan.app.R;

public class TransactionNotifier {

    /**
     * Preference keys read only below API 26; from API 26 the channel settings are used instead.
     */
    public final static String SOUND_STATUS_KEY = "soundStatus";
    public final static String VIBRATE_STATUS_KEY = "vibrateStatus";

    /**
     * Vibrator pattern: wait 0 ms, then vibrate 500 ms.
     */
    public final static long[] DEFAULT_VIBRATION = new long[]{0, 500};
    /**
     * Used as the notification group key, not as the channel id; the builders use
     * NotificationChannels.TRANSACTION_CHANNEL.
     */
    public static final String CHANNEL_ID = "com.brivevan.app.transaction.notification";
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 1 and is post-incremented by notifyTransaction, so calls get ids 1, 2, 3 and so
     * on.
     */
    public static int notificationId = 1;

    /**
     * Creates the "transaction" notification channel at start-up.
     */
    public static void init(Context context) {
        createChannel(context);
    }

    public static boolean isNotificationEnabled() {
        NotificationManager notificationManager = (NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        int SDK_INT = Build.VERSION.SDK_INT;
        boolean isNotificationEnabled = notificationManager.areNotificationsEnabled();
        // From API 26 the channel's importance must also be above none; init must already have
        // created the channel, since the result of getNotificationChannel is used without a check.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NotificationChannels.TRANSACTION_CHANNEL);
            isNotificationEnabled = isNotificationEnabled && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return isNotificationEnabled;
    }

    public static SparseArray<Object> buildEffects(NotificationEvent event) {
        // Defaults of ringtone 0 and an empty pattern remain only for an event without a case; all
        // six constants have one.
        long[] pattern = new long[0];
        int ringRes = 0;
        switch (event) {
            case ORDER_FAILED:
                pattern = new long[]{0, 1500};
                ringRes = R.raw.entrust_fail;
                break;
            case ORDER_SUCCESS:
                pattern = new long[]{0, 500};
                ringRes = R.raw.entrust_success;
                break;
            case ORDER_RETURN:
                // After the leading delay the values alternate on and off: here 200 ms on, 200 ms
                // off, 200 ms on.
                pattern = new long[]{0, 200, 200, 200};
                ringRes = R.raw.entrust_deal;
                break;
            case TRADE_RETURN:
                pattern = new long[]{0, 50, 50, 50, 50, 50};
                ringRes = R.raw.withdraw_part;
                break;
            case REVOKE_FAILED:
                pattern = new long[]{0, 500, 100, 500};
                ringRes = R.raw.withdraw_fail;
                break;
            case REVOKE_SUCCESS:
                pattern = new long[]{0, 500, 500, 100};
                ringRes = R.raw.withdraw_success;
                break;
        }
        // Key 0 holds the raw sound resource id as a boxed Integer, key 1 the long[] pattern;
        // callers cast by these keys.
        SparseArray<Object> effects = new SparseArray();
        effects.put(0, ringRes);
        effects.put(1, pattern);
        return effects;
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK allows starting the settings screen from a non-activity context such as the
        // application.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    public static void createChannel(Context context) {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createTransactionChannel(context);
        }
    }

    /**
     * Plays the event sound and vibration directly, each gated by its setting, then shows the
     * toast without posting a system notification.
     */
    public static void showToast(int notificationId, CharSequence title, CharSequence message, CharSequence ticketText,NotificationEvent event) {

        SparseArray<Object> effects = buildEffects(event);
        //播放声音
        if (isSoundEnabled()) {
            playSound((int) effects.get(0));
        }
        //震动
        if (isVibrateEnabled()) {
            vibratePattern((long[]) effects.get(1));
        }
        TransactionToast.make(AppContext.getApp(), title, message, ticketText, 1).show();
    }

    /**
     * Used below API 26, where sound and vibration belong to each notification rather than to a
     * channel.
     */
    public static void showNotification(int notificationId, CharSequence title, CharSequence message, CharSequence ticketText,NotificationEvent event) {

        final NotificationManager notificationManager = (NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getApp(), NotificationChannels.TRANSACTION_CHANNEL);
        builder.setSmallIcon(R.mipmap.ic_launcher_app);
        NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
        messageStyle.bigText(message + "\n" + ticketText);
        messageStyle.setBigContentTitle(title);
        builder.setStyle(messageStyle);
        builder.setContentTitle(title);
        builder.setContentText(message + "\n" + ticketText);
        // Ticker is set only for non-empty ticket text; ticketText must not be null because
        // toString is called on it.
        if(!StringUtils.isEmpty(ticketText.toString())){
            builder.setTicker(ticketText);
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        // Shares the group with other transaction notifications but is not the group summary,
        // unlike showChannelNotification.
        builder.setGroup(CHANNEL_ID);
        builder.setGroupSummary(false);
        builder.setPriority(0);
        SparseArray<Object> effects = buildEffects(event);
        //播放声音
        if (isSoundEnabled()) {
            final Uri sound = Uri.parse(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext.getApp().getPackageName() + "/" + effects.get(0));
            builder.setSound(sound);
        }
        //震动
        if (isVibrateEnabled()) {
            builder.setVibrate((long[]) effects.get(1));
        }
        final Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);

        TransactionToast.make(AppContext.getApp(), title, message, ticketText, 1)
                .setOnCloseListener(new TransactionToast.OnCloseListener() {
                    @Override
                    public void onClose() {
                        notificationManager.cancel(notificationId);
                    }
                })
                .show();

    }

    public static void notifyTransaction(CharSequence title, CharSequence message, CharSequence ticketText, NotificationEvent event) {
        // event is only passed on below API 26; from API 26 the channel decides sound and
        // vibration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            showNotification(notificationId++, title, message, ticketText, event);
        } else {
            showChannelNotification(notificationId++, title, message, ticketText);
        }
    }

    /**
     * API 26+ path: sets no sound or vibration, leaving them to the channel, and marks itself as
     * group summary; closing the toast also cancels it.
     */
    public static void showChannelNotification(int notificationId, CharSequence title, CharSequence message, CharSequence ticketText) {

        final NotificationManager notificationManager = (NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getApp(), NotificationChannels.TRANSACTION_CHANNEL)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setTicker(ticketText)
                .setSmallIcon(R.mipmap.ic_launcher_app)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message + "\n" + ticketText))
                .setAutoCancel(true)
                .setGroup(CHANNEL_ID)
                .setGroupSummary(true)
                .setPriority(0);
        final Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        TransactionToast.make(AppContext.getApp(), title, message, ticketText, 1)
                .setOnCloseListener(new TransactionToast.OnCloseListener() {
                    @Override
                    public void onClose() {
                        notificationManager.cancel(notificationId);
                    }
                })
                .show();
    }

    public static void playDealSound() {
        playSound(R.raw.entrust_deal);
    }

    private static SoundPool sSoundPool;
    /**
     * Maps a raw resource id to its SoundPool sample id, so each resource is loaded once and later
     * calls play it at once.
     */
    private static final SparseArray<Integer> sSoundIds = new SparseArray<>();

    public static synchronized void playSound(int ringRes) {
        // One shared pool with up to 10 streams is created on first use. The first play of a
        // sound starts only after loading completes, so this returns before any sound plays.
        if (sSoundPool == null) {
            sSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            sSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Full left and right volume, priority 0, no loop, normal rate.
                    soundPool.play(sampleId, 1, 1, 0, 0, 1);
                }
            });
        }
        Integer sampleId = sSoundIds.get(ringRes);
        if (sampleId != null) {
            sSoundPool.play(sampleId, 1, 1, 0, 0, 1);
        } else {
            // On a miss the sample id returned by load is cached at once, so later calls for this
            // resource take the play branch.
            sSoundIds.put(ringRes, sSoundPool.load(AppContext.getApp(), ringRes, 1));
        }
    }


    public static void setSoundEnabled(boolean enable) {
        // The stored value only affects behavior below API 26.
        Prefs.putBoolean(AppContext.getApp(), SOUND_STATUS_KEY, enable);
    }

    public static void setVibrateEnabled(boolean enable) {
        Prefs.putBoolean(AppContext.getApp(), VIBRATE_STATUS_KEY, enable);
    }

    public static boolean isSoundEnabled() {

        // From API 26 sound counts as on when the channel has a sound URI; otherwise the stored
        // preference decides, defaulting to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NotificationChannels.TRANSACTION_CHANNEL);
            final Uri sound = notificationChannel.getSound();
            return sound != null && sound.toString() != null;
        } else {
            return Prefs.getBoolean2(AppContext.getApp(),SOUND_STATUS_KEY, true);
        }

    }

    public static void vibrate2() {
        vibratePattern(DEFAULT_VIBRATION);
    }

    public static void vibratePattern(long[] pattern) {
        Vibrator vibrator = (Vibrator) AppContext.getApp().getSystemService(Context.VIBRATOR_SERVICE);

        // A repeat index of -1 plays the pattern once without repeating.
        vibrator.vibrate(pattern, -1);
    }

    public static boolean isVibrateEnabled() {
        // From API 26 vibration counts as on when the channel has a non-empty pattern; otherwise
        // the preference decides, defaulting to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) AppContext.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NotificationChannels.TRANSACTION_CHANNEL);
            long[] pattern = notificationChannel.getVibrationPattern();
            return pattern != null && pattern.length > 0;
        } else {
            return Prefs.getBoolean2(AppContext.getApp(),VIBRATE_STATUS_KEY, true);
        }
    }

    public enum NotificationEvent {
        REVOKE_SUCCESS, REVOKE_FAILED, ORDER_FAILED, ORDER_SUCCESS, ORDER_RETURN, TRADE_RETURN;

        /**
         * Returns a new array in declaration order, so callers may change it freely.
         */
        public static NotificationEvent[] getAll() {
            return new NotificationEvent[]{REVOKE_SUCCESS, REVOKE_FAILED, ORDER_FAILED, ORDER_SUCCESS, ORDER_RETURN, TRADE_RETURN};
        }
    }
}
