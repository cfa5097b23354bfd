/*
 * Loads the upcoming events for a token from the cloud repository and publishes them as a list
 * through LiveData. Each event is kept only if EventRegionUtils accepts it for the region of the
 * local device whose id is the MD5 hex of the event's thing name. The kept events are then sorted
 * by start time, with events that have no inner event placed last. If any event has type 2, which
 * hasCountdownEvent treats as a countdown, a one-second timer rewrites each such event's remaining
 * seconds, drops the expired ones and reposts a copy, stopping itself once no countdown is left.
 * The timer handle is shared state: every new load or failure disposes the previous timer first.
 */
package com.jaltatia.iot.viewmodel.home.nextevent;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.functional.ThrowingConsumer;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;
import app.util2.Codec;

import com.jaltatia.iot.Utils.EventRegionUtils;
import com.jaltatia.iot.cloud.bean.thing.common.ThingNextEvent;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appcontext.AppContextHolder;

public class NextEventViewModel extends AndroidViewModel {
    /**
     * Holds a List<ThingNextEvent>; it is declared raw, so getEventsLiveData hands out an untyped
     * LiveData.
     */
    private MutableLiveData nextEventLiveData;
    /**
     * Handle of the countdown timer; sortAndPost replaces it and disposeTimer disposes it, but the
     * field is never reset to null.
     */
    private Disposable timerDisposable;

    /**
     * Events with a null inner next event compare as greater than all others and equal to each
     * other. The subtraction orders by ascending start time, e.g. 100
     * and 160 give -60.
     */
    private Comparator eventComparator = new Comparator<ThingNextEvent>() {
        @Override
        public int compare(ThingNextEvent o1, ThingNextEvent o2) {
            if (o1.getNextEvent() == null || o2.getNextEvent() == null) {
                return o1.getNextEvent() == null ? (o2.getNextEvent() == null ? 0 : 1) : -1;
            }
            return o1.getNextEvent().getStartTime() - o2.getNextEvent().getStartTime();
        }
    };
    private ThingCloudRepository thingCloudRepository;

    public NextEventViewModel(@NonNull Application application) {
        super(application);
        nextEventLiveData = new MutableLiveData<List<ThingNextEvent>>();
        // The repository comes from the presenter manager of the global app context, not from the
        // Application passed in.
        this.thingCloudRepository = PresenterProvider.presenterManagerFor(AppContextHolder.get()).providePresenter(ThingCloudRepository.class);
    }

    public Comparator getComparator() {
        return eventComparator;
    }

    /**
     * On success the events go through filterByRegion and then sortAndPost. On error the timer is
     * stopped and an empty list, not null, is posted.
     */
    public void loadNextEvents(String token) {
        thingCloudRepository.getNextEvents(token).subscribe(new ThrowingConsumer<List<ThingNextEvent>>() {
            @Override
            public void accept(List<ThingNextEvent> values) {
                List<ThingNextEvent> list = filterByRegion(values);
                sortAndPost(list);
            }
        }, new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable values) {
                // Without this, a countdown timer from an earlier load would keep posting stale
                // events over the empty result.
                disposeTimer();
                nextEventLiveData.postValue(new ArrayList<ThingNextEvent>());
            }
        });
    }

    public MutableLiveData getEventsLiveData() {
        return nextEventLiveData;
    }

    /**
     * Returns a new list, which is empty for null or empty input. Region stays null for a null
     * event, a blank thing name or an unknown device, and that null region is still handed to
     * matchesRegion, which alone decides whether the event is kept.
     */
    private List<ThingNextEvent> filterByRegion(List<ThingNextEvent> rawList) {
        List<ThingNextEvent> list = new ArrayList<>();
        if (rawList != null && rawList.size() > 0) {
            for (ThingNextEvent nextEvent : rawList) {
                String region = null;
                if (nextEvent != null && !TextUtils.isEmpty(nextEvent.getThingName())) {
                    BaseALIoTDevice iotDevice =
                            TPIoTClientManager.getDeviceByIdMd5(Codec.md5Hex(nextEvent.getThingName()));
                    if (iotDevice != null) {
                        region = iotDevice.getDeviceRegion();
                    }
                }
                if (EventRegionUtils.matchesRegion(nextEvent, region)) {
                    list.add(nextEvent);
                }
            }
        }
        return list;
    }

    /**
     * sort list ascending by start timestamp
     * If there is no countdown event, post the sorted list immediately.
     * If there is countdown event,start a timer.
     */
    private void sortAndPost(final List<ThingNextEvent> list) {
        // Stops any running timer before anything is posted, so two timers never post into the
        // same LiveData.
        disposeTimer();
        if (list == null || list.isEmpty()) {
            // A null list is posted as null and an empty list as itself, with no sorting done.
            nextEventLiveData.postValue(list);
            return;
        }
        // Sorts the caller's list in place; the timer below keeps working on this same instance.
        Collections.sort(list, getComparator());
        if (!hasCountdownEvent(list)) {
            nextEventLiveData.postValue(list);
            return;
        }
        // The first tick fires at once (initial delay 0), then every second. The same list
        // instance is changed in place and a copy of it is posted on each tick.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).doOnNext(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long aLong) {
                refreshCountdowns(list);
                // A fresh list is posted so that later timer removals don't change a list already
                // handed to observers; the event objects inside it are still shared and mutated.
                nextEventLiveData.postValue(new ArrayList<>(list));
            }
        }).subscribe();
    }

    private void refreshCountdowns(List<ThingNextEvent> list) {
        // Start times are compared as whole seconds since the epoch.
        long nowSec = System.currentTimeMillis() / 1000;
        Iterator<ThingNextEvent> iterator = list.iterator();
        while (iterator.hasNext()) {
            ThingNextEvent iotNextEvent = iterator.next();
            com.jaltatia.iot.cloud.bean.thing.common.NextEvent nextEvent = (iotNextEvent.getNextEvent());
            if (nextEvent != null && nextEvent.getType() == 2) {
                // Example: start 1000 and now 940 give left 60, which is stored in endTime. Now
                // 1000 gives 0, which is kept. Now 1001 gives -1, and the event is removed.
                int left = (int) (nextEvent.getStartTime() - nowSec);
                if (left < 0) {
                    // Removal goes through the iterator because removing from the list while
                    // iterating would throw ConcurrentModificationException.
                    iterator.remove();
                } else {
                    nextEvent.setEndTime(left);
                }
            }
        }
        // Stops the timer once the last countdown has expired; the list from this tick is still
        // posted by the caller.
        if (!hasCountdownEvent(list)) {
            disposeTimer();
        }
    }

    /**
     * find whether list has countdown event.
     */
    private boolean hasCountdownEvent(List<ThingNextEvent> list) {
        for (ThingNextEvent event : list) {
            if (event.getNextEvent() != null && event.getNextEvent().getType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public so the screen can stop the countdown; calling it with no timer running does nothing.
     */
    public void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
