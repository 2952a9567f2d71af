// Stand-in for IronSource LevelPlay (com.ironsource.sdk:mediationsdk), which no registry serves:
// an error code and message as LevelPlay reports them.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /** LevelPlay's code for "no ads to show". */
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;
    /** LevelPlay's code for a show of a capped placement. */
    public static final int ERROR_REWARDED_VIDEO_PLACEMENT_CAPPED = 524;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}
