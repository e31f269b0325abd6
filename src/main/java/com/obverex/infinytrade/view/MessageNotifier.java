package com.obverex.infinytrade.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The red dot of the message button: screens register a callback that redraws their message
 * icon, and clear runs them once the new-message flag is cleared.
 */
public class MessageNotifier {

    private static MessageNotifier instance;

    public final List<ActionCallback> callbacks = new ArrayList<>();

    public static synchronized MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    public synchronized void setCallback(ActionCallback callback) {
        callbacks.clear();
        callbacks.add(callback);
    }

    public synchronized void addCallback(ActionCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void removeCallback(ActionCallback callback) {
        callbacks.remove(callback);
    }

    public void clear() {
        List<ActionCallback> current;
        synchronized (this) {
            current = new ArrayList<>(callbacks);
        }
        for (ActionCallback callback : current) {
            callback.onAction();
        }
    }
}
