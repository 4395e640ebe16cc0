/*
 * Holds one article's title, English and Chinese text, brief and type. It is Serializable so it
 * can travel as an Intent extra. Title, english and chinese are public fields, while brief and
 * type are read only through getters.
 */
package value;

import java.io.Serializable;

/**
 * One reading article. DetailArticalActivity receives it as the "artical" extra.
 */
public class Artical implements Serializable {
	public String title;
	public String english;
	public String chinese;
	private String brief;
	private String type;

	public String getTitle() {
		return title;
	}

	public String getBrief() {
		return brief;
	}

	public String getType() {
		return type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public void setChinese(String chinese) {
		this.chinese = chinese;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setType(String type) {
		this.type = type;
	}
}
