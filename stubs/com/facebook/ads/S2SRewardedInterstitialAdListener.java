// Stand-in for the one Meta Audience Network listener type that the served SDK version (5.8.0)
// lacks: the server-to-server rewarded interstitial listener of later versions, with the
// rewarded-interstitial callbacks (completed, closed) and the reward server's answer.
package com.facebook.ads;

public interface S2SRewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();

    void onRewardServerFailed();

    void onRewardServerSuccess();
}
