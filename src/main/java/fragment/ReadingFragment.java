/*
 * Loads reading topics and paged articles from the network and shows them in a list. Each request
 * runs on its own thread through load, which parses the XML and posts the result, or null on
 * failure, to the main-thread handler. The handler then fills the topic bar or appends to
 * articalList. The current topic and page live in static fields of ArticalUrl, so they outlast
 * this fragment, and chooseTopic must set them before loadArtical moves to the next page.
 */
package fragment;

import adapter.ReadAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ArticalUrl;
import network.MyHttpClient;

import value.Artical;

import xml.XmlParser;

import zy.com.llenglish.DetailArticalActivity;
import zy.com.llenglish.R;

/**
 * 英语阅读：按主题分页加载文章
 */
public class ReadingFragment extends Fragment {
    /**
     * These message codes also pick the parser in load: TOPIC uses topicParser and ARTICAL uses
     * articalParser.
     */
    private static final int TOPIC = 0;
    private static final int ARTICAL = 1;
    private LinearLayout topicLinear;
    /**
     * The adapter holds this same list, so it is only changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private List<Artical> articalList = new ArrayList<Artical>();
    private ReadAdapter readAdapter;
    /**
     * Created on the main thread, so the loaded results are shown there.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // A result can arrive after the fragment is detached, when getActivity would be null,
            // so it is dropped then.
            if (!isAdded()) {
                return;
            }
            // Null means the request threw or the parser returned null.
            if (msg.obj == null) {
                // Example: chooseTopic sets the page to -1 and loadArtical raises it to 0. If that
                // request fails, the page goes back to -1, so the next tap on more asks for page 0
                // again. A failed topic load leaves the page alone.
                if (msg.what == ARTICAL) {
                    // 加载失败，下次仍加载这一页
                    ArticalUrl.curPage--;
                }
                Toast.makeText(getActivity(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            } else if (msg.what == TOPIC) {
                showTopics((List<String>) msg.obj);
            } else {
                // Appends instead of replacing, so each page extends the list below the earlier
                // ones.
                articalList.addAll((List<Artical>) msg.obj);
                readAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading, container, false);
        topicLinear = (LinearLayout) view.findViewById(R.id.linear_topic);
        readAdapter = new ReadAdapter(getActivity(), articalList);
        ListView readListView = (ListView) view.findViewById(R.id.listview_read);
        readListView.setAdapter(readAdapter);
        readListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailArticalActivity.class);
                // Artical is Serializable, so the whole object goes into the extra. Position
                // indexes articalList because the adapter shows that list.
                intent.putExtra("artical", articalList.get(position));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.button_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadArtical();
            }
        });
        // Topics load again each time the view is created.
        load(ArticalUrl.topicUrl, new HashMap<String, String>(), TOPIC);
        return view;
    }

    private void showTopics(List<String> topics) {
        // Earlier topic views are cleared so a reload does not duplicate them.
        topicLinear.removeAllViews();
        for (final String topic : topics) {
            TextView topicText = new TextView(getActivity());
            topicText.setText(topic);
            topicText.setPadding(20, 20, 20, 20);
            topicText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseTopic(topic);
                }
            });
            topicLinear.addView(topicText);
        }
    }

    /**
     * 选择主题，从第一页重新加载
     */
    private void chooseTopic(String topic) {
        ArticalUrl.curTopic = topic;
        // The page is set to -1 because loadArtical increments before building the request, so the
        // first request asks for page 0.
        ArticalUrl.curPage = -1;
        articalList.clear();
        readAdapter.notifyDataSetChanged();
        loadArtical();
    }

    /**
     * 加载当前主题的下一页
     */
    private void loadArtical() {
        ArticalUrl.curPage++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("topic", ArticalUrl.curTopic);
        // The page number is sent as a decimal string because the query map holds only strings.
        map.put("page", ArticalUrl.curPage + "");
        load(ArticalUrl.articalUrl, map, ARTICAL);
    }

    private void load(final String url, final Map<String, String> map, final int what) {
        // 网络请求不能在主线程中进行
        new Thread() {
            public void run() {
                Object result = null;
                try {
                    String xml = MyHttpClient.getInstance().get(url, map);
                    // On an exception, result stays null and the handler reports a failure.
                    result = what == TOPIC ? XmlParser.topicParser(xml) : XmlParser.articalParser(xml);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message is sent even when result is null, so a failed request still reaches
                // the handler.
                handler.obtainMessage(what, result).sendToTarget();
            }
        }.start();
    }
}
