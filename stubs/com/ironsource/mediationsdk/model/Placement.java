// Stand-in for IronSource LevelPlay (com.ironsource.sdk:mediationsdk), which no registry serves:
// a rewarded-video placement with its reward.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final int placementId;
    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(int placementId, String placementName, String rewardName, int rewardAmount) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public int getPlacementId() { return placementId; }

    public String getPlacementName() { return placementName; }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    @Override
    public String toString() {
        return placementName + ": " + rewardName + " x " + rewardAmount;
    }
}
