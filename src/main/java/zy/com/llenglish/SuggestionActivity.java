/*
 * Collects feedback text and sends it to a server in the background while a progress dialog is
 * shown. A click shows the dialog and starts uploadSugg. Its worker thread passes the text as the
 * "sugg" entry of a map to MyHttpClient's get. It then posts 0 on success or 1 on any exception to
 * the handler, which closes the dialog and then either finishes or shows a toast.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import network.MyHttpClient;

/**
 * 意见反馈
 * 
 */
public class SuggestionActivity extends Activity {
	private EditText editText;
	private Button button;
	private ProgressDialog dialog;
	/**
	 * Created on the main thread, so handleMessage runs there and can dismiss the dialog and
	 * finish. A failed upload (what 1) keeps the screen and its text for another try.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			dialog.dismiss();
			if (msg.what == 0) {
				SuggestionActivity.this.finish();
			} else {
				Toast.makeText(SuggestionActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sugg);
		init();
	}

	private void init() {
		initActionBar();
		// Created once here and reused on every click; the handler is the only place that
		// dismisses it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交");
		editText = (EditText) findViewById(R.id.edit_sugg);
		button = (Button) findViewById(R.id.button_sugg);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shown before the upload thread starts, so it covers the whole request; an empty
				// text box is still sent, as an empty "sugg" value.
				dialog.show();

				String sugg = editText.getText().toString();
				uploadSugg(sugg);
			}
		});
	}

	private void uploadSugg(final String sugg) {
		// Final so the anonymous thread can read it; it holds a single entry.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("sugg", sugg);
		new Thread() {
			public void run() {
				// Stays 0 unless the catch runs, so any exception from the request counts as a
				// failure (1).
				int what = 0;
				try {
					MyHttpClient.getInstance().get(
							"http://app.example/reading/sugg/", map);

				} catch (Exception e) {
					e.printStackTrace();
					what = 1;
				} finally {
					// Sent in finally, so the dialog closes whether or not the upload succeeds.
					handler.sendEmptyMessage(what);
				}
			};
		}.start();
	}

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView title = (TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actionbar);
		title.setText("意见反馈");
		ImageView imgView = (ImageView) actionBar.getCustomView().findViewById(
				R.id.imgview_actionbar);
		imgView.setImageResource(R.drawable.back);
		imgView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SuggestionActivity.this.finish();
			}
		});
	}
}
