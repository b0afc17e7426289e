/*
 * Downloads a URL asynchronously with OkHttp and streams the body into the app's external pictures
 * directory, naming the file after the text that follows the URL's last slash. Network failures
 * and unsuccessful replies show the same error toast, and a finished copy shows the saved path.
 * Every toast goes through runOnUiThread because OkHttp calls back on a background thread.
 */
package user.sadouyou.com.classfunction;

import android.app.Activity;
import android.os.Environment;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownFile {

    /**
     * 下载文件到手机相册目录，完成后提示保存位置
     */
    public static void downokhttp(Activity activity, String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().get().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                activity.runOnUiThread(() -> MyFunction.toast(activity, ChangLiang.error404));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closing the unread response releases its connection before returning.
                    response.close();
                    activity.runOnUiThread(() -> MyFunction.toast(activity, ChangLiang.error404));
                    return;
                }
                File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        url.substring(url.lastIndexOf("/") + 1));
                // Both streams close when the copy ends. An IOException here leaves onResponse
                // before the success toast.
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
                activity.runOnUiThread(() -> MyFunction.toast(activity, "图片已保存到" + file.getAbsolutePath()));
            }
        });
    }
}
