/*
 * Tests the reading page against the HTTP service. Topics load, choosing one loads page 0, more
 * loads page 1 and a row opens its article. A failed load keeps the page number so it can be
 * retried, and the XML parsers map fields and return null on bad input. Background threads post to
 * the main looper, so await drives that looper while it polls.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.ArticalUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import value.Artical;

import xml.XmlParser;

public class ReadingTest extends AppTest {

    /** runs the main looper until the condition holds, as the stub answers on other threads */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds, idling the looper each round so handler
        // messages run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsAndPagesLoadFromTheServiceAndAnArticleOpens() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ViewGroup topics = (ViewGroup) main.findViewById(R.id.linear_topic);
        ListView list = (ListView) main.findViewById(R.id.listview_read);
        // Three topic views arrive from the service; the first reads 新闻.
        await(() -> topics.getChildCount() == 3);
        assertEquals("新闻", ((TextView) topics.getChildAt(0)).getText().toString());

        topics.getChildAt(0).performClick();
        // Page 0 of the first topic gives five rows.
        await(() -> list.getAdapter().getCount() == 5);
        View row = rowOf(list, 0);
        assertEquals("City Opens New Library", text(row, R.id.read_item_title));
        assertEquals("A new public library opens downtown.", text(row, R.id.read_item_briefmes));
        assertEquals("新闻", text(row, R.id.read_item_tag));

        main.findViewById(R.id.button_more).performClick();
        // Page 1 adds two rows, 5 + 2 = 7, and curPage is now 1.
        await(() -> list.getAdapter().getCount() == 7);
        assertEquals(1, ArticalUrl.curPage);

        // Row 6, the last of page 1, opens its article in DetailArticalActivity.
        clickRow(list, 6);
        Intent intent = nextStarted(DetailArticalActivity.class);
        DetailArticalActivity detail = start(DetailArticalActivity.class, intent);
        assertEquals("Night Market Returns", text(detail.getWindow().getDecorView(), R.id.textview_detail_title));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.textview_detail_chinese).startsWith("车站旁的夜市"));
    }

    @Test
    public void failedLoadWarnsAndTheSamePageLoadsLater() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ViewGroup topics = (ViewGroup) main.findViewById(R.id.linear_topic);
        ListView list = (ListView) main.findViewById(R.id.listview_read);
        await(() -> topics.getChildCount() == 3);
        String port = System.getProperty("http.proxyPort");
        // Pointing the HTTP proxy port at 1 makes the next request fail.
        System.setProperty("http.proxyPort", "1");
        try {
            topics.getChildAt(2).performClick();
            await(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so later requests reach the service again.
            System.setProperty("http.proxyPort", port);
        }
        // The handler undid the increment: -1, raised to 0 for the request, then back to -1 after
        // the failure.
        assertEquals(-1, ArticalUrl.curPage);
        main.findViewById(R.id.button_more).performClick();
        // The retry asks for page 0 of the third topic, which has two articles.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Why the Sky Is Blue", ((Artical) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void parsersReadTopicsAndArticleFields() {
        assertEquals(Arrays.asList("news", "story"),
                XmlParser.topicParser("<topics><topic>news</topic><topic>story</topic></topics>"));
        List<Artical> articals = XmlParser.articalParser("<articals><artical><title>T</title><brief>B</brief>"
                + "<type>Y</type><english>E</english><chinese>C</chinese></artical></articals>");
        Artical artical = articals.get(0);
        assertEquals(Arrays.asList("T", "B", "Y", "E", "C"),
                Arrays.asList(artical.getTitle(), artical.getBrief(), artical.getType(), artical.english, artical.chinese));
        // Malformed XML yields null, which ReadingFragment treats as a failed load.
        assertNull(XmlParser.topicParser("not xml"));
        assertNull(XmlParser.articalParser("<articals><artical>"));
    }
}
