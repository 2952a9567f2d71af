/*
 * Gson-mapped profile holder whose annotations fix the JSON keys to the field names, so renaming a
 * field does not change the format; toString prints only the id, name and email.
 */
package vng.com.gtsdk.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The old social profile (a login's profile or a friend). The JSON names are those of the new
 * {@code vng.com.sdk.core.data.models.SocialUserInfo}, which converts into this class through
 * JSON.
 */
public class SocialUserInfo {
    @SerializedName("userID")
    public String userID;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("gender")
    public String gender;
    @SerializedName("avatarImageURL")
    public String avatarImageURL;

    /**
     * Gson uses this no-argument constructor when it builds instances.
     */
    public SocialUserInfo() {
    }

    @Override
    public String toString() {
        return "SocialUserInfo{userID=" + userID + ", name=" + name + ", email=" + email + "}";
    }
}
