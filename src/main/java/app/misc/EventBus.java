package app.misc;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import app.inappmessage.InAppMessage;

/**
 * Process-wide holders of RxJava subjects; every caller shares the same static instances.
 */
public class EventBus {

    private static final Subject splashSubject = io.reactivex.subjects.a_2.y1().w1();
    /**
     * Only this subject is built from PublishSubject, so it replays nothing to late subscribers.
     */
    private static final Subject publishSubject = PublishSubject.y1().w1();
    private static final Subject eventSubject = io.reactivex.subjects.a_2.y1().w1();
    private static final Subject loginSubject = io.reactivex.subjects.a_2.y1().w1();
    private static final Subject networkSubject = io.reactivex.subjects.a_2.y1().w1();
    private static final Subject deviceSubject = io.reactivex.subjects.a_2.y1().w1();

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
     * onError terminates the subject; later emitEvent calls on it reach no subscriber.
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
     * As with the event subject, an error ends the splash stream for good.
     */
    public static void emitSplashError(Throwable e){
        splashSubject.onError(e);
    }

    public static void emitSplashEvent(InAppMessage event){
        splashSubject.onNext(event);
    }
}
