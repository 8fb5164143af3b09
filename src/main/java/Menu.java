/**
 * A widget that SoftKeyBar opens when its left command is -2.
 */
public interface Menu {

	void open(boolean open);

}
