/*
 * Draws a rectangle split into four coloured triangles that meet at the view's centre, each with
 * its base on one edge of the view. The constructor reads four triangle colours, an outline colour
 * and an outline width from the Triangle styleable, and creates the four paths and one Paint. On
 * each draw, onDraw rebuilds every path from the current size, then fills and outlines the
 * triangles one after another with that single Paint. The setters only store a colour, so a change
 * appears on the next onDraw.
 */
package game.offline.free.ludo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import game.offline.free.ludo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CenterView extends View {
    /**
     * The base of each triangle is one side of the view: second uses the top edge, third the
     * right, fourth the bottom and first the left. All four share the view's centre as their apex.
     */
    private Path secondWinPositionPath;
    private Path fourthWinPositionPath;
    private Path firstWinPositionPath;
    private Path thirdWinPositionPath;
    /**
     * One Paint is reused for every fill and outline, so each draw step must set its style and
     * colour before drawing.
     */
    private Paint paint;
    /**
     * Outline width in pixels, applied before each outline; there is no setter, so it stays fixed
     * after construction.
     */
    private float strokeWidth;
    /**
     * Despite the name, onDraw uses this only as the outline colour of every triangle. It is black
     * unless the attribute sets it.
     */
    private int fillColor;
    private int firstTriangleColor;
    private int secondTriangleColor;
    private int thirdTriangleColor;
    private int fourthTriangleColor;

    public Map<Integer, View> viewMap;


    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    viewMap = new LinkedHashMap();
        this.applyAttributes(context, attrs);
    }

    /**
     * Runs once from the constructor. Once it returns, every path and the Paint are non-null,
     * which the uninitialised-property checks in onDraw rely on. Each triangle colour defaults to
     * red and the outline width to 2 when the attribute is absent.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // The styleable's order (fill, first, fourth, second, third, stroke width) differs from
        // the field order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Triangle, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026styleable.Triangle, 0, 0)");
        this.firstTriangleColor = typedArray.getColor(R.styleable.Triangle_triFirstColor, Color.RED);
        this.secondTriangleColor = typedArray.getColor(R.styleable.Triangle_triSecondColor, Color.RED);
        this.thirdTriangleColor = typedArray.getColor(R.styleable.Triangle_triThirdColor, Color.RED);
        this.fourthTriangleColor = typedArray.getColor(R.styleable.Triangle_triFourthColor, Color.RED);
        // getDimension returns pixels.
        this.strokeWidth = typedArray.getDimension(R.styleable.Triangle_triWidth, 2.0F);
        // The paths start empty; their points are set in onDraw, where the width and height are
        // known.
        this.fourthWinPositionPath = new Path();
        this.thirdWinPositionPath = new Path();
        this.secondWinPositionPath = new Path();
        this.firstWinPositionPath = new Path();
        this.paint = new Paint();
        this.fillColor = typedArray.getColor(R.styleable.Triangle_triFillColor, Color.BLACK);
        // recycle must follow the last read, which is why fillColor is read before it.
        typedArray.recycle();
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final int getFirstTriangleColor() {
        return this.firstTriangleColor;
    }

    public final int getFourthTriangleColor() {
        return this.fourthTriangleColor;
    }

    public final int getSecondTriangleColor() {
        return this.secondTriangleColor;
    }

    public final int getThirdTriangleColor() {
        return this.thirdTriangleColor;
    }

    /**
     * Works in two phases. First all four paths are reset and rebuilt from getWidth and getHeight,
     * so a resized view redraws correctly. Then each triangle is filled and outlined in the order
     * fourth, third, second, first. For a 300 by 300 view the shared apex is (150, 150) and the
     * second path runs (0, 0), (300, 0), (150, 150).
     */
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = this.getWidth();
        float height = this.getHeight();
        Path path = this.secondWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondWinPositionPath");
        }

        // Each path is open: one moveTo, two lineTo calls and no close. A fill still treats it as
        // closed, but the outline covers only the outer edge and the diagonal from the path's
        // second point to the centre. Across the four paths, each of the four diagonals is stroked
        // exactly once.
        path.reset();
        path.moveTo(0.0F, 0.0F);
        path.lineTo(width, 0.0F);
        // Every triangle has area width * height / 4, even when the view is not square. At 400 by
        // 200, the top triangle has base 400 and height 100, and the left one has base 200 and
        // height 200; both come to 20000.
        path.lineTo(width / 2, height / 2);
        path = this.thirdWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thirdWinPositionPath");
        }

        path.reset();
        path.moveTo(width, 0.0F);
        path.lineTo(width, height);
        path.lineTo(width / 2, height / 2);
        path = this.fourthWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fourthWinPositionPath");
        }

        path.reset();
        path.moveTo(width, height);
        path.lineTo(0.0F, height);
        path.lineTo(width / 2, height / 2);
        path = this.firstWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstWinPositionPath");
        }

        path.reset();
        path.moveTo(0.0F, height);
        path.lineTo(0.0F, 0.0F);
        path.lineTo(width / 2, height / 2);
        Paint currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        // Round joins affect only the outline corners drawn later with this Paint. They and
        // anti-aliasing are set again before each triangle but never changed in between.
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setAntiAlias(true);
        currentPaint.setColor(this.fourthTriangleColor);
        currentPaint.setStyle(Paint.Style.FILL);
        path = this.fourthWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fourthWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        // Fill comes first and then an outline of the same path, so the outline lies on top of the
        // triangle's own colour.
        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        currentPaint.setColor(this.fillColor);
        currentPaint.setStyle(Paint.Style.STROKE);
        // STROKE style and the width stay on the Paint after this outline. That is why the next
        // triangle must switch back to FILL before its fill.
        currentPaint.setStrokeWidth(this.strokeWidth);
        path = this.fourthWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fourthWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        // The third triangle, based on the right edge, repeats the same fill-then-outline
        // sequence.
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setAntiAlias(true);
        currentPaint.setColor(this.thirdTriangleColor);
        currentPaint.setStyle(Paint.Style.FILL);
        path = this.thirdWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thirdWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        currentPaint.setColor(this.fillColor);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(this.strokeWidth);
        path = this.thirdWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thirdWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        // The second triangle, based on the top edge.
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setAntiAlias(true);
        currentPaint.setColor(this.secondTriangleColor);
        currentPaint.setStyle(Paint.Style.FILL);
        path = this.secondWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        currentPaint.setColor(this.fillColor);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(this.strokeWidth);
        path = this.secondWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        // The first triangle, based on the left edge, is painted last, so its fill and outline go
        // over anything drawn earlier along its edges.
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setAntiAlias(true);
        currentPaint.setColor(this.firstTriangleColor);
        currentPaint.setStyle(Paint.Style.FILL);
        path = this.firstWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        currentPaint.setColor(this.fillColor);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(this.strokeWidth);
        path = this.firstWinPositionPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstWinPositionPath");
        }

        currentPaint = this.paint;
        if (currentPaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        canvas.drawPath(path, currentPaint);
    }

    /**
     * The setters only store the colour and do not call invalidate, so the view keeps its old look
     * until the next onDraw.
     */
    public final void setFillColor(int color) {
        this.fillColor = color;
    }

    public final void setFirstTriangleColor(int color) {
        this.firstTriangleColor = color;
    }

    public final void setFourthTriangleColor(int color) {
        this.fourthTriangleColor = color;
    }

    public final void setSecondTriangleColor(int color) {
        this.secondTriangleColor = color;
    }

    public final void setThirdTriangleColor(int color) {
        this.thirdTriangleColor = color;
    }
}
