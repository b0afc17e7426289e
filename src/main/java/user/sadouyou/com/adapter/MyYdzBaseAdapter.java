/*
 * Binds rows of Gson-parsed JSON maps to the myydzlist layout for an AdapterView. Each row shows a
 * fixed label, the ydz value as a whole number with a leading plus sign, and the adddate value
 * formatted by MyFunction. Rows are recycled through a ViewHolder stored as the view's tag, so
 * each find-by-id lookup runs once per inflated row. The adapter reads the caller's list directly,
 * so edits to it need notifyDataSetChanged.
 */
package user.sadouyou.com.adapter;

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

public class MyYdzBaseAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Activity activity;

    public MyYdzBaseAdapter(Context context,Activity activity,ArrayList<LinkedTreeMap<String, Object>> alist) {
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
        // Child views are inflated and cached only when the list hands in no recycled row; a
        // reused row already carries its holder in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myydzlist, null);
            viewHolder.ydz = (TextView) convertView.findViewById(R.id.qqnum);
            viewHolder.note = (TextView) convertView.findViewById(R.id.note);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.list_item = (LinearLayout) convertView.findViewById(R.id.list_item);
            convertView.setTag(viewHolder);
        } else {
            convertView = view;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LinkedTreeMap<String, Object> onedata = alist.get(position);
        viewHolder.note.setText("广告值");
        // The text is built by string concatenation, so if jsontoint yields 5 the row reads +5.
        viewHolder.ydz.setText("+"+MyFunction.jsontoint(onedata.get("ydz")));
        viewHolder.date.setText(""+MyFunction.geshidate(MyFunction.jsontodate(onedata.get("adddate"),0L), 3));
        return convertView;
    }

    public final class ViewHolder {
        public TextView ydz;
        public TextView date;
        public TextView note;
        public LinearLayout list_item;

    }
}
