package com.almefen.changer.neight.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * Calls havePermission() once every permission is granted, else tells the user they are needed.
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // When some are missing, onDenied follows with them.
                if (all) {
                    listener.havePermission();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                Toast.makeText(activity, "请先授予所需权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
