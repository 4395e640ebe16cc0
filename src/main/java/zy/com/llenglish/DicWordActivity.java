/*
 * Lists words from the database and opens a detail screen for the tapped one. initData picks the
 * word source from the intent extras. initView then wraps the resulting list in a WordAdapter. A
 * tap forwards that word's English and Chinese text to ReadWordActivity. initData must come before
 * initView, because the adapter and the click handler both use wordList.
 */
package zy.com.llenglish;

import adapter.WordAdapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import database.Database;

import java.util.List;

import value.Word;

/**
 * 单词集合界面
 */
public class DicWordActivity extends Activity {

    private ListView wordListView;
    /**
     * Filled once by initData; the adapter and the click handler both index it by position, so a
     * row and its list entry line up.
     */
    private List<Word> wordList;
    private Database database;
    /**
     * Null when the launching intent has no "tablename" extra, as with the unit list, which only
     * sends "unit".
     */
    private String tableName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dicword);
        init();
    }

    private void init() {
        initActionBar();
        initData();
        initView();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actionbar);
        textView.setText("软件英语词库");
        ImageView imageView = (ImageView) actionBar.getCustomView().findViewById(R.id.imgview_actionbar);
        imageView.setImageResource(R.drawable.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tableName = getIntent().getStringExtra("tablename");
        database = Database.getInstance(this);
        int unit = getIntent().getIntExtra("unit", -1);
        // Sources are checked in order. "today" equal to 1 wins whatever the unit is. Otherwise a
        // missing unit (default -1) loads the whole table. Otherwise the unit number selects that
        // unit's words, for example 3 from the third row of the unit list, and tableName is not
        // used.
        if (getIntent().getIntExtra("today", -1) == 1) {
            // 当确定为今日单词则表明点击进入
            wordList = database.getTodayWord(tableName);
        } else if (unit == -1) {
            wordList = database.getAllWordFromDic(tableName);
        } else {
            wordList = database.getBook3UnitWord(unit);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        wordListView = (ListView) findViewById(R.id.listview_word);
        WordAdapter wordAdapter = new WordAdapter(this, wordList);
        wordListView.setAdapter(wordAdapter);
        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DicWordActivity.this, ReadWordActivity.class);
                // The English text is trimmed before it is passed; the Chinese text goes through
                // as stored.
                intent.putExtra("english", wordList.get(position).english.trim());
                intent.putExtra("chinese", wordList.get(position).chinese);
                startActivity(intent);
            }
        });
    }

}
