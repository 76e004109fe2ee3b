package app.text;

/** A file that an {@link IniFile} includes. */
public class Include {
}
