/*
 * Wraps an OkHttp MultipartBody so that an upload reports progress. writeTo sends the body through
 * a ForwardingSink, which adds up the bytes of each write and posts the running count and the
 * total to the main thread. The writing thread then blocks until that listener call has finished,
 * so reports arrive in order and never pile up on the main looper. Because of this, writeTo must
 * not run on the main thread: it would wait on a latch that only the main looper can release. The
 * Builder collects parts into a MultipartBody.Builder plus one listener, and content type and
 * length are taken from the inner body.
 */
package user.sadouyou.com.classfunction;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 带上传进度的 multipart 表单，进度在主线程回调，回调处理完后才继续上传
 */
public class ProgressMultipartRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }

    private final MultipartBody body;
    private final ProgressListener listener;
    /**
     * This handler is tied to the main looper, so onProgress always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressMultipartRequestBody(MultipartBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // MultipartBody reports -1 when any part's length is unknown, and that value is passed on
        // to the listener as totalBytes.
        final long total = contentLength();
        BufferedSink progresssink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // waits until the report has been handled, so whatever the listener queues comes before the reply
                    final long now = written;
                    final CountDownLatch handled = new CountDownLatch(1);
                    handler.post(() -> {
                        try {
                            listener.onProgress(now, total);
                        } finally {
                            handled.countDown();
                        }
                    });
                    try {
                        handled.await();
                    } catch (InterruptedException e) {
                        // Interruption is turned into an InterruptedIOException, so it fails the
                        // upload through the normal IOException path.
                        throw new InterruptedIOException();
                    }
                }
            }
        });
        body.writeTo(progresssink);
        // The flush pushes the bytes still held in the Okio buffer through the counting sink;
        // without it the tail would go neither to the real sink nor to the listener.
        progresssink.flush();
    }

    public static class Builder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();
        /**
         * Stays null unless addProgressListener is called, and in that case writes are counted but
         * never reported.
         */
        private ProgressListener listener;

        public Builder addProgressListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setType(MediaType type) {
            builder.setType(type);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body);
            return this;
        }

        /**
         * Each call builds the inner multipart body from the parts added so far.
         */
        public ProgressMultipartRequestBody build() {
            return new ProgressMultipartRequestBody(builder.build(), listener);
        }
    }
}
