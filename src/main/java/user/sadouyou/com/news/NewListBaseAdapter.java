/*
 * Turns each row map from NewList into a newlist layout row showing title, read count and date.
 * Tapping a row opens NewShow with that row's id. It reads the caller's list directly, so rows
 * appended there appear after notifyDataSetChanged. ViewHolder caches the child views on recycled
 * rows.
 */
package user.sadouyou.com.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class NewListBaseAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;

    /**
     * The list object passed in by NewList, used as is rather than copied.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;

    public NewListBaseAdapter(Context context, Activity activity, final ArrayList<LinkedTreeMap<String, Object>> alist) {
        mContext = context;
        this.alist = alist;
        this.activity = activity;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when there is no recycled row; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newlist, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.clicknum = (TextView) convertView.findViewById(R.id.clicknum);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.list_item = (LinearLayout) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LinkedTreeMap<String, Object> map = alist.get(position);
        holder.title.setText(MyFunction.jsontostring(map.get("title")));
        holder.clicknum.setText("阅读 " + MyFunction.jsontoint(map.get("clicknum")));
        // adddate is converted and then formatted by MyFunction helpers, both with mode 0.
        holder.date.setText("" + MyFunction.geshidate(MyFunction.jsontodate(map.get("adddate"), 0), 0));
        // The listener is reset on every bind, so a recycled row opens the item it now shows.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mContext, NewShow.class);
                Bundle bundle = new Bundle();
                // NewShow reads this as the "id" long extra.
                bundle.putLong("id", MyFunction.jsontolong(map.get("id")));
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public TextView title;
        public TextView clicknum;
        public TextView date;
        public LinearLayout list_item;
    }
}
