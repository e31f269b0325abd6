// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb), which is not served.
package com.just.agentweb;

/**
 * Asked before a page gets a permission; true refuses it.
 */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
