/*
 * Shows a fixed list of ten units and opens DicWordActivity for the tapped one. Each row is a
 * one-key map bound through a SimpleAdapter. A tap passes the unit number, counted from 1, as the
 * "unit" extra, which DicWordActivity uses to load that unit's words.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单元列表界面
 */
public class Book3UnitActivity extends Activity {

    private ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book3unit);
        init();
    }

    private void init() {
        initActionBar();
        initView();
    }

    /**
     * 初始化Actionbar
     */
    private void initActionBar() {
        // The action bar shows only the custom view; its back image finishes this activity and
        // returns to whatever launched it.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actionbar);
        textView.setText("综合英语");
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
     * 初始化界面
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.listview_book3unit);
        List<Map<String, Object>> listItems = new ArrayList<>();
        // Rows are labelled from 1, so i = 0 gives "unit1" and i = 9 gives "unit10".
        int unitNum = 10;
        for (int i = 0; i < unitNum; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("unit", "unit" + (i + 1));
            listItems.add(map);
        }
        // The "unit" key in each map is bound to the row layout's text view, so it must match the
        // key put in the loop above.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.searchword_item, new String[]{"unit"}, new int[]{R.id.textview_searchword});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Book3UnitActivity.this, DicWordActivity.class);
                // position counts from 0, so the first row sends 1. DicWordActivity reads a
                // missing extra as -1, and numbering from 1 keeps a real unit apart from that
                // case.
                intent.putExtra("unit", position + 1);
                startActivity(intent);
            }
        });
    }

}
