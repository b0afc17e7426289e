/*
 * Lets a user manage three picture lists for one shop, identified by dianid: pick and upload a
 * picture, drag to reorder, and delete. onCreate registers three picker launchers and three drag
 * helpers, then starts LoginCheck.check, which reports to loginhandler. On success, inigetpara
 * posts a "getpara" request to servletshopedit, jsongetpara fills alist1..alist3 plus the shenhe
 * and dongjie status values, and three RecyclerGridAdapter grids are built over those lists. Adds,
 * deletes and reorders (doaddpic, dodelpic, doswappic) go to the same servlet, selected by the
 * dofun field. Each one sets allowdoclick to false until its network callback sets it back to true
 * on the UI thread.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.adapter.RecyclerGridAdapter;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.Check;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * State here is shared between the main thread and background threads. strjson is written in
 * OkHttp callbacks and parsed on the UI thread, and filepath is set by picker callbacks and read
 * by the upload thread. The lists, adapters and allowdoclick are touched only from main-thread
 * code: handlers on the main looper, result launchers, drag callbacks and runOnUiThread blocks.
 */
public class ShopPic extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private ScrollView scroll;
    private LinearLayout bg;
    private SharedPreferences shared;

    /**
     * Raw body of the most recent response; every request overwrites it. jsongetpara sets it back
     * to null after parsing, so each body is parsed at most once.
     */
    private String strjson;
    /**
     * Gson parses the body into an untyped HashMap, so JSON numbers arrive as Double. That is why
     * every value is read back through MyFunction.jsontostring or jsontoint.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Result code from the last parsed response: "1" rebuilds the grids, "-1" triggers a fresh
     * login, and any other text is shown to the user as a toast.
     */
    private String result;

    /**
     * Grid N shows alistN through adapterN, and the number N is the picsign used by the handlers
     * and request names below.
     */
    private RecyclerView rvgrid1,rvgrid2,rvgrid3;
    private RecyclerGridAdapter adapter1,adapter2,adapter3;

    //布局1
    ArrayList<String> alist1 = new ArrayList<>();
    /**
     * Picture cap for list 1, passed to adapter1. onMove also compares against it to decide
     * whether the last index of alist1 may be moved.
     */
    private int maxloadnumber1=5;
    /**
     * pic1 and pic2 keep the raw comma-separated name strings from the last response before they
     * are split into alist1 and alist2.
     */
    private String pic1,pic2,pic3;
    /**
     * One drag helper per grid, each with its own from/to bookkeeping, so a drag in one grid never
     * affects another.
     */
    private ItemTouchHelper helper1,helper2,helper3;

    //布局2
    ArrayList<String> alist2 = new ArrayList<>();
    /**
     * Cap for list 2, given to adapter2 and used by helper2's onMove in the same way as
     * maxloadnumber1.
     */
    private int maxloadnumber2=15;

    //布局3
    ArrayList<String> alist3 = new ArrayList<>();
    /**
     * Cap for list 3, given to adapter3 when it is built.
     */
    private int maxloadnumber3=1;

    //店
    private String pic;
    /**
     * Set from the response by jsongetpara. A value of 2 makes doaddpic, dodelpic and doswappic
     * stop with a toast before sending anything.
     */
    private int dongjie=0;
    /**
     * Also set by jsongetpara and passed to Check.editdian. A false result blocks every edit
     * request. Both this field and dongjie start at 0 until the first response.
     */
    private int shenhe=0;

    /**
     * Registered in onCreate, as the result API requires before the activity starts. Each launcher
     * is handed to its adapter, and its callback uploads into the matching list.
     */
    private ActivityResultLauncher<Intent> intentupfile1;
    private ActivityResultLauncher<Intent> intentupfile2;
    private ActivityResultLauncher<Intent> intentupfile3;

    //删除
    private Handler delfilehandler=new Handler(Looper.getMainLooper()) {
        // Posted by the adapters, which are given this handler in inigetpara. what selects list 1,
        // 2 or 3, obj carries the picture name, and the message is forwarded as dodelpic(what,
        // name).
        @Override
        public void handleMessage(Message msg) {
            // A delete tapped while another request is pending is dropped, not queued; the user
            // has to tap again.
            if(allowdoclick==false) return;
            if(msg.what==1) {
                //删除图片1
                dodelpic(1,msg.obj.toString());
            } else if(msg.what==2){
                //删除图片2
                dodelpic(2,msg.obj.toString());
            } else if(msg.what==3){
                //删除图片3
                dodelpic(3,msg.obj.toString());
            }
        }
    };

    //加载进度
    private Handler addfilehandler=new Handler(Looper.getMainLooper()) {
        // Receives percentage strings from doaddpic's progress listener, with picsign in what. It
        // writes them into upfiletishi only for what 1 or 2, and only while allowdoclick is true.
        @Override
        public void handleMessage(Message msg) {
            if(allowdoclick==false) return;
            if(msg.what==1) {
                adapter1.upfiletishi.setText(msg.obj.toString());
            } else if(msg.what==2){
                adapter2.upfiletishi.setText(msg.obj.toString());
            }
        }
    };

    /**
     * LoginCheck reports through this handler: what 1 means logged in, what 0 means not. The same
     * handler serves both the first check and the re-login started after a "-1" result.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                //成功
                Bundle par = getIntent().getExtras();
                // getLong falls back to 0 when the key is absent, and a null extras bundle leaves
                // dianid unchanged from its initial 0.
                if(par!=null) dianid=par.getLong("dianid",0);
                // A zero shop id closes the activity.
                if(dianid==0) finish();
                // Runs after every successful login, including a re-login, so the lists and
                // adapters are reloaded from the server each time.
                inigetpara();
                } else if (msg.what == 0){
                //失败
                finish();
            }
        }
    };

    /**
     * Credentials are reread from the "memberdata" SharedPreferences before every request instead
     * of being cached once at start.
     */
    private String mobile,mima,mobileuuid;
    /**
     * Busy flag. It starts false, which blocks all input until the first getpara response arrives.
     * Each request sets it false and each callback path sets it true on the UI thread, so at most
     * one request runs at a time.
     */
    private boolean allowdoclick;
    /**
     * Path of the last scaled picture saved by a launcher callback. doaddpic reads it on its
     * worker thread, and it keeps that value after the upload finishes.
     */
    private String filepath=null;
    /**
     * Shop id, sent in every request as plain text, while the credential fields go through
     * MyFunction.jiami.
     */
    private long dianid=0;

    /**
     * Order matters: views first, then the login check, then the launchers and drag helpers. The
     * adapters do not exist until inigetpara gets a "1" result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pic);

        activity = this;
        context = this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        rvgrid1=findViewById(R.id.rvgrid1);
        rvgrid2=findViewById(R.id.rvgrid2);
        rvgrid3=findViewById(R.id.rvgrid3);

        // The check's outcome reaches loginhandler on the main looper; inigetpara is started only
        // from there.
        LoginCheck.check(this,loginhandler);

        // After a successful pick, the image is scaled with BitmapUtil.getAutoZoomImage, saved as
        // a JPEG in the app's own Downloads directory, previewed in adapter1's upload cell and
        // then uploaded with doaddpic(1).
        intentupfile1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result->{
            // A picture chosen while a request is pending is discarded without saving.
            if(allowdoclick==false) return;

            Intent data = result.getData();
            // data is dereferenced only inside this branch, so a cancelled pick, where it may be
            // null, is not read.
            if (result.getResultCode()== Activity.RESULT_OK) {
                //成功选取图片
                Uri imageFileUri = data.getData();

                //生成文件名
                String tempfilename = imageFileUri.toString();
                // The file name is the last path segment of the URI. For example, a URI ending in
                // ".../media/1234" gives "1234", which the next lines turn into "<downloads
                // dir>/1234.jpg".
                tempfilename = tempfilename.substring(tempfilename.lastIndexOf("/") + 1);

                // getExternalFilesDir is app-specific storage, so writing there needs no storage
                // permission. Picking the same image twice overwrites the same file.
                String filepathtemp = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                String filepath = String.format("%s/%s.jpg", filepathtemp, tempfilename);

                // The scaled and saved copy, not the original picture, is what doaddpic checks
                // against the 1 MB limit and uploads.
                Bitmap mImage = BitmapUtil.getAutoZoomImage(this, imageFileUri);
                BitmapUtil.saveImage(filepath, mImage);

                // The local filepath shadows the field, so this is needed to publish the path to
                // doaddpic.
                this.filepath = filepath;
                adapter1.upfile.setImageBitmap(mImage);
                adapter1.upfiletishi.setVisibility(View.VISIBLE);
                adapter1.upfiletishi.setText("进度");
                doaddpic(1);
            }
        });

        // Same flow as the first launcher, but it previews in adapter2 and uploads with
        // doaddpic(2).
        intentupfile2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result->{
            if(allowdoclick==false) return;

            Intent data = result.getData();
            if (result.getResultCode()== Activity.RESULT_OK) {
                //成功选取图片
                Uri imageFileUri = data.getData();

                //生成文件名
                String tempfilename = imageFileUri.toString();
                tempfilename = tempfilename.substring(tempfilename.lastIndexOf("/") + 1);

                String filepathtemp = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                String filepath = String.format("%s/%s.jpg", filepathtemp, tempfilename);

                Bitmap mImage = BitmapUtil.getAutoZoomImage(this, imageFileUri);
                BitmapUtil.saveImage(filepath, mImage);

                this.filepath = filepath;
                adapter2.upfile.setImageBitmap(mImage);
                adapter2.upfiletishi.setVisibility(View.VISIBLE);
                adapter2.upfiletishi.setText("进度");
                doaddpic(2);
            }
        });

        // Same flow again for list 3: it previews in adapter3 and uploads with doaddpic(3).
        intentupfile3 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result->{
            if(allowdoclick==false) return;

            Intent data = result.getData();
            if (result.getResultCode()== Activity.RESULT_OK) {
                //成功选取图片
                Uri imageFileUri = data.getData();

                //生成文件名
                String tempfilename = imageFileUri.toString();
                tempfilename = tempfilename.substring(tempfilename.lastIndexOf("/") + 1);

                String filepathtemp = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                String filepath = String.format("%s/%s.jpg", filepathtemp, tempfilename);

                Bitmap mImage = BitmapUtil.getAutoZoomImage(this, imageFileUri);
                BitmapUtil.saveImage(filepath, mImage);

                this.filepath = filepath;
                adapter3.upfile.setImageBitmap(mImage);
                adapter3.upfiletishi.setVisibility(View.VISIBLE);
                adapter3.upfiletishi.setText("进度");
                doaddpic(3);
            }
        });

        //动态布局1
        helper1 = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Updated on every onMove step, so at drag end they hold the last hop, not the whole
            // drag. Dragging 0 to 1 and back to 1 to 0 ends with from=1 and to=0, which still
            // differ, so the order is saved.
            int fromPosition=0;
            int toPosition=0;

            @Override
            public boolean isLongPressDragEnabled() {
                // No drag starts while a request is pending.
                if(allowdoclick==false) return false;

                // A list whose only entry is null has nothing to drag.
                if(alist1.size()==1&&alist1.get(0)==null) return false;

                // ItemTouchHelper calls this on each long press, so adapter1.closesign is cleared
                // every time a drag is allowed.
                adapter1.closesign=false;
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // GridLayoutManager extends LinearLayoutManager, so the grid test must come first.
                // All three grids use a GridLayoutManager, so they get four directions. Swipe
                // flags are 0, so onSwiped is never called.
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //取出移动前的位置
                fromPosition = viewHolder.getAdapterPosition();
                //取出移动后的位置
                toPosition = target.getAdapterPosition();

                // Below the cap, any move from or onto the last index is refused. For example,
                // with cap 5 and three entries, dragging index 0 onto index 2 returns false.
                if(alist1.size()<maxloadnumber1&&(fromPosition==(alist1.size()-1)||toPosition==(alist1.size()-1))) return false;
                // At the cap, the last index is locked only when its entry is null. Five names
                // with none null can all be moved; five entries with index 4 null lock index 4.
                if(alist1.size()==maxloadnumber1&&alist1.get(alist1.size()-1)==null&&(fromPosition==(alist1.size()-1)||toPosition==(alist1.size()-1))) return false;

                // With one entry there is nothing to reorder.
                if(alist1.size()==1) {
                    return false;
                }

                //更新剩下的位置
                if (fromPosition < toPosition) {
                    // Adjacent swaps shift the items between the two positions while keeping their
                    // order. From 0 to 3 on [a,b,c,d], the swaps (0,1), (1,2), (2,3) give
                    // [b,c,d,a], the same as removing a and inserting it at 3.
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(alist1, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(alist1, i, i - 1);
                    }
                }
                // The notification must match the list change just made so the adapter's rows line
                // up with alist1.
                adapter1.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Never triggered, because getMovementFlags grants no swipe directions.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //左右滑动不处理
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On drag start the row is tinted, enlarged and shows its piclistclose view. The
                // item layout therefore has to contain that id.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//状态不是静止状态
                    //这里是ACTION_STATE_DRAG 设置被拖动item的背景颜色，或通知被拖动，做其他处理
                    viewHolder.itemView.setBackgroundColor(Color.RED);
                    viewHolder.itemView.setScaleX(1.1f);
                    viewHolder.itemView.setScaleY(1.1f);

                    View delpic=viewHolder.itemView.findViewById(R.id.piclistclose);
                    delpic.setVisibility(View.VISIBLE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The scale reset is skipped while the RecyclerView is computing layout; the
                // background is reset either way.
                super.clearView(recyclerView, viewHolder);
                if (!recyclerView.isComputingLayout()) {
                    viewHolder.itemView.setScaleX(1.0f);
                    viewHolder.itemView.setScaleY(1.0f);
                }
                viewHolder.itemView.setBackgroundColor(0);

                // Rebinds every row after the drop, so all visible cells reflect the final alist1
                // order.
                adapter1.notifyDataSetChanged();

                // The new order is sent only when the last hop moved. MyFunction.picnameswap turns
                // alist1 into the single string sent as picname with doswappic(1).
                if(fromPosition!=toPosition) {
                    //保存
                    doswappic(1,MyFunction.picnameswap(alist1));

                    // Reset so the next drag starts from equal positions.
                    fromPosition=0;
                    toPosition=0;
                }
            }

        });
        helper1.attachToRecyclerView(rvgrid1);


        //动态布局2
        helper2 = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            int fromPosition=0;
            int toPosition=0;

            @Override
            public boolean isLongPressDragEnabled() {
                if(allowdoclick==false) return false;

                if(alist2.size()==1&&alist2.get(0)==null) return false;

                adapter2.closesign=false;
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //取出移动前的位置
                fromPosition = viewHolder.getAdapterPosition();
                //取出移动后的位置
                toPosition = target.getAdapterPosition();

                if(alist2.size()<maxloadnumber2&&(fromPosition==(alist2.size()-1)||toPosition==(alist2.size()-1))) return false;
                if(alist2.size()==maxloadnumber2&&alist2.get(alist2.size()-1)==null&&(fromPosition==(alist2.size()-1)||toPosition==(alist2.size()-1))) return false;

                if(alist2.size()==1) {
                    return false;
                }

                //更新剩下的位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(alist2, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(alist2, i, i - 1);
                    }
                }
                adapter2.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //左右滑动不处理
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//状态不是静止状态
                    //这里是ACTION_STATE_DRAG 设置被拖动item的背景颜色，或通知被拖动，做其他处理
                    viewHolder.itemView.setBackgroundColor(Color.RED);
                    viewHolder.itemView.setScaleX(1.1f);
                    viewHolder.itemView.setScaleY(1.1f);

                    View delpic=viewHolder.itemView.findViewById(R.id.piclistclose);
                    delpic.setVisibility(View.VISIBLE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (!recyclerView.isComputingLayout()) {
                    viewHolder.itemView.setScaleX(1.0f);
                    viewHolder.itemView.setScaleY(1.0f);
                }
                viewHolder.itemView.setBackgroundColor(0);

                adapter2.notifyDataSetChanged();

                if(fromPosition!=toPosition) {
                    //保存
                    doswappic(2,MyFunction.picnameswap(alist2));

                    fromPosition=0;
                    toPosition=0;
                }
            }

        });
        helper2.attachToRecyclerView(rvgrid2);


        //动态布局3
        helper3 = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            int fromPosition=0;
            int toPosition=0;

            @Override
            public boolean isLongPressDragEnabled() {
                if(allowdoclick==false) return false;

                if(alist3.size()==1&&alist3.get(0)==null) return false;

                adapter3.closesign=false;
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //取出移动前的位置
                fromPosition = viewHolder.getAdapterPosition();
                //取出移动后的位置
                toPosition = target.getAdapterPosition();

                if(alist3.size()<maxloadnumber2&&(fromPosition==(alist3.size()-1)||toPosition==(alist3.size()-1))) return false;
                if(alist3.size()==maxloadnumber3&&alist3.get(alist3.size()-1)==null&&(fromPosition==(alist3.size()-1)||toPosition==(alist3.size()-1))) return false;

                // A one-entry list cannot be reordered.
                if(alist3.size()==1) {
                    return false;
                }

                //更新剩下的位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(alist3, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(alist3, i, i - 1);
                    }
                }
                adapter3.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //左右滑动不处理
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//状态不是静止状态
                    //这里是ACTION_STATE_DRAG 设置被拖动item的背景颜色，或通知被拖动，做其他处理
                    viewHolder.itemView.setBackgroundColor(Color.RED);
                    viewHolder.itemView.setScaleX(1.1f);
                    viewHolder.itemView.setScaleY(1.1f);

                    View delpic=viewHolder.itemView.findViewById(R.id.piclistclose);
                    delpic.setVisibility(View.VISIBLE);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (!recyclerView.isComputingLayout()) {
                    viewHolder.itemView.setScaleX(1.0f);
                    viewHolder.itemView.setScaleY(1.0f);
                }
                viewHolder.itemView.setBackgroundColor(0);

                adapter3.notifyDataSetChanged();

                if(fromPosition!=toPosition) {
                    //保存
                    doswappic(3,MyFunction.picnameswap(alist3));

                    fromPosition=0;
                    toPosition=0;
                }
            }

        });
        helper3.attachToRecyclerView(rvgrid3);

        //状态栏颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));

        //标题
        TopTitle.css(activity,"店铺图片管理",false,1);
        // Scroll area background built by CSS.getrnddrawable from R.color.scroll.
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.scroll),15,15,0,0));
    }

    /**
     * Loads the shop's picture lists. It locks input, posts dofun "getpara" with the shop id, and
     * on a "1" result attaches a 5-column grid and a new adapter to each RecyclerView. Each
     * adapter gets its list, the image base URL servweb + "imagedian/", its cap, its launcher and
     * the shared delete handler.
     */
    private void inigetpara() {
        shared= getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Stays false until one of the callbacks below releases it.
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Client timeouts are 5 seconds for connect, read and write. enqueue runs the call
                // on OkHttp's dispatcher, so this thread only builds the request.
                try {
                    //Post
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();

                    //请求表单构造
                    FormBody formbody = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("dianid",dianid+"")
                            .build();
                    // Every action in this activity posts to the same servlet and is told apart
                    // only by the dofun field.
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletshopedit")
                            .post(formbody)
                            .build();
                    // 用这个而不用excute可以防止卡顿
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                        //回调 拿到response后 进行相关UI操作
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Runs on an OkHttp thread; UI changes and the lock release are moved
                            // to the main thread with runOnUiThread.
                            System.out.println(e.toString());

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;

                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // string() does I/O and can be consumed only once, so the body is read
                            // here on the network thread and handed over through strjson.
                            strjson=response.body().string();
                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;

                                    //系统出错
                                    if(MyFunction.isJson(strjson)==false) {
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }

                                    // Refreshes result, shenhe, dongjie and the three lists from
                                    // strjson before the result code is checked.
                                    jsongetpara();
                                    if("1".equals(result)) {
                                        //更新列表1
                                        allowdoclick=true;
                                        // Each grid gets a fresh layout manager, animator and
                                        // adapter. Later refreshes in doaddpic replace only the
                                        // adapters and reuse these managers.
                                        GridLayoutManager layoutManager1 = new GridLayoutManager(ShopPic.this, 5);
                                        rvgrid1.setLayoutManager(layoutManager1);
                                        adapter1=new RecyclerGridAdapter(context,alist1,ChangLiang.servweb + "imagedian/",maxloadnumber1);
                                        rvgrid1.setItemAnimator(new DefaultItemAnimator());
                                        adapter1.intentupfile=intentupfile1;
                                        adapter1.delfilehandler=delfilehandler;
                                        // picsign matches the what values that delfilehandler
                                        // dispatches on, so the adapter's messages reach the right
                                        // list.
                                        adapter1.picsign=1;
                                        rvgrid1.setAdapter(adapter1);
                                        //更新列表2
                                        GridLayoutManager layoutManager2 = new GridLayoutManager(ShopPic.this, 5);
                                        rvgrid2.setLayoutManager(layoutManager2);
                                        adapter2=new RecyclerGridAdapter(context,alist2,ChangLiang.servweb + "imagedian/",maxloadnumber2);
                                        rvgrid2.setItemAnimator(new DefaultItemAnimator());
                                        adapter2.intentupfile=intentupfile2;
                                        adapter2.delfilehandler=delfilehandler;
                                        adapter2.picsign=2;
                                        rvgrid2.setAdapter(adapter2);
                                        //更新列表3
                                        GridLayoutManager layoutManager3 = new GridLayoutManager(ShopPic.this, 5);
                                        rvgrid3.setLayoutManager(layoutManager3);
                                        adapter3=new RecyclerGridAdapter(context,alist3,ChangLiang.servweb + "imagedian/",maxloadnumber3);
                                        rvgrid3.setItemAnimator(new DefaultItemAnimator());
                                        adapter3.intentupfile=intentupfile3;
                                        adapter3.delfilehandler=delfilehandler;
                                        adapter3.picsign=3;
                                        rvgrid3.setAdapter(adapter3);
                                    } else if(result.equals("-1")) {
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");

                                        //重新登陆
                                        LoginCheck.login(activity,loginhandler);
                                    } else {
                                        // Any other result text is shown to the user as it is.
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Only request construction can throw here; the network outcome is reported
                    // through the callbacks.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //增图
    private void doaddpic(final int picsign) {
        // Upload checks run in order: busy, dongjie, Check.editdian, then file size. A rejection
        // at any step returns with allowdoclick still true.
        if(allowdoclick==false) return;

        if(dongjie==2) {
            MyFunction.toast(context,"当前账号已被禁止使用");
            return;
        }

        if(Check.editdian(shenhe)==false) {
            MyFunction.toast(context,"店铺目前处于不可修改状态");
            return;
        }

        shared= getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // 1024*1024 is 1,048,576 bytes, so a 1,200,000-byte saved file is rejected. File.length
        // returns 0 for a missing file, so a missing file passes this check.
        if(filepath!=null) {
            //超过1M不给传
            File f= new File(filepath);
            if(f.length()>(1024*1024)) {
                Toast.makeText(ShopPic.this, "图片上传限制最大值1M，请缩小后再传", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The lock is taken only after all the checks pass, so it is never left set by a rejected
        // upload.
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body builder reports upload progress through its listener, which sends
                    // each value to addfilehandler.
                    ProgressMultipartRequestBody.Builder builder = new ProgressMultipartRequestBody.Builder();
                    builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long max) {
                            //用于显示进度的
                            double a=progress;
                            double b=max;
                            double c=a/b*10000;
                            c=Math.floor(c);
                            c=c/100;

                            String num=c+"%";

                            // A new Message is sent for each progress callback; sendMessage queues
                            // it on the main looper.
                            Message message = new Message();
                            message.what=picsign;
                            message.obj=num;
                            addfilehandler.sendMessage(message);
                        }
                    });
                    // FORM sets the multipart/form-data type that carries the file part.
                    builder.setType(MultipartBody.FORM);//这一步很重要，支持文件上传，serves端才能接收到文件

                    //非图片
                    builder.addFormDataPart("dianid",dianid+"");
                    builder.addFormDataPart("mobile",MyFunction.jiami(mobile));
                    builder.addFormDataPart("mima",MyFunction.jiami(mima));
                    builder.addFormDataPart("mobileuuid",MyFunction.jiami(mobileuuid));
                    if(picsign==1) {
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic1"));
                    } else if(picsign==2) {
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic2"));
                    } else if(picsign==3) {
                        builder.addFormDataPart("dofun",MyFunction.jiami("doaddpic3"));
                    }

                    //图片
                    if(filepath!=null) {
                        File file = new File(filepath);
                        builder.addFormDataPart("file1", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));//把文件加入到请求体里
                    }

                    // This client uses OkHttp's default timeouts, not the 5-second ones set for
                    // the other requests.
                    final OkHttpClient okHttpClient=new OkHttpClient();
                    try {
                        // Build and enqueue failures are caught below and release the lock.
                        ProgressMultipartRequestBody requestbody=builder.build();
                        final Request request = new Request.Builder()
                                .post(requestbody)
                                .url(ChangLiang.servweb + "servletshopedit")
                                .build();

                        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                            //回调 拿到response后 进行相关UI操作
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Connection failure releases the lock and shows a toast; the
                                // lists stay as they were.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        allowdoclick=true;

                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Read on the network thread, like the other callbacks, and parsed
                                // on the UI thread.
                                strjson=response.body().string();
                                System.out.println(strjson);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allowdoclick=true;

                                        //系统出错
                                        if(MyFunction.isJson(strjson)==false) {
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;
                                        }

                                        // The upload response is parsed in the same way as
                                        // getpara, replacing all three lists and both status
                                        // values.
                                        jsongetpara();
                                        // On success all three adapters are recreated over the
                                        // refreshed lists. This also replaces the upload cell that
                                        // showed the preview and progress.
                                        if(result.equals("1")) {
                                            //更新列表1
                                            adapter1=new RecyclerGridAdapter(context,alist1,ChangLiang.servweb + "imagedian/",maxloadnumber1);
                                            adapter1.intentupfile=intentupfile1;
                                            adapter1.delfilehandler=delfilehandler;
                                            adapter1.picsign=1;
                                            rvgrid1.setAdapter(adapter1);
                                            //更新列表2
                                            adapter2=new RecyclerGridAdapter(context,alist2,ChangLiang.servweb + "imagedian/",maxloadnumber2);
                                            adapter2.intentupfile=intentupfile2;
                                            adapter2.delfilehandler=delfilehandler;
                                            adapter2.picsign=2;
                                            rvgrid2.setAdapter(adapter2);
                                            //更新列表3
                                            adapter3=new RecyclerGridAdapter(context,alist3,ChangLiang.servweb + "imagedian/",maxloadnumber3);
                                            adapter3.intentupfile=intentupfile3;
                                            adapter3.delfilehandler=delfilehandler;
                                            adapter3.picsign=3;
                                            rvgrid3.setAdapter(adapter3);
                                        } else if(result.equals("-1")) {
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");

                                            //重新登陆
                                            LoginCheck.login(activity,loginhandler);
                                        } else {
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                });
                            }
                        });
                    }  catch (Exception e) {
                        // Releases the lock if building or enqueueing the request throws.
                        runOnUiThread(() -> { allowdoclick=true; Toast.makeText(ShopPic.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show(); });
                    }
                } catch (Exception e) {
                    // Outer guard for anything thrown while the body is being assembled; it also
                    // releases the lock.
                    runOnUiThread(() -> { allowdoclick=true; Toast.makeText(ShopPic.this, "系统出错，程序小哥正在加紧修复中", Toast.LENGTH_SHORT).show(); });
                }
            }
        }).start();
    }

    //删
    private void dodelpic(final int picsign,final String picname) {
        // Deletes one picture by name. It uses the same gates as doaddpic, then posts dofun
        // "dodelpic" + picsign, for example "dodelpic2" for list 2, with the name as picname.
        if(allowdoclick==false) return;

        if(dongjie==2) {
            MyFunction.toast(context,"当前账号已被禁止使用");
            return;
        }

        if(Check.editdian(shenhe)==false) {
            MyFunction.toast(context,"店铺目前处于不可修改状态");
            return;
        }

        // Fresh credentials for this request.
        shared= getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Released by either callback below.
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Post
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();

                    //请求表单构造
                    FormBody formbody =new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("dodelpic"+picsign))
                            .add("dianid",dianid+"")
                            .add("picname",picname)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletshopedit")
                            .post(formbody)
                            .build();
                    // 用这个而不用excute可以防止卡顿
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                        //回调 拿到response后 进行相关UI操作
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Failure releases the lock on the UI thread and shows a toast.
                            System.out.println(e.toString());

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;

                                    Toast.makeText(ShopPic.this, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is printed and the lock released; the lists and adapters
                            // are not changed by this callback.
                            strjson=response.body().string();
                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //保存
    private void doswappic(final int picsign,final String picname) {
        // Saves a new order, sending the string produced by MyFunction.picnameswap as picname with
        // dofun "doswappic" + picsign. It is called from a drag helper's clearView after the local
        // list is already reordered.
        if(allowdoclick==false) return;

        if(dongjie==2) {
            MyFunction.toast(context,"当前账号已被禁止使用");
            return;
        }

        if(Check.editdian(shenhe)==false) {
            MyFunction.toast(context,"店铺目前处于不可修改状态");
            return;
        }

        // Fresh credentials for this request.
        shared= getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Released by either callback below.
        allowdoclick=false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Post
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();

                    if(picsign==1) {
                    }

                    //请求表单构造
                    FormBody formbody =new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("doswappic"+picsign))
                            .add("dianid",dianid+"")
                            .add("picname",picname)
                            .build();
                    // Same servlet as every other action; "doswappic1", "doswappic2" or
                    // "doswappic3" selects which list the order applies to.
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletshopedit")
                            .post(formbody)
                            .build();
                    // 用这个而不用excute可以防止卡顿
                    okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                        //回调 拿到response后 进行相关UI操作
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Failure releases the lock on the UI thread and shows a toast.
                            System.out.println(e.toString());

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;

                                    Toast.makeText(ShopPic.this, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is printed and the lock released; the local order from the
                            // drag stays as it is.
                            strjson=response.body().string();
                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    allowdoclick=true;
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //获取数据
    private void jsongetpara() {
        // Parses strjson into result, shenhe, dongjie and the three lists. Any exception is
        // swallowed, so fields set before the failure keep their new values and later ones keep
        // their old ones.
        try {
            // Untyped parse: numbers come back as Double and strings as String.
            jsonmap=new Gson().fromJson(strjson,HashMap.class);

            // Cleared once parsed, so the same body is not parsed twice.
            strjson=null;

            // Read through MyFunction.jsontostring, so non-string JSON values are handled there
            // before comparison.
            result=MyFunction.jsontostring(jsonmap.get("result"));

            // Both status values are read on every parse, so each response refreshes the edit
            // gates.
            shenhe=MyFunction.jsontoint(jsonmap.get("shenhe"));
            dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
            //图片
            pic1=MyFunction.jsontostring(jsonmap.get("pic1"));
            // The list is cleared before refilling, so it mirrors the server's comma list exactly.
            alist1.clear();
            // A null or empty string leaves alist1 empty.
            if(pic1!=null&&pic1.length()>0) {
                // "a.jpg,b.jpg" gives [a.jpg, b.jpg]. String.split drops trailing empty parts, so
                // "a.jpg," gives one entry, while ",a.jpg" gives an empty first entry.
                String[] tempstring1 = pic1.split(",");
                for (int i = 0; i < tempstring1.length; i++) {
                    alist1.add(tempstring1[i]);
                }
            }

            // Same split for the second list.
            pic2=MyFunction.jsontostring(jsonmap.get("pic2"));
            alist2.clear();
            if(pic2!=null&&pic2.length()>0) {
                String[] tempstring2 = pic2.split(",");
                for (int i = 0; i < tempstring2.length; i++) {
                    alist2.add(tempstring2[i]);
                }
            }

            // The third list comes from the key "pic", not "pic3"; the field pic keeps the raw
            // string.
            pic=MyFunction.jsontostring(jsonmap.get("pic"));
            alist3.clear();
            if(pic!=null&&pic.length()>0) {
                String[] tempstring3 = pic.split(",");
                for (int i = 0; i < tempstring3.length; i++) {
                    alist3.add(tempstring3[i]);
                }
            }
        } catch (Exception e) {

        }
    }
}
