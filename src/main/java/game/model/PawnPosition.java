package game.model;

import jb.m_2;

/**
 * pawnBoardPosition is the only mutable field, and it feeds equals and hashCode. Moving a pawn
 * therefore changes its hash, so remove it from any hashed collection before calling the setter.
 */
public final class PawnPosition {
    @aa.c_2("gameId")
    private final int gameId;
    @aa.c_2("pawnId")
    private final int pawnId;
    @aa.c_2("playerId")
    private final String playerId;
    @aa.c_2("pawnBoardPosition")
    private int pawnBoardPosition;

    public PawnPosition(int gameId, int pawnId, String playerId, int pawnBoardPosition) {
        m_2.e(playerId, "playerId");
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
            } else if (!m_2.a(this.playerId, position.playerId)) {
                return false;
            } else {
                return this.pawnBoardPosition == position.pawnBoardPosition;
            }
        }
    }

    /**
     * playerId is dereferenced directly, so it must not be null. For example, gameId 1, pawnId 2,
     * playerId "a" (hash 97) and position 3 give ((33 * 31 + 97) * 31) + 3 = 34723.
     */
    public int hashCode() {
        return ((this.gameId * 31 + this.pawnId) * 31 + this.playerId.hashCode()) * 31 + this.pawnBoardPosition;
    }

    public String toString() {
        return "PawnPosition(gameId=" + this.gameId + ", pawnId=" + this.pawnId + ", playerId=" + this.playerId + ", pawnBoardPostion=" + this.pawnBoardPosition + ")";
    }
}
