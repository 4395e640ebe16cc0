/*
 * Tests ReciteActivity's quiz. It covers answer colours and counts, learning new words, showing
 * the answer and the today screen. It also covers the prompts when there is nothing to quiz,
 * reloading after a store is chosen, and that database word queries do not keep files open. The
 * correct slot is read by reflection from the activity's private field right.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import value.Word;

public class ReciteTest extends AppTest {
    /**
     * Slot i of the quiz is ANSWERS[i], in a to d order; right holds such an index.
     */
    private static final int[] ANSWERS = {R.id.text_answer_a, R.id.text_answer_b, R.id.text_answer_c, R.id.text_answer_d};

    /**
     * type 1 starts the review mode.
     */
    private ReciteActivity review() {
        return start(ReciteActivity.class, new Intent(app, ReciteActivity.class).putExtra("type", 1));
    }

    private static int colour(ReciteActivity recite, int slot) {
        // Assumes the slot's background is a ColorDrawable, as it is after an answer is marked.
        return ((ColorDrawable) recite.findViewById(ANSWERS[slot]).getBackground()).getColor();
    }

    @Test
    public void quizMarksRightGreenAndWrongRed() throws Exception {
        chooseStore("cet4_dic", 30);
        // recited earlier, with no date yet
        database().openDatabase().execSQL("UPDATE cet4_dic SET recited = 1 WHERE english = 'abandon'");
        ReciteActivity recite = review();
        assertEquals("abandon", ((TextView) recite.findViewById(R.id.text_word)).getText().toString());
        Field rightField = ReciteActivity.class.getDeclaredField("right");
        rightField.setAccessible(true);
        int right = rightField.getInt(recite);
        // Always a different slot: right 3 gives wrong 0, and right 1 gives wrong 2.
        int wrong = (right + 1) % 4;
        assertEquals("放弃；抛弃", ((TextView) recite.findViewById(ANSWERS[right])).getText().toString());
        int green = recite.getResources().getColor(android.R.color.holo_green_light);
        int red = recite.getResources().getColor(android.R.color.holo_red_light);

        recite.findViewById(ANSWERS[wrong]).performClick();
        assertEquals(red, colour(recite, wrong));
        assertEquals(green, colour(recite, right));
        // A wrong answer colours its slot red, reveals the right one in green, and does not count
        // toward today.
        assertEquals(0, database().getTodayWordCount("cet4_dic"));

        recite.findViewById(ANSWERS[right]).performClick();
        // The right answer then counts, so today goes from 0 to 1.
        assertEquals(1, database().getTodayWordCount("cet4_dic"));
    }

    @Test
    public void learningQuizFromTheWordPageQuizzesNewWords() throws Exception {
        chooseStore("cet6_dic", 30);
        database().setWordRecited("cet6_dic", "accurate");
        database().setWordRecited("cet6_dic", "abundant");
        // The learn button on the main page's word fragment opens the quiz with no type extra.
        start(MainActivity.class, null).findViewById(R.id.button_learn).performClick();
        ReciteActivity learn = start(ReciteActivity.class, nextStarted(ReciteActivity.class));
        String first = ((TextView) learn.findViewById(R.id.text_word)).getText().toString();
        // Showing a new word does not mark it, so there are still 2 recited.
        assertEquals(2, database().getRecitedWordCount("cet6_dic"));
        Field rightField = ReciteActivity.class.getDeclaredField("right");
        rightField.setAccessible(true);
        learn.findViewById(ANSWERS[rightField.getInt(learn)]).performClick();
        // Answering correctly marks the new word recited, taking the count from 2 to 3.
        assertEquals(3, database().getRecitedWordCount("cet6_dic"));

        learn.findViewById(R.id.button_next).performClick();
        String next = ((TextView) learn.findViewById(R.id.text_word)).getText().toString();
        // The next word is new: it is neither the first word nor either of the words already
        // recited.
        assertTrue(!next.equals(first) && !next.equals("accurate") && !next.equals("abundant"));
    }

    @Test
    public void notInMindShowsTheAnswerAndTodayScreenGroupsByDate() {
        chooseStore("cet4_dic", 30);
        database().setWordRecited("cet4_dic", "ability");
        ReciteActivity recite = review();
        recite.findViewById(R.id.button_not_inmind).performClick();
        int green = recite.getResources().getColor(android.R.color.holo_green_light);
        int greens = 0;
        for (int slot = 0; slot < 4; slot++) {
            // The instanceof check skips slots whose background is not a plain colour.
            if (recite.findViewById(ANSWERS[slot]).getBackground() instanceof ColorDrawable && colour(recite, slot) == green) {
                greens++;
            }
        }
        // Not in mind reveals exactly one green slot, the right answer.
        assertEquals(1, greens);

        recite.findViewById(R.id.button_check).performClick();
        Intent intent = nextStarted(TodayWordActivity.class);
        assertEquals("cet4_dic", intent.getStringExtra("table"));
        LinearLayout dates = (LinearLayout) start(TodayWordActivity.class, intent).findViewById(R.id.linear_today_word);
        // Two children, the second a ListView holding the one recited word.
        assertEquals(2, dates.getChildCount());
        ListView words = (ListView) dates.getChildAt(1);
        assertEquals(1, words.getAdapter().getCount());
        assertEquals("ability", ((Word) words.getAdapter().getItem(0)).english);
    }

    @Test
    public void tipShowsWhenThereIsNothingToQuiz() {
        review();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // With no store chosen, the quiz shows this prompt.
        assertEquals("你还没有选择词库，快去选一本吧", shadowOf(dialog).getMessage().toString());

        chooseStore("cet6_dic", 30);
        ReciteActivity recite = review();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // With a store chosen but nothing recited, the prompt changes.
        assertEquals("你还没有开始学习，不要玩手机了", shadowOf(dialog).getMessage().toString());
        // Tapping an answer or the favourite icon with no word loaded must not throw.
        recite.findViewById(R.id.text_answer_a).performClick();
        recite.findViewById(R.id.img_store).performClick();
    }

    @Test
    public void storeChosenFromTheQuizLoadsAWord() {
        ActivityController<ReciteActivity> controller = Robolectric.buildActivity(ReciteActivity.class,
                new Intent(app, ReciteActivity.class).putExtra("type", 1)).setup();
        ReciteActivity recite = controller.get();
        // The no-store prompt opens WordStoreActivity.
        recite.findViewById(R.id.text_nodic).performClick();
        nextStarted(WordStoreActivity.class);
        chooseStore("cet4_dic", 30);
        database().setWordRecited("cet4_dic", "ability");
        // Cycles the lifecycle as returning from WordStoreActivity would, so the quiz reloads with
        // the new store and shows ability.
        controller.pause().stop().restart().start().resume();
        assertEquals("ability", ((TextView) recite.findViewById(R.id.text_word)).getText().toString());
        recite.findViewById(R.id.text_answer_a).performClick();
    }

    @Test
    public void wordQueriesReleaseTheirFiles() {
        chooseStore("cet4_dic", 30);
        database().setWordRecited("cet4_dic", "ability");
        // Counts the open file descriptors listed in /proc/self/fd, a Linux path.
        int before = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            database().getWord("cet4_dic", 1);
            database().getWord("cet6_dic", 1);
            database().getRecitedWordCount("cet4_dic");
            database().getRecitedWord("cet4_dic");
            database().getTodayWord("cet4_dic");
        }
        // 20 rounds of 5 queries is 100 queries, yet fewer than 10 descriptors may be added, so
        // each query must close what it opens.
        assertTrue(new File("/proc/self/fd").list().length - before < 10);
    }
}
