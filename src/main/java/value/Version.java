/*
 * Holds the program-wide version number as a constant, fixed at 6.
 */
package value;

public class Version {
	public static final int version = 6;
}
