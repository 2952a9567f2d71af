/*
 * Installs a temporary security manager that permits everything except exit, turns the exit into
 * an exception caught around the runnable, and restores the previous manager in finally even when
 * the runnable throws something else.
 */
package com.tencent.tmgp.speedmobile;

import java.security.Permission;

/** Runs code that ends the process and reports whether it tried to, without letting it. */
final class NoExit {
    /**
     * A distinct subclass, so that only an exit attempt is caught and any other security exception
     * still propagates.
     */
    static final class ExitCalled extends SecurityException {
        ExitCalled() { super("System.exit"); }
    }

    @SuppressWarnings("removal")
    static boolean exits(Runnable r) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new ExitCalled(); }
        });
        try {
            r.run();
            return false;
        } catch (ExitCalled e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
