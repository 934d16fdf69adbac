/*
 * A settings row that shows one icon and one label. init inflates the row layout into this
 * ConstraintLayout, and ButterKnife then fills the icon and text fields from it. setTextAndIcon
 * updates both views afterwards.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmerex.R;

public class SettingsItem extends ConstraintLayout {

    /**
     * Package-private so the binding class in the same package can assign it.
     */
    @BindView(R.id.icon) ImageView icon;

    @BindView(R.id.text) TextView text;
    private Context context;

    public SettingsItem(Context context) {
        super(context);
        init(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.merge_item_settings, this, true);
        // Must come after inflation, because the binding looks up the inflated ids and fails if
        // they are not present yet.
        ButterKnife.bind(this);
    }

    /**
     * iconId is a drawable resource id passed to setImageResource.
     */
    public void setTextAndIcon(String textString, int iconId){
        text.setText(textString);
        icon.setImageResource(iconId);
    }

}
