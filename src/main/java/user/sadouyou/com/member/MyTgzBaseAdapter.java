/*
 * Binds promotion value records, one LinkedTreeMap per row, to rows of the mytgzlist layout for
 * MyTgz. Each row shows a fixed label, the gained value with a plus sign and a formatted date.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. The adapter only reads
 * the list it was given, so the activity calls notifyDataSetChanged after appending to that list.
 */
package user.sadouyou.com.member;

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

public class MyTgzBaseAdapter extends BaseAdapter{

    private Context mContext;
    private Activity activity;
    private ArrayList<LinkedTreeMap<String, Object>> alist;//填充数据的list

    //构造器
    public MyTgzBaseAdapter(Context mContext, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.mContext = mContext;
        this.alist = alist;
        this.activity=activity;
    }

    @Override
    public int getCount()
    {
        return alist.size();//返回数组的长度
    }

    @Override
    public Object getItem(int position)
    {
        return alist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are positions, so they do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        View view;
        if (convertView == null) {
            holder=new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mytgzlist, null);
            // The tgz value is shown in the view with id qqnum in this layout.
            holder.tgz=view.findViewById(R.id.qqnum);
            holder.note=view.findViewById(R.id.note);
            holder.date=view.findViewById(R.id.date);
            holder.list_item=view.findViewById(R.id.list_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final LinkedTreeMap<String, Object> data = alist.get(position);//得到map


        holder.note.setText("推广值");
        // tgz is shown as a whole number with a plus sign. For example, a value that converts to 5
        // shows as +5.
        holder.tgz.setText("+"+MyFunction.jsontoint(data.get("tgz")));
        holder.date.setText(""+MyFunction.geshidate(MyFunction.jsontodate(data.get("adddate"),0),3));

        return view;
    }


    public final class ViewHolder {

        public TextView tgz;
        public TextView note;
        public TextView date;

        public LinearLayout list_item;
    }
}
