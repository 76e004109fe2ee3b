/*
 * Wraps a DigestEngine behind the Digest interface. setAlgorithm resolves a key, then builds and
 * initializes the engine. Each update feeds bytes to the engine, and an update with finish set
 * stores the engine's final result as the digest. reset clears both the engine core and the stored
 * digest.
 */
package app.text;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

public class DigestAdapter implements Digest {
  public DigestEngine engine;
  public byte[] digest = new byte[0];
  /**
   * Read only by setAlgorithm, so it must be set before that call to reach the engine.
   */
  public String provider = null;

  @Override @NotNull public Object clone() {
    final DigestAdapter copy = new DigestAdapter();
    try {
      // Only the engine is copied; the copy's digest and provider keep their defaults.
      copy.engine = (DigestEngine)this.engine.clone();
      return copy;
    }
    catch (final Exception e) {
      throw new AppException(e, AppException.describe(e));
    }
  }

  @Override @Unmodifiable @Contract(pure = true) @NotNull public byte[] getDigest() {
    return this.digest;
  }

  @Override public void setAlgorithm(@NotNull final String algorithm) {
    // Until this runs, engine is null, so update and reset throw NullPointerException.
    this.engine = new DigestEngine(resolveAlgorithm(algorithm), this.provider);
    this.engine.init();
  }

  /** Maps a short algorithm key to the engine's algorithm name; unknown keys pass through. */
  public static @NotNull String resolveAlgorithm(@NotNull final String key) {
    return switch (key) {
      case "sha224" -> Messages.fetch("", 0, 7, 88);
      case "sha256" -> Messages.fetch("", 7, 7, 48);
      case "sha384" -> Messages.fetch("", 14, 7, 122);
      case "sha512" -> Messages.fetch("", 21, 7, 82);
      case "sha512/224" -> Messages.fetch("", 28, 11, 66);
      case "sha512/256" -> Messages.fetch("", 39, 11, 3);
      case "sha3_224" -> Messages.fetch("", 50, 8, 4);
      case "sha3_256" -> Messages.fetch("", 58, 8, 18);
      case "sha3_384" -> Messages.fetch("", 66, 8, 66);
      case "sha3_512" -> Messages.fetch("", 74, 8, 65);
      // For example, "md5" is returned unchanged.
      default -> key;
    };
  }

  @Override public void update(@NotNull final byte[] buffer, final int offset, final int len, final boolean finish) {
    if (finish) {
      this.engine.update(buffer, offset, len);
      // The result is stored on the engine first, then shared as this adapter's digest.
      this.engine.digest = this.engine.finish();
      System.arraycopy(buffer, offset, new byte[len], 0, len);
      this.digest = this.engine.digest;
    }
    else
      this.engine.update(buffer, offset, len);
  }
  @Override public void reset() {
    this.engine.core.reset();
    this.digest = new byte[0];
  }
}
