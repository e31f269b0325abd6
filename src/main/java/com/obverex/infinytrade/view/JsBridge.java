/*
 * Turns JSON strings into "call" JsMessages and runs them on the main thread. handleMessage reads
 * clientId, param, func and bundleName and passes the message to dispatch. dispatch wraps it in a
 * DispatchTask and runs it inline on the main looper or posts it there. When a clientId is known,
 * errors are reported as a "callback" message carrying an error code, sent through messenger. The
 * toast methods show a Toast built from param, then run a ToastTask on a Timer that cancels itself
 * after one run.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public Context context;
    public MessageSender messenger;

    public JsBridge(Context context, MessageSender messenger) {
        this.context = context;
        this.messenger = messenger;
    }


    public final void handleMessage(String jsonString) {
        String clientId = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            clientId = jsonObj.getString("clientId");
            // An empty clientId ends processing silently, because with no id there is no caller to
            // send an error callback to.
            if (TextUtils.isEmpty(clientId)) {
                return;
            }
            // getJSONObject throws when "param" is absent or not an object, which sends the
            // message to the catch block.
            JSONObject param = jsonObj.getJSONObject("param");
            if (!(param instanceof JSONObject)) {
                param = null;
            }
            String func = jsonObj.getString("func");
            String bundleName = jsonObj.getString("bundleName");

            JsMessage jsMessage = new JsMessage("call");
            jsMessage.bundleName = bundleName;
            jsMessage.func = func;
            jsMessage.param = param;
            jsMessage.clientId = clientId;
            dispatch(jsMessage);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(clientId)) {
                try {
                    sendErrorCallback(clientId, ((JsMessage.ErrorCodes) null).parseErrorCode);
                } catch (JSONException e1) {
                }
            }
        }
    }


    public final void dispatch(JsMessage jsMessage) throws JSONException {
        if (TextUtils.isEmpty(jsMessage.func)) {
            sendErrorCallback(jsMessage.clientId, ((JsMessage.ErrorCodes) null).missingFuncCode);
            return;
        }

        // Outside the main thread the task is posted to a Handler on the main looper, so it runs
        // later and dispatch returns before it does.
        Runnable task = new DispatchTask(this, jsMessage);

        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }


    public final int showToast(JsMessage message) {
        if (message != null && "toast".equals(message.func)) {
            JSONObject param = message.param;
            String content = param.optString("content");
            int duration = param.optInt("duration");
            int toastDuration;
            // Any duration under 2500 gives LENGTH_SHORT, including a missing one, which optInt
            // reads as 0; 2500 or more gives LENGTH_LONG.
            if (duration < 2500) {
                toastDuration = Toast.LENGTH_SHORT;
            } else {
                toastDuration = Toast.LENGTH_LONG;
            }
            Toast.makeText(context, content, toastDuration).show();
            final JsMessage toastMsg = message;
            Timer timer = new Timer();
            // The Timer delay is toastDuration, which is Toast.LENGTH_SHORT (0) or LENGTH_LONG
            // (1), so the ToastTask runs 0 or 1 ms after show().
            timer.schedule(cancelAfter(timer, new ToastTask(this, toastMsg)), toastDuration);
        }
        return ((JsMessage.ErrorCodes) null).resultCode;
    }

    public final void sendErrorCallback(String jsCallId, int code) throws JSONException {
        if (TextUtils.isEmpty(jsCallId)) {
            return;
        }

        JSONObject param = new JSONObject();
        // The code sent is one less than the argument; for example, code 3 goes out as error 2.
        int errorCode = code - 1;
        param.put("error", errorCode);
        JsMessage jsMessage = new JsMessage("callback");
        jsMessage.param = param;
        jsMessage.clientId = jsCallId;
        messenger.send(jsMessage);
    }


    public static int handleToast(JsBridge instance, JsMessage message) {
        if (message != null && "toast".equals(message.func)) {
            JSONObject param = message.param;
            String content = param.optString("content");
            int duration = param.optInt("duration");
            int toastDuration;
            if (duration < 2500) {
                toastDuration = Toast.LENGTH_SHORT;
            } else {
                toastDuration = Toast.LENGTH_LONG;
            }
            Toast.makeText(instance.context, content, toastDuration).show();
            final JsMessage toastMsg = message;
            Timer timer = new Timer();
            timer.schedule(cancelAfter(timer, new ToastTask(instance, toastMsg)), toastDuration);
        }
        return ((JsMessage.ErrorCodes) null).resultCode;
    }

    /**
     * Same toast steps without the null and func checks, so message and its param must be
     * non-null.
     */
    public final void displayToast(JsMessage message) {
        JSONObject param = message.param;
        String content = param.optString("content");
        int duration = param.optInt("duration");
        int toastDuration;
        if (duration < 2500) {
            toastDuration = Toast.LENGTH_SHORT;
        } else {
            toastDuration = Toast.LENGTH_LONG;
        }
        Toast.makeText(context, content, toastDuration).show();
        Timer timer = new Timer();
        timer.schedule(cancelAfter(timer, new ToastTask(this, message)), toastDuration);
    }

    /**
     * Wraps task so the Timer is cancelled in a finally after it runs, which ends the Timer's
     * thread even when the task throws.
     */
    private static TimerTask cancelAfter(final Timer timer, final TimerTask task) {
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        };
    }

    public static MessageSender getMessenger(JsBridge instance) {
        return instance.messenger;
    }

    public static void sendErrorCallbackFor(JsBridge instance, String jsCallId, int code) throws JSONException {
        instance.sendErrorCallback(jsCallId, code);
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
