package app.text;

import java.security.Key;

/** What a session's context works with: the wrapping (or unwrapping) key. */
public class CipherConfig {
    public Key key;
}
