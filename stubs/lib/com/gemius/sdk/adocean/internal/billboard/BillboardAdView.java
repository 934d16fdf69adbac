// Stand-in for com.gemius.sdk.adocean (Gemius/AdOcean SDK), which no registry serves here: a billboard ad view; this one loads nothing and stays empty.
package com.gemius.sdk.adocean.internal.billboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ad view inflated from XML that shows no ad.
 */
public class BillboardAdView extends FrameLayout {

    public BillboardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void closeWidget() {
    }

    public void setPlacementId(String placementId) {
    }

    public void load() {
    }
}
