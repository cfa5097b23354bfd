/*
 * Fills home-screen widget RemoteViews with a small pill-shaped avatar that shows a light's
 * current color, lighting effect or brightness, for two state models: LightState in bindKasaPreset
 * and LightStateBean in bindTapoPreset. Each bind method first shows both image views, then picks
 * one of three renderings: a single-color pill, a multicolor pie clipped to a pill, or an effect
 * image masked by the shared pillMask through Glide. It then hides the view it did not fill. Color
 * helpers turn HSB triples and brightness values into packed colors for these images. The
 * remaining static helpers read device info from repositories, answer auto-light and location
 * questions, and group device lists into sections, where buildDeviceSections computes header
 * positions that match the order sortDevicesBySection produces.
 */
package app.device.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.graphics.ColorUtils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.LightStateColorUtils;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libwidgetui.bulbwidget.kasaapirepo.ColorDisplayUtils;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import app.resources3.ColorRes2;
import app.resources3.DrawableIds;
import app.resources3.DrawableResources;
import app.resources3.StringIds;
import app.logging2.AppLog;
import app.providers.Providers;
import app.iot.capability2.ThingRepositoryHelper;
import drawable.util.DrawableUtils;
import util.LightingEffectUtils;
import effect.LightingEffectDataUtils;
import widget.WidgetHelper;
import kasa.KasaAvatarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SysaRiaBinder {

    /**
     * A single MaskTransformation is built once when the class loads and reused by both Glide
     * loads, so preset images and downloaded effect images get the same pill outline.
     */
    private static jp.wasabeef.glide.transformations.MaskTransformation pillMask = new jp.wasabeef.glide.transformations.MaskTransformation(DrawableResources.app_widget_image_pill_mask);
    /**
     * bind kasa
     */
    public static void bindKasaPreset(RemoteViews bulbWidgetRemoteViews, int avatarImageView, int avatarEffectImageView, int brightnessTextView, LightState lightStateBean, Context context, boolean hasColorSupported, boolean isWhiteEntrance) {
        // Both views start visible; each branch below hides the view it does not fill, so one
        // avatar view ends up showing.
        bulbWidgetRemoteViews.setViewVisibility(avatarImageView, View.VISIBLE);
        bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.VISIBLE);

        // An active lighting effect is drawn by bindLightingEffectView; any other state becomes a
        // single-color pill from createKasaPresetBitmap.
        if (LightingEffectUtils.isLightingEffectOn(lightStateBean)) {
            AppLog.logDebugTagged("bindKasaPresetView", "isLightingEffectMode=" + true);
            bindLightingEffectView(bulbWidgetRemoteViews, avatarImageView, avatarEffectImageView, lightStateBean, context);
        } else {
            AppLog.logDebugTagged("bindKasaPresetView", "isLightingEffectMode=" + false);
            Bitmap kasaColorBitmap = createKasaPresetBitmap(lightStateBean, context, hasColorSupported, isWhiteEntrance, brightnessTextView);

            bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, kasaColorBitmap);
            bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.GONE);
        }

        // The number is written only for devices without color support and outside the white
        // entrance, e.g. brightness 40 sets the text to "40"; in every other case the text view
        // keeps whatever it held.
        if (lightStateBean.getBrightness()!=null&&!hasColorSupported&&!isWhiteEntrance){
            AppLog.logDebugTagged("bindKasaPresetView", "hasColorSupported=" + false);
            bulbWidgetRemoteViews.setTextViewText(brightnessTextView, String.valueOf(lightStateBean.getBrightness()));
        }
    }


    /**
     * bind tapo
     */
    public static void bindTapoPreset(RemoteViews bulbWidgetRemoteViews, int avatarImageView, int avatarEffectImageView, int brightnessTextView, LightStateBean tapoLightStateBean, Context context, boolean hasColorSupported, boolean isWhiteEntrance) {
        // Same visibility reset as the other bind method; the branches below decide which view is
        // hidden.
        bulbWidgetRemoteViews.setViewVisibility(avatarImageView, View.VISIBLE);
        bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.VISIBLE);

        //avatar
        if (tapoLightStateBean.getLightingEffectData() != null) {
            AppLog.logDebugTagged("bindTapoPresetView", "isLightingEffectMode=" + true);
            LightingEffectData lightingEffectData = tapoLightStateBean.getLightingEffectData();
            if (lightingEffectData != null) {
                if (LightingEffectDataUtils.isStaticEffect(lightingEffectData)) {
                    AppLog.logDebugTagged("bindTapoPresetView", "颜色自定义混合？");
                    // For static effects the colors come from the HSB triples in sequence, one
                    // color per triple.
                    ArrayList<Integer> currentColorList = toColorList(lightingEffectData.sequence);
                    if (!isWhiteEntrance) {
                        AppLog.logDebugTagged("bindTapoPresetView", "颜色平分混合");
                        // segments holds cumulative end points, so consecutive differences give
                        // each color's width, e.g. {30, 60, 100} becomes {30, 30, 40}; the pie
                        // then scales these by their total of 100.
                        ArrayList<Integer> currentPercentList = new ArrayList<>();
                        int i;
                        for (i = 0; i < lightingEffectData.segments.length; i++) {
                            if (i == 0) {
                                currentPercentList.add(lightingEffectData.segments[i]);
                            } else {
                                currentPercentList.add(lightingEffectData.segments[i] - lightingEffectData.segments[i - 1]);
                            }
                        }
                        bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, createColorPieBitmap(currentPercentList, currentColorList, context));
                        bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.GONE);
                    }
                } else {
                    ArrayList<Integer> currentPercentList;
                    // Non-static effects take their colors from display_colors, also as HSB
                    // triples.
                    ArrayList<Integer> currentColorList = toColorList(lightingEffectData.display_colors);

                    AppLog.logDebugTagged("bindTapoPresetView", "预定义图片custom" + lightingEffectData.custom);
                    // custom equal to 0 takes the named preset drawable; any other value, outside
                    // the white entrance, splits the colors evenly.
                    if (lightingEffectData.custom == 0) {
                        AppLog.logDebugTagged("bindTapoPresetView", "预定义图片name" + lightingEffectData.name);
                        Drawable splitLightingDrawable = loadPresetDrawable(context,lightingEffectData.name);
                        // The preset drawable is rasterised first and then passed through Glide
                        // only to apply pillMask at 42 x 28 dp; skipMemoryCache makes each bind
                        // produce a fresh masked bitmap.
                        Bitmap lightBitmap = WidgetHelper.toBitmap(splitLightingDrawable);
                        Bitmap bitmap = null;
                        try {
                            // get() blocks until the transformed bitmap is ready; if the load
                            // fails or is interrupted, bitmap stays null and that null is what the
                            // effect view receives.
                            bitmap = com.bumptech.glide.Glide.with(context.getApplicationContext())
                                    .asBitmap()
                                    .load(lightBitmap)
                                    .skipMemoryCache(true)
                                    .transform(pillMask)
                                    .submit(DensityUtils.dpToPx(42, context), DensityUtils.dpToPx(28, context)).get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                        bulbWidgetRemoteViews.setImageViewBitmap(avatarEffectImageView, bitmap);
                        // The masked preset occupies the effect view, so the color avatar is
                        // hidden.
                        bulbWidgetRemoteViews.setViewVisibility(avatarImageView, View.GONE);

                    } else if (!isWhiteEntrance) {
                        AppLog.logDebugTagged("bindTapoPresetView", "颜色平分混合");
                        currentPercentList = new ArrayList<>();
                        // Every color gets weight 1, giving equal slices, e.g. three colors at 120
                        // degrees each.
                        for (int i = 0; i < currentColorList.size(); i++) {
                            currentPercentList.add(1);
                        }
                        bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, createColorPieBitmap(currentPercentList, currentColorList, context));
                        bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.GONE);
                    }
                }
            }
        } else {
            AppLog.logDebugTagged("bindKasaPresetView", "isLightingEffectMode=" + false);
            // Without effect data the state is shown as one solid color, or as the auto-white
            // image when that color resolves to 0.
            Bitmap tapoColorBitmap = createTapoPresetBitmap(tapoLightStateBean, context, hasColorSupported, isWhiteEntrance);
            bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, tapoColorBitmap);
            bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.GONE);
        }

        // As in the kasa path, brightness is written only when a value is present.
        if (tapoLightStateBean.getBrightness() != null && !hasColorSupported) {
            AppLog.logDebugTagged("bindKasaPresetView", "hasColorSupported=" + false);
            bulbWidgetRemoteViews.setTextViewText(brightnessTextView, String.valueOf(tapoLightStateBean.getBrightness()));
        }
    }

    /**
     * A color of 0 acts as the signal for the auto-white image, so the white entrance forces 0;
     * any nonzero packed color fills the preset background. A real color whose packed value is 0
     * is therefore also shown as the white image.
     */
    private static Bitmap createKasaPresetBitmap(LightState lightStateBean, Context context, boolean hasColorSupported, boolean isWhiteEntrance, int avatarImageView) {
        int color;
        if (isWhiteEntrance) {
            //特殊逻辑 白色入口，直接给定
            color = 0;
        } else {
            color = ColorDisplayUtils.getDisplayColor(lightStateBean, hasColorSupported);
        }

        AppLog.logDebugTagged("bindKasaPresetView", "color=" + color);
        Bitmap bitmap;
        if (color == 0) {
            bitmap = DrawableUtils.toBitmap((VectorDrawable) context.getResources().getDrawable(DrawableResources.widgetui_preset_auto_white_img));
        } else {

            AppLog.logDebugTagged("bindKasaPresetView", "setColorFilter=" + color);

            // The background drawable gets the display color as fill and a 1 dp grey stroke, then
            // is rasterised into the returned bitmap.
            GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(DrawableResources.widget_preset_item_bgd);
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke(DensityUtils.dpToPx(1, context),
                    context.getResources().getColor(ColorRes2.widget_grey));

            bitmap = DrawableUtils.toBitmap(gradientDrawable);
        }
        return bitmap;
    }

    /**
     * Follows the same 0-means-white rule as createKasaPresetBitmap, but for devices without color
     * support the brightness-derived color replaces the display color.
     */
    private static Bitmap createTapoPresetBitmap(LightStateBean tapoLightStateBean, Context context, boolean hasColorSupported, boolean isWhiteEntrance) {
        int color;
        if (isWhiteEntrance) {
            //特殊逻辑 白色入口，直接给定
            color = 0;
        } else {
            color = LightStateColorUtils.getDisplayColor(tapoLightStateBean);
        }

        // HSLToColor returns an opaque color, which is never 0, so a device without color support
        // never gets the auto-white image here, e.g. brightness 60 gives HSL (48, 0.6, 0.77) and a
        // filled pill.
        if (!hasColorSupported && !isWhiteEntrance) {
            color = colorFromSaturation(tapoLightStateBean.getBrightness());
        }

        AppLog.logDebugTagged("bindTapoPresetView", "color=" + color);
        Bitmap bitmap;
        if (color == 0) {
            bitmap = DrawableUtils.toBitmap((VectorDrawable) context.getResources().getDrawable(DrawableResources.widgetui_preset_auto_white_img));
        } else {
            AppLog.logDebugTagged("bindTapoPresetView", "setColorFilter=" + color);
            GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(DrawableResources.widget_preset_item_bgd);
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke(DensityUtils.dpToPx(1, context),
                    context.getResources().getColor(ColorRes2.widget_grey));

            bitmap = DrawableUtils.toBitmap(gradientDrawable);
        }
        return bitmap;
    }


    /**
     * Preset images are looked up by effect name through the common device provider.
     */
    private static Drawable loadPresetDrawable(Context context, String presetName) {
        return Providers.commonDeviceProvider.getEffectDrawable(context, presetName);
    }

    /**
     * Builds a state in normal mode with relay set to 1 and brightness set to 1.
     */
    public static LightState createDefaultLightState() {
        LightState defaultLightState = new LightState();
        defaultLightState.setMode(LightMode.NORMAL);
        defaultLightState.setRelayState(1);
        defaultLightState.setBrightness(1);
        return defaultLightState;
    }

    /**
     * Pie with the grey ring drawn on top; bindLightingEffectView calls drawColorPieBitmap
     * directly when it wants no ring.
     */
    private static Bitmap createColorPieBitmap(ArrayList<Integer> currentPercentList, ArrayList<Integer> currentColorList, Context context) {
        return drawColorPieBitmap(currentPercentList, currentColorList, context, true);
    }

    /**
     * Draws weighted wedges on a 52 x 28 dp canvas, clips them to a rounded rectangle, and
     * optionally adds a 1 dp grey outline whose interior is cleared. currentColorList needs at
     * least as many entries as currentPercentList, since slice i reads color i.
     */
    private static Bitmap drawColorPieBitmap(ArrayList<Integer> currentPercentList, ArrayList<Integer> currentColorList, Context context, boolean needDrawBorder) {
        int widget_avatar_width = DensityUtils.dpToPx(52, context);
        int widget_avatar_height = DensityUtils.dpToPx(28, context);
        Bitmap colorBitmap = Bitmap.createBitmap(widget_avatar_width,
                widget_avatar_height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(colorBitmap);
        Paint p = new Paint();
        p.setStrokeWidth(5f);

        // The wedges use the full bitmap as their oval, so every slice reaches the edges before
        // clipping.
        RectF oval = new RectF(0 + 0, 0 + 0, widget_avatar_width, widget_avatar_height);
        int margin = DensityUtils.dpToPx(1, context);
        // Integer division sets the clip inset, e.g. a 52 px width gives left 52 / 14 = 3 and
        // right 52 * 13 / 14 = 48.
        RectF innerHollowOval = new RectF(widget_avatar_width / 14 + 0, widget_avatar_height / 10 + 0, widget_avatar_width * 13 / 14 - 0, widget_avatar_height * 9 / 10 - 0);


        // The ring sits inside the clipped pill, e.g. on a 56 x 40 px canvas it spans x 11 to 45
        // and y 9 to 31; borderIn is the same shape inset by the 1 dp margin.
        RectF borderOut = new RectF(widget_avatar_width * 11 / 56 + 0, widget_avatar_height * 9 / 40 + 0, widget_avatar_width * 45 / 56 - 0, widget_avatar_height * 31 / 40 - 0);
        RectF borderIn = new RectF(widget_avatar_width * 11 / 56 + margin, widget_avatar_height * 9 / 40 + margin, widget_avatar_width * 45 / 56 - margin, widget_avatar_height * 31 / 40 - margin);


        // Drawing starts at -180 degrees, the left side of the oval, and each slice continues
        // clockwise from where the previous one ended.
        float startAngle = -180;
        int total = 0;
        // Weights are summed so each slice gets weight / total of the circle, e.g. {1, 1, 2} gives
        // 90, 90 and 180 degrees.
        for (int i = 0; i < currentPercentList.size(); i++) {
            total += currentPercentList.get(i);
        }

        for (int i = 0; i < currentPercentList.size(); i++) {
            p.setColor(currentColorList.get(i));
            float sweepAngle;
            // With a total of 0 every slice gets a full 360 degrees and paints over the one
            // before, so only the last color shows.
            if (total == 0) {
                sweepAngle = 360;
            } else {
                sweepAngle = ((float) currentPercentList.get(i) / total) * 360;
            }
            c.drawArc(oval, startAngle, sweepAngle, true, p);
            startAngle += sweepAngle;
        }
        //裁剪为圆角矩形
        p.setColor(Color.WHITE);
        Bitmap testBitmap2 = Bitmap.createBitmap(widget_avatar_width, widget_avatar_height, Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(testBitmap2);
        // The 100 dp corner radius is far larger than half the height, so both ends become fully
        // round and the shape is a pill.
        c2.drawRoundRect(innerHollowOval, DensityUtils.dpToPx(100, context), DensityUtils.dpToPx(100, context), p);
        // DST_IN keeps the wedge pixels only where the mask is opaque, so everything outside the
        // pill becomes transparent.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        c.drawBitmap(testBitmap2, 0, 0, p);
        // The mask bitmap has been composited into the pie and is not used again, so it is
        // recycled here.
        testBitmap2.recycle();
        //画边框
        if (needDrawBorder) {
            // The xfermode is reset so the grey outer shape paints normally over the pie.
            p.setXfermode(null);
            p.setColor(context.getResources().getColor(ColorRes2.widget_grey));
            c.drawRoundRect(borderOut, DensityUtils.dpToPx(100, context), DensityUtils.dpToPx(100, context), p);
            // CLEAR erases everything inside borderIn, leaving a grey line one margin wide with a
            // transparent hole; the colored band outside it stays visible.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            p.setColor(Color.WHITE);
            c.drawRoundRect(borderIn, DensityUtils.dpToPx(100, context), DensityUtils.dpToPx(100, context), p);
        }
        p.setXfermode(null);
        return colorBitmap;
    }

    /**
     * The parameter holds a brightness value on a 0 to 100 scale. Hue and lightness are fixed, and
     * only saturation follows brightness, divided by 100, e.g. 25 gives saturation 0.25.
     */
    private static int colorFromSaturation(Integer tapoLightStateBean) {
        float[] hsl = new float[3];
        //强制指定色调 （饱和度亮度实时变化即可）
        hsl[0] = 48;
        hsl[1] = Utils.get(tapoLightStateBean,1) / 100f;
        hsl[2] = 0.77f;
        return ColorUtils.HSLToColor(hsl);
    }

    /**
     * Uses only the first two entries, as hue in degrees and saturation in percent, and fixes
     * value at 1, so the third entry never affects the color. For example, [120, 50, x] gives
     * hsvToRgb(120, 0.5, 1) and the color (127, 255, 127).
     */
    private static Integer hsbToColor(Integer[] hsb) {
        int[] rgb = hsvToRgb(Utils.get(hsb[0],0), Utils.get(hsb[1],0) / 100f, 1);
        AppLog.logDebugTagged("getColorFromHSB", "r=" + rgb[0] + "g=" + rgb[1] + "b=" + rgb[2]);
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    // hue in degrees, saturation and value in 0..1; returns r, g, b in 0..255
    public static int[] hsvToRgb(float hue, float saturation, float value) {
        int r;
        int g;
        int b;
        // h is the hue in 60-degree sectors, 0 up to just below 6, and hue 360 wraps to 0. A
        // negative hue gives a negative sector, which takes the default case and yields black.
        float h = (hue % 360) / 60;
        int i = (int) (h % 6);
        // f is the position within the sector; p, q and t are the low, falling and rising channel
        // levels for that sector, e.g. hue 120 and saturation 0.5 give f 0, p 0.5 and t 0.5.
        float f = h - i;
        float p = (1 - saturation) * value;
        float q = (1 - f * saturation) * value;
        float t = (1 - (1 - f) * saturation) * value;
        float r2;
        float g2;
        float b2;
        switch (i) {
            case 0:
                r2 = value;
                g2 = t;
                b2 = p;
                break;
            case 1:
                r2 = q;
                g2 = value;
                b2 = p;
                break;
            case 2:
                r2 = p;
                g2 = value;
                b2 = t;
                break;
            case 3:
                r2 = p;
                g2 = q;
                b2 = value;
                break;
            case 4:
                r2 = t;
                g2 = p;
                b2 = value;
                break;
            case 5:
                r2 = value;
                g2 = p;
                b2 = q;
                break;
            default:
                r2 = 0;
                g2 = 0;
                b2 = 0;
                break;
        }
        // Channels are truncated rather than rounded, so 0.5 becomes 127, not 128.
        r = (int) (r2 * 255.0);
        g = (int) (g2 * 255.0);
        b = (int) (b2 * 255.0);
        return new int[]{r, g, b};
    }

    /**
     * Each inner array is one HSB triple and produces one color, in order, so slice order in the
     * pie follows the order of the sequence.
     */
    private static ArrayList<Integer> toColorList(Integer[][] sequence) {
        ArrayList<Integer> currentColorList = new ArrayList<>();
        for (int i = 0; i < sequence.length; i++) {
            currentColorList.add(hsbToColor(sequence[i]));
        }
        return currentColorList;
    }

    /**
     * Returns the device info currently held by the repository's LiveData. The result is null when
     * the repository is neither of the two handled types, or when no value has been set yet.
     */
    public static LocalIoTBaseDevice findDeviceInfo(String mDeviceId) {

        ThingBaseRepository thingRepository = ThingRepositoryHelper.getRepository(mDeviceId);
        LocalIoTBaseDevice ioTDeviceInfo = null;

        if (thingRepository instanceof AbstractThingRepository) {
            ioTDeviceInfo = (LocalIoTBaseDevice) ((AbstractThingRepository<?>) thingRepository).getDeviceInfoLiveData().getValue();
        } else if (thingRepository instanceof AbstractSubThingRepository) {
            ioTDeviceInfo = (LocalIoTBaseDevice) ((AbstractSubThingRepository) thingRepository).getDeviceInfoLiveData().getValue();
        }
        return ioTDeviceInfo;
    }

    /**
     * The returned bean is always enabled; the mode falls back to "light_track" when the device or
     * its auto mode is null.
     */
    public static AutoLightBean buildAutoLightBean(IoTVeldeRixDevice device) {
        String autoMode = "light_track";
        if (device != null && device.getAutoMode() != null) {
            autoMode = device.getAutoMode();
        }
        return new AutoLightBean(true, autoMode);
    }


    /**
     * A null device, or one without local device data, counts as supported; only a known device is
     * checked for the AUTO_LIGHT component.
     */
    public static boolean isAutoLightSupported(ALIoTDevice veldeRix) {
        if (veldeRix == null)
            return true;

        if (veldeRix.getLocalIoTDevice() == null)
            return true;

        return veldeRix.getLocalIoTDevice().isSupportComponent(EnumIoTComponent.AUTO_LIGHT);
    }
    /**
     * The device argument serves only as a null check; the answer itself comes from
     * KasaAvatarHelper using the DeviceContext.
     */
    public static boolean isKasaAutoLightSupported(ALKasaDevice device,DeviceContext context){
        if(device ==null){
            return false;
        }
        return KasaAvatarHelper.isAutoLightSupported(context);
    }

    /**
     * A null or empty id returns false without any lookup; otherwise the flag comes from
     * findDeviceInfo, and a missing device also yields false.
     */
    public static boolean hasSetLocationInfo(String mDeviceId) {
        if (mDeviceId == null || mDeviceId.isEmpty()) {
            return false;
        }
        LocalIoTBaseDevice ioTDeviceInfo = findDeviceInfo(mDeviceId);
        if (ioTDeviceInfo != null) {
            AppLog.logInfo("hasSetLocationInfo: " + ioTDeviceInfo.getNickname() + " " + ioTDeviceInfo.isHasSetLocationInfo());
        } else {
            AppLog.logInfo("hasSetLocationInfo: null device false");
        }
        return ioTDeviceInfo != null && ioTDeviceInfo.isHasSetLocationInfo();
    }
    private static void bindLightingEffectView(RemoteViews bulbWidgetRemoteViews, int avatarImageView, int avatarEffectImageView, LightState lightState, Context context) {
        // Effects of type "predefined" show a downloaded image in the effect view; every other
        // type is drawn as an even color pie in the avatar view.
        if (lightState.getLightingEffectState().getType().equals("predefined")) {
            try {
                // The load blocks on get(); the placeholder and error icon cover a slow or broken
                // image URL, and the result is masked to the same 42 x 28 dp pill.
                Bitmap agifBitmap = com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(lightState.getLightingEffectState().getImageUrl())
                        .error(DrawableIds.icon_lighting_effect_scene)
                        .placeholder(DrawableIds.icon_lighting_effect_scene)
                        .transform(pillMask)
                        .submit(DensityUtils.dpToPx(42, context), DensityUtils.dpToPx(28, context)).get();

                bulbWidgetRemoteViews.setImageViewBitmap(avatarEffectImageView, agifBitmap);
                bulbWidgetRemoteViews.setViewVisibility(avatarImageView, View.GONE);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                // The interrupt flag is restored so code further up the thread can still see the
                // interruption; the fixed effect icon then stands in for the image.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                bulbWidgetRemoteViews.setImageViewResource(avatarEffectImageView, DrawableIds.icon_lighting_effect_scene);
                bulbWidgetRemoteViews.setViewVisibility(avatarImageView, View.GONE);
            }
        } else {
            // Each effect color gets weight 1, so the pie is split evenly.
            List<Integer> colorList = lightState.getLightingEffectState().getColorList();
            ArrayList<Integer> percentList = new ArrayList<>();
            for (int i = 0; i < colorList.size(); i++) {
                percentList.add(1);
            }

            ArrayList<Integer> currentColorList = new ArrayList<>(colorList);
            // In production builds a static effect gets the bordered pie and a moving one gets the
            // pie without a ring; other builds always draw the ring.
            if (ServiceKeys.isProduction()) {
                if (LightingEffectUtils.isStaticEffect(lightState)) {
                    bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, createColorPieBitmap(percentList, currentColorList, context));
                } else {
                    bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, drawColorPieBitmap(percentList, currentColorList, context, false));
                }
            } else {
                bulbWidgetRemoteViews.setImageViewBitmap(avatarImageView, createColorPieBitmap(percentList, currentColorList, context));
            }

            bulbWidgetRemoteViews.setViewVisibility(avatarEffectImageView, View.GONE);
        }
    }
    /**
     * Builds section headers whose start positions are running counts in the order of
     * sortDevicesBySection: online bulbs, switches, plugs, then offline devices. For example, 3
     * bulbs, 2 switches, 1 plug and some offline devices give headers at 0, 3, 5 and 6.
     */
    public static List buildDeviceSections(List<BaseALIoTDevice> data,Context context){
        int bulbCount =0;
        int switchCount = 0;
        int plugCount = 0;
        boolean hasBulb = false;
        List<SimpleSectionedRecyclerViewAdapter.SectionItem> sections = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isBulb() && !data.get(i).isDeviceOffLine()){
                bulbCount++;
                hasBulb = true;
            }
        }
        if (hasBulb) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(0,context.getString(StringIds.iot_bulbs)));
        }
        boolean hasSwitch = false;
        for (int i = 0; i <data.size(); i++){
            if ((data.get(i) instanceof ALKasaDevice && ((ALKasaDevice)data.get(i)).isKasaSwitchDimmer() || data.get(i) instanceof ALIoTDevice && ((ALIoTDevice)data.get(i)).isTapoRemodelKasaDimmer()) && !data.get(i).isDeviceOffLine()){
                hasSwitch = true;
                switchCount++;
            }
        }
        if (hasSwitch) {
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(bulbCount,context.getString(StringIds.iot_switches)));
        }
        boolean hasPlug = false;
        for (int i = 0; i <data.size(); i++){
            if (data.get(i) instanceof ALKasaDevice && ((ALKasaDevice)data.get(i)).isKasaPlugDimmer() && !data.get(i).isDeviceOffLine()){
                hasPlug = true;
                plugCount++;
            }
        }
        if (hasPlug) {
            // The plug header starts after all counted bulbs and switches; a section with no
            // devices adds 0, so skipped sections do not shift later ones.
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(switchCount+bulbCount,context.getString(StringIds.iot_plugs)));
        }
        boolean hasOffLine = false;
        for (int i = 0; i <data.size(); i++){
            // This offline check matches the one in sortDevicesBySection, remodelled dimmers included.
            if ((data.get(i).isBulb() || data.get(i) instanceof ALKasaDevice && ((ALKasaDevice)data.get(i)).isKasaDimmer() || data.get(i) instanceof ALIoTDevice && ((ALIoTDevice)data.get(i)).isTapoRemodelKasaDimmer())&& data.get(i).isDeviceOffLine()){
                hasOffLine = true;
            }
        }
        if (hasOffLine) {
            // The offline header goes after every online device counted above; it is added once no
            // matter how many devices are offline.
            sections.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(switchCount+bulbCount+plugCount,context.getString(StringIds.subg_qs_offline_device)));
        }
        return sections;

    }
    /**
     * Builds the list in four passes (online bulbs, online switch-type dimmers, online plug
     * dimmers, then all offline bulbs and dimmers); each group is sorted with
     * WidgetHelper.sortDevices before being appended. Devices that match none of the four filters
     * are left out, and the filters must stay in step with buildDeviceSections so the headers land
     * on the right rows.
     */
    public static List sortDevicesBySection(List<BaseALIoTDevice> devices){
        List<BaseALIoTDevice> allDeviceInRoom = new ArrayList<>();
        List<BaseALIoTDevice> sectionDevices = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).isBulb()&&!devices.get(i).isDeviceOffLine()){
                sectionDevices.add( devices.get(i));
            }
        }

        WidgetHelper.sortDevices(sectionDevices);
        allDeviceInRoom.addAll(sectionDevices);
        // The same scratch list is reused for each group, so it is cleared after each append;
        // otherwise earlier groups would be appended again.
        sectionDevices.clear();
        for (int i = 0; i < devices.size(); i++) {
            if ((devices.get(i) instanceof ALKasaDevice && ((ALKasaDevice)devices.get(i)).isKasaSwitchDimmer() || devices.get(i) instanceof ALIoTDevice && ((ALIoTDevice)devices.get(i)).isTapoRemodelKasaDimmer()) && !devices.get(i).isDeviceOffLine()){
                sectionDevices.add( devices.get(i));
            }
        }

        WidgetHelper.sortDevices(sectionDevices);
        allDeviceInRoom.addAll(sectionDevices);
        sectionDevices.clear();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i) instanceof ALKasaDevice && ((ALKasaDevice)devices.get(i)).isKasaPlugDimmer() && !devices.get(i).isDeviceOffLine()){
                sectionDevices.add( devices.get(i));
            }
        }

        WidgetHelper.sortDevices(sectionDevices);
        allDeviceInRoom.addAll(sectionDevices);
        sectionDevices.clear();
        for (int i = 0; i < devices.size(); i++) {
            if ((devices.get(i).isBulb() || devices.get(i) instanceof ALKasaDevice && ((ALKasaDevice)devices.get(i)).isKasaDimmer() || devices.get(i) instanceof ALIoTDevice && ((ALIoTDevice)devices.get(i)).isTapoRemodelKasaDimmer())&& devices.get(i).isDeviceOffLine()){
                sectionDevices.add( devices.get(i));
            }
        }

        WidgetHelper.sortDevices(sectionDevices);
        allDeviceInRoom.addAll(sectionDevices);
        sectionDevices.clear();
        return allDeviceInRoom;
    }

}
