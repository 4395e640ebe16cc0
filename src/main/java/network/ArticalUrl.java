/*
 * Holds the base addresses for article, suggestion and topic requests, plus static paging state
 * that any caller can read or change.
 */
package network;

public class ArticalUrl {
	public static final String articalUrl = "http://reading.example/reading/artical/";
	public static final String suggUrl = "http://reading.example/reading/sugg/";
	public static final String topicUrl = "http://reading.example/reading/topic/";
	public static int curPage = -1;
	public static String curTopic = "";
}
