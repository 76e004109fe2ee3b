package app.state;

/** The kinds of item whose state a {@link ViewState} keeps. */
public enum ItemKind {
    LIST,
    DETAIL
}
