package app.text;

import com.zentero.mobile.connect.utils.Logger;

/** The library's {@link Logger}, under the name that app.text uses. */
public final class Logger2 {
    public static final Logger log = Logger.INSTANCE;
}
