/*
 * Mutable bean describing one dictionary: table name, display name, classification and word count,
 * with plain getters and setters.
 */
package value;

public class DicStore {
	int wordCount;
	/**
	 * Package-private, so classes in the value package can read and write these without the
	 * setters.
	 */
	String tableName, showName, classify;

	/**
	 * Leaves all three strings null and the count 0 until the setters run.
	 */
	public DicStore() {

	}

	public DicStore(String tableName, String showName, String classify,
			int wordCount) {
		this.tableName = tableName;
		this.showName = showName;
		this.classify = classify;
		this.wordCount = wordCount;
	}

	public int getWordCount() {
		return wordCount;
	}

	public String getClassify() {
		return classify;
	}

	public String getShowName() {
		return showName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}
}
