/*
 * Returns the app's own versionName from PackageManager, or an empty string when the package
 * lookup throws NameNotFoundException.
 */
package com.example.baojia.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

	/**
	 * 清单中的版本名（versionName）
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
