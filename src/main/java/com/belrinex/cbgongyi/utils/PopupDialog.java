/*
 * Builds, but does not show, a title-less dialog from the dialog_popup layout with a title, a
 * message and up to two buttons. A button whose text is null or empty is hidden; otherwise a tap
 * runs its listener and then dismisses the dialog. The flags decide whether outside taps or Back
 * cancel it and whether the screen behind is dimmed.
 */
package com.belrinex.cbgongyi.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belrinex.cbgongyi.R;

/**
 * 提示对话框, 文字为空的按钮不显示
 */
public class PopupDialog {

    public static Dialog create(Context context, String title, String message,
                                String confirmText, View.OnClickListener confirmListener,
                                String cancelText, View.OnClickListener cancelListener,
                                boolean canceledOnTouchOutside, boolean cancelable, boolean dimBehind) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_popup);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        initButton(dialog, R.id.btn_confirm, confirmText, confirmListener);
        initButton(dialog, R.id.btn_cancel, cancelText, cancelListener);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        if (!dimBehind) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    private static void initButton(final Dialog dialog, int id, String text, final View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so any button given text needs a
                // listener.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }
}
