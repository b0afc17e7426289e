/*
 * Feeds the history ListView from a list of Gson-parsed rows, showing each row's note and its
 * adddate as a statistics-time label. The list passed to the constructor is stored as is, so rows
 * the activity adds to it appear once the activity calls notifyDataSetChanged. getView inflates a
 * row layout only when no recycled view is passed in, and caches the row's views in a ViewHolder
 * tag.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;

public class JiaoYiHistoryMoreBaseAdapter extends BaseAdapter {
    // 填充数据的list
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    // 上下文
    private Context mContext;
    private Activity activity;
    // 构造器
    public JiaoYiHistoryMoreBaseAdapter(Context mContext,Activity activity,ArrayList<LinkedTreeMap<String,Object>> alist) {
        this.mContext = mContext;
        this.alist = alist;
        this.activity=activity;
    }
    @Override
    public int getCount() {
        return alist.size();
    }
    @Override
    public Object getItem(int position) {
        return alist.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are simply positions; no field of the row is used.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.jiaoyihistorymorelist, null);
            holder.note = convertView.findViewById(R.id.note);
            holder.date  =  convertView.findViewById(R.id.date);
            holder.list_item=convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final LinkedTreeMap<String,Object> o= alist.get(position);
//填充数据
        holder.note.setText(""+MyFunction.jsontostring(o.get("note")));
        // The raw adddate value is passed to MyFunction.jsontodate with 0L as its second argument.
        // The result is formatted by MyFunction.geshidate with 0 and then prefixed with the label
        // text.
        holder.date.setText("统计时间:"+MyFunction.geshidate(MyFunction.jsontodate(o.get("adddate"),0L),0));
        return convertView;
    }
    public final class ViewHolder {
        public TextView note;
        public TextView date;
        public LinearLayout list_item;
    }
}
