/*
 * Form screen that collects a title, contact name, phone number, details and photos, and submits
 * them as a house-rent post. A tap on the commit view runs doclick, which reads the fields,
 * validates them with checkData and sets flag so a second tap is refused. When photos are present,
 * uploadPhoto first sends them as comma-joined Base64 JPEGs, puts the returned paths in picList
 * and then calls sendBeeBar; otherwise sendBeeBar runs directly. The response and error handlers
 * that end the flow clear flag and dismiss the progress dialog. The nine-photo layout callbacks
 * open the picker and preview activities, whose results come back through onActivityResult.
 */
package com.belvaren.tongliaozx.module.zhengwu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.active.BeebarCreatEntity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布租房
 */
public class FabuZufangActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate, View.OnTouchListener {

    EditText et_title_id;
    TextView tv_title;
    EditText et_name_id;
    EditText et_phone_id;
    EditText et_content_id;
    BGASortableNinePhotoLayout nine_photo;

    public static final int GET_LOCATION_REQUEST=192;
    public static final int GET_LOCATION_RESULT=193;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;

    private String ispublic = "1";
    private String name, phone, content, title;
    /**
     * Holds the last comma-split path list returned by the photo upload.
     */
    private String[] pic;
    /**
     * Server-side paths of uploaded photos, filled by uploadPhoto and read by sendBeeBar; cleared
     * after a successful post.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * True while a submission is in flight; checkData refuses to start another while it is set.
     */
    private boolean flag = false;

    @Override
    public void initView() {
        tv_title.setText("房屋出租");
        setToolBarVisiable(true);
        et_title_id.setOnTouchListener(this);
        et_content_id.setOnTouchListener(this);
    }

    @Override
    public void initData() {
        nine_photo.setDelegate(this);
    }

    /**
     * Click target of the commit view, wired by the view binding class.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_id:
                // Without a logged-in user, only the login screen is opened and no field is read.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    //判断数据是否合法
                    name = et_name_id.getText().toString();
                    phone = et_phone_id.getText().toString();
                    content = et_content_id.getText().toString();
                    title = et_title_id.getText().toString();
                    // The fields are captured first because checkData validates these copies, not
                    // the views.
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        // Set before any network call, so a second tap during the upload hits the
                        // flag check in checkData.
                        flag = true;
                        // Photos must be uploaded first because the post only carries the paths
                        // the server returns for them.
                        if (nine_photo.getData().size() > 0) {
                            uploadPhoto();
                        } else {
                            sendBeeBar();
                        }
                    }
                }
                break;
        }
    }

    //发布蜂吧
    private void sendBeeBar() {
        // Each path is followed by a comma, so ["a","b"] becomes "a,b," and an empty picList gives
        // "".
        String photoes = "";
        for (int i = 0; i < picList.size(); i++) {
            photoes += picList.get(i) + ",";
        }

        Map<String, String> params = new HashMap<>();
        // uid is added only when a user is logged in; otherwise login is opened and the request is
        // still sent without uid.
        if (spu.getUser() != null) {
            params.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        params.put("name", name);
        params.put("barName",CODE.TYPE_HOUSERENT);
        params.put("phone_num", phone);
        params.put("content", content);
        params.put("title", title);
        params.put("photoes", photoes);
        params.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("ispublic----" + ispublic);
        // The request runs on the io scheduler and results are observed on the main thread because
        // the handlers touch views and show toasts.
        Factory.provideHttpService().BeeBarCreat(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BeebarCreatEntity, Boolean>() {
                    @Override
                    public Boolean call(BeebarCreatEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeebarCreatEntity>() {
                    @Override
                    public void call(BeebarCreatEntity entity) {
                        disMissDialog();
                        flag = false;
                        LogUtils.e("code" + entity.code);
                        // The response code is compared as the string "200"; any other value shows
                        // the server's message.
                        if ("200".equals(entity.code)) {
                            //成功
                            et_name_id.setText("");
                            et_phone_id.setText("");
                            et_content_id.setText("");
                            et_title_id.setText("");
                            picList.clear();
                            nine_photo.setData(null);
                            TUtils.toast("提交成功，请耐心等待审核");
                        } else {
                            //失败
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Checks run in order title, content, in-flight flag, and only the first failing check shows
     * its toast.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("请填写详细信息");
            return false;
        }
        if (flag) {
            TUtils.toast("正在上传");
            return false;
        }
        return true;
    }

    //添加图片的处理
    private void uploadPhoto() {
        Map<String, String> params = new HashMap<>();

        String datas="";
        // Each photo is encoded and followed by a comma; Base64 output never contains a comma, so
        // the separator stays unambiguous.
        for(int i=0; i<nine_photo.getData().size();i++){
            datas+=encode(nine_photo.getData().get(i))+",";
        }
        // Drops the trailing comma, e.g. "X,Y," becomes "X,Y"; this needs at least one photo,
        // which doclick ensures before calling here.
        params.put("bpic",datas.substring(0,datas.length()-1));
        params.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.e("aaaaaaa" + params.get("bpic"));
        Factory.provideHttpService().beeBarUploadPic(ParamUtils.getRequestParam(params)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity entity) {
                        LogUtils.e("code---" + entity.code);
                        if ("200".equals(entity.code)) {
                            // On success, data is expected to be a String of comma-joined paths.
                            String data = (String) entity.data;
                            // The server answers with a comma-joined list of stored paths. They
                            // replace picList, which is then posted by sendBeeBar.
                            picList.clear();
                            pic = data.split(",");
                            for (String path : pic) {
                                picList.add(path);
                            }
                            LogUtils.e("code---" + picList.size());
                            // 上传成功
                            sendBeeBar();
                        } else {
                            // A non-200 answer ends the flow here, so flag and the dialog are
                            // reset instead of posting.
                            flag = false;
                            disMissDialog();
                            TUtils.toast("图片上传失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }
    /**
     *  把图片变成Base64
     *
     * @param path
     * @return
     */
    private String encode(String path) {
        // This first full-size decode is used only for the size log below.
        Bitmap mbitmap= BitmapFactory.decodeFile(path);

        // Integer division by 1024 twice, so anything under 1 MB logs as 0.
        LogUtils.i("bit-------压缩后图片的大小"+ mbitmap.getByteCount()/1024/1024
                +"M宽度为"+mbitmap.getWidth()
                +"高度为"+mbitmap.getHeight());

        BitmapFactory.Options op = new BitmapFactory.Options();
        // 压缩图片:宽和高缩小为三分之一
        op.inSampleSize = 3;
        // BitmapFactory rounds inSampleSize down to a power of two, so 3 halves each side, e.g.
        // 4000x3000 decodes as 2000x1500.
        mbitmap= BitmapFactory.decodeFile(path,op);
          LogUtils.i("bit-------压缩后图片的大小"+ mbitmap.getByteCount()/1024/1024
                +"M宽度为"+mbitmap.getWidth()
                +"高度为"+mbitmap.getHeight());
        // 创建ByteArrayOutputStream，用于接收byte数据
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // Quality 100 means the size reduction comes only from the sampling above.
        mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes1 = baos.toByteArray();
        // Base64.DEFAULT wraps the output in lines and ends it with a newline.
        return Base64.encodeToString(imageBytes1,Base64.DEFAULT);
    }
    /**
     * 把图片变成Base64
     *
     * @param imgPath
     * @return
     */
    public static String imageToBase64(String imgPath) {
        // Unlike encode, this sends the file's bytes as stored, without decoding or recompression,
        // and sizes the buffer from available().
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgPath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 对字节数组Base64编码
        return Base64.encodeToString(data,Base64.DEFAULT);
    }

