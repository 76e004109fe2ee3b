/*
 * Wraps one long value as a record of type 20, writing a type byte before the value but reading
 * back only the value.
 */
package app.text;

import util.StringConcat;

/**
 * Record holding a single long value.
 */
public class DataRecord extends BaseRecord {
  public DataRecord() {
    // value keeps its default of 0.
    type = 20;
  }

  @Override
public String toString() {
    return StringConcat.concat(new StringBuilder()
        .append(Messages.text("", 352, 29, 41)), value, "");
  }

  public long value;

  /**
   * Creates a DataRecord.
   * @param ivalue a long.
   */
  public DataRecord(final long ivalue) {
    type = 20;
    value = ivalue;
  }

  @Override
public void readFields(final DataStream istream) {
    // Reads only the long, not the 0x14 type byte that writeFields emits before it.
    value = istream.readLong();
  }

  @Override
  public void writeFields(final DataStream wstream) {
    wstream.writeByte((byte) 0x14);
    wstream.writeLong(value);
  }
}
