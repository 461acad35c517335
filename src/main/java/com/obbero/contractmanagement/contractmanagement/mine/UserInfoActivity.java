/*
 * Profile screen that shows the avatar, name and gender and lets the user change the avatar and
 * gender. Every onResume asks the server for HTTP_INFO and redraws the views from the reply, so
 * changes made on UserNameActivity appear on return. A new avatar comes from the album or the
 * camera through SelectImageDialog. The camera path goes through a crop step, then every image is
 * turned into a file, posted with user_id and token, and the returned logo URL is shown and stored
 * in UserInfoBean. Gender changes go through HttpMethod, and the gender field carries the chosen
 * code until the HTTP_UPDATEGENDER reply arrives.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.RoundImageView;
import com.obbero.contractmanagement.customview.SelectImageDialog;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.Constant;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.InfoBean;
import com.obbero.contractmanagement.model.UpdateLogoBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.DialogUtil;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;
import com.obbero.contractmanagement.utils.PicCameraLocalUtil;
import com.obbero.contractmanagement.utils.StringUtil;
import com.obbero.contractmanagement.utils.ToastUtil;
import com.obbero.contractmanagement.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, SelectImageDialog.ItemClickListener{

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.iv_photo)
    RoundImageView ivPhoto;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.rl_username)
    RelativeLayout rlUsername;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.rl_gender)
    RelativeLayout rlGender;

    private final static int REQUEST_CODE_USERNAME = 3;

    /**
     * The shared UserInfoBean instance supplies id and token for every request and receives the
     * new logo and gender.
     */
    private UserInfoBean userInfoBean;
    /**
     * Built on the first tap on the avatar row and reused for later taps.
     */
    private SelectImageDialog selectImageDialog;
    /**
     * Holds the camera output file returned by PicCameraLocalUtil; onActivityResult checks that it
     * exists before cropping.
     */
    private File cameraFile;
    private File userIconFile;
    /**
     * Inflated once from dialog_choose_gender and reused; its buttons report back to this
     * activity's onClick.
     */
    private Dialog genderDialog;
    /**
     * Keeps the last logo URL returned by a successful upload.
     */
    private String pic = "";
    private String name = "";
    private String date = "";
    /**
     * Gender code of the pending update: "1" for male, "2" for female. It stays set after the
     * request, and onSuccessHttp reads it to update the label.
     */
    private String gender="";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    private void init() {
        userInfoBean = UserInfoBean.getInstance();
    }

    /**
     * Refreshing in onResume rather than onCreate also reloads the data after returning from any
     * activity started from here, including the album, camera and crop screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestInfo();
    }

    /**
     * Sends user_id and token from UserInfoBean; the reply is handled under HTTP_INFO in
     * onSuccessHttp.
     */
    private void requestInfo() {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("user_id",userInfoBean.getId());
        map.put("token",userInfoBean.getToken());
        HttpMethod.info(this,this,map, UrlConfig.HTTP_INFO);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        rlHead.setOnClickListener(this);
        rlUsername.setOnClickListener(this);
        rlGender.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the screen rows and the gender dialog's buttons, since initView
        // registers this activity on those buttons too.
        switch (v.getId()) {
            case R.id.rl_head:
                if (selectImageDialog == null) {
                    selectImageDialog = new SelectImageDialog(this, R.style.ActionSheetDialogStyle);
                    selectImageDialog.setItemClickListener(this);
                }
                selectImageDialog.show();
                break;
            case R.id.rl_username:
                Intent intent = new Intent(this,UserNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gender:
                // Creating the dialog only while genderDialog is null means initView runs once, so
                // the buttons are wired a single time.
                if (genderDialog == null) {
                    View view = getLayoutInflater().inflate(R.layout.dialog_choose_gender, null);
                    initView(view);
                    genderDialog = DialogUtil.showDialogBottom(this, view);
                }
                genderDialog.show();
                break;
            // The request is sent before the dialog is dismissed, and the label changes only when
            // the server replies.
            case R.id.btn_female:
                gender="2";
                requestUpdateGender();
                dismissGenderDialog();
                break;
            case R.id.btn_male:
                gender="1";
                requestUpdateGender();
                dismissGenderDialog();
                break;
            case R.id.dialog_cancel:
                dismissGenderDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 更新性别
     */
    private void requestUpdateGender() {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("user_id",userInfoBean.getId());
        map.put("token",userInfoBean.getToken());
        map.put("gender",gender);
        HttpMethod.updateGender(this,this,map,UrlConfig.HTTP_UPDATEGENDER);
    }

    /**
     * The null check covers taps that arrive before the gender dialog has ever been built.
     */
    private void dismissGenderDialog() {
        if (genderDialog != null) {
            genderDialog.dismiss();
        }
    }

    /**
     * Male, female and cancel all route to onClick, whose btn_male, btn_female and dialog_cancel
     * cases handle them.
     */
    private void initView(View view) {
        View btnMale = view.findViewById(R.id.btn_male);
        View btnFemale = view.findViewById(R.id.btn_female);

        View btnCancel = view.findViewById(R.id.dialog_cancel);

        btnMale.setOnClickListener(this);
        btnFemale.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
    }

    @Override
    public void album() {
        //打开相册选取图片
        PicCameraLocalUtil.selectPicFromLocal(this);
    }

    /**
     * The current cameraFile is passed in and replaced by the returned file, which
     * onActivityResult later checks for.
     */
    @Override
    public void takePhoto() {
        //拍照选取图片
        cameraFile = PicCameraLocalUtil.selectPicFromCamera(cameraFile, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result from any of the three request codes is ignored, so backing out of the
        // album, camera or crop leaves the avatar unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                //拍摄裁剪图片
                case Constant.PHOTORESULT:
                    // The crop result carries the image in the intent extras, so a null intent
                    // gives nothing to upload.
                    if (data != null) {
                        //取出裁剪后的图片并上传
                        setPicToView(data);
                    }
                    break;
                //拍照的回调
                case Constant.REQUEST_CODE_CAMERA:
                    //从相机拍照返回,开始剪切图片
                    if (cameraFile != null && cameraFile.exists()) {
                        // The camera result is not uploaded directly; the saved file is first
                        // passed to Utils.startPhotoZoom with a file Uri.
                        Utils.startPhotoZoom(this, Uri.fromFile(cameraFile));
                    }
                    break;
                //从相册选取返回
                case Constant.REQUEST_CODE_LOCAL:
                    if (data != null) {
                        //得到图片的全路径
                        Uri uri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // The album Uri is resolved to a file path through the MediaStore DATA
                        // column.
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // 没有结果或没有路径列时不取路径
                            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            // Both a missing path and the literal text null skip the upload
                            // without a message.
                            if (picturePath != null && !picturePath.equals("null")) {
                                try {
                                    // The image is first passed through revitionImageSize and the
                                    // file it returns is uploaded; an IOException from that step
                                    // shows the upload-failed toast.
                                    uploadFile(PicCameraLocalUtil.revitionImageSize(picturePath, this));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.makeShortText(this, "上传失败,请稍后再试");
                                }
                            }
                        } else {
                            // When the content query returns no cursor, the Uri path is treated as
                            // a file path and used only if that file exists.
                            File file = new File(uri.getPath());
                            if (file.exists()) {
                                try {
                                    uploadFile(PicCameraLocalUtil.revitionImageSize(file.getAbsolutePath(),this));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.makeShortText(this, "上传失败,请稍后再试");
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设置图片
     */
    private void setPicToView(Intent data) {
        // Without extras nothing happens; otherwise the bitmap stored under data is written to a
        // file and uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            //取出bitmap数据
            Bitmap photo = extras.getParcelable("data");
            userIconFile = PicCameraLocalUtil.saveBitmap(this, photo);
            uploadFile(userIconFile);
        }
    }



    private void uploadFile(final File file) {
        // With no network only a toast appears and no request is made.
        if(!Utils.isNetworkConnected(this)){
            ToastUtil.makeShortText(this,"请检查网络!");
        }else{
            String request = UrlConfig.UPDATELOGO;
            Log.e("Log","request::"+StringUtil.Utf8URLencode(request));
            // Multipart POST to UPDATELOGO with the image as field logo under the name
            // headImage.png, plus user_id and token as form fields.
            OkHttpUtils.post().url(request)
                    .addFile("logo","headImage.png",file)
                    .addParams("user_id",userInfoBean.getId())
                    .addParams("token",userInfoBean.getToken())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    dismissWaitDialog();
                    ToastUtil.makeShortText(UserInfoActivity.this, "上传失败,请稍后再试");
                    // On a failed request the local image file is deleted so the temporary copy
                    // does not remain.
                    if (file != null) { //删除图片文件
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

                @Override
                public void onResponse(String response) {
                    Log.e("Log","POST:"+response);
                    dismissGenderDialog();
                    UpdateLogoBean updateLogoBean = GsonUtil.GsonToBean(response,UpdateLogoBean.class);
                    // Only state 1 counts as success: the returned logo URL is shown in ivPhoto,
                    // stored in pic and UserInfoBean, and the uploaded file is deleted.
                    if(updateLogoBean!=null && updateLogoBean.getState()==1){
                        pic = updateLogoBean.getLogo();
                        ImageLoaderUtil.displayHeaderImage(pic,ivPhoto);
                        userInfoBean.setLogo(pic);
                        //删除图片文件
                        if (file != null) {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }else{
                        // An unreadable reply shows the generic failure text; otherwise the
                        // server's own message is shown.
                        ToastUtil.makeShortText(UserInfoActivity.this,updateLogoBean==null ? "上传失败,请稍后再试" : updateLogoBean.getMessage());
                    }

                }
            });
        }
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            // Gender code "0" clears the label, "1" shows 男 and "2" shows 女; any other code leaves
            // the previous text in place.
            case UrlConfig.HTTP_INFO:
                InfoBean infoBean = GsonUtil.GsonToBean(responseInfo,InfoBean.class);
                if(infoBean!=null && infoBean.getState()==1){
                    ImageLoaderUtil.displayHeaderImage(infoBean.getLogo(),ivPhoto);
                    tvUsername.setText(infoBean.getName());
                    if(infoBean.getGender().equals("0") ){
                        tvGender.setText("");
                    }else if(infoBean.getGender().equals("1")){
                        tvGender.setText("男");
                    }else if(infoBean.getGender().equals("2")){
                        tvGender.setText("女");
                    }
                }
                break;
            case UrlConfig.HTTP_UPDATEGENDER:
                // The reply body is not read here; the label and UserInfoBean follow the gender
                // field that was sent, and a code other than "1" or "2" changes nothing.
                if(gender.equals("1")){
                    tvGender.setText("男");
                    userInfoBean.setGender("1");
                }else if(gender.equals("2")){
                    tvGender.setText("女");
                    userInfoBean.setGender("2");
                }
                break;
        }
    }


}
