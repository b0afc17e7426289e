/*
 * Binds detail rows, each a Gson-parsed JSON map, to the qiquanmingxilist layout. Each row shows
 * the note text, the qqnum amount formatted with a six-decimal pattern and coloured by its sign,
 * and the adddate value formatted by MyFunction. Rows are recycled through a ViewHolder stored as
 * the view's tag, and the Activity passed in supplies the colour resource used for positive
 * amounts.
 */
package user.sadouyou.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class QiQuanMingxiBaseAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Activity activity;

    public QiQuanMingxiBaseAdapter(Context context,Activity activity,ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.mContext = context;
        this.alist = alist;
        this.activity=activity;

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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qiquanmingxilist, null);
            viewHolder.qqnum = (TextView) convertView.findViewById(R.id.qqnum);
            viewHolder.note = (TextView) convertView.findViewById(R.id.note);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.list_item = (LinearLayout) convertView.findViewById(R.id.list_item);
            convertView.setTag(viewHolder);
        } else {
            convertView = view;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LinkedTreeMap<String, Object> onedata = alist.get(position);
        // Prefixing with an empty string turns a null returned by jsontostring into the text null
        // instead of leaving the field empty.
        viewHolder.note.setText(""+MyFunction.jsontostring(onedata.get("note")));
        // Only amounts strictly above zero take the black branch; a qqnum of 0 or of -2.5 falls to
        // the else branch and is shown in red.
        if (MyFunction.jsontodouble(""+onedata.get("qqnum"))>0) {
            // Both branches use the same "0.000000" pattern; only the colour differs.
            viewHolder.qqnum.setText(MyFunction.numbertostring(MyFunction.jsontodouble(onedata.get("qqnum")), "0.000000"));
            viewHolder.qqnum.setTextColor(activity.getColor(R.color.black));
        } else {
            viewHolder.qqnum.setText(MyFunction.numbertostring(MyFunction.jsontodouble(onedata.get("qqnum")), "0.000000"));
            viewHolder.qqnum.setTextColor(Color.parseColor("#ff0000"));
        }
        // jsontodate receives 0L as its second argument before geshidate formats the result in
        // style 3.
        viewHolder.date.setText(""+MyFunction.geshidate(MyFunction.jsontodate(onedata.get("adddate"),0L), 3));
        return convertView;
    }

    public final class ViewHolder {
        public TextView qqnum;
        public TextView date;
        public TextView note;
        public LinearLayout list_item;

    }
}
