/*
 * Holds process-wide RxJava subjects for in-app messages: producers call the emit methods and
 * consumers subscribe through the getters. The behavior subjects replay their latest item to new
 * subscribers, while the publish subject delivers only later items. toSerialized lets several
 * threads emit without overlapping calls.
 */
package app.misc;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import app.inappmessage.InAppMessage;

public class EventBus {

    private static final Subject splashSubject = BehaviorSubject.create().toSerialized();
    private static final Subject publishSubject = PublishSubject.create().toSerialized();
    private static final Subject eventSubject = BehaviorSubject.create().toSerialized();
    private static final Subject loginSubject = BehaviorSubject.create().toSerialized();
    private static final Subject networkSubject = BehaviorSubject.create().toSerialized();
    private static final Subject deviceSubject = BehaviorSubject.create().toSerialized();

    public static Subject getEventSubject() {
        return eventSubject;
    }

    public static Subject getPublishSubject() {
        return publishSubject;
    }

    public static Subject getSplashSubject() {
        return splashSubject;
    }

    /**
     * onError terminates the subject, so later emitEvent calls are ignored and new subscribers
     * receive only the error.
     */
    public static void emitEventError(Throwable e){
        eventSubject.onError(e);
    }

    public static void emitEvent(InAppMessage event){
        eventSubject.onNext(event);
    }

    public static void emitPublishEvent(InAppMessage event){
        publishSubject.onNext(event);
    }

    /**
     * The same termination rule applies here: after this, emitSplashEvent has no effect.
     */
    public static void emitSplashError(Throwable e){
        splashSubject.onError(e);
    }

    public static void emitSplashEvent(InAppMessage event){
        splashSubject.onNext(event);
    }
}
