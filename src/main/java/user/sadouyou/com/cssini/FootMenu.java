/*
 * Builds the app's bottom navigation bar on whatever screen calls it, by finding the bar's views
 * by id in the given activity's layout. css marks one item as selected and makes every item start
 * its own screen. css with a visibility flag can hide the whole bar first. cssjiaoyi drives a
 * separate five-item bar used by the trading screens, tinting both label and icon. Every call
 * looks the views up again and reattaches all listeners, so it is meant to run once after the
 * layout that holds these ids has been set.
 */
package user.sadouyou.com.cssini;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import user.sadouyou.com.MainActivity;
import user.sadouyou.com.R;
import user.sadouyou.com.about.AboutJiaoYi;
import user.sadouyou.com.daoju.QiquanDuihuan;
import user.sadouyou.com.fangchan.FangChanShowType;
import user.sadouyou.com.jiaoyi.JiaoYi;
import user.sadouyou.com.jiaoyi.JiaoYiHistoryData;
import user.sadouyou.com.jiaoyi.MyOrder;
import user.sadouyou.com.jiaoyi.OrderAdd;
import user.sadouyou.com.job.JianLiShowType;
import user.sadouyou.com.job.JobShowType;
import user.sadouyou.com.member.MemberIndex;
import user.sadouyou.com.xiangqin.XiangQinShowType;

public class FootMenu {
    /**
     * Variant that can hide the bar; with visible true it behaves exactly like the two-argument
     * css.
     */
    public static void css(Activity activity,int type , boolean visible) {
        // Only the outer footmenu container is hidden here, so its child views still exist and can
        // be found by id.
        if(visible==false){
            LinearLayout linearLayout = (LinearLayout)activity.findViewById(R.id.footmenu);
            linearLayout.setVisibility(View.GONE);
        }
        // Styling and listeners are applied even when the bar is hidden, so a later
        // setVisibility(VISIBLE) shows a working, correctly marked bar.
        css(activity,type);
    }

