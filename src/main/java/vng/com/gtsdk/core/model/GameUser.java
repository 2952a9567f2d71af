/*
 * Bare field holder whose three ids are strings and start as null.
 */
package vng.com.gtsdk.core.model;

/**
 * The old model of the game's user on a server and role; PASS's GameUser converts into it through
 * JSON (same names).
 */
public class GameUser {
    public String userID;
    public String serverID;
    public String roleID;
}
