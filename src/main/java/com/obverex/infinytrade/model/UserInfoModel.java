/*
 * Static helpers write to and read from the private prefs file named by PasswordHelper.prefsName,
 * and each instance holds the member-service user fields. putInfoPref stores the JSON as given
 * under "userInfo". putPhonePref passes the phone through encryptPref first.
 */
package com.obverex.infinytrade.model;

import android.content.Context;
import android.util.Base64;

import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.PasswordHelper;

import javax.crypto.SecretKey;

/**
 * Member-service user info. The info is kept as JSON in the private prefs file; the sensitive
 * fields are stored encrypted with encryptPref (3DES under the key PasswordHelper keeps on the
 * device, then Base64), the same way the login password is kept.
 */
public class UserInfoModel {
    public String id;
    public String username;
    public String telphone;
    public String code;
    public String email;
    public String password;

    public static void putInfoPref(String json) {
        // commit writes to disk before returning, so a read right after it sees the value.
        prefs().edit().putString("userInfo", json).commit();
    }

    public static String getInfoPref() {
        // Returns an empty string, not null, when nothing was stored.
        return prefs().getString("userInfo", "");
    }

    public static void putPhonePref(String phone) {
        prefs().edit().putString("phone", encryptPref(phone)).commit();
    }

    public static String encryptPref(String value) {
        // Null passes through, and putString with null removes the "phone" entry.
        if (value == null) {
            return null;
        }
        Context context = AppContext.getContext();
        String keyFilePath = PasswordHelper.getKeyFilePath(context, PasswordHelper.keyFileName);
        SecretKey secretKey = PasswordHelper.readKey(keyFilePath);
        // With no readable key file, a new key is generated and saved, so later calls read that
        // same key back.
        if (secretKey == null) {
            secretKey = PasswordHelper.generateKey();
            PasswordHelper.saveKey(secretKey, keyFilePath);
        }
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so whatever
        // decodes this must accept those line breaks.
        return Base64.encodeToString(PasswordHelper.encrypt3DES(value, secretKey), Base64.DEFAULT);
    }

    private static android.content.SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PasswordHelper.prefsName, Context.MODE_PRIVATE);
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
