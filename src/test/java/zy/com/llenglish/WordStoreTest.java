/*
 * Robolectric tests of the word-store screen. That screen groups the stores into titled sections
 * inside linear_store, each with a grid of stores. The tests pick a deadline from a store's add
 * button, which makes that store current, rebuilds the sections and sends change.dic. They also
 * check that a store's image opens its word list, or for book3 its unit list, and that a word in a
 * list opens its reading screen.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import utils.MyUtil;

public class WordStoreTest extends AppTest {

    /** the grid of the section titled with the given classify */
    private static GridView section(WordStoreActivity activity, String classify) {
        LinearLayout sections = (LinearLayout) activity.findViewById(R.id.linear_store);
        // Children come in groups of three per section: the title TextView at i and its GridView
        // at i + 1. The step of 3 skips the third child of each group.
        for (int i = 0; i < sections.getChildCount(); i += 3) {
            if (((TextView) sections.getChildAt(i)).getText().toString().equals(classify)) {
                return (GridView) sections.getChildAt(i + 1);
            }
        }
        // When no title matches, the test fails here rather than with a cast or null error further
        // on.
        throw new AssertionError("no section " + classify);
    }

    @Test
    public void deadlinePickedMakesTheCurrentStore() {
        WordStoreActivity activity = start(WordStoreActivity.class, null);
        GridView exams = section(activity, "考试词汇");
        // The exam section holds two stores (cet4_dic at row 0, cet6_dic at row 1), and the
        // textbook section holds one, book3.
        assertEquals(2, exams.getAdapter().getCount());
        assertEquals(1, section(activity, "教材词汇").getAdapter().getCount());
        // The count column shows the store's word count in brackets; cet4_dic has 24 words.
        assertEquals("(24)", ((TextView) rowOf(exams, 0).findViewById(R.id.textview_diccount)).getText().toString());

        rowOf(exams, 0).findViewById(R.id.imgview_add_store).performClick();
        // The add image opens a DatePickerDialog. The date is set 10 days ahead and then confirmed
        // with the positive button.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DAY_OF_MONTH, 10);
        picker.updateDate(deadline.get(Calendar.YEAR), deadline.get(Calendar.MONTH), deadline.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("cet4_dic", database().getCurStore());
        // A deadline 10 days ahead gives 9 days left. The day count starts again at 0 for the new
        // store.
        assertEquals(9, MyUtil.getInstance().getDays(app));
        assertEquals(0, MyUtil.getInstance().getTodayWords(app));
        // This is the broadcast that the main page listens for, as WordPageTest checks.
        assertEquals("change.dic", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // the sections are rebuilt, not added again
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.linear_store)).getChildCount());
        GridView learning = (GridView) activity.findViewById(R.id.grid_learn);
        // The chosen store also appears as the first row of the learning grid.
        assertEquals("cet4_dic", ((TextView) rowOf(learning, 0).findViewById(R.id.textview_dicname)).getText().toString());
    }

    @Test
    public void dictionaryImageOpensItsWordsAndBook3ItsUnits() {
        WordStoreActivity activity = start(WordStoreActivity.class, null);
        // The image of row 1 (cet6_dic) opens DicWordActivity with its table name, and the list
        // shows all 20 of that store's words.
        rowOf(section(activity, "考试词汇"), 1).findViewById(R.id.imgview_dicback).performClick();
        Intent intent = nextStarted(DicWordActivity.class);
        assertEquals("cet6_dic", intent.getStringExtra("tablename"));
        ListView words = (ListView) start(DicWordActivity.class, intent).findViewById(R.id.listview_word);
        assertEquals(20, words.getAdapter().getCount());

        rowOf(section(activity, "教材词汇"), 0).findViewById(R.id.imgview_dicback).performClick();
        // The book3 image opens its unit list of 10 units instead of a word list. Unit row 1 then
        // lists 3 words, starting with campus.
        ListView units = (ListView) start(Book3UnitActivity.class, nextStarted(Book3UnitActivity.class))
                .findViewById(R.id.listview_book3unit);
        assertEquals(10, units.getAdapter().getCount());
        clickRow(units, 1);
        words = (ListView) start(DicWordActivity.class, nextStarted(DicWordActivity.class)).findViewById(R.id.listview_word);
        assertEquals(3, words.getAdapter().getCount());
        assertEquals("campus", ((TextView) rowOf(words, 0).findViewById(R.id.textview_worditem_english)).getText().toString());
    }

    @Test
    public void wordInAListOpensItsEnglishAndChinese() {
        // The intent is built here with only a table name, without going through the store screen.
        Intent intent = new Intent(app, DicWordActivity.class).putExtra("tablename", "cet4_dic");
        clickRow((ListView) start(DicWordActivity.class, intent).findViewById(R.id.listview_word), 0);
        ReadWordActivity read = start(ReadWordActivity.class, nextStarted(ReadWordActivity.class));
        assertEquals("abandon", ((TextView) read.findViewById(R.id.textview_readword_english)).getText().toString());
        assertEquals("放弃；抛弃", ((TextView) read.findViewById(R.id.textview_readword_chinese)).getText().toString());
        // performClick returns true only when a click listener is set on the action-bar image.
        // isFinishing then shows that the listener closes the screen.
        assertTrue(read.getActionBar().getCustomView().findViewById(R.id.imgview_actionbar).performClick());
        assertTrue(read.isFinishing());
    }
}
