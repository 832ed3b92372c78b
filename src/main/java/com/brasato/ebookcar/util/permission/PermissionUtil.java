/*
 * Helpers for runtime permissions. requestPermission asks only for a permission that is missing,
 * hasPermission accepts either short or full names, and onRequestPermissionsResult shows a toast
 * for each denied permission.
 */
package com.brasato.ebookcar.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * 还没有该权限时向用户申请，结果回到activity的onRequestPermissionsResult
     */
    public static void requestPermission(Activity activity, int requestCode, String permission) {
        // When the permission is already granted no request is made, so no result comes back for
        // this requestCode.
        if (!hasPermission(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * permission 可以写全名，也可以只写 "READ_PHONE_STATE" 这样的短名
     */
    public static boolean hasPermission(Context context, String permission) {
        // Any dot marks a full name; otherwise, for example, "CAMERA" becomes
        // "android.permission.CAMERA".
        if (!permission.contains(".")) {
            permission = "android.permission." + permission;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 被拒绝的权限提示给用户
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, which Android passes when a request is interrupted, shows
        // nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "权限被拒绝：" + permissions[i], Toast.LENGTH_SHORT).show();
            }
        }
    }
}
