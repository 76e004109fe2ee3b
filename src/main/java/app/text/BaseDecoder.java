package app.text;

import java.util.ArrayList;
import java.util.List;

/** Decodes a byte range into the elements that newElement() makes, one after another. */
public abstract class BaseDecoder {
    public final List<Element> elements = new ArrayList<>();

    public abstract Element newElement();

    public void decode(byte[] buffer, int offset, int length) {
        int end = offset + length;
        while (offset < end) {
            Element element = newElement();
            offset += element.decode(buffer, offset, end - offset);
            elements.add(element);
        }
    }
}
