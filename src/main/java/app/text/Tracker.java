/*
 * Keeps sending statistics for one owning session and formats them as text; the constructor reads
 * the owner's backoff policy and start time, and log sends a prefixed message plus that text
 * through the owner.
 */
package app.text;

import util.StringUtil;

public class Tracker {
	public static final String defaultLabel=Messages.decode("",513,10,52);
	public static final String separatorLabel=Messages.decode("",523,8,43);
	public static final String summaryLabel=Messages.decode("",531,20,9);
	public static final String logPrefix=Messages.decode("",551,21,37);
	public long sentCount=0L;
	public long startTime=0L;
	public long totalTime=0L;
	/**
	 * Starts at Long.MAX_VALUE, the largest long, rather than zero.
	 */
	public long minTime=Long.MAX_VALUE;
	public long lastTime=0L;
	public BackoffPolicy backoffPolicy=null;
	public String label=defaultLabel;
	public Session owner;
	
	/**
	 * The owner must be non-null, since its backoffPolicy() is called at once.
	 */
	public Tracker(Session owner) {
		this.owner=owner;
		this.backoffPolicy=owner.backoffPolicy();
		startTime=getIntervalMillis();
	}
	
	@Override
	public String toString() {
		// The builder holds the label, count, start and minimum, while totalTime is passed
		// separately to StringUtil.appendToString.
		return StringUtil.appendToString(new StringBuilder()
				.append(Messages.decode("",692,6,46)).append(label)
				.append(Messages.decode("",698,17,66)).append(sentCount)
				.append(Messages.decode("",715,20,22)).append(startTime)
				.append(Messages.decode("",735,3,80))
				.append(Messages.decode("",738,16,73)).append(minTime)
				.append(Messages.decode("",754,31,27)),totalTime, "");
	}
	public final int getIntervalMillis() {
		return 12000;
	}
	// Writes only when the owner's log level is at least 3 and logging is enabled.
	public void log(String s) {
		if (this.owner.logLevel>=3) {
			if (this.owner.loggingEnabled) {
				// The message is the prefix, then the argument, then the toString statistics.
				this.owner.log(logPrefix+s+""+toString());
			}
		}
	}
}
