/* Stand-in for the Xiaomi mediation ad SDK's reward video loader (an ad service, not rebuilt here). */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final Context context;

    public MMAdRewardVideo(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    /**
     * Only the network state decides the outcome here, and with a connection the load always
     * yields an ad, unlike the real SDK, whose ad requests can fail or bring no ad for other
     * reasons.
     */
    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = MMAdError.ofNetwork(context);
                if (error != null) {
                    listener.onRewardVideoAdLoadError(error);
                } else {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config));
                }
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
