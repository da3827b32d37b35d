/*
 * Wraps AppOpsManager calls in static helpers grouped by the API level they need. checkOp fetches
 * the manager and queries it for this process's uid, getting back a mode rather than an exception.
 */
package permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * App-op checks for permissions, through android.app.AppOpsManager. Modes are AppOpsManager's:
 * 0 allowed, anything else not.
 */
public final class PermissionOps {
    /** The mode of op for packageName under this process's uid. */
    public static int checkOp(Context context, String op, String packageName) {
        // Process.myUid ties the check to this app. checkOpNoThrow reports a refused or mismatched
        // check as a non-zero mode instead of throwing a SecurityException.
        return AppOpsOps.checkOpNoThrow(AppOpsOps.getAppOpsManager(context), op, Process.myUid(), packageName);
    }

    /** Needs API 23. */
    public static final class PermissionLookup {
        /** The app op that guards a permission, or null if none does. */
        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    /** getOpPackageName needs API 29. */
    public static final class AppOpsOps {
        public static AppOpsManager getAppOpsManager(Context context) {
            // getSystemService(Class) returns null when the service is not available.
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
