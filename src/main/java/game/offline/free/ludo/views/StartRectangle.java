/*
 * Draws a start area: a coloured frame with a black border, a white inner square with its own
 * outline, and four circular slots in the fill colour. The colour and border width are read once
 * at construction. onDraw allocates its paints and places everything on a grid of six cells across
 * the view width.
 */
package game.offline.free.ludo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import game.offline.free.ludo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StartRectangle extends View {
    private int fillColor;
    private float borderWidth;

    public Map<Integer, View> viewMap;

    public StartRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    viewMap = new LinkedHashMap();
    applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StartRectangle, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl\u2026ble.StartRectangle, 0, 0)");
        // The fill colour defaults to 0 (fully transparent) and the border width to 2 px.
        this.fillColor = typedArray.getInteger(R.styleable.StartRectangle_srFillColor, 0);
        this.borderWidth = typedArray.getDimension(R.styleable.StartRectangle_srStrokeWidth, 2.0F);
        typedArray.recycle();
    }

    /**
     * With width 300 each cell is 50, so the white square spans 50 to 250 and the slots are
     * centred at 100 and 200 on each axis. The top and bottom insets also use the width, so a view
     * taller than wide gets a taller white area.
     */
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // CLEAR wipes the canvas to transparent, whatever the colour argument, before anything is
        // drawn.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        float cellSize = this.getWidth() / 6f;
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(this.fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(cellSize);
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
        Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        // Layer order matters: first the fill inset by 2 px, then the border over the full bounds,
        // then the white square over the fill's centre, then a black outline 1 px inside it.
        canvas.drawRect(new Rect(2, 2, this.getWidth() - 2, this.getHeight() - 2), fillPaint);
        canvas.drawRect(new Rect(0, 0, this.getWidth(), this.getHeight()), borderPaint);
        canvas.drawRect(new Rect(this.getWidth() / 6, this.getWidth() / 6, this.getWidth() - this.getWidth() / 6, this.getHeight() - this.getWidth() / 6), whitePaint);
        canvas.drawRect(new Rect(this.getWidth() / 6 + 1, this.getWidth() / 6 + 1, this.getWidth() - this.getWidth() / 6 - 1, this.getHeight() - this.getWidth() / 6 - 1), borderPaint);
        // Four pawn slots, each an outlined filled circle.
        float nearCenter = 2 * cellSize;
        float farCenter = 4 * cellSize;
        float outerRadius = 1 + cellSize / 2;
        // Each slot draws its black ring at radius cellSize / 2 + 1 first and then the fill disc
        // at cellSize / 2 on top, leaving a thin ring around the disc.
        canvas.drawCircle(nearCenter, nearCenter, outerRadius, borderPaint);
        canvas.drawCircle(nearCenter, nearCenter, cellSize / 2, fillPaint);
        canvas.drawCircle(nearCenter, farCenter, outerRadius, borderPaint);
        canvas.drawCircle(nearCenter, farCenter, cellSize / 2, fillPaint);
        canvas.drawCircle(farCenter, nearCenter, outerRadius, borderPaint);
        canvas.drawCircle(farCenter, nearCenter, cellSize / 2, fillPaint);
        canvas.drawCircle(farCenter, farCenter, outerRadius, borderPaint);
        canvas.drawCircle(farCenter, farCenter, cellSize / 2, fillPaint);
    }
}
