// Small working replacement of the component runtime's RuntimeErrorAlert: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components.android.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The dialog that reports a runtime error to the user.
 */
public final class RuntimeErrorAlert {
    /**
     * Shows an alert with that title and message that can't be cancelled; its one button,
     * labelled buttonText, finishes the activity.
     */
    public static void alert(Object activity, String message, String title, String buttonText) {
        Activity screen = (Activity) activity;
        new AlertDialog.Builder(screen)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> screen.finish())
                .show();
    }
}