    /**
     * 点击加号以后就是点击图片的操作
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> models) {
        // Camera and storage are requested together, and the single Boolean is true only when both
        // are granted.
        RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean) {
                            // On denial the dialog offers to open this app's system settings page,
                            // where the permissions can be granted by hand.
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            // 已授权，选择图片
                            choicePhotoWrapper();
                        }
                    }
                });
    }

    /**
     * 删除一张图片的处理
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> models) {
        // Removes the photo at the tapped index from the layout's list.
        nine_photo.removeItem(i);
    }

    /**
     * 编辑图片的操作
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> models) {
        // Previews the current photos with all of them marked selected; the preview's selection
        // comes back under RC_PHOTO_PREVIEW and replaces the layout's list.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(i) // 当前预览图片的索引
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    /**
     * 顺序改变的时候的处理，代码为空
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> models) {
    }

    // 这里是调用相册的操作
    private void choicePhotoWrapper() {
        // Photos taken with the camera are stored in this directory under external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "zhuzhou");
        TUtils.toast("选择图片");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir) // 启用拍照功能
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectData;
            ArrayList<String> temp = new ArrayList<>();

            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(intent);
            selectData = nine_photo.getData();

            // Removing and then re-adding the picked paths avoids duplicates, e.g. existing [a,b]
            // with picked [b,c] gives [a,b,c].
            selectData.removeAll(selectedPhotos);
            selectData.addAll(selectedPhotos);
            nine_photo.setData(selectData);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview result replaces the whole list, so photos deselected in the preview are
            // dropped.
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(intent));
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_fabuzufang;
    }

    //压缩图片
    public Bitmap bitmap(String path){
        // Same two-step decode as encode, but it returns the sampled Bitmap instead of Base64
        // text.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap mbitmap=BitmapFactory.decodeFile(path,options);
        Log.i("wechat","压缩前图片的大小"+ mbitmap.getByteCount()/1024/1024
                +"M宽度为"+mbitmap.getWidth()
          +"高度为"+mbitmap.getHeight());

        BitmapFactory.Options op = new BitmapFactory.Options();
        // 压缩图片:宽和高缩小为三分之一
        op.inSampleSize = 3;
        mbitmap=BitmapFactory.decodeFile(path,op);
        Log.i("wechat","压缩后图片的大小"+ mbitmap.getByteCount()/1024/1024
                +"M宽度为"+mbitmap.getWidth()
                +"高度为"+mbitmap.getHeight());
        return mbitmap;
    }

    /**
     * While a field can scroll, the parent is told not to intercept touches so the drag scrolls
     * the text; on ACTION_UP that request is released.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_title_id:
                if (canVerticalScroll(et_title_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case R.id.et_content_id:
                if (canVerticalScroll(et_content_id)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Returning false lets the EditText still handle the event for focus and cursor placement.
        return false;
    }

    /**
     * Reports whether the text extends past the visible area and is not pinned at an edge.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // With content exactly filling the view there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True when already scrolled down or not yet at the bottom, e.g. range 600 and extent 260
        // give a difference of 340, so scrollY 0 is less than 339 and the result is true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
