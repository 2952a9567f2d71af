/*
 * Value object for a purchase. All six fields start as empty strings, and the full constructor and
 * the setters store values as given, null included. toJsonString turns it into JSON through Gson,
 * whose keys are the field names because no field is annotated, e.g.
 * {"userID":"u1","serverID":"s1",...,"addInfo":""}.
 */
package vng.com.gtsdk.core.model;

import com.google.gson.Gson;

/**
 * The old kit's purchase request: who buys which item on which server and role, with the game's
 * transaction id and extra info passed through to the payment server.
 */
public class PaymentInfo {
    private String userID = "";
    private String serverID = "";
    private String roleID = "";
    private String itemID = "";
    private String appTransID = "";
    private String addInfo = "";

    public PaymentInfo() {
    }

    public PaymentInfo(String userID, String serverID, String roleID, String itemID, String appTransID, String addInfo) {
        this.userID = userID;
        this.serverID = serverID;
        this.roleID = roleID;
        this.itemID = itemID;
        this.appTransID = appTransID;
        this.addInfo = addInfo;
    }

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getItemID() { return itemID; }
    public void setItemID(String itemID) { this.itemID = itemID; }
    public String getAppTransID() { return appTransID; }
    public void setAppTransID(String appTransID) { this.appTransID = appTransID; }
    public String getAddInfo() { return addInfo; }
    public void setAddInfo(String addInfo) { this.addInfo = addInfo; }

    /**
     * Gson leaves out null fields by default, so a field set to null disappears from the JSON
     * instead of appearing as null.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
