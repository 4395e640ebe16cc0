/*
 * Shows the liked words from the database in a list and opens a tapped word in ReadWordActivity.
 * The list is rebuilt on every onResume. Clicks index into wordList, the same list the adapter was
 * built from.
 */
package fragment;

import adapter.WordAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import database.Database;

import java.util.List;

import value.Word;

import zy.com.llenglish.R;
import zy.com.llenglish.ReadWordActivity;

/**
 * 我的收藏
 */
public class StoreFragment extends Fragment {
    private ListView storeListView;
    /**
     * Null until the first onResume, then replaced on each reload.
     */
    private List<Word> wordList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        storeListView = (ListView) view.findViewById(R.id.listview_store);
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), ReadWordActivity.class);
                // The English word is trimmed before it goes into the extra; the Chinese is passed
                // unchanged.
                intent.putExtra("english", wordList.get(position).english.trim());
                intent.putExtra("chinese", wordList.get(position).chinese);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 其他界面可能改变了收藏，回到本页时重新读取
        wordList = Database.getInstance(getActivity()).getLikeWord();
        // A new adapter is built each time, so the rows and wordList stay in step.
        storeListView.setAdapter(new WordAdapter(getActivity(), wordList));
    }
}
