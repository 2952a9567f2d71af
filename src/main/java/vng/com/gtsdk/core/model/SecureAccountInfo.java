/*
 * Gson target for that reply: the annotations fix the JSON keys, and a channel list missing from
 * the reply leaves secureChannels null.
 */
package vng.com.gtsdk.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "data" of the secureAccount/init reply: the secure session and the channels the account can
 * be linked to.
 */
public class SecureAccountInfo {
    @SerializedName("secureSessionID")
    public String secureSessionID;
    @SerializedName("secureChannels")
    public ArrayList<String> secureChannels;
}
