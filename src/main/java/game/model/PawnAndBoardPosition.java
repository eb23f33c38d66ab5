/*
 * Pairs a pawn's position record with a board square; both references are required to be non-null
 * and are held rather than copied, so a change to either object shows up in this pair's equals and
 * hashCode.
 */
package game.model;

import kotlin.jvm.internal.Intrinsics;

public final class PawnAndBoardPosition {
    private final PawnPosition pawnPosition;
    private BoardPosition boardPosition;

    public PawnAndBoardPosition(PawnPosition pawnPosition, BoardPosition boardPosition) {
        super();
        // Intrinsics.checkNotNullParameter throws when given null and names the parameter;
        // hashCode relies on this, since it calls hashCode on both fields without a null test.
        Intrinsics.checkNotNullParameter(pawnPosition, "pawnPosition");
        Intrinsics.checkNotNullParameter(boardPosition, "boardPosition");
        this.pawnPosition = pawnPosition;this.boardPosition = boardPosition;
    }

    public final BoardPosition getBoardPosition() {
        return this.boardPosition;
    }

    public final PawnPosition getPawnPosition() {
        return this.pawnPosition;
    }

    /**
     * The pawn side is final while the board square can be swapped; the setter keeps the non-null
     * rule, reporting the parameter as <set-?>.
     */
    public final void setBoardPosition(BoardPosition boardPosition) {
        Intrinsics.checkNotNullParameter(boardPosition, "<set-?>");
        this.boardPosition = boardPosition;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PawnAndBoardPosition)) {
            return false;
        } else {
            PawnAndBoardPosition position = (PawnAndBoardPosition)other;
            if (!Intrinsics.areEqual(this.pawnPosition, position.pawnPosition)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.boardPosition, position.boardPosition);
            }
        }
    }

    public int hashCode() {
        return this.pawnPosition.hashCode() * 31 + this.boardPosition.hashCode();
    }

    public String toString() {
        return "PawnAndBoardPosition(pawnPosition=" + this.pawnPosition + ", boardPosition=" + this.boardPosition + ")";
    }
}
