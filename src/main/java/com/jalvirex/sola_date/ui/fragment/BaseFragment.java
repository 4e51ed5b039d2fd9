/*
 * Gives subclass fragments the host activity and a PermissionRequest that calls back into this
 * fragment, and passes permission results on to that request. The accept and reject callbacks are
 * empty, so a subclass overrides them to react to a granted or refused request code.
 */
package com.jalvirex.sola_date.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvirex.sola_date.permission.PermissionRequest;

abstract class BaseFragment extends Fragment implements PermissionRequest.Callback {

    protected Activity activity;
    private PermissionRequest permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        permissionHelper = PermissionRequest.Builder
                .of(activity)
                .setCallback(this)
                .build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void accept(int requestCode) {

    }

    @Override
    public void reject(int requestCode) {

    }
}
