/*
 * Collects a real-name verification form: a name, an 18-character ID number and three pictures
 * from the system picker for the card front, the card back and a consent photo. Each picked image
 * is scaled by BitmapUtil, saved as a JPEG under the app's external Download directory and
 * previewed in its ImageView. Its path is kept in file1, file2 or file3. The register button runs
 * uploadFile, which checks all five inputs and posts them as one multipart form to URL_REGISTER.
 * It shows upload progress on the button and the server's reply in tv_result.
 */
package user.sadouyou.com;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.classfunction.ChangLiang;

public class Uploadimage extends AppCompatActivity {

    private static final String TAG = "OkhttpUploadActivity";

    /**
     * Built once from the shared server base ChangLiang.servweb, so changing that base also moves
     * this request.
     */
    public static final String URL_REGISTER = ChangLiang.servweb + "servletrenzhen";

    private EditText et_name, et_sfz;
    private ImageView iv_face, iv_beimian,iv_renxiang;
    private TextView tv_result;

    private List<String> mPathList = new ArrayList<>();

    /**
     * Paths of the saved JPEGs. Each stays null until its picker returns, and uploadFile refuses
     * to send while any of them is null. Picking again replaces the path.
     */
    private String file1 = null, file2 = null,file3 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadimage);
        et_name = findViewById(R.id.et_name);
        et_sfz = findViewById(R.id.et_sfz);
        iv_face = findViewById(R.id.iv_face);
        iv_beimian = findViewById(R.id.iv_beimian);
        iv_renxiang = findViewById(R.id.iv_renxiang);
        tv_result = findViewById(R.id.tv_result);

        // The request codes 1, 2 and 3 passed here are how onActivityResult decides which preview
        // and which file field receive the picture.
        iv_face.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        });

        iv_beimian.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        });

        iv_renxiang.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
            startActivityForResult(intent, 3);
        });

        findViewById(R.id.btn_register).setOnClickListener(v -> uploadFile());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves the earlier image and
        // path untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data.getData() != null) {
                Uri uri = data.getData();

                String url = uri.toString();

                int wz = url.lastIndexOf("/");
                // 用于保存图片的文件名
                String filename = url.substring(wz + 1);

                String path = String.format("%s/%s.jpg", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), filename);

                // The saved file, not the original URI, is what gets uploaded later, so the upload
                // carries the scaled bitmap.
                Bitmap bitmap = BitmapUtil.getAutoZoomImage(this, uri);
                BitmapUtil.saveImage(path, bitmap);
                file1=path;
                iv_face.setImageBitmap(bitmap);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            if (data.getData() != null) {
                Uri uri = data.getData();

                String url = uri.toString();

                int wz = url.lastIndexOf("/");
                // 用于保存图片的文件名
                String filename = url.substring(wz + 1);

                String path = String.format("%s/%s.jpg", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), filename);

                Bitmap bitmap = BitmapUtil.getAutoZoomImage(this, uri);
                BitmapUtil.saveImage(path, bitmap);
                file2=path;
                iv_beimian.setImageBitmap(bitmap);
            }
        }else if (resultCode == RESULT_OK && requestCode == 3) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                String url = uri.toString();
                int wz = url.lastIndexOf("/");
                // 用于保存图片的文件名
                String filename = url.substring(wz + 1);
                String path = String.format("%s/%s.jpg", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(), filename);
                Bitmap bitmap = BitmapUtil.getAutoZoomImage(this, uri);
                BitmapUtil.saveImage(path, bitmap);
                file3=path;
                iv_renxiang.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so one tap reports
     * only one problem. The network call starts only after every check passes.
     */
    private void uploadFile() {
        // Removes ASCII spaces anywhere in the text, so "张 三" counts as two characters. Names
        // shorter than two characters are rejected.
        String name = et_name.getText().toString().trim().replace(" ", "");
        String sfz = et_sfz.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(name)||name.length()<2) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked: any 18 characters left after space removal pass.
        if (TextUtils.isEmpty(sfz)||sfz.length()!=18) {
            Toast.makeText(this, "请检查身份证号码不对", Toast.LENGTH_SHORT).show();
            return;
        }

        if (file1 == null) {
            Toast.makeText(this, "请上传身份证正面图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file2 == null) {
            Toast.makeText(this, "请上传身份证背面图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file3 == null) {
            Toast.makeText(this, "请上传本人知情同意相片", Toast.LENGTH_SHORT).show();
            return;
        }

        // From here on the button's own label serves as the status display for this upload.
        Button btn_register=findViewById(R.id.btn_register);
        btn_register.setText("正在打包文件，请等待");

        ProgressMultipartRequestBody.Builder builder = new ProgressMultipartRequestBody.Builder();
        // 设置上传进度的监听
        builder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                // The percentage is truncated to two decimals. Progress 1234 of total 5000 gives
                // floor(2468)/100 = 24.68, shown as "24.68%".
                double jindu=(Math.floor((progress/(double)total)*10000))/100;
                String jindus=jindu+"%";
                // The label switches to the completed wording only once progress reaches total.
                if(progress<total){
                    btn_register.setText("开始上传："+jindus);
                }else{
                    btn_register.setText("上传完成："+jindus);
                }
            }
        });
        // 设置类型
        builder.setType(MultipartBody.FORM);

        // 添加表单参数
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("sfz", sfz);

        // 添加文件
        File file = new File(file1);
        builder.addFormDataPart("file1", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));

        // 添加文件2
        File file2A = new File(file2);
        builder.addFormDataPart("file2", file2A.getName(), RequestBody.create(file2A, MediaType.parse("image/*")));

        // 添加文件3
        File file3A = new File(file3);
        builder.addFormDataPart("file3", file3A.getName(), RequestBody.create(file3A, MediaType.parse("image/*")));

        // A new client is made for each upload. enqueue returns at once, and the callbacks run on
        // an OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        try {
            ProgressMultipartRequestBody body = builder.build();
            client.newCall(new Request.Builder()
                    .post(body)
                    .url(URL_REGISTER)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures appear in tv_result, while the button keeps its last
                    // progress text.
                    runOnUiThread(() -> tv_result.setText("调用注册接口报错：\n" + e.getMessage()));
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The server's reply is printed and shown under a fixed label.
                    String resu=response.body().string();
                    // The body string can be read only once, so it is kept in resu for both the
                    // log and the UI update posted through runOnUiThread.
                    System.out.println(resu);
                    runOnUiThread(() -> tv_result.setText("调用注册接口返回：\n" + resu));
                }
            });
        } catch (Exception e) {
            // Failures while building the body or the request are only printed. Nothing is shown
            // to the user, and the button keeps its last text.
            System.out.println(e);

        }

    }


}
