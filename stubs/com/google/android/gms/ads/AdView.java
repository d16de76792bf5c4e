// Stand-in for Google Mobile Ads' banner view: an ad service that no registry here serves.
// There is no ad network, so a load gives a blank banner and reports it loaded a moment later,
// through the main looper, as the real banner reports after loadAd has returned.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener;
    private boolean mDestroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
