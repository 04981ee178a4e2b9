/*
 * Static UI and system helpers: a confirmation dialog that applies a language change through the
 * application object, a foreground check over running processes, hiding the soft keyboard, and
 * lenient parsing of coordinate strings. None of them keep state of their own.
 */
package com.norrifen.machinestalkfms.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.R;

import java.util.List;

public final class Util {

    private Util() {
        //No instance created
    }

    /**
     * Asks before switching the app to the given language; on OK the language is stored and the
     * screen is recreated in it.
     */
    public static void showConfirmationDialog(Context context, String language) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.change_language_confirmation)
                .setPositiveButton(R.string.general_ok, (dialog, which) -> {
                    FMSApplication.getInstance().setLanguage(language);
                    dialog.dismiss();
                    // Only an Activity can be recreated to show the new language; any other
                    // context gets the stored language but no redraw here.
                    if (context instanceof Activity) {
                        ((Activity) context).recreate();
                    }
                })
                .setNegativeButton(R.string.general_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * True unless one of this app's processes runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null
                : activityManager.getRunningAppProcesses();
        // A missing ActivityManager or process list is reported as background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only foreground processes are searched, and this app's package name anywhere in
            // their package list means the app is in the foreground.
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (packageName.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Hiding needs the focused view's window token, so with nothing focused the keyboard is
        // left as it is.
        View focus = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A coordinate that is missing or not a number reads as 0.
     */
    public static double parseLocationFromStringToDouble(String location) {
        if (StringUtil.isEmptyOrNull(location)) {
            return 0;
        }
        try {
            // Trimming lets " 24.7 " parse as 24.7. Text such as "abc" falls to 0, which cannot be
            // told apart from a real zero coordinate.
            return Double.parseDouble(location.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
