/*
 * Strategy for filling a MonitorConfig, with integer mode constants that ConfigFetcher.loadConfig
 * passes through unchanged.
 */
package com.tds.bugly.proguard;

public interface ConfigLoader
{

    /**
     * 按指定模式将配置加载到 MonitorConfig 中
     */
    void load(MonitorConfig config, int mode);


    /**
     * Holds the mode values 1, 2 and 3; DelayedLoadTask passes MODE_DELAYED.
     */
    final class LoadMode
    {

        public static final int MODE_IMMEDIATE = 0x01;
        public static final int MODE_DELAYED = 0x02;
        public static final int MODE_IDLE = 0x03;

        private static final int[] MODE_VALUES = new int[]{MODE_IMMEDIATE, MODE_DELAYED, MODE_IDLE};

        protected LoadMode()
        {

        }
    }
}
