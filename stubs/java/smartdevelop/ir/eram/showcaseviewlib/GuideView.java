/*
 * Stand-in for ShowCaseView's GuideView (mreram ShowCaseView, not served by the registry): a dimmed
 * overlay on the activity's window with a message card (title and text); a tap dismisses it and
 * tells the GuideListener. There is no pointer drawn to the target view.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final TextView titleView;
    private final TextView contentView;
    private final GradientDrawable card = new GradientDrawable();
    private GuideListener guideListener;
    private boolean showing;

    private GuideView(Context context, View target) {
        super(context);
        this.target = target;
        setBackgroundColor(0x99000000);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout message = new LinearLayout(context);
        message.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        message.setPadding(padding, padding, padding, padding);
        card.setCornerRadius(8 * density);
        card.setColor(0xFFFFFFFF);
        message.setBackground(card);
        titleView = new TextView(context);
        contentView = new TextView(context);
        message.addView(titleView);
        message.addView(contentView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        addView(message, params);
        setOnClickListener(v -> dismiss());
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        Activity activity = activity(getContext());
        if (activity == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        showing = false;
        if (guideListener != null) guideListener.onDismiss(target);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private GuideListener guideListener;
        private int titleTextSize;
        private int contentTextSize;
        private Integer titleTextColor;
        private Integer contentTextColor;
        private Integer messageBackgroundColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        /**
         * The gravity is stored but never read, so the message card is always centred on the
         * screen. The library instead places its message relative to the target view according to
         * the gravity.
         */
        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The dismiss type is stored but never read: the click listener set in the constructor
         * dismisses on any tap, including a tap on the card itself. The library instead dismisses
         * only as the type says, so targetView, for example, reacts only to taps on the target.
         */
        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder setContentTextColor(int color) {
            this.contentTextColor = color;
            return this;
        }

        public Builder setMessageBackgroundColor(int color) {
            this.messageBackgroundColor = color;
            return this;
        }

        /** Pointer colours: no pointer is drawn by this stand-in. */
        public Builder setLineIndicatorColor(int color) {
            return this;
        }

        public Builder setMessageTextColor(int color) {
            this.titleTextColor = color;
            this.contentTextColor = color;
            return this;
        }

        public Builder setPointerColor(int color) {
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            GuideView view = new GuideView(context, targetView);
            view.titleView.setText(title);
            view.contentView.setText(contentText);
            if (titleTextSize != 0) view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            if (contentTextSize != 0) view.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            if (titleTextColor != null) view.titleView.setTextColor(titleTextColor);
            if (contentTextColor != null) view.contentView.setTextColor(contentTextColor);
            if (messageBackgroundColor != null) view.card.setColor(messageBackgroundColor);
            view.guideListener = guideListener;
            return view;
        }
    }
}
