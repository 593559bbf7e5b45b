// Stand-in for the richtext library (com.scrat.app.richtext.RichEditText): an EditText with styled
// text. bold, italic, underline and strikethrough style the selected text (true) or take the style
// off it (false); bullet and quote do the same to the selected paragraphs. contains tells whether the
// selection (or the place of the cursor) has a format: 1 bold, 2 italic, 3 underline,
// 4 strikethrough, 5 bullet, 6 quote. insertImageSpan puts a picture from a local file at the cursor,
// standing for the given URL in the HTML. toHtml gives the text as HTML; undo and redo step through
// the edits, text and format changes alike.
package com.scrat.app.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {

    private static final int FORMAT_BOLD = 1;
    private static final int FORMAT_ITALIC = 2;
    private static final int FORMAT_UNDERLINE = 3;
    private static final int FORMAT_STRIKETHROUGH = 4;
    private static final int FORMAT_BULLET = 5;
    private static final int FORMAT_QUOTE = 6;
    private static final int HISTORY_SIZE = 100;

    /** Snapshots of the text, oldest first; mHistoryIndex is the one shown. */
    private final List<Snapshot> mHistory = new ArrayList<>();
    private int mHistoryIndex = -1;
    private boolean mRestoring;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        record();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mRestoring) {
                    record();
                }
            }
        });
    }

    // <editor-fold desc="Formats">

    public void bold(boolean valid) {
        styleSelection(FORMAT_BOLD, valid);
    }

    public void italic(boolean valid) {
        styleSelection(FORMAT_ITALIC, valid);
    }

    public void underline(boolean valid) {
        styleSelection(FORMAT_UNDERLINE, valid);
    }

    public void strikethrough(boolean valid) {
        styleSelection(FORMAT_STRIKETHROUGH, valid);
    }

    public void bullet(boolean valid) {
        styleParagraphs(FORMAT_BULLET, valid);
    }

    public void quote(boolean valid) {
        styleParagraphs(FORMAT_QUOTE, valid);
    }

    public boolean contains(int format) {
        Editable text = getEditableText();
        if (format == FORMAT_BULLET || format == FORMAT_QUOTE) {
            int[] paragraphs = paragraphs();
            return !spans(text, format, paragraphs[0], paragraphs[1]).isEmpty();
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start == end) {
            // At the cursor: the character before it carries the format.
            return start > 0 && covered(text, format, start - 1, start);
        }
        return covered(text, format, start, end);
    }

    /** Whether every character of [start, end) is in a span of the format. */
    private boolean covered(Editable text, int format, int start, int end) {
        for (int i = start; i < end; i++) {
            if (spans(text, format, i, i + 1).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The spans of a format touching [start, end), counting only those with at least one character inside. */
    private List<Object> spans(Editable text, int format, int start, int end) {
        List<Object> found = new ArrayList<>();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (isFormat(span, format) && text.getSpanStart(span) < Math.max(end, start + 1)
                    && text.getSpanEnd(span) > start) {
                found.add(span);
            }
        }
        return found;
    }

    private static boolean isFormat(Object span, int format) {
        switch (format) {
            case FORMAT_BOLD:
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
            case FORMAT_ITALIC:
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
            case FORMAT_UNDERLINE:
                return span instanceof UnderlineSpan;
            case FORMAT_STRIKETHROUGH:
                return span instanceof StrikethroughSpan;
            case FORMAT_BULLET:
                return span instanceof BulletSpan;
            case FORMAT_QUOTE:
                return span instanceof QuoteSpan;
            default:
                return false;
        }
    }

    private static Object newSpan(int format) {
        switch (format) {
            case FORMAT_BOLD:
                return new StyleSpan(Typeface.BOLD);
            case FORMAT_ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case FORMAT_UNDERLINE:
                return new UnderlineSpan();
            case FORMAT_STRIKETHROUGH:
                return new StrikethroughSpan();
            case FORMAT_BULLET:
                return new BulletSpan();
            default:
                return new QuoteSpan();
        }
    }

    private void styleSelection(int format, boolean valid) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable text = getEditableText();
        // Take the format off the range, keeping it on the parts of spans outside the range.
        for (Object span : spans(text, format, start, end)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(format), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(format), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (valid) {
            text.setSpan(newSpan(format), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        record();
    }

    /** The start and end of the paragraphs the selection touches. */
    private int[] paragraphs() {
        Editable text = getEditableText();
        String plain = text.toString();
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        int from = start == 0 ? 0 : plain.lastIndexOf('\n', start - 1) + 1;
        int to = plain.indexOf('\n', end);
        return new int[]{from, to < 0 ? plain.length() : to};
    }

    private void styleParagraphs(int format, boolean valid) {
        Editable text = getEditableText();
        int[] paragraphs = paragraphs();
        for (Object span : spans(text, format, paragraphs[0], paragraphs[1])) {
            text.removeSpan(span);
        }
        if (valid) {
            // A paragraph span must start at a paragraph start and end at one (or at the text's end).
            int end = paragraphs[1] < text.length() ? paragraphs[1] + 1 : paragraphs[1];
            text.setSpan(newSpan(format), paragraphs[0], end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        record();
    }

    // </editor-fold>

    /**
     * Puts the picture in localPath at the cursor, on a line of its own and scaled to the width of the
     * text; in the HTML it is an img of url.
     */
    public void insertImageSpan(String localPath, String url) {
        Bitmap bitmap = BitmapFactory.decodeFile(localPath);
        if (bitmap == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && bitmap.getWidth() > width) {
            int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        SpannableStringBuilder image = new SpannableStringBuilder("\n\uFFFC\n");
        image.setSpan(new ImageSpan(drawable, url), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int at = Math.max(0, getSelectionStart());
        getEditableText().insert(at, image);
        setSelection(Math.min(at + image.length(), getEditableText().length()));
    }

    public String toHtml() {
        return Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    // <editor-fold desc="Undo and redo">

    private static class Snapshot {
        final CharSequence text;
        final int selection;

        Snapshot(CharSequence text, int selection) {
            this.text = text;
            this.selection = selection;
        }
    }

    private void record() {
        while (mHistory.size() > mHistoryIndex + 1) {
            mHistory.remove(mHistory.size() - 1);
        }
        mHistory.add(new Snapshot(new SpannableStringBuilder(getText()), Math.max(0, getSelectionEnd())));
        if (mHistory.size() > HISTORY_SIZE) {
            mHistory.remove(0);
        }
        mHistoryIndex = mHistory.size() - 1;
    }

    private void restore(Snapshot snapshot) {
        mRestoring = true;
        setText(new SpannableStringBuilder(snapshot.text));
        setSelection(Math.min(snapshot.selection, getText().length()));
        mRestoring = false;
    }

    public void undo() {
        if (mHistoryIndex > 0) {
            mHistoryIndex--;
            restore(mHistory.get(mHistoryIndex));
        }
    }

    public void redo() {
        if (mHistoryIndex < mHistory.size() - 1) {
            mHistoryIndex++;
            restore(mHistory.get(mHistoryIndex));
        }
    }

    // </editor-fold>
}
