/*
 * Separates list rows with a light gray strip size pixels thick. getItemOffsets reserves the gap,
 * below a row in vertical lists or to its right otherwise, and onDraw paints each visible child's
 * gap within the parent's padding. Both methods skip the row at the last adapter position, so no
 * gap is reserved or drawn after the final row.
 */
package com.pelmerex.daijia.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行之间的分隔线：竖直列表在每行下方（横向列表在右边）留出 size 像素并涂成浅灰，最后一行不加。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size) {
        // Any orientation other than vertical is treated as horizontal; the context argument is
        // not used.
        this.vertical = orientation == LinearLayoutManager.VERTICAL;
        this.size = size;
        paint.setColor(0xFFEEEEEE);
    }

    private boolean isLast(View view, RecyclerView parent) {
        // A child with no adapter position, -1, counts as last only when the adapter holds zero
        // items.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLast(view, parent)) {
            outRect.set(0, 0, vertical ? 0 : size, vertical ? size : 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            if (vertical) {
                // With size 2 and a row bottom at 100, the strip covers y from 100 to 102, exactly
                // the offset that getItemOffsets reserved.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
