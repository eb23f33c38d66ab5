/*
 * Holds one square of a game board as Gson reads it from or writes it to JSON: an id, an optional
 * colour, x and y coordinates, the ids of the next square on the normal path and on the final
 * path, and three flags. equals, hashCode and toString cover all nine fields, so two positions
 * match only when every field matches.
 */
package game.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BoardPosition {
    /**
     * Gson binds each field to the JSON key in its annotation, and that key must match the data,
     * so isSafePosition stays bound to the key isSafePostion exactly as spelled.
     */
    @SerializedName("boardPrimaryId")
    private final int boardPrimaryId;
    @SerializedName("color")
    private final Integer color;
    @SerializedName("x")
    private final float x;
    @SerializedName("y")
    private final float y;
    @SerializedName("nextNormalPosition")
    private Integer nextNormalPosition;
    @SerializedName("nextFinalPathPosition")
    private Integer nextFinalPathPosition;
    @SerializedName("isSafePostion")
    private boolean isSafePosition;
    @SerializedName("isDestination")
    private boolean isDestination;
    @SerializedName("isDeadPosition")
    private boolean isDeadPosition;

    public BoardPosition(int boardPrimaryId, Integer color, float x, float y, Integer nextNormalPosition, Integer nextFinalPathPosition, boolean isSafePosition, boolean isDestination, boolean isDeadPosition) {
        this.boardPrimaryId = boardPrimaryId;
        this.color = color;
        this.x = x;
        this.y = y;
        this.nextNormalPosition = nextNormalPosition;
        this.nextFinalPathPosition = nextFinalPathPosition;
        this.isSafePosition = isSafePosition;
        this.isDestination = isDestination;
        this.isDeadPosition = isDeadPosition;
    }

    public final int getBoardPrimaryId() {
        return this.boardPrimaryId;
    }

    public final Integer getColor() {
        return this.color;
    }

    public final Integer getNextFinalPathPosition() {
        return this.nextFinalPathPosition;
    }

    public final Integer getNextNormalPosition() {
        return this.nextNormalPosition;
    }

    public final float getX() {
        return this.x;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal. The coordinates go through Float.equals,
     * which compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ, matching the
     * floatToIntBits used in hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoardPosition)) {
            return false;
        } else {
            BoardPosition position = (BoardPosition)other;
            if (this.boardPrimaryId != position.boardPrimaryId) {
                return false;
            } else if (!Intrinsics.areEqual(this.color, position.color)) {
                return false;
            } else if (!Intrinsics.areEqual(Float.valueOf(this.x), Float.valueOf(position.x))) {
                return false;
            } else if (!Intrinsics.areEqual(Float.valueOf(this.y), Float.valueOf(position.y))) {
                return false;
            } else if (!Intrinsics.areEqual(this.nextNormalPosition, position.nextNormalPosition)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nextFinalPathPosition, position.nextFinalPathPosition)) {
                return false;
            } else if (this.isSafePosition != position.isSafePosition) {
                return false;
            } else if (this.isDestination != position.isDestination) {
                return false;
            } else {
                return this.isDeadPosition == position.isDeadPosition;
            }
        }
    }

    public final float getY() {
        return this.y;
    }

    public final boolean isDeadPosition() {
        return this.isDeadPosition;
    }

    public final boolean isDestination() {
        return this.isDestination;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, a null Integer counting as 0 and
     * each flag as 1 or 0; int arithmetic wraps on overflow. For example, flipping only
     * isDeadPosition from false to true raises the result by exactly 1, because it is added last
     * without a further multiply.
     */
    public int hashCode() {
        int primaryId = this.boardPrimaryId;
        Integer value = this.color;
        int finalPathHash = 0;
        int result;
        if (value == null) {
            result = 0;
        } else {
            result = value.hashCode();
        }

        result = ((primaryId * 31 + result) * 31 + Float.floatToIntBits(this.x)) * 31 + Float.floatToIntBits(this.y);
        value = this.nextNormalPosition;
        int normalHash;
        if (value == null) {
            normalHash = 0;
        } else {
            normalHash = value.hashCode();
        }

        result = (result * 31 + normalHash) * 31;
        Integer finalPath = this.nextFinalPathPosition;
        if (finalPath != null) {
            finalPathHash = finalPath.hashCode();
        }

        result = (result + finalPathHash) * 31;
        int safeHash = this.isSafePosition ? 1 : 0;

        int partial = (result + safeHash) * 31;
        int destinationHash = this.isDestination ? 1 : 0;

        int deadHash = this.isDeadPosition ? 1 : 0;

        return (partial + destinationHash) * 31 + deadHash;
    }

    public final boolean isSafePosition() {
        return this.isSafePosition;
    }

    /**
     * The setters change fields that equals and hashCode read, so a position used as a key in a
     * hash-based collection has to be taken out before it is changed and put back after.
     */
    public final void setDeadPosition(boolean isDeadPosition) {
        this.isDeadPosition = isDeadPosition;
    }

    public final void setDestination(boolean isDestination) {
        this.isDestination = isDestination;
    }

    public final void setNextFinalPathPosition(Integer nextFinalPathPosition) {
        this.nextFinalPathPosition = nextFinalPathPosition;
    }

    public final void setSafePosition(boolean isSafePosition) {
        this.isSafePosition = isSafePosition;
    }

    public String toString() {
        // The isSafePosition value is printed under the label isSafePostion, the same spelling as
        // its JSON key.
        return "BoardPosition(boardPrimaryId=" + this.boardPrimaryId + ", color=" + this.color + ", x=" + this.x + ", y=" + this.y + ", nextNormalPosition=" + this.nextNormalPosition + ", nextFinalPathPosition=" + this.nextFinalPathPosition + ", isSafePostion=" + this.isSafePosition + ", isDestination=" + this.isDestination + ", isDeadPosition=" + this.isDeadPosition + ")";
    }
}
