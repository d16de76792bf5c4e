/*
 * Reports ad loading to the user with a short toast per event, naming the event and, for a
 * failure, its error code. The context given at construction is used for every toast.
 */
package com.solrerex.countdown2019;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Shows a toast naming each ad event it gets.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // For error code 3 the toast reads onAdFailedToLoad(3).
        Toast.makeText(mContext, "onAdFailedToLoad(" + errorCode + ")", Toast.LENGTH_SHORT).show();
    }
}
