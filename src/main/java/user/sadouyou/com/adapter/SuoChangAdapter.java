/*
 * Lists lock and unlock requests, each a Gson-parsed JSON map, in the suochanglist layout, with a
 * ViewHolder kept in each row's tag so lookups are reused. Every row shows its qqnum amount with a
 * six-decimal pattern, and the scsign code then picks the label, its colour and the date text.
 */
package user.sadouyou.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;

public class SuoChangAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LinkedTreeMap<String, Object>> alist;

    public SuoChangAdapter(Context context,ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.mContext = context;
        this.alist = alist;
    }

    @Override
    public int getCount() {
        return alist.size();
    }

    @Override
    public Object getItem(int i) {
        return alist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.suochanglist, null);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.scsign = (TextView) convertView.findViewById(R.id.scsign);
            convertView.setTag(viewHolder);
        } else {
            convertView = view;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LinkedTreeMap<String, Object> onedata = alist.get(position);
        // Same "0.000000" number pattern as the detail list.
        viewHolder.num.setText(MyFunction.numbertostring(MyFunction.jsontodouble(onedata.get("qqnum")), "0.000000"));
        // An scsign of 1 shows the lock-request label in the buy colour with a fixed next-day
        // note. An scsign of 2 shows the unlock-request label in the sell colour, with the
        // dateshengyu result for the current time and adddate followed by a suffix. Any other
        // value leaves the label and date untouched, so a recycled row keeps whatever they last
        // showed.
        int scsign=MyFunction.jsontoint(onedata.get("scsign"));

        if(scsign==1){
            viewHolder.scsign.setText("申请锁仓");
            viewHolder.scsign.setTextColor(mContext.getColor(R.color.jiaoyibuycolor));
            viewHolder.date.setText("次日生效");
        } else if(scsign==2){
            viewHolder.scsign.setText("申请解锁");
            viewHolder.scsign.setTextColor(mContext.getColor(R.color.jiaoyisellcolor));
            long adddate= MyFunction.jsontolong(onedata.get("adddate"));
            viewHolder.date.setText(MyFunction.dateshengyu(System.currentTimeMillis(),adddate,0)+"后到账");
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView num;
        public TextView date;
        public TextView scsign;

    }
}
