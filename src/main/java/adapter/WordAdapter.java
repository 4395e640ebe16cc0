/*
 * Lists words with their Chinese meaning and an icon that toggles the word's ifLike flag. Tapping
 * the icon flips the flag between 0 and 1 on the in-memory Word, swaps the icon and writes the new
 * value through Database.updateLike, so the shown list and the stored data change together. The
 * Database singleton is fetched once in the constructor and reused for every tap.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import database.Database;

import java.util.List;

import value.Word;

import zy.com.llenglish.R;

/**
 * 单词列表的适配类
 */
public class WordAdapter extends BaseAdapter {
	private Context context;
	private List<Word> wordList;
	private Database database;
	
	public WordAdapter(Context _context,List<Word> _wordList) {
		this.context = _context;
		this.wordList = _wordList;
		database = Database.getInstance(context);
	}

	@Override
	public int getCount() {		
		return wordList.size();
	}

	@Override
	public Object getItem(int i) {
		return wordList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.word_item, null);
		}
		// A new holder per call, not attached to the view; the listener below keeps this call's
		// holder.
		ViewHold viewHold=new ViewHold();
		viewHold.englishTextView=(TextView) convertView.findViewById(R.id.textview_worditem_english);
		viewHold.chineseTextView=(TextView) convertView.findViewById(R.id.textview_worditem_chinese);
		viewHold.addImgView=(ImageView) convertView.findViewById(R.id.imgview_add);
		
		viewHold.englishTextView.setText(wordList.get(position).english);
		viewHold.chineseTextView.setText(wordList.get(position).chinese);
		
		// Any ifLike value other than 1 shows the unmarked icon.
		if(wordList.get(position).ifLike==1){
			viewHold.addImgView.setImageResource(R.drawable.word_add);	
		}else{
			viewHold.addImgView.setImageResource(R.drawable.word_noadd);
		}
		// The listener captures this call's holder and position; a recycled row gets a new
		// listener, so taps always act on the word currently shown.
		viewHold.addImgView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only 0 counts as unmarked; any other value is treated as marked and reset to 0.
				if(wordList.get(position).ifLike==0){
					viewHold.addImgView.setImageResource(R.drawable.word_add);	
					wordList.get(position).ifLike=1;
					
					// The word's own table and english text go with the new flag, so words from
					// different tables can sit in one list.
					database.updateLike(wordList.get(position).table, wordList.get(position).english, 1);
				}else{
					viewHold.addImgView.setImageResource(R.drawable.word_noadd);
					wordList.get(position).ifLike=0;
					
					database.updateLike(wordList.get(position).table, wordList.get(position).english, 0);
				}
				
			}
		});
		
		return convertView;
	}

	private class ViewHold {
		public TextView englishTextView;//显示每个单词
		public TextView chineseTextView;//显示每个单词对应的解释
		/**
		 * Icon showing and toggling whether the word is marked, ifLike 1.
		 */
		public ImageView addImgView;
	}

}
