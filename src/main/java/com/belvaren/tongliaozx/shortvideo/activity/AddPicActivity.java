/*
 * Screen for publishing a post made of a title, optional photos picked into a sortable nine-photo
 * grid, an optional map location and a visibility flag. Sending first checks for a logged-in user
 * and a non-empty title. If the grid holds photos, they are uploaded as one multipart request, and
 * the URLs returned are passed to publishPost. Without photos, publishPost is called directly as a
 * text post. One progress dialog, created by buildDialog, stays shown from the upload through to
 * the publish result. Picker, preview and map screens report back through onActivityResult, using
 * the request codes declared below.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.shortvideo.ShortUrlEntity;
import com.belvaren.tongliaozx.model.shortvideo.VideoDataBean;
import com.belvaren.tongliaozx.module.maps.MapPoiActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布图文
 */

public class AddPicActivity extends ToolBarActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes that tell onActivityResult whether the photo picker or the preview screen
     * returned.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * MapPoiActivity is started with the request code, and its result is accepted only when it
     * returns the result code instead of RESULT_OK.
     */
    public static final int GET_LOCATION_REQUEST = 192;
    public static final int GET_LOCATION_RESULT = 193;
    TextView et_content_id;
    TextView tv_location;
    CheckBox is_public_checkbox;
    BGASortableNinePhotoLayout nine_photo;
    private String title;
    private double latitude;
    private double longitude;
    private String selected_location;
    private ProgressDialog mProgressDialog;
    /**
     * Sent as is_public; it starts as "1" and becomes "0" while the checkbox is checked.
     */
    private String ispublic = "1";

    @Override
    public int setMyContentView() {
        return R.layout.activity_addpic;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
    }

    @Override
    public void initData() {
        // This activity receives the grid's add, delete, tap and reorder callbacks.
        nine_photo.setDelegate(this);
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map picker opens only once coarse location permission is granted. It
                // receives the last chosen place name. If permission is refused, a dialog offers
                // to open this app's system settings page.
                RxPermissions.getInstance(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isPermiss) {
                        if (isPermiss) {
                            Intent intent = new Intent(activity, MapPoiActivity.class);
                            intent.putExtra("beforelocation", selected_location);
                            startActivityForResult(intent, GET_LOCATION_REQUEST);
                            AAnim.ActivityStartAnimation(activity);
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少位置权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        });
        // A checked box maps to "0" and an unchecked box to "1".
        is_public_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ispublic = "0";
                } else {
                    ispublic = "1";
                }
            }
        });
    }


    /**
     * Send routes to the photo upload when the grid has any items and otherwise publishes a
     * text-only post; both paths run only after checkData passes.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (checkData()) {
                    if (nine_photo.getData() != null && nine_photo.getData().size() > 0) {
                        uploadPic();
                    } else {
                        publishPost(null);
                    }
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 转换为mutltPart
     *
     * @param files
     * @return
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Each file becomes a "files[]" form part with an image/png type, whatever its real
        // format; an empty list gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // buildDialog makes sure mProgressDialog exists from here on, which the error handler
        // below relies on.
        buildDialog("正在上传图片").show();
        List<File> files = new ArrayList<File>();
        // Grid entries are local file paths, and each one becomes a File in grid order.
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            files.add(new File(nine_photo.getData().get(i)));
        }
        List<MultipartBody.Part> params = filesToMultipartBodyParts(files);
        Map<String, String> map = new HashMap<String, String>();
        // The field map starts empty and is filled only by ParamUtils.
        Factory.provideHttpServiceFormData().requestUploadWork2(params, ParamUtils.getRequestParamFormData(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ShortUrlEntity, Boolean>() {
                    @Override
                    public Boolean call(ShortUrlEntity result) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShortUrlEntity>() {
                    @Override
                    public void call(ShortUrlEntity result) {
                        // On a "200" reply, the returned URL list goes to publishPost and the
                        // dialog stays shown until that request ends; any other code closes it and
                        // asks the user to retry.
                        if ("200".equals(result.code)) {
                            publishPost(result.data);
                        } else {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            TUtils.toast("图片上传失败，请重试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * 发布内容
     */
    private void publishPost(List<String> photoList) {
        String jsonData = "";
        // Each uploaded URL becomes an entry with that url and an empty desc, serialized as a JSON
        // array. A null or empty list leaves jsonData empty.
        if (photoList != null && photoList.size() > 0) {
            List<VideoDataBean> list = new ArrayList<>();
            for (String imgurl : photoList) {
                VideoDataBean Videodata = new VideoDataBean();
                Videodata.setUrl(imgurl);
                Videodata.setDesc("");
                list.add(Videodata);
            }
            jsonData = JSON.toJSONString(list);
            LogUtils.i("jsonData-->" + jsonData);
        }
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        // checkData has already required a user, so the uid is normally present.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("title", title);
        // If no location was picked, latitude and longitude keep the double default, so both are
        // sent as "0.0".
        map.put("lng", longitude + "");
        map.put("lat", latitude + "");
        // Posts with images send type "2" plus the resource JSON; text-only posts send type "1"
        // and no resource field.
        if (!TextUtils.isEmpty(jsonData)) {
            map.put("resource", jsonData);
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("is_public", ispublic);
        Factory.provideHttpService().uploadUGC(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity result) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity result) {
                        // Only a "200" reply shows success and closes the screen; any other code
                        // just logs the server message.
                        if ("200".equals(result.code)) {
                            TUtils.toast("发布成功");
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            finish();
                        } else {
                            LogUtils.i("失败-->" + result.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        TUtils.toast("网络异常，请重试");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Checks login first, then the title. The title is saved to the field that publishPost later
     * reads.
     */
    private boolean checkData() {
        if (spu.getUser() == null) {
            TUtils.toast("请先登录");
            return false;
        }
        title = et_content_id.getText().toString();
        // StringUtils decides what counts as empty here; a failed check shows a toast and stops
        // the send.
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("请填写标题");
            return false;
        }
        return true;
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The gallery picker opens only once write-storage permission is granted. If it is
        // refused, a dialog offers to open this app's settings page.
        RxPermissions.getInstance(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPermiss) {
                if (isPermiss) {
                    choicePhotoWrapper();
                } else {
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle("应用缺少相册权限,请授权")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                }
            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped item directly from the grid.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The whole grid is passed as both the preview set and the selection, so the preview
        // result can replace the grid's contents.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void choicePhotoWrapper() {
        File cameraPicFile = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(null)  //拍照后照片的存放目录，不传递时没有拍照功能
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {// 获取选择的图片
            List<File> tempLists = new ArrayList<>();
            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> temp = nine_photo.getData();
            // Removing the picked paths before appending them avoids duplicates: a grid of [a, b]
            // with picks [b, c] becomes [a, b, c].
            temp.removeAll(photos);
            temp.addAll(photos);
            nine_photo.setData(temp);
        } else if (requestCode == RC_PHOTO_PREVIEW) {// 图片预览界面返回
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (resultCode == GET_LOCATION_RESULT && requestCode == GET_LOCATION_REQUEST) {
            // When the map result has no coordinates, fixed fallback values are used; the place
            // name is shown and also sent back when the map is opened again.
            latitude = data.getDoubleExtra("latitude", 40.220108);
            longitude = data.getDoubleExtra("longitude", 116.263931);
            selected_location = data.getStringExtra("location");
            tv_location.setText(selected_location);
        }
    }

    /**
     * Creates and shows the dialog on the first call only; later calls reuse the same dialog and
     * just change its message.
     */
    private ProgressDialog buildDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", message);
        }
        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }


}
