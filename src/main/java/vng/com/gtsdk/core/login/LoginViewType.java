package vng.com.gtsdk.core.login;

/**
 * How a login adapter was started: from the login menu (this base type), so cancelling a channel's
 * own screen goes back to the menu.
 */
public class LoginViewType {
}
