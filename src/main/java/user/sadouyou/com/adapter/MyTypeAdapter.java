/*
 * Feeds a list of BiaoType items to an AdapterView, one row per item showing only the item's name
 * field. getView inflates the type_list row only when no recycled row is passed in, caches its
 * TextView in a ViewHolder set as the view's tag, and on reuse reads that holder back, so the
 * lookup runs once per inflated row. The list is held by reference, so callers who change it need
 * notifyDataSetChanged.
 */
package user.sadouyou.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BiaoType;

public class MyTypeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BiaoType> alist;

    public MyTypeAdapter(Context context, ArrayList<BiaoType> alist1) {
        this.mContext = context;
        this.alist = alist1;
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.type_list, null);
            viewHolder.tname = (TextView) convertView.findViewById(R.id.dname);
            convertView.setTag(viewHolder);
        } else {
            convertView = view;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tname.setText(alist.get(position).name);
        return convertView;
    }

    public final class ViewHolder {
        public TextView tname;

    }

}
