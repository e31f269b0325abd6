/*
 * Static helpers check whether permissions are granted and open the app settings or permission
 * settings screen; they prefer an activity or fragment so the result returns under one request
 * code, and fall back to a new-task start from a plain context. An instance gathers permission
 * names from lists, arrays or groups through chained add calls, then request checks them against
 * its host: if all are granted the callback runs at once, otherwise a permission fragment is
 * launched with a copy of the list. The rationale flag is static, so it is shared by every
 * request.
 */
package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obverex.commonlibrary.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {

    /**
     * Every settings screen started here uses this code, so one onActivityResult branch covers all
     * of them.
     */
    public final static int REQUEST_CODE = 1024;
    /**
     * Null means no choice has been made yet; the first request fills it from the host's debug
     * mode.
     */
    public static Boolean rationaleEnabled;
    /**
     * Null until the first add call; after addPermissionList it may be the caller's own list.
     */
    public List<String> permissions;
    /**
     * May be null when no activity was found for the context; request then returns without doing
     * anything.
     */
    public fp0 host;

    public PermissionRequest(fp0 activity) {
        host = activity;
    }

    public static boolean hasPermissions(Context context, List<String> permissionList) {
        return PermissionHelper.isGranted(context, permissionList);
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        // A null or empty array means checking every permission declared in the manifest.
        if (permissions == null || permissions.length == 0) {
            return hasPermissions(context, PermissionHelper.getManifestPermissions(context));
        }
        return hasPermissions(context, PermissionHelper.asList(permissions));
    }

    public static boolean hasAllPermissionGroups(Context context, String[]... pers) {
        List<String> permissionList = new ArrayList<>();
        // Flattens the groups in order, e.g. {A, B} and {C} are checked as [A, B, C].
        for (String[] ps : pers) {
            permissionList.addAll(PermissionHelper.asList(ps));
        }
        return PermissionHelper.isGranted(context, permissionList);
    }

    public static void setRationaleEnabled(boolean enabled) {
        // Once set, the debug-mode default in request no longer applies.
        rationaleEnabled = enabled;
    }

    public static void startSettingsForResult(Activity activity) {
        Intent intent = PermissionSettings.getAppSettingsIntent(activity);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startSettings(Context context) {
        fp0 activity = PermissionHelper.findActivity(context);
        // With an activity the screen opens for a result; otherwise the app settings are opened in
        // a new task, which Android requires when starting an activity from a non-activity
        // context.
        if (activity != null) {
            startSettingsForResult(activity);
            return;
        }
        Intent intent = PermissionSettings.getAppSettingsIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSettingsFromFragment(Fragment fragment) {
        fp0 activity = fragment.getActivity();
        // A fragment not attached to an activity opens nothing and gives no signal.
        if (activity == null) {
            return;
        }
        Intent intent = PermissionSettings.getAppSettingsIntent(activity);
        // Started from the fragment, so the result is delivered to the fragment.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startRequestForResult(Activity activity, List<String> permissionList) {
        Intent intent = PermissionSettings.getPermissionSettingsIntent(activity, permissionList);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void requestFromActivity(Activity activity, String... permissionArray) {
        startRequestForResult(activity, PermissionHelper.asList(permissionArray));
    }

    public static void startRequest(Context context, List<String> permissionList) {
        fp0 activity = PermissionHelper.findActivity(context);
        // Same fallback as startSettings, but opening the screen for the given permissions.
        if (activity != null) {
            startRequestForResult(activity, permissionList);
            return;
        }
        Intent intent = PermissionSettings.getPermissionSettingsIntent(context, permissionList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestFromContext(Context context, String... permissionArray) {
        startRequest(context, PermissionHelper.asList(permissionArray));
    }

    public static void requestFromFragment(Fragment fragment, List<String> permissionList) {
        fp0 activity = fragment.getActivity();
        // A detached fragment is ignored here as in startSettingsFromFragment.
        if (activity == null) {
            return;
        }
        Intent intent = PermissionSettings.getPermissionSettingsIntent(activity, permissionList);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void requestPermissionsFromFragment(Fragment fragment,  String... permissionArray) {
        requestFromFragment(fragment, PermissionHelper.asList(permissionArray));
    }

    public static PermissionRequest with(Context context) {
        // If the context has no activity the host is null and a later request returns without
        // effect.
        return create(PermissionHelper.findActivity(context));
    }

    public static PermissionRequest withFragment(Fragment fragment) {
        return create(fragment.getActivity());
    }

    public static PermissionRequest create(fp0 host) {
        return new PermissionRequest(host);
    }

    public PermissionRequest addPermissionList(List<String> permissionList) {
        if (permissions == null) {
            // The first list is kept by reference, so later add calls write into the caller's
            // list.
            permissions = permissionList;
        } else {
            permissions.addAll(permissionList);
        }
        return this;
    }

    public PermissionRequest addPermissions(String... permissions) {
        if (this.permissions == null) {
            this.permissions = PermissionHelper.asList(permissions);
        } else {
            this.permissions.addAll(PermissionHelper.asList(permissions));
        }
        return this;
    }

    public PermissionRequest addPermissionGroups(String[]... permissionGroups) {
        if (permissions == null) {
            // Sizes the new list to the total of all groups, e.g. groups of 2 and 3 give a
            // capacity of 5.
            int length = 0;
            for (String[] permissionGroup : permissionGroups) {
                length += permissionGroup.length;
            }
            permissions = new ArrayList<>(length);
        }
        for (String[] permissionGroup : permissionGroups) {
            permissions.addAll(PermissionHelper.asList(permissionGroup));
        }
        return this;
    }

    public void request(PermissionCallback callback) {
        // A missing, finishing or destroyed host ends the request silently, before the empty check
        // can throw.
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        if (permissions == null || permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }

        // The default is resolved once and then kept for all later requests.
        if (rationaleEnabled == null) {
            rationaleEnabled = PermissionHelper.isDebugMode(host);
        }

        // The list is optimized before the checks and grant test, so both see the optimized list.
        PermissionHelper.optimizePermissions(permissions);
        if (rationaleEnabled) {
            PermissionHelper.checkRequestedPermissions(host, permissions);
            PermissionHelper.checkManifestPermissions(host, permissions);
        }

        // When everything is already granted no fragment is launched and the callback gets the
        // full list with true.
        if (PermissionHelper.isGranted(host, permissions)) {
            if (callback != null) {
                callback.onGranted(permissions, true);
            }
            return;
        }
        // Passes a copy, so later changes to this request's list do not reach the fragment.
        PermissionFragment.launch(host, new ArrayList<>(permissions), callback);
    }
}
