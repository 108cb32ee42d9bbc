/*
 * Stand-in for the Xiaomi mediation ad SDK's splash ad (an ad service, not rebuilt here): it shows a plain ad
 * view with a skip control in the container and dismisses it after a few seconds.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final long SHOWN_MILLIS = 3000;

    private final Activity activity;
    private final String tagId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Only the network is checked and the ad shows on the next main-looper turn, dismissed after a
     * fixed 3000 ms; no ad is fetched from the ad service as the real SDK does, and the config's
     * timeout and sizes are not read.
     */
    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = MMAdError.ofNetwork(activity);
                if (error != null) {
                    listener.onError(error);
                } else {
                    show(config.splashContainer, listener);
                }
            }
        });
    }

    private void show(final ViewGroup container, final SplashAdInteractionListener listener) {
        TextView ad = new TextView(container.getContext());
        ad.setText("AD " + tagId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
                listener.onAdDismissed();
            }
        };
        Button skip = new Button(container.getContext());
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(dismiss);
                container.removeAllViews();
                listener.onAdSkip();
            }
        });
        container.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        container.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        listener.onAdShow();
        handler.postDelayed(dismiss, SHOWN_MILLIS);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onError(MMAdError error);

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();
    }
}
