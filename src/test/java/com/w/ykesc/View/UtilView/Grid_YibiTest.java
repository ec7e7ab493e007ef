/*
 * Tests Grid_Yibi, a grid on which a finger draws one path through every open cell. setRoad builds
 * a seeded board with a known solution path. Move events over cells extend or undo the drawn path,
 * refresh goes back to the start, and help adds one solution step. The pass listener must fire
 * exactly once, when the last open cell is covered.
 */
package com.w.ykesc.View.UtilView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Grid_YibiTest {
    private Grid_Yibi grid;
    private List<Integer> solution;
    /**
     * Counts pass listener calls; JUnit creates a new test instance for each test, so this starts
     * at 0.
     */
    private int passes;

    @Before
    public void setUp() {
        grid = board(6, 11);
        grid.setOnPassListener(() -> passes++);
        solution = grid.getSolution();
    }

    private static Grid_Yibi board(int size, long seed) {
        Grid_Yibi grid = new Grid_Yibi(RuntimeEnvironment.getApplication());
        // Laid out before setRoad so the cell sizes come from the 600 px width.
        grid.layout(0, 0, 600, 800);
        grid.setRoad(size, size, seed);
        return grid;
    }

    /** A finger move onto the centre of the cell (a 600 wide board of 6 columns: 100 px cells, 100 px top margin). */
    private void touch(int cell) {
        // Cells are numbered row by row: cell 14 is column 2, row 2, so the move lands at x = 250,
        // y = 100 + 200 + 50 = 350. Only ACTION_MOVE is sent; no down event comes first.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cell % 6 * 100 + 50, 100 + cell / 6 * 100 + 50, 0);
        grid.dispatchTouchEvent(event);
    }

    @Test
    public void theSameSeedGivesTheSameWalkOverAtLeastHalfTheGrid() {
        assertEquals(solution, board(6, 11).getSolution());
        // The open count equals the solution length, so the solution covers every open cell.
        assertEquals(solution.size(), grid.getOpenCount());
        // At least 18 of the 36 cells are open.
        assertTrue(solution.size() * 2 >= 36);
        assertEquals(solution.size(), new HashSet<>(solution).size());
        // Each pair of consecutive cells differs by one row or one column, never diagonally.
        for (int i = 1; i < solution.size(); i++) {
            int a = solution.get(i - 1), b = solution.get(i);
            assertEquals(1, Math.abs(a / 6 - b / 6) + Math.abs(a % 6 - b % 6));
        }
    }

    @Test
    public void onlyAdjacentOpenUnvisitedCellsExtendThePathAndStepsBackUndo() {
        // solution[2] is two steps from solution[0], so it is not adjacent and the path stays at
        // the start cell.
        touch(solution.get(2));
        assertEquals(solution.subList(0, 1), grid.getPath());
        for (int cell = 0; cell < 36; cell++) {
            // Cells off the solution are closed, so touching them must leave the path unchanged.
            if (!solution.contains(cell)) {
                touch(cell);
            }
        }
        assertEquals(1, grid.getPath().size());
        touch(solution.get(1));
        touch(solution.get(2));
        // Touching the cell the path already ends on adds nothing.
        touch(solution.get(2));
        assertEquals(solution.subList(0, 3), grid.getPath());
        // Moving back onto the next-to-last cell removes the last step.
        touch(solution.get(1));
        assertEquals(solution.subList(0, 2), grid.getPath());
        grid.refresh();
        assertEquals(solution.subList(0, 1), grid.getPath());
    }

    @Test
    public void thePassComesOnlyWhenEveryOpenCellIsCovered() {
        for (int i = 1; i < solution.size(); i++) {
            // No pass is reported before the last open cell is reached.
            assertEquals(0, passes);
            touch(solution.get(i));
        }
        assertEquals(solution, grid.getPath());
        assertEquals(1, passes);
    }

    @Test
    public void helpFollowsTheSolutionOneStepPastTheMatchingPart() {
        // The path is solution[0..1] here, so help adds solution[2].
        touch(solution.get(1));
        grid.help();
        assertEquals(solution.subList(0, 3), grid.getPath());
        // Each help call adds one more step, and the call that covers the last open cell reports
        // the pass once.
        for (int i = 3; i < solution.size(); i++) {
            assertEquals(0, passes);
            grid.help();
        }
        assertEquals(solution, grid.getPath());
        assertEquals(1, passes);
    }
}
