/*
 * Lists the recited words of the store named by the "table" intent extra, grouped under one
 * heading per date, and opens ReadWordActivity for a tapped word. initData loads the words from
 * Database. initView then adds a heading and a full-height list to one LinearLayout for each
 * distinct date, in ascending string order. Words whose date is null appear under no heading. If
 * nothing is loaded or the list is empty, no views are added.
 */
package zy.com.llenglish;

import adapter.WordAdapter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import database.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import value.Word;

/**
 * 今日单词
 * 
 */
public class TodayWordActivity extends Activity {
	private Database database;
	private List<Word> wordList;
	private LinearLayout mainLinear;
	private String table;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_word);
		init();
	}

	private void init() {
		initActionBar();
		initData();
		initView();
	}

	private void initData() {
		// The words come from this extra's table, while the guard below checks the current store
		// instead; when no store is current ("no"), wordList stays null and initView adds nothing.
		table = getIntent().getStringExtra("table");
		database = Database.getInstance(this);
		if (!"no".equals(database.getCurStore())) {
			wordList = database.getRecitedWord(table);
		}
	}

	private void initView() {
		mainLinear = (LinearLayout) findViewById(R.id.linear_today_word);
		if (wordList != null && wordList.size() > 0) {
			// A TreeSet drops duplicate dates and keeps them in ascending string order, which sets
			// the order of the headings.
			Set<String> dates = new TreeSet<String>();
			for (Word w : wordList) {
				if(w.date==null){
					continue;
				}
				dates.add(w.date);
			}

			// One params object is shared by every heading; the margins space the groups apart.
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = 20;
			params.bottomMargin = 10;
			for (String s : dates) {
				final TextView textView = new TextView(this);
				textView.setText(s);
				// Each date scans the whole word list again; final so the click listener can read
				// the group it belongs to.
				final List<Word>words=new ArrayList<Word>();
				for (Word w : wordList) {
					if(w.date==null){
						continue;
					}
					if (w.date.equals(s)) {
						words.add(w);
					}
				}
				// Each group gets its own list measured at full height, so the groups stack one
				// after another in the LinearLayout.
				final NoScrollListView listView = new NoScrollListView(this);
				final WordAdapter wordAdapter = new WordAdapter(this, words);
				listView.setAdapter(wordAdapter);
				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(TodayWordActivity.this,
								ReadWordActivity.class);
						// position indexes this group's words, the same list given to its adapter;
						// the English text is trimmed before it is passed on.
						intent.putExtra("english", words.get(position).english
								.trim());
						intent.putExtra("chinese", words.get(position).chinese);
						startActivity(intent);
					}

				});
				mainLinear.addView(textView, params);
				mainLinear.addView(listView);
			}
		}

	}

	class NoScrollListView extends ListView {
		public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public NoScrollListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public NoScrollListView(Context context) {
			super(context);
		}

		/**
		 * MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, whose top two bits carry the
		 * mode; AT_MOST with that size lets the list take as much height as its rows need.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measure at full content height so the list does not scroll on its own
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actionbar);
		title.setText("已背单词");
		ImageView imgView = (ImageView) actionBar.getCustomView().findViewById(
				R.id.imgview_actionbar);
		imgView.setImageResource(R.drawable.back);
		imgView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TodayWordActivity.this.finish();
			}
		});
	}
}
