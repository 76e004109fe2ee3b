package app.text;

import util.MessageBuilder;

/**
 * <b>BlobRecord</b> provides access to a blob record.
 */
public class BlobRecord extends BaseRecord {
  public long offset;
  public long length;
  public int index;
  public byte[] data;

  public BlobRecord() {
    type = 8;
  }

  @Override
  public String toString() {
    return MessageBuilder.build(new StringBuilder().append(Messages.get("", 212, 19, 47)).append(offset).append("")
        .append(offset + length >= 0L ? Messages.get("", 231, 10, 100) + length : "")
        .append(Messages.get("", 241, 10, 66)).append(data.length),
      hasIndex() ? Messages.get("", 251, 10, 30) : "", "");
  }

  public boolean hasLength() {
    // Bit 4 of type, which the constructor sets whenever length is zero or more.
    return (type & 4) > 0;
  }

  @Override
  public void readFields(DataStream buffer) {
    offset = buffer.readVarLong();
    // Without bit 4 no length is stored, so length reads as 0.
    length = hasLength() ? buffer.readVarLong() : 0L;
    // bit 2 marks an explicit index; without it the index is -1
    index = (type & 2) > 0 ? (int) buffer.readVarLong() : -1;
    // A positive index is the exact byte count of data; with 0 or -1 all remaining bytes are
    // taken, so data must come last.
    if (index > 0) {
      data = buffer.readBytes(index);
    } else {
      data = buffer.readRemainingBytes();
    }
  }

  @Override
  public void writeFields(DataStream buffer) {
    // readFields does not read this byte; it relies on type already holding it to decide which
    // fields follow.
    buffer.writeByte((byte) type);
    buffer.writeVarLong(offset);
    if (hasLength()) {
      buffer.writeVarLong(length);
    }
    if (index >= 0) {
      buffer.writeVarLong(index);
    }
    buffer.writeBytes(data);
  }

  public boolean hasIndex() {
    return (type & 1) > 0;
  }

  /**
   * Flags are added to base 8: 4 for a known length, 2 for an index, 1 for hasIndex; for example
   * length 5, index -1 and hasIndex true give 13.
   */
  public BlobRecord(long offset, long length, int index, byte[] data, boolean hasIndex) {
    this.offset = offset;
    type = 8;
    if (length >= 0L) {
      type = 12;
    }
    if (index >= 0) {
      type |= 2;
    }
    if (hasIndex) {
      type |= 1;
    }
    this.length = length;
    this.index = index;
    this.data = data;
  }
}
