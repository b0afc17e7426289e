/*
 * Backs the one-level type list: each row shows an entry's "name", and tapping it returns that
 * entry's name and id as the RESULT_OK result of the owning activity, which then finishes.
 */
package user.sadouyou.com.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;

public class TypeGongYongAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;

    private ArrayList<LinkedTreeMap<String, Object>>  alist;

    /**
     * The list is kept by reference as passed in, so the count and rows follow that same list
     * object.
     */
    public TypeGongYongAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> list) {
        mContext = context;
        this.activity=activity;
        alist=list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // ViewHolder recycling: a new row is inflated and its TextView cached in the tag once, and
        // reused rows take the cached view instead of searching again.
        if (convertView == null){
            holder = new ViewHolder();
            //将布局赋值给converView，生成converView对象成功
            convertView = LayoutInflater.from(mContext).inflate(R.layout.typegongyonglist, null);
            holder.tname = convertView.findViewById(R.id.typename);
            convertView.setTag(holder);
        } else {
            //converView已经被实例化，直接使用
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tname.setText(MyFunction.jsontostring(alist.get(position).get("name")));
        // The listener is set again on every bind so a recycled row reports the position it now
        // shows, not the one it was created for.
        holder.tname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("typename", MyFunction.jsontostring(alist.get(position).get("name")));
                // Gson reads JSON numbers as Double, so the id goes through MyFunction.jsontoint
                // before it is stored as an int extra.
                bundle.putInt("typeid", MyFunction.jsontoint(alist.get(position).get("id")));
                intent.putExtras(bundle);
                // Setting the result before finish lets the caller receive "typename" and "typeid"
                // in its result callback.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public TextView tname;
    }
}
