package app.text;

import java.util.Iterator;

/**
 * An iterator class that applies a conversion mechanism to every object
 * returned through calls to <code>next()</code>.
 * <p>
 * Null elements of the source are returned as null without conversion.
 * Remove operations are rejected when the iterator is read-only.
 */
public abstract class ConvertingIterator<OUT_T, IN_T> implements Iterator<OUT_T> {
  public Iterator source;
  public boolean readOnly;

  public ConvertingIterator(final Iterator isource, final boolean ireadOnly) {
    source = isource;
    readOnly = ireadOnly;
  }

  @Override
  public boolean hasNext() {
    return source.hasNext();
  }

  @SuppressWarnings("unchecked")
  @Override
  public OUT_T next() {
    final Object orig = source.next();
    return(orig == null ? null : convert((IN_T) orig));
  }

  @Override
  public void remove() {
    if (readOnly) {
      throw new UnsupportedOperationException(Messages.text("", 196, 46, 81));
    }

    source.remove();
  }

  /**
   * Converts input to output typed object.
   * This is the core conversion method that must be implemented by
   * child classes.
   * @param input Input object to be converted.
   * @return Converted input object.
   */
  public abstract OUT_T convert(IN_T input);
}
