/*
 * Looks up installed-package information through the PackageManager, turning the not-found case
 * into a null return.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 获取指定包名的应用信息
     *
     * @param packageName
     * @return 应用信息，找不到时返回 null
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName) {

        try {
            // Flags 0 requests only the basic package fields, with no optional sections.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Unknown package names print the stack trace and return null, so callers must
            // null-check.
            return null;
        }

    }
}
