/*
 * Plain holder with getters and setters for a support request's fields. Every field starts as an
 * empty string, so an unset field reads as "" rather than null, while the setters store whatever
 * they get, null included.
 */
package vng.com.gtsdk.core.model;

/**
 * What the old kit sends with a customer-support request: the player's role, level, server and
 * guild, and the text of the request.
 */
public class CustomerSupportInfo {
    private String roleName = "";
    /**
     * The level is kept as text, not as a number.
     */
    private String level = "";
    private String guild = "";
    private String serverId = "";
    private String content = "";

    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getGuild() { return guild; }
    public void setGuild(String guild) { this.guild = guild; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
