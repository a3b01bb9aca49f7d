/*
 * Shows a message in a modal dialog titled with the caller-supplied method name. showException
 * passes the exception's toString text and showMsg passes plain text, and both go through the same
 * private builder.
 */
package com.eltera.errorHandlling;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ShowMessage {
    public static void showException(Exception e, String method,
                                     Context context) {
        show(e.toString(), method, context);
    }

    public static void showMsg(String msg, String method,
                               Context context) {
        show(msg, method, context);
    }

    private static void show(String msg, String method, Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        // Prefixing "" turns a null title or message into the text "null" instead of passing null
        // to the builder.
        dialog.setTitle("" + method);
        dialog.setMessage("" + msg);
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
}
