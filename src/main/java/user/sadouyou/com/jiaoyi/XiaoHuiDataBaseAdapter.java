/*
 * Turns each LinkedTreeMap row of the list it is given into an xiaohuidatalist row showing the
 * note, a formatted "adddate" and a "qqnum" number. It keeps the caller's list object, so rows the
 * activity appends show up after notifyDataSetChanged. Recycled row views reuse their ViewHolder
 * through the view tag, so findViewById runs once for each inflated row.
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

public class XiaoHuiDataBaseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Activity activity;
    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public XiaoHuiDataBaseAdapter(Context c, Activity activity, ArrayList<LinkedTreeMap<String,Object>> alist){
        mContext=c;
        this.alist=alist;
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
        // The id is the row position, so it is not stable once rows change.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new row is inflated only when no recycled view is offered, and its holder is stored in
        // the tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.xiaohuidatalist,null);
            holder.note=convertView.findViewById(R.id.note);
            holder.date=convertView.findViewById(R.id.date);
            holder.qqnum=convertView.findViewById(R.id.qqnum);
            holder.list_item=convertView.findViewById(R.id.list_item);

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        // Each field is set on every call, because a recycled view still shows its previous row.
        LinkedTreeMap<String,Object> item=alist.get(position);
        holder.note.setText(MyFunction.jsontostring(item.get("note"))+"");
        holder.date.setText("日期:"+ MyFunction.geshidate(MyFunction.jsontodate(item.get("adddate"),0L),0));
        // "0.000000" is passed as the format pattern to numbertostring for the qqnum value.
        holder.qqnum.setText(MyFunction.numbertostring(MyFunction.jsontodouble(item.get("qqnum")),"0.000000"));

        return convertView;
    }
    /**
     * Caches the row's child views so each bind skips the view lookups.
     */
    public final class ViewHolder {
        public LinearLayout list_item;
        public TextView note;
        public TextView date;
        public TextView qqnum;
    }
}
