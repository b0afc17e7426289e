/*
 * Passes the stored mobile, mima and mobileuuid to another installed app by launching its main
 * activity with them as extras, then closes itself. It first requires that app to be signed with
 * the same certificate as this one. If the check fails, or the launch throws, it reports the
 * failure through MyFunction.dotishi and does not finish. If any of the three values is missing
 * from the memberdata preferences, it reports an error and finishes.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;

public class JiaoYiShouQuan extends AppCompatActivity
{
    private Activity activity;
    private Context context;
    private SharedPreferences shared;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiao_yi_shou_quan);
        activity=this;
        shared=getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        String mobile=shared.getString("mobile",null);
        String mima=shared.getString("mima",null);
        String mobileuuid=shared.getString("mobileuuid",null);
        // All three values must be present; null is the default returned for a key that was never
        // saved.
        if(mobile!=null && mima!=null && mobileuuid!=null){
            Intent intent = null;
            try {
                // checkSignatures returns SIGNATURE_MATCH only when both packages are installed
                // and share signing certificates, so a missing app also fails this test.
                if (getPackageManager().checkSignatures(getPackageName(), "jiaoyi.sadouyou.com") != PackageManager.SIGNATURE_MATCH) {
                    MyFunction.dotishi(activity,"请求失败","没有安装市场交易APP","");
                    return;
                }
                intent = new Intent(Intent.ACTION_MAIN);
                // The explicit component names one activity in the checked package. If it cannot
                // be started, startActivity throws and the catch reports it.
                ComponentName cname = new ComponentName("jiaoyi.sadouyou.com","jiaoyi.sadouyou.com.MainActivity");
                intent.setComponent (cname);
                Bundle bundle = new Bundle();//创建Bundle对象
                bundle.putString("mobile", mobile);
                bundle.putString("mima", mima);
                bundle.putString("mobileuuid", mobileuuid);
                intent.putExtras(bundle);
                // finish is reached only after startActivity succeeds, so this screen stays open
                // when the launch fails.
                activity.startActivity(intent);
//关闭这个界面
                finish();
            } catch (Exception e) {
                MyFunction.dotishi(activity,"请求失败","没有安装市场交易APP","");
            }
        }else{
            MyFunction.dotishi(activity,"出错啦","请先安装并登陆啥都有商圈APP","",1);
            finish();
        }
    }
}
