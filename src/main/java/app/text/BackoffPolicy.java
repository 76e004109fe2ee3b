/*
 * Holds retry timing settings and turns them into a wait: computeDelay adds the interval, four
 * times the attempts and the given delay.
 */
package app.text;

import com.google.android.gms.internal.mlkit_common.a_2;

public class BackoffPolicy {

  public int ceiling = Integer.MAX_VALUE;
  public int interval;
  public int attempts;
  public int label;
  public long elapsed;

  // Unset (zero) attempts and interval fall back to 166 and 333.
  public long computeDelay(long delay) {
    int backoff = getInterval();
    // With both fields unset this adds 4 * 166 = 664, so computeDelay(0) returns 333 + 664 = 997.
    backoff += Math.max(4 * (attempts == 0 ? 166 : attempts), 1);
    return backoff + delay;
  }

  public int getInterval() {
    return interval == 0 ? 333 : interval;
  }

  public BackoffPolicy() {
    this.interval = 0;
    this.elapsed = 0L;
  }

  @Override
  public String toString() {
    // Puts ceiling, interval and attempts into the builder, then hands label and the builder to
    // a_2.l for the result.
    StringBuilder str = new StringBuilder(StringDecoder.decode("", 785, 15, 19));
    str.append(ceiling);
    str.append(StringDecoder.decode("", 800, 16, 63));
    str.append(interval);
    str.append(StringDecoder.decode("", 816, 10, 116));
    str.append(attempts);
    str.append(StringDecoder.decode("", 826, 14, 97));
    return a_2.l(label, "", str);
  }
}
