/*
 * One quiz item: a word, its right answer, three wrong answers and an int like value, all private
 * behind getters and setters. getWrongAns gathers the three wrong answers for callers that handle
 * them as a group.
 */
package value;

import java.util.ArrayList;
import java.util.List;

public class ReciteWord {
	private String word;
	private String rightAnswer;
	private String wrongAnsA;
	private String wrongAnsB;
	private String wrongAnsC;
	private int like;

	/**
	 * Fields stay null, and like stays 0, until the setters fill them.
	 */
	public ReciteWord() {

	}

	public ReciteWord(String word, String rightAnswer, String wrongAnsA,
			String wrongAnsB, String wrongAnsC, int like) {
		super();
		this.word = word;
		this.rightAnswer = rightAnswer;
		this.wrongAnsA = wrongAnsA;
		this.wrongAnsB = wrongAnsB;
		this.wrongAnsC = wrongAnsC;
		this.like = like;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public String getWord() {
		return word;
	}

	public String getWrongAnsA() {
		return wrongAnsA;
	}

	public String getWrongAnsB() {
		return wrongAnsB;
	}

	public String getWrongAnsC() {
		return wrongAnsC;
	}

	public int getLike() {
		return like;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setWrongAnsA(String wrongAnsA) {
		this.wrongAnsA = wrongAnsA;
	}

	public void setWrongAnsB(String wrongAnsB) {
		this.wrongAnsB = wrongAnsB;
	}

	public void setWrongAnsC(String wrongAnsC) {
		this.wrongAnsC = wrongAnsC;
	}

	public void setLike(int like) {
		this.like = like;
	}

	/**
	 * Builds a new list on each call, always in A, B, C order, so shuffling or changing it leaves
	 * the fields untouched; wrong answers that were never set appear as null entries.
	 */
	public List<String> getWrongAns() {
		List<String> list = new ArrayList<String>();
		list.add(wrongAnsA);
		list.add(wrongAnsB);
		list.add(wrongAnsC);
		return list;
	}
}
