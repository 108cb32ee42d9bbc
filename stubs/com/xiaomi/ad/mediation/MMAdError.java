/* Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt here): the members that the app calls. */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MMAdError {
    public static final int NO_NETWORK = -1;
    public static final int AD_DESTROYED = -2;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "error " + errorCode);
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error that a load or a show meets now: none while a network is active. */
    public static MMAdError ofNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new MMAdError(NO_NETWORK, "no network");
    }

    @Override
    public String toString() {
        return "MMAdError[" + errorCode + ", " + errorMessage + "]";
    }
}
