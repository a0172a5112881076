/*
 * Runs a settings screen that shows the user's avatar and app version, keeps a stored switch
 * value, and sends each row tap to another screen, the dialer, an update check, account
 * cancellation or logout. An avatar change runs showSelectImgDialog, then PictureSelector, then
 * onActivityResult, then compressWithLs (Luban), then uploadMultiFile (async OkHttp), then
 * requestHandler, which closes the loading dialog on the main thread. agent_code, read once in
 * initView, is sent by both cancellation and upload. listFils carries the compressed file from
 * compression to upload. mDialogUtils is created when compression starts, and the upload callbacks
 * close it. Logout and cancellation both report result code 6002 to the caller.
 */
package com.cylero.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aftersale.common.BaseDialog;
import com.aftersale.dialog.MenuDialog;
import com.aftersale.dialog.UpdateDialog;
import com.aftersale.helper.GlideEngine;
import com.bumptech.glide.Glide;
import com.chaychan.uikit.DialogUtils;
import com.example.iDengBao.PlaceOrder.R;
import com.http.glide.GlideApp;
import com.cylero.news.app.Myappliaction;
import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.base.BasePresenter;
import com.cylero.news.ui.base.BasePresenterActivity;
import com.cylero.news.utils.GlideUtils;
import com.cylero.news.utils.OkHttpUtils;
import com.cylero.news.utils.RxSPTool;
import com.jttj.texts.jt_tool.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SettingActivity extends BasePresenterActivity {

    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.public_return)
    ImageView publicReturn;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.payment_top_title)
    RelativeLayout paymentTopTitle;
    /**
     * Read from the "DWDM" field of the first cached user record in initView. It stays null when
     * that list is empty or the field is missing, and is then sent as null.
     */
    private String agent_code;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity (the
     * main thread). uploadMultiFile's background callback posts to it so the loading dialog is
     * closed on the UI thread.
     */
    private Handler requestHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Both branches close the "uploading" dialog shown in compressWithLs; the
                    // response text decides nothing else.
                    if (result.contains("OK")) {//图片上传成功
                        mDialogUtils.dismissLoading();
                    } else {
                        mDialogUtils.dismissLoading();
                    }

                    break;
            }
            super.handleMessage(msg);
        }

    };
    @BindView(R.id.setting_password)
    ImageView settingPassword;
    @BindView(R.id.setting_img)
    ImageView settingImg;
    @BindView(R.id.setting_rl4)
    RelativeLayout settingRl4;
    @BindView(R.id.setting_rl1)
    RelativeLayout settingRl1;
    @BindView(R.id.btn_zhuxiao)
    Button btnZhuxiao;
    @BindView(R.id.tuichuzhanghao)
    Button tuichuzhanghao;
    @Override
    public void initView() {
        super.initView();
        publicTitle.setText("设置");
        publicReturn.setVisibility(View.VISIBLE);
        try {
            // The avatar and agent code load only when cached user data exists. The stored
            // "user_icon" path is shown, with the default avatar used while loading and on
            // failure. A JSONException from a missing "DWDM" is caught and leaves agent_code null.
            if(Myappliaction.getUser_date().size()>0){
                Glide.with(this).load(RxSPTool.getString(this,"user_icon")).placeholder( R.mipmap.my_icon_avatars).error(R.mipmap.my_icon_avatars).into(settingImg);
                agent_code = ((JSONObject) Myappliaction.getUser_date().get(0)).getString("DWDM");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getAppInfo returns null on any failure, and TextView shows null as empty text.
        tv_version.setText(getAppInfo());

        // The saved "is_gxh" state is restored before the listener is attached, so restoring it
        // does not write the same value back. After that, each toggle is saved at once.
        switch_gxh.setChecked(RxSPTool.getBoolean(this,"is_gxh"));
        switch_gxh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RxSPTool.putBoolean(SettingActivity.this,"is_gxh",isChecked);
        });
    }
    /**
     * Reads this package's versionName with no extra flags. Any exception is swallowed and null is
     * returned.
     */
    private String getAppInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return null;
    }
    @BindView(R.id.switch_gxh)
    Switch switch_gxh;
    /**
     * One handler serves all ten bound ids and dispatches on the view id. Ids not listed in the
     * switch do nothing.
     */
    @OnClick({R.id.btn_zhuxiao,R.id.rl_lxkf,R.id.main_about_idh,R.id.rl_update,R.id.rl_yszc,R.id.rl_yjfk,R.id.setting_rl4,R.id.public_return,R.id.setting_img,R.id.tuichuzhanghao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_return:
                finish();
                break;
            case R.id.setting_img:
                showSelectImgDialog();
                break;
            case R.id.btn_zhuxiao:

                showSureZhuxiaoDialog();
                break;
            case R.id.rl_lxkf:
                dial("000-00000000");
                break;
            case R.id.main_about_idh:
                startActivity(new Intent(this,AboutActivity.class));
                break;
            case R.id.rl_update:
                try {

                    // Pgyer reports asynchronously. The update dialog opens only when the build
                    // reports a newer version, and it carries that version's name, force flag, log
                    // and download URL. "No new version" is only logged, a failure callback is
                    // ignored, and exceptions thrown while starting the check are swallowed.
                    PgyerSDKManager.checkVersionUpdate(this, new CheckoutCallBack() {
                        @Override
                        public void onNewVersionExist(CheckSoftModel checkSoftModel) {
                            if(checkSoftModel.isBuildHaveNewVersion()){
                                new UpdateDialog.Builder(SettingActivity.this)
                                    // 版本名
                                    .setVersionName(checkSoftModel.getBuildVersion())
                                    // 是否强制更新
                                    .setForceUpdate(checkSoftModel.isNeedForceUpdate())
                                    // 更新日志
                                    .setUpdateLog(checkSoftModel.getBuildUpdateDescription())
                                    // 下载 url
                                    .setDownloadUrl(checkSoftModel.getDownloadURL()).show();
                            }
                            
                        }

                        @Override
                        public void onNonentityVersionExist(String s) {
                            Log.i(TAG, "onNonentityVersionExist: 无新版本");
                        }

                        @Override
                        public void onFail(String s) {

                        }
                    });


                } catch (Exception e) {

                }
                break;
            case R.id.rl_yszc:
                startActivity(new Intent(this,YszcActivity.class));
                break;
            case R.id.rl_yjfk:
                startActivity(new Intent(this,YjfkActivity.class));
                break;
            case R.id.setting_rl4:
                // onActivityResult acts only on PictureConfig.CHOOSE_REQUEST, so the result for
                // request code 7001 goes only to the superclass.
                startActivityForResult(new Intent(this, PassWordActivity.class),7001);
                break;
            case R.id.tuichuzhanghao:
                // Result code 6002 tells the caller the user has left the account. zhuxiaoAccount
                // sends the same code after cancellation.
                setResult(6002);
                finish();
                break;
        }

    }
    /**
     * The confirmation dialog cannot be cancelled, so only its two buttons close it. Each button
     * calls the behavior's onDismiss before dismiss. Only "yes" goes on to zhuxiaoAccount, after
     * the dialog is gone.
     */
    private void showSureZhuxiaoDialog() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setContentView(R.layout.dialog_sure_zhuxiao);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.tv_no).setOnClickListener(view -> {
            dialog.getDialogBehavior().onDismiss();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_yes).setOnClickListener(view -> {
            dialog.getDialogBehavior().onDismiss();
            dialog.dismiss();
            zhuxiaoAccount();
        });
    }

    /**
     * Posts agent_code to the cancellation endpoint. The handler callback ignores the message
     * contents, so any reply clears the cached "user_date", returns 6002 and closes the screen.
     * Returning true marks the message as handled.
     */
    private void zhuxiaoAccount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("agent_code", agent_code);
        OkHttpUtils.post(URLinterface.Image_URL + URLinterface.CANCEL_ACCOUNT, params, new Handler(msg -> {
            RxSPTool.putString(this, "user_date", "");
            setResult(6002);
            finish();
            return true;
        }));
    }

    /**
     * Both choices report back under request code PictureConfig.CHOOSE_REQUEST. The gallery is held
     * to exactly one image by min and max set to 1, despite multiple-selection mode.
     */
    public void showSelectImgDialog() {
        List<String> mData = new ArrayList<>();
        mData.add("拍照");
        mData.add("从相册选择");

        new MenuDialog.Builder(this)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        switch (position) {
                            case 0:
                                PictureSelector.create(SettingActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .isAndroidQTransform(false)
                                        .isCompress(true)
                                        .synOrAsy(true)
                                        .synOrAsy(true)
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case 1:
                                PictureSelector.create(SettingActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)// 最大图片选择数量
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .minSelectNum(1)// 最小选择数量
                                        .isAndroidQTransform(false)
                                        .imageSpanCount(3)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                        .isPreviewImage(true)// 是否可预览图片
                                        .isCamera(false)// 是否显示拍照按钮
                                        .imageFormat("image/png")// 拍照保存图片格式后缀,默认jpeg
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .isEnableCrop(false)// 是否裁剪
                                        .isCompress(true)
                                        .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .setList(mData)
                .show();
    }
    /**
     * Only successful results under CHOOSE_REQUEST are handled. The first picked item is shown at
     * once, and its path is saved as "user_icon" so initView shows it next time. The same file is
     * then compressed and uploaded. An empty selection changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList.size()!=0){
                    GlideUtils.loadBankImg(this,selectList.get(0).getPath(),settingImg);
                    RxSPTool.putString(this,"user_icon",selectList.get(0).getPath());
                    compressWithLs(new File(selectList.get(0).getPath()));
                }


            }
        }
    }
    /**
     * Requested as one group by getDialog under REQUEST_TAKE_PHOTO_CAMERA.
     */
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Returns true, meaning permissions must be requested, when either the camera or the
     * write-storage permission is missing. It returns false only when both are granted.
     */
    private boolean canmer() {

        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int hasWritePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return !(hasWritePermission == PackageManager.PERMISSION_GRANTED &&
                hasCameraPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * These request codes name startCamera (1), startPick (2) and the permission request in
     * getDialog (5).
     */
    private static final int PHOTO_CARMERA = 1;// 拍摄照片
    private static final int PHOTO_PICK = 2;// 从相册中选择
    private static final int REQUEST_TAKE_PHOTO_CAMERA = 5;
    /**
     * Read once when the activity is built. startCamera uses it to choose between a file URI and a
     * FileProvider URI.
     */
    int currentapiVersion = Build.VERSION.SDK_INT;
    /**
     * Created lazily in the compression onStart callback and reused afterwards. It is the same
     * dialog that the upload failure path and requestHandler close.
     */
    DialogUtils mDialogUtils = null;
    /**
     * getDialog stores its reserved photo file here under the key held in type.
     */
    HashMap<String, File> map = new HashMap<>();
    /**
     * Cleared at the start of each compression, so index 0, the one upload reads, is always the
     * latest compressed file.
     */
    List<File> listFils = new ArrayList<>();
    private String type = "photo";

    /**
     * When permissions are missing, this call only requests them and shows no sheet. Otherwise it
     * reserves a timestamped file in the external storage root and shows a sheet that cannot be
     * dismissed, offering the camera or the gallery.
     */
    private void getDialog() {

        if (canmer()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA_AND_STORAGE, REQUEST_TAKE_PHOTO_CAMERA);
        } else {
            if (!map.containsKey("1")) {
                File takephotosession = new File(Environment.getExternalStorageDirectory(),
                        getPhotoFileName());
                map.put(type, takephotosession);
            }
            new ActionSheetDialog(this).builder().setTitle("请选择").setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("从相机", ActionSheetDialog.SheetItemColor.Blue, (int which) -> startCamera())
                .addSheetItem("从相册", ActionSheetDialog.SheetItemColor.Blue, (int which) -> startPick()).show();
        }

    }

    /* 按当前时间生成照片文件名 */
    private String getPhotoFileName() {
        // The quoted 'PNG' is a literal. The result is "PNG_", an 8-digit date, "_", a 24-hour
        // time to the second and ".png", in the default locale. Two calls within the same second
        // give the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }

    String imageName ="";
    protected void startCamera() {
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraintent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
        Uri mImageUriFromFile = null;
        imageName = System.currentTimeMillis()+".png";
        File takephotosession = new File(getPhotopath(imageName));
        if (currentapiVersion < Build.VERSION_CODES.N) {
            mImageUriFromFile = Uri.fromFile(takephotosession);
            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUriFromFile);
        } else {
            mImageUriFromFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", takephotosession);
            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUriFromFile);
        }

        startActivityForResult(cameraintent, PHOTO_CARMERA);
    }

    /* 从相册选择 */
    protected void startPick() {
        // Opens a picker over external image media. Its result arrives under PHOTO_PICK.
        Intent photopick = new Intent(Intent.ACTION_PICK, null);
        photopick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(photopick, PHOTO_PICK);
    }
    /**
     * 获取手机存储路径
     */
    private String getPhotopath(String name) {
        // Photos go to a "mymy" folder under the external storage root, which is created on first
        // use.
        String photopath = Environment.getExternalStorageDirectory() + "/mymy/";
        File file = new File(photopath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        return photopath + name;
    }

    /*使用luban图片压缩框架*/
    private void compressWithLs(File filesa) {

        // The list is cleared so the upload reads only this run's output. Sizes are logged in KB
        // with integer division, so 1500 bytes logs as "1k". getImageSize is called twice for each
        // file, once for width and once for height.
        listFils.clear();
        Log.i("cylero","原图："+"图片大小"+filesa.length()/1024+"k"+"图片尺寸："+Luban.get(getApplicationContext()).getImageSize(filesa.getPath())[0]+" * "+Luban.get(getApplicationContext()).getImageSize(filesa.getPath())[1]);
        // Luban compresses the single file at THIRD_GEAR and reports through the listener, which
        // drives the loading dialog.
        Luban.get(this)
            .load(filesa)
            .putGear(Luban.THIRD_GEAR)
            .setCompressListener(new OnCompressListener() {


                @Override
                public void onStart() {
                    // The first compression creates the dialog helper, and later ones reuse it.
                    if (mDialogUtils == null) {
                        mDialogUtils = new DialogUtils(SettingActivity.this);
                    }
                    mDialogUtils.showLoadingDialog("正在加载中···");
                }

                @Override
                public void onSuccess(File file) {
                    Log.i("cylero","成功:"+"压缩后："+"图片大小"+file.length()/1024+"k"+"图片尺寸："+Luban.get(getApplicationContext()).getImageSize(file.getPath())[0]+" * "+Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);
                    listFils.add(file);
                    mDialogUtils.dismissLoading();
                    // The view is reloaded from the original, uncompressed file, while the
                    // compressed copy is what gets uploaded.
                    GlideApp.with(SettingActivity.this)
                        .load(filesa)
                        .into(settingImg);

                    // The "loading" dialog is closed above and the "uploading" one opened here.
                    // requestHandler or onFailure closes it.
                    mDialogUtils.showLoadingDialog("正在上传中···");
                    uploadMultiFile(URLinterface.Image_URL+URLinterface.HEAD_IMAGE,agent_code);
                }

                @Override
                public void onError(Throwable e) {
                    // On compression failure the loading dialog is closed and no upload happens.
                    mDialogUtils.dismissLoading();
                }
            }).launch();
    }

    /* 解析 4.4 及以上系统返回的图片路径 */
    private String handleImageOnKitKat(Intent data) {
        // Turns a picked URI into a file path. For a media document, an id such as "image:42" is
        // split on ':' and queried as "_id=42". For a downloads document, the whole id is parsed
        // as a long and appended to the public downloads URI. Plain content URIs are queried
        // directly, and file URIs return their path. Any other URI returns "".
        String imagePath = "";
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(uri.getAuthority())) {
                Uri contenturi = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contenturi, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    private String handleImageBeforeKitKat(Intent data) {
        // Before KitKat the returned data URI is queried directly.
        return getImagePath(data.getData(), null);
    }

    /**
     * Queries all columns and reads the DATA column of the first row. It returns null when the
     * cursor is null or has no rows. The cursor is closed whenever it is non-null.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /*图片上传*/
    private void uploadMultiFile(String Url,String userId) {
        // Uploads only listFils.get(0) as an octet-stream part named "file", with imageName as its
        // filename. userId is appended after "&", so Url must already carry a query string.
        RequestBody fileBody = RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), listFils.get(0));
        Log.i("chuishen","uploadMultiFile: "+Url + "&agent_code=" + userId);
        RequestBody requestBody = new okhttp3.MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", imageName, fileBody)
            .build();

        //创建请求
        Request request = new Request.Builder()
            .url(Url + "&agent_code=" + userId)
            .post(requestBody)
            .build();
        // A new client is built for each upload, with a 10-second connect timeout and a 15-second
        // write timeout.
        OkHttpClient mOkHttpClient  = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).build();
        //发送请求获取响应
        Call call = mOkHttpClient.newCall(request);
        //请求加入队列中等待请求回调
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "uploadMultiFile() e=" + e);
                mDialogUtils.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG, "uploadMultiFile() response=" + response.message() + "//");
                String result = response.body().string();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                requestHandler.sendMessage(msg);
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still places the call,
     * so no call permission is needed.
     */
    public void dial(String number) {

        // 粗暴的调用系统的拨号widget进行输入电话号码。
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(intent);
    }
}
