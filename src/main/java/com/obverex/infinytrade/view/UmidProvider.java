/*
 * Reads the umid from preferences under the key "umid" with a null default, while passing
 * "newumid" to the base constructor.
 */
package com.obverex.infinytrade.view;

import android.content.Context;

public class UmidProvider extends ProviderBase {
    public static final String PREF_KEY = "newumid";
    public Context context;

    public UmidProvider(Context context) {
        super(PREF_KEY);
        this.context = context;
    }

    @Override
    public String getUmid() {
        return PreferenceUtils.getString(context, "umid", null);
    }
}
