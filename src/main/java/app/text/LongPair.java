package app.text;

import util.Concat;

public class LongPair extends BaseRecord {

    public long first;
    public long second;

    public LongPair() {
        super.type = 17;
    }

    public LongPair(long l, long l1) {
        super.type = 17;
        first = l;
        second = l1;
    }

    @Override
    public String toString() {
        // The labels are encoded and decoded at runtime
        return Concat.appendAndBuild(new StringBuilder()
                .append(StringDecoder.decode("",
                281, 28, 97)).append(first)
                .append(StringDecoder.decode("",
                309, 17, 67)), second, "");
    }

    @Override
    public void readFields(DataStream u) {
        first = u.readLong((int[]) null);
        second = u.readLong((int[]) null);
    }

    @Override
    public void writeFields(DataStream u) {
        u.writeByte((byte) 17);
        u.writeLong(first);
        u.writeLong(second);
    }
}
