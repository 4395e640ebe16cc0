/*
 * Robolectric tests of the study screen. Most tests pick a word store and a deadline with
 * chooseStore, start StudyActivity one or more times, and then check the word on screen, the day
 * and recited counts that the database and MyUtil keep, and the dialog shown once the day's quota
 * or the store runs out. The last two tests cover the screen with no store and the way MyUtil
 * turns a deadline into days left.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.MyUtil;

public class StudyTest extends AppTest {

    /**
     * Returns the shown word as a String, so an empty result means no word was put on screen.
     */
    private static String word(StudyActivity study) {
        return ((TextView) study.findViewById(R.id.text_study_word)).getText().toString();
    }

    @Test
    public void learnsNewWordsUntilTheDailyQuota() {
        // 24 words over 12 days left: two words a day
        chooseStore("cet4_dic", 13);
        // Starting the screen already shows one new word and counts it for today, so the count is
        // 1 before any click.
        StudyActivity study = start(StudyActivity.class, null);
        String first = word(study);
        assertFalse(first.isEmpty());
        assertEquals(1, database().getTodayWordCount("cet4_dic"));

        study.findViewById(R.id.button_next).performClick();
        String second = word(study);
        assertNotEquals(first, second);
        assertEquals(2, database().getRecitedWordCount("cet4_dic"));

        // The third word would go past the quota of two, so the dialog appears instead. The word
        // stays on the second one, and the day count stays at 2 rather than 3.
        study.findViewById(R.id.button_next).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今天单词已背完，去复习吧", shadowOf(dialog).getMessage().toString());
        assertEquals(second, word(study));
        assertEquals(2, database().getTodayWordCount("cet4_dic"));

        // Going back still works after the quota is reached.
        study.findViewById(R.id.button_last).performClick();
        assertEquals(first, word(study));
    }

    @Test
    public void openingTheScreenAgainKeepsTheDayCount() {
        chooseStore("cet4_dic", 13);
        // Each opening shows and counts one new word, so two openings reach the quota. The third
        // opening only brings up the dialog and does not mark a third word recited.
        start(StudyActivity.class, null);
        start(StudyActivity.class, null);
        assertEquals(2, MyUtil.getInstance().getTodayWords(app));
        start(StudyActivity.class, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(2, database().getRecitedWordCount("cet4_dic"));
    }

    @Test
    public void finishedStoreShowsTheDialog() {
        chooseStore("cet4_dic", 13);
        // With every row marked recited, no new word is left, so the dialog shows on the very
        // first opening.
        database().openDatabase().execSQL("UPDATE cet4_dic SET recited = 1");
        start(StudyActivity.class, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deadlineTomorrowStillOpensAWord() {
        chooseStore("cet4_dic", 1);
        // A deadline one day ahead leaves 0 days, since getDays counts one less than the days
        // ahead (see the last test). A word must still appear with no days left.
        assertEquals(0, MyUtil.getInstance().getDays(app));
        assertFalse(word(start(StudyActivity.class, null)).isEmpty());
    }

    @Test
    public void newDayStartsTheCountAgain() {
        chooseStore("cet4_dic", 13);
        // A lastDate of yesterday with a stale count of 5 must be taken as a new day. Opening the
        // screen resets the count, the first word makes it 1, and ifToday turns true.
        app.getSharedPreferences("llenglish", 0).edit().putString("lastDate", dateAhead(-1)).commit();
        MyUtil.getInstance().setTodayWords(app, 5);
        StudyActivity study = start(StudyActivity.class, null);
        assertFalse(word(study).isEmpty());
        assertEquals(1, MyUtil.getInstance().getTodayWords(app));
        assertTrue(MyUtil.getInstance().ifToday(app));
    }

    @Test
    public void withNoStoreOffersTheStoreScreen() {
        // With no store chosen, the study layout is hidden, and the no-dictionary text leads to
        // the store screen.
        StudyActivity study = start(StudyActivity.class, null);
        assertEquals(View.GONE, study.findViewById(R.id.linear_study).getVisibility());
        study.findViewById(R.id.text_nodic).performClick();
        nextStarted(WordStoreActivity.class);
    }

    @Test
    public void deadlineTurnsIntoDaysLeft() {
        // With no deadline set, getDateDown gives -1. The asserted values show 10 days ahead
        // becoming 9, today staying 0, and 3 days back becoming -2.
        assertEquals(-1, MyUtil.getInstance().getDateDown(app));
        MyUtil.getInstance().setDate(app, dateAhead(10));
        assertEquals(9, MyUtil.getInstance().getDays(app));
        MyUtil.getInstance().setDate(app, dateAhead(0));
        assertEquals(0, MyUtil.getInstance().getDays(app));
        MyUtil.getInstance().setDate(app, dateAhead(-3));
        assertEquals(-2, MyUtil.getInstance().getDays(app));
    }
}
