/*
 * Holds a pair of long values, tagged with record type 17 by both constructors. writeFields emits
 * that tag byte and then both longs. readFields reads back only the two longs, not the tag.
 */
package app.text;

import util.Concat;

public class LongPair extends BaseRecord {

    public long first;
    public long second;

    public LongPair() {
        // Type 17 is the same code that writeFields writes as the leading tag byte.
        super.type = 17;
    }

    public LongPair(long first, long second) {
        super.type = 17;
        this.first = first;
        this.second = second;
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
    public void readFields(DataStream stream) {
        // The read order must match writeFields, first and then second.
        first = stream.readLong();
        second = stream.readLong();
    }

    @Override
    public void writeFields(DataStream stream) {
        stream.writeByte((byte) 17);
        stream.writeLong(first);
        stream.writeLong(second);
    }
}
