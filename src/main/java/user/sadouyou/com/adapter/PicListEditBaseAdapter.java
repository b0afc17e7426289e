/*
 * Shows a list of picture names as images in an AdapterView, each loaded by Glide from the name
 * appended to a shared path prefix. Rows are inflated from pic_edit_list only when no recycled row
 * is passed in, and are reused through a ViewHolder kept in the view's tag. The width and height
 * passed to the constructor are kept in fields alongside the list and the prefix.
 */
package user.sadouyou.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import user.sadouyou.com.R;

public class PicListEditBaseAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> alist;
    private String path;
    private int itemwidth;
    private int itemheight;

    public PicListEditBaseAdapter(Context context, ArrayList<String> alist, String path, int itemwidth, int itemheight) {
        this.context = context;
        this.alist = alist;
        this.path = path;
        this.itemwidth=itemwidth;
        this.itemheight=itemheight;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.pic_edit_list, null);

            viewHolder.piclist = (ImageView) convertView.findViewById(R.id.piclist);
            convertView.setTag(viewHolder);
        } else {
            convertView = view;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Plain concatenation with no separator: a path of /pics/ and an item of a.jpg give
        // /pics/a.jpg, so the prefix must end with any slash it needs.
        String piclist=path+alist.get(position);
        // Loading into a recycled ImageView replaces the earlier Glide request for that view, so
        // an image from a previous row is not shown in this one.
        Glide.with(context).load(piclist).into(viewHolder.piclist);

        return convertView;
    }

    public final class ViewHolder {
        public ImageView piclist;
    }

}
