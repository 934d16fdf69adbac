/*
 * A LinearLayout that shows one in-app notification card at a time, animated in and out through a
 * LayoutTransition set at construction. Callers fill a Builder and pass it to inAppNotification,
 * which builds an InAppNotification and renders it by type; only ERROR has a case, so other types
 * leave the layout unchanged. Rendering a card removes whatever was shown before, and dismiss
 * clears the layout.
 */
package com.selmerex.ui.widget;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmerex.R;

public class NotificationLayout extends LinearLayout {

    /**
     * Kinds of card a notification can request; inAppNotification renders only ERROR.
     */
    public enum CardType {
        ERROR,
        INFO,
        WARNING,
        FAST_TICKET_PAYMENT,
        MULTI_ROW_TICKET_INFO,
        LIVE_BET_TICKET_PAYMENT,
        ERROR_WITH_ACTION,
        WARNING_WITH_ACTION,
    }

    public enum ExtraArgument{
        VALUES_CHANGED,
        TICKET_PAYMENT_FAILED,
        MINIMAL_PAYMENT_ERROR,
        SERVICE_ERROR,
        AUTH_SUCCESS,
        AUTH_FAILED
    }

    /**
     * Receives the clicked action view; with no callback set, the action button does nothing on
     * click.
     */
    public interface Callback {
        void onAction(View v);
    }

    public NotificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NotificationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The slide-in animator serves both views appearing and siblings moving for an appearance;
        // slide-out serves removals and the matching moves.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, AnimatorInflater.loadAnimator(context, R.animator.notification_slide_in));
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, AnimatorInflater.loadAnimator(context, R.animator.notification_slide_in));
        transition.setAnimator(LayoutTransition.DISAPPEARING, AnimatorInflater.loadAnimator(context, R.animator.notification_slide_out));
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, AnimatorInflater.loadAnimator(context, R.animator.notification_slide_out));

        setLayoutTransition(transition);
    }

    public void inAppNotification(Builder builder) {
        InAppNotification notification = builder.build();
        switch (notification.getType()) {
            case ERROR: {
                displayErrorInAppNotification(notification);
                break;
            }
        }
    }

    private void displayErrorInAppNotification(final InAppNotification notification) {
        // attachToRoot is false so layout params come from this parent while the view is added
        // only after the old views are removed.
        final View inAppErrorNotifLayout = LayoutInflater.from(getContext()).inflate(R.layout.include_in_app_error_message, this, false);
        inAppErrorNotifLayout.findViewById(R.id.action_error).setOnClickListener(v -> {
            if (notification.getCallback() != null) {
                notification.getCallback().onAction(v);
            }
        });
        // Title order: the resource title is set first and a non-empty titleString then overwrites
        // it; with neither, the layout's own text stays.
        if (notification.getTitleRes() != 0) {
            ((TextView) inAppErrorNotifLayout.findViewById(R.id.error)).setText(notification.getTitleRes());
        }
        if(notification.getTitleString() != null && !TextUtils.isEmpty(notification.getTitleString())) {
            ((TextView) inAppErrorNotifLayout.findViewById(R.id.error)).setText(notification.getTitleString());
        }
        // Since the builder defaults this to R.string.ok, the button text is replaced unless a
        // caller passes 0.
        if (notification.getActionTitleRes() != 0) {
            ((TextView) inAppErrorNotifLayout.findViewById(R.id.action_error)).setText(notification.getActionTitleRes());
        }
        // Clearing before adding keeps a single card on screen; with the transition, both the
        // removal and the addition animate.
        removeAllViews();
        addView(inAppErrorNotifLayout);
    }

    public void dismiss(){
        removeAllViews();
    }

    /**
     * Collects card settings; values not set stay at Java defaults, except actionTitleRes.
     */
    public static class Builder {

        private CardType type;
        private Callback callback;
        private int titleRes;
        private int actionTitleRes = R.string.ok;
        private double amount;
        private double quota;
        private double payout;
        private int rows;
        private String titleString;

        public Builder ofType(CardType type) {
            this.type = type;
            return this;
        }

        public Builder withTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder withTitle(String titleString) {
            this.titleString = titleString;
            return this;
        }

        public Builder withActionTitle(int actionTitleRes) {
            this.actionTitleRes = actionTitleRes;
            return this;
        }

        public Builder withAction(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withAmount(double amount){
            this.amount = amount;
            return this;
        }

        public Builder withPayout(double payout){
            this.payout = payout;
            return this;
        }

        public Builder withRows(int rows){
            this.rows = rows;
            return this;
        }

        public Builder withQuota(double quota){
            this.quota = quota;
            return this;
        }

        /**
         * Each call makes a new InAppNotification from the current fields, so a reused builder
         * keeps its earlier settings.
         */
        public InAppNotification build() {
            return new InAppNotification(type, callback, titleRes, actionTitleRes, amount, quota, payout, rows, titleString);
        }

    }
}
