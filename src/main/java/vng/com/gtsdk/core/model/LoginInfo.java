/*
 * Value holder filled by its one constructor, with public, mutable fields; an iconRes of 0 means
 * no icon, and GTLoginButton then skips the image.
 */
package vng.com.gtsdk.core.model;

/**
 * A login channel of the old kit: its type number, its name (as the server names it, e.g.
 * "Zing", "Email") and the text and icon of its button.
 */
public class LoginInfo {
    public int type;
    public String name;
    public String title;
    public int iconRes;

    public LoginInfo(int type, String name, String title, int iconRes) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.iconRes = iconRes;
    }
}
