/*
 * Settings screen with a custom action bar whose back icon finishes it. One entry opens
 * SuggestionActivity; the other clears the search history in the database and confirms with a
 * toast. onCreate sets the layout before initActionBar and the click wiring, because both look up
 * views.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import database.Database;

/**
 * 设置
 */
public class SettingActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initActionBar();
		findViewById(R.id.text_sugg).setOnClickListener(this);
		findViewById(R.id.text_clear_history).setOnClickListener(this);
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		// Only the custom view is shown, so the title and the back icon both come from
		// R.layout.actionbar.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actionbar);
		title.setText("设置");
		ImageView imgView = (ImageView) actionBar.getCustomView().findViewById(
				R.id.imgview_actionbar);
		imgView.setImageResource(R.drawable.back);
		imgView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_sugg:
			startActivity(new Intent(this, SuggestionActivity.class));
			break;
		case R.id.text_clear_history:
			// The history is cleared at once, with no confirmation step.
			Database.getInstance(this).clearHistory();
			Toast.makeText(this, "搜索记录已清除", Toast.LENGTH_SHORT).show();
			break;
		// Only the two registered views reach this listener, so the default does nothing.
		default:
			break;
		}
	}
}
