/*
 * Second column of the type picker: shows the children of one parent id and highlights the
 * selected one by text color only. The constructor filters the flat list through
 * Type.gettypearray. getView binds each name and paints the row whose id equals sid. A tap moves
 * the highlight through the cssname reference and sends the chosen id to the owner's Handler.
 * Unlike TypeOneBaseAdapter, rows have no child-indicator icon.
 */
package user.sadouyou.com.type;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BiaoType;
import user.sadouyou.com.classfunction.Type;

public class TypeTwoBaseAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private Handler typehandler;

    private ArrayList<LinkedTreeMap<String, Object>> typelist;
    /**
     * Rows for the parent id given to the constructor, computed once; getCount and getView read
     * only this list.
     */
    private ArrayList<BiaoType> alist;
    /**
     * Text view currently painted as selected, so the next selection can paint it back first.
     */
    public TextView cssname=null;
    /**
     * Id of the selected child; the owner may set it before attaching the adapter to preselect a
     * row, and each tap overwrites it.
     */
    public int sid=0;

    public TypeTwoBaseAdapter(Context context, Activity activity,
                              ArrayList<LinkedTreeMap<String, Object>> typelist,int parentid,Handler handler) {
        mContext = context;
        this.typelist = typelist;
        alist=Type.gettypearray(typelist,parentid);
        this.activity=activity;
        typehandler=handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            //将布局赋值给converView，生成converView对象成功
            convertView = LayoutInflater.from(mContext).inflate(R.layout.typetwolist, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.list_item = convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            //converView已经被实例化，直接使用
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(alist.get(position).name);
        // The matching row gets the selected color; every other row is reset to the unselected
        // color.
        if(alist.get(position).id==this.sid) {
            if (cssname != null) {
                cssname.setTextColor(activity.getColor(R.color.typeonetwo_noselect));
                holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                cssname = holder.name;
            } else {
                holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                cssname = holder.name;
            }
        } else {
            holder.name.setTextColor(activity.getColor(R.color.typeonetwo_noselect));
        }

        // Set on every bind so a recycled row reports the position it currently shows.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sid changes before repainting so rows bound later use the new selection.
                sid = alist.get(position).id;
                if(cssname!=null) {
                    cssname.setTextColor(activity.getColor(R.color.typeonetwo_noselect));
                    holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                    cssname = holder.name;
                }else {
                    holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                    cssname = holder.name;
                }
                // Message what 1 carries the id under "typeid"; TypeOneTwo's second-level handler
                // reads that key and updates type2id and typename.
                Message msg = new Message();
                msg.what = 1;
                Bundle bun = new Bundle();
                bun.putInt("typeid", alist.get(position).id);

                msg.obj = bun;
                // Queued for the handler's looper, so the owner sees the choice after this click
                // returns.
                typehandler.sendMessage(msg);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public TextView name;
        public LinearLayout list_item;
    }
}
