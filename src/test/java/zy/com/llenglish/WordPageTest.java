/*
 * Robolectric tests of the main page and of the screens it opens. They check that each entry
 * starts the right activity, and that the current-store figures appear after a change.dic
 * broadcast. They also cover today's word list, the search box with its history, and the upgrade
 * of an older database, which replaces the word data while keeping the user's marks and settings.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import value.Word;

public class WordPageTest extends AppTest {

    /**
     * Reads the multi-line summary of the current store as plain text.
     */
    private static String info(MainActivity main) {
        return ((TextView) main.findViewById(R.id.text_store_info)).getText().toString();
    }

    @Test
    public void entriesOpenTheWordScreensAndFiguresFollowTheStore() {
        MainActivity main = start(MainActivity.class, null);
        // Without a store, the page offers the no-store prompt and hides the current-store panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_nodic_store).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_curstore).getVisibility());
        main.findViewById(R.id.text_nodic_store).performClick();
        nextStarted(WordStoreActivity.class);
        main.findViewById(R.id.button_choose_store).performClick();
        nextStarted(WordStoreActivity.class);
        main.findViewById(R.id.button_study).performClick();
        nextStarted(StudyActivity.class);
        main.findViewById(R.id.button_review).performClick();
        // The review entry passes type 1. Because the default is 0 here, a missing extra would
        // fail the assert.
        assertEquals(1, nextStarted(ReciteActivity.class).getIntExtra("type", 0));

        // a store chosen elsewhere reaches the page through the change.dic broadcast
        chooseStore("cet6_dic", 30);
        // Marking one word recited is what makes both the today count and the recited count 1 in
        // the summary below.
        database().setWordRecited("cet6_dic", "abrupt");
        app.sendBroadcast(new Intent("change.dic"));
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_curstore).getVisibility());
        // A deadline 30 days ahead gives 29 days left, the same one-less rule that StudyTest
        // checks.
        assertEquals("当前词库：cet6_dic\n今日单词：1  已背单词：1\n剩余天数：29", info(main));
    }

    @Test
    public void todayWordsListsWhatWasLearntToday() {
        chooseStore("cet4_dic", 30);
        database().setWordRecited("cet4_dic", "absorb");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.button_today).performClick();
        Intent intent = nextStarted(DicWordActivity.class);
        // The today list is asked for with a today extra of 1.
        assertEquals(1, intent.getIntExtra("today", 0));
        // The started intent is handed back to start, so DicWordActivity gets the same extras. The
        // list holds only absorb, the one word marked recited.
        ListView words = (ListView) start(DicWordActivity.class, intent).findViewById(R.id.listview_word);
        assertEquals(1, words.getAdapter().getCount());
        assertEquals("absorb", ((Word) words.getAdapter().getItem(0)).english);
    }

    @Test
    public void searchFindsEveryDictionaryAndKeepsHistory() {
        MainActivity main = start(MainActivity.class, null);
        EditText search = (EditText) main.findViewById(R.id.edit_search);
        ListView list = (ListView) main.findViewById(R.id.listview_search);
        // Before any text is typed, the list is empty, because no word has been opened yet.
        assertEquals(0, list.getAdapter().getCount());
        search.setText("ab");
        // three of cet4_dic, three of cet6_dic
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("abolish", ((Word) list.getAdapter().getItem(3)).english);
        // Clicking a result opens ReadWordActivity with that word's english and chinese as extras.
        // It also puts the word into the search history.
        clickRow(list, 3);
        Intent intent = nextStarted(ReadWordActivity.class);
        assertEquals("废除；取消", intent.getStringExtra("chinese"));

        // Clearing the text turns the list into the history, which now holds only abolish.
        search.setText("");
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, 0);
        assertEquals("abolish", nextStarted(ReadWordActivity.class).getStringExtra("english"));
        // abolish was opened twice, yet the history still has one entry, so a repeat is not stored
        // twice.
        assertEquals(1, database().getHistoryWord().size());
    }

    @Test
    public void olderDatabaseIsReplacedKeepingProgress() {
        SQLiteDatabase db = database().openDatabase();
        // The stored version is set back to 5, one below the version the app expects. The rows
        // then get user marks (like, recited, current store and time) and a changed translation,
        // so the test can tell which data the upgrade keeps. The like column is quoted because
        // LIKE is an SQL keyword.
        db.execSQL("UPDATE version SET version = 5");
        db.execSQL("UPDATE cet4_dic SET chinese = 'old', \"like\" = 1 WHERE english = 'abandon'");
        db.execSQL("UPDATE cet6_dic SET recited = 1 WHERE english = 'abrupt'");
        db.execSQL("UPDATE cur_store SET cur_dic = 'book3_dic'");
        db.execSQL("UPDATE cur_time SET time = '2030-01-01'");
        db.close();

        // Opening the main page triggers the upgrade to version 6. The translation of abandon
        // comes back from the new data, while the like mark, the recited mark, the current store
        // and the time survive.
        start(MainActivity.class, null);
        assertEquals(6, database().getVersion());
        Word liked = database().getLikeWord().get(0);
        assertEquals("abandon", liked.english);
        assertEquals("放弃；抛弃", liked.chinese);
        assertEquals("abrupt", database().getRecitedWord("cet6_dic").get(0).english);
        assertEquals("book3_dic", database().getCurStore());
        assertEquals("2030-01-01", database().getCurTime());
    }
}
