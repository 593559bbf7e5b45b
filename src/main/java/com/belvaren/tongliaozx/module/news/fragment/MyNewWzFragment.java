/*
 * Builds a form that posts a title, content, optional place, photos, a department, a type and a
 * public flag to the server. Picker screens opened with startActivityForResult return the
 * department, type, place and photo paths through onActivityResult, and an EventBus event can also
 * set the department. The submit button first checks login and copies the two text fields into
 * title and content, then validates them with checkData. It then either uploads the photos and
 * passes the returned pic string to sendWenzheng, or calls sendWenzheng directly. isSubmitting and
 * the progress dialog stay set across both network steps, and whichever step ends the chain clears
 * them.
 */
package com.belvaren.tongliaozx.module.news.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.BaseFragment;
import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.bumen.BumenBean;
import com.belvaren.tongliaozx.model.event.SelecteBumenEvent;
import com.belvaren.tongliaozx.module.maps.MapPoiActivity;
import com.belvaren.tongliaozx.module.wenzheng.SelectBumenActivity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.AAnim;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.PageCtrl;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the delegate of the nine-photo layout, so taps that add, delete, preview or reorder
 * photo cells arrive in the four callback methods below.
 */
public class MyNewWzFragment extends BaseFragment implements
        BGASortableNinePhotoLayout.Delegate {

    private static final int REQUESTBUMENCODE = 273;// 调到部门
    private static final int REQUESTTYPECODE = 274;// 调到类型

    /**
     * Request code for the map screen; its result is recognised by the result code
     * GET_LOCATION_RESULT rather than by RESULT_OK.
     */
    public static final int GET_LOCATION_REQUEST = 192;
    public static final int GET_LOCATION_RESULT = 193;
    EditText etTitleId;
    EditText tv_phone;
    TextView tv_location;
    LinearLayout location_root;// 地址
    EditText etContentId;
    BGASortableNinePhotoLayout nine_photo;

    RelativeLayout goto_select_bumen;// 去选择部门
    RelativeLayout goto_select_type;// 去选择类型
    TextView selected_bumen_tv;// 选择的部门的名字
    TextView selected_type_tv;// 选择的类型名字
    ToggleButton togglebutton_wz;// 是否公开
    Button send_tool_bar;// 文政提交


    /**
     * -1 means no department is picked yet, and checkData rejects it; both onActivityResult and
     * the EventBus handler overwrite it.
     */
    private String selected_bumen_id = "-1";// 选择的部门的id
    /**
     * Stays null until a type is picked, so checkData refuses to submit before then.
     */
    private String selected_type_id;// 选择的类型的 id

    /**
     * Sent as-is in the ispublic field; the listener in initData updates it only on toggle
     * changes, so it starts at "1" whatever state the toggle starts in.
     */
    private String ispublic = "1";// 是否公开（1=公开，0=不公开）
    /**
     * Photo reference string returned by the upload step; when empty, no pic field is sent, and it
     * is cleared after a successful post.
     */
    private String picList = "";
    /**
     * Place text chosen on the map screen; it is passed back to that screen as the starting place
     * and sent as address when non-empty.
     */
    private String selectedplace;// 选择的地址
    /**
     * checkData refuses to submit while this is true. It is set when a submission starts and set
     * back to false when the upload or the post finishes or fails.
     */
    private boolean isSubmitting = false;

    public static MyNewWzFragment newInstance(String title) {
        MyNewWzFragment fragment = new MyNewWzFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception;
        // registration lasts from onCreate to onDestroy, so department events arrive even while
        // the view is hidden.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {

    }


    /**
     * Snapshot of the title and content fields taken when submit is tapped; checkData and
     * sendWenzheng read these fields rather than the views.
     */
    private String title;
    private String content;

    @Override
    public void initData() {
        nine_photo.setDelegate(this);
        togglebutton_wz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                if (checked) {
                    LogUtils.i("ispublic---1111-" + checked);
                    ispublic = "1";
                } else {

                    LogUtils.i("ispublic---0000-" + checked);
                    ispublic = "0";
                }
            }
        });
        location_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //android动态权限管理，这里以获取定位权限为例
                final RxPermissions rxPermissions = RxPermissions.getInstance(activity);
                // Coarse location must be granted before the map opens; the callback receives true
                // when the permission is granted.
                rxPermissions
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    //已授权
                                    Intent intent = new Intent(activity, MapPoiActivity.class);
                                    // Hands the current place to the map screen so it can start
                                    // from there; the value is null on first use.
                                    intent.putExtra("beforelocation", selectedplace);
                                    startActivityForResult(intent, GET_LOCATION_REQUEST/*requestCode*/);
                                    AAnim.ActivityStartAnimation(activity);
                                    return;


                                } else {//应用相关权限被拒绝，这里可弹窗提示用户去设置里打开相关权限

                                    // On denial, offers a shortcut to this app's system settings
                                    // page, built from a package URI, where the user can grant the
                                    // permission.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("应用缺少位置权限,请授权")
                                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package",
                                                            activity.getPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            }).show();

                                }
                            }
                        });

            }
        });


        goto_select_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSelectType();

            }
        });
        goto_select_bumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoselectbumen();

            }
        });

        getsend();

    }

    /**
     * 跳转到选择类型
     */
    private void gotoSelectType() {
        // Opens the same picker screen as the department button, with type "0"; the distinct
        // request code lets onActivityResult store the pick as the type rather than the
        // department.
        Intent intent = new Intent();
        intent.setClass(activity, SelectBumenActivity.class);
        intent.putExtra("type", "0");
        startActivityForResult(intent, REQUESTTYPECODE);

    }

    /**
     * 跳到选择部门
     */
    private void gotoselectbumen() {
        Intent intent = new Intent();
        intent.setClass(activity, SelectBumenActivity.class);
        // "1" asks the shared picker screen for departments instead of types.
        intent.putExtra("type", "1");
        startActivityForResult(intent, REQUESTBUMENCODE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getsend() {


        send_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, the button goes to login and skips validation entirely.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    // Copying the text here means checkData and the later network callbacks use
                    // the values as they were at tap time.
                    title = etTitleId.getText().toString();
                    content = etContentId.getText().toString();

                    //校验数据
                    if (checkData()) {

                        TUtils.toast("正在上传");
                        // Set before any network call, so checkData rejects further taps until the
                        // chain finishes; the dialog opened here is closed by whichever callback
                        // ends the chain.
                        isSubmitting = true;
                        showDialog();

                        // With photos, the upload runs first and posts from its success callback;
                        // without photos, the post is sent at once.
                        if (nine_photo.getData().size() > 0) {
                            uploadPhotobyFormData();
                        } else {
                            sendWenzheng();

                        }

                    }

                }

            }
        });
    }


    private void sendWenzheng() {
        // Builds the post fields: address and pic are added only when non-empty, while title,
        // content, ispublic, department_id, type_id and siteid are always put in.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        } else {
            // 表示未登录
            PageCtrl.start2LoginActivity(activity);
        }


        map.put("title", title);
        map.put("content", content);

        if (!TextUtils.isEmpty(selectedplace)) {
            map.put("address", selectedplace);
        }
        map.put("ispublic", ispublic);
        if (!TextUtils.isEmpty(picList)) {
            map.put("pic", picList);
        }
        map.put("department_id", selected_bumen_id);
        map.put("type_id", selected_type_id);
        map.put("siteid", InterfaceJsonfile.SITEID);
        LogUtils.i("ispublic----" + ispublic);


        // The request runs on the IO scheduler and results arrive on the main thread, because the
        // callbacks touch views.
        Factory.provideHttpService4()
                .sendWenZheng(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Both callbacks close the dialog and clear isSubmitting, so the button
                        // works again after any outcome.
                        disMissDialog();
                        isSubmitting = false;
                        LogUtils.e("code" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            // On code 200, only the title, content, phone, photo grid and picList
                            // are reset; department, type, place and the public flag stay for the
                            // next post.
                            TUtils.toast(baseEntity.message);
                            // 1.清楚输入的内容。
                            // 2.清楚图片列表
                            etTitleId.setText("");
                            etContentId.setText("");
                            tv_phone.setText("");
                            nine_photo.setData(null);
                            // Cleared so a stale pic string is not attached to the next post.
                            picList = "";


                        } else {
                            // On any other code, all inputs are kept so the user can retry.
                            TUtils.toast(baseEntity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isSubmitting = false;
                        disMissDialog();
                        TUtils.toast("提交失败");
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }


    /**
     * 校验
     */
    private boolean checkData() {

        // Checks run in a fixed order and stop at the first failure with a single toast:
        // department, type, title, content, then the in-progress flag. For example, an empty title
        // with no type picked reports only the missing type.
        if (TextUtils.isEmpty(selected_bumen_id) || "-1".equals(selected_bumen_id)) {
            TUtils.toast("请选择部门");
            return false;
        }
        if (TextUtils.isEmpty(selected_type_id)) {
            TUtils.toast("请选择类型");
            return false;
        }

        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        }
        // Because this check comes last, a tap with empty fields during a submission shows the
        // field error rather than the upload message.
        if (isSubmitting) {
            TUtils.toast("正在上传");
            return false;
        }


        return true;
    }


    /**
     * Wraps each file as a form part named "fpic[]", keeping its file name and marking it
     * image/png whatever its real format; parts keep the input order, and an empty list yields no
     * parts.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("fpic[]", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    private void uploadPhotobyFormData() {
        List<File> files = new ArrayList<>();
        // The grid holds one local file path per cell, in display order.
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            files.add(new File(nine_photo.getData().get(i)));
        }
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);


        // No extra fields go with the images; the empty map still passes through ParamUtils to
        // build the request parameters.
        HashMap<String, String> params = new HashMap<>();


        Factory.provideHttpServiceFormData_wenzheng()
                .uploadImages_wenzheng(parts, ParamUtils.getRequestParamFormData(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(baseEntity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    // On "200" the response data is taken as the pic string and the post follows.
                    // Any other code closes the dialog and tells the user the upload failed.
                    if ("200".equals(baseEntity.code)) {
                        picList = baseEntity.data;
                        // isSubmitting and the dialog stay set here, and sendWenzheng's callbacks
                        // clear them.
                        sendWenzheng();

                        return;
                    }
                    isSubmitting = false;
                    disMissDialog();
                    TUtils.toast("图片上传失败");
                }, throwable -> {
                    isSubmitting = false;
                    disMissDialog();
                    TUtils.toast("图片上传失败");
                    LogUtils.e("异常-->" + throwable.toString());
                });
    }


    @Override
    public void onClickAddNinePhotoItem(
            BGASortableNinePhotoLayout sortableNinePhotoLayout,
            View view, int position, ArrayList<String> models) {
        //android动态权限管理，这里获取存储权限
        final RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        // Storage permission must be granted before the photo picker opens; denial shows the same
        // settings shortcut as the location flow.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            //已授权
                            choicePhotoWrapper();
                            return;


                        } else {//应用相关权限被拒绝，这里可弹窗提示用户去设置里打开相关权限

                            new android.support.v7.app.AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相册权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package",
                                                    activity.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    }).show();

                        }
                    }
                });

    }


    @Override
    public void onClickDeleteNinePhotoItem(
            BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
            int position, String model, ArrayList<String> models) {
        // Removes the photo from the grid only; nothing is uploaded before submit, so no server
        // call is needed.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(
            BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
            int position, String model, ArrayList<String> models) {
        // Previews all grid photos from the tapped one, with every photo preselected;
        // onActivityResult replaces the grid with the photos still selected on return.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount())// 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }


    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * RC_CHOOSE_PHOTO and RC_PHOTO_PREVIEW are the request codes onActivityResult matches for the
     * picker and preview screens.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_new_wz;
    }

    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "tongliao");

        TUtils.toast("选择图片");
        // Limits the pick to the free cells: with a layout maximum of 9 and 3 photos already
        // shown, at most 6 more can be chosen.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(null) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }


    /**
     * 处理选择图片、地址、部门和类型的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tested in order and only the first match runs. The photo branch needs
        // RESULT_OK, while the preview branch matches on request code alone. Location matches on
        // result code GET_LOCATION_RESULT, and department and type need result code 1911.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> files = new ArrayList<>();
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            ArrayList<String> data1 = BGAPhotoPickerActivity.getSelectedPhotos(data);
            ArrayList<String> data2 = nine_photo.getData();

            // Merges the picks without duplicates: grid [a, b] plus picks [b, c] becomes [a] after
            // removeAll and [a, b, c] after addAll, so re-picked paths move to the end.
            data2.removeAll(data1);
            data2.addAll(data1);
            nine_photo.setData(data2);

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (resultCode == GET_LOCATION_RESULT) {
            if (requestCode == GET_LOCATION_REQUEST) {
                // The map screen returns the place under the key "location"; it is shown here and
                // kept for submit and the next map visit.
                selectedplace = data.getStringExtra("location");

                tv_location.setText(selectedplace);

            }
        } else if (requestCode == REQUESTBUMENCODE && resultCode == 1911) {// 选择部门返回
            // The picker returns the chosen item as a serializable BumenBean under "bean"; its id
            // becomes the department_id sent on submit.
            BumenBean bean = (BumenBean) data.getSerializableExtra("bean");
            // 设置部门名字跟ID
            selected_bumen_tv.setText(bean.getName());
            selected_bumen_id = bean.getId();
        } else if (requestCode == REQUESTTYPECODE && resultCode == 1911) {// 选择类型返回
            BumenBean bean = (BumenBean) data.getSerializableExtra("bean");
            // 设置类型名字跟ID
            selected_type_tv.setText(bean.getName());
            selected_type_id = bean.getId();
        }


    }

    //根据路径得到bitmap
    public Bitmap bitmap(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // First decode at full size, used only for the log line; integer division by 1024 twice
        // means a 4000x3000 ARGB_8888 image of 48,000,000 bytes logs as 45.
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        Log.i("wechat", "压缩前图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        // Second decode with a sample size above 1 gives a bitmap with fewer pixels in each
        // dimension, and this smaller bitmap is the one returned.
        bitmap = BitmapFactory.decodeFile(file, options);
        Log.i("wechat", "压缩后图片的大小" + (bitmap.getByteCount() / 1024 / 1024)
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());
        return bitmap;
    }


    // 接收选择部门的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelecteBumenEvent event) {
        LogUtils.e("selectedebumen:" + event.getBumenBean().getName());
        // Events whose department has an empty name are ignored, so they never clear an earlier
        // pick.
        if (!TextUtils.isEmpty(event.getBumenBean().getName())) {
            selected_bumen_tv.setText(event.getBumenBean().getName());
            selected_bumen_id = event.getBumenBean().getId();
        }

    }
}
