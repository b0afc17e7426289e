/*
 * Declares three callback interfaces through which list adapters can report a tap, a long press or
 * a delete tap on an item, together with its position.
 */
package user.sadouyou.com.adapter;

import android.view.View;

/**
 * Provide recycler long click ability.
 */

public class RecyclerExtras {

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);

    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface OnItemDeleteClickListener{
        void onItemDeleteClick(View view, int position);
    }
}
