/*
 * Checks that words liked from a dictionary list and from the review quiz both reach the
 * favourites page, in order, and that removing one there shows after the page resumes.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import value.Word;

public class FavouritesTest extends AppTest {

    @Test
    public void wordsLikedInListsAndQuizShowOnTheFavouritesPage() {
        Intent intent = new Intent(app, DicWordActivity.class).putExtra("tablename", "cet4_dic");
        ListView words = (ListView) start(DicWordActivity.class, intent).findViewById(R.id.listview_word);
        // Row 1 of cet4_dic is ability, as the favourites assertion below expects.
        rowOf(words, 1).findViewById(R.id.imgview_add).performClick();

        chooseStore("cet6_dic", 30);
        database().setWordRecited("cet6_dic", "abolish");
        // Review mode, type 1, quizzes the word just marked recited, abolish.
        ReciteActivity recite = start(ReciteActivity.class, new Intent(app, ReciteActivity.class).putExtra("type", 1));
        recite.findViewById(R.id.img_store).performClick();
        // word_add is the icon a liked word shows.
        assertEquals(R.drawable.word_add, imageOf((ImageView) recite.findViewById(R.id.img_store)));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView liked = (ListView) main.get().findViewById(R.id.listview_store);
        assertEquals(2, liked.getAdapter().getCount());
        assertEquals("ability", ((Word) liked.getAdapter().getItem(0)).english);
        assertEquals("abolish", ((Word) liked.getAdapter().getItem(1)).english);
        ImageView add = (ImageView) rowOf(liked, 0).findViewById(R.id.imgview_add);
        assertEquals(R.drawable.word_add, imageOf(add));

        // taking one out, then coming back to the page
        add.performClick();
        // Pausing and resuming runs StoreFragment.onResume, which rereads the favourites, so the
        // removal becomes visible.
        main.pause().resume();
        liked = (ListView) main.get().findViewById(R.id.listview_store);
        assertEquals(1, liked.getAdapter().getCount());
        assertEquals("abolish", ((Word) liked.getAdapter().getItem(0)).english);
        clickRow(liked, 0);
        // Opening a favourite passes its trimmed English word to ReadWordActivity.
        assertEquals("abolish", nextStarted(ReadWordActivity.class).getStringExtra("english"));
    }
}
