// Stand-in for ShareSDK's (cn.sharesdk) Platform; only what this app calls. A share is a plain
// ACTION_SEND text/plain Intent aimed at the platform's client app.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String clientPackage;
    private PlatformActionListener listener;

    Platform(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Runs on the caller's thread; the listener is called synchronously. */
    public void share(ShareParams sp) {
        Context ctx = ShareSDK.context();
        if (ctx == null) {
            fail(new Throwable("ShareSDK.initSDK was not called"));
            return;
        }
        String url = sp.url != null ? sp.url : sp.titleUrl;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{sp.text, url}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(clientPackage)
                .putExtra(Intent.EXTRA_SUBJECT, sp.title)
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            fail(new Throwable("client app not installed: " + clientPackage));
            return;
        }
        try {
            ctx.startActivity(intent);
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        // onCancel is never called here, even if the user backs out of the client app; the real
        // ShareSDK reports a cancelled share through it.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    private void fail(Throwable t) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, t);
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String url;

        /** Accepted; the share is always plain text. */
        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Accepted; images are not sent by a plain-text share. */
        public void setImagePath(String imagePath) {
        }

        /** Accepted; images are not sent by a plain-text share. */
        public void setImageUrl(String imageUrl) {
        }
    }
}
