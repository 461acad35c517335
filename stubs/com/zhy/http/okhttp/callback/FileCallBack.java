// Stand-in for the okhttputils library (com.zhy) file download callback; only what this app calls.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the reply body to destFileDir/destFileName (making the folder), posting inProgress to the
 * main thread each time the whole percentage changes. A partly written file is deleted on failure.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        File file = new File(dir, destFileName);
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final float fraction = Math.min(1f, done / (float) total);
                    int percent = (int) (fraction * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // The library posts inProgress after every chunk read; this stub posts it
                        // only when the whole percentage changes, and posts once with 1f at the
                        // end when the length is unknown.
                        main.post(() -> inProgress(fraction, total));
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        if (total <= 0) {
            final long size = done;
            main.post(() -> inProgress(1f, size));
        }
        return file;
    }
}
