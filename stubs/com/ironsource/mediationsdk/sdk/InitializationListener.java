// Stand-in for IronSource LevelPlay (com.ironsource.sdk:mediationsdk), which no registry serves.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
