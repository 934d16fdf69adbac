/*
 * Profile row of type 3 for an editable value. The listener supplies the hints and the current
 * value, and it receives the old and new text on submit. inputType is applied to both fields.
 * oldValueVisible is read at bind time, so a change shows only after the row is rebound.
 */
package com.selmerex.ui.adapters.items;

import android.content.Context;

public class InputProfileItem extends ProfileItem {

    public interface InputListener {

        String getHint();

        String getOldValueHint();

        String getValue();

        void submitNewValue(String oldValue, String newValue, Context context);
    }

    private InputListener listener;

    private int inputType;

    private boolean oldValueVisible;

    public InputProfileItem(InputListener listener, int inputType, boolean oldValueVisible) {
        super(3);
        this.listener = listener;
        this.inputType = inputType;
        this.oldValueVisible = oldValueVisible;
    }

    public InputListener getListener() {
        return listener;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isOldValueVisible() {
        return oldValueVisible;
    }

    public void setOldValueVisible(boolean oldValueVisible) {
        this.oldValueVisible = oldValueVisible;
    }
}
