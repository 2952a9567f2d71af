/*
 * Keeps a current timeout that callers switch between two fixed values, starting at the default.
 * For example, new TimeoutState(5000, 1000) reads 5000, and then 1000 after useNormalTimeout.
 */
package com.tds.bugly.proguard;

public final class TimeoutState extends SwitchBase
{

    public long timeout;
    private final long normalTimeout;
    private final long defaultTimeout;

    public TimeoutState(long defaultTimeout, long normalTimeout)
    {
        this.timeout = defaultTimeout;
        this.normalTimeout = normalTimeout;
        this.defaultTimeout = defaultTimeout;
    }

    /**
     * 使用常用的 Timeout 时间
     */
    @Override
    public final void useNormalTimeout()
    {
        this.timeout = normalTimeout;
    }

    /**
     * 使用默认的 Timeout 时间
     */
    @Override
    public final void useDefaultTimeout()
    {
        this.timeout = defaultTimeout;
    }
}
