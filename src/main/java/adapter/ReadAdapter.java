/*
 * Feeds a list widget with article rows: each row inflates read_item when none is recycled, then
 * fills its title, brief and type text views from the Artical at that position. The constructor
 * keeps the given list as is, and every count and lookup reads it directly, so a null list fails
 * on the first getCount call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import value.Artical;

import zy.com.llenglish.R;

/**
 * 适配每个单元的文章条目
 */
public class ReadAdapter extends BaseAdapter {
    private Context context;
    private List<Artical> articalList = null;

    public ReadAdapter(Context context,List<Artical> articalList) {
        this.articalList = articalList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return articalList.size();
    }

    @Override
    public Object getItem(int position) {
        return articalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so an id follows the slot, not the article, if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView ==null){
            // Inflated only when the list widget offers no recycled row; a recycled row keeps its
            // old text until the setText calls below overwrite all three fields.
            convertView = LayoutInflater.from(context).inflate(R.layout.read_item,null);
        }
        // A new holder is built on each call and never attached to the view, so the three text
        // views are looked up again every time.
        ViewHold viewHold = new ViewHold();
        viewHold.titleTextView = (TextView)convertView.findViewById(R.id.read_item_title);
        viewHold.briefTextView = (TextView)convertView.findViewById(R.id.read_item_briefmes);
        viewHold.tagTextView = (TextView)convertView.findViewById(R.id.read_item_tag);

        viewHold.titleTextView.setText(articalList.get(position).getTitle());
        viewHold.briefTextView.setText(articalList.get(position).getBrief());
        viewHold.tagTextView.setText(articalList.get(position).getType());

        return convertView;
    }

    class ViewHold {
        public TextView titleTextView ; //文章标题
        public TextView briefTextView; //文章简述
        public TextView tagTextView; // 文章类型，书籍名称/新闻/
    }
}
