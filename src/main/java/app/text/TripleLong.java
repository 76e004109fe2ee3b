/*
 * A record of three long values with type tag 4 that writes the tag byte and then the values in a
 * fixed order, and reads the values back in that order.
 */
package app.text;

import util.Util;

public class TripleLong extends BaseRecord {
	public long firstValue;
	public long secondValue;
	public long thirdValue;

	@Override
	public String toString() {
		return Util.finish(new StringBuilder().append(Strings.part("", 59, 25, 11)).append(firstValue)
				.append(Strings.part("", 84, 16, 16)).append(secondValue).append(Strings.part("", 100, 13, 49)), thirdValue, "");
	}

	@Override
	public void readFields(DataStream stream) {
		// Reads no tag byte, unlike writeFields, so the stream must already be past it; the order
		// must match writeFields.
		firstValue = stream.readLong();
		secondValue = stream.readLong();
		thirdValue = stream.readLong();
	}

	@Override
	public void writeFields(DataStream stream) {
		// record type tag, matching the value set in the constructors
		stream.writeByte((byte) 4);
		stream.writeLong(firstValue);
		stream.writeLong(secondValue);
		stream.writeLong(thirdValue);
	}

	public TripleLong() {
		// The type stays 4 to match the tag byte that writeFields emits.
		type = 4;
	}

	public TripleLong(long first, long second, long third) {
		type = 4;
		firstValue = first;
		secondValue = second;
		thirdValue = third;
	}
}
