/*
 * Saves a remote image to shared storage. Glide downloads and decodes the URL into a Bitmap, and
 * the callback writes it as a PNG into a tydst folder at the external storage root. A toast then
 * reports the result, and a media-scan broadcast lets the gallery index the file. Every step uses
 * the context, so instances must be built with the one-argument constructor.
 */
package com.belvaren.tongliaozx.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;

public class SDFileHelper {

    private Context context;

    public SDFileHelper(Context context) {
        this.context = context;
    }

    public SDFileHelper() {
    }

    /**
     * 通过Glide加载并保存图片，
     *
     * @param fileName 保存图片名字
     * @param imgUrl   保存图片网络路径
     */
    public void savePicture(final String fileName, String imgUrl) {
        // The load runs asynchronously: savePicture returns at once, and any failure while writing
        // is only printed.
        Glide.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    savaFileToSD(fileName, resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //将图片保存到指定文件夹下面
    public void savaFileToSD(String filename, Bitmap bitmap) throws Exception {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/tydst";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filepath = dirPath + "/" + filename;
            // An existing file with the same name is overwritten.
            FileOutputStream fos = new FileOutputStream(filepath);
            try {
                // Quality 100 has no effect for PNG, which is lossless; the finally block closes
                // the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Toast.makeText(context, "图片已成功保存到" + dirPath, Toast.LENGTH_SHORT).show();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(filepath));

            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } else {
            Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }
}
