/*
 * Draws one game pawn and can make it blink. The pawn is an outlined base circle near the bottom,
 * a triangle joining it to a large head circle, and a smaller inner circle in the player's colour.
 * The triangle and head are painted with currentColorRes, which the TimeAnimator callback flips
 * between two colours. startAnimation creates or restarts the animator, finishAnimation ends it
 * but keeps it for reuse, and stopAnimation, also run on detach, tears it down.
 * setStartCircularIndex ties the box number to a start index and a colour resource.
 */
package game.offline.free.ludo.views;

import android.animation.TimeAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import utils.ColorUtils;

import game.offline.free.ludo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PawnView extends View implements TimeAnimator.TimeListener {
    private final String tag;
    private boolean opened;
    private boolean reachedFinalDestination;
    private boolean reachedFinalPath;
    private int pawnId;
    private float startX;
    private float startY;
    private int boundaryColor;
    private int boxColor;
    /**
     * ARGB colour used for the base circle's outline. It is copied into bottomCirclePaint only in
     * applyAttributes, so setBaseCircleColor on its own does not recolour the drawing.
     */
    private int baseCircleColor;
    private final Paint topOuterCirclePaint;
    private float radius;
    private float padding;
    private Paint topInnerCirclePaint;
    private final Paint bottomCirclePaint;
    private final Path path;
    private float scaleDownBy;
    private int positionMoved;
    private int circularIndex;
    private int startCircularIndex;
    private int finalPathPositionMoved;
    private int pawnNumber;
    private int playerBoxIndex;
    /**
     * Holds a colour resource id, not an ARGB value, because onDraw resolves it through ColorUtils
     * with the context. Callers of setPawnColor must therefore pass an R.color id.
     */
    private int pawnColor;
    private final Paint strokePaint;
    /**
     * Colour resource for the triangle and head. It is white when idle and alternates between
     * white_grey and white_blue while blinking.
     */
    private int currentColorRes;
    private TimeAnimator animator;
    /**
     * The animator's totalTime at the last blink toggle; 0 means no toggle has happened yet in
     * this run.
     */
    private long lastTime;

    public Map<Integer, View> viewMap;


    public PawnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    viewMap = new LinkedHashMap();
        this.tag = "PawnView";
        this.boundaryColor = Color.BLACK;
        this.boxColor = Color.RED;
        this.baseCircleColor = Color.BLACK;
        this.topOuterCirclePaint = new Paint();
        this.bottomCirclePaint = new Paint();
        this.path = new Path();
        this.scaleDownBy = 1.0F;
        this.positionMoved = -1;
        this.circularIndex = -1;
        this.pawnNumber = 1;
        this.playerBoxIndex = 1;
        this.pawnColor = R.color.first_player_color;
        this.strokePaint = new Paint();
        this.currentColorRes = R.color.white;
        this.applyAttributes(attrs);
    }

    public PawnView(Context context) {
        super(context);
    viewMap = new LinkedHashMap();
        this.tag = "PawnView";
        this.boundaryColor = Color.BLACK;
        this.boxColor = Color.RED;
        this.baseCircleColor = Color.BLACK;
        this.topOuterCirclePaint = new Paint();
        this.bottomCirclePaint = new Paint();
        this.path = new Path();
        this.scaleDownBy = 1.0F;
        this.positionMoved = -1;
        this.circularIndex = -1;
        this.pawnNumber = 1;
        this.playerBoxIndex = 1;
        this.pawnColor = R.color.first_player_color;
        this.strokePaint = new Paint();
        this.currentColorRes = R.color.white;
        this.applyAttributes(null);
    }

    /**
     * Reads the box index (default 1) and base colour (default the black resource). The
     * one-argument constructor passes null attributes, so only what the theme supplies is read. It
     * then sets up the paints and calls setStartCircularIndex, which for boxes 2 to 4 overwrites
     * pawnColor.
     */
    @SuppressLint({"ResourceAsColor"})
    private final void applyAttributes(AttributeSet attrs) {
        TypedArray typeArray = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PawnView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typeArray, "context.theme.obtainStyl\u2026styleable.PawnView, 0, 0)");
        this.playerBoxIndex = typeArray.getInteger(R.styleable.PawnView_pawnBoxIndex, 1);
        this.baseCircleColor = typeArray.getColor(R.styleable.PawnView_pawnBaseColor, this.getResources().getColor(R.color.black));
        typeArray.recycle();
        this.topInnerCirclePaint = new Paint();
        this.strokePaint.setColor(this.getResources().getColor(R.color.green_dark));
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // This width is converted from dp, so it scales with the screen; the base circle's width
        // below is a raw 2 px.
        this.strokePaint.setStrokeWidth(this.dpToPx(2.0F));
        Paint bottomPaint = this.bottomCirclePaint;
        bottomPaint.setStyle(Paint.Style.STROKE);
        bottomPaint.setStrokeWidth(2.0F);
        bottomPaint.setColor(this.baseCircleColor);
        this.setStartCircularIndex(this.playerBoxIndex);
    }

    /**
     * Multiplies by the display density, adds 0.5 and truncates, which rounds non-negative values
     * to the nearest pixel. For example, 2 dp at density 2.75 gives 5.5 + 0.5 = 6.
     */
    public final int dpToPx(float dp) {
        return (int)(this.getContext().getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    /**
     * Ends the animator but keeps the reference, so a later startAnimation finds it stopped and
     * starts it again. The colour goes back to white, with a redraw only if it was not white
     * already.
     */
    public final void finishAnimation() {
        if (this.animator != null) {
            if (this.currentColorRes != R.color.white) {
                this.currentColorRes = R.color.white;
                this.invalidate();
            }

            this.animator.end();
        }

    }

    /**
     * The view itself is the time listener. An existing animator is started only when stopped, so
     * repeated calls while blinking do not reset its timing.
     */
    public final void startAnimation() {
        TimeAnimator current = this.animator;
        if (current == null) {
            TimeAnimator created = new TimeAnimator();
            created.setTimeListener(this);
            this.animator = created;
            created.start();
        } else {
            if (!current.isRunning()) {
                current.start();
            }
        }

    }

    /**
     * Unlike finishAnimation, this cancels and ends the animator, removes its time listener and
     * other listeners, and drops the reference. The next startAnimation then builds a fresh one.
     */
    public final void stopAnimation() {
        TimeAnimator current;
        if (this.animator != null) {
            if (this.currentColorRes != R.color.white) {
                this.currentColorRes = R.color.white;
                this.invalidate();
            }

            current = this.animator;
            current.cancel();
            current.end();
            current.setTimeListener(null);
            current.removeAllListeners();
        }

        this.animator = null;
    }

    public final int getBaseCircleColor() {
        return this.baseCircleColor;
    }

    public final Paint getBottomCirclePaint() {
        return this.bottomCirclePaint;
    }

    public final int getBoundaryColor() {
        return this.boundaryColor;
    }

    public final int getBoxColor() {
        return this.boxColor;
    }

    public final int getCirularIndex() {
        return this.circularIndex;
    }

    public final int getFinalPathPositionMoved() {
        return this.finalPathPositionMoved;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final float getPadding() {
        return this.padding;
    }

    public final Path getPath() {
        return this.path;
    }

    public final int getPawnColor() {
        return this.pawnColor;
    }

    public final int getPawnId() {
        return this.pawnId;
    }

    public final int getPawnNumber() {
        return this.pawnNumber;
    }

    public final int getPlayerBoxIndex() {
        return this.playerBoxIndex;
    }

    public final int getPositionMoved() {
        return this.positionMoved;
    }

    public final float getScaleDownBy() {
        return this.scaleDownBy;
    }

    public final int getStartCirularIndex() {
        return this.startCircularIndex;
    }

    public final float getStartX() {
        return this.startX;
    }

    public final float getStartY() {
        return this.startY;
    }

    public final Paint getTopOuterCirclePaint() {
        return this.topOuterCirclePaint;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener here ends the callbacks once the view leaves its window.
        this.stopAnimation();
    }

    /**
     * Geometry comes from width w and height h on every draw, and padding and radius are
     * overwritten each time, so setPadding has no lasting effect. For w = 100, h = 150: the base
     * circle is centred at (50, 100) with radius 40. The triangle runs (50, 100), (90, 50), (0,
     * 50). The head has radius 40 + 10 = 50 at (50, 50), and the inner circle radius 40 - 10 = 30.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            float width = this.getWidth();
            float height = this.getHeight();
            float centerX = width / 2;
            float bottomAnchorY = height - centerX;
            float topCenterY = height / 3;
            this.padding = width / 10;
            this.radius = 2 * width / 5;
            canvas.drawCircle(centerX, bottomAnchorY, this.radius, this.bottomCirclePaint);
            Paint outerPaint = this.topOuterCirclePaint;
            // reset clears state left from the previous draw. Alpha is set again after setColor
            // because setColor also replaces the alpha.
            outerPaint.reset();
            outerPaint.setAlpha(255);
            outerPaint.setStyle(Paint.Style.FILL);
            ColorUtils colorUtils = ColorUtils.INSTANCE;
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            outerPaint.setColor(colorUtils.getColor(context, this.currentColorRes));
            outerPaint.setAlpha(255);
            this.path.reset();
            this.path.moveTo(width / 2.0F, bottomAnchorY);
            this.path.lineTo(width - this.padding, height - width);
            this.path.lineTo(0.0F, height - width);
            // The triangle and the head share topOuterCirclePaint, so both show the blinking
            // colour; the base circle keeps its own outline paint.
            canvas.drawPath(this.path, this.topOuterCirclePaint);
            canvas.drawCircle(centerX, topCenterY, this.radius + this.padding, this.topOuterCirclePaint);
            Paint innerPaint = this.topInnerCirclePaint;
            if (innerPaint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topInnerCirclePaint");
            }

            // The inner circle is filled with the colour resolved from the pawnColor resource id.
            innerPaint.setColor(colorUtils.getColor(getContext(), this.pawnColor));
            innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            innerPaint.setStrokeWidth(2.0F);
            float innerRadius = this.radius - this.padding;
            canvas.drawCircle(centerX, topCenterY, innerRadius, innerPaint);
        }

    }

    // Blinks the pawn highlight every 500 ms and stops after 50 s.
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        // Ticks before layout are skipped. If isLaidOut throws, the exception is ignored and the
        // tick proceeds.
        try {
            if (!this.isLaidOut()) {
                return;
            }
        } catch (RuntimeException e) {
        }

        // totalTime starts again from zero when a finished animator is restarted, so a value below
        // lastTime marks a new run.
        if (totalTime < this.lastTime) {
            this.lastTime = 0L;
        }

        // A zero lastTime forces a toggle on the first tick. From white or white_blue the colour
        // goes to white_grey; from white_grey or grey it goes to white_blue. postInvalidate then
        // schedules the redraw.
        if (totalTime - this.lastTime > 500L || this.lastTime == 0L) {
            if (this.currentColorRes != R.color.grey && this.currentColorRes != R.color.white_grey) {
                this.currentColorRes = R.color.white_grey;
            } else {
                this.currentColorRes = R.color.white_blue;
            }

            this.lastTime = totalTime;
            this.postInvalidate();
        }

        // finishAnimation restores white, so the pawn stops on its idle look.
        if (totalTime > 50000L) {
            this.finishAnimation();
        }

    }

    public final void setBaseCircleColor(int color) {
        this.baseCircleColor = color;
    }

    public final void setBoundaryColor(int color) {
        this.boundaryColor = color;
    }

    public final void setBoxColor(int color) {
        this.boxColor = color;
    }

    public final void setCirularIndex(int index) {
        this.circularIndex = index;
    }

    public final void setFinalPathPositionMoved(int position) {
        this.finalPathPositionMoved = position;
    }

    public final void setLastTime(long time) {
        this.lastTime = time;
    }

    public final void setOpened(boolean value) {
        this.opened = value;
    }

    public final void setPadding(float value) {
        this.padding = value;
    }

    public final void setPawnColor(int color) {
        this.pawnColor = color;
    }

    public final void setPawnId(int id) {
        this.pawnId = id;
    }

    public final void setPawnNumber(int number) {
        this.pawnNumber = number;
    }

    public final void setPlayerBoxIndex(int index) {
        this.playerBoxIndex = index;
    }

    public final void setPositionMoved(int position) {
        this.positionMoved = position;
    }

    public final void setRechedToFinalDestination(boolean value) {
        this.reachedFinalDestination = value;
    }

    public final void setRechedToFinalPath(boolean value) {
        this.reachedFinalPath = value;
    }

    public final void setScaleDownBy(float value) {
        this.scaleDownBy = value;
    }

    /**
     * Boxes 2, 3 and 4 map to start indices 14, 27 and 40, each 13 after the one before, and to
     * their player colour resources. Any other value, including 1, gives index 1 and keeps the
     * current pawnColor, which is first_player_color unless it was changed.
     */
    public final void setStartCircularIndex(int boxIndex) {
        byte startCircularIndex;
        int pawnColor;
        this.playerBoxIndex = boxIndex;
        switch(boxIndex) {
            case 2:
                startCircularIndex = 14;
                pawnColor = R.color.second_player_color;
                break;
            case 3:
                startCircularIndex = 27;
                pawnColor = R.color.third_player_color;
                break;
            case 4:
                startCircularIndex = 40;
                pawnColor = R.color.fourth_player_color;
                break;
            default:
                startCircularIndex = 1;
                pawnColor = this.pawnColor;
        }

        this.startCircularIndex = startCircularIndex;
        this.pawnColor = pawnColor;
    }

    /**
     * Sets only the start index, leaving playerBoxIndex and pawnColor unchanged, unlike
     * setStartCircularIndex.
     */
    public final void setStartCirularIndex(int index) {
        this.startCircularIndex = index;
    }

    public final void setStartX(float value) {
        this.startX = value;
    }

    public final void setStartY(float value) {
        this.startY = value;
    }
}
