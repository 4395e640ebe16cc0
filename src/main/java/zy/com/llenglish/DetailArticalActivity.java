/*
 * Displays one article handed over by the launching activity as a serializable "artical" extra.
 * Its title, English text and Chinese text go into three text views. initView must run before
 * initData, because setArtical writes into the views that initView looks up.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import value.Artical;

/**
 * 文章详细界面
 */
public class DetailArticalActivity extends Activity {

    private Artical artical;
    private TextView titleTextView, englishTextView, chineseTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailartical);
        init();

    }

    private void init() {
        initActionBar();
        initView();
        // Runs last, since setArtical needs the text views found in initView.
        initData();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        ImageView actionBarImgView = (ImageView) actionBar.getCustomView().findViewById(R.id.imgview_actionbar);
        actionBarImgView.setImageResource(R.drawable.back);
        actionBarImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actionbar);
        title.setText("阅读");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The launching intent is expected to carry an Artical under this key; setArtical reads
        // its fields directly.
        artical = (Artical) getIntent().getSerializableExtra("artical");
        setArtical(artical);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleTextView = (TextView) findViewById(R.id.textview_detail_title);
        englishTextView = (TextView) findViewById(R.id.textview_detail_english);
        chineseTextView = (TextView) findViewById(R.id.textview_detail_chinese);
    }

    /**
     * 设置文章内容
     *
     * @param artical 文章
     */
    private void setArtical(Artical artical) {
        // Each of the three fields goes to its own view, so layout and data stay one-to-one.
        titleTextView.setText(artical.title);
        englishTextView.setText(artical.english);
        chineseTextView.setText(artical.chinese);
    }
}
