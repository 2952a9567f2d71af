/*
 * Lists the channels an account can be secured with, each with its name, chooser button id,
 * linking layout and the ISecure class that runs its form, and looks them up by name. Lookup
 * ignores case and falls back to UNKNOWN, which has layout -1 and no ISecure class.
 */
package vng.com.gtsdk.core.login.SecureAccount;

import vng.com.gtsdk.R;
import vng.com.gtsdk.core.login.LinkingEmail.EmailSecure;
import vng.com.gtsdk.core.login.LinkingZing.ZingSecure;

public enum SecureChannel {
    UNKNOWN("unknown", SecureChannelEnum.OTHER_ID.value(), -1, null),
    EMAIL("email", SecureChannelEnum.EMAIL_ID.value(), R.layout.pass_linking_email_view_controller, EmailSecure.class),
    ZING("zing", SecureChannelEnum.ZING_ID.value(), R.layout.pass_linking_zing_view_controller, ZingSecure.class);

    public String name;
    public int layoutID;
    public int buttonID;
    public Class<? extends ISecure> secure;

    SecureChannel(String name, int buttonID, int layoutID, Class<? extends ISecure> secure) {
        this.secure = secure;
        this.name = name;
        this.buttonID = buttonID;
        this.layoutID = layoutID;
    }

    /**
     * Scans in declaration order and returns the first case-insensitive match; "EMAIL" gives
     * EMAIL, while "abc" gives UNKNOWN.
     */
    public static SecureChannel create(String channelName) {
        SecureChannel rs = UNKNOWN;
        for (int i = 0; i < SecureChannel.values().length; i++) {
            SecureChannel channel = SecureChannel.values()[i];
            if (channel.name.equalsIgnoreCase(channelName)) {
                rs = channel;
                break;
            }
        }
        return rs;
    }

    /**
     * Uses the same lookup as create but returns only the button id, so unmatched names give
     * OTHER_ID's value of 1000.
     */
    public static int getButtonID(String channelName) {
        SecureChannel rs = UNKNOWN;
        for (int i = 0; i < SecureChannel.values().length; i++) {
            SecureChannel channel = SecureChannel.values()[i];
            if (channel.name.equalsIgnoreCase(channelName)) {
                rs = channel;
                break;
            }
        }
        return rs.buttonID;
    }
}
