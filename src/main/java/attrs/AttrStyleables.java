package attrs;

import com.jaltatia.kasa_android.R;

/**
 * Styleable arrays of the iot widgets; the app's R values.
 */
public abstract class AttrStyleables {
    public static final int[] AutoProgressView = R.styleable.AutoProgressView;
    public static final int[] BottomDotsView = R.styleable.BottomDotsView;
    public static final int[] ItemSettingLayout = R.styleable.ItemSettingLayout;
    public static final int[] KasaProgressBarButton = R.styleable.KasaProgressBarButton;
    public static final int[] KasaSquareProgressBarButton = R.styleable.KasaSquareProgressBarButton;
    public static final int[] OrderTextView = R.styleable.OrderTextView;
    public static final int[] ProgressBarButton = R.styleable.ProgressBarButton;
    public static final int[] RobotPartitionColorSelectorView = R.styleable.RobotPartitionColorSelectorView;
    public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
    public static final int[] ScheduleView = R.styleable.ScheduleView;
    public static final int[] ScrollPlayRatePicker = R.styleable.ScrollPlayRatePicker;
    public static final int[] SmoothSeekbar = R.styleable.SmoothSeekbar;
    public static final int[] SolidRoundView = R.styleable.SolidRoundView;
}
