// A stand-in for AndroidTagView (co.lujun.androidtagview), written from the app's calls: each tag
// is a text chip, a direct child, laid out left to right and wrapped into rows.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TagContainerLayout extends ViewGroup {

    private final int gap;
    private float borderWidth;
    private int borderColor = Color.GRAY;
    private int tagBackgroundResource;
    private int theme = ColorFactory.NONE;
    private Typeface tagTypeface;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void addTag(String text) {
        addTag(text, getChildCount());
    }

    public void addTag(String text, int position) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setPadding(3 * gap, gap, 3 * gap, gap);
        if (tagTypeface != null) {
            tag.setTypeface(tagTypeface);
        }
        if (tagBackgroundResource != 0) {
            tag.setBackgroundResource(tagBackgroundResource);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(3 * gap);
            background.setStroke((int) borderWidth, borderColor);
            tag.setBackground(background);
        }
        addView(tag, Math.min(position, getChildCount()));
    }

    public void removeTag(int position) {
        removeViewAt(position);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public String getTagText(int position) {
        return ((TextView) getChildAt(position)).getText().toString();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public int getTagBackgroundResource() {
        return tagBackgroundResource;
    }

    public void setTagBackgroundResource(int resId) {
        tagBackgroundResource = resId;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        // The theme is only stored, and addTag never reads it, so tags look the same under any
        // theme, unlike AndroidTagView, where the theme chooses the tags' colours.
        this.theme = theme;
    }

    public Typeface getTagTypeface() {
        return tagTypeface;
    }

    public void setTagTypeface(Typeface typeface) {
        tagTypeface = typeface;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int inner = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > inner) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            width = Math.max(width, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > inner) {
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
