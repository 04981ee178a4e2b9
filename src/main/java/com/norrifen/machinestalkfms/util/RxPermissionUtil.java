/*
 * Keeps one lazily created instance that requests a runtime permission through RxPermissions. The
 * listener is called once per emitted answer: allowed on true, denied on false.
 */
package com.norrifen.machinestalkfms.util;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Asks for one runtime permission and reports the answer to a listener.
 */
public class RxPermissionUtil {

    private static RxPermissionUtil mInstance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RxPermissionUtil getInstance() {
        if (mInstance == null) {
            mInstance = new RxPermissionUtil();
        }
        return mInstance;
    }

    public void checkRxPermission(RxPermissions rxPermissions, String permission, onPermissionListener listener) {
        rxPermissions.request(permission).subscribe(granted -> {
            if (granted) {
                listener.onPermissionAllowed();
            } else {
                listener.onPermissionDenied();
            }
        });
    }

    public interface onPermissionListener {
        void onPermissionAllowed();

        void onPermissionDenied();
    }
}
