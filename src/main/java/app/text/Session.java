package app.text;

import com.zentero.mobile.connect.utils.Logger;

/** The session a {@link Tracker} reports to: its log, the level and switch that gate it, and its back-off policy. */
public class Session {
    public int logLevel;
    public boolean loggingEnabled;

    public BackoffPolicy backoffPolicy() {
        return new BackoffPolicy();
    }

    public void log(String message) {
        Logger.info(message);
    }
}
