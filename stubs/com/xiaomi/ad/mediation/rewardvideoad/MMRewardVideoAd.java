/*
 * Stand-in for the Xiaomi mediation ad SDK's loaded reward video (an ad service, not rebuilt here): a show
 * plays through at once, reporting shown, complete, reward and closed.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private boolean destroyed;

    MMRewardVideoAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(final Activity activity) {
        final MMRewardVideoAd ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = destroyed
                        ? new MMAdError(MMAdError.AD_DESTROYED, "ad destroyed") : MMAdError.ofNetwork(activity);
                if (error != null) {
                    listener.onAdError(ad, error);
                    return;
                }
                listener.onAdShown(ad);
                listener.onAdVideoComplete(ad);
                listener.onAdReward(ad, new MMAdReward(config.rewardName, config.rewardCount));
                listener.onAdClosed(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * This stub never reports clicked or skipped, though the interface declares them; a real video
     * ad can be clicked or skipped by the user.
     */
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
