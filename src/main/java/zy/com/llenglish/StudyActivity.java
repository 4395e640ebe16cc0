package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import database.Database;

import java.util.ArrayList;
import java.util.List;

import utils.MyUtil;

import value.ReciteWord;

/**
 * 背单词
 * 
 */
public class StudyActivity extends Activity implements OnClickListener {

	private LinearLayout studyLinear;
	private TextView nodicText;
	private TextView wordText;
	private TextView ansText;
	private Button lastButton;
	private Button nextButton;
	private Database database;
	/**
	 * wordList keeps every word loaded on this screen in order, and wordCount is the index of the
	 * one shown. At -1, the first next() moves it to 0.
	 */
	private List<ReciteWord> wordList;
	private int wordCount;
	private String table;
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read the current store on return, since nodic() opens the store picker; "no" means no
		// store is chosen. A store picked there gets its first word now.
		String lastTable = table;
		table = database.getCurStore();
		setViewVisable();
		if ("no".equals(lastTable)) {
			next();
		}
	}

	private void init() {
		initActionBar();
		initData();
		initView();
		setViewVisable();
		// Runs last because next() needs table from initData() and the views from initView().
		next();
	}

	private void initData() {
		database = Database.getInstance(this);
		table = database.getCurStore();
		wordList = new ArrayList<>();
		wordCount = -1;
	}

	private void initView() {
		wordText = (TextView) findViewById(R.id.text_study_word);
		ansText = (TextView) findViewById(R.id.text_study_answer);
		lastButton = (Button) findViewById(R.id.button_last);
		lastButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.button_next);
		nextButton.setOnClickListener(this);
		studyLinear = (LinearLayout) findViewById(R.id.linear_study);
		nodicText = (TextView) findViewById(R.id.text_nodic);
		nodicText.setOnClickListener(this);
		dialog = new AlertDialog.Builder(this).create();
		dialog.setMessage("今天单词已背完，去复习吧");
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actionbar);
		title.setText("背单词");
		ImageView imgView = (ImageView) actionBar.getCustomView().findViewById(
				R.id.imgview_actionbar);
		imgView.setImageResource(R.drawable.back);
		imgView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudyActivity.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_last:
			last();
			break;
		case R.id.button_next:
			next();
			break;
		case R.id.text_nodic:
			nodic();
			break;

		default:
			break;
		}

	}

	private void setWord(ReciteWord reciteWord) {
		wordText.setText(reciteWord.getWord());
		ansText.setText(reciteWord.getRightAnswer());
	}

	private void last() {
		// Steps back only through words already loaded; at index 0 nothing changes.
		if (wordCount > 0) {
			wordCount--;
			ReciteWord reciteWord = wordList.get(wordCount);
			setWord(reciteWord);
		}
	}

	private void next() {
		if (!"no".equals(table)) {
			if (MyUtil.getInstance().ifToday(this)) {
				// Daily quota is store size divided by days, at least 1; e.g. 100 words over 30
				// days gives 3. A deadline today or tomorrow leaves 0 days and counts as one, so
				// the whole store may be learned today.
				long days = MyUtil.getInstance().getDays(this);
				int count=(int) (database.getWordCount(table)/ (days == 0 ? 1 : days));
				if(count<=0){
					count=1;
				}
				// Quota reached: show the dialog and leave the index unchanged.
				if (MyUtil.getInstance().getTodayWords(this) >= count) {
					Log.d("llenglish", "today : "+ MyUtil.getInstance().getTodayWords(this));
					dialog.show();
					return;
				}
			} else {
				// First call on a new day resets the day's count.
				MyUtil.getInstance().setToday(this);
				MyUtil.getInstance().setTodayWords(this, 0);
			}
			wordCount++;
			ReciteWord reciteWord;
			// Past the end, a new word is fetched, marked recited and counted for today; inside the
			// list, an earlier word is shown again, so going back and forward adds nothing.
			if (wordCount >= wordList.size()) {
				reciteWord = database.getWord(table, 0);
				if (reciteWord == null) {
					// every word of the store is learned
					wordCount--;
					dialog.show();
					return;
				}
				wordList.add(reciteWord);
				setWordRecited(table, reciteWord.getWord());
				MyUtil.getInstance().setTodayWords(this, MyUtil.getInstance().getTodayWords(this) + 1);
			} else {
				reciteWord = wordList.get(wordCount);
			}
			setWord(reciteWord);
		}

	}

	private void nodic() {
		Intent intent = new Intent(this, WordStoreActivity.class);
		startActivity(intent);
	}

	private void setViewVisable() {
		if ("no".equals(table)) {
			studyLinear.setVisibility(View.GONE);
			nodicText.setVisibility(View.VISIBLE);
		} else {
			studyLinear.setVisibility(View.VISIBLE);
			nodicText.setVisibility(View.GONE);
		}
	}

	private void setWordRecited(final String table, final String word) {
		database.setWordRecited(table, word);
	}
}
