/*
 * A text view that highlights every case-insensitive occurrence of a search query with a
 * background color span. init reads the highlight color once from the style attributes, defaulting
 * to gray. setQuery rebuilds the text from its plain string form, so each call removes earlier
 * highlights before adding new ones.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selmerex.R;

public class SearchableTextView extends AppCompatTextView {

    /**
     * Fixed after construction; the one-argument constructor passes null attributes, so it always
     * gets the gray default.
     */
    private int highlightColor;

    public SearchableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public SearchableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchableTextView,0,0);
        try{
            // index 2 of the SearchableTextView styleable is the highlight color
            highlightColor = typedArray.getColor(R.styleable.SearchableTextView_searchHighlightColor, ContextCompat.getColor(context,R.color.gray));
        }
        finally {
            // Recycled in finally so the TypedArray is returned even if reading the color throws.
            typedArray.recycle();
        }

    }

    /**
     * Matches are found on lowercased copies, but spans are placed on the original text, so its
     * casing is kept.
     */
    public void setQuery(String query) {
        if(!TextUtils.isEmpty(query)){
            String text = getText().toString();
            String lowerText = text.toLowerCase();
            String lowerQuery = query.toLowerCase();
            if(lowerText.contains(lowerQuery)){
                int index = lowerText.indexOf(lowerQuery);
                Spannable spannable = new SpannableString(text);
                while(index >=0){
                    spannable.setSpan(new BackgroundColorSpan(highlightColor), index,index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching again from index+1 also finds overlapping matches: "aaa" with
                    // query "aa" gets spans at 0 to 2 and 1 to 3.
                    index = lowerText.indexOf(lowerQuery, index+1);
                }
                super.setText(spannable);
            }else {
                // Setting the plain string clears spans left by an earlier query.
                super.setText(text);
            }

        }else {
            // An empty or null query also resets the text to its unstyled string.
            super.setText(getText().toString());
        }

    }
}
