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
    public void writeFields(DataStream u) {
        u.writeByte((byte) type);
        u.writeLong(value);
    }

    @Override
    public void readFields(DataStream u) {
        value = u.readLong((int[]) null);
    }

    public LongValue() {
        type = 18;
    }
}
