/*
 * Shows a font-size picker dialog whose seek bar has five snap positions (0, 20, 40, 60, 80).
 * onCreate reads the stored size for the screen chosen by type, moves the bar to the matching
 * position, sizes the preview text, and docks the window full-width. When the user releases the
 * thumb, onStopTrackingTouch snaps the bar, resizes the preview and posts a FontSizeEvent through
 * EventBus for other components to apply. Cancelling calls the subclass's canceled().
 */
package com.belvaren.tongliaozx.custorm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.config.CODE;
import com.belvaren.tongliaozx.model.event.FontSizeEvent;
import com.belvaren.tongliaozx.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class ChangeTextFontSizeDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private Activity activity;
    private SeekBar textfont_seekbar;
    private int textsize;
    private TextView yulantv;
    private int quota;
    private int seekBarMax=80;
    private int default_unit = 25;
    private int defAmount=0;//默认额度
    private int type;

    /**
     * type selects which stored size is read: 1 for news detail, 2 for the newspaper view. The
     * activity is kept for the screen metrics used in setViewLocation.
     */
    public ChangeTextFontSizeDialog(Activity activity, int type) {
        super(activity, R.style.MyDialogTheme);
        this.type=type;
        this.activity = activity;
    }

    /**
     * 取消
     */
    public abstract void canceled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_textfont_layout);
        yulantv = findViewById(R.id.yulantext);
        textfont_seekbar = findViewById(R.id.textfont_seekbar);
        textfont_seekbar.setMax(seekBarMax);
        // For any type other than 1 or 2 neither branch runs, and textsize keeps its initial 0.
        if (type==1){
            textsize=SPUtil.getInstance().getNewsDetailTextSize();
        }else if (type==2){
            textsize=SPUtil.getInstance().getNewsPaperTextSize();
        }
        // Maps the stored size to a bar position, with steps 20 apart; a value matching none of
        // the five constants puts the bar in the middle at 40.
        switch (textsize) {
            case CODE.textSize_smallest:
                textfont_seekbar.setProgress(0);
                break;
            case CODE.textSize_small:
                textfont_seekbar.setProgress(20);
                break;
            case CODE.textSize_normal:
                textfont_seekbar.setProgress(40);
                break;
            case CODE.textSize_big:
                textfont_seekbar.setProgress(60);
                break;
            case CODE.textSize_huge:
                textfont_seekbar.setProgress(seekBarMax);
                break;
            default:
                textfont_seekbar.setProgress(40);
                break;
        }
        // The preview uses the newspaper size only when type is 2; every other type previews the
        // stored news detail size.
        yulantv.setTextSize(type == 2 ? textsize : SPUtil.getInstance().getNewsDetailTextSize());
        textfont_seekbar.setOnSeekBarChangeListener(this);
        setViewLocation();
        // Outside touches cancel the dialog, which reaches canceled() through the listener below.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                canceled();
            }
        });
    }

    /**
     * 设置对话框的具体位置
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ScreenHeight = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        // Offsets the window down by the full screen height and stretches it across the width with
        // content height; onWindowAttributesChanged applies the edited params.
        p.y = ScreenHeight;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // snap the progress to the nearest of the five font size steps
        int process = textfont_seekbar.getProgress();
        // Thresholds sit halfway between steps, with inclusive lower bounds: progress 35 falls in
        // 30..49 and snaps to 40 (normal), 10 snaps up to 20, and 70 or more snaps to the maximum.
        if (process < 10) {
            textfont_seekbar.setProgress(0);
            yulantv.setTextSize(CODE.textSize_smallest);
            postEvent(CODE.textSize_smallest);
        } else if (process >= 10 && process < 30) {
            textfont_seekbar.setProgress(20);
            yulantv.setTextSize(CODE.textSize_small);
            postEvent(CODE.textSize_small);
        } else if (process >= 30 && process < 50) {
            textfont_seekbar.setProgress(40);
            yulantv.setTextSize(CODE.textSize_normal);
            postEvent(CODE.textSize_normal);
        } else if (process >= 50 && process < 70) {
            textfont_seekbar.setProgress(60);
            yulantv.setTextSize(CODE.textSize_big);
            postEvent(CODE.textSize_big);
        } else if (process >= 70) {
            textfont_seekbar.setProgress(seekBarMax);
            yulantv.setTextSize(CODE.textSize_huge);
            postEvent(CODE.textSize_huge);
        }


    }

    /**
     * A new event object is created for each change and posted on the default bus, so only
     * subscribers registered there receive the chosen size.
     */
    private void postEvent(int fontSize) {
        FontSizeEvent fontSizeEvent = new FontSizeEvent();
        fontSizeEvent.setFontSize(fontSize);
        EventBus.getDefault().post(fontSizeEvent);
    }


}
