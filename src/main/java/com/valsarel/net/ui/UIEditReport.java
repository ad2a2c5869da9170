/*
 * Implements a rich-text editor screen: the bold, italic and color buttons style the selected
 * range of the XEditText, or flip a pending-style flag when nothing is selected. A TextWatcher
 * then applies the pending styles to each newly typed run of characters. The add-image button
 * opens a one-image picker through MainActivity with request code UI_EDIT_REPORT. The result comes
 * back as an EventBus ActivityResultEvent, and each returned path is inserted as an image span.
 * The send button serializes the styled text with Html.toHtml and logs it.
 */
package com.valsarel.net.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.component.UIBaseActivity;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.view.XEditText;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *   当前编辑的属性,方便一些UI展示的及时响应.
 *
 */
public class UIEditReport extends UIBaseActivity {
    /**
     * Pending styles for typing, flipped by the buttons when the selection is empty and read in
     * afterTextChanged; they never affect existing text.
     */
    private boolean italic;
    private boolean bold;
    private boolean color;

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        // Registering here, paired with unregister in onDestroy, is what lets onActivitReslut
        // receive the picker result; without it, picked images are never inserted.
        EventBus.getDefault().register(this);
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_edit_report, fragmentHost.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Every other method finds views through uiModel, so none of them may run before
        // onViewCreate has assigned it.
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Html.toHtml turns the bold, italic, color and image spans into HTML; the result
                // is only logged here.
                String html = Html.toHtml(((XEditText) uiModel.findView(R.id.xet)).getText());
                GLog.d(html);
            }
        });
        uiModel.findView(R.id.tv_add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is started through MainActivity.instance() with request code
                // UI_EDIT_REPORT, which onActivitReslut checks. count(1) limits the pick to one image.
                MultiImageSelector.create(view.getContext())
                        .showCamera(true)
                        .count(1)
                        .single()
                        .multi()
                        .start(MainActivity.instance(),
                                ActivityResult.UI_EDIT_REPORT);

            }
        });
        uiModel.findView(R.id.tv_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boldText();
            }
        });
        uiModel.findView(R.id.tv_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                italic();
            }
        });

        uiModel.findView(R.id.tv_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The color is fixed to red for selections, and afterTextChanged also hardcodes
                // Color.RED for typed text.
                color(Color.RED);
            }
        });

        ((XEditText) uiModel.findView(R.id.xet)).addTextChangedListener(new TextWatcher() {

            // The range of the latest change, carried from onTextChanged to afterTextChanged:
            // start offset and count of inserted characters.
            int mCount;
            int mStart;
            CharSequence beforeText;


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i is the change start and i2 the count of new characters; typing "a" at offset 5
                // gives mStart 5 and mCount 1, so [5,6) gets styled.
                mStart = i;
                mCount = i2;
            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Pure deletions report a count of 0, so nothing is styled.
                if (mCount > 0) {
                    if (italic) {
                        StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                        // Each insertion gets its own span, and exclusive-exclusive bounds keep
                        // neighbouring spans from stretching over new text. For example, a
                        // character typed right after bold text with bold off stays plain.
                        editable.setSpan(styleSpan, mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                    if (bold) {
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        editable.setSpan(styleSpan, mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (color) {
                        ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.RED);
                        editable.setSpan(styleSpan, mStart, mStart + mCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
    }

    private void boldText() {
        XEditText et = (XEditText) uiModel.findView(R.id.xet);
        Editable editable = et.getEditableText();
        if (editable.length() > 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionEnd > selectionStart) {//只允许一种状态,要么就是未选中的状态,要么就是设置成BOLD
                // Existing spans overlapping the selection are collected first, so the loop below
                // can cut every bold run out of the selected range.
                StyleSpan[] styleSpans = editable.getSpans(selectionStart, selectionEnd, StyleSpan.class);
                boolean notBlod = true;
                for (StyleSpan styleSpan : styleSpans) {
                    // The bitmask test also matches BOLD_ITALIC spans, but the trimmed pieces are
                    // re-added as plain BOLD.
                    if ((styleSpan.getStyle() & Typeface.BOLD) != 0) {
                        int spanStart = editable.getSpanStart(styleSpan);
                        int spanEnd = editable.getSpanEnd(styleSpan);
                        // With selection [4,6) and a bold span [2,10), the span is split into
                        // [2,4) and [6,10), leaving the selection unbolded.
                        if (spanStart < selectionStart && spanEnd > selectionEnd) {
                            editable.removeSpan(styleSpan);
                            editable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editable.setSpan(new StyleSpan(Typeface.BOLD), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (spanStart < selectionStart && spanEnd <= selectionEnd && spanEnd >= selectionStart) {
                            editable.removeSpan(styleSpan);
                            editable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (spanStart >= selectionStart && spanStart <= selectionEnd && spanEnd > selectionEnd) {
                            editable.removeSpan(styleSpan);
                            editable.setSpan(new StyleSpan(Typeface.BOLD), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // Any other span here lies wholly inside the selection and is dropped.
                            editable.removeSpan(styleSpan);
                        }
                        notBlod = false;
                    }
                }
                // Bold is applied to the whole selection when no bold span was found. If bold
                // spans were there, the selection ends up unbolded, so the button acts as a toggle.
                if (notBlod) {
                    editable.setSpan(new StyleSpan(Typeface.BOLD), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // A bare cursor with no range only flips the pending bold flag for future typing.
                bold = !bold;
            }
        } else {
            // An empty editor skips the selection check and always flips the flag.
            bold = !bold;
        }
    }

    /**
     * 只允许一种状态,要么就是未选中的状态,要么就是设置成color
     */
    private void color(int color) {
        XEditText et = (XEditText) uiModel.findView(R.id.xet);
        Editable editable = et.getEditableText();
        if (editable.length() > 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionEnd > selectionStart) {
                // Unlike bold and italic, this does not toggle. Overlapping color spans are
                // trimmed whatever their color, and the new color is always laid over the
                // selection, so repeated clicks recolor rather than clear.
                ForegroundColorSpan[] styleSpans = editable.getSpans(selectionStart, selectionEnd, ForegroundColorSpan.class);
                for (ForegroundColorSpan styleSpan : styleSpans) {
                    int spanStart = editable.getSpanStart(styleSpan);
                    int spanEnd = editable.getSpanEnd(styleSpan);
                    if (spanStart < selectionStart && spanEnd > selectionEnd) {
                        editable.removeSpan(styleSpan);
                        // The trimmed pieces keep the old span's own color, read through
                        // getForegroundColor.
                        editable.setSpan(new ForegroundColorSpan(styleSpan.getForegroundColor()), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        editable.setSpan(new ForegroundColorSpan(styleSpan.getForegroundColor()), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (spanStart < selectionStart && spanEnd <= selectionEnd && spanEnd >= selectionStart) {
                        editable.removeSpan(styleSpan);
                        editable.setSpan(new ForegroundColorSpan(styleSpan.getForegroundColor()), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (spanStart >= selectionStart && spanStart <= selectionEnd && spanEnd > selectionEnd) {
                        editable.removeSpan(styleSpan);
                        editable.setSpan(new ForegroundColorSpan(styleSpan.getForegroundColor()), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        editable.removeSpan(styleSpan);
                    }
                }
                editable.setSpan(new ForegroundColorSpan(color), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // this.color is the field; the parameter named color shadows it.
                this.color = !this.color;
            }
        } else {
            this.color = !this.color;
        }
    }

    private void italic() {
        XEditText et = (XEditText) uiModel.findView(R.id.xet);
        Editable editable = et.getEditableText();
        if (editable.length() > 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionEnd > selectionStart) {//只允许一种状态,要么就是未选中的状态,要么就是设置成ITALIC
                StyleSpan[] styleSpans = editable.getSpans(selectionStart, selectionEnd, StyleSpan.class);
                boolean notItailic = true;
                for (StyleSpan styleSpan : styleSpans) {
                    // This works like boldText, but with the ITALIC bit: italic spans are cut out
                    // of the selection, or italic is applied when none was found.
                    if ((styleSpan.getStyle() & Typeface.ITALIC) != 0) {
                        int spanStart = editable.getSpanStart(styleSpan);
                        int spanEnd = editable.getSpanEnd(styleSpan);
                        if (spanStart < selectionStart && spanEnd > selectionEnd) {
                            editable.removeSpan(styleSpan);
                            editable.setSpan(new StyleSpan(Typeface.ITALIC), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editable.setSpan(new StyleSpan(Typeface.ITALIC), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (spanStart < selectionStart && spanEnd <= selectionEnd && spanEnd >= selectionStart) {
                            editable.removeSpan(styleSpan);
                            editable.setSpan(new StyleSpan(Typeface.ITALIC), spanStart, selectionStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (spanStart >= selectionStart && spanStart <= selectionEnd && spanEnd > selectionEnd) {
                            editable.removeSpan(styleSpan);
                            editable.setSpan(new StyleSpan(Typeface.ITALIC), selectionEnd, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            editable.removeSpan(styleSpan);
                        }
                        notItailic = false;
                    }
                }
                if (notItailic) {
                    editable.setSpan(new StyleSpan(Typeface.ITALIC), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                italic = !italic;
            }
        } else {
            italic = !italic;
        }
    }

    @Subscribe
    public void onActivitReslut(ActivityResultEvent resultEvent) {
        // Results for other request codes, and cancelled picks, are ignored.
        if (resultEvent.getRequestCode() == ActivityResult.UI_EDIT_REPORT && resultEvent.getResultCode() == Activity.RESULT_OK) {
            Intent data = resultEvent.getData();
            // The picker returns the chosen file paths under "select_result". count(1) limits this
            // to one path, but the loop inserts as many as are returned.
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            for (String s : stringArrayListExtra) {
                insertImg(s);
            }
        }
    }

    private void insertImg(String path) {
        Uri uri = Uri.fromFile(new File(path));
        XEditText et = (XEditText) uiModel.findView(R.id.xet);
        // The ImageSpan loads its picture from the file Uri built from the path.
        ImageSpan imageSpan = new ImageSpan(et.getContext(), uri);
        // The image span covers this tag text, so the picture is drawn over characters that spell
        // out the tag with the path.
        String tempUrl = "<img src='" + path + "'>";
        SpannableString sp = new SpannableString(tempUrl);
        sp.setSpan(imageSpan, 0, tempUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /*插入一个超链接*/
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                GHelper.getInstance().toast(tempUrl);
            }
        };
        sp.setSpan(clickableSpan, 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        int selectionStart = et.getSelectionStart();

        Editable editable = et.getEditableText();
        // When the cursor is inside the text, the image goes on its own line. With the cursor at 3
        // in "abcdef", '\n' goes in at 3, the tag at 4, and '\n' right after the tag. A cursor at
        // the end, or no cursor (-1), appends the tag with no newlines.
        if (selectionStart >= 0 && selectionStart < editable.length()) {
            String enter = "\n";
            // Each insert fires the TextWatcher, so any pending bold, italic or color style is
            // also spanned over these newlines and the tag text.
            editable.insert(selectionStart, enter);
            selectionStart = selectionStart + 1;
            editable.insert(selectionStart, sp);
            editable.insert(selectionStart + sp.length(), enter);

        } else {
            editable.append(sp);
        }
        int selectionStart1 = Selection.getSelectionStart(editable);
        int selectionEnd1 = Selection.getSelectionEnd(editable);
    }
}
