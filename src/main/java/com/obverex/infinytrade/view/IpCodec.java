package com.obverex.infinytrade.view;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The form server addresses are stored in: Base64 of the address text. An empty value stays empty.
 */
public class IpCodec {

    public static String encode(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        return Base64.encodeToString(ip.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
