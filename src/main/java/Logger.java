/*
 * Appends each message, stamped with the current time, to the shared static log vector and echoes
 * it to standard output.
 */
import java.util.Vector;

public final class Logger {

	public static Vector log = new Vector();
	private static Vector observers = new Vector();

	public static final void log(String entry) {

		LogEntry e = new LogEntry(System.currentTimeMillis(), entry);
		log.addElement(e);

		System.out.print(e.timestamp);
		System.out.print(" ");
		System.out.println(entry);

		for (int i = 0; i < observers.size(); i++) {
			observers.elementAt(i);
		}
	}

}
