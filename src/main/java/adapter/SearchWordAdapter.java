/*
 * Shows word suggestions for typed input: each row displays a Word's english text, with every
 * letter after the typed prefix drawn in dark gray. The typed string is fixed at construction and
 * has no setter, so new input needs a new adapter.
 */
package adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import value.Word;

import zy.com.llenglish.R;

/**
 * 搜索的单词列表适配类
 */
public class SearchWordAdapter extends BaseAdapter {
	private Context context;
	private List<Word> wordList;
	/**
	 * Typed input; only its length is used, as the index where the gray span starts.
	 */
	private String english;
	public SearchWordAdapter(Context _context,List<Word> _wordList,String _eng) {
		this.context = _context;
		this.wordList = _wordList;
		this.english=_eng;
	}

	@Override
	public int getCount() {
		return wordList.size();
	}

	@Override
	public Object getItem(int position) {
		return wordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.searchword_item, null);
		}
		// A new holder per call, not attached to the view, so the text view is looked up on every
		// call.
		ViewHolder viewHold=new ViewHolder();
		viewHold.textView=(TextView) convertView.findViewById(R.id.textview_searchword);
		
		// 输入部分之后的字母显示为灰色
		SpannableStringBuilder builder=new SpannableStringBuilder(wordList.get(position).english);
		ForegroundColorSpan span=new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray));
		// The span runs from the typed length to the word's end, e.g. input "ap" on "apple" grays
		// indices 2 to 5, the letters "ple"; each word must be at least as long as the input,
		// since setSpan throws when the end is before the start.
		builder.setSpan(span, english.length(), wordList.get(position).english.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	
		viewHold.textView.setText(builder);
		return convertView;
	}

	private class ViewHolder {
		
		public TextView textView;
	}

}
