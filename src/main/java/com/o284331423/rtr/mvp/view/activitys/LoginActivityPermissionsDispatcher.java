/*
 * Checks and requests the five runtime permissions used by LoginActivity and calls its
 * getPermission once all of them are held. getPermissionWithPermissionCheck calls it at once if
 * every permission is already granted, and otherwise asks the system with request code 0.
 * onRequestPermissionsResult, fed by the activity's callback, calls getPermission only when the
 * code is 0 and verifyPermissions finds every entry granted.
 */
package com.o284331423.rtr.mvp.view.activitys;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_GETPERMISSION = 0;

  private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LoginActivityPermissionsDispatcher() {
  }

  static void getPermissionWithPermissionCheck(@NonNull LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
      target.getPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETPERMISSION:
        // A single denial leaves getPermission uncalled, and no other path is taken.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getPermission();
        }
        break;
      default:
        break;
    }
  }
}
