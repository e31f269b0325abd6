// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb), which is not served: only the debug
// switch the app sets.
package com.just.agentweb;

public class AgentWebConfig {
    public static boolean DEBUG = false;
}
