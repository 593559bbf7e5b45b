/*
 * Builds and submits a sign-up form for the activity passed in as "bean". On create it requests
 * the form definition from the server. addView turns each field into a text row or an image row
 * inside form_root, recording text rows in editTextList and image rows in the index-aligned
 * imagetags and imageViewList. Tapping an image row opens a gallery or camera picker and crops the
 * result with Durban, using the row index as the request code; onActivityResult then uploads the
 * crop and stores the returned path in that row's imagetags entry. Submit validates name, phone
 * and every row, packs the rows into a JSON string and posts it, returning result 1911 on success.
 */
package com.belvaren.tongliaozx.module.actives.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.app.ToolBarActivity;
import com.belvaren.tongliaozx.model.active.ActiveBeanNew;
import com.belvaren.tongliaozx.model.active.ActiveFormBean;
import com.belvaren.tongliaozx.model.active.EdittextBean;
import com.belvaren.tongliaozx.model.active.ImageUrlBean;
import com.belvaren.tongliaozx.model.usercenter.EmptyEntity;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.CipherUtils;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FabuDetailActivity extends ToolBarActivity {
    /**
     * FabuDetailActivity_ViewBinding assigns these view fields directly, so they must not be
     * private.
     */
    TextView title_toolbar;
    EditText active_name;
    EditText active_phone;
    TextView submitbu;
    LinearLayout form_root;

    /**
     * Menu labels for selectcover; their order fixes the which values there, 0 for the gallery and
     * 1 for the camera.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    /**
     * Scratch file from getImgPath; each cropped image is also written here as PNG, and the
     * no-argument startPhotoZoom crops from it.
     */
    private File imgFile;
    private final String IMAGE_FILE_NAME = "huodongcover.jpg";

    /**
     * One entry per text-like form row (input, textarea, number); null until a successful form
     * reply arrives.
     */
    private List<EdittextBean> editTextList;
    /**
     * One entry per image row, holding the field tag, the label and, once an upload succeeds, the
     * server path; index i matches index i of imageViewList.
     */
    private List<ImageUrlBean> imagetags;
    /**
     * Image views in row order; a view's index here is both its Durban request code and its index
     * into imagetags.
     */
    private List<ImageView> imageViewList;
    //裁剪
    private static final int RESULT_REQUEST_CODE = 0x1C4;
    /**
     * onActivityResult sends this code to the system crop screen instead of the image-row loop.
     */
    private static final int CAMERA_REQUEST_CODE = 0x1C3;
    /**
     * Path of the most recent cropped image returned by Durban.
     */
    private String photourl;
    //选择照片
    private static final int RC_CHOOSE_PHOTO = 1;
    //预览照片
    private static final int RC_PHOTO_PREVIEW = 2;
    private ImageView select_cover;
    /**
     * The activity being joined, read from the "bean" extra; onCreate uses it at once, so the
     * launching Intent must supply it, as HuoDongDetailActivityNew does.
     */
    private ActiveBeanNew bean;

    @Override
    public int setMyContentView() {
        return R.layout.layout_fabu_active_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        setTopShadowVisiable(false);
        //init
        imgFile = getImgPath();
        bean = (ActiveBeanNew) getIntent().getSerializableExtra("bean");
        title_toolbar.setText("参加" + bean.getTitle());

        // The form loads asynchronously; until it succeeds the three row lists stay null and
        // submit does nothing.
        getForm();

        submitbu.setOnClickListener(view -> {
            checkdata();
        });

    }

    /**
     * Validates in order and stops at the first problem with a toast naming it. An image row
     * counts as filled only once uploadPic has stored a server path, so a picked image whose
     * upload failed or is still running reports "未选择".
     */
    private void checkdata() {
        if (TextUtils.isEmpty(active_name.getText().toString())) {
            TUtils.toast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(active_phone.getText().toString())) {
            TUtils.toast("电话不能为空");
            return;
        }
        // The form has not loaded, or its request failed: return silently, without a toast.
        if (editTextList == null || imagetags == null) {
            return;
        }
        for (int i = 0; i < editTextList.size(); i++) {
            if (TextUtils.isEmpty(editTextList.get(i).getEditText().getText().toString())) {
                TUtils.toast(editTextList.get(i).getName() + "不能为空");
                return;
            }
        }
        for (int i = 0; i < imagetags.size(); i++) {
            if (TextUtils.isEmpty(imagetags.get(i).getUrl())) {
                TUtils.toast(imagetags.get(i).getName() + "未选择");
                return;
            }
        }

        dosubmit();
    }

    // Escapes user text so it stays a single JSON string value
    private static String escapeJson(String value) {
        // Backslashes are doubled first; done later, this step would also double the backslashes
        // added for quotes and line breaks. Example: a"b followed by a newline becomes a\"b\n.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Posts name, phone and the extra rows. The rows go into extra_con as one flat JSON object
     * keyed by each row's tag, text rows first, then image rows.
     */
    private void dosubmit() {
        LogUtils.i("init", "getform:" + bean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("aid", bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("name", active_name.getText().toString());
        map.put("phone", active_phone.getText().toString());
        StringBuffer jsonbuffer = new StringBuffer();
        jsonbuffer.append("{");
        // Example: text tags a and b holding x and y, plus image tag c with path p, give
        // {"a":"x","b":"y","c":"p"}. The loop writes every entry but the last with a trailing
        // comma, and the last entry is appended without one.
        if (this.editTextList.size() > 0) {
            for (int m = 0; m < this.editTextList.size() - 1; m++) {
                String flag = this.editTextList.get(m).getTag();
                String content = escapeJson(this.editTextList.get(m).getEditText().getText().toString());
                jsonbuffer.append("\"" + flag + "\":\"" + content + "\",");
            }
            jsonbuffer.append("\"" + editTextList.get(editTextList.size() - 1).getTag() + "\":\"" + escapeJson(editTextList.get(editTextList.size() - 1).getEditText().getText().toString()) + "\"");
        }
        if (this.imagetags.size() > 0) {
            // The joining comma is needed only when text entries came before; with both lists
            // empty the result is {}.
            if (this.editTextList.size() > 0) {
                jsonbuffer.append(",");
            }
            for (int m = 0; m < this.imagetags.size() - 1; m++) {
                String flag = this.imagetags.get(m).getTag();
                String content = this.imagetags.get(m).getUrl();
                jsonbuffer.append("\"" + flag + "\":\"" + content + "\",");
            }
            jsonbuffer.append("\"" + imagetags.get(imagetags.size() - 1).getTag() + "\":\"" + imagetags.get(imagetags.size() - 1).getUrl() + "\"");
        }
        jsonbuffer.append("}");
        LogUtils.e("jsonurl" + ":" + jsonbuffer.toString());
        map.put("extra_con", jsonbuffer.toString());
        Factory.provideHttpService().submitApplyInfo(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity data) {
                        TUtils.toast(data.message);
                        // Any other code leaves the user on the form after showing the server
                        // message; 1911 is the result HuoDongDetailActivityNew checks to mark the
                        // activity as joined.
                        if ("200".equals(data.code)) {
                            setResult(1911);
                            finish();
                        }
                    }
                }, (Throwable e) -> {
                    LogUtils.i("get huodongtabs throwable:" + e.toString());
                    TUtils.toast("提交失败");
                });
    }

    /**
     * Sends siteid, device and the activity id (plus uid when logged in) and builds the form rows
     * from the reply.
     */
    private void getForm() {
        LogUtils.i("init", "getform:" + bean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("aid", bean.getId());
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getActiveForm(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(activeFormListEntityEntity -> {
                    LogUtils.i("gettab filter code:" + activeFormListEntityEntity.code);
                    if ("200".equals(activeFormListEntityEntity.code)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeFormListEntityEntity -> {
                    // The lists are created just before addView, so checkdata sees non-null lists
                    // only after a successful reply.
                    editTextList = new ArrayList();
                    imageViewList = new ArrayList<>();
                    imagetags = new ArrayList<>();
                    addView(activeFormListEntityEntity.data);
                }, (Throwable e) -> LogUtils.i("get huodongtabs throwable:" + e.toString()));

    }

    /**
     * Maps each field's type string to a code and inflates a row for it. Only codes 0 to 3 build a
     * row; checkbox, radio and unknown types add nothing.
     */
    private void addView(List<ActiveFormBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                int type = -1;
                switch (list.get(i).getType()) {
                    case "input":
                        type = 0;
                        break;
                    case "file":
                        type = 1;
                        break;
                    case "textarea":
                        type = 2;
                        break;
                    case "number":
                        type = 3;
                        break;
                    case "checkbox":
                        type = 4;
                        break;
                    case "radio":
                        type = 5;
                        break;
                }
                switch (type) {

                    case 0:
                        View inputview = View.inflate(this, R.layout.layout_form_input, null);
                        ((TextView) inputview.findViewById(R.id.lefttv)).setText(list.get(i).getName());
                        EditText rightet = inputview.findViewById(R.id.rightet);
                        rightet.setHint("请输入" + list.get(i).getName());
                        EdittextBean bean = new EdittextBean();
                        bean.setEditText(rightet);
                        bean.setTag(list.get(i).getFlag());
                        bean.setName(list.get(i).getName());
                        editTextList.add(bean);
                        form_root.addView(inputview);
                        break;
                    case 1:
                        View fileview = View.inflate(this, R.layout.layout_form_selectpic, null);
                        ImageView pic = fileview.findViewById(R.id.select_cover);
                        ((TextView) fileview.findViewById(R.id.select_cover_tv)).setText(list.get(i).getName());
                        ImageUrlBean imgbu = new ImageUrlBean();
                        imgbu.setTag(list.get(i).getFlag());
                        imgbu.setName(list.get(i).getName());
                        imagetags.add(imgbu);
                        // The index is looked up at click time; it equals this row's position in
                        // imagetags because both lists receive image rows in the same order.
                        pic.setOnClickListener(view -> {
                            selectcover(imageViewList.indexOf(pic));
                        });
                        imageViewList.add(pic);
                        form_root.addView(fileview);
                        break;
                    case 2:
                        View textview = View.inflate(this, R.layout.layout_form_inputarea, null);
                        ((TextView) textview.findViewById(R.id.top_text)).setText(list.get(i).getName());
                        EditText content = textview.findViewById(R.id.content_et);
                        content.setHint("请输入" + list.get(i).getName());
                        EdittextBean bean2 = new EdittextBean();
                        bean2.setEditText(content);
                        bean2.setTag(list.get(i).getFlag());
                        bean2.setName(list.get(i).getName());
                        editTextList.add(bean2);
                        form_root.addView(textview);
                        break;
                    // Number rows reuse the input layout but limit the keyboard to digits.
                    case 3:

                        View input2view = View.inflate(this, R.layout.layout_form_input, null);
                        ((TextView) input2view.findViewById(R.id.lefttv)).setText(list.get(i).getName());
                        EditText rightet2 = input2view.findViewById(R.id.rightet);
                        rightet2.setHint("请输入" + list.get(i).getName());
                        rightet2.setInputType(InputType.TYPE_CLASS_NUMBER);
                        EdittextBean bean3 = new EdittextBean();
                        bean3.setEditText(rightet2);
                        bean3.setTag(list.get(i).getFlag());
                        bean3.setName(list.get(i).getName());
                        editTextList.add(bean3);
                        form_root.addView(input2view);
                        break;
                }
            }
        }
    }

    /**
     * Picks external storage when it is mounted or not removable, otherwise the app cache
     * directory. It creates that directory if missing, then asks App.getFile for
     * cyol/huodongcover.jpg beneath it.
     */
    public File getImgPath() {
        String imgpath = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)
                || !Environment.isExternalStorageRemovable()) {
            imgpath = Environment.getExternalStorageDirectory() + "";
        } else {
            imgpath = activity.getApplicationContext().getCacheDir() + "";
        }
        File imgfile = new File(imgpath);
        if (imgfile == null || !imgfile.exists()) {
            if (imgfile != null) {
                imgfile.mkdirs();
            }
        }
        imgfile = App.getFile(imgfile.getAbsolutePath() + File.separator
                + "cyol" + File.separator
                + IMAGE_FILE_NAME);
        return imgfile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera code goes to the system crop screen through startPhotoZoom(), which crops
        // imgFile.
        if (requestCode == CAMERA_REQUEST_CODE) {
            startPhotoZoom();
        } else {
            // Any other code is treated as an image row index, the code given to Durban in
            // startPhotoZoom(String, int); a code that matches no row is ignored.
            for (int i = 0; i < imageViewList.size(); i++) {
                if (requestCode == i) {
                    if (data != null) {
                        // Durban returns the cropped file paths; only the first is used, since a
                        // single image is cropped.
                        List<String> paths = Durban.parseResult(data);
                        photourl = paths.get(0);
                        GlideLoadUtils.getInstance().glideLoad(activity, photourl, imageViewList.get(i), R.drawable.default_bg);
                        //调后台uploadimage
                        if (!TextUtils.isEmpty(photourl)) {
                            // The decoded crop is saved to imgFile as PNG, then passed to
                            // uploadPic together with the row index.
                            Bitmap bitmap = BitmapFactory.decodeFile(photourl);
                            try (FileOutputStream out = new FileOutputStream(imgFile)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            LogUtils.e("avatar", CipherUtils.base64Encode(bitmap));
                            uploadPic(bitmap, i);
                        }
                    }
                    // The matching row is handled once, whether or not data came back.
                    break;
                }
            }

        }
    }

    /**
     * Uploads the bitmap base64-encoded in the "file" parameter. On code "200" it stores the
     * returned path as row p's url, the value dosubmit sends; other codes and errors only log,
     * which leaves the url empty.
     */
    private void uploadPic(Bitmap bitmap, int p) {
        LogUtils.i("init", "uploadpic");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("file", CipherUtils.base64Encode(bitmap));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().uploadPicForActive(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(imageUrlBeanForEntityEntity -> {
                    LogUtils.i("upload img code:" + imageUrlBeanForEntityEntity.code);
                    if ("200".equals(imageUrlBeanForEntityEntity.code)) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUrlBeanForEntityEntity -> {
                    LogUtils.e(imageUrlBeanForEntityEntity.data.getPath());
                    imagetags.get(p).setUrl(imageUrlBeanForEntityEntity.data.getPath());
                }, (Throwable e) -> LogUtils.i("upload image throwable:" + e.toString()));

    }

    /**
     * Shows a two-item menu; both choices end in startPhotoZoom(path, position), so the crop
     * result comes back tagged with the row index.
     */
    private void selectcover(int position) {
        new QMUIDialog.MenuDialogBuilder(activity)
                .addItems(items, (dialog1, which) -> {
                    switch (which) {
                        case 0:
                            Widget widget = Widget.newLightBuilder(activity)
                                    .title("选择图片")
                                    .statusBarColor(Color.WHITE)
                                    .toolBarColor(Color.WHITE)
                                    .navigationBarColor(Color.WHITE)
                                    .mediaItemCheckSelector(Color.BLUE, Color.GREEN)
                                    .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                                    .buttonStyle(Widget.ButtonStyle.newLightBuilder(activity)
                                            .setButtonSelector(Color.WHITE, Color.WHITE)
                                            .build())
                                    .build();
                            // Gallery picker with an in-picker camera, limited to one image, so
                            // result.get(0) is the selection.
                            Album.image(activity)
                                    .multipleChoice()
                                    .widget(widget)
                                    .camera(true)
                                    .columnCount(3)
                                    .selectCount(1)
                                    .onResult(result -> {
                                        startPhotoZoom(result.get(0).getPath(), position);
                                    })
                                    .onCancel(result -> {
                                    })
                                    .start();
                            break;
                        case 1:
                            // Direct camera capture returns the new image's path as a string.
                            Album.camera(activity)
                                    .image()
                                    .onResult(result -> {
                                        LogUtils.e("string--" + result);
                                        startPhotoZoom(result, position);
                                    })
                                    .onCancel(result -> TUtils.toast("取消"))
                                    .start();

                            break;
                    }
                    // The menu closes after either choice.
                    dialog1.dismiss();
                })
                .show();
    }

    /**
     * Crops to a square of at most 200 by 200, saved as JPEG at quality 90, with rotation and
     * scaling gestures on and the controller disabled. requestCode(position) routes the result to
     * the row loop in onActivityResult.
     */
    public void startPhotoZoom(String fileUri, int position) {
        Durban.with(this)
                .title("图片裁剪")
                .statusBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .toolBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .navigationBarColor(ContextCompat.getColor(this, R.color.color_df3031))
                .inputImagePaths(fileUri)
                .maxWidthHeight(200, 200)
                .aspectRatio(1, 1)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                .requestCode(position)
                .start();
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom() {
        // Crops the scratch file imgFile with the system crop screen.
        startPhotoZoom(Uri.fromFile(imgFile));
    }

    /**
     * 裁剪图片方法实现 uri
     */
    public void startPhotoZoom(Uri data) {
        // Null guard. Otherwise builds the system crop Intent with a 1:1 ratio, a 320 by 320
        // output and return-data, which asks for the result inside the Intent, and starts it with
        // RESULT_REQUEST_CODE.
        if (data == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

}
