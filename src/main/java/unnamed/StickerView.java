/*
 * Draws one bitmap sticker through a transform matrix and lets the user edit it by touch.
 * setBitmap computes scale bounds from the screen width, loads the handle icons and places the
 * sticker. onDraw maps the bitmap corners through the matrix, draws the sticker, adds the outline
 * and handles while inEdit is true, and stores each handle's hit rect. onTouchEvent tests those
 * rects on ACTION_DOWN to choose delete, resize-and-rotate, flip, bring-to-front or drag, and
 * later move events update the matrix. The rects are only valid after a draw, and the listener
 * must be an EditorStickerListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;

import java.util.ArrayList;

/**
 * 贴纸View
 */

public class StickerView extends AppCompatImageView {
    /**
     * Hit boxes for the handles, in view coordinates. onDraw rewrites them from the matrix on
     * every draw and onTouchEvent tests against them, so they reflect the transform as of the last
     * draw.
     */
    public Rect closeRect = new Rect();
    public Rect resizeRect = new Rect();
    public Rect frontRect = new Rect();
    public Rect flipRect = new Rect();
    /**
     * Unscaled bitmap width, set in setBitmap. The pinch branch divides an on-screen width by it
     * to estimate the current scale.
     */
    public float bitmapWidth = 0;
    public Bitmap bitmap;
    public Bitmap closeButtonBitmap;
    public Bitmap resizeButtonBitmap;
    public Bitmap flipButtonBitmap;
    public Bitmap frontButtonBitmap;

    /**
     * Drawn handle sizes, set in setBitmap to 70% of each icon's pixel size. onDraw centres each
     * handle rect on a corner using half of these.
     */
    public int closeWidth;
    public int closeHeight;
    public int resizeWidth;
    public int resizeHeight;
    public int frontWidth;
    public int frontHeight;
    public int flipWidth;
    public int flipHeight;

