// Stand-in for Google's ads library, which the registries here do not serve; no ad service is
// rebuilt. The banner is an empty view that layouts can inflate; it loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * In this stub a View, not the library's ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
