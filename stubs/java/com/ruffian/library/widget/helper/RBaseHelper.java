// Stand-in for RWidgetHelper 1.0 RBaseHelper: draws a view's background as a rounded shape whose fill
// colour and corner radii the code sets. A <shape> background from the layout is kept and changed in
// place; a plain colour background becomes the shape's starting fill.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {

    protected final T mView;
    private GradientDrawable background;

    public RBaseHelper(T view) {
        this.mView = view;
    }

    /** The fill colour of the view in its normal state. */
    public RBaseHelper setBackgroundColorNormal(int colorNormal) {
        background().setColor(colorNormal);
        return this;
    }

    /** Corner radii in pixels, clockwise from the top left corner. */
    public RBaseHelper setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        background().setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return this;
    }

    private GradientDrawable background() {
        if (background == null) {
            Drawable current = mView.getBackground();
            if (current instanceof GradientDrawable) {
                background = (GradientDrawable) current.mutate();
            } else {
                background = new GradientDrawable();
                if (current instanceof ColorDrawable) {
                    background.setColor(((ColorDrawable) current).getColor());
                }
            }
            mView.setBackground(background);
        }
        return background;
    }
}
