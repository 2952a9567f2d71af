/*
 * Fixed view ids for the channel buttons, where OTHER_ID marks a button that gets no click
 * listener.
 */
package vng.com.gtsdk.core.login.SecureAccount;

public enum SecureChannelEnum {
    ZING_ID(1),
    EMAIL_ID(2),
    OTHER_ID(1000);

    private int mValue;

    SecureChannelEnum(int value)	//Constructor
    {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
