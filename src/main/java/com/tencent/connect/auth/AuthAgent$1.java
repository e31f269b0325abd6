/*
 * Runnable that loads the secure native library via JniInterface, then hands control to a
 * follow-up task on the activity's UI thread, passing itself so that task can reach the captured
 * agent, string and listener.
 */
package com.tencent.connect.auth;

import android.app.Activity;

import com.tencent.open.utils.h;
import com.tencent.open.web.security.JniInterface;
import com.tencent.tauth.IUiListener;

class AuthAgent$1
  implements Runnable
{
  final AuthAgent authAgent;
  final String data;
  final IUiListener listener;

  public AuthAgent$1(AuthAgent paramAuthAgent, String paramString, IUiListener paramIUiListener)
  {
    this.authAgent = paramAuthAgent;
    this.data = paramString;
    this.listener = paramIUiListener;
  }
  
  @Override
  public void run()
  {
    // Load the secure native library, then continue on the UI thread if the activity is still alive
    h.a(AuthAgent.SECURE_LIB_FILE_NAME, AuthAgent.SECURE_LIB_NAME, 3);
    JniInterface.loadSo();
    // Both the holder and the activity it yields are checked, so nothing is posted once either is
    // null.
    if (AuthAgent.getActivityRef(this.authAgent) == null) {
      return;
    }
    Activity localActivity = (Activity)AuthAgent.getActivityRef(this.authAgent).get();
    if (localActivity != null) {
      localActivity.runOnUiThread(new AuthAgent$1$1(this, localActivity));
    }
  }
}
