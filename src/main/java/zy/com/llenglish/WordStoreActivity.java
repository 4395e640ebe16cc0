/*
 * Shows the store being learned in a one-cell grid at the top and every dictionary below it,
 * grouped by classify value into three-column grids with a divider after each group. init reads
 * the dictionaries and the current store name from Database and builds the single learn entry.
 * initStore then rebuilds the grouped sections in the store LinearLayout.
 */
package zy.com.llenglish;

import adapter.StoreAdapter;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import database.Database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import value.DicStore;

/**
 * 选择字典库
 * 
 */
public class WordStoreActivity extends Activity {
	private List<DicStore> dicList;
	private List<DicStore> learnList;
	private Database database;
	private GridView storeGrid;
	private GridView learnGrid;
	private StoreAdapter learnAdapter;
	private LinearLayout storeLinear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_store);
		init();
	}

	/**
	 * 初始化
	 */
	public void init() {

		initActionBar();
		database = Database.getInstance(this);
		dicList = database.getAllDic();
		String cur = database.getCurStore();
		learnList = new ArrayList<DicStore>();
		DicStore store = new DicStore();
		// "no" means no store is chosen; the entry then gets a word count of 0 instead of a
		// database lookup.
		if ("no".equals(cur)) {
			store.setWordCount(0);
		} else {
			store.setWordCount(database.getWordCount(cur));
		}
		// The table name also serves as the shown name, so with no store chosen the entry shows
		// "no".
		store.setShowName(cur);
		store.setTableName(cur);
		learnList.add(store);
		// 正在学习的单词
		learnAdapter = new StoreAdapter(this, learnList);
		// learnList always holds exactly one entry, the current store.
		learnGrid = (GridView) findViewById(R.id.grid_learn);
		learnGrid.setAdapter(learnAdapter);

		initStore();
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actionbar);
		title.setText("背单词");
		ImageView actionBarImgView = (ImageView) actionBar.getCustomView()
				.findViewById(R.id.imgview_actionbar);
		actionBarImgView.setImageResource(R.drawable.back);
		actionBarImgView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WordStoreActivity.this.finish();
			}
		});
	}

	/**
	 * 显示所有单词库
	 */
	private void initStore() {
		storeLinear = (LinearLayout) findViewById(R.id.linear_store);
		// init() runs again after a deadline is picked, so the sections are rebuilt.
		storeLinear.removeAllViews();
		// A HashSet collapses repeated classify values into one section each, but it gives no
		// defined order, so the sections may appear in any order.
		Set<String> classify = new HashSet<String>();
		for (DicStore s : dicList) {
			classify.add(s.getClassify());
		}
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		params.topMargin = 20;
		params.bottomMargin = 10;
		// Divider layout: full width with 20-pixel side margins and a height fixed at 3 pixels
		// through the params.
		LayoutParams lineParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		lineParams.leftMargin = 20;
		lineParams.rightMargin = 20;
		lineParams.topMargin = 20;
		lineParams.height = 3;
		for (String s : classify) {
			// Each classify value rescans all of dicList to collect its dictionaries.
			List<DicStore> list = new ArrayList<DicStore>();
			for (DicStore d : dicList) {
				if (d.getClassify().equals(s)) {
					list.add(d);
				}
			}
			TextView classifyText = new TextView(this);
			classifyText.setText(s);
			StoreAdapter storeAdapter = new StoreAdapter(this, list);
			// The field is overwritten for each section, so after the loop it refers only to the
			// last section's grid.
			storeGrid = new GridView(this);
			storeGrid.setNumColumns(3);
			storeGrid.setAdapter(storeAdapter);
			// A plain Button coloured with R.color.back is used as the line that separates one
			// section from the next.
			Button linearButton = new Button(this);
			linearButton.setBackgroundColor(getResources().getColor(
					R.color.back));
			linearButton.setHeight(5);
			storeLinear.addView(classifyText, params);
			storeLinear.addView(storeGrid);
			storeLinear.addView(linearButton, lineParams);
		}
	}

}
