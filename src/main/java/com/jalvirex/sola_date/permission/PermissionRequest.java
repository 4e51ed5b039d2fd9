/*
 * Asks for runtime permissions on behalf of one activity and reports the outcome through a
 * Callback set with Builder. requestPermissions records the request code, then either accepts at
 * once or starts the system request. The activity must forward its result to
 * onRequestPermissionsResult, which answers only for the most recently recorded code.
 */
package com.jalvirex.sola_date.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    private Activity activity;
    private Callback callback;
    /**
     * Set by every requestPermissions call; a later request replaces it, so results for the
     * earlier code are ignored.
     */
    private int pendingRequestCode;

    PermissionRequest(Builder builder) {
        activity = builder.activity;
        callback = builder.callback;
    }

    /**
     * Forward the activity's permission result here. Only the first entry of grantResults decides
     * between accept and reject; an interrupted request delivers none and rejects.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != pendingRequestCode) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.accept(pendingRequestCode);
        } else {
            callback.reject(pendingRequestCode);
        }
    }

    public void requestPermissions(int requestCode, String... permissions) {
        pendingRequestCode = requestCode;
        // Below API 23 permissions are granted at install, so the request is accepted without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only ask for the permissions that are not granted yet
            List<String> permissionsRequired = new ArrayList<>();
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                    permissionsRequired.add(permission);
                }
            }
            if (!permissionsRequired.isEmpty()) {
                ActivityCompat.requestPermissions(activity, permissionsRequired.toArray(new
                                String[permissionsRequired.size()]),
                        pendingRequestCode);
            } else {
                // Every permission is already granted, so accept without showing a dialog.
                callback.accept(pendingRequestCode);
            }
        } else {
            callback.accept(pendingRequestCode);
        }
    }

    /**
     * Builder.of(activity).setCallback(cb).build() is the way in, since the PermissionRequest
     * constructor is package-private.
     */
    public static class Builder {
        /**
         * Package-private so the PermissionRequest constructor can copy them.
         */
        Activity activity;
        Callback callback;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder of(Activity activity) {
            return new Builder(activity);
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }

    public interface Callback {

        void accept(int requestCode);

        void reject(int requestCode);
    }
}