    /**
     * Works in three passes over the same views: it resets all labels to the unselected colour,
     * then highlights the one matching type, then attaches a click listener to each label and its
     * icon container. The type codes are 1 home, 2 fangchan, 4 member, 5 job, 6 friend, 7 jianli,
     * 8 daoju and 9 jiaoyi. Any other value, such as 3 or 0, leaves nothing highlighted. Each
     * findViewById result is used without a null check, so the layout must contain every id read
     * below.
     */
    public static void css(final Activity activity,int type) {
        final TextView tvMenuHome = (TextView)activity.findViewById(R.id.footmenu_home);
        final LinearLayout lMenuHome = (LinearLayout)activity.findViewById(R.id.image_footmenu_home);
        // The home label is reset with a literal colour while the others use the footmenu_noselect
        // resource, so changing that resource does not affect home.
        tvMenuHome.setTextColor(Color.parseColor("#000000"));

        final TextView tvMenuJob = (TextView)activity.findViewById(R.id.footmenu_job);
        final LinearLayout lMenuJob = (LinearLayout)activity.findViewById(R.id.image_footmenu_job);
        tvMenuJob.setTextColor(activity.getColor(R.color.footmenu_noselect));

        final TextView tvMenuJianli = (TextView)activity.findViewById(R.id.footmenu_jianli);
        final LinearLayout lMenuJianli = (LinearLayout)activity.findViewById(R.id.image_footmenu_jianli);
        tvMenuJianli.setTextColor(activity.getColor(R.color.footmenu_noselect));

        final TextView tvMenuFriend = (TextView)activity.findViewById(R.id.footmenu_friend);
        final LinearLayout lMenuFriend = (LinearLayout)activity.findViewById(R.id.image_footmenu_friend);
        tvMenuFriend.setTextColor(activity.getColor(R.color.footmenu_noselect));

        final TextView tvMenuDaoju = (TextView)activity.findViewById(R.id.footmenu_daoju);
        final LinearLayout lMenuDaoju = (LinearLayout)activity.findViewById(R.id.image_footmenu_daoju);
        tvMenuDaoju.setTextColor(activity.getColor(R.color.footmenu_noselect));

        final TextView tvMenuJiaoyi = (TextView)activity.findViewById(R.id.footmenu_jiaoyi);
        final LinearLayout lMenuJiaoyi = (LinearLayout)activity.findViewById(R.id.image_footmenu_jiaoyi);
        tvMenuJiaoyi.setTextColor(activity.getColor(R.color.footmenu_noselect));

        final TextView tvMenuFangchan = (TextView)activity.findViewById(R.id.footmenu_fangchan);
        final LinearLayout lMenuFangchan = (LinearLayout)activity.findViewById(R.id.image_footmenu_fangchan);
        tvMenuFangchan.setTextColor(activity.getColor(R.color.footmenu_noselect));

        final TextView tvMenuMember = (TextView)activity.findViewById(R.id.footmenu_member);
        final LinearLayout lMenuMember = (LinearLayout)activity.findViewById(R.id.image_footmenu_member);
        tvMenuMember.setTextColor(activity.getColor(R.color.footmenu_noselect));

        // These are the outer wrappers of each item; only their visibility is changed, while
        // colours and backgrounds go on the inner views looked up above.
        final LinearLayout lyMenuHome = (LinearLayout)activity.findViewById(R.id.layout_footmenu_home);
        final LinearLayout lyMenuJob = (LinearLayout)activity.findViewById(R.id.layout_footmenu_job);
        final LinearLayout lyMenuJianli = (LinearLayout)activity.findViewById(R.id.layout_footmenu_jianli);
        final LinearLayout lyMenuFangchan = (LinearLayout)activity.findViewById(R.id.layout_footmenu_fangchan);
        final LinearLayout lyMenuMember = (LinearLayout)activity.findViewById(R.id.layout_footmenu_member);
        final LinearLayout lyMenuFriend = (LinearLayout)activity.findViewById(R.id.layout_footmenu_friend);
        final LinearLayout lyMenuDaoju = (LinearLayout)activity.findViewById(R.id.layout_footmenu_daoju);
        final LinearLayout lyMenuJiaoyi = (LinearLayout)activity.findViewById(R.id.layout_footmenu_jiaoyi);


        // Daoju is forced visible and job, jianli and jiaoyi are hidden, whatever the layout
        // declares; the items not listed here keep their layout visibility. Hidden items can still
        // be marked by type 5, 7 or 9, but they will not be seen.
        lyMenuDaoju.setVisibility(View.VISIBLE);
        lyMenuJob.setVisibility(View.GONE);
        lyMenuJianli.setVisibility(View.GONE);
        lyMenuJiaoyi.setVisibility(View.GONE);
        // Only the chosen item gets a background; the others keep whatever background the layout
        // gives them. For example, type 8 turns the daoju label orange and puts footmenu_yuanjiao2
        // behind its icon container.
        if(type==1){
            tvMenuHome.setTextColor(Color.parseColor("#DD6000"));
            lMenuHome.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==5){
            tvMenuJob.setTextColor(Color.parseColor("#DD6000"));
            lMenuJob.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==7){
            tvMenuJianli.setTextColor(Color.parseColor("#DD6000"));
            lMenuJianli.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==2){
            tvMenuFangchan.setTextColor(Color.parseColor("#DD6000"));
            lMenuFangchan.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==4){
            tvMenuMember.setTextColor(Color.parseColor("#DD6000"));
            lMenuMember.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==6){
            tvMenuFriend.setTextColor(Color.parseColor("#DD6000"));
            lMenuFriend.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==8){
            tvMenuDaoju.setTextColor(Color.parseColor("#DD6000"));
            lMenuDaoju.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }else if(type==9){
            tvMenuJiaoyi.setTextColor(Color.parseColor("#DD6000"));
            lMenuJiaoyi.setBackground(activity.getDrawable(R.drawable.footmenu_yuanjiao2));
        }

        // Each destination is wired twice, on the label and on its icon container, so a tap on
        // either part of an item navigates.
        tvMenuHome.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing
            // instance of the target in the task, so hopping between tabs does not keep piling
            // screens onto the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        });

        lMenuHome.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        });

        tvMenuFangchan.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, FangChanShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
        lMenuFangchan.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, FangChanShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });

        tvMenuMember.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MemberIndex.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        });
        lMenuMember.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MemberIndex.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        });

        // Listeners are attached to job, jianli and jiaoyi as well, even though their wrappers
        // were hidden above; making a wrapper visible again is enough to make that item usable.
        tvMenuJob.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JobShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
        lMenuJob.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JobShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });

        tvMenuJianli.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JianLiShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
        lMenuJianli.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JianLiShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });

        tvMenuFriend.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, XiangQinShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
        lMenuFriend.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, XiangQinShowType.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });

        tvMenuDaoju.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, QiquanDuihuan.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
        lMenuDaoju.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, QiquanDuihuan.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });

        tvMenuJiaoyi.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JiaoYi.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
        lMenuJiaoyi.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JiaoYi.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });
    }

    /**
     * Same pattern for the trading bar, but each label also carries a top icon that is tinted
     * along with the text. Type 1 marks jiaoyi, 2 orderadd, 3 myorder and 4 historydata. The
     * member item is never marked, and any other type leaves every item in the unselected colour.
     */
    public static void cssjiaoyi(Activity activity,int type , Handler handler) {
        final TextView tvMenuAdd = (TextView)activity.findViewById(R.id.footmenu_orderadd);
        final TextView tvMenuMyOrder = (TextView)activity.findViewById(R.id.footmenu_myorder);
        final TextView tvMenuJy = (TextView)activity.findViewById(R.id.footmenu_jiaoyi);
        final TextView tvMenuHistory = (TextView)activity.findViewById(R.id.footmenu_historydata);
        final TextView tvMenuMember = (TextView)activity.findViewById(R.id.footmenu_member);

        tvMenuHistory.setTextColor(activity.getColor(R.color.footmenu_noselect));
        tvMenuMyOrder.setTextColor(activity.getColor(R.color.footmenu_noselect));
        tvMenuJy.setTextColor(activity.getColor(R.color.footmenu_noselect));
        tvMenuAdd.setTextColor(activity.getColor(R.color.footmenu_noselect));
        tvMenuMember.setTextColor(activity.getColor(R.color.footmenu_noselect));

        // Each icon is loaded, tinted unselected, sized and placed above its label before the
        // selection step. Tinting it again later still changes what is drawn, because the label
        // keeps this same Drawable object.
        Drawable iconJy = activity.getDrawable(R.drawable.image_footmenu_jiaoyi);
        iconJy.setTint(activity.getColor(R.color.footmenu_noselect));
        // setCompoundDrawables draws with the bounds already on the drawable, so without this call
        // the icon would have an empty size. Zero to its minimum width and height gives it its
        // natural size.
        iconJy.setBounds( 0, 0, iconJy.getMinimumWidth(), iconJy.getMinimumHeight() );
        tvMenuJy.setCompoundDrawables(null, iconJy, null, null);

        Drawable iconAdd = activity.getDrawable(R.drawable.image_footmenu_orderadd);
        iconAdd.setTint(activity.getColor(R.color.footmenu_noselect));
        iconAdd.setBounds( 0, 0, iconAdd.getMinimumWidth(), iconAdd.getMinimumHeight() );
        tvMenuAdd.setCompoundDrawables(null, iconAdd, null, null);

        Drawable iconOrder = activity.getDrawable(R.drawable.image_footmenu_myorder);
        iconOrder.setTint(activity.getColor(R.color.footmenu_noselect));
        iconOrder.setBounds( 0, 0, iconOrder.getMinimumWidth(), iconOrder.getMinimumHeight() );
        tvMenuMyOrder.setCompoundDrawables(null, iconOrder, null, null);

        Drawable iconHistory = activity.getDrawable(R.drawable.image_footmenu_historydata);
        iconHistory.setTint(activity.getColor(R.color.footmenu_noselect));
        iconHistory.setBounds( 0, 0, iconHistory.getMinimumWidth(), iconHistory.getMinimumHeight() );
        tvMenuHistory.setCompoundDrawables(null, iconHistory, null, null);

        // The member item shows the image_xieyi icon and opens AboutJiaoYi. Its size is taken from
        // the history icon rather than from its own drawable.
        Drawable iconMember = activity.getDrawable(R.drawable.image_xieyi);
        iconMember.setTint(activity.getColor(R.color.footmenu_noselect));
        iconMember.setBounds( 0, 0, iconHistory.getMinimumWidth(), iconHistory.getMinimumHeight() );
        tvMenuMember.setCompoundDrawables(null, iconMember, null, null);

        // Re-tinting the icon already attached to the label recolours it in place, so no second
        // setCompoundDrawables call is needed.
        if(type==1){
            tvMenuJy.setTextColor(activity.getColor(R.color.footmenu_select));
            iconJy.setTint(activity.getColor(R.color.footmenu_select));
        }else if(type==2){
            tvMenuAdd.setTextColor(activity.getColor(R.color.footmenu_select));
            iconAdd.setTint(activity.getColor(R.color.footmenu_select));
        }else if(type==3){
            tvMenuMyOrder.setTextColor(activity.getColor(R.color.footmenu_select));
            iconOrder.setTint(activity.getColor(R.color.footmenu_select));
        }else if(type==4){
            tvMenuHistory.setTextColor(activity.getColor(R.color.footmenu_select));
            iconHistory.setTint(activity.getColor(R.color.footmenu_select));
        }

        // Only the jiaoyi item clears the stack back to JiaoYi. The other items simply push a new
        // screen on top, so Back returns to the page the user came from.
        tvMenuJy.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JiaoYi.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
        });

        tvMenuAdd.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, OrderAdd.class);
            activity.startActivity(intent1);
        });

        tvMenuMyOrder.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, MyOrder.class);
            activity.startActivity(intent1);
        });

        tvMenuHistory.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, JiaoYiHistoryData.class);
            activity.startActivity(intent1);
        });

        // Starts AboutJiaoYi without flags, like the order and history items.
        tvMenuMember.setOnClickListener(v -> {
            Intent intent1 = new Intent(activity, AboutJiaoYi.class);
            activity.startActivity(intent1);
        });

    }
}
