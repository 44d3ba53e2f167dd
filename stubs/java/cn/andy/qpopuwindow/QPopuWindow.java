// Stand-in for QPopuWindow: a small horizontal menu of strings shown at a touch point, reporting the clicked index.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow extends PopupWindow {
    public final Builder builder = new Builder();
    private final Context context;

    private QPopuWindow(Context context) {
        super(context);
        this.context = context;
    }

    /** A fresh menu per call: each one belongs to the context it is shown in. */
    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public interface OnPopuListItemClickListener {
        /** anchorView and anchorViewPosition are what bindView received; position is the clicked item's index. */
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int position);
    }

    public class Builder {
        private View anchorView;
        private int anchorViewPosition;
        private String[] items = new String[0];
        private int pointX, pointY;
        private OnPopuListItemClickListener listener;

        public Builder bindView(View anchorView, int anchorViewPosition) {
            this.anchorView = anchorView;
            this.anchorViewPosition = anchorViewPosition;
            return this;
        }

        public Builder setPopupItemList(String... items) {
            this.items = items;
            return this;
        }

        /** Raw screen coordinates the menu is centred above. */
        public Builder setPointers(int rawX, int rawY) {
            pointX = rawX;
            pointY = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QPopuWindow show() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout menu = new LinearLayout(context);
            menu.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE6333333);
            background.setCornerRadius(6 * density);
            menu.setBackground(background);
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding((int) (14 * density), (int) (8 * density), (int) (14 * density), (int) (8 * density));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) listener.onPopuListItemClick(anchorView, anchorViewPosition, position);
                    }
                });
                menu.addView(item);
            }
            setContentView(menu);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int gap = (int) (10 * density);
            int x = Math.max(0, pointX - menu.getMeasuredWidth() / 2);
            int y = pointY - menu.getMeasuredHeight() - gap;
            if (y < 0) y = pointY + gap; // no room above the finger: show below it
            showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
            return QPopuWindow.this;
        }
    }
}
