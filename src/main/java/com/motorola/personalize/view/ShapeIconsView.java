/*
 * Inflates a layout holding nine image views, keeps them in a fixed order, and fills them by
 * position from a caller's list of drawables. Every constructor runs the same setup, so the view
 * list is ready before icons are set.
 */
package com.motorola.personalize.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.motorola.personalize.R;

import java.util.ArrayList;
import java.util.List;

public class ShapeIconsView extends RelativeLayout {
    /**
     * Holds the nine icon views in order, shape_icon1 to shape_icon9, so index i receives drawable
     * i.
     */
    private List<ImageView> mViewList;

    public ShapeIconsView(Context context) {
        super(context);
        init(context);
    }

    public ShapeIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShapeIconsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Attaching the layout to this view must come before the lookups below, since they search
        // this view's children.
        inflate(context, R.layout.shape_icons_view_v3, this);

        mViewList = new ArrayList<>();
        mViewList.add((ImageView)findViewById(R.id.shape_icon1));
        mViewList.add((ImageView)findViewById(R.id.shape_icon2));
        mViewList.add((ImageView)findViewById(R.id.shape_icon3));
        mViewList.add((ImageView)findViewById(R.id.shape_icon4));
        mViewList.add((ImageView)findViewById(R.id.shape_icon5));
        mViewList.add((ImageView)findViewById(R.id.shape_icon6));
        mViewList.add((ImageView)findViewById(R.id.shape_icon7));
        mViewList.add((ImageView)findViewById(R.id.shape_icon8));
        mViewList.add((ImageView)findViewById(R.id.shape_icon9));
    }

    public void setShapedAppIcons(List<Drawable> drawables) {
        // A null list fails here, before any view changes.
        Log.d("IconShapeFragment", "setShapedAppIcons: " + drawables.size());
        // Loops over the views, not the drawables: with 12 drawables only the first 9 show; with
        // 5, the reads for indexes 5 to 8 fail, are caught, and those views keep their previous
        // image.
        for(int i=0; i<mViewList.size(); i++) {
            ImageView view = mViewList.get(i);
            try {
                view.setImageDrawable(drawables.get(i));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAppIcons() {
    }
}
