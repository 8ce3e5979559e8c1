/*
 * Lays out a four-item, three-column RecyclerView grid with ItemDecorations(10, 3) under
 * Robolectric, then checks the left, top and right insets the layout manager records for each
 * cell. The adapter's cells are plain views 50 pixels high, so positions 0 to 2 fill the first row
 * and position 3 starts the second.
 */
package com.pelmelin.videodownloader.hdvideo.free.whatsapp.Models;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemDecorationsTest {

    /** Width 1000, spacing 10 and 3 columns: outer edges get none, the gaps share the spacing. */
    @Test
    public void threeColumnGridIsSpacedBetweenCellsOnly() {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView grid = new RecyclerView(activity);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        grid.setLayoutManager(layoutManager);
        grid.addItemDecoration(new ItemDecorations(10, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(activity);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Measuring and laying out at 1000 by 1000 attaches the cells and applies the decoration;
        // before that, findViewByPosition finds no view.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);

        // Each row is left, top, right: each inner gap sums to 10 (7 + 3, then 3 + 7) and the
        // outer edges get 0, and only position 3, in the second row, gets a top of 10.
        int[][] expected = {{0, 0, 7}, {3, 0, 3}, {7, 0, 0}, {0, 10, 7}};
        for (int position = 0; position < expected.length; position++) {
            View cell = layoutManager.findViewByPosition(position);
            assertEquals("left of " + position, expected[position][0], layoutManager.getLeftDecorationWidth(cell));
            assertEquals("top of " + position, expected[position][1], layoutManager.getTopDecorationHeight(cell));
            assertEquals("right of " + position, expected[position][2], layoutManager.getRightDecorationWidth(cell));
        }
    }
}
