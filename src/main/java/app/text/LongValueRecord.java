package app.text;

public class LongValueRecord extends BaseRecord
{
    public long value;

    public LongValueRecord()
    {
        // Tag 22 identifies this record kind; writeFields emits the same byte first.
        type = 22;
    }

    @Override
    public String toString()
    {
        StringBuilder out = new StringBuilder().append(Strings.get("", 430, 30, 55));
        out.append(value);
        out.append(Strings.get("", 460, 17, 75));
        out.append(type == 22);
        out.append("");
        return out.toString();
    }

    @Override
    public void readFields(DataStream dstream) {
        // Only the long is read here, so for a round trip the stream must already be past the tag
        // byte that writeFields writes first.
        value = dstream.readLong();
    }

    @Override
    public void writeFields(DataStream dstream) {
        dstream.writeByte((byte) 22);
        dstream.writeLong(value);
    }
}
