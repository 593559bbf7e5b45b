/*
 * Screen where the signed-in user applies for volunteer status, views a pending application, or
 * edits and resubmits an existing one. On creation it fetches the user's volunteer record and,
 * based on the record's status, either prefills a blank form, locks every field read-only, or
 * fills the form and leaves it editable. Submitting validates the inputs, then either uploads the
 * cropped photo first and passes its server path to submitdata, or calls submitdata directly. The
 * photo comes from the album or the camera, is cropped, and returns through onActivityResult into
 * userpic. The fields location, canedit, jycd and userpic carry state between these callbacks.
 */
package com.belvaren.tongliaozx.wmsj;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.custorm.RoundImageView;
import com.belvaren.tongliaozx.module.personal.WodeFragment;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.StringUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.model.PicUploadResultEntity;
import com.belvaren.tongliaozx.wmsj.model.WmsjBaseEntity;
import com.belvaren.tongliaozx.wmsj.model.ZyzInfoBean;
import com.belvaren.tongliaozx.wmsj.model.ZyzInfoEntity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VolunteerActivity extends ToolBarActivity_primarytop implements View.OnClickListener {

    /**
     * Form inputs that onClick reads on submission. When an existing record is shown,
     * right_idcard, right_phone and right_name are disabled so those identity values cannot be
     * changed.
     */
    EditText right_name, right_phone, right_mail,
            right_idcard, volunteer_jsxx, right_fwzc;
    /**
     * my_score shows either the points total or the deletion notice. right_jycd and right_szfwd
     * are filled from a dialog and from another screen, not typed.
     */
    TextView my_message_tv, my_score, right_jycd, right_szfwd, sure_tv;
    RoundImageView right_userpic;
    /**
     * Id of the selected service team. The value -1 means nothing is chosen, and onClick refuses
     * to submit in that case. It is set from an existing record or from SortActivity's result.
     */
    private int location = -1;
    /**
     * True only when the fetched record has status "1" or "2". In that case submission calls
     * editzyz and a new photo is optional; otherwise it calls shenqingzyz and a photo is required.
     */
    private boolean canedit = false;//是否可以编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("志愿者资料");
        // Computed before the record fetch so that the camera path of startPhotoZoom() has a
        // target file.
        imgFile = getImgPath();
        getZYZInfo();
    }

    /**
     * Loads the record on the io scheduler and configures the form on the main thread. Click
     * listeners for submit, education, team and photo are attached only in the branches that allow
     * editing. A pending record therefore leaves only my_message_tv clickable.
     */
    private void getZYZInfo() {
        showDialog();
        LogUtils.e("getzyzinfo");
        Map<String, Object> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("uid", spu.getUser().getUid());
        // The filter returns true for every item, so each response passes through unchanged.
        Factory.provideHttpService_WMSJ().getZyzInfo(map).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ZyzInfoEntity, Boolean>() {
                    @Override
                    public Boolean call(ZyzInfoEntity zyzInfoEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZyzInfoEntity>() {
                               @Override
                               public void call(ZyzInfoEntity entity) {
                                   // Null data means the user has never applied. The form stays
                                   // editable and is prefilled from the stored account.
                                   if (entity.getData() == null) {
                                       //没申请，默认填用户信息
                                       my_message_tv.setVisibility(View.GONE);
                                       sure_tv.setOnClickListener(VolunteerActivity.this);
                                       right_jycd.setOnClickListener(VolunteerActivity.this);
                                       right_szfwd.setOnClickListener(VolunteerActivity.this);
                                       right_userpic.setOnClickListener(VolunteerActivity.this);
                                       setDefaultData();
                                   } else {
                                       // Any existing record, whatever its status, makes the
                                       // message entry visible and clickable.
                                       my_message_tv.setVisibility(View.VISIBLE);
                                       my_message_tv.setOnClickListener(VolunteerActivity.this);
                                       // Status codes handled here: "0" pending, "1" approved, "2"
                                       // rejected, "3" deleted. Any other value leaves the form
                                       // without listeners.
                                       if ("0".equals(entity.getData().getStatus())) {
                                           //待审核
                                           setStaticData(entity.getData());
                                       } else if ("1".equals(entity.getData().getStatus()) || "2".equals(entity.getData().getStatus())) {
                                           //通过或者被拒
                                           canedit = true;
                                           sure_tv.setOnClickListener(VolunteerActivity.this);
                                           right_jycd.setOnClickListener(VolunteerActivity.this);
                                           right_szfwd.setOnClickListener(VolunteerActivity.this);
                                           right_userpic.setOnClickListener(VolunteerActivity.this);
                                           setReSubmitStatus(entity.getData());
                                       } else if ("3".equals(entity.getData().getStatus())) {
                                           //被删除
                                           my_message_tv.setVisibility(View.GONE);
                                           sure_tv.setOnClickListener(VolunteerActivity.this);
                                           right_jycd.setOnClickListener(VolunteerActivity.this);
                                           right_szfwd.setOnClickListener(VolunteerActivity.this);
                                           right_userpic.setOnClickListener(VolunteerActivity.this);
                                           setDefaultData();
                                           my_score.setVisibility(View.VISIBLE);
                                           my_score.setText("您的志愿者资料已被删除，请重新提交");
                                       }
                                   }
                                   // Reached after every branch, so the progress dialog closes
                                   // whatever the status.
                                   disMissDialog();
                               }
                           },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse failure, only the dialog is dismissed. No
                        // listeners get attached, so taps on the form do nothing.
                        disMissDialog();
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * Fills the form from an approved or rejected record and locks only the identity fields; the
     * other fields stay editable. Integer.parseInt throws NumberFormatException when the stored
     * location is not numeric.
     */
    private void setReSubmitStatus(ZyzInfoBean data) {
        location = Integer.parseInt(data.getLocation());
        my_score.setVisibility(View.VISIBLE);
        my_score.setText(data.getScore() + "积分");
        right_name.setText(data.getName());
        right_phone.setText(data.getPhone());
        GlideLoadUtils.getInstance().glideLoad(activity, data.getCover_url(), right_userpic, R.drawable.default_bg);
        // An empty value shows a hint instead of text. The field's text stays empty, so it is read
        // back as "" on submit.
        if (TextUtils.isEmpty(data.getEmail())) {
            right_mail.setHint("未填写");
        } else {
            right_mail.setText(data.getEmail());
        }
        right_idcard.setText(data.getIdcard());
        if (TextUtils.isEmpty(data.getEducation())) {
            right_jycd.setHint("未选择");
        } else {
            right_jycd.setText(data.getEducation());
            // Seeds jycd so that an unchanged education value is sent again on resubmission.
            // setStaticData does not need this because that form cannot submit.
            jycd = data.getEducation();
        }
        right_szfwd.setText(data.getLocation_name());
        if (TextUtils.isEmpty(data.getSpeciality())) {
            right_fwzc.setHint("未填写");
        } else {
            right_fwzc.setText(data.getSpeciality());
        }

        if (TextUtils.isEmpty(data.getInfo())) {
            volunteer_jsxx.setHint("未填写");
        } else {
            volunteer_jsxx.setText(data.getInfo());
        }
        right_idcard.setEnabled(false);
        right_phone.setEnabled(false);
        right_name.setEnabled(false);
        // Gives the submit button its active background, in contrast to the grey one set for a
        // pending record.
        sure_tv.setBackground(getResources().getDrawable(R.drawable.bg_45_corner_1a73ec_1ec8fd));
        // The button label reflects the reason for resubmitting. For example, status "2" shows the
        // rejected text.
        if ("1".equals(data.getStatus())) {
            sure_tv.setText("审核通过，重新提交");
        } else if ("2".equals(data.getStatus())) {
            sure_tv.setText("审核被拒，重新提交");
        } else if ("3".equals(data.getStatus())) {
            sure_tv.setText("资料被删除，重新提交");
        }
    }

    /**
     * Prefills phone and email from the stored account and locks each field only when the account
     * has a non-empty value. Empty values leave the field editable, and a null user changes
     * nothing.
     */
    private void setDefaultData() {
        if (spu.getUser() != null) {
            if (!TextUtils.isEmpty(spu.getUser().getMobile())) {
                right_phone.setText(spu.getUser().getMobile());
                right_phone.setEnabled(false);
            }
            if (!TextUtils.isEmpty(spu.getUser().getEmail())) {
                right_mail.setText(spu.getUser().getEmail());
                right_mail.setEnabled(false);
            }
        }
    }

    /**
     * Read-only view of a pending application. Every input and the submit button are disabled, and
     * the button turns grey with a "submitted, under review" label.
     */
    private void setStaticData(ZyzInfoBean data) {
        my_score.setVisibility(View.VISIBLE);
        my_score.setText(data.getScore() + "积分");
        right_name.setText(data.getName());
        right_phone.setText(data.getPhone());
        GlideLoadUtils.getInstance().glideLoad(activity, data.getCover_url(), right_userpic, R.drawable.default_bg);
        if (TextUtils.isEmpty(data.getEmail())) {
            right_mail.setHint("未填写");
        } else {
            right_mail.setText(data.getEmail());
        }
        right_idcard.setText(data.getIdcard());
        if (TextUtils.isEmpty(data.getEducation())) {
            right_jycd.setHint("未选择");
        } else {
            right_jycd.setText(data.getEducation());
        }
        right_szfwd.setText(data.getLocation_name());
        if (TextUtils.isEmpty(data.getSpeciality())) {
            right_fwzc.setHint("未填写");
        } else {
            right_fwzc.setText(data.getSpeciality());
        }
        if (TextUtils.isEmpty(data.getInfo())) {
            volunteer_jsxx.setHint("未填写");
        } else {
            volunteer_jsxx.setText(data.getInfo());
        }
        // Disabling the pickers and the button here is on top of them having no click listener in
        // the pending branch.
        volunteer_jsxx.setEnabled(false);
        right_fwzc.setEnabled(false);
        right_szfwd.setEnabled(false);
        right_jycd.setEnabled(false);
        right_idcard.setEnabled(false);
        right_mail.setEnabled(false);
        right_phone.setEnabled(false);
        right_name.setEnabled(false);
        sure_tv.setEnabled(false);
        sure_tv.setBackground(getResources().getDrawable(R.drawable.bg_45_corner_cccccc));
        sure_tv.setText("已提交，审核中");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_volunteer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_message_tv:
                startActivity(new Intent(this, MyVolunteerMessageActivity.class));
                break;
            case R.id.right_jycd:
                // Fixed education levels. The tapped index picks the string, which is stored in
                // jycd and shown in right_jycd.
                final String[] mitems = new String[]{"研究生以上", "研究生", "大学本科", "专科", "高中及以下"};
                QMUIDialog.CheckableDialogBuilder mbuilder = new QMUIDialog.CheckableDialogBuilder(activity);
                mbuilder.addItems(mitems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jycd = mitems[which];
                        right_jycd.setText(jycd);
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.right_szfwd:
                Intent intent = new Intent(VolunteerActivity.this, SortActivity.class);
                // Request code 272 is matched in onActivityResult together with result code 777.
                startActivityForResult(intent, 272);
                break;
            case R.id.right_userpic:
                //头像点击修改
                selectcover();
                break;
            // Submission checks run in order: name, phone (non-empty, then format), id card
            // (non-empty, then format), then service team. The first failure shows a toast and
            // returns without sending anything.
            case R.id.sure_bu:
                name = right_name.getText().toString();
                mobile = right_phone.getText().toString();
                mail = right_mail.getText().toString();
                idcard = right_idcard.getText().toString();
                fwzc = right_fwzc.getText().toString();
                jieshao = volunteer_jsxx.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    TUtils.toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    TUtils.toast("请输入手机号");
                    return;
                } else {
                    if (!StringUtils.isPhoneNumber(mobile)) {
                        TUtils.toast("请填入正确的手机号");
                        return;
                    }
                }
                if (TextUtils.isEmpty(idcard)) {
                    TUtils.toast("请输入身份证");
                    return;
                } else {
                    if (!StringUtils.isIDCard(idcard)) {
                        TUtils.toast("请输入正确的身份证号");
                        return;
                    }
                }
                if (location == -1) {
                    TUtils.toast("请选择所在服务队");
                    return;
                }
                // userpic is non-empty only after a crop has succeeded. When editing, an existing
                // photo may be kept, so submission can go straight to submitdata.
                if (canedit) {
                    if (!TextUtils.isEmpty(userpic)) {
                        uploadVolunteerPic();
                    } else {
                        // Passing null makes submitdata leave out the cover key entirely.
                        submitdata(null);
                    }
                } else {
                    //1、上传证件照
                    if (TextUtils.isEmpty(userpic)) {
                        TUtils.toast("请选择证件照片");
                    } else {
                        uploadVolunteerPic();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the values captured in onClick. Optional fields are sent as empty
     * strings rather than left out, while cover is added only when non-empty. canedit decides
     * which endpoint is called.
     */
    private void submitdata(String cover) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("uid", spu.getUser().getUid());
        // avatar is always the account's stored avatar path. The cropped photo's uploaded path
        // travels separately as cover.
        map.put("avatar", spu.getUser().getAvatar_path());
        map.put("name", name);
        map.put("idcard", idcard);
        map.put("phone", mobile);
        // location is sent as an int, so it is never -1 here because onClick already rejected that
        // value.
        map.put("location", location);
        if (!TextUtils.isEmpty(mail)) {
            map.put("email", mail);
        } else {
            map.put("email", "");
        }
        if (!TextUtils.isEmpty(jycd)) {
            map.put("education", jycd);
        } else {
            map.put("education", "");
        }
        if (!TextUtils.isEmpty(fwzc)) {
            map.put("speciality", fwzc);
        } else {
            map.put("speciality", "");
        }
        if (!TextUtils.isEmpty(jieshao)) {
            map.put("info", jieshao);
        } else {
            map.put("info", "");
        }
        if (!TextUtils.isEmpty(cover)) {
            map.put("cover", cover);
        }

        if (canedit) {
            //重新编辑资料，如果未选择证件照则用原图，如果重新选了那么上传
            Factory.provideHttpService_WMSJ().editzyz(map).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<WmsjBaseEntity, Boolean>() {
                        @Override
                        public Boolean call(WmsjBaseEntity wmsjBaseEntity) {
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WmsjBaseEntity>() {
                                   @Override
                                   public void call(WmsjBaseEntity entity) {

                                       disMissDialog();
                                       // Success closes the screen. A failure keeps the form open
                                       // with its values so the user can retry.
                                       if (entity.isSuccess()) {
                                           TUtils.toast("修改成功，等待审核");
                                           finish();
                                       } else {
                                           TUtils.toast("修改失败，请重试");
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    TUtils.toast("修改失败，请重试");
                                    disMissDialog();
                                    LogUtils.i("throwable--" + throwable.getMessage());
                                }
                            });
        } else {
            Factory.provideHttpService_WMSJ().shenqingzyz(map).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<WmsjBaseEntity, Boolean>() {
                        @Override
                        public Boolean call(WmsjBaseEntity wmsjBaseEntity) {
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WmsjBaseEntity>() {
                                   @Override
                                   public void call(WmsjBaseEntity entity) {

                                       disMissDialog();
                                       if (entity.isSuccess()) {
                                           Intent intent = new Intent();
                                           // Only a new application broadcasts
                                           // WodeFragment.ACTION_USER before finishing; the edit
                                           // path does not send it.
                                           intent.setAction(WodeFragment.ACTION_USER);
                                           activity.sendBroadcast(intent);
                                           TUtils.toast("申请成功，等待审核");
                                           finish();
                                       } else {
                                           TUtils.toast("申请失败，请重试");
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    TUtils.toast("申请失败，请重试");
                                    disMissDialog();
                                    LogUtils.i("throwable--" + throwable.getMessage());
                                }
                            });
        }
    }

    /**
     * Posts the file at userpic as a multipart part named "fpic", with an otherwise empty
     * parameter map prepared by ParamUtils. No progress dialog is shown during the upload;
     * submitdata opens one only once a server path comes back.
     */
    private void uploadVolunteerPic() {
        File file1 = new File(userpic);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("fpic", file1.getName(), requestFile1);
        Map<String, Object> map = new HashMap<>();
        Factory.provideHttpServiceFormDataWMSJ().uploadVolunteerPic(ParamUtils.getRequestParamFormData(map), body1)
                .onBackpressureBuffer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PicUploadResultEntity>() {
                    @Override
                    public void call(PicUploadResultEntity entity) {
                        LogUtils.e("upload pic :" + entity.getMsg());
                        if (entity.isSuccess()) {
                            // The response must hold a non-null first item with a non-empty path.
                            // Only then is that path handed to submitdata as the cover.
                            if (entity.getData() != null && entity.getData().size() > 0 && entity.getData().get(0) != null
                                    && !TextUtils.isEmpty(entity.getData().get(0).getPath())) {
                                submitdata(entity.getData().get(0).getPath());
                            } else {
                                TUtils.toast("头像上传失败，请稍后重试");
                            }
                        } else {
                            TUtils.toast("头像上传失败，请重试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        // A transport failure only shows a toast, so the user has to tap submit
                        // again to retry the upload.
                        TUtils.toast("网络异常，请重试");
                        LogUtils.e("异常-->" + o.toString());
                    }
                });
    }

    /**
     * Education picked from the dialog, or seeded from an editable record; it is read by
     * submitdata.
     */
    private String jycd; //教育程度
    private String fwzc;//服务专长
    private String jieshao;//介绍
    /**
     * Snapshot of the text inputs, taken in onClick just before validation and read later by
     * submitdata.
     */
    private String name, mobile, mail, idcard;
    /**
     * Request codes that onActivityResult uses to tell returns apart. RESULT_REQUEST_CODE is
     * shared by both cropping paths.
     */
    private static final int CAMERA_REQUEST_CODE = 0x1c3;
    private static final int RESULT_REQUEST_CODE = 0X1C4;
    /**
     * Local path of the cropped photo. It is set only from a crop result and stays null until a
     * crop succeeds.
     */
    private String userpic;//用户头像
    /**
     * File name of the camera target; getImgPath joins it to the chosen storage root.
     */
    private final String IMAGE_FILE_NAME = "volunteerpic.jpg";
    private File imgFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the team picker only when it returns result code 777. selectedid is parsed only
        // when a non-empty name came back, and it must be numeric or parseInt throws.
        if (requestCode == 272 && resultCode == 777) {//调整服务队消息接收
            String selectedid = data.getStringExtra("selectedid");
            String name = data.getStringExtra("selectedname");
            if (!TextUtils.isEmpty(name)) {
                right_szfwd.setText(name);
                location = Integer.parseInt(selectedid);
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // Any return under CAMERA_REQUEST_CODE, whatever the result code, starts cropping of
            // imgFile.
            startPhotoZoom();
        } else if (requestCode == RESULT_REQUEST_CODE) {
            //剪裁成功回来
            if (data != null) {
                // Durban returns a list of cropped paths. Only the first is used, and it is
                // previewed in right_userpic.
                ArrayList<String> list = Durban.parseResult(data);
                if (list.size() > 0) {
                    userpic = list.get(0);
                    GlideLoadUtils.getInstance().glideLoad(activity, userpic, right_userpic, R.drawable.default_bg);
                }
            }
        }
    }

    /**
     * The order matters: index 0 opens the album and index 1 opens the camera in selectcover.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};

    /**
     * Offers album or camera. Either source passes its image path to startPhotoZoom(String), and
     * the cropped result comes back through onActivityResult.
     */
    private void selectcover() {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(activity);
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Widget widget = Widget.newLightBuilder(activity)
                                .title("选择图片")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .navigationBarColor(Color.WHITE)
                                .mediaItemCheckSelector(Color.BLUE, Color.GREEN)
                                .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(activity)
                                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                                .build())
                                .build();
                        // multipleChoice is limited by selectCount(1), so the result is read with
                        // get(0) as the single chosen image.
                        Album.image(activity)
                                .multipleChoice()
                                .widget(widget)
                                .camera(true)
                                .columnCount(3)
                                .selectCount(1)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                        startPhotoZoom(result.get(0).getPath());
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(@NonNull String result) {
                                    }
                                })
                                .start();
                        break;
                    case 1:
                        // Captures a photo through the album library's camera and sends the
                        // returned file path straight to cropping.
                        Album.camera(activity)
                                .image()
                                .onResult(new Action<String>() {
                                    @Override
                                    public void onAction(@NonNull String result) {
                                        LogUtils.e("string--" + result);
                                        startPhotoZoom(result);
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    @Override
                                    public void onAction(@NonNull String result) {
                                        TUtils.toast("取消");
                                    }
                                })
                                .start();
                        break;
                }
                // The menu closes right after the picker or camera is launched.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Crops the image at Path to a 360 by 504 aspect ratio, capped at 360 by 504 pixels, with
     * quality 90. The result is delivered under RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(String Path) {
        Durban.with(this)
                .title("图片裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .inputImagePaths(Path)
                .maxWidthHeight(360, 504)
                .aspectRatio(360, 504)
                .compressFormat(0)
                .compressQuality(90)
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(false)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build())
                .requestCode(RESULT_REQUEST_CODE)
                .start();
    }

    /**
     * 剪切图片
     */
    public void startPhotoZoom() {
        // Crops the fixed camera target file from getImgPath, through the Uri overload.
        startPhotoZoom(Uri.fromFile(imgFile));
    }

    /**
     * Asks a system crop activity for a 360 by 504 output with the same aspect ratio, replying
     * under RESULT_REQUEST_CODE. A null uri returns without starting anything.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX , aspectY 是宽高的比例
        intent.putExtra("aspectX", 360);
        intent.putExtra("aspectY", 504);
        // 设置要裁剪的宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 504);
        // Asks the crop activity to put the cropped image data in the result intent's extras.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Picks a storage root, creates it if it is missing, and hands App.getFile the path
     * root/cyol/volunteerpic.jpg. For example, when external storage is mounted the root is the
     * external storage directory; otherwise it is the app's cache directory.
     */
    public File getImgPath() {
        File cachePath = null;
        // External storage is chosen when it is mounted, or when it is not removable even if not
        // mounted. Only removable, unmounted storage falls back to the cache directory.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = Environment.getExternalStorageDirectory();
        } else {
            cachePath = activity.getApplicationContext().getCacheDir();
        }
        if (cachePath != null && !cachePath.exists()) {
            cachePath.mkdirs();
        }
        return App.getFile(cachePath.getAbsolutePath() + File.separator + "cyol"
                + File.separator + IMAGE_FILE_NAME);
    }
}
