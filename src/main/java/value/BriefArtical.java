/*
 * Plain holder for an article summary with public fields, plus a helper that writes every field to
 * the debug log.
 */
package value;

import android.util.Log;

public class BriefArtical {
	public String title;
	public String briefMes;
	public String detailUrl;
	public String imgUrl;
	public String tag;

	public BriefArtical() {

	}

	public BriefArtical(String title, String briefMes,
			String detailUrl, String imgUrl, String tag) {
		this.title = title;
		this.briefMes = briefMes;
		this.detailUrl = detailUrl;
		this.imgUrl = imgUrl;
		this.tag = tag;
	}

	/**
	 * The parameter shadows the tag field, so the last line uses this.tag to log the field's
	 * value.
	 */
	public void Log(String tag) {
		Log.d(tag, "title : " + title);
		Log.d(tag, "briefMes : " + briefMes);
		Log.d(tag, "detailUrl : " + detailUrl);
		Log.d(tag, "imgUrl : " + imgUrl);
		Log.d(tag, "tag : " + this.tag);
	}
}
