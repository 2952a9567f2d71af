package vng.com.gtsdk.core.login;

/**
 * A login started directly on one channel (directLogin): there is no menu to go back to, so a
 * cancel ends the login with a failure.
 */
public class DirectLoginViewType extends LoginViewType {
}
