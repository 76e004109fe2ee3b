package app.text;

/**
 * A record as it goes to a {@link DataStream}: writeFields writes its type byte and its fields,
 * readFields reads the fields that follow that byte.
 */
public abstract class BaseRecord {
    public int type;

    public abstract void readFields(DataStream stream);

    public abstract void writeFields(DataStream stream);
}
