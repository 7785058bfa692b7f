/*
 * Draws a 3x3 grid of dots and records the order in which one finger stroke reaches them. Every
 * touch point goes through reach, which finds the dot under it with dotAt and passes it to addDot.
 * addDot first adds any dot the stroke skipped on a straight line, then marks it in selected and
 * tells listeners. The pattern list and the selected array change together, only in addDot and
 * clearPattern, and onDraw reads both plus the last touch point. A stroke must begin with
 * ACTION_DOWN, which clears any earlier pattern; move and up events are ignored unless that down
 * event set drawing.
 */
package com.bw.allbet.phone.widgets.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bw.allbet.phone.widgets.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots that the user joins with one stroke. Dots are added in the order the finger
 * reaches them; a dot the stroke passes straight over is added on the way. Listeners hear when a
 * stroke starts, grows, completes and when the pattern is cleared.
 */
public class PatternLockView extends View {
    /**
     * View modes: how the joining path shows. Hidden never draws it, WHILE_DRAWING only while the
     * finger is down, KEEP until the pattern is cleared.
     */
    public static final int VIEW_MODE_HIDDEN = 0;
    public static final int VIEW_MODE_WHILE_DRAWING = 1;
    public static final int VIEW_MODE_KEEP = 2;

    /**
     * Dots per row and per column; the selected array, the cell geometry and Dot.hashCode all rely
     * on this size.
     */
    private static final int DOT_COUNT = 3;
    /**
     * A touch within this share of a cell's size from a dot's centre hits the dot.
     */
    private static final float HIT_FACTOR = 0.35f;

    /**
     * Callbacks always run over a copy of this list, so a listener may add or remove itself from
     * inside a callback.
     */
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    /**
     * Selected dots in drawing order. No dot appears twice, because addDot is only reached for
     * dots not yet selected.
     */
    private final ArrayList<Dot> pattern = new ArrayList<>();
    /**
     * Mirrors membership in pattern, so checking whether a dot is already taken needs no list
     * search.
     */
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cleared by setInputEnabled to make onTouchEvent refuse touches; the pattern already drawn
     * stays as it is.
     */
    private boolean inputEnabled = true;
    /**
     * True from ACTION_DOWN until the stroke is lifted, cancelled or cleared. It gates move and up
     * handling and the trailing line in onDraw.
     */
    private boolean drawing = false;
    private int viewMode = VIEW_MODE_KEEP;
    /**
     * Last point passed to reach; onDraw ends the trailing line here while drawing.
     */
    private float touchX, touchY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setColor(Color.YELLOW);
        // Round caps let consecutive path segments meet smoothly at each dot centre.
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Read by PatternLockUtils to turn a row and column into a single index.
     */
    public int getDotCount() {
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    /**
     * Resets pattern and selected together so they stay in step, ends any stroke, redraws and
     * tells listeners. onTouchEvent also calls it when a new stroke starts, on cancel, and when a
     * lift touched no dot.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        drawing = false;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    /**
     * One of three equal columns inside the padding. For example, a 330-pixel-wide view with 15
     * pixels of padding on each side gives (330 - 30) / 3 = 100.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    /**
     * Half a cell into the column, after the left padding. With the numbers above, column 2 sits
     * at 15 + 2.5 * 100 = 265.
     */
    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /**
     * Returns the first dot whose centre lies within reach of the point, or null between dots.
     * With 100-pixel cells the reach is 35, so two hit circles never overlap and at most one dot
     * matches.
     */
    private Dot dotAt(float x, float y) {
        float reach = HIT_FACTOR * Math.min(cellWidth(), cellHeight());
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= reach) {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    /**
     * Takes a dot the caller has checked is unselected. When both gaps from the last dot are even,
     * the stroke passed exactly over a grid point, which is added first unless it is already
     * taken. From (0,0) to (2,2) the gaps are 2 and 2, so (1,1) comes before (2,2). From (2,2) to
     * (0,0), Java's -2 % 2 == 0 makes (1,1) the middle as well. From (0,0) to (2,1) the column gap
     * 1 is odd, so nothing is added.
     */
    private void addDot(Dot dot) {
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int rowGap = dot.row - last.row, columnGap = dot.column - last.column;
            // a straight stroke over a dot between the two picks that one up first
            if (rowGap % 2 == 0 && columnGap % 2 == 0) {
                Dot middle = new Dot(last.row + rowGap / 2, last.column + columnGap / 2);
                if (!selected[middle.row][middle.column] && !middle.equals(dot)) {
                    addDot(middle);
                }
            }
        }
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            // Each listener gets its own copy, so keeping or changing the list does not touch this
            // view's pattern.
            listener.onProgress(new ArrayList<>(pattern));
        }
    }

    /**
     * Replays every point batched into the event before its current point, so a fast swipe still
     * picks up dots it crossed between two delivered events.
     */
    private void track(MotionEvent event) {
        for (int i = 0; i < event.getHistorySize(); i++) {
            reach(event.getHistoricalX(i), event.getHistoricalY(i));
        }
        reach(event.getX(), event.getY());
    }

    /**
     * Records the point for onDraw, then adds the dot under it if that dot is new; a point between
     * dots only moves the trailing line.
     */
    private void reach(float x, float y) {
        touchX = x;
        touchY = y;
        Dot dot = dotAt(x, y);
        if (dot != null && !selected[dot.row][dot.column]) {
            addDot(dot);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing ACTION_DOWN here also means the rest of that gesture is not delivered to this
        // view.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        // Actions outside the four cases, such as a second pointer going down, reach default and
        // return unhandled without a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An earlier pattern is cleared first, so onCleared fires before onStarted.
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                drawing = true;
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onStarted();
                }
                // Tracking the down point lets a stroke begin on a dot without moving.
                track(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    track(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    // The lift point is tracked before completing, so a dot reached only at the
                    // very end is included.
                    track(event);
                    drawing = false;
                    // A stroke that touched no dot counts as cleared, never complete, so
                    // onComplete always receives at least one dot.
                    if (pattern.isEmpty()) {
                        clearPattern();
                    } else {
                        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                            listener.onComplete(new ArrayList<>(pattern));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke, for instance when a parent takes over the gesture, drops its
                // dots.
                if (drawing) {
                    clearPattern();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dot radius is an eighth of the smaller cell side and the line width half of that:
        // 100-pixel cells give a radius of 12.5 and a 6.25-pixel line.
        float radius = Math.min(cellWidth(), cellHeight()) / 8;
        // The same flag decides whether selected dots are coloured. In hidden mode, or after
        // lifting in while-drawing mode, the grid shows no trace of the pattern.
        boolean showPath = viewMode == VIEW_MODE_KEEP || (viewMode == VIEW_MODE_WHILE_DRAWING && drawing);
        if (showPath && !pattern.isEmpty()) {
            pathPaint.setStrokeWidth(radius / 2);
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1), to = pattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
            }
            // While the finger is down, a line follows it from the last dot.
            if (drawing) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                dotPaint.setColor(selected[row][column] && showPath ? Color.YELLOW : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }

    /**
     * One dot of the grid, by its row and column from the top left.
     */
    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Dot && ((Dot) other).row == row && ((Dot) other).column == column;
        }

        @Override
        public int hashCode() {
            // Numbers dots 0 to 8 row by row, consistent with equals; (1,2) hashes to 5.
            return row * DOT_COUNT + column;
        }
    }
}
