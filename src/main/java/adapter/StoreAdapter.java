/*
 * Lists dictionaries in a word store, each row showing a name, a bracketed word count and a
 * background image picked by table name. Tapping the add icon opens a date picker seeded with
 * today; confirming makes that table the current store in Database, refreshes the hosting
 * WordStoreActivity, saves the picked date, marks today, resets today's word count to zero and
 * broadcasts "change.dic". Tapping the image opens the word list for that table, or a unit picker
 * for book3_dic. The context must be a WordStoreActivity, since the date callback casts it.
 */
package adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import database.Database;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.MyUtil;

import value.DicStore;

import zy.com.llenglish.Book3UnitActivity;
import zy.com.llenglish.DicWordActivity;
import zy.com.llenglish.R;
import zy.com.llenglish.WordStoreActivity;

/**
 * 单词商店用来显示字典的适配类
 */
public class StoreAdapter extends BaseAdapter {
    private Context context;
    private List<DicStore> dicList;

    public StoreAdapter(Context context, List<DicStore> dicList) {
        this.context = context;
        this.dicList = dicList;
    }

    @Override
    public int getCount() {
        return dicList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns only the display name, not the DicStore itself.
        return dicList.get(i).getShowName();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_item, null);
        }

        ViewHold viewHold = new ViewHold();
        viewHold.nameTextView = (TextView) convertView.findViewById(R.id.textview_dicname);
        // Any exception while setting the name is swallowed, so the row keeps whatever text it had
        // before.
        try {
            viewHold.nameTextView.setText(dicList.get(pos).getShowName());
        } catch (Exception e) {
        }

        viewHold.countTextView = (TextView) convertView.findViewById(R.id.textview_diccount);
        // Count shown in brackets, e.g. 120 becomes "(120)".
        viewHold.countTextView.setText("(" + dicList.get(pos).getWordCount() + ")");

        viewHold.addImg = (ImageView) convertView.findViewById(R.id.imgview_add_store);
        viewHold.addImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Date nDate = new Date();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String now = dateFormat.format(nDate);
                // Today's date is formatted and split on dashes to seed the picker; the month part
                // is 1-based, so 1 is subtracted below for the picker's 0-based month, e.g. a
                // month part of 03 becomes 2.
                String[] dates = now.split("-");
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // Uses the pos captured when this listener was built; each getView call
                        // sets a fresh listener, so a recycled row acts on its current item.
                        Database.getInstance(context).setCurStore(dicList.get(pos).getTableName());
                        ((WordStoreActivity) context).init();

                        StringBuilder sb = new StringBuilder();
                        // monthOfYear is 0-based, so 1 is added, and parts are not zero-padded,
                        // e.g. monthOfYear 2 and day 5 give the parts 3 and 5.
                        sb.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
                        Log.d("llenglish", "set date : " + sb.toString());

                        // Runs after the store switch and activity refresh: the date is saved,
                        // today recorded and today's word tally set to 0, all before the broadcast
                        // goes out.
                        MyUtil.getInstance().setDate(context, sb.toString());
                        MyUtil.getInstance().setToday(context);
                        MyUtil.getInstance().setTodayWords(context, 0);
                        Intent intent = new Intent();
                        intent.setAction("change.dic");
                        context.sendBroadcast(intent);
                    }
                }, Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
                dialog.setTitle("选择期限");
                dialog.show();
            }
        });

        viewHold.imgView = (ImageView) convertView.findViewById(R.id.imgview_dicback);
        // The background drawable is looked up by the dictionary's table name through MyUtil.
        viewHold.imgView.setImageResource(MyUtil.getInstance().getDrawableByName(context, dicList.get(pos).getTableName()));
        viewHold.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A table name of "no" makes the image do nothing on tap.
                if (!dicList.get(pos).getTableName().equals("no")) {
                    if ("book3_dic".compareTo(dicList.get(pos).getTableName()) == 0) {
                        // 选择是否为第三册
                        Intent intent = new Intent(context, Book3UnitActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DicWordActivity.class);
                        // The chosen table name travels to the word list under the "tablename"
                        // extra.
                        intent.putExtra("tablename", dicList.get(pos).getTableName());
                        Log.d("english", " pos : " + pos + "  name  : " + dicList.get(pos).getTableName());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    private class ViewHold {
        public TextView nameTextView;
        public TextView countTextView;
        public ImageView imgView;//字典背景图像
        public ImageView addImg; // 用来设置字典过期时间
    }
}
