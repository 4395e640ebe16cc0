package zy.com.llenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import database.Database;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import network.ArticalUrl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.MyUtil;

/**
 * Shared set-up: the app's singletons keep static state from one test to the next, so each test
 * starts from a fresh copy of the bundled database in its own external storage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void resetStaticState() throws Exception {
        Field database = Database.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
        ArticalUrl.curPage = -1;
        ArticalUrl.curTopic = "";
        app = RuntimeEnvironment.getApplication();
    }

    protected Database database() {
        return Database.getInstance(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** the next activity that the app started, checked to be of the given class */
    protected Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String dateAhead(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** chooses a store and a deadline as WordStoreActivity's date picker does */
    protected void chooseStore(String table, int daysAhead) {
        database().setCurStore(table);
        MyUtil.getInstance().setDate(app, dateAhead(daysAhead));
        MyUtil.getInstance().setToday(app);
        MyUtil.getInstance().setTodayWords(app, 0);
    }

    protected static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    protected static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static View rowOf(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
