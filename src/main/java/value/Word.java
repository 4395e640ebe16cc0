/*
 * Word record with public fields; sorting Words orders them by their english string.
 */
package value;

public class Word implements Comparable<Word> {
	public String chinese;
	public String english;
	public String table;
	public int ifLike;
	public String date;

	@Override
	public int compareTo(Word another) {
		return this.english.compareTo(another.english);
	}
}
