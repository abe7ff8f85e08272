/*
 * Builds, shows, relabels and dismisses cancelable Android progress dialogs through static
 * helpers. Each show variant returns the shown dialog, or null if building or showing throws.
 * Because setText and dismiss both accept null, callers can pass a show result straight back to
 * them without checking it.
 */
package com.norbedex.sdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
    /**
     * The title and message are plain strings. Any exception is printed and turns the result into
     * null rather than returning a partly set up dialog.
     */
    public static ProgressDialog show(Context context, String title, String message) {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }

        return progressDialog;
    }

    /**
     * The title and message are resource ids here. The message id is turned into text through
     * context.getText before it is set.
     */
    public static ProgressDialog show(Context context, int title, int message) {
        ProgressDialog progressDialog = null;

        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(context.getText(message));
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }

        return progressDialog;
    }

    /**
     * A null title or msg leaves that part as it was, so passing null for the title changes only
     * the message.
     */
    public static void setText(ProgressDialog dialog, String title, String msg) {
        if (dialog != null) {
            if (title != null) {
                dialog.setTitle(title);
            }

            if (msg != null) {
                dialog.setMessage(msg);
            }
        }
    }

    public static void dismiss(ProgressDialog progressDialog) {

        // The dialog is dismissed only when it is showing and still has a window. An exception
        // thrown by dismiss is printed and swallowed.
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getWindow() != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This works like the id-based show, but it registers cancelListener before showing. Since the
     * dialog is cancelable, cancelling it, for example with the back key, invokes that listener.
     */
    public static ProgressDialog show(Context context, int title, int message,
            DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog progressDialog = null;

        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(context.getText(message));
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }

        return progressDialog;
    }

    /**
     * A null cancelListener keeps whatever listener the dialog already has.
     */
    public static void setText(
            ProgressDialog dialog,
            String title,
            String msg,
            DialogInterface.OnCancelListener cancelListener) {
        if (dialog != null) {
            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            if (title != null) {
                dialog.setTitle(title);
            }

            if (msg != null) {
                dialog.setMessage(msg);
            }
        }
    }
}
