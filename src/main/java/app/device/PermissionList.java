package app.device;

import android.Manifest;

/**
 * Runtime permissions the app asks for before its main screen: the camera (torch and wallpaper
 * photo) and external storage (wallpaper files).
 */
public class PermissionList {
    public static String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
