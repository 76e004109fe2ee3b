package app.text;

/** Reads the alternative that was chosen, such as a name: the contents of its members. */
public class ChoiceParser extends SignatureParser {
}
