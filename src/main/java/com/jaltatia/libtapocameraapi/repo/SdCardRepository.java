/*
 * Wraps a camera's storage and recording-plan requests as RxJava observables, and converts storage
 * size strings between KB, MB and GB. Request methods get their client from resolveClient(),
 * except that formatSdCard may route through a parent device's client. Record-plan reads and
 * writes push the enabled flag into recordPlanEnabled with postValue, so they can run on any
 * thread. formatSdCard, setRecordEnabled and the hard-disk reads subscribe on IO and deliver on
 * the main thread, while queryRecordPlan and saveRecordPlan leave scheduling to the caller. The
 * size helpers are static and keep no state.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cloud.CloudClient2;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.HardDiskInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.RecordPlanInfo;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.SettingComposite;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.Observable;


import app.camera.retry.ResponseTransformers;

public class SdCardRepository extends CameraRepository {
    /**
     * Holds a Boolean for whether the record plan is on. queryRecordPlan and saveRecordPlan write
     * it, and a failed save writes the inverted value.
     */
    public MutableLiveData recordPlanEnabled;
    public MutableLiveData hardDiskLiveData;
    public MutableLiveData formatStatusLiveData;
    public MutableLiveData storageUsageLiveData;

    public SdCardRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
        this.hardDiskLiveData = new MutableLiveData();
        this.formatStatusLiveData = new MutableLiveData();
        this.recordPlanEnabled = new MutableLiveData();
        this.storageUsageLiveData = new MutableLiveData();
    }

    /**
     * Returns total minus used as a two-decimal string with the unit and no space, or null if
     * either input is empty. Each input must end in a two-letter unit, because the unit is cut off
     * by position before parsing.
     */
    public static String calculateRemainingSpace(String totalSize, String usedSize) {
        if (TextUtils.isEmpty(totalSize) || TextUtils.isEmpty(usedSize)) {
            return null;
        }
        String unit = "MB";
        if (usedSize.contains("KB")) {
            // For example, "2048KB" becomes 2.0 and then "2.0MB", which the substring below parses
            // as 2.0.
            usedSize = parseStorageToMb(usedSize) + "MB";
        } else if (usedSize.contains("B") && !usedSize.contains("KB") && !usedSize.contains("MB") && !usedSize.contains("GB")) {
            // A plain byte count such as "500B" contains B but none of the two-letter units, so it
            // counts as 0MB.
            usedSize = "0MB";
        }
        if (totalSize.contains("KB")) {
            totalSize = parseStorageToMb(totalSize) + "MB";
        } else if (totalSize.contains("B") && !totalSize.contains("KB") && !totalSize.contains("MB") && !totalSize.contains("GB")) {
            totalSize = "0MB";
        }
        float remaining = 0.0f;
        float totalValue = 0.0f;
        float usedValue;
        try {
            // If the total fails to parse, both values stay 0 and the result is 0.00. If only the
            // used size fails, used becomes 0 and the whole total is returned.
            totalValue = Float.parseFloat(totalSize.substring(0, totalSize.length() - 2));
            usedValue = Float.parseFloat(usedSize.substring(0, usedSize.length() - 2));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            usedValue = 0.0f;
        }
        String totalUnit = totalSize.contains("GB") ? "GB" : "MB";
        String usedUnit = usedSize.contains("GB") ? "GB" : "MB";
        if ("GB".equals(totalUnit)) {
            // For example, total "64GB" and used "512MB" give ((64 × 1024) − 512) / 1024 = 63.5,
            // returned as "63.50GB".
            remaining = "GB".equals(usedUnit) ? totalValue - usedValue : ((totalValue * 1024.0f) - usedValue) / 1024.0f;
            unit = "GB";
        } else if ("MB".equals(usedUnit)) {
            remaining = totalValue - usedValue;
        } else {
            unit = "";
        }
        // Locale.US keeps the digits Latin and the decimal separator a dot, so callers always see a
        // dot as the decimal separator.
        return String.format(Locale.US, "%.2f", Float.valueOf(remaining)) + unit;
    }

    private void updateRecordPlanEnabled(Response response) {
        this.recordPlanEnabled.postValue(OptionSwitch.isOn(((RecordPlanInfo) response.getResult()).getEnabled()));
    }

    private void onRecordPlanSet(RecordPlanInfo recordPlanInfo, Disposable disposable) {
        this.recordPlanEnabled.postValue(OptionSwitch.isOn(recordPlanInfo.getEnabled()));
    }

    private void onRecordPlanSetFailed(RecordPlanInfo recordPlanInfo, Throwable throwable) {
        this.recordPlanEnabled.postValue(Boolean.valueOf(!OptionSwitch.isOn(recordPlanInfo.getEnabled())));
    }

    /**
     * Converts a size string to megabytes using the first unit found in the order GB, MB, KB: "2
     * GB" gives 2048 and "512KB" gives 0.5. Empty input, no known unit, or a number that fails to
     * parse all give 0.
     */
    public static float parseStorageToMb(String size) {
        if (TextUtils.isEmpty(size)) {
            return 0.0f;
        }
        try {
            if (size.contains("GB")) {
                return Float.parseFloat(size.replace("GB", "").trim()) * 1024.0f;
            } else if (size.contains("MB")) {
                return Float.parseFloat(size.replace("MB", "").trim());
            } else {
                if (size.contains("KB")) {
                    return Float.parseFloat(size.replace("KB", "").trim()) / 1024.0f;
                }
                return 0.0f;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Picks the unit by size: 1536 gives "1.50 GB", 0.5 gives "512.00 KB" and 300 gives "300.00
     * MB". Unlike calculateRemainingSpace, it puts a space before the unit.
     */
    public static String formatStorageSize(float sizeMb) {
        if (sizeMb >= 1024.0f) {
            return String.format(Locale.US, "%.2f GB", new Object[]{Float.valueOf(sizeMb / 1024.0f)});
        } else if (sizeMb < 1.0f) {
            return String.format(Locale.US, "%.2f KB", new Object[]{Float.valueOf(sizeMb * 1024.0f)});
        } else {
            return String.format(Locale.US, "%.2f MB", new Object[]{Float.valueOf(sizeMb)});
        }
    }

    public Observable formatSdCard() {
        CloudClient2 resolveClient;
        // A sub-device whose IoT device is known sends the format request through the camera
        // client looked up by getParentDeviceIDMD5(). Every other case uses resolveClient().
        if (((TPCameraDeviceContext) this.mThingContext).isSubDevice()) {
            TPBaseDeviceContext deviceContext = this.mThingContext;
            if (deviceContext == null || ((TPCameraDeviceContext) deviceContext).getIoTDevice() == null) {
                resolveClient = resolveClient();
            } else {
                resolveClient = this.mClientManager.getCameraClient(((TPCameraDeviceContext) this.mThingContext).getIoTDevice().getParentDeviceIDMD5());
            }
        } else {
            resolveClient = resolveClient();
        }
        return resolveClient.formatSdCard().doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        }).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ThrowingFunction<Boolean, Boolean>() {
            // Any Boolean the transformer emits is replaced with true, so subscribers tell success
            // from failure only by onNext versus onError.
            public Boolean apply(Boolean result) {
                return true;
            }
        });
    }

    /**
     * Computes used × 100 / total in double, then truncates toward zero: used "512MB" with total
     * "2GB" gives 51200 / 2048 = 25. A total that parses to 0 gives 0 when used is also 0, and
     * Integer.MAX_VALUE when used is positive.
     */
    public int calculateUsagePercent(String usedSize, String totalSize) {
        return (int) ((((double) parseStorageToMb(usedSize)) * 100.0d) / ((double) parseStorageToMb(totalSize)));
    }

    public Observable getHardDiskInfo2() {
        return resolveClient().getHardDiskInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new io.reactivex.functions.Function<Response, HardDiskInfo>() {
            public HardDiskInfo apply(Response response) throws Exception {
                // This check runs in map after observeOn, so it runs on the main thread. A missing
                // result or hard-disk section becomes an onError with the message "hardDiskInfo is
                // null".
                if (response.getResult() == null || ((SettingComposite) response.getResult()).getHardDiskInfo() == null) {
                    throw new Exception("hardDiskInfo is null");
                }
                return ((SettingComposite) response.getResult()).getHardDiskInfo();
            }
        });
    }

    public Observable getStorageInfo() {
        // Sends the same hard-disk request as getHardDiskInfo2, but unwraps it through
        // resultTransformer rather than the explicit null check.
        return resolveClient().getHardDiskInfo().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable queryRecordPlan() {
        // No schedulers are set here. doOnNext casts the result to RecordPlanInfo and posts its
        // enabled state.
        return resolveClient().getRecordPlan().doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                updateRecordPlanEnabled(response);
            }
        });
    }

    public Observable queryRecordsByName(String name) {
        return resolveClient().getHubCameraService().getStatusByName(name);
    }


    public Observable queryStorageList(String name)
    {
        ArrayList<String> arrayList = new ArrayList<>();
        return resolveClient().getHubCameraService().getSdCardInfos(arrayList);
    }

    public Observable saveRecordPlan(final RecordPlanInfo recordPlanInfo) {
        // The requested state is posted as soon as the request is subscribed, before the camera
        // answers. On error the opposite of the request is posted, which restores the earlier
        // value only when that value was the inverse.
        return resolveClient().setRecordPlan(recordPlanInfo).doOnSubscribe(new ThrowingConsumer<Disposable>() {
            public void accept(Disposable disposable) {
                onRecordPlanSet(recordPlanInfo, disposable);
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                onRecordPlanSetFailed(recordPlanInfo, throwable);
            }
        });
    }

    public Observable setRecordEnabled(boolean enabled) {
        return resolveClient().setRecordEnabled(enabled).compose(ResponseTransformers.booleanResultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ThrowingFunction<Boolean, Boolean>() {
            // Every emitted Boolean becomes true, and failures arrive only as onError.
            public Boolean apply(Boolean result) {
                return true;
            }
        });
    }
}
