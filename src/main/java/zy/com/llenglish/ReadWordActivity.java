/*
 * Shows one word's English and Chinese text, both received as string extras from the word list
 * screen. initData reads the extras into fields, and initView then copies those fields into the
 * two text views, so the order inside init matters.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 单词详细页面
 */
public class ReadWordActivity extends Activity {

    private String english;
    private String chinese;
    private TextView englishTextView, chineseTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readword);
        init();
    }

    private void init() {
        initActionBar();
        // Must come before initView, which displays the fields read here.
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
        textView.setText("词汇");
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
        // A field stays null when its extra is missing; these two keys are the ones
        // DicWordActivity puts.
        english = getIntent().getStringExtra("english");
        chinese = getIntent().getStringExtra("chinese");
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        englishTextView = (TextView) findViewById(R.id.textview_readword_english);
        chineseTextView = (TextView) findViewById(R.id.textview_readword_chinese);
        // The views show exactly what was passed; the English text arrives already trimmed by the
        // sender.
        englishTextView.setText(english);
        chineseTextView.setText(chinese);
    }
}
