/*
 * Binds each feedback record map to a mygongdanlist row, showing a shortened note, a replied or
 * waiting label and the formatted date. Tapping a row opens GongDanShow with the record's id. The
 * adapter reads the caller's list object directly, so records appended to that list appear after
 * notifyDataSetChanged.
 */
package user.sadouyou.com.gongdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class MyGongDanBaseAdapter extends BaseAdapter {
    /**
     * The same list object the activity fills. The constructor keeps the reference.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Context mContext;
    private Activity activity;

    public MyGongDanBaseAdapter(Context mContext, Activity activity,ArrayList<LinkedTreeMap<String, Object>> alist){
        this.mContext=mContext;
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
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //1、加载布局
        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view to reuse. The ViewHolder in the
        // tag avoids repeated findViewById calls.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.mygongdanlist, null);
            holder.sign = ((TextView)convertView.findViewById(R.id.sign));
            holder.note = ((TextView)convertView.findViewById(R.id.note));
            holder.date = ((TextView)convertView.findViewById(R.id.date));
            holder.list_item = ((LinearLayout)convertView.findViewById(R.id.list_item));

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final LinkedTreeMap<String,Object> map = alist.get(position);

        //2、装数据
        String tmpstr = MyFunction.jsontostring(map.get("note"));
        // Notes longer than 40 characters are cut. For example, a 55-character note shows its
        // first 40 characters followed by six dots.
        if(tmpstr.length() > 40){
            tmpstr = tmpstr.substring(0, 40)+"......";
        }
        holder.note.setText(tmpstr);
        // A sign of 1 marks a replied record and greys its note. Any other value is shown as
        // awaiting reply, in black.
        if(MyFunction.jsontoint(map.get("sign")) == 1){
            holder.sign.setText("已回复");
            holder.note.setTextColor(Color.parseColor("#A5A5A5"));
        }else{
            holder.sign.setText("待回复");
            holder.date.setTextColor(Color.parseColor("#000000"));
            holder.sign.setTextColor(Color.parseColor("#000000"));
        }
        // adddate is converted by MyFunction.jsontodate and then formatted by
        // MyFunction.geshidate, both called with 0.
        holder.date.setText(""+MyFunction.geshidate(MyFunction.jsontodate(map.get("adddate"),0),0));
        holder.list_item.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The record's id is passed as a long extra named id.
                Intent intent = new Intent(activity, GongDanShow.class);//参数是上下文和下一个类
                Bundle bundle = new Bundle();//传输数据用的
                bundle.putLong("id", MyFunction.jsontolong(map.get("id")));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public TextView sign;
        public TextView note;
        public TextView date;
        public LinearLayout list_item;
    }

}
