/*
 * Builds a Ludo board of 92 positions on a 15-by-15 cell grid and walks a piece across it for a
 * dice roll. The constructor appends positions in a fixed order, so each position's id equals its
 * index in boardPositions: ids 0–51 form the looping main track, 52–75 four six-square home
 * stretches, and 76–91 four waiting squares per player. It then flags safe, waiting and
 * destination squares and links each player's turn-off square. nextPosition moves one square,
 * following the turn-off link on the player's own exit square and the normal link otherwise;
 * getReachablePositions and getDestination repeat it once per pip. Every lookup relies on the
 * id-equals-index rule and on player indices 1 to 4.
 */
package app.board;

import game.model.BoardPosition;

import game.offline.free.ludo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.settings.AppRuntimeException;

import kotlin.collections.CollectionsKt;

public final class LudoBoard {
    private final float cellSize;
    private final float originX;
    private final float originY;

    private final ArrayList<BoardPosition> boardPositions;
    /**
     * Supplies each new position's id while the constructor runs; it ends at 92, one past the last
     * id.
     */
    private int positionCounter;

    public LudoBoard(float originX, float originY, float cellSize) {
        this.originX = originX;
        this.originY = originY;
        this.cellSize = cellSize;
        // Positions are only appended, in id order, so boardPositions.get(id) returns the position
        // with that id; inserting or reordering an add would break every hard-coded index below.
        this.boardPositions = new ArrayList<>(0);

        // Main track (positions 0..51); each square points to the next one.
        for (int column = 0; column < 6; column++) {
            // Java evaluates arguments left to right, so positionCounter++ yields id n and the
            // later positionCounter reads n+1 as the next square; these ids 0–5 run along row 6
            // from column 0 to 5.
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (column * cellSize), originY + (cellSize * 6), positionCounter, null, false, false, false));
        }

        for (int row = 0; row < 6; row++) {
            // Ids 6–11 climb column 6 from row 5 to row 0.
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (6 * cellSize), originY + ((5 - row) * cellSize), positionCounter, null, false, false, false));
        }

        // Id 12 at column 7, row 0 is player 2's turn-off square.
        boardPositions.add(new BoardPosition(positionCounter++, null, originX + (7 * cellSize), originY, positionCounter, null, false, false, false));

        for (int row = 0; row < 6; row++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (8 * cellSize), originY + (row * cellSize), positionCounter, null, false, false, false));
        }

        for (int column = 0; column < 6; column++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + ((9 + column) * cellSize), originY + (6 * cellSize), positionCounter, null, false, false, false));
        }

        boardPositions.add(new BoardPosition(positionCounter++, null, originX + (14 * cellSize), originY + (7 * cellSize), positionCounter, null, false, false, false));

        for (int column = 0; column < 6; column++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + ((14 - column) * cellSize), originY + (8 * cellSize), positionCounter, null, false, false, false));
        }

        for (int row = 0; row < 6; row++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (8 * cellSize), originY + ((9 + row) * cellSize), positionCounter, null, false, false, false));
        }

        boardPositions.add(new BoardPosition(positionCounter++, null, originX + (7 * cellSize), originY + (14 * cellSize), positionCounter, null, false, false, false));

        for (int row = 0; row < 6; row++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (6 * cellSize), originY + ((14 - row) * cellSize), positionCounter, null, false, false, false));
        }

        for (int column = 0; column < 6; column++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + ((5 - column) * cellSize), originY + (8 * cellSize), positionCounter, null, false, false, false));
        }

        // Last square of the track loops back to position 0.
        boardPositions.add(new BoardPosition(positionCounter++, null, originX, originY + (cellSize * 7), 0, null, false, false, false));

        // Home stretches of the four players.
        for (int column = 1; column < 7; column++) {
            // Ids 52–57 run along row 7 from column 1 to 6 toward the centre. The normal links of
            // 57, 63, 69 and 75 point at the next block, but those squares are flagged
            // destination, so nextPosition never follows them.
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (column * cellSize), originY + (cellSize * 7), positionCounter, null, false, false, false));
        }

        for (int row = 1; row < 7; row++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (cellSize * 7), originY + (row * cellSize), positionCounter, null, false, false, false));
        }

        for (int column = 1; column < 7; column++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + ((14 - column) * cellSize), originY + (cellSize * 7), positionCounter, null, false, false, false));
        }

        for (int row = 1; row < 7; row++) {
            boardPositions.add(new BoardPosition(positionCounter++, null, originX + (cellSize * 7), originY + ((14 - row) * cellSize), positionCounter, null, false, false, false));
        }

        // Dead (waiting) positions of each player, leading to that player's start square.
        boardPositions.add(new BoardPosition(positionCounter++, R.color.first_player_color, originX + (1.5f * cellSize), originY + (1.5f * cellSize), 1, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.first_player_color, originX + (1.5f * cellSize), originY + (3.5f * cellSize), 1, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.first_player_color, originX + (3.5f * cellSize), originY + (1.5f * cellSize), 1, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.first_player_color, originX + (3.5f * cellSize), originY + (3.5f * cellSize), 1, null, false, false, false));

        // Each player's four waiting squares sit at half-cell offsets in one corner and all link
        // to that player's start square (1, 14, 27 or 40), the same squares getStartPosition
        // returns.
        boardPositions.add(new BoardPosition(positionCounter++, R.color.second_player_color, originX + (10.5f * cellSize), originY + (1.5f * cellSize), 14, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.second_player_color, originX + (10.5f * cellSize), originY + (3.5f * cellSize), 14, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.second_player_color, originX + (12.5f * cellSize), originY + (1.5f * cellSize), 14, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.second_player_color, originX + (12.5f * cellSize), originY + (3.5f * cellSize), 14, null, false, false, false));

        boardPositions.add(new BoardPosition(positionCounter++, R.color.third_player_color, originX + (10.5f * cellSize), originY + (10.5f * cellSize), 27, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.third_player_color, originX + (10.5f * cellSize), originY + (12.5f * cellSize), 27, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.third_player_color, originX + (12.5f * cellSize), originY + (12.5f * cellSize), 27, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.third_player_color, originX + (12.5f * cellSize), originY + (10.5f * cellSize), 27, null, false, false, false));

        boardPositions.add(new BoardPosition(positionCounter++, R.color.fourth_player_color, originX + (1.5f * cellSize), originY + (10.5f * cellSize), 40, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.fourth_player_color, originX + (1.5f * cellSize), originY + (12.5f * cellSize), 40, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.fourth_player_color, originX + (3.5f * cellSize), originY + (10.5f * cellSize), 40, null, false, false, false));
        boardPositions.add(new BoardPosition(positionCounter++, R.color.fourth_player_color, originX + (3.5f * cellSize), originY + (12.5f * cellSize), 40, null, false, false, false));

        // These calls index into the finished list, and markDeadPositions reads ids 76–91 through
        // getDeadPositions, so they must run after all 92 adds.
        markStartSquares();
        markDeadPositions();
        markHomeStretchEntries();
        linkTurnExits();
    }

    /**
     * Turn-off links: 51 to 52 for player 1, 12 to 58 for player 2, 25 to 64 for player 3, 38 to
     * 70 for player 4. nextPosition follows one only for the matching player; every other player
     * keeps circling the track.
     */
    private void linkTurnExits() {
        boardPositions.get(51).setNextFinalPathPosition(52);
        boardPositions.get(12).setNextFinalPathPosition(58);
        boardPositions.get(25).setNextFinalPathPosition(64);
        boardPositions.get(38).setNextFinalPathPosition(70);
    }

    /**
     * Returns the square that id's turn-off link points to, or null if none was set; in this class
     * only 51, 12, 25 and 38 get one.
     */
    private BoardPosition resolveLink(int id) {
        Integer finalPathPosition = boardPositions.get(id).getNextFinalPathPosition();
        return finalPathPosition != null ? boardPositions.get(finalPathPosition) : null;
    }

    /**
     * Makes a single step. steps is read only on a waiting square, where only a 6 leaves. Player 3
     * on 25 steps to 64, while player 1 on 25 steps to 26.
     */
    private BoardPosition nextPosition(BoardPosition current, int steps, int playerIndex) {
        if (current.isDestination()) {
            return null;
        }
        if (current.isDeadPosition()) {
            return steps == 6 ? getStartPosition(playerIndex) : null;
        }

        BoardPosition next = null;
        if (((playerIndex == 1 && current.getBoardPrimaryId() == 51) 
                || (playerIndex == 2 && current.getBoardPrimaryId() == 12) 
                || (playerIndex == 3 && current.getBoardPrimaryId() == 25) 
                || (playerIndex == 4 && current.getBoardPrimaryId() == 38))) {
            
            next = resolveLink(current.getBoardPrimaryId());
        } else {
            if (boardPositions.get(current.getBoardPrimaryId()).getNextNormalPosition() == null) {
                return null;
            }
            next = boardPositions.get(boardPositions.get(current.getBoardPrimaryId()).getNextNormalPosition());
        }
        // A square whose link points to itself ends the walk with null instead of returning the
        // same square.
        return !Objects.equals(next, current) ? next : null;
    }

    /**
     * Any index outside 1–4 gives null, so a waiting piece of such a player can never leave.
     */
    private BoardPosition getStartPosition(int playerIndex) {
        switch (playerIndex) {
            case 1: return boardPositions.get(1);
            case 2: return boardPositions.get(14);
            case 3: return boardPositions.get(27);
            case 4: return boardPositions.get(40);
            default: return null;
        }
    }

    /**
     * Marks ids 76–91 as waiting squares; the loop passes only indices 1–4, so getDeadPositions
     * never throws here.
     */
    private void markDeadPositions() {
        for (BoardPosition dp : getDeadPositions(1)) {
            dp.setDeadPosition(true);
        }
        for (BoardPosition dp : getDeadPositions(2)) {
            dp.setDeadPosition(true);
        }
        for (BoardPosition dp : getDeadPositions(3)) {
            dp.setDeadPosition(true);
        }
        for (BoardPosition dp : getDeadPositions(4)) {
            dp.setDeadPosition(true);
        }
    }

    /**
     * Flags the last square of each home stretch (57, 63, 69, 75). nextPosition returns null from
     * these, so a piece there cannot move and a walk that would pass one fails.
     */
    private void markHomeStretchEntries() {
        boardPositions.get(57).setDestination(true);
        boardPositions.get(63).setDestination(true);
        boardPositions.get(69).setDestination(true);
        boardPositions.get(75).setDestination(true);
    }

    /**
     * Safe squares are the four start squares plus 9, 22, 35 and 48, each eight squares after a
     * start square.
     */
    private void markStartSquares() {
        boardPositions.get(1).setSafePosition(true);
        boardPositions.get(14).setSafePosition(true);
        boardPositions.get(27).setSafePosition(true);
        boardPositions.get(40).setSafePosition(true);
        boardPositions.get(9).setSafePosition(true);
        boardPositions.get(22).setSafePosition(true);
        boardPositions.get(35).setSafePosition(true);
        boardPositions.get(48).setSafePosition(true);
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it are seen by every
     * later walk.
     */
    public final ArrayList<BoardPosition> getBoardPositions() {
        return this.boardPositions;
    }

    /**
     * Fixed slices of four: player 1 gets 76–79, player 2 80–83, player 3 84–87, player 4 88–91.
     * The lists hold the same BoardPosition objects as boardPositions.
     */
    public final List<BoardPosition> getDeadPositions(int playerIndex) {
        List<BoardPosition> result;
        if (playerIndex == 1) {
            BoardPosition[] deadPositions = new BoardPosition[4];
            deadPositions[0] = boardPositions.get(76);
            deadPositions[1] = boardPositions.get(77);
            deadPositions[2] = boardPositions.get(78);
            deadPositions[3] = boardPositions.get(79);
            result = CollectionsKt.listOf(deadPositions);
        } else if (playerIndex == 2) {
            BoardPosition[] deadPositions = new BoardPosition[4];
            deadPositions[0] = boardPositions.get(80);
            deadPositions[1] = boardPositions.get(81);
            deadPositions[2] = boardPositions.get(82);
            deadPositions[3] = boardPositions.get(83);
            result = CollectionsKt.listOf(deadPositions);
        } else if (playerIndex == 3) {
            BoardPosition[] deadPositions = new BoardPosition[4];
            deadPositions[0] = boardPositions.get(84);
            deadPositions[1] = boardPositions.get(85);
            deadPositions[2] = boardPositions.get(86);
            deadPositions[3] = boardPositions.get(87);
            result = CollectionsKt.listOf(deadPositions);
        } else if (playerIndex == 4) {
            BoardPosition[] deadPositions = new BoardPosition[4];
            deadPositions[0] = boardPositions.get(88);
            deadPositions[1] = boardPositions.get(89);
            deadPositions[2] = boardPositions.get(90);
            deadPositions[3] = boardPositions.get(91);
            result = CollectionsKt.listOf(deadPositions);
        } else {
            // Any index outside 1–4 fails fast with an AppRuntimeException.
            throw new AppRuntimeException("Wrong PlayerboxIndex " + playerIndex);
        }
        return result;
    }

    /**
     * Returns each square passed, in order, ending with the landing square; an empty list means
     * the move is not possible. Player 1 on 55 with 2 gets [56, 57]; with 3, the third step from
     * 57 returns null and the result is empty.
     */
    public final List<BoardPosition> getReachablePositions(BoardPosition initialPosition, int dice, int playerIndex) {
        List<BoardPosition> positions = new ArrayList<>();
        BoardPosition current = initialPosition;
        // From a waiting square only a 6 moves, and only one square, to the start square; every
        // other roll gives an empty list.
        if (current.isDeadPosition()) {
            if (dice == 6) {
                current = nextPosition(current, dice, playerIndex);
                if (current != null) {
                    positions.add(current);
                }
            }
            return positions;
        }
        // dice - step is passed as steps, but nextPosition reads it only on a waiting square.
        for (int step = 0; current != null && step < dice; step++) {
            current = nextPosition(current, dice - step, playerIndex);
            if (current != null) {
                positions.add(current);
            }
        }
        // A null step means the walk ran into a destination square or a missing link, so the
        // partial path is dropped. A dice of 0 or less skips the loop and also yields an empty
        // list.
        if (current == null) {
            positions = CollectionsKt.emptyList();
        }
        return positions;
    }

    /**
     * Same walk as getReachablePositions, returning only the landing square or null. Player 2 on
     * 10 with 4 passes 11, 12 and 58 and lands on 59. A dice of 0 returns initialPosition itself.
     */
    public final BoardPosition getDestination(BoardPosition initialPosition, int dice, int playerIndex) {
        // Unlike getReachablePositions, it checks the destination flag itself first, so a piece on
        // 57, 63, 69 or 75 gets null even for a dice of 0.
        BoardPosition current = initialPosition;
        if (current.isDestination()) {
            return null;
        }
        // A waiting piece gets null for a dice of 0 as well.
        if (current.isDeadPosition()) {
            if (dice == 6) {
                return nextPosition(current, dice, playerIndex);
            }
            return null;
        }
        // A null from any step ends the loop and is returned; player 1 on 55 with a 3 gets null.
        for (int step = 0; current != null && step < dice; step++) {
            current = nextPosition(current, dice - step, playerIndex);
        }
        return current;
    }
}
