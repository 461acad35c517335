/*
 * Shows one contract file passed in as the extra contractDetails, downloads it in the background,
 * opens it in an outside viewer, and offers sharing and a saved copy. On create it labels the file
 * as PDF or Word, sends request HTTP_HT_ZJ and starts downloading into FOLDER_MAIN. The flags
 * isDownloaded and downloadFailed, set by the download callbacks, decide what the open button
 * does. The title bar's right button shows a share dialog, whose download action copies the file
 * into FOLDER_CACHE under a progress dialog and then sends request HTTP_XZ_ZJ. The FOLDER_MAIN
 * file is deleted on the left title button and in onDestroy.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.ShareDialog;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.ContractListBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.CacheFileUtils;
import com.obbero.contractmanagement.utils.SendEmailUtils;
import com.obbero.contractmanagement.utils.ShareUtil;
import com.obbero.contractmanagement.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 文件详情
 */
public class FileDetailsActivity extends BaseActivity implements View.OnClickListener, ShareDialog.ShareOnItemClickListener {
    @Bind(R.id.title_file_details)
    TitleBar titleBar;
    @Bind(R.id.tv_file_type_pdf)
    TextView tv_file_pdf;
    @Bind(R.id.tv_file_type_word)
    TextView tv_file_word;
    @Bind(R.id.tv_file_name)
    TextView tv_file_name;
    @Bind(R.id.btn_open_the_file)
    Button btn_open_file;

    private UserInfoBean userInfoBean;
    private ContractListBean.HtlistBean htlistBean;
    /**
     * Set true only by the FOLDER_MAIN download's onResponse. While it is false, the open button
     * shows a loading dialog instead of opening the file.
     */
    private boolean isDownloaded = false;
    /**
     * Set by that download's onError and read by onClick to decide whether to download again.
     * downFile resets both flags before each attempt.
     */
    private boolean downloadFailed = false;
    private ShareDialog shareDialog;
    /**
     * Loading dialog shown by the open button while the download runs. It is created on the first
     * tap, reused afterwards and dismissed by the download callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Horizontal progress dialog for the share-dialog download, scaled from 0 to 100 and not
     * cancelable.
     */
    private ProgressDialog downloadDialog;
    /**
     * Path in FOLDER_MAIN that the open button hands to the viewer, set in downFile.
     */
    private File file;
    /**
     * Target in FOLDER_CACHE that down() checks to see whether the file was already saved.
     */
    private File downloadFile;
    private boolean downloadDialogFlag = false;
    private int length;
    private URL url;