    /**
     * Scale bounds used by the pinch and rotate branches. These defaults hold only until setBitmap
     * recomputes them from the bitmap and the screen width.
     */
    public float maxScale = 1.2f;
    public float minScale = 0.5f;
    public boolean flipped = false;
    // 标示StickerView是否在编辑状态
    public boolean inEdit = true;
    public boolean rotating = false; // 是否开始Rotate&Resize操作
    public boolean dragging;         // 是否开始拖动操作
    public boolean multiTouch = false; //多点触控中
    /**
     * Finger span when the second pointer went down. Every pinch move scales relative to this
     * fixed value, not to the previous move.
     */
    public float pinchStartDistance;
    public Paint borderPaint;
    public Matrix matrix = new Matrix(); // 总变化矩阵
    public float lastX; // 记录上次点击事件处理完成之后的手指X坐标,用于拖动
    public float lastY; // 记录上次点击事件处理完成之后的手指Y坐标,用于拖动
    public float lastDistance; // 记录上次点击事件处理完成之后的手指跟中心点的距离,用于缩放
    public float lastAngle; // 记录点击事件处理完成之后手指和中心点的角度,用于旋转
    public PointF centerPoint = new PointF(); // 缩放、旋转的中心点
    public double halfDiagonal;              //bitmap对角线长度的一半，用于缩放、旋转
    public DisplayMetrics displayMetrics;
    /**
     * Display width in pixels, read once in the constructor. It drives both the scale bounds and
     * the initial position in setBitmap.
     */
    public int screenWidth;
    /**
     * Must be an EditorStickerListener whenever it is set, because onTouchEvent casts it to that
     * type for delete, reorder and selection.
     */
    public OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        borderPaint = new Paint();
        borderPaint.setColor(Color.DKGRAY);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
    }

    public void setStickerBitmap(Bitmap bmp) {
        setBitmap(bmp);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        // Redraws so that the outline and handles appear or disappear. The handle rects keep being
        // refreshed either way.
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until a bitmap is set, nothing is drawn and the handle rects keep their old values.
        if (bitmap != null) {
            float[] f = new float[9];
            matrix.getValues(f);
            // Corners are mapped by hand as x' = MSCALE_X*x + MSKEW_X*y + MTRANS_X, and likewise
            // for y. Here (x1,y1) is the top-left (0,0), (x3,y3) the top-right (w,0), (x4,y4) the
            // bottom-left (0,h) and (x5,y5) the bottom-right (w,h). The perspective row is
            // ignored; postScale, postRotate and postTranslate leave it at identity.
            float x1 = f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X];
            float y1 = f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y];
            float x3 = f[Matrix.MSCALE_X] * bitmap.getWidth() + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X];
            float y3 = f[Matrix.MSKEW_Y] * bitmap.getWidth() + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y];
            float x4 = f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * bitmap.getHeight() + f[Matrix.MTRANS_X];
            float y4 = f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * bitmap.getHeight() + f[Matrix.MTRANS_Y];
            float x5 = f[Matrix.MSCALE_X] * bitmap.getWidth() + f[Matrix.MSKEW_X] * bitmap.getHeight() + f[Matrix.MTRANS_X];
            float y5 = f[Matrix.MSKEW_Y] * bitmap.getWidth() + f[Matrix.MSCALE_Y] * bitmap.getHeight() + f[Matrix.MTRANS_Y];

            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);
            // Half sizes use integer division: a closeWidth of 35 gives 17, so the rect is 34 px
            // wide around the top-right corner.
            closeRect.left = (int) (x3 - closeWidth / 2);
            closeRect.right = (int) (x3 + closeWidth / 2);
            closeRect.top = (int) (y3 - closeHeight / 2);
            closeRect.bottom = (int) (y3 + closeHeight / 2);

            resizeRect.left = (int) (x5 - resizeWidth / 2);
            resizeRect.right = (int) (x5 + resizeWidth / 2);
            resizeRect.top = (int) (y5 - resizeHeight / 2);
            resizeRect.bottom = (int) (y5 + resizeHeight / 2);

            flipRect.left = (int) (x4 - flipWidth / 2);
            flipRect.right = (int) (x4 + flipWidth / 2);
            flipRect.top = (int) (y4 - flipHeight / 2);
            flipRect.bottom = (int) (y4 + flipHeight / 2);

            frontRect.left = (int) (x1 - frontWidth / 2);
            frontRect.right = (int) (x1 + frontWidth / 2);
            frontRect.top = (int) (y1 - frontHeight / 2);
            frontRect.bottom = (int) (y1 + frontHeight / 2);

            // The rects above are computed even when not editing, so the next ACTION_DOWN still
            // finds the handles while they are hidden.
            if (inEdit) {
                //上边
                canvas.drawLine(x1, y1, x3, y3, borderPaint);
                // 右侧
                canvas.drawLine(x3, y3, x5, y5, borderPaint);
                // 下边
                canvas.drawLine(x4, y4, x5, y5, borderPaint);
                // 左侧
                canvas.drawLine(x4, y4, x1, y1, borderPaint);
                // A null source rect draws the whole icon stretched into the handle rect.
                canvas.drawBitmap(closeButtonBitmap, null, closeRect, null);
                canvas.drawBitmap(resizeButtonBitmap, null, resizeRect, null);
                canvas.drawBitmap(flipButtonBitmap, null, flipRect, null);
                canvas.drawBitmap(frontButtonBitmap, null, frontRect, null);
            }
            canvas.restore();

        }
    }

    // 添加bitmap
    public void setBitmap(Bitmap bitmap) {
        // Clearing the matrix drops any earlier move, rotation, scale or mirror, so each new
        // bitmap starts from the placement below.
        matrix.reset();
        this.bitmap = bitmap;
        // A 300 by 400 bitmap has a diagonal of 500, which gives a halfDiagonal of 250. The rotate
        // branch compares finger distance against it.
        halfDiagonal = (Math.hypot(this.bitmap.getWidth(), this.bitmap.getHeight())) / 2;
        {
            // Bounds follow the longer side. The lower bound lets that side shrink to screenWidth
            // / 8 and the upper bound lets it grow to the screen width. With a screenWidth of 1080
            // and a 540 by 300 bitmap, minScale is 135 / 540 = 0.25 and maxScale is 1080 / 540 =
            // 2.0.
            if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
                // screenWidth / 8 is integer division. A side already shorter than that gets a
                // minScale of 1, so it cannot shrink.
                if (this.bitmap.getWidth() < screenWidth / 8) {
                    minScale = 1f;
                } else {
                    minScale = screenWidth / 8 * 1.0f / this.bitmap.getWidth();
                }
                // A side wider than the screen gets a maxScale of 1, so it cannot grow.
                if (this.bitmap.getWidth() > screenWidth) {
                    maxScale = 1.0f;
                } else {
                    maxScale = screenWidth * 1.0f / this.bitmap.getWidth();
                }
            } else {
                if (this.bitmap.getHeight() < screenWidth / 8) {
                    minScale = 1.0f;
                } else {
                    minScale = screenWidth / 8 * 1.0f / this.bitmap.getHeight();
                }
                if (this.bitmap.getHeight() > screenWidth) {
                    maxScale = 1.0f;
                } else {
                    maxScale = screenWidth * 1.0f / this.bitmap.getHeight();
                }
            }
        }
        // Handle icons are decoded again on every call, and the front handle reuses the close
        // icon.
        frontButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
        closeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
        flipButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
        resizeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);

        closeWidth = (int) (closeButtonBitmap.getWidth() * 0.7f);
        closeHeight = (int) (closeButtonBitmap.getHeight() * 0.7f);
        resizeWidth = (int) (resizeButtonBitmap.getWidth() * 0.7f);
        resizeHeight = (int) (resizeButtonBitmap.getHeight() * 0.7f);
        flipWidth = (int) (flipButtonBitmap.getWidth() * 0.7f);
        flipHeight = (int) (flipButtonBitmap.getHeight() * 0.7f);
        // A zero size collapses frontRect onto the top-left corner point.
        frontWidth = 0;
        frontHeight = 0;
        int w = this.bitmap.getWidth();
        int h = this.bitmap.getHeight();
        bitmapWidth = w;
        // 缩放
        float s = (minScale + maxScale) / 5.0f;
        // The initial scale lies between the bounds: with 0.25 and 2.0 it is 2.25 / 5 = 0.45. It
        // is applied about the bitmap centre, which is w / 2, h / 2 in integer pixels.
        matrix.postScale(s, s, w / 2, h / 2);
        // The sticker is then shifted by screenWidth / 2 - 300 on both axes, which is 240 on a
        // 1080 screen. In the example above, the top-left corner lands at (388.5, 322.5).
        matrix.postTranslate(screenWidth / 2 - 300, screenWidth / 2 - 300);
        invalidate();
    }

    // 设置init image内容
    @Override
    public void setImageResource(int resId) {
        // Does not call the superclass, so the resource is shown only through onDraw, with the
        // same bounds and placement as setBitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shadows the field and becomes the return value. It turns false only when ACTION_DOWN
        // lands outside the sticker, which makes the view give up the rest of that gesture.
        boolean inEdit = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Check order sets priority where rects overlap on small stickers: close, then the
                // enlarged resize area, flip, front, then the body.
                if (isInRect(event, closeRect)) {
                    // Deletion needs a listener. Without one, a touch on the close handle changes
                    // nothing, because the selection block at the end also requires a listener.
                    if (operationListener != null) {
                        closeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                        frontButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                        flipButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
                        resizeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
                        // 删除当前sticker
                        EditorStickerListener listener = (EditorStickerListener) operationListener;
                        // Removes the listener's sticker field from both the list and the
                        // activity's sticker layer. inEdit stays true, so makeCurrent(this) still
                        // runs at the end.
                        listener.stickers().remove(listener.sticker);
                        listener.activity.stickerLayer.removeView(listener.sticker);
                    }
                } else if (isInResizeArea(event)) {
                    // The angle is read before the centre moves, because angleFromCenter measures
                    // from the top-left corner. updateCenter must run before distanceFromCenter,
                    // so that lastDistance is measured from the centre that later moves compare
                    // against.
                    rotating = true;
                    resizeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
                    frontButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                    closeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                    flipButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
                    // 记录最后一次的角度
                    lastAngle = angleFromCenter(event);
                    // 移动中心点
                    updateCenter(event);
                    // 记录手指与中心点的距离
                    lastDistance = distanceFromCenter(event);
                } else if (isInRect(event, flipRect)) {
                    // 以贴纸中心水平翻转
                    PointF center = new PointF();
                    float[] f = new float[9];
                    matrix.getValues(f);
                    // The centre is the midpoint of the mapped top-left and bottom-right corners:
                    // corners at (100, 100) and (300, 200) give (200, 150).
                    float centerX = (f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X]
                            + f[Matrix.MSCALE_X] * bitmap.getWidth() + f[Matrix.MSKEW_X] * bitmap.getHeight() + f[Matrix.MTRANS_X]) / 2.0f;
                    float centerY = (f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y]
                            + f[Matrix.MSKEW_Y] * bitmap.getWidth() + f[Matrix.MSCALE_Y] * bitmap.getHeight() + f[Matrix.MTRANS_Y]) / 2.0f;
                    center.set(centerX, centerY);
                    // The mirror is applied in view coordinates about that centre, so a rotated
                    // sticker is flipped across a vertical screen line, not across its own axis.
                    matrix.postScale(-1.0f, 1.0f, center.x, center.y);
                    flipButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
                    frontButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                    closeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                    resizeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
                    flipped ^= true;
                    invalidate();
                } else if (isInRect(event, frontRect)) {
                    // 置前操作
                    bringToFront();
                    // The view has just been raised inside its parent. The list update below, done
                    // only when a listener is set, keeps the listener's sticker order in step.
                    if (operationListener != null) {
                        frontButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                        closeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                        flipButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
                        resizeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
                        // 移到贴纸列表末尾
                        ArrayList<View> stickerViews = ((EditorStickerListener) operationListener).stickers();
                        // size is taken before the removal, so the view ends up last. In [A, B, C]
                        // with this view at A, the removal gives [B, C] and add(2, A) gives [B, C,
                        // A].
                        int size = stickerViews.size() - 1;
                        stickerViews.add(size, stickerViews.remove(stickerViews.indexOf(this)));
                    }
                } else {//在贴纸中点击--开始移动
                    // Body hit test. Here x1 to x4 are the mapped top-left, top-right,
                    // bottom-right and bottom-left corners, a different numbering from onDraw,
                    // where x3 is the top-right.
                    float[] f = new float[9];
                    matrix.getValues(f);
                    float x1 = f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X];
                    float y1 = f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y];

                    float x2 = f[Matrix.MSCALE_X] * bitmap.getWidth() + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X];
                    float y2 = f[Matrix.MSKEW_Y] * bitmap.getWidth() + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y];

                    float x3 = f[Matrix.MSCALE_X] * bitmap.getWidth() + f[Matrix.MSKEW_X] * bitmap.getHeight() + f[Matrix.MTRANS_X];
                    float y3 = f[Matrix.MSKEW_Y] * bitmap.getWidth() + f[Matrix.MSCALE_Y] * bitmap.getHeight() + f[Matrix.MTRANS_Y];

                    float x4 = f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * bitmap.getHeight() + f[Matrix.MTRANS_X];
                    float y4 = f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * bitmap.getHeight() + f[Matrix.MTRANS_Y];
                    float[] arrayXPoint = new float[]{x1, x2, x3, x4};
                    float[] arrayYPoint = new float[]{y1, y2, y3, y4};

                    float X = event.getX(0);
                    float Y = event.getY(0);

                    //各点之间的距离
                    double edegeA = Math.hypot((arrayXPoint[0] - arrayXPoint[1]), (arrayYPoint[0] - arrayYPoint[1]));
                    double edegeB = Math.hypot((arrayXPoint[1] - arrayXPoint[2]), (arrayYPoint[1] - arrayYPoint[2]));
                    double edegeC = Math.hypot((arrayXPoint[3] - arrayXPoint[2]), (arrayYPoint[3] - arrayYPoint[2]));
                    double edegeD = Math.hypot((arrayXPoint[0] - arrayXPoint[3]), (arrayYPoint[0] - arrayYPoint[3]));
                    //手指触摸点到各点之间的距离
                    double edege0 = Math.hypot((X - arrayXPoint[0]), (Y - arrayYPoint[0]));
                    double edege1 = Math.hypot((X - arrayXPoint[1]), (Y - arrayYPoint[1]));
                    double edege2 = Math.hypot((X - arrayXPoint[2]), (Y - arrayYPoint[2]));
                    double edege3 = Math.hypot((X - arrayXPoint[3]), (Y - arrayYPoint[3]));

                    //海伦公式求三角形面积
                    double a = GeometryUtil.sumDivided(edegeA, edege0, edege1, 2);
                    double b = GeometryUtil.sumDivided(edegeB, edege1, edege2, 2);
                    double c = GeometryUtil.sumDivided(edegeC, edege2, edege3, 2);
                    double d = GeometryUtil.sumDivided(edegeD, edege3, edege0, 2);

                    // These four products follow Heron's formula for the triangles that the touch
                    // point forms with each side. For a point inside the rectangle, the four areas
                    // add up to edegeA * edegeB, the on-screen area; scale, rotate and mirror keep
                    // the sticker rectangular.
                    double s1 = Math.sqrt((a - edege0) * ((a - edegeA) * a) * (a - edege1));
                    double s2 = Math.sqrt((b - edege2) * ((b - edege1) * ((b - edegeB) * b)));
                    double s3 = Math.sqrt((c - edege3) * ((c - edege2) * ((c - edegeC) * c)));
                    double s4 = Math.sqrt((d - edege0) * ((d - edege3) * ((d - edegeD) * d)));
                    // The 0.5 tolerance is an absolute value in square pixels, so it does not grow
                    // with the sticker's size.
                    if (Math.abs((edegeA * edegeB) - (s1 + s2 + s3 + s4)) < 0.5) {
                        dragging = true;
                        // Dragging starts from the first pointer's position, and each later move
                        // translates by the change from it.
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                    } else {
                        inEdit = false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only if the two fingers are more than 20 px
                // apart. spanBetweenPointers returns 0 for any pointer count other than two, so a
                // third finger clears multiTouch.
                if (spanBetweenPointers(event) > 20f) {
                    pinchStartDistance = spanBetweenPointers(event);
                    multiTouch = true;
                    // The scale centre becomes the midpoint of the top-left corner and the first
                    // pointer, not of the two fingers.
                    updateCenter(event);
                } else {
                    multiTouch = false;
                }
                // An extra pointer cancels drag and resize, so later moves run either the pinch or
                // nothing.
                dragging = false;
                rotating = false;
                inEdit = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    float scale;
                    float scaleSize;
                    float d = spanBetweenPointers(event);
                    // Below 20 px, including the 0 returned for a pointer count other than two, a
                    // move leaves the scale unchanged.
                    if (d == 0 || (d < 20f)) {
                        scale = 1;
                    } else {
                        // The scale is a damped ratio to the start span, applied on every move, so
                        // it compounds while the fingers stay apart. A start of 200 and a current
                        // span of 300 give (1.5 - 1) * 0.09 + 1 = 1.045 per move event.
                        scale = (d / pinchStartDistance - 1) * 0.09f + 1.0f;
                    }
                    // The current width is estimated as the x gap between the bottom-left and
                    // bottom-right handle rects, times the proposed step, divided by bitmapWidth.
                    // A 270 px gap on a 540 px bitmap reads as 0.5. This measures only the x
                    // extent, so rotation lowers it. Steps that would pass a bound are replaced by
                    // 1.
                    scaleSize = Math.abs(flipRect.left - resizeRect.left) * scale;

                    if ((scaleSize / bitmapWidth <= minScale && scale < 1) || (scaleSize / bitmapWidth >= maxScale && scale > 1)) {
                        scale = 1;
                    } else {
                        lastDistance = distanceFromCenter(event);
                    }
                    matrix.postScale(scale, scale, centerPoint.x, centerPoint.y);
                    invalidate();
                } else if (rotating) {
                    // Rotation is twice the change in the finger's angle around the top-left
                    // corner, applied around centerPoint. Going from 30 to 35 degrees rotates by
                    // 10.
                    float ratation = (angleFromCenter(event) - lastAngle) * 2;
                    matrix.postRotate(ratation, centerPoint.x, centerPoint.y);
                    lastAngle = angleFromCenter(event);
                    // The scale is the finger's distance from centerPoint over the last accepted
                    // distance, so stretching from 100 to 110 px scales by 1.1.
                    float scale = distanceFromCenter(event) / lastDistance;
                    // The bound check uses distance over halfDiagonal. If a step is blocked and
                    // the finger has left the padded resize area, resizing stops until a new
                    // ACTION_DOWN on the handle.
                    if ((distanceFromCenter(event) / halfDiagonal <= minScale && scale < 1) || (distanceFromCenter(event) / halfDiagonal >= maxScale && scale > 1)) {
                        scale = 1;
                        if (!isInResizeArea(event)) {
                            rotating = false;
                        }
                    } else {
                        // lastDistance advances only on accepted steps, so a blocked stretch is
                        // measured from the last allowed point.
                        lastDistance = distanceFromCenter(event);
                    }
                    matrix.postScale(scale, scale, centerPoint.x, centerPoint.y);

                    invalidate();
                } else if (dragging) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling ends every mode, and the next ACTION_DOWN chooses again.
                rotating = false;
                dragging = false;
                multiTouch = false;
                frontButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                closeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.close_small);
                flipButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
                resizeButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
                inEdit = true;
                break;
        }
        // Runs for every event that leaves inEdit true, moves included.
        if (inEdit && operationListener != null) {
            // 切换当前编辑中的贴纸
            EditorStickerListener listener = (EditorStickerListener) operationListener;
            // The listener is told about this view on every qualifying event. setInEdit then turns
            // the handles on and redraws.
            listener.makeCurrent(this);
            setInEdit(true);
        }
        return inEdit;
    }

    // 是否在旋转区域
    public final boolean isInResizeArea(MotionEvent event) {
        // The resize handle is padded by 20 px on each side, so a range of 100 to 134 becomes 80
        // to 154. Only the first pointer is tested.
        int left = resizeRect.left - 20;
        int right = resizeRect.right + 20;
        int top = resizeRect.top - 20;
        int bottom = resizeRect.bottom + 20;
        if (event.getX(0) < left || event.getX(0) > right || event.getY(0) < top || event.getY(0) > bottom) {
            return false;
        } else {
            return true;
        }
    }

    // 是否在操作区域
    public final boolean isInRect(MotionEvent event, Rect r) {
        int left = r.left;
        int right = r.right;
        int top = r.top;
        int bottom = r.bottom;

        // Edges are inclusive, so a zero-size rect such as frontRect matches only a touch on its
        // exact point.
        if (event.getX(0) < left || event.getX(0) > right || event.getY(0) < top || event.getY(0) > bottom) {
            return false;
        } else {
            return true;
        }
    }

    // 以贴纸左上角与手指的中点作为缩放、旋转的中心点
    public final void updateCenter(MotionEvent event) {
        float[] f = new float[9];
        matrix.getValues(f);
        // A top-left corner at (100, 100) and a finger at (300, 200) give a centre of (200, 150).
        float x = (f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X] + event.getX(0)) / 2;
        float y = (f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y] + event.getY(0)) / 2;
        centerPoint.set(x, y);
    }

    // 手指相对贴纸左上角的角度
    public final float angleFromCenter(MotionEvent event) {
        float f[] = new float[9];
        matrix.getValues(f);

        double deltaY = (event.getY(0) - (f[Matrix.MSKEW_Y] * 0 + f[Matrix.MSCALE_Y] * 0 + f[Matrix.MTRANS_Y]));
        double deltaX = (event.getX(0) - (f[Matrix.MSCALE_X] * 0 + f[Matrix.MSKEW_X] * 0 + f[Matrix.MTRANS_X]));
        // atan2 gives -180 to 180 degrees. Because y grows downward, a finger equally far right of
        // and below the corner reads 45.
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    public final float spanBetweenPointers(MotionEvent ev) {
        float result = 0;
        // Only exactly two pointers give a span. Any other count returns 0, which the callers
        // treat as below the 20 px threshold.
        if (ev.getPointerCount() != 2) {
            return 0;
        }
        //用勾股定理计算两个触点间的距离
        float sideA = ev.getX(0) - ev.getX(1);
        float sideB = ev.getY(0) - ev.getY(1);
        result = (float) Math.sqrt(sideA * sideA + sideB * sideB);
        return result;
    }

    public final float distanceFromCenter(MotionEvent event) {
        // Measured from centerPoint, which only updateCenter sets, so the value is meaningful only
        // after a resize start or a pinch start.
        return (float) Math.hypot(event.getX(0) - centerPoint.x, event.getY(0) - centerPoint.y);
    }

    /**
     * Empty type. onTouchEvent casts any listener it is given to EditorStickerListener, so other
     * implementations fail at that cast.
     */
    public interface OperationListener {
    }
}
