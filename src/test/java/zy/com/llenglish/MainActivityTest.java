/*
 * Tests MainActivity. It checks the four pages, switching by bottom button or through the pager
 * with the matching title and icons, and the action bar's link to settings. It also checks the
 * apps page's single line of text and that the first back press only warns.
 */
package zy.com.llenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void opensFourPagesAndSwitchesThemWithButtonsAndActionBar() {
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // each page's own view is in place: word, reading, favourites, apps
        assertNotNull(main.findViewById(R.id.edit_search));
        assertNotNull(main.findViewById(R.id.listview_read));
        assertNotNull(main.findViewById(R.id.listview_store));
        TextView title = (TextView) main.getActionBar().getCustomView().findViewById(R.id.textview_actionbar);
        assertEquals("英语词汇", title.getText().toString());

        main.findViewById(R.id.button_store).performClick();
        // Index 2 is the favourites page. The store button gets its clicked drawable and the word
        // button goes back to its unclicked one.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("我的收藏", title.getText().toString());
        assertEquals(R.drawable.store_click, imageOf((ImageView) main.findViewById(R.id.button_store)));
        assertEquals(R.drawable.word_noclick, imageOf((ImageView) main.findViewById(R.id.button_word)));

        // Changing the page directly, not by a button, must also update the title and icon.
        pager.setCurrentItem(3);
        assertEquals("精彩应用", title.getText().toString());
        assertEquals(R.drawable.app_click, imageOf((ImageView) main.findViewById(R.id.button_app)));

        // The action bar icon opens settings.
        main.getActionBar().getCustomView().findViewById(R.id.imgview_actionbar).performClick();
        nextStarted(SettingActivity.class);
    }

    @Test
    public void appsPageIsAPlainStandIn() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.button_app).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the window carries this text.
        main.getWindow().getDecorView().findViewsWithText(found, "精彩应用暂未开放", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void firstBackOnlyWarns() {
        MainActivity main = start(MainActivity.class, null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first back press only shows the toast and leaves the activity running.
        assertFalse(main.isFinishing());
    }
}
