/**
 * What a widget is handed: the caller's screen, implemented on its Canvas.
 */
public interface Screen {

	void navigate(int command);

	void close();

}
