/*
 * Supplies the channel id by looking up getUmtt5(Context) on ChannelSdk through reflection and
 * invoking it with the stored context. Any throwable, including a missing method or a non-String
 * result, leaves the returned value null.
 */
package com.obverex.infinytrade.view;

import android.content.Context;

import java.lang.reflect.Method;

public class ChannelIdProvider extends NamedProvider {

    public static final String CHANNEL_ID = "umtt5";
    public Context context;

    public ChannelIdProvider(Context context) {
        super("umtt5");
        this.context = context;
    }

    @Override
    public String getChannelId() {
        String value = null;
        try {
            Method method = ChannelSdk.class.getMethod("getUmtt5", Context.class);
            Object obj = method.invoke(ChannelSdk.class, context);
            value = (String) obj;
        } catch (Throwable e) {

        }
        return value;
    }
}
