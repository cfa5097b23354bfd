/*
 * Caches a camera's audio settings and audio algorithm info from device queries, and changes
 * microphone or speaker volume through the device client. queryAudioInfo fills the audioInfo cache
 * that the volume getters, change checks and setMicroPhoneVolume read, so it must have emitted
 * before they are called. isMicroPhoneVolumeChanged, isSpeakerVolumeChanged, setMicroPhoneVolume
 * and both OrNegative getters dereference audioInfo without a null check. Volume setters update
 * the cache only when the response reports success. Query errors that are a CameraException are
 * posted to errorLiveData wrapped in Event2. Every request subscribes on IO and leaves the
 * observing thread to the caller.
 */
package com.jaltatia.libtapocameraapi.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AudioAlgoInfo;
import com.jaltatia.libtapocameranetwork.model.AudioInfo;
import com.jaltatia.libtapocameranetwork.model.MicroPhoneInfo;
import com.jaltatia.libtapocameranetwork.model.Response;
import com.jaltatia.libtapocameranetwork.model.SpeakerInfo;
import com.jaltatia.libtapocameranetwork.net.CameraException;

import event.Event2;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.camera.retry.ResponseTransformers;

public class VolumeRepository extends CameraRepository {
    /**
     * Replaced as a whole by each queryAudioInfo result, while the setters patch its microphone or
     * speaker part in place.
     */
    private AudioInfo audioInfo;
    private final MutableLiveData audioInfoLiveData = new MutableLiveData();
    private AudioAlgoInfo audioAlgoInfo;
    private final MutableLiveData errorLiveData = new MutableLiveData();

    public VolumeRepository(TPCameraDeviceContext deviceContext) {
        super(deviceContext);
    }

    private void postError(Throwable throwable) {
        // Other throwable types are not posted, but the subscriber still receives them through
        // onError.
        if (throwable instanceof CameraException) {
            this.errorLiveData.postValue(new Event2((CameraException) throwable));
        }
    }

    private void updateAudioInfo(AudioInfo info) {
        this.audioInfo = info;
        this.audioInfoLiveData.postValue(info);
    }

    private void updateAudioAlgoInfo(AudioAlgoInfo info) {
        this.audioAlgoInfo = info;
    }

    private void applyMicroPhoneInfo(MicroPhoneInfo microPhoneInfo, Response response) {
        if (response.isSuccess()) {
            // No null check on audioInfo here, because setMicroPhoneVolume has already read it
            // before sending.
            this.audioInfo.setMicroPhoneInfo(microPhoneInfo);
        }
    }

    private void applySpeakerInfo(SpeakerInfo speakerInfo, Response response) {
        AudioInfo currentInfo = this.audioInfo;
        if (response.isSuccess() && currentInfo != null) {
            currentInfo.setSpeakerInfo(speakerInfo);
        }
    }

    public AudioAlgoInfo getAudioAlgoInfo() {
        return this.audioAlgoInfo;
    }

    public AudioInfo getAudioInfo() {
        return this.audioInfo;
    }

    public LiveData getAudioInfoLiveData() {
        return this.audioInfoLiveData;
    }

    public int getMicroPhoneVolume() {
        AudioInfo currentInfo = this.audioInfo;
        if (currentInfo != null) {
            // Returns 0 before the first queryAudioInfo result. A non-numeric volume makes
            // parseInt throw, unlike getMicroPhoneVolumeOrNegative.
            return Integer.parseInt(currentInfo.getMicroPhoneInfo().getVolume());
        }
        return 0;
    }

    public int getSpeakerVolume() {
        AudioInfo currentInfo = this.audioInfo;
        if (currentInfo != null) {
            return Integer.parseInt(currentInfo.getSpeakerInfo().getVolume());
        }
        return 0;
    }

    /**
     * For example, a cached volume of "50" gives false for input 50 and true for 60. Missing
     * microphone info also gives false.
     */
    public boolean isMicroPhoneVolumeChanged(int volume) {
        MicroPhoneInfo microPhoneInfo = this.audioInfo.getMicroPhoneInfo();
        if (microPhoneInfo == null || volume == Integer.parseInt(microPhoneInfo.getVolume())) {
            return false;
        }
        return true;
    }

