/*
 * Records where one pawn of one player stands in one game, mapped to JSON through Gson; only the
 * board position can change after construction.
 */
package game.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PawnPosition {
    @SerializedName("gameId")
    private final int gameId;
    @SerializedName("pawnId")
    private final int pawnId;
    @SerializedName("playerId")
    private final String playerId;
    @SerializedName("pawnBoardPosition")
    private int pawnBoardPosition;

    public PawnPosition(int gameId, int pawnId, String playerId, int pawnBoardPosition) {
        // playerId must be non-null because hashCode calls playerId.hashCode() with no null test.
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        this.gameId = gameId;this.pawnId = pawnId;this.playerId = playerId;this.pawnBoardPosition = pawnBoardPosition;
    }

    public final int getGameId() {
        return this.gameId;
    }

    public final int getPawnBoardPosition() {
        return this.pawnBoardPosition;
    }

    public final int getPawnId() {
        return this.pawnId;
    }

    public final String getPlayerId() {
        return this.playerId;
    }

    /**
     * Changing the position changes equals and hashCode, so the object has to be taken out of any
     * hash-based collection before it is moved.
     */
    public final void setPawnBoardPosition(int pawnBoardPosition) {
        this.pawnBoardPosition = pawnBoardPosition;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PawnPosition)) {
            return false;
        } else {
            PawnPosition position = (PawnPosition)other;
            if (this.gameId != position.gameId) {
                return false;
            } else if (this.pawnId != position.pawnId) {
                return false;
            } else if (!Intrinsics.areEqual(this.playerId, position.playerId)) {
                return false;
            } else {
                return this.pawnBoardPosition == position.pawnBoardPosition;
            }
        }
    }

    /**
     * Example: gameId 1, pawnId 2 and board position 3 give ((31 + 2) × 31 + h) × 31 + 3 = (1023 +
     * h) × 31 + 3, where h is playerId.hashCode(); int overflow wraps.
     */
    public int hashCode() {
        return ((this.gameId * 31 + this.pawnId) * 31 + this.playerId.hashCode()) * 31 + this.pawnBoardPosition;
    }

    public String toString() {
        // The board position is printed under the label pawnBoardPostion, spelled as shown.
        return "PawnPosition(gameId=" + this.gameId + ", pawnId=" + this.pawnId + ", playerId=" + this.playerId + ", pawnBoardPostion=" + this.pawnBoardPosition + ")";
    }
}
