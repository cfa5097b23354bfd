package app.bitmap;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * A helper {@link ResourceDecoder} for decoding
 * <p>
 * {@link android.graphics.ImageDecoder} images in Glide.
 *
 */
public abstract class AbstractImageDecoder implements ResourceDecoder {

    /**
     * Shared state that decides whether a hardware bitmap may be used at the requested size.
     */
    final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options) {
        // The cast means a source other than ImageDecoder.Source throws ClassCastException here
        // instead of returning false.
        return shouldDecode((ImageDecoder.Source) source, options);
    }

    @Nullable
    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        return decodeFromSource((ImageDecoder.Source) source, width, height, options);
    }

    /**
     * Determines whether we should decode
     *
     * @param source  The {@link android.graphics.ImageDecoder.Source} to decode from
     * @param options The {@link Options} to use when decoding.
     * @return {@code true} if this {@link ResourceDecoder} should decode
     */
    public final boolean shouldDecode(ImageDecoder.Source source, Options options) {
        // This always accepts, so the only source check is the cast in handles.
        return true;
    }

    /**
     * Attempts to decode a {@link android.graphics.Bitmap} from the given source.
     *
     * @param source 图片的大图
     * @param width  需要展示的宽度
     * @param height 需要展示的高度
     * @return The resulting {@link Resource}
     */
    public final Resource decodeFromSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        //解码格式
        final DecodeFormat decodeFormat = (DecodeFormat) options.get(Downsampler.DECODE_FORMAT);
        //降采样规则
        final DownsampleStrategy downsampleStrategy = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
        //是否允许硬件解码
        final boolean allowHardwareConfig = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && (Boolean) options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        //颜色空间
        final PreferredColorSpace colorSpace = (PreferredColorSpace) options.get(Downsampler.PREFERRED_COLOR_SPACE);

        // A missing ALLOW_HARDWARE_CONFIG counts as false. The listener runs once the header has
        // been read and before pixels are decoded, so every decoder setting must be made inside
        // it.
        return decodeImage(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info, @NonNull ImageDecoder.Source source) {
                //通过配置 设置allocator
                if (hardwareConfigState.isHardwareConfigAllowed(width, height, allowHardwareConfig, false)) {
                    // Hardware bitmaps are immutable and live in graphics memory, so they are used
                    // only when the shared state allows them for this size.
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }
                //如果要求RGB565格式
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    // The low-RAM policy lets the decoder choose a smaller config such as RGB_565
                    // where it can. It is a hint, not a guarantee.
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }
                //解码出错时不保留部分图像
                decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException exception) {
                        // Returning false makes a truncated or corrupt image fail with the
                        // exception instead of producing a partly filled bitmap.
                        return false;
                    }
                });
                //获取图片宽高
                final Size size = info.getSize();
                //如果没有需要显示的宽度，默认显示原图的宽度
                int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                // Integer.MIN_VALUE on either axis means keep the source size on that axis.
                int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
                //降采样的比例,获取适合的缩放比例
                float scaleFactor = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                //最终的宽高。
                int resizeWidth = Math.round(size.getWidth() * scaleFactor);
                // For example, a 4000x3000 image with a scale factor of 0.25 gives 1000x750.
                // Math.round keeps each side within half a pixel of the exact product.
                int resizeHeight = Math.round(size.getHeight() * scaleFactor);
                //日志开关
                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    // The message is built only when verbose logging is on for this tag, so the
                    // string concatenation costs nothing otherwise.
                    Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "]" + " to [" + resizeWidth + "x" + resizeHeight + "]" + " scaleFactor: "
                            + scaleFactor);
                }
                //让解码库去处理图片缩放
                decoder.setTargetSize(resizeWidth, resizeHeight);

                // Display P3 is chosen only when it was requested and the source is wide gamut;
                // otherwise output is sRGB.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //28
                    // A null source colour space counts as not wide gamut and is checked before
                    // isWideGamut is called.
                    boolean isP3Eligible = colorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
                    //颜色进行渲染处理 sRGB RGB Android的规则
                    decoder.setTargetColorSpace(ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //26~27
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }

    /**
     * Decodes the given source with {@link android.graphics.ImageDecoder}.
     *
     * @param source               The {@link ImageDecoder.Source} to decode from
     * @param width                需要展示的宽度，Integer.MIN_VALUE 表示原图宽度
     * @param height               需要展示的高度，Integer.MIN_VALUE 表示原图高度
     * @param headerDecodeListener Configures the decoder once the image header has been read
     * @return The resulting {@link Resource}.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    protected abstract Resource decodeImage(ImageDecoder.Source source,
                                            int width,
                                            int height,
                                            ImageDecoder.OnHeaderDecodedListener headerDecodeListener) throws IOException;
}
