/*
 * Caches, once per inflated row, the views that a profile or settings row may show, so the adapter
 * can bind data without repeated lookups. Each layout contains only some of these ids, so
 * unmatched fields stay null and must be checked before use.
 */
package com.selmerex.ui.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.abdularis.civ.AvatarImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.selmerex.R;

public class ProfileVH extends RecyclerView.ViewHolder {


    public AvatarImageView profile;
    public TextView title;
    public SwitchCompat settingsSwitch;
    public TextInputLayout inputHolder;
    public TextInputLayout oldInputHolder;
    public AppCompatEditText input;
    public AppCompatEditText oldInput;
    public AppCompatButton submit;
    public ImageView favorite;

    /**
     * findViewById returns the first matching descendant or null. Its generic result is cast at
     * each assignment, so a view of another class under one of these ids throws ClassCastException
     * here.
     */
    public ProfileVH(View itemView) {
        super(itemView);
        profile = itemView.findViewById(R.id.profile);
        title = itemView.findViewById(R.id.title);
        settingsSwitch = itemView.findViewById(R.id.settings_switch);
        inputHolder = itemView.findViewById(R.id.input_holder);
        oldInputHolder = itemView.findViewById(R.id.old_input_holder);
        input = itemView.findViewById(R.id.input);
        oldInput = itemView.findViewById(R.id.old_input);
        submit = itemView.findViewById(R.id.submit);
        oldInput = itemView.findViewById(R.id.old_input);
        favorite = itemView.findViewById(R.id.favorite);
    }

}
