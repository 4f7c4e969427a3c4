/*
 * Builds an AlertDialog from an inflated, themed layout with an optional title, message and two
 * buttons. Each button dismisses the dialog and passes a click code to one listener. The builder's
 * own title and button setters are not used, so the buttons are plain views whose click handlers
 * are attached after create. Any exception during building is printed and gives a null result.
 */
package com.motorola.personalize.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.motorola.personalize.R;

public class AlertDialogUtils {
    /**
     * Returns null for a null context or on failure; with isShow false the built dialog is
     * returned unshown, for the caller to show later.
     */
    public static AlertDialog showSensiStyleDialog(Context context, CharSequence title, CharSequence message,
            CharSequence negativeStr, CharSequence positiveStr, boolean isShow,
            final DialogInterface.OnClickListener dialogListener) {
        if (context == null) {
            return null;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            Button button;
            Button negativeBtn;
            // When message and both button texts are empty, no content view is set, so title is
            // not applied and no click handlers are attached.
            if (TextUtils.isEmpty(message) && TextUtils.isEmpty(positiveStr) && TextUtils.isEmpty(negativeStr)) {
                button = null;
                negativeBtn = null;
            } else {
                View customView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_alert_content_panel, null);
                TextView titleTextView;
                if (!TextUtils.isEmpty(title)) {
                    titleTextView = (TextView) customView.findViewById(R.id.tv_dialog_title);
                    titleTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText(title);
                }
                if (!TextUtils.isEmpty(message)) {
                    titleTextView = (TextView) customView.findViewById(R.id.tv_dialog_content);
                    titleTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText(message);
                }
                // button1 reports -2 (BUTTON_NEGATIVE) and button3 reports -1 (BUTTON_POSITIVE) to
                // the listener; each is made visible only when its text is non-empty.
                negativeBtn = (Button) customView.findViewById(android.R.id.button1);
                button = (Button) customView.findViewById(android.R.id.button3);
                if (!TextUtils.isEmpty(negativeStr)) {
                    negativeBtn.setVisibility(View.VISIBLE);
                    negativeBtn.setText(negativeStr);
                }
                if (!TextUtils.isEmpty(positiveStr)) {
                    button.setVisibility(View.VISIBLE);
                    button.setText(positiveStr);
                }
                builder.setView(customView);
            }
            AlertDialog dialog = builder.create();
            if (negativeBtn != null) {
                // Handlers are set after create because the lambdas capture dialog; the dialog is
                // dismissed before the callback runs.
                negativeBtn.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogListener.onClick(dialog, -2);
                });
            }
            if (button != null) {
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogListener.onClick(dialog, -1);
                });
            }
            if (isShow) {
                dialog.show();
            }
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
