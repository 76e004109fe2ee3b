/*
 * Stores a timestamp with a byte payload as record type 6; writeFields writes the type byte,
 * timestamp, payload length as a long, then the bytes, while readFields starts at the timestamp,
 * so the caller must read the type byte first.
 */
package app.text;

import com.google.android.gms.internal.mlkit_common.a_2;

public class TimedPayload extends BaseRecord {
	
	public long timestamp;
	public byte[] payload; 
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder()
				.append(Strings.text("", 154, 17, 7)).append(timestamp)
				.append(Strings.text("", 171, 10, 94));
		return a_2.l(payload.length, "", builder);
	}
	
	@Override
	public void readFields(DataStream data) {
		timestamp = data.readLong();
		// The length is read as a long and cast to int before the bytes are read.
		payload = data.readBytes((int)data.readLong());
	}
	
	@Override
	public void writeFields(DataStream data) {
		data.writeByte((byte)6);
		data.writeLong(timestamp);
		data.writeLong(payload.length);
		data.writeBytes(payload);
	}

	public TimedPayload() {
		this.type = 6;
	}

	public TimedPayload(long timestamp, byte[] payload) {
		this.type = 6;
		this.timestamp = timestamp;
		this.payload = payload;
	}
}
