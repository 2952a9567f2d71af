package com.tds.bugly.proguard;

/**
 * A value that switches between its normal and its default setting.
 */
public abstract class SwitchBase {
    public abstract void useNormalTimeout();

    public abstract void useDefaultTimeout();
}