    private static final String TAG = "FileDetailsActivity";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_file_details;
    }

    /**
     * Sends the user id and contract id under request id HTTP_XZ_ZJ, which onSuccessHttp matches.
     */
    private void requestXzzj() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("ht_id", htlistBean.getHt_id());
        HttpMethod.xzZJ(this, this, map, UrlConfig.HTTP_XZ_ZJ);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here, before any share action from the dialog can run.
        ShareSDK.initSDK(this);
        ShareUtil.initImagePath(this);
        init();
        setListener();
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        btn_open_file.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void init() {
        userInfoBean = UserInfoBean.getInstance();
        // Reads the contract sent by ContractListActivity. Its name and sign decide the label and
        // the file extension.
        htlistBean = (ContractListBean.HtlistBean) getIntent().getSerializableExtra("contractDetails");

        if (htlistBean != null) {
            // sign "1" marks a PDF and "2" a Word document. For any other value neither the label
            // visibility nor the file name is set here.
            if (htlistBean.getSign().equals("1")) {
                tv_file_pdf.setVisibility(View.VISIBLE);
                tv_file_word.setVisibility(View.INVISIBLE);
                tv_file_name.setText(htlistBean.getName() + ".pdf");
            } else if (htlistBean.getSign().equals("2")) {
                tv_file_pdf.setVisibility(View.INVISIBLE);
                tv_file_word.setVisibility(View.VISIBLE);
                tv_file_name.setText(htlistBean.getName() + ".doc");
            }
        }

        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setProgress(0);
        downloadDialog.setMax(100);
        downloadDialog.setCancelable(false);

        // The HTTP_HT_ZJ request and the download both start on every create. Both read
        // htlistBean, so the contractDetails extra must be present.
        requestAddHtZj();
        downFile();
    }

    private void requestAddHtZj() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("ht_id", htlistBean.getHt_id());
        HttpMethod.htZj(this, this, map, UrlConfig.HTTP_HT_ZJ);
    }

    /**
     * 下载
     */
    private void downFile() {
        isDownloaded = false;
        downloadFailed = false;
        // Called before FOLDER_MAIN is read, and the instance it returns is not kept.
        CacheFileUtils.getInstance(this);
        // Uses the same folder and name as the FileCallBack below, so file points at what the
        // download writes. For example, name A with sign 1 gives A.pdf.
        file = new File(CacheFileUtils.FOLDER_MAIN, getFileName(htlistBean));
        OkHttpUtils.get().url(htlistBean.getUrl()).build().execute(new FileCallBack(CacheFileUtils.FOLDER_MAIN, getFileName(htlistBean)) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            // Progress is not reported for this download, since the loading dialog has no progress
            // bar.
            @Override
            public void inProgress(float progress, long total) {
            }

            @Override
            public void onError(Call call, Exception e) {
                // The next tap on open downloads again.
                downloadFailed = true;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtil.makeShortText(FileDetailsActivity.this, "加载失败,请稍后再试");
            }

            @Override
            public void onResponse(File response) {
                // Marks the file ready, so the next tap on the open button launches the viewer
                // instead of the loading dialog.
                isDownloaded = true;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_the_file:
                // Before the download finishes, a tap only shows a non-cancelable loading dialog,
                // which closes when the download ends. After a failed download the tap starts it
                // again.
                if (!isDownloaded) {
                    if (downloadFailed) {
                        downFile();
                    }
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(FileDetailsActivity.this);
                        progressDialog.setMessage("正在加载");
                        progressDialog.setCancelable(false);
                    }
                    progressDialog.show();
                } else {
                    // sign "1" opens as PDF, and every other sign, not only "2", opens as Word.
                    if (htlistBean.getSign().equals("1")) {
                        openPdf();
                    } else {
                        openWord();
                    }
                }
                break;
        }
    }

    /**
     * doc
     */
    private void openWord() {
        Uri path = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(path, "application/msword");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeShortText(this, "No Application Available to View WORD");
        }
    }

    /**
     * pdf
     */
    private void openPdf() {
        // Works like openWord but with the PDF MIME type and its own toast when no viewer exists.
        Uri path = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeShortText(this, "No Application Available to View PDF");
        }
    }

    /**
     * 根据后缀获取文件名
     */
    private String getFileName(ContractListBean.HtlistBean htlistBean) {
        // The extension follows sign: "1" gives name + ".pdf" and anything else gives name +
        // ".doc", e.g. name Lease with sign 2 gives Lease.doc. downFile, down and both delete
        // paths rely on this to agree on one file name.
        return htlistBean.getSign().equals("1") ? htlistBean.getName() + ".pdf" : htlistBean.getName() + ".doc";
    }

    @Override
    public void down() {
        // The share dialog closes first. An existing FOLDER_CACHE copy only produces a toast;
        // otherwise a second download into FOLDER_CACHE starts under the progress dialog.
        shareDialog.dismiss();
        downloadFile = new File(CacheFileUtils.FOLDER_CACHE, getFileName(htlistBean));
        if (downloadFile.exists()) {
            ToastUtil.makeShortText(FileDetailsActivity.this, "您已下载");
        } else {
            downloadDialog.show();
            getFile(CacheFileUtils.FOLDER_CACHE, getFileName(htlistBean));
        }
    }

    private void getFile(String folderCache, String fileName) {
        OkHttpUtils.get().url(htlistBean.getUrl()).build().execute(new FileCallBack(folderCache, fileName) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void inProgress(float progress, long total) {
                // progress runs from 0 to 1 and is scaled to the dialog's max of 100 with
                // truncation, so 0.426 shows 42.
                downloadDialog.setProgress((int) (100 * progress));
                Log.e(TAG, "inProgress :" + (int) (100 * progress));
            }

            @Override
            public void onError(Call call, Exception e) {
                // On failure only the dialog is closed and a toast shown, and no report request is
                // sent.
                downloadDialog.dismiss();
                ToastUtil.makeShortText(FileDetailsActivity.this, "下载失败,请稍后再试");
            }

            @Override
            public void onResponse(File response) {
                downloadDialogFlag = true;
                if (downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                // The download is reported with request HTTP_XZ_ZJ, and the "下载完成" toast appears only
                // after that request succeeds.
                requestXzzj();
            }
        });
    }


    @Override
    public void shareQQ() {
        ShareUtil.shareQQ(htlistBean.getName(), htlistBean.getName(), htlistBean.getUrl(), "");
        shareDialog.dismiss();
    }

    @Override
    public void shareWeChat() {
        ShareUtil.shareWeiXin(htlistBean.getName(), htlistBean.getName(), htlistBean.getUrl(), "");
        shareDialog.dismiss();
    }

    @Override
    public void email() {
        // The email action passes only this activity to SendEmailUtils, and no contract data is
        // handed over here.
        SendEmailUtils.getInstance().sendEmail(this);
        shareDialog.dismiss();
    }

    @Override
    public void leftClick() {
        super.leftClick();
        // Removes the viewing copy from FOLDER_MAIN when the user leaves through the left title
        // button. The FOLDER_CACHE copy saved through the share dialog is kept.
        File delFile = new File(CacheFileUtils.FOLDER_MAIN, getFileName(htlistBean));
        if (delFile.exists()) {
            delFile.delete();
        }
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The share dialog is created once and reused, and this activity receives its item
        // callbacks.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareOnItemClickListener(this);
        }
        shareDialog.show();
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            // Only HTTP_XZ_ZJ is handled; the reply to request HTTP_HT_ZJ sent on open is not read here.
            case UrlConfig.HTTP_XZ_ZJ:
                ToastUtil.makeShortText(this, "下载完成");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the FOLDER_MAIN deletion so the viewing copy is also removed when the screen is
        // destroyed without the left title button. The exists() check skips the delete when the
        // file is already gone.
        File delFile = new File(CacheFileUtils.FOLDER_MAIN, getFileName(htlistBean));
        if (delFile.exists()) {
            delFile.delete();
        }
    }
}
