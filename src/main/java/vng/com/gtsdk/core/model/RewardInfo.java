/*
 * Value object for a reward claim. Its four string fields start empty and are set either all at
 * once by the four-argument constructor or one by one by the setters, which store null as given.
 * Unlike PaymentInfo, it has no JSON method of its own.
 */
package vng.com.gtsdk.core.model;

/**
 * The old kit's pre-registration reward claim: the user, server and role it is for and the game's
 * transaction id (the same fields as PASS's RewardInfo).
 */
public class RewardInfo {
    private String userID = "";
    private String serverID = "";
    private String roleID = "";
    private String appTransID = "";

    public RewardInfo() {
    }

    public RewardInfo(String userID, String serverID, String roleID, String appTransID) {
        this.userID = userID;
        this.serverID = serverID;
        this.roleID = roleID;
        this.appTransID = appTransID;
    }

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getAppTransID() { return appTransID; }
    public void setAppTransID(String appTransID) { this.appTransID = appTransID; }
}
