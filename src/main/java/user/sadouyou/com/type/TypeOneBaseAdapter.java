/*
 * Lists the types under one parent id, taken from a flat type list, marks one of them as selected
 * and reports taps to a Handler. The constructor derives the rows once through Type.gettypearray.
 * getView shows each name, shows an arrow icon when Type.haschildtype reports children, and paints
 * the row whose id equals sid in the selected color. cssname and csstubiao remember the views
 * currently painted as selected, so a new selection can revert them. A tap updates sid, moves the
 * highlight and sends the chosen id to the owner's Handler; TypeOneTwo uses this adapter with
 * parent 0 for its first-level column.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BiaoType;
import user.sadouyou.com.classfunction.Type;

public class TypeOneBaseAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    private Handler typehandler;

    private ArrayList<LinkedTreeMap<String, Object>> typelist;
    private ArrayList<BiaoType> alist;
    /**
     * The text and icon views last painted as selected; a new selection paints them back to the
     * unselected color before taking over the highlight.
     */
    public TextView cssname=null;
    public ImageView csstubiao=null;

    /**
     * Id of the selected type; the owner sets it before attaching the adapter to preselect a row,
     * and a tap overwrites it. With the default 0, no row is highlighted unless some type has id
     * 0.
     */
    public int sid=0;


    public TypeOneBaseAdapter(Context context, Activity activity,
                              ArrayList<LinkedTreeMap<String, Object>> typelist,int parentid,Handler handler) {
        mContext = context;
        this.typelist = typelist;
        // Rows come from Type.gettypearray for the given parent id and are computed once here;
        // getCount and getView read only this result.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.typeonelist, null);
            holder.haschild = convertView.findViewById(R.id.haschild);
            holder.name = convertView.findViewById(R.id.name);
            holder.list_item = convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            //converView已经被实例化，直接使用
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(alist.get(position).name);
        // The arrow icon is shown only when Type.haschildtype reports children for this row's id,
        // so a leaf type shows no arrow.
        if(Type.haschildtype(typelist,alist.get(position).id)){
            holder.haschild.setVisibility(View.VISIBLE);
        }else{
            holder.haschild.setVisibility(View.GONE);
        }
        // Rows matching sid are styled as selected; other rows are reset to the unselected color.
        if(alist.get(position).id==this.sid) {
            // To move the highlight, the previously highlighted text, if any, is reverted first,
            // and then this row's text becomes the highlighted one; the icon below follows the
            // same steps.
            if (cssname != null) {
                cssname.setTextColor(activity.getColor(R.color.typeonetwo_noselect));
                holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                cssname = holder.name;
            } else {
                holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                cssname = holder.name;
            }
            if(csstubiao!=null) {
                csstubiao.setColorFilter(activity.getColor(R.color.typeonetwo_noselect));
                holder.haschild.setColorFilter(activity.getColor(R.color.typeonetwo_select));
                csstubiao = holder.haschild;
            }else {
                holder.haschild.setColorFilter(activity.getColor(R.color.typeonetwo_select));
                csstubiao = holder.haschild;
            }
        } else {
            holder.name.setTextColor(activity.getColor(R.color.typeonetwo_noselect));
            holder.haschild.setColorFilter(activity.getColor(R.color.typeonetwo_noselect));
        }

        // Reinstalled on every bind so a recycled row acts for its current position; holder is
        // effectively final, so the click handler repaints this row's own views.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sid is updated before repainting so rows bound later, for example after
                // scrolling, are painted from the new selection.
                sid = alist.get(position).id;
                if(cssname!=null) {
                    cssname.setTextColor(activity.getColor(R.color.typeonetwo_noselect));
                    holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                    cssname = holder.name;
                }else {
                    holder.name.setTextColor(activity.getColor(R.color.typeonetwo_select));
                    cssname = holder.name;
                }
                if(csstubiao!=null) {
                    csstubiao.setColorFilter(activity.getColor(R.color.typeonetwo_noselect));
                    holder.haschild.setColorFilter(activity.getColor(R.color.typeonetwo_select));
                    csstubiao = holder.haschild;
                }else {
                    holder.haschild.setColorFilter(activity.getColor(R.color.typeonetwo_select));
                    csstubiao = holder.haschild;
                }
                // Notifies the owner with what 1 and the chosen id under "typeid" in a Bundle;
                // TypeOneTwo's first-level handler reads exactly that key.
                Message msg = new Message();
                msg.what = 1;
                Bundle bun = new Bundle();
                bun.putInt("typeid", alist.get(position).id);

                msg.obj = bun;
                // sendMessage only queues the message; the handler runs it later on its own
                // looper.
                typehandler.sendMessage(msg);
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public ImageView haschild;
        public TextView name;
        public LinearLayout list_item;
    }
}
