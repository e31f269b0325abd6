// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), which is not served: only the
// setting for links that open another app.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
