/*
 * Runs the word page: a search box, a list of matches or past searches, a summary of the chosen
 * word store, and buttons into the study screens. Typing calls showWords, which queries the
 * database on every change and swaps in a new adapter. onResume refreshes both the list and the
 * store summary, and a "change.dic" broadcast refreshes the summary. The receiver is registered in
 * onCreate and unregistered in onDestroy. onCreate also brings the database up to the bundled
 * version before any query runs.
 */
package fragment;

import adapter.SearchWordAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import database.Database;

import java.util.List;

import utils.MyUtil;

import value.Version;
import value.Word;

import zy.com.llenglish.DicWordActivity;
import zy.com.llenglish.R;
import zy.com.llenglish.ReadWordActivity;
import zy.com.llenglish.ReciteActivity;
import zy.com.llenglish.StudyActivity;
import zy.com.llenglish.WordStoreActivity;

/**
 * 英语词汇：查词、搜索记录、当前词库和学习入口
 */
public class WordFragment extends Fragment implements OnClickListener {
    /**
     * The shared database singleton, taken once in onCreate and used by every query here.
     */
    private Database database;
    private EditText searchEdit;
    private ListView searchListView;
    private TextView nodicText, storeInfoText;
    private LinearLayout curStoreLinear;
    // 搜索结果或搜索记录
    private List<Word> wordList;
    /**
     * The store name read by showStore; "no" means none is chosen. The today button passes it on,
     * so it holds whatever the last showStore read.
     */
    private String curStore;
    // 词库变化时刷新当前词库信息
    private BroadcastReceiver dicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered without a handler, so it runs on the main thread and may
            // touch the views.
            showStore();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = Database.getInstance(getActivity());
        // 数据库版本低于程序自带的版本时，用自带的数据库替换并保留学习记录
        if (database.getVersion() < Version.version) {
            database.updateData();
        }
        // Paired with unregisterReceiver in onDestroy; without that call the registration would
        // outlive the fragment.
        getActivity().registerReceiver(dicReceiver, new IntentFilter("change.dic"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word, container, false);
        searchEdit = (EditText) view.findViewById(R.id.edit_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deleting down to empty, which switches the list
                // back to the search history.
                showWords();
            }
        });
        searchListView = (ListView) view.findViewById(R.id.listview_search);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position indexes wordList, which showWords replaces together with the adapter,
                // so the two match.
                openWord(wordList.get(position));
            }
        });
        nodicText = (TextView) view.findViewById(R.id.text_nodic_store);
        nodicText.setOnClickListener(this);
        storeInfoText = (TextView) view.findViewById(R.id.text_store_info);
        curStoreLinear = (LinearLayout) view.findViewById(R.id.linear_curstore);
        view.findViewById(R.id.button_today).setOnClickListener(this);
        view.findViewById(R.id.button_study).setOnClickListener(this);
        view.findViewById(R.id.button_learn).setOnClickListener(this);
        view.findViewById(R.id.button_review).setOnClickListener(this);
        view.findViewById(R.id.button_choose_store).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both parts refresh here because other screens can change the store, the counts or the
        // history while this page is hidden.
        showStore();
        showWords();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(dicReceiver);
        super.onDestroy();
    }

    /**
     * 有输入时显示所有词库中以输入开头的单词，没有输入时显示搜索记录
     */
    private void showWords() {
        String text = searchEdit.getText().toString();
        if (text.length() == 0) {
            // Empty text shows the history instead of matches.
            wordList = database.getHistoryWord();
        } else {
            wordList = database.searchWordFromAllDic(text);
        }
        // The typed text goes to the adapter along with the words. The list and wordList stay
        // aligned because both change here.
        searchListView.setAdapter(new SearchWordAdapter(getActivity(), wordList, text));
    }

    /**
     * 显示当前词库的今日单词数、已背单词数和剩余天数，没有词库时提示选择
     */
    private void showStore() {
        curStore = database.getCurStore();
        // "no" is the value getCurStore gives when no store is chosen; in that case only the
        // prompt shows.
        if ("no".equals(curStore)) {
            nodicText.setVisibility(View.VISIBLE);
            curStoreLinear.setVisibility(View.GONE);
        } else {
            nodicText.setVisibility(View.GONE);
            curStoreLinear.setVisibility(View.VISIBLE);
            // Three lines: the store name, then today's and recited counts from the database, then
            // the days left from MyUtil.
            storeInfoText.setText("当前词库：" + curStore
                    + "\n今日单词：" + database.getTodayWordCount(curStore)
                    + "  已背单词：" + database.getRecitedWordCount(curStore)
                    + "\n剩余天数：" + MyUtil.getInstance().getDays(getActivity()));
        }
    }

    /**
     * 打开单词，搜索结果同时加入搜索记录
     */
    private void openWord(Word word) {
        // Only a word opened from search results is recorded; a word tapped in the history list,
        // when the box is empty, is not added again.
        if (searchEdit.getText().length() > 0) {
            database.addHistoryWord(word.english, word.chinese);
        }
        Intent intent = new Intent(getActivity(), ReadWordActivity.class);
        intent.putExtra("english", word.english.trim());
        intent.putExtra("chinese", word.chinese);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_study:
                intent = new Intent(getActivity(), StudyActivity.class);
                break;
            case R.id.button_learn:
                intent = new Intent(getActivity(), ReciteActivity.class);
                break;
            case R.id.button_review:
                intent = new Intent(getActivity(), ReciteActivity.class);
                // type 1 opens the quiz in review mode; the learn button sends no type.
                intent.putExtra("type", 1);
                break;
            case R.id.button_today:
                intent = new Intent(getActivity(), DicWordActivity.class);
                // today=1 goes together with the current store's table name.
                intent.putExtra("today", 1);
                intent.putExtra("tablename", curStore);
                break;
            // Reached by nodicText and button_choose_store, the two registered views that have no
            // case of their own.
            default:
                // 选择词库
                intent = new Intent(getActivity(), WordStoreActivity.class);
                break;
        }
        // Every branch sets intent, so one start call serves all of them.
        startActivity(intent);
    }
}
