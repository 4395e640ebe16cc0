/*
 * Keeps dictionary entries as three parallel lists of table name, display name and word count,
 * where entry i is the i-th element of each list. Callers must add and change all three in step.
 * The get and change methods throw IndexOutOfBoundsException for an index outside a list.
 */
package list;

import java.util.ArrayList;
import java.util.List;

public class DicList {
	List<String> tableNameList = new ArrayList<String>();
	List<String> showNameList = new ArrayList<String>();
	List<Integer> wordCountList = new ArrayList<Integer>();

	public DicList() {

	}

	public void addTableName(String tableName) {
		tableNameList.add(tableName);
	}

	public void addShowName(String showName) {
		showNameList.add(showName);
	}

	public void addWordCount(int wordCount) {
		wordCountList.add(wordCount);
	}

	public String getTableName(int index) {
		return tableNameList.get(index);
	}

	public String getShowName(int index) {
		return showNameList.get(index);
	}

	public int getWordCount(int index) {
		return wordCountList.get(index);
	}

	public void changeTableName(int index, String tableName) {
		tableNameList.set(index, tableName);
	}

	public void changeShowName(int index, String showName) {
		showNameList.set(index, showName);
	}

	public void changeWordCount(int index, int wordCount) {
		wordCountList.set(index, wordCount);
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show up here.
	 */
	public List<String> getTableNameList() {
		return tableNameList;
	}

	public List<String> getShowNameList() {
		return showNameList;
	}

	public List<Integer> getWordCountList() {
		return wordCountList;
	}

	/**
	 * Counts entries by the display-name list alone, so a table name or word count added without a
	 * display name is not counted.
	 */
	public int size() {
		return showNameList.size();
	}
}
