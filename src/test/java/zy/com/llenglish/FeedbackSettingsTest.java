/*
 * Tests the settings screen: sending a suggestion through SuggestionActivity, and clearing the
 * search history with its toast.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackSettingsTest extends AppTest {

    @Test
    public void suggestionReachesTheServiceAndTheScreenCloses() throws Exception {
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.text_sugg).performClick();
        SuggestionActivity sugg = start(SuggestionActivity.class, nextStarted(SuggestionActivity.class));
        // nanoTime makes the text unique, so a match in the log can only come from this run.
        String text = "更多例句 " + System.nanoTime();
        ((EditText) sugg.findViewById(R.id.edit_sugg)).setText(text);
        sugg.findViewById(R.id.button_sugg).performClick();
        // The screen finishes only after the send, which happens on another thread, so the test
        // waits while running the main looper.
        ReadingTest.await(sugg::isFinishing);
        // The sent text is expected to appear in stubs/suggestions.log.
        String log = new String(Files.readAllBytes(Path.of("stubs", "suggestions.log")), StandardCharsets.UTF_8);
        assertTrue(log.contains(text));
    }

    @Test
    public void settingsClearTheSearchHistory() {
        database().addHistoryWord("abandon", "放弃；抛弃");
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.text_clear_history).performClick();
        // The history is now empty and the latest toast confirms it.
        assertEquals(0, database().getHistoryWord().size());
        assertEquals("搜索记录已清除", ShadowToast.getTextOfLatestToast());
    }
}
