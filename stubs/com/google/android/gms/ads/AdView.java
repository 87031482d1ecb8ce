// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner that fetches nothing
// and shows a placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only sets text; the SDK fetches a banner.
        setText("Ad");
    }
}
