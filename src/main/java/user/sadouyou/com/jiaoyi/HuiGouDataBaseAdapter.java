/*
 * Renders each row map from the list as one huigoudatalist row showing a masked name, price,
 * quantity, date and a computed total. Row views are recycled, and a ViewHolder stored in the view
 * tag keeps the looked-up child views. The list is the caller's own object, so rows the caller
 * appends appear after notifyDataSetChanged.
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

public class HuiGouDataBaseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getCount and getView read this list on each call, so its current size always decides how
     * many rows are drawn.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Activity activity;

    public HuiGouDataBaseAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        mContext = context;
        this.alist = alist;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // 返回数据的长度
        return alist.size();
    }

    @Override
    public Object getItem(int position) {
        // 根据position返回相应的Item
        return alist.get(position);
    }

    /**
     * Ids are list positions, not values from the row map.
     */
    @Override
    public long getItemId(int position) {
        // 根据position返回相应的Item的ID
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when no recycled one is offered, so findViewById runs once
        // for each row view and not once for each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.huigoudatalist, null);
            holder.note = convertView.findViewById(R.id.note);
            holder.date = convertView.findViewById(R.id.date);
            holder.qqnum = convertView.findViewById(R.id.qqnum);
            holder.list_item = convertView.findViewById(R.id.list_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //为控件赋值
        LinkedTreeMap<String, Object> map = alist.get(position);
        // Drops the first character of sname and prefixes "*". For "Wang", the row shows "(*ang)".
        // An empty sname shows as "(*)".
        String sname = MyFunction.jsontostring(map.get("sname"));
        holder.note.setText("(*" + (sname.length() > 0 ? sname.substring(1) : "")
                + ")  ￥" + MyFunction.jsontodouble(map.get("price")) + " x " + MyFunction.jsontostring(map.get("num")) + "");
        holder.date.setText("日期:" + MyFunction.geshidate(MyFunction.jsontodate(map.get("adddate"), 0), 0));
        // The total multiplies num by price and passes the product to MyFunction.xiaoshu with 2.
        // For example, num 3 and price 1.5 give 4.5.
        holder.qqnum.setText("￥" + MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("num")) * MyFunction.jsontodouble(map.get("price")), 2));

        return convertView;

    }

    /**
     * Holds the looked-up child views of one row so that a recycled view can be rebound without
     * searching again.
     */
    public final class ViewHolder {
        public TextView note;
        public TextView date;
        public TextView qqnum;
        public LinearLayout list_item;
    }
}
