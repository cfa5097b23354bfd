/*
 * A list row that implements Checkable and shows its checked state through a checkbox image, an
 * icon and a background colour. onFinishInflate looks up the checkbox and icon once the inflated
 * children exist. setChecked records the state and updates whichever of those views was found,
 * along with the row background. toggle flips the recorded state by calling setChecked.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest.structurelist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.kasa_android.R;

public class StructureItemView extends LinearLayout implements Checkable {

    /**
     * Holds the state that toggle flips, and every row starts unchecked.
     */
    private boolean checked = false;
    private CheckableImageView checkbox;
    private ImageView image;

    public StructureItemView(Context context) {
        super(context);
    }

    public StructureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StructureItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StructureItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkbox = (CheckableImageView) findViewById(R.id.checkbox);
        image = (ImageView) findViewById(R.id.image);

    }

    @Override
    public void setChecked(boolean b) {
        this.checked = b;


        // The null checks cover a row built in code, or one set before inflation finishes, where
        // the children were never looked up.
        if (checkbox != null)
        {
            checkbox.setChecked(b);
        }

        if (image != null) {
            image.setImageResource(b ? R.drawable.nest_icon_enabled : R.drawable.nest_icon_disabled);
        }

        // Checked rows turn white and unchecked rows grey_97, so the selection shows even without
        // the checkbox.
        this.setBackgroundColor(b ? getResources().getColor(R.color.white) : getResources().getColor(R.color.grey_97));

    }

    @Override
    public void toggle() {
        setChecked(!checked);

    }
}