    public boolean isSpeakerVolumeChanged(int volume) {
        // Same comparison as for the microphone; missing speaker info gives false.
        if (this.audioInfo.getSpeakerInfo() == null || volume == Integer.parseInt(this.audioInfo.getSpeakerInfo().getVolume())) {
            return false;
        }
        return true;
    }

    public Observable queryAudioAlgoInfo() {
        // The cache is updated in doOnNext before the value is mapped to true.
        return resolveClient().getAudioAlgoInfo().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer<AudioAlgoInfo>() {
            public void accept(AudioAlgoInfo audioAlgoInfo) {
                updateAudioAlgoInfo(audioAlgoInfo);
            }
        }).map(new ThrowingFunction<AudioAlgoInfo, Boolean>() {
            public Boolean apply(AudioAlgoInfo audioAlgoInfo) {
                return true;
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                postError(throwable);
            }
        });
    }

    public Observable queryAudioInfo() {
        return resolveClient().getAudioInfo().compose(ResponseTransformers.resultTransformer()).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer<AudioInfo>() {
            public void accept(AudioInfo audioInfo) {
                updateAudioInfo(audioInfo);
            }
        }).map(new ThrowingFunction<AudioInfo, Boolean>() {
            public Boolean apply(AudioInfo audioInfo) {
                return true;
            }
        }).doOnError(new ThrowingConsumer<Throwable>() {
            public void accept(Throwable throwable) {
                postError(throwable);
            }
        });
    }

    public Observable setMicroPhoneVolume(int volume) {
        // Without cached microphone info, no request is sent and the call emits false.
        final MicroPhoneInfo microPhoneInfo = this.audioInfo.getMicroPhoneInfo();
        if (microPhoneInfo == null) {
            return Observable.just(Boolean.FALSE);
        }
        // copy keeps components 2 to 5 of the cached info and replaces only the volume, so 30
        // becomes "30".
        final MicroPhoneInfo updatedInfo = microPhoneInfo.copy(Integer.toString(volume), microPhoneInfo.component2(), microPhoneInfo.component3(), microPhoneInfo.component4(), microPhoneInfo.component5());
        return resolveClient().setMicroPhoneInfo(updatedInfo).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                applyMicroPhoneInfo(updatedInfo, response);
            }
        }).map(new ThrowingFunction<Response, Boolean>() {
            public Boolean apply(Response response) {
                // Emits the response's own success flag, unlike the query methods, which always
                // map to true.
                return Boolean.valueOf(response.isSuccess());
            }
        });
    }

    public Observable setSpeakerVolume(int volume) {
        // Only the volume is set on this new object. On success it replaces the cached speaker
        // info, and nothing is cached while audioInfo is still null.
        final SpeakerInfo speakerInfo = new SpeakerInfo(Integer.toString(volume));
        return resolveClient().setSpeakerInfo(speakerInfo).subscribeOn(Schedulers.io()).doOnNext(new ThrowingConsumer<Response>() {
            public void accept(Response response) {
                applySpeakerInfo(speakerInfo, response);
            }
        }).map(new ThrowingFunction<Response, Boolean>() {
            public Boolean apply(Response response) {
                return Boolean.valueOf(response.isSuccess());
            }
        });
    }

    public int getMicroPhoneVolumeOrNegative() {
        // Requires audioInfo to be loaded. Missing microphone info also yields -1.
        if (this.audioInfo.getMicroPhoneInfo() != null) {
            try {
                return Integer.parseInt(this.audioInfo.getMicroPhoneInfo().getVolume());
            } catch (NumberFormatException e) {
                // not a number, reported as -1
            }
        }
        return -1;
    }

    public int getSpeakerVolumeOrNegative() {
        if (this.audioInfo.getSpeakerInfo() != null) {
            try {
                return Integer.parseInt(this.audioInfo.getSpeakerInfo().getVolume());
            } catch (NumberFormatException e) {
                // not a number, reported as -1
            }
        }
        return -1;
    }
}
