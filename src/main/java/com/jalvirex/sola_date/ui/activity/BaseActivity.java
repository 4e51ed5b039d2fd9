/*
 * Base for the app's activities that gives each one its own PermissionRequest helper and forwards
 * permission results to it. The helper is built in onCreate with this activity as its callback, so
 * subclasses call askPermissions only after super.onCreate and override accept or reject, which do
 * nothing here, to act on the result by request code.
 */
package com.jalvirex.sola_date.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalvirex.sola_date.permission.PermissionRequest;

abstract class BaseActivity extends AppCompatActivity implements PermissionRequest.Callback {
    // true between onCreate and onDestroy
    public boolean created = false;

    private PermissionRequest permissionHelper;

    /**
     * Precondition: onCreate must already have run, since permissionHelper is assigned there.
     */
    protected void askPermissions(int requestCode, String... permission) {
        permissionHelper.requestPermissions(requestCode, permission);
    }

    @Override
    public void reject(int requestCode) {
    }

    @Override
    public void accept(int requestCode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        permissionHelper = PermissionRequest.Builder
                .of(this)
                .setCallback(this)
                .build();
    }

    @Override
    protected void onDestroy() {
        created = false;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes only the request code and grant results to the helper, which then calls accept or
        // reject.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
