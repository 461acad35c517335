/*
 * Opens a chooser of apps that handle the empty mailto: address; no recipient, subject or body is
 * filled in.
 */
package com.obbero.contractmanagement.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起邮件客户端
 */
public class SendEmailUtils {

    private static final SendEmailUtils instance = new SendEmailUtils();

    public static SendEmailUtils getInstance() {
        return instance;
    }

    public void sendEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // ACTION_SENDTO with a mailto URI limits the choices to mail apps.
        context.startActivity(Intent.createChooser(intent, "发送邮件"));
    }
}
