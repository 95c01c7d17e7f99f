// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served by the registry):
// a plain line chart view. It holds its data and the settings the app gives it and draws each data
// set as a polyline with circles, the axis labels (through the axis formatter) and the marker of
// the entry last touched. No zoom, drag or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends View implements LineDataProvider {
    private static final int MAX_LABELS = 25;

    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private MarkerView mMarker;
    private Highlight mHighlight;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    /** As the library's charts measure: 50dp where the layout leaves the size to the chart (wrap_content). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Forgets the data; the chart draws empty. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Recomputes what is drawn from the current data. */
    public void notifyDataSetChanged() {
        mHighlight = null;
        invalidate();
    }

    /** Back to the unzoomed view; the stand-in never zooms. */
    public void fitScreen() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no marker set, touches go to the plain view and nothing is highlighted, where the
        // library highlights the tapped entry whether or not a marker is set.
        if (mData == null || mMarker == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Every tap picks the nearest entry again, so tapping the highlighted entry keeps it;
            // the library clears the highlight on a second tap of the same entry.
            mHighlight = pick(event.getX(), event.getY());
            if (mHighlight != null) {
                Entry e = mData.getDataSets().get(mHighlight.getDataSetIndex()).getEntries().get(indexOf(mHighlight));
                mMarker.refreshContent(e, mHighlight);
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelSpace = Utils.convertDpToPixel(32f);
        float textHeight = mTextPaint.getTextSize();
        mContent.set(
                getPaddingLeft() + (mAxisLeft.isEnabled() ? labelSpace : textHeight),
                getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? labelSpace : textHeight),
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? textHeight * 2 : textHeight));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mFillPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mFillPaint);
        }
        // With null data the view stays blank apart from the grid background, where the library
        // draws its no-data text instead.
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float[] xRange = xRange();
        drawYAxis(canvas, mAxisLeft, xRange);
        drawYAxis(canvas, mAxisRight, xRange);
        drawXAxis(canvas, xRange);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, xRange, yRange(set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft));
        }
        // Only the marker shows the highlight here; the library also draws highlight lines through
        // the picked entry.
        if (mHighlight != null && mMarker != null) {
            LineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
            float[] yRange = yRange(set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft);
            mMarker.draw(canvas, toPixelX(mHighlight.getX(), xRange), toPixelY(mHighlight.getY(), yRange));
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] xRange, float[] yRange) {
        if (set.getEntries().isEmpty()) {
            return;
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth());
        // Segments are always straight and unfilled here; the library can draw cubic or stepped
        // lines and a filled area when the data set asks for them.
        Path path = new Path();
        boolean first = true;
        for (Entry e : set.getEntries()) {
            float px = toPixelX(e.getX(), xRange);
            float py = toPixelY(e.getY(), yRange);
            if (first) {
                path.moveTo(px, py);
                first = false;
            } else {
                path.lineTo(px, py);
            }
        }
        canvas.drawPath(path, mLinePaint);
        for (Entry e : set.getEntries()) {
            float px = toPixelX(e.getX(), xRange);
            float py = toPixelY(e.getY(), yRange);
            mFillPaint.setColor(set.getCircleColor());
            canvas.drawCircle(px, py, set.getCircleRadius(), mFillPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mFillPaint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, set.getCircleRadius() / 2f, mFillPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setColor(set.getColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(plain(e.getY()), px, py - set.getCircleRadius() - 4f, mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float[] xRange) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(1f);
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mLinePaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTypeface(mXAxis.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : steps(mXAxis, xRange)) {
            float px = toPixelX(value, xRange);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.LTGRAY);
                mLinePaint.setStrokeWidth(1f);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
            }
            float textY = bottom ? mContent.bottom + mTextPaint.getTextSize() * 1.5f : mContent.top - mTextPaint.getTextSize() * 0.5f;
            canvas.drawText(label(mXAxis, value), px + centre(mXAxis, xRange, mContent.width()), textY, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] xRange) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float lineX = left ? mContent.left : mContent.right;
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(Color.GRAY);
            mLinePaint.setStrokeWidth(1f);
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mLinePaint);
        }
        float[] yRange = yRange(axis);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : steps(axis, yRange)) {
            float py = toPixelY(value, yRange);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(Color.LTGRAY);
                mLinePaint.setStrokeWidth(1f);
                canvas.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
            }
            float gap = Utils.convertDpToPixel(4f);
            canvas.drawText(label(axis, value), left ? lineX - gap : lineX + gap, py - centre(axis, yRange, mContent.height()) + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    /** The x bounds: the axis's own ones where set, the data's otherwise. */
    private float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return bounds(mXAxis, min, max);
    }

    /** The y bounds of one side: the axis's own ones where set, its data sets' otherwise. */
    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        return bounds(axis, min, max);
    }

    private static float[] bounds(AxisBase axis, float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 1f;
        }
        // The data's bounds are used as they are, where the library's y axis by default adds 10 %
        // of the range above and below them.
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax;
        if (max <= min) {
            // A zero range only raises the top by 1 here; the library widens it by 1 on both
            // sides.
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /** The label values: multiples of the granularity inside the range, at most MAX_LABELS. */
    private static float[] steps(AxisBase axis, float[] range) {
        float span = range[1] - range[0];
        // The granularity is taken as the exact label step, else a fifth of the span; the library
        // treats the granularity only as the smallest step and rounds its own interval for about
        // six labels.
        float step = axis.isGranularityEnabled() && axis.getGranularity() > 0f ? axis.getGranularity() : span / 5f;
        while (span / step > MAX_LABELS) {
            step *= 2f;
        }
        int first = (int) Math.ceil(range[0] / step);
        int last = (int) Math.floor(range[1] / step);
        if (last < first) {
            return new float[0];
        }
        float[] values = new float[last - first + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (first + i) * step;
        }
        return values;
    }

    /** Half a step in pixels when the axis centres its labels between steps, else 0. */
    private static float centre(AxisBase axis, float[] range, float length) {
        if (!axis.isCenterAxisLabelsEnabled()) {
            return 0f;
        }
        float[] values = steps(axis, range);
        if (values.length < 2) {
            return 0f;
        }
        return (values[1] - values[0]) / (range[1] - range[0]) * length / 2f;
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getAxisLabel(value, axis);
        }
        return plain(value);
    }

    private static String plain(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float toPixelX(float x, float[] range) {
        return mContent.left + (x - range[0]) / (range[1] - range[0]) * mContent.width();
    }

    private float toPixelY(float y, float[] range) {
        return mContent.bottom - (y - range[0]) / (range[1] - range[0]) * mContent.height();
    }

    /** The entry nearest to a touch, by its drawn position. */
    private Highlight pick(float touchX, float touchY) {
        // Any distance counts here; the library ignores a tap farther from the entry than its
        // maximum highlight distance.
        if (mContent.width() <= 0 || mData.getDataSetCount() == 0) {
            return null;
        }
        float[] xRange = xRange();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSets().get(i);
            float[] yRange = yRange(set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft);
            for (Entry e : set.getEntries()) {
                float dx = toPixelX(e.getX(), xRange) - touchX;
                float dy = toPixelY(e.getY(), yRange) - touchY;
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private int indexOf(Highlight h) {
        LineDataSet set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return i;
            }
        }
        return 0;
    }
}
