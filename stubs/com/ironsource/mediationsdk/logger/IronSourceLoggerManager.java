// Stand-in for IronSource LevelPlay (com.ironsource.sdk:mediationsdk), which no registry serves:
// the logger whose debug level the SDK sets per tag.
package com.ironsource.mediationsdk.logger;

import java.util.HashMap;
import java.util.Map;

public class IronSourceLoggerManager {
    private static final IronSourceLoggerManager instance = new IronSourceLoggerManager();
    private final Map<String, Integer> levels = new HashMap<>();

    public static IronSourceLoggerManager getLogger() {
        return instance;
    }

    /**
     * Only records the level in a map that the getter reads back; no log output is filtered by it,
     * unlike LevelPlay's logger, where the level decides what gets logged.
     */
    public synchronized void setLoggerDebugLevel(String loggerName, int debugLevel) {
        levels.put(loggerName, debugLevel);
    }

    public synchronized Integer getLoggerDebugLevel(String loggerName) {
        return levels.get(loggerName);
    }
}
