package com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import com.belvaren.tongliaozx.utils.TUtils;

import rx.Observable;

/**
 * Picks one picture or video with the system picker and hands it to the result receiver:
 * getInstance(activity).setType(type, selectMode).setVDRadioResultEvent(receiver).open().
 */
public class RxGalleryFinalApi {

    public static final int TYPE_IMAGE = 701;
    public static final int TYPE_VIDEO = 702;
    /**
     * Single choice; the only mode, since the result event carries one item.
     */
    public static final int SELECT_RADIO = 1;

    private static final String FRAGMENT_TAG = "rxgalleryfinal_picker";

    private final Activity activity;
    private int type = TYPE_IMAGE;
    private RxBusResultDisposable<ImageRadioResultEvent> radioResult;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    /**
     * type is TYPE_IMAGE or TYPE_VIDEO; selectMode is SELECT_RADIO.
     */
    public RxGalleryFinalApi setType(int type, int selectMode) {
        this.type = type;
        return this;
    }

    public RxGalleryFinalApi setVDRadioResultEvent(RxBusResultDisposable<ImageRadioResultEvent> radioResult) {
        this.radioResult = radioResult;
        return this;
    }

    /**
     * Opens the system picker; the choice arrives at the receiver on the main thread.
     */
    public void open() {
        FragmentManager fm = activity.getFragmentManager();
        Fragment old = fm.findFragmentByTag(FRAGMENT_TAG);
        if (old != null) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        PickerFragment fragment = new PickerFragment();
        fragment.mimeType = type == TYPE_VIDEO ? "video/*" : "image/*";
        PickerFragment.receiver = radioResult;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * File path of a picked URI from the media store, or the URI itself.
     */
    static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // The provider has no DATA column; the URI stands for the item.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.toString();
    }

    /**
     * Window-less fragment that starts the picker and receives its result.
     */
    public static class PickerFragment extends Fragment {
        private static final int REQUEST_PICK = 7021;

        String mimeType;
        /**
         * Static, so a fragment re-created with its activity (screen rotation) still finds it;
         * cleared when the picker returns.
         */
        static RxBusResultDisposable<ImageRadioResultEvent> receiver;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null || mimeType == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                TUtils.toast("没有可用的相册");
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && receiver != null) {
                String path = pathOf(getActivity(), data.getData());
                Observable.just(new ImageRadioResultEvent(new ImageRadioResultEvent.MediaBean(path)))
                        .subscribe(receiver);
            }
            receiver = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
