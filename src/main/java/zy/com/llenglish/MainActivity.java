/*
 * Hosts four tab pages in a ViewPager and keeps a row of bottom image buttons and the action bar
 * title in step with the page shown. A bottom-button tap and a swipe both end up changing the
 * pager's current item. The pager's page-change listener then calls changeImgView, which
 * highlights the matching button and sets the title. fragmentList, imgViewList, noclickImg and
 * clickImg share one index order, so a single page index selects the fragment, the button and both
 * icons. The back key exits only on a second press; a timer clears the pending-exit flag two
 * seconds after the first press.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fragment.AppFragment;
import fragment.ReadingFragment;
import fragment.StoreFragment;
import fragment.WordFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 程序主界面
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    // 碎片
    private WordFragment wordFragment;
    private ReadingFragment readFragment;
    private StoreFragment storeFragment;
    private AppFragment appFragment;
    // 碎片容器
    private List<Fragment> fragmentList;
    // 碎片适配器
    private FragmentAdapter fragmentAdapter;
    // 碎片切换
    private ViewPager viewPager;
    // ActionBar
    private ImageView actionBarImgView;
    private TextView titleTextView;
    // 底部按钮
    private ImageView wordImgView, readImgView, storeImgView, appImgView;
    /**
     * Filled in the same order as fragmentList, so a page index selects its button directly.
     */
    private List<ImageView> imgViewList;
    /**
     * Created on the first back press only, reused by later presses, and cancelled in onDestroy.
     */
    private Timer exitTimer = null;
    /**
     * Set by a first back press and cleared by the timer task; a back press while it is true ends
     * the process.
     */
    private boolean ifExit = false;
    /**
     * Parallel arrays indexed by page: noclickImg holds the idle icons, clickImg the highlighted
     * ones.
     */
    private int[] noclickImg = {R.drawable.word_noclick, R.drawable.read_noclick, R.drawable.store_noclick, R.drawable.app_noclick};
    private int[] clickImg = {R.drawable.word_click, R.drawable.read_click, R.drawable.store_click, R.drawable.app_click};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initActionBar();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initViewPager();
        initButton();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        titleTextView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actionbar);
        // Matches the title changeImgView sets for page 0, the page the pager starts on.
        titleTextView.setText("英语词汇");
        actionBarImgView = (ImageView) actionBar.getCustomView().findViewById(R.id.imgview_actionbar);
        actionBarImgView.setImageResource(R.drawable.setting);
        actionBarImgView.setOnClickListener(this);
    }

    /**
     * Only changes the text, so initActionBar must already have assigned titleTextView.
     */
    private void setActionBar(String text) {
        titleTextView.setText(text);
    }

    /**
     * 初始化按钮
     */
    private void initButton() {
        wordImgView = (ImageView) findViewById(R.id.button_word);
        wordImgView.setOnClickListener(this);
        readImgView = (ImageView) findViewById(R.id.button_read);
        readImgView.setOnClickListener(this);
        storeImgView = (ImageView) findViewById(R.id.button_store);
        storeImgView.setOnClickListener(this);
        appImgView = (ImageView) findViewById(R.id.button_app);
        appImgView.setOnClickListener(this);
        imgViewList = new ArrayList<>();
        imgViewList.add(wordImgView);
        imgViewList.add(readImgView);
        imgViewList.add(storeImgView);
        imgViewList.add(appImgView);
    }

    /**
     * 初始化碎片容器，关联碎片
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        wordFragment = new WordFragment();
        readFragment = new ReadingFragment();
        storeFragment = new StoreFragment();
        appFragment = new AppFragment();
        fragmentList.add(wordFragment);
        fragmentList.add(readFragment);
        fragmentList.add(storeFragment);
        fragmentList.add(appFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        // The limit counts pages kept on each side of the current one. With four fragments this
        // keeps every page's view alive while swiping, rather than rebuilding it.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * 添加碎片
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the activity's own list, so getItem hands out the fragment instances created in
         * initViewPager instead of building new ones.
         */
        List<Fragment> fragmentList;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * 碎片转换监听器
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The only place the button icons and the title are updated, so both follow every page
            // change, whether it comes from a swipe or from setCurrentItem.
            changeImgView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void onClick(View v) {
        // The action bar image and the four bottom buttons all use this activity as click
        // listener, and the view id tells them apart.
        switch (v.getId()) {
            case R.id.imgview_actionbar:
                clickSetting();
                break;
            case R.id.button_word:
                clickWord();
                break;
            case R.id.button_read:
                clickRead();
                break;
            case R.id.button_store:
                clickStore();
                break;
            case R.id.button_app:
                clickApp();
                break;
            default:
                break;
        }
    }

    /**
     * 点击英语单词
     */
    private void clickWord() {
        setCurItem(0);
    }

    /**
     * 点击文章阅读
     */
    private void clickRead() {
        // Moves with the default smooth scroll first, then setCurItem moves again without
        // animation. clickWord and clickApp do only the second step.
        viewPager.setCurrentItem(1);
        setCurItem(1);
    }

    /**
     * 点击我的收藏
     */
    private void clickStore() {
        viewPager.setCurrentItem(2);
        setCurItem(2);
    }

    /**
     * 点击其他应用
     */
    private void clickApp() {
        setCurItem(3);
    }

    /**
     * Jumps without animation; the page-change listener still fires when the page changes, which
     * updates the icons and the title.
     */
    private void setCurItem(int cur) {
        viewPager.setCurrentItem(cur, false);
    }

    /**
     * 进入设置界面
     */
    private void clickSetting() {
        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 切换按钮图标
     * 当为imgNum则切换成click图标，其他切换成noclick图标
     *
     * @param imgNum 需要使用click图标的按钮位置
     */
    private void changeImgView(int imgNum) {
        // Every button other than imgNum gets its idle icon, then imgNum alone gets its
        // highlighted one. For example, imgNum 2 leaves buttons 0, 1 and 3 idle and highlights
        // button 2. imgNum must lie in 0..3, because it indexes both the list and the arrays.
        for (int i = 0; i < imgViewList.size(); i++) {
            if (i != imgNum) {
                imgViewList.get(i).setImageResource(noclickImg[i]);
            }
        }
        imgViewList.get(imgNum).setImageResource(clickImg[imgNum]);
        switch (imgNum) {
            case 0:
                setActionBar("英语词汇");
                break;
            case 1:
                setActionBar("英语阅读");
                break;
            case 2:
                setActionBar("我的收藏");
                break;
            case 3:
                setActionBar("精彩应用");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending reset task so the timer's thread does not outlive the activity.
        if (exitTimer != null) {
            exitTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // A second press inside the two-second window ends the whole process rather than just
            // finishing the activity.
            if (ifExit) {
                System.exit(0);
            } else {
                ifExit = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                if (exitTimer == null) {
                    exitTimer = new Timer();
                }
                // After 2000 ms the flag is cleared on the timer's own thread, so the next press
                // starts the cycle again. Presses at 0 s and 1.5 s exit; presses at 0 s and 3 s
                // only show the toast twice.
                exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ifExit = false;
                    }
                }, 2000);
            }
        }
        return false;
    }
}
