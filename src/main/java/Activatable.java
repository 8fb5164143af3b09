/**
 * A menu that is activated before it opens.
 */
public interface Activatable {

	void activate();

}
