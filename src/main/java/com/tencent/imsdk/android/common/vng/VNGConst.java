/*
 * String and numeric constants for the VNG channel, pairing each sub-channel key with its short
 * type code.
 */
package com.tencent.imsdk.android.common.vng;

public class VNGConst {
    public static final String VNG_CHANNEL = "VNG";
    public static final int VNG_CHANNEL_ID = 21;

    /**
     * Keys are the channel name plus an underscore and suffix, giving "VNG_GG" here.
     */
    public static final String IMSDK_VNG_GOOGLE = VNG_CHANNEL + "_GG";
    public static final String VNG_GOOGLE_TYPE = "GG";

    public static final String IMSDK_VNG_LINE = VNG_CHANNEL + "_LN";
    public static final String VNG_LINE_TYPE = "Line";

    public static final String IMSDK_VNG_FACEBOOK = VNG_CHANNEL + "_FB";
    public static final String VNG_FACEBOOK_TYPE = "FB";
    /**
     * Unlike the others, not final, so it can be reassigned.
     */
    public static int IMSDK_FACEBOOK_CHANNEL_ID = 1;

    public static final String COMPAT_FACEBOOK_TYPE = "facebook";

    public static final String IMSDK_VNG_ZING = VNG_CHANNEL + "_ZM";
    public static final String VNG_ZING_TYPE = "ZM";

    public static final String IMSDK_VNG_GUEST = VNG_CHANNEL + "_GU";
    public static final String VNG_GUEST_TYPE = "GU";
}
