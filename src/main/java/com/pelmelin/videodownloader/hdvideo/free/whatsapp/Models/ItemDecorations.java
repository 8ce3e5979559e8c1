/*
 * Spaces the items of a RecyclerView grid with a fixed number of columns, taking position modulo
 * the column count as the column. The first row gets no top gap, and each horizontal gap is split
 * so that edge columns stay flush with the parent. Middle-column offsets depend on a flag left by
 * the previous call, so results depend on call order.
 */
package com.pelmelin.videodownloader.hdvideo.free.whatsapp.Models;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorations extends RecyclerView.ItemDecoration {
    private int mGridSize;

    /**
     * Set after a first-column item and cleared by any other column, so the next middle item knows
     * it sits just right of the first column.
     */
    private boolean mNeedLeftSpacing = false;

    private int mSizeGridSpacingPx;

    public ItemDecorations(int gridSpacingPx, int gridSize) {
        this.mSizeGridSpacingPx = gridSpacingPx;
        this.mGridSize = gridSize;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        // Each item's share of the total spacing. With width 1000, spacing 10 and 3 columns: 333 -
        // (int) (980 / 3.0) = 333 - 326 = 7. A grid size of 0 throws ArithmeticException here.
        int gridWidth = parent.getWidth() / this.mGridSize;
        gridWidth -= (int) ((parent.getWidth() - this.mSizeGridSpacingPx * (this.mGridSize - 1.0f)) / this.mGridSize);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();



        if (position < this.mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = this.mSizeGridSpacingPx;
        }
        // The first column is flush left and gives its whole share to the right; the last column
        // mirrors it.
        if (position % this.mGridSize == 0) {
            outRect.left = 0;
            outRect.right = gridWidth;
            this.mNeedLeftSpacing = true;
        } else if ((position + 1) % this.mGridSize == 0) {
            this.mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = gridWidth;
        } else if (this.mNeedLeftSpacing) {
            this.mNeedLeftSpacing = false;
            outRect.left = this.mSizeGridSpacingPx - gridWidth;
            if ((position + 2) % this.mGridSize == 0) {
                outRect.right = this.mSizeGridSpacingPx - gridWidth;
            } else {
                outRect.right = this.mSizeGridSpacingPx / 2;
            }
        } else {
            if ((position + 2) % this.mGridSize == 0) {
                this.mNeedLeftSpacing = false;
                outRect.left = this.mSizeGridSpacingPx / 2;
                outRect.right = this.mSizeGridSpacingPx - gridWidth;
            } else {
                this.mNeedLeftSpacing = false;
                outRect.left = this.mSizeGridSpacingPx / 2;
                outRect.right = this.mSizeGridSpacingPx / 2;
            }
        }
        outRect.bottom = 0;
    }
}
