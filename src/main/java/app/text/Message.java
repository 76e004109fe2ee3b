package app.text;

/** A message of a given type whose data encode writes and decode reads. */
public abstract class Message {
    public int type;
    public byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public abstract void decode();

    public abstract void encode();
}
