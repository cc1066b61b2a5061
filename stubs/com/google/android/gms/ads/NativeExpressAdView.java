// Stand-in for Google Mobile Ads' NativeExpressAdView: ads are a service this project does not
// rebuild. It is a plain view that holds its place in the layout; loading shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is never read; the library's view would use it to fetch an ad.
     */
    public void loadAd(AdRequest request) {
    }

}
