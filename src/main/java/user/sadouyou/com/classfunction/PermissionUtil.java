/*
 * Checks runtime permissions and reads the outcome of a permission request. checkPermissions stops
 * at the first permission not yet granted, requests only that one with the given requestCode, and
 * returns false. The answer arrives later in the activity's result callback, where checkGrant
 * reports whether any result was denied.
 */
package user.sadouyou.com.classfunction;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /**
     * 权限回调处理
     */
    public static boolean checkGrant(int[] grantResults) {
        // True when grantResults is null, is empty, or contains no PERMISSION_DENIED entry.
        boolean success = true;
        if (grantResults != null) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    success = false;
                    break;
                }
            }
        }
        return success;
    }

    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        return checkPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        boolean success = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                success = false;
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                break;
            }
        }
        return success;
    }
}
