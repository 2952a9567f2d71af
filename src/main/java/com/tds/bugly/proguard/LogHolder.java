/*
 * One shared Logger filters lines by level and forwards them to android.util.Log. Each level
 * method checks allows first, so tag and message strings are built only for lines that will be
 * written. exception is the only method with a separate tag parameter; it logs the throwable with
 * its stack at error level.
 */
package com.tds.bugly.proguard;

import android.util.Log;

import com.tds.rmonitor.common.logger.ILoger;

/**
 * The library-wide logger. The first string of each call is the tag, the others are joined into
 * the message. Debug and verbose lines are written only when {@link #setLevel} allows them.
 */
public final class LogHolder {

    public static final Logger logger = new Logger();

    private LogHolder() {
    }

    public static final class Logger implements ILoger {

        /**
         * Starts at INFO. setLevel changes the level for every caller at once, and volatile makes
         * the change visible across threads.
         */
        private volatile LogLevel level = LogLevel.INFO;

        public void setLevel(LogLevel level) {
            this.level = level;
        }

        private boolean allows(LogLevel wanted) {
            // A line passes when the current level's value is at least the wanted level's value.
            // Which levels pass therefore depends on the numbers LogLevel assigns.
            return level.getValue() >= wanted.getValue();
        }

        private static String tag(String[] args) {
            // With no arguments, the tag falls back to "RMonitor" and the message is empty.
            return args.length > 0 ? args[0] : "RMonitor";
        }

        private static String message(String[] args) {
            StringBuilder sb = new StringBuilder();
            // Starts at index 1 to skip the tag and joins the rest with no separator. For example,
            // i("A", "x=", "5") logs tag A with message x=5.
            for (int i = 1; i < args.length; i++) {
                sb.append(args[i]);
            }
            return sb.toString();
        }

        @Override
        public void i(String... args) {
            if (allows(LogLevel.INFO)) Log.i(tag(args), message(args));
        }

        @Override
        public void d(String... args) {
            if (allows(LogLevel.DEBUG)) Log.d(tag(args), message(args));
        }

        @Override
        public void w(String... args) {
            if (allows(LogLevel.WARN)) Log.w(tag(args), message(args));
        }

        @Override
        public void e(String... args) {
            if (allows(LogLevel.ERROR)) Log.e(tag(args), message(args));
        }

        @Override
        public void v(String... args) {
            if (allows(LogLevel.VERBOS)) Log.v(tag(args), message(args));
        }

        public void exception(String tag, Throwable t) {
            if (allows(LogLevel.ERROR)) Log.e(tag, "exception", t);
        }
    }
}
