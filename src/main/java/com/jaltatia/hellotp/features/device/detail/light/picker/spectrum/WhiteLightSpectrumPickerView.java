/*
 * Draws a vertical colour-temperature slider: a gradient track that fills the view and a cursor
 * drawable whose vertical centre picks a white-light temperature. Layout sizes the track and
 * cursor and fixes the two edge centre pixels. On the first layout with a usable range it builds a
 * temperature-to-pixel table and its inverse. Touch, drawing and accessibility steps all move the
 * shared cursorRect and selectedTemp through these tables. The range, gradient colours and cursor
 * height divisor must be set before layout, because the tables and shader are built there. A
 * BrightnessTouchHelper, created during measure, exposes the cursor as a virtual accessibility
 * node and turns scroll actions into fixed temperature steps.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.spectrum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.widget.talkback.BrightnessTouchHelper;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import accessibility2.AccessibilityUtils;
import accessibility2.NodeInfo;

public class WhiteLightSpectrumPickerView extends View {

    //轨道、滑块的paint
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    //最近一次触摸的Y坐标
    private int touchY = -1;
    //选区的位置
    private Rect cursorRect = new Rect(0, 0, 0, 0);
    //轨道的位置
    private RectF trackRect = new RectF();
    //滑块的drawable
    private Drawable cursorDrawable;

    //滑块高度 = 轨道高度 / 该倍数，为0时使用drawable原始高度
    private int cursorHeightTimes;
    //最终滑块高度
    private int cursorHeight;
    //滑块宽度是根据drawable的宽高比计算出来的
    private int cursorWidth;
    //白光范围两端对应的滑块中心像素
    private int[] edgePixels = new int[2];
    //白光色温范围
    private int[] temperatureRange = new int[2];


    //temp 到 pixel的映射
    private Map tempToPixel;
    //pixel 到temp的映射
    private Map pixelToTemp;
    //轨道渐变色
    private Shader gradientShader;
    /**
     * Colours for the track gradient, spread from the top of the track to its bottom. The shader
     * is only rebuilt in onLayout when the layout changed, so set these before the view is first
     * laid out.
     */
    private int[] gradientColors;

    //当前选中色温
    private int selectedTemp;

    /**
     * Optional; when null, notifyTempChanged still announces the temperature but reports it to no
     * one.
     */
    private SpectrumSelectionListener spectrumSelectionListener;

    public interface SpectrumSelectionListener {
        /**
         * isDragDone is false for updates while the cursor is pressed or dragged. It is true on
         * release and for each accessibility step.
         */
        void onTempChanged(int newTemp, boolean isDragDone);
    }

    /**
     * Stays null until the first onMeasure. updateVirtualView and announceAtPoint dereference it
     * without a check, so they rely on measure having run first.
     */
    protected BrightnessTouchHelper touchHelper = null;

    /**
     * Holds NodeInfo objects keyed by node id. Only id 0, the cursor, is ever added here.
     */
    private final List virtualViews = new ArrayList();
    /**
     * Temperature change per accessibility scroll step. It starts at 100 and the helper's step
     * listener replaces it only with positive values.
     */
    private int adjustStep;

    public WhiteLightSpectrumPickerView(final Context context) {
        super(context);
        init(null);
    }

    public WhiteLightSpectrumPickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WhiteLightSpectrumPickerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 无障碍支持：更新滑块对应的虚拟节点
     */
    private void updateVirtualView(Rect bounds, int id, String desc) {
        // The list is pushed to the helper only when an equal node is not already present.
        // Redrawing with an unchanged rect and text does not resend nodes.
        NodeInfo virtualView1 = new NodeInfo(id,
                bounds,
                desc);

        // An older node with the same id is removed first, so the list keeps one entry per id.
        if (!AccessibilityUtils.containsNode(virtualViews, virtualView1)) {
            for (final Object virtualView : virtualViews) {
                if (((NodeInfo) virtualView).getNodeId() == id) {
                    virtualViews.remove(virtualView);
                    break;
                }
            }
            virtualViews.add(virtualView1);
            touchHelper.updateNodes(virtualViews);
        }
    }

    private void updateGradientShader() {
        // With no colours set, no shader is made, and drawGradient then skips the track entirely.
        if (gradientColors != null) {
            //轨道颜色的渐变
            gradientShader = new LinearGradient(0, 0, 0, trackRect.bottom, gradientColors, null, Shader.TileMode.MIRROR);
            paint.setShader(gradientShader);
        }
    }

    private int getTempAt(Rect bound) {
        // centerY() is the integer (top + bottom) >> 1, which floors. For the bottom edge the
        // rounded exact centre is used instead. Example: top 359, bottom 400 gives exactCenterY
        // 379.5, which rounds to 380 = edgePixels[1], while centerY() would be 379.
        boolean isNewY = Math.round(bound.exactCenterY()) == edgePixels[1];
        int cursorTop = isNewY ? Math.round(bound.exactCenterY()) : (bound.centerY());

        // Any lookup miss, including before the tables exist, falls back to the start of the
        // range.
        if (pixelToTemp == null) {
            return (Integer) temperatureRange[0];
        }

        Integer temp = (Integer) pixelToTemp.get(cursorTop);
        if (temp == null) {
            return temperatureRange[0];
        }
        return (Integer) temp;
    }

    private void drawCursor(Canvas canvas) {
        if (cursorDrawable == null) {
            return;
        }

        // An all-zero cursorRect means the cursor has never been placed. The first draw places it
        // from the selected temperature if that lies in range, otherwise from the last touch.
        if (!hasCursorRect()) {//初始化位置

            if (selectedTemp >= temperatureRange[0] && selectedTemp <= temperatureRange[1]) {// 如已存在已选温度，则使用已选温度的选区rect
                setSelectedRect(selectedTemp);
            } else {// 如未存在已选温度，则使用触摸点的选区rect
                if (touchY < 0) {
                    // With no valid temperature and no touch yet, nothing is drawn and no
                    // accessibility node is published.
                    return;
                }
                moveCursorTo(touchY);
            }
        }

        int offsetHeight = (int) ScreenUtils.dpToPx(6, getContext());
        // The drawable overhangs the logical cursor rect by 6dp above and below. Hit logic and
        // temperature lookup still use cursorRect itself.
        cursorDrawable.setBounds(cursorRect.left, cursorRect.top - offsetHeight, cursorRect.right, cursorRect.bottom + offsetHeight);

        cursorDrawable.draw(canvas);
        // Publishes the cursor as virtual node 0, using the unpadded rect and the current
        // temperature text.
        updateVirtualView(new Rect(cursorRect.left, cursorRect.top, cursorRect.right, cursorRect.bottom),
                0,
                getContext().getString(StringIds.desc_white_light_k, String.valueOf(getSelectedTemp())));
    }

    private void drawGradient(Canvas canvas) {

        if (gradientShader != null) {
            canvas.drawRect(trackRect, paint);
        }
    }

    private Map buildPixelToTempMap() {
        LinkedHashMap result = new LinkedHashMap();
        if (tempToPixel == null || tempToPixel.isEmpty()) {
            return result;
        }

        // Inverts tempToPixel. Several temperatures share one pixel, and the later put wins, so a
        // pixel ends up mapped to the last temperature inserted for it.
        for (Map.Entry e : (Set<Map.Entry>) tempToPixel.entrySet()) {
            int temp = (Integer) e.getKey();
            int pixel = (Integer) e.getValue();
            result.put((int) pixel, temp);
        }
        int beginPixel = (int) edgePixels[0];
        int endPixel = (int) edgePixels[1];
        int beginTemp = temperatureRange[0];
        int endTemp = temperatureRange[1];

        // Forces the two edge pixels to map exactly to the range ends, overriding whatever the
        // loop left there.
        result.put((int) beginPixel, (int) beginTemp);
        result.put((int) endPixel, (int) endTemp);
        return result;
    }

    private Map buildTempToPixelMap() {
        LinkedHashMap result = new LinkedHashMap();
        // A non-positive range end means the range is unset. The empty map makes onLayout try
        // again on the next layout.
        if (temperatureRange[1] <= 0) {
            return result;
        }
        int beginTemp = (int) temperatureRange[0];
        int endTemp = (int) temperatureRange[1];

        // Fills every integer temperature from begin up to end - 1. The end itself is added below.
        // When begin equals end the loop is skipped, so interpolate never divides by zero here.
        for (int temp = beginTemp; temp < endTemp; temp++) {
            int pixel = interpolate(temperatureRange, edgePixels, temp);
            result.put(temp, pixel);
        }

        int beginPixel = edgePixels[0];
        int endPixel = edgePixels[1];

        result.put((int) beginTemp, (int) beginPixel);
        result.put((int) endTemp, (int) endPixel);
        return result;
    }

    /**
     * 无障碍播报指定位置对应节点的文案
     * @param x 监听的具体位置
     * @param y 监听的具体位置
     */
    private void announceAtPoint(float x, float y) {
        // Falls back to the node that last held accessibility focus when nothing lies under the
        // point.
        NodeInfo nodeInfo = touchHelper.findNodeAt(x, y);
        if (nodeInfo == null) {
            //还是拿不到，使用上一个focus对应的信息
            int focusedVirtualViewId = touchHelper.getAccessibilityFocusedVirtualViewId();
            nodeInfo = touchHelper.findNodeById(focusedVirtualViewId);
        }
        if (nodeInfo != null) {
            touchHelper.sendEventForNode(WhiteLightSpectrumPickerView.this, nodeInfo, 1);
            touchHelper.invalidateVirtualView(nodeInfo.getNodeId());
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                AccessibilityUtilsKt.announceForAccessibilityIfEnabled(getRootView(), nodeInfo.getText());
            }
        }
    }

    private void init(AttributeSet attrs) {
        // In the layout editor the paint, drawable and accessibility setup are all skipped.
        if (isInEditMode()) return;

        paint.setStyle(Paint.Style.FILL);
        if (isInEditMode()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            // Software layer drawn with this view's paint.
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }

        cursorDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.pill_picker_cursor);
        // mutate() gives this view its own drawable state, so later changes do not spread to other
        // drawables loaded from the same resource.
        cursorDrawable.mutate();

        setupAccessibility();
    }

    private void setupAccessibility() {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);
        adjustStep = 100;
    }

    private void ensureTouchHelper() {
        if (touchHelper == null) {
            // Built once. The callbacks below close over this view's fields, so steps and
            // descriptions always reflect the current state.
            touchHelper = new BrightnessTouchHelper(this, true);
            touchHelper.setStepChangeListener(new Function1() {
                @Override
                public Object invoke(Object o) {
                    return onValueChanged((Integer)o);
                }

                public Unit onValueChanged(Integer newStep){
                    if (newStep != null && newStep > 0) {
                        // default value 100
                        adjustStep = newStep;
                    }
                    return null;
                }
            });
            touchHelper.setScrollUpAction(() -> {
                return increaseSelectedTemp();
            });
            touchHelper.setScrollDownAction(() -> {
                return decreaseSelectedTemp();
            });
            touchHelper.setDescriptionProvider(() -> {
                return getSelectedTempDescription();
            });
        }
    }

    /**
     * 将一个区间映射到另外一个区间
     *
     * @param from start end
     * @param to start end
     * @return value在to区间中对应的值
     */
    private int interpolate(int[] from, int[] to, int value) {
        // The product and quotient are integer arithmetic, so the division truncates before
        // Math.round. Example: range 2700..6500, pixels 20..380, temp 4600: 1900 * 360 / 3800 =
        // 180, plus 20 gives 200.
        return Math.round((value - from[0]) * (to[1] - to[0]) / (from[1] - from[0]) + to[0]);
    }

    private boolean hasCursorRect() {
        // True only after the cursor has been placed, because a fresh Rect has zero right and
        // bottom.
        if (cursorRect == null || cursorRect.right == 0 || cursorRect.bottom == 0) {
            return false;
        }
        return true;
    }

    /**
     * 无障碍：按步长减小色温并播报
     */
    private Unit increaseSelectedTemp() {
        // With no cursor placed yet, the cursor is first set to the range start.
        if (getSelectedValue() == 0) {
            setSelectedRect(temperatureRange[0]);
        }
        // Subtracts one step and clamps at the range start. Example: selectedTemp 2750 with step
        // 100 gives max(2650, 2700) = 2700.
        int newTemp = selectedTemp - adjustStep;
        newTemp = Math.max(newTemp, temperatureRange[0]);
        setSelectedRect(newTemp);
        // The listener receives the temperature read back from the new cursor position through
        // pixelToTemp. That can differ from newTemp when several temperatures share a pixel.
        notifyTempChanged(cursorRect, true);
        invalidate();
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, String.format(Locale.getDefault(), "%dk", newTemp));
        return null;
    }

    /**
     * 无障碍：按步长增大色温并播报
     */
    private Unit decreaseSelectedTemp() {
        if (getSelectedValue() == 0) {
            setSelectedRect(temperatureRange[0]);
        }
        // Adds one step and clamps at the range end. Example: 6450 + 100 is capped at an end of
        // 6500.
        int newTemp = selectedTemp + adjustStep;
        newTemp = Math.min(newTemp, temperatureRange[1]);
        setSelectedRect(newTemp);
        notifyTempChanged(cursorRect, true);
        invalidate();
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, String.format(Locale.getDefault(), "%dk", newTemp));
        return null;
    }


    /**
     * 无障碍：获取当前色温的无障碍文案
     */
    private String getSelectedTempDescription() {
        return getContext().getString(StringIds.desc_white_light_k, String.valueOf(getSelectedTemp()));
    }

    private void notifyTempChanged(Rect rangeRect, boolean isDragDone) {
        if (spectrumSelectionListener != null) {
            int temp = getTempAt(rangeRect);
            spectrumSelectionListener.onTempChanged(temp, isDragDone);
        }
        // Announces selectedTemp, not the temperature just sent to the listener. Callers update
        // selectedTemp first when they want both to match.
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, String.format(Locale.getDefault(), "%dk", selectedTemp));
    }


    private void updateCursorBounds() {
        if (cursorDrawable == null) {
            return;
        }

        int trackHeight = (int) trackRect.height();
        int cursorHeightOrigin = cursorDrawable.getIntrinsicHeight();
        int cursorWidthOrigin = cursorDrawable.getIntrinsicWidth();

        // A non-zero divisor sizes the cursor as a fraction of the track. Example: a track of 400
        // with times 10 gives 40.
        if (cursorHeightTimes != 0) {
            cursorHeight = trackHeight / cursorHeightTimes;
        } else {
            //使用drawable原来的高度
            cursorHeight = cursorHeightOrigin;
        }
        //轨道比滑块矮时使用轨道高度
        if (trackHeight < cursorHeightOrigin) {
            cursorHeight = trackHeight;
            //宽度根据高度压缩
            cursorWidth = (int) ((float) cursorWidthOrigin * ((float) cursorHeight / (float) cursorHeightOrigin));
        }

        int widthOffset = (int) ScreenUtils.dpToPx(6, getContext());
        int cursorLeft = (int) trackRect.left - widthOffset;
        int cursorRight = (int) trackRect.right + widthOffset;
        //左右超出轨道边界
        cursorDrawable.setBounds(cursorLeft, 0, cursorRight, cursorHeight);
    }

    private void setCursorRect(int left, int top, int right, int bottom) {
        cursorRect.set(left, top, right, bottom);
    }

    //移动cursor到touch事件决定的位置，返回选区是否变化
    private boolean moveCursorTo(int touchY) {
        boolean needRedraw = false;
        // Centres the cursor on touchY, then clamps it inside the track. Example: track 0..400,
        // height 40, touchY 10 gives min(-10, 360) = -10, then max(0, -10) = 0. The cursor spans
        // 0..40, whose centre 20 is edgePixels[0].
        float newTop = Math.max(trackRect.top,
                Math.min(touchY - (cursorHeight >> 1), trackRect.bottom - cursorHeight));
        int cursorLeft = cursorDrawable.getBounds().left;
        int cursorRight = cursorDrawable.getBounds().right;
        int cursorTop = (int) newTop;
        int cursorBottom = cursorTop + cursorHeight;
        // Only the vertical position is compared, so a touch that lands on the same cursor
        // position reports no change.
        if (cursorBottom != this.cursorRect.bottom) {
            needRedraw = true;
        }
        if (needRedraw) {
            setCursorRect(cursorLeft, cursorTop, cursorRight, cursorBottom);
        }
        return needRedraw;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events reach the helper only while touch exploration is on.
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            if (touchHelper != null && touchHelper.dispatchHoverEvent(event)) {
                return true;
            }
        }
        return super.dispatchHoverEvent(event);
    }

    public int getSelectedTemp() {
        return selectedTemp;
    }

    /**
     * This method calculates its value via the position of the cursor.
     *
     * @return the numeric value previously selected on this picker.
     */
    @NonNull
    public int getSelectedValue() {
        // Returns 0 until the cursor has been placed. Accessibility steps use this to detect an
        // unplaced cursor.
        if (!hasCursorRect()) {
            return 0;
        }

        return getTempAt(cursorRect);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Also refreshes the helper's virtual tree, so each visual update is mirrored to
        // accessibility.
        if (touchHelper != null) {
            touchHelper.invalidateRoot();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the cursor paints over it.
        drawGradient(canvas);
        drawCursor(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The track fills the whole view in local coordinates.
        trackRect.set(0.0f, 0.0f, (float) (right - left), (float) (bottom - top));

        updateCursorBounds();
        // 两端的滑块中心像素：轨道边界向内缩进半个滑块高度
        int centerHalfOffset = cursorHeight / 2;
        edgePixels[0] = (int) trackRect.top + centerHalfOffset;
        edgePixels[1] = (int) trackRect.bottom - centerHalfOffset;
        // The tables are built only once, on the first layout with a usable range. Later layouts
        // keep their pixel values even if edgePixels change.
        if (tempToPixel == null || tempToPixel.isEmpty()) {
            this.tempToPixel = buildTempToPixelMap();
            this.pixelToTemp = buildPixelToTempMap();
        }
        if (changed) {
            updateGradientShader();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTouchHelper();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // Outside the track only ACTION_UP is handled, finishing a drag that left the track. Other
        // outside events go to the default handling.
        if (event.getX() > trackRect.right || event.getX() < trackRect.left || event.getY() > trackRect.bottom
                || event.getY() < trackRect.top) {
            //在轨道范围外抬起时结束拖动
            if (event.getAction() == MotionEvent.ACTION_UP) {
                notifyTempChanged(cursorRect, true);
                announceAtPoint(cursorRect.centerX(), cursorRect.centerY());
                return true;
            }
        } else {
            // Remembered so the first draw can place the cursor if no valid temperature was set.
            touchY = (int) event.getY();
            boolean needRedraw = moveCursorTo((int) event.getY());
            if (needRedraw) {
                // selectedTemp follows the cursor only when it actually moved.
                selectedTemp = getTempAt(cursorRect);
                invalidate();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (needRedraw) {
                        notifyTempChanged(cursorRect, false);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (needRedraw) {
                        //拖动过程中的回调
                        notifyTempChanged(cursorRect, false);
                    }
                    return true;
                // Release always reports isDragDone true and announces, even when the cursor did
                // not move.
                case MotionEvent.ACTION_UP:
                    notifyTempChanged(cursorRect, true);
                    announceAtPoint(cursorRect.centerX(), cursorRect.centerY());
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCursorHeightTimes(int times) {
        this.cursorHeightTimes = times;
    }

    public void setGradientWhiteColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    //设置选定色温对应的选区
    public void setSelectedRect(int temp) {
        this.selectedTemp = temp;
        if (tempToPixel == null) {
            return;
        }
        // An exact key lookup, so only integer temperatures inside the range are found.
        Integer tempCursorY = (Integer) tempToPixel.get(temp);
        if (tempCursorY == null) {
            //指定的温度不在映射范围内，则移动到起始边界
            moveCursorTo(edgePixels[0]);
            return;
        }
        int cursorLeft = cursorDrawable.getBounds().left;
        int cursorRight = cursorDrawable.getBounds().right;
        // The rect is built around the table pixel. For an odd height it is one pixel shorter:
        // centre 200 with height 41 gives 180..220.
        int cursorTop = (int) tempCursorY - (cursorHeight >> 1);
        int cursorBottom = (int) tempCursorY + (cursorHeight >> 1);
        setCursorRect(cursorLeft, cursorTop, cursorRight, cursorBottom);
    }

    public void setSpectrumSelectionListener(final SpectrumSelectionListener listener) {
        this.spectrumSelectionListener = listener;
    }

    public void setWhiteLightRange(int begin, int end) {
        // Must be called before the first layout with a positive end. Once built, the tables
        // ignore later range changes.
        this.temperatureRange[0] = begin;
        this.temperatureRange[1] = end;
    }
}
