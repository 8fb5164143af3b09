/**
 * A menu that is reset before it opens.
 */
public interface Resettable {

	void reset();

}
