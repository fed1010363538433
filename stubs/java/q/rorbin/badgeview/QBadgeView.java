// Stand-in for BadgeView 1.1 QBadgeView: draws a badge (a number, a text, or a plain dot) over the top
// right corner of a target view. bindTarget puts the target in a frame, in the target's place and with
// its layout params, and lays the badge over it; taps still reach the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private String badgeText;
    private int badgeNumber;
    private int backgroundColor = 0xFFE84E40;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private float padding;
    private float offsetX;
    private float offsetY;
    private boolean showShadow = true;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        padding = dp(5);
        offsetX = dp(1);
        offsetY = dp(1);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        if (badgeNum < 0) {
            badgeText = "";
        } else if (badgeNum == 0) {
            badgeText = null;
        } else {
            badgeText = badgeNum > 99 ? "99+" : String.valueOf(badgeNum);
        }
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        strokeColor = color;
        strokeWidth = isDpValue ? dp(width) : width;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the badge simply disappears. In the BadgeView library,
        // hide(true) plays an explosion animation first, and hiding sets the badge number to 0.
        // Here getBadgeNumber keeps returning the last number set.
        badgeText = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) return;
        float height;
        float width;
        if (badgeText.isEmpty()) {
            // a plain dot
            height = padding * 2;
            width = height;
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            height = metrics.descent - metrics.ascent + padding;
            width = Math.max(height, textPaint.measureText(badgeText) + padding * 2);
        }
        float right = getWidth() - offsetX;
        badgeRect.set(right - width, offsetY, right, offsetY + height);
        float radius = height / 2;
        fillPaint.setColor(backgroundColor);
        if (showShadow) {
            fillPaint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
        } else {
            fillPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(badgeRect, radius, radius, fillPaint);
        if (strokeWidth > 0) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(badgeRect, radius, radius, strokePaint);
        }
        if (!badgeText.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
