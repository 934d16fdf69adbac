package com.selmerex.ui.adapters.items;

/**
 * Type 7 row showing one line of text.
 */
public class TextItem extends ProfileItem {

    private String text;

    public TextItem(String text) {
        super(7);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
