/*
 * Record holding one long, written as a type byte then the value.
 */
package app.text;

import util.StringUtil;

public class LongValue extends BaseRecord {
    public long value;

    @Override
    public String toString() {
        return StringUtil.concat(new StringBuilder()
                .append(Messages.get("", 326, 26, 92)), value, "");
    }

    @Override
    public void writeFields(DataStream stream) {
        // The type is written here, but readFields reads only the long, so the type byte must
        // already be consumed.
        stream.writeByte((byte) type);
        stream.writeLong(value);
    }

    @Override
    public void readFields(DataStream stream) {
        value = stream.readLong();
    }

    public LongValue() {
        // Type 18 fits in the single byte written above.
        type = 18;
    }
}
