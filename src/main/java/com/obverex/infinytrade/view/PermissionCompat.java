package com.obverex.infinytrade.view;

import android.annotation.SuppressLint;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Compat implementation for {@link PermissionInfo}.
 */
public final class PermissionCompat {

    @Retention(RetentionPolicy.SOURCE)
    @SuppressLint("UniqueConstants")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ProtectionFlags {}

	@Retention(RetentionPolicy.SOURCE)
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public @interface ProtectionLevel {}

	/**
	 * Gets the protection level of the specified permission.
	 *
	 * @param permissionInfo - The permission.
	 * @return The protection level.
	 */
	@SuppressLint("WrongConstant")
	public static int getProtectionLevel(@NonNull PermissionInfo permissionInfo) {
		// From P onward the platform splits level and flags itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return permissionInfo.getProtection();
		} else {
			// Before P both are packed in protectionLevel, and the low four bits hold the base
			// level. Example: 0x12 gives level 0x2.
			return permissionInfo.protectionLevel & 0xf;
		}
	}

	/**
	 * Gets the protection flags of the specified permission.
	 *
	 * @param permissionInfo - The permission.
	 * @return The protection flags.
	 */
	@SuppressLint("WrongConstant")
	public static int getProtectionFlags(@NonNull PermissionInfo permissionInfo) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			return permissionInfo.getProtectionFlags();
		} else {
			// The flags are every bit above the base-level nibble. Example: 0x12 gives flags 0x10.
			return permissionInfo.protectionLevel & ~0xf;
		}
	}

}
