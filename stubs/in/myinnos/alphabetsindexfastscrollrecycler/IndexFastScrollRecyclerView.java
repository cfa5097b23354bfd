// Replacement for myinnos' AlphabetIndex-Fast-Scroll-RecyclerView (not served): a RecyclerView with a touchable section index bar.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that draws its adapter's sections (SectionIndexer) on a bar at the right edge;
 * touching a letter scrolls to that section.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float cornerRadius;
    private final float density;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0xff000000);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexBarColor(int colorRes) {
        barPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setIndexBarCornerRadius(int radiusDp) {
        cornerRadius = radiusDp * density;
        invalidate();
    }

    private Object[] sections() {
        return getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null || sections.length == 0) {
            return;
        }
        // Width (20dp), margin (4dp) and text size are fixed in this stub and no custom XML
        // attributes are read, while the library lets them be set through XML attributes or
        // setters.
        float width = 20 * density;
        bar.set(getWidth() - width - 4 * density, 4 * density, getWidth() - 4 * density, getHeight() - 4 * density);
        canvas.drawRoundRect(bar, cornerRadius, cornerRadius, barPaint);
        float step = bar.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(),
                    bar.top + step * i + (step - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (sections != null && sections.length > 0 && bar.contains(event.getX(), event.getY())) {
            int section = (int) ((event.getY() - bar.top) / (bar.height() / sections.length));
            section = Math.max(0, Math.min(sections.length - 1, section));
            int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
            if (getLayoutManager() != null && position >= 0) {
                getLayoutManager().scrollToPosition(position);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
