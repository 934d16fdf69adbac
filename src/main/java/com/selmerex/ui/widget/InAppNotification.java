/*
 * Value holder for one in-app notification, built by NotificationLayout.Builder and read back
 * through getters. It carries the card type, the action callback, title and action text, and
 * amount, quota, payout and rows values. NotificationLayout's error card reads only the type,
 * callback, title resource, title string and action title.
 */
package com.selmerex.ui.widget;

/**
 * Data for an in-app notification shown by NotificationLayout.
 */

public class InAppNotification {

    private NotificationLayout.CardType type;
    private NotificationLayout.Callback callback;
    /**
     * A value of 0 means no resource title; NotificationLayout skips setting the title text for 0.
     */
    private int titleRes;
    /**
     * 0 leaves the layout's own action text; the builder starts this at R.string.ok.
     */
    private int actionTitleRes;
    private double amount;
    private double quota;
    private double payout;
    private int rows;
    private String titleString;

    /**
     * Package-private, so code outside this package gets instances only through
     * NotificationLayout.Builder.
     */
    InAppNotification(NotificationLayout.CardType type, NotificationLayout.Callback callback, int titleRes, int actionTitleRes, double amount, double quota, double payout, int rows, String titleString) {
        this.type = type;
        this.callback = callback;
        this.titleRes = titleRes;
        this.actionTitleRes = actionTitleRes;
        this.amount = amount;
        this.quota = quota;
        this.payout = payout;
        this.rows = rows;
        this.titleString = titleString;
    }

    public NotificationLayout.CardType getType() {
        return type;
    }

    public NotificationLayout.Callback getCallback() {
        return callback;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getActionTitleRes() {
        return actionTitleRes;
    }

    public double getAmount() {
        return amount;
    }

    public double getPayout() {
        return payout;
    }

    public String getTitleString() {
        return titleString;
    }

    public double getQuota() {
        return quota;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Only type, callback and titleRes are printed; amounts and text are left out.
     */
    @Override
    public String toString() {
        return "InAppNotification{" +
                "type=" + type +
                ", callback=" + callback +
                ", titleRes=" + titleRes +
                '}';
    }
}
