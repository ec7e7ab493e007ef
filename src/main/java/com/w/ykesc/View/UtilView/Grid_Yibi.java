/*
 * Draws a grid board and lets the player trace a path through its open cells by touch. setRoad
 * grows a random walk from a seed; the cells the walk visits become the open cells, and their
 * order is the solution. The player's path starts at the solution's first cell. It grows when the
 * player touches an adjacent, unvisited open cell and shrinks when the player touches the cell
 * before its end. Once the path holds as many cells as the solution, the pass listener fires.
 * Cells are numbered row * cols + col.
 */
package com.w.ykesc.View.UtilView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The one-stroke puzzle board: a random self-avoiding walk is the road, the player retraces it. */
public class Grid_Yibi extends View {

    public interface OnPassListener {
        void onPass();
    }

    private int rows, cols;
    /**
     * Marks the road's cells; it is null until the first setRoad, and the public entry points
     * return early while it is null.
     */
    private boolean[] open;
    /**
     * Cells in walk order; solution.get(0) is the fixed start cell of every path.
     */
    private final List<Integer> solution = new ArrayList<>();
    /**
     * Player's path; after a refresh it begins with the start cell, and it never holds a cell
     * twice.
     */
    private final List<Integer> path = new ArrayList<>();
    private OnPassListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Grid_Yibi(Context context) {
        super(context);
    }

    public Grid_Yibi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoad(int rows, int cols, long seed) {
        this.rows = rows;
        this.cols = cols;
        int n = rows * cols;
        Random r = new Random(seed);
        // Walks from a random cell to random unvisited neighbours until stuck, and retries whole
        // walks until at least half the cells are covered. E.g. on 5×5 (n = 25) a 12-cell walk is
        // thrown away and a 13-cell walk is kept. The same seed repeats the same tries, so a seed
        // always yields the same board.
        do {
            open = new boolean[n];
            solution.clear();
            int cur = r.nextInt(n);
            while (true) {
                open[cur] = true;
                solution.add(cur);
                List<Integer> next = new ArrayList<>();
                for (int c : neighbours(cur)) {
                    if (!open[c]) next.add(c);
                }
                // A dead end ends the walk; since each step goes to an adjacent unvisited cell,
                // the walk is a path that can be drawn in one stroke.
                if (next.isEmpty()) break;
                cur = next.get(r.nextInt(next.size()));
            }
        } while (solution.size() * 2 < n);
        // The old path is reset because its cells need not lie on the new board.
        refresh();
    }

    public void refresh() {
        if (open == null) return;
        path.clear();
        // Keeps the start cell so that the touch code always has an end cell to extend.
        path.add(solution.get(0));
        invalidate();
    }

    /**
     * Finds the longest prefix of the path that matches the solution, then sets the path to that
     * prefix plus the next solution cell. E.g. path A,B,X against solution A,B,C,D gives k = 2 and
     * the path A,B,C. When the path already equals the whole solution, nothing changes.
     */
    public void help() {
        if (open == null) return;
        int k = 0;
        while (k < path.size() && path.get(k).equals(solution.get(k))) k++;
        int len = Math.min(k + 1, solution.size());
        if (len == k && k == path.size()) return;
        path.clear();
        path.addAll(solution.subList(0, len));
        // changed may fire onPass when the hint completes the road.
        changed();
    }

    public int getOpenCount() {
        return solution.size();
    }

    public void setOnPassListener(OnPassListener l) {
        listener = l;
    }

    /**
     * Returns copies, so callers cannot change the live lists.
     */
    List<Integer> getPath() {
        return new ArrayList<>(path);
    }

    List<Integer> getSolution() {
        return new ArrayList<>(solution);
    }

    /**
     * The up, down, left and right cells of c that lie inside the grid; e.g. in a 5-column grid,
     * cell 7 (row 1, col 2) gives 2, 12, 6 and 8.
     */
    private List<Integer> neighbours(int c) {
        List<Integer> l = new ArrayList<>();
        int r = c / cols, k = c % cols;
        if (r > 0) l.add(c - cols);
        if (r < rows - 1) l.add(c + cols);
        if (k > 0) l.add(c - 1);
        if (k < cols - 1) l.add(c + 1);
        return l;
    }

    private void changed() {
        invalidate();
        // The path only grows by unique open cells, so a path as long as the solution has visited
        // every open cell; the listener fires on every change that leaves the path full.
        if (path.size() == solution.size() && listener != null) listener.onPass();
    }

    private float cellSize() {
        // Square cells sized to fit the tighter span, e.g. a 500×400 px view with 5×5 cells gives
        // 80 px.
        return Math.min(getWidth() / (float) cols, getHeight() / (float) rows);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (open == null) return true;
        int a = event.getActionMasked();
        if (a != MotionEvent.ACTION_DOWN && a != MotionEvent.ACTION_MOVE) return true;
        float s = cellSize();
        if (s <= 0) return true;
        // Shifts the touch point into board space, because the board is centred in the view.
        float x = event.getX() - (getWidth() - s * cols) / 2, y = event.getY() - (getHeight() - s * rows) / 2;
        if (x < 0 || y < 0) return true;
        int col = (int) (x / s), row = (int) (y / s);
        if (col >= cols || row >= rows) return true;
        int c = row * cols + col, n = path.size();
        // Touching the cell before the end steps back one cell; this check comes first, so
        // dragging back along the path undoes it cell by cell.
        if (n > 1 && path.get(n - 2) == c) {
            path.remove(n - 1);
            invalidate();
        } else if (open[c] && !path.contains(c) && neighbours(path.get(n - 1)).contains(c)) {
            path.add(c);
            changed();
        }
        // Always returns true so that the view keeps receiving the MOVE events of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (open == null) return;
        // g is a gap of 5% of a cell on each side of every square.
        float s = cellSize(), ox = (getWidth() - s * cols) / 2, oy = (getHeight() - s * rows) / 2, g = s * 0.05f;
        paint.setStyle(Paint.Style.FILL);
        for (int c = 0; c < open.length; c++) {
            // Closed cells are dark grey, the start cell orange, path cells teal and the rest
            // light grey; the start check comes first, so the start cell keeps its colour.
            int color = !open[c] ? Color.DKGRAY : c == solution.get(0) ? Color.rgb(255, 152, 0)
                    : path.contains(c) ? Color.rgb(0, 150, 136) : Color.LTGRAY;
            paint.setColor(color);
            float l = ox + (c % cols) * s, t = oy + (c / cols) * s;
            canvas.drawRect(l + g, t + g, l + s - g, t + s - g, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(s * 0.1f);
        // White lines join the centres of consecutive path cells.
        for (int i = 1; i < path.size(); i++) {
            int p = path.get(i - 1), q = path.get(i);
            canvas.drawLine(ox + (p % cols + 0.5f) * s, oy + (p / cols + 0.5f) * s,
                    ox + (q % cols + 0.5f) * s, oy + (q / cols + 0.5f) * s, paint);
        }
    }
}
