package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Day/night skin of the app. The theme name is "day" or "night" and is kept in Prefs. A view
 * tagged "skin:&lt;name&gt;:&lt;attr&gt;" takes the resource named &lt;name&gt;_&lt;theme&gt; for
 * that attribute (textColor or background) whenever the skin is applied to a tree holding it.
 * Registered screens are re-skinned on a switch, and every registered MessageListener gets the
 * new theme name through onMessage.
 */
public class ThemeManager {

    public static final String DAY = "day";
    public static final String NIGHT = "night";
    public static final String KEY_THEME = "theme";
    public static final String SKIN_PREFIX = "skin:";

    private static ThemeManager instance;

    public Context context;
    public String theme = DAY;
    public final List<Object> targets = new ArrayList<>();
    public final List<MessageListener> listeners = new ArrayList<>();

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Reads the saved theme; without one the app starts in the day skin.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String saved = Prefs.getString(this.context, KEY_THEME);
        if (!TextUtils.isEmpty(saved)) {
            theme = saved;
        }
    }

    public String getTheme() {
        return theme;
    }

    public String getCurrentTheme() {
        return theme;
    }

    public String getThemeMode() {
        return theme;
    }

    public String getThemeName() {
        return theme;
    }

    public String getSkinName() {
        return theme;
    }

    public String getMode() {
        return theme;
    }

    public String getCurrentMode() {
        return theme;
    }

    public String getCurrentAccount() {
        return theme;
    }

    /**
     * Saves the theme and, when it changed, re-skins the registered screens and tells the listeners.
     */
    public void setTheme(String theme) {
        if (theme == null || theme.equals(this.theme)) {
            return;
        }
        this.theme = theme;
        if (context != null) {
            Prefs.putString(context, KEY_THEME, theme);
        }
        refresh();
    }

    public void setThemeMode(String theme) {
        setTheme(theme);
    }

    /**
     * Applies the current skin again to every registered screen and notifies the listeners.
     */
    public void refresh() {
        Set<MessageListener> notified = new LinkedHashSet<>();
        for (Object target : new ArrayList<>(targets)) {
            View root = null;
            if (target instanceof Activity) {
                root = ((Activity) target).getWindow().getDecorView();
            } else if (target instanceof Fragment) {
                root = ((Fragment) target).getView();
            }
            if (root != null) {
                applyTheme(root);
            }
            if (target instanceof MessageListener) {
                notified.add((MessageListener) target);
            }
        }
        notified.addAll(listeners);
        for (MessageListener listener : notified) {
            listener.onMessage(theme);
        }
    }

    public void register(Object target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void unregister(Object target) {
        targets.remove(target);
    }

    public void addListener(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void applySkin(View view) {
        applyTheme(view);
    }

    /**
     * Walks the tree and gives every view with a skin tag the resource of the current theme.
     */
    public void applyTheme(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith(SKIN_PREFIX)) {
            applySkinTag(view, (String) tag);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i));
            }
        }
    }

    public final void applySkinTag(View view, String tag) {
        String[] parts = tag.split(":");
        if (parts.length < 3) {
            return;
        }
        String name = parts[1] + "_" + theme;
        String attr = parts[2];
        Resources res = view.getResources();
        String packageName = view.getContext().getPackageName();
        int colorId = res.getIdentifier(name, "color", packageName);
        if ("textColor".equals(attr)) {
            if (colorId != 0 && view instanceof TextView) {
                ((TextView) view).setTextColor(res.getColorStateList(colorId));
            }
        } else if ("background".equals(attr)) {
            int drawableId = res.getIdentifier(name, "drawable", packageName);
            if (colorId != 0) {
                view.setBackgroundResource(colorId);
            } else if (drawableId != 0) {
                view.setBackgroundResource(drawableId);
            }
        }
    }
}
