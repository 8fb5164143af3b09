/**
 * One entry of Logger.log: its text and when it was logged, in milliseconds.
 */
public final class LogEntry {

	public long timestamp;
	public String text;

	public LogEntry(long timestamp, String text) {
		this.timestamp = timestamp;
		this.text = text;
	}

}
