// Stand-in for AlertView (com.bigkoo.alertview): a centred alert or a bottom action sheet of buttons, reporting the tapped one.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int CANCELPOSITION = -1;

    private static final int COLOR_CANCEL = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_OTHER = 0xFF007AFF;

    private final Context context;
    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        List<String> destructiveList = destructive == null ? new ArrayList<String>() : Arrays.asList(destructive);
        List<String> otherList = others == null ? new ArrayList<String>() : Arrays.asList(others);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) content.addView(text(title, 0xFF8F8F8F, 16, true, false));
        if (msg != null) content.addView(text(msg, 0xFF8F8F8F, 14, false, false));
        // An alert with exactly two buttons puts them side by side (cancel first); otherwise they are stacked,
        // cancel last (set apart in an action sheet).
        boolean row = style == Style.Alert && cancel != null && destructiveList.size() + otherList.size() == 1;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        content.addView(buttons);
        if (row) buttons.addView(button(cancel, COLOR_CANCEL, CANCELPOSITION, true));
        int position = 0;
        for (String s : destructiveList) buttons.addView(button(s, COLOR_DESTRUCTIVE, position++, row));
        for (String s : otherList) buttons.addView(button(s, COLOR_OTHER, position++, row));
        if (cancel != null && !row) {
            TextView cancelView = button(cancel, COLOR_CANCEL, CANCELPOSITION, false);
            if (style == Style.ActionSheet) {
                ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
            }
            buttons.addView(cancelView);
        }

        // The alert is shown in a Dialog here, unlike AlertView, which adds its own view to the
        // activity's content layout and plays in and out animations.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.CENTER);
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) onDismissListener.onDismiss(AlertView.this);
            }
        });
    }

    private TextView text(String s, int color, int sizeSp, boolean bold, boolean clickable) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setClickable(clickable);
        return view;
    }

    private TextView button(String s, int color, final int position, boolean inRow) {
        TextView view = text(s, color, 18, position == CANCELPOSITION, true);
        if (inRow) view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
                dismiss();
            }
        });
        return view;
    }

    /** Whether back or a tap outside closes the view (without reporting a button). */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
