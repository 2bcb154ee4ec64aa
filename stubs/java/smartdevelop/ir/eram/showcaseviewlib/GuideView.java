// Stand-in for the ShowCaseView library's GuideView (smartdevelop.ir.eram.showcaseviewlib), which
// no served registry has. Only the members the app calls: a full-window overlay with a title and a
// message next to the target view, dismissed by a touch. The colour setters' names are guesses.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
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
    private final LinearLayout messageView;
    private final TextView titleView;
    private final TextView contentView;
    private GuideListener guideListener;
    private DismissType dismissType = DismissType.targetView;
    private boolean showing;

    private GuideView(Context context, View target) {
        super(context);
        this.target = target;
        setBackgroundColor(0x99000000);
        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        contentView = new TextView(context);
        messageView.addView(titleView);
        messageView.addView(contentView);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null) return;
        int[] location = new int[2];
        target.getLocationInWindow(location);
        LayoutParams params = (LayoutParams) messageView.getLayoutParams();
        params.topMargin = location[1] + target.getHeight();
        params.leftMargin = location[0];
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        showing = false;
        if (guideListener != null) guideListener.onDismiss(target);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        int[] location = new int[2];
        target.getLocationInWindow(location);
        boolean onTarget = event.getX() >= location[0] && event.getX() <= location[0] + target.getWidth()
                && event.getY() >= location[1] && event.getY() <= location[1] + target.getHeight();
        if (dismissType == DismissType.anywhere
                || (dismissType == DismissType.targetView && onTarget)
                || (dismissType == DismissType.outside && !onTarget)) {
            dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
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

        public Builder setTargetView(View view) { this.targetView = view; return this; }
        public Builder setGravity(Gravity gravity) { return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setContentText(String contentText) { this.contentText = contentText; return this; }
        public Builder setGuideListener(GuideListener listener) { this.guideListener = listener; return this; }
        public Builder setContentTextSize(int size) { this.contentTextSize = size; return this; }
        public Builder setTitleTextSize(int size) { this.titleTextSize = size; return this; }
        public Builder setDismissType(DismissType dismissType) { this.dismissType = dismissType; return this; }
        public Builder setTitleTextColor(int color) { this.titleTextColor = color; return this; }
        public Builder setContentTextColor(int color) { this.contentTextColor = color; return this; }
        public Builder setMessageTextColor(int color) { if (contentTextColor == null) contentTextColor = color; return this; }
        public Builder setMessageViewBackgroundColor(int color) { this.messageBackgroundColor = color; return this; }
        public Builder setIndicatorColor(int color) { return this; }
        public Builder setLineIndicatorColor(int color) { return this; }

        public GuideView build() {
            GuideView view = new GuideView(context, targetView);
            view.titleView.setText(title);
            view.contentView.setText(contentText);
            if (titleTextSize != 0) view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            if (contentTextSize != 0) view.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            if (titleTextColor != null) view.titleView.setTextColor(titleTextColor);
            if (contentTextColor != null) view.contentView.setTextColor(contentTextColor);
            if (messageBackgroundColor != null) view.messageView.setBackgroundColor(messageBackgroundColor);
            if (dismissType != null) view.dismissType = dismissType;
            view.guideListener = guideListener;
            return view;
        }
    }
}
