/*
 * Wraps a PatternLockView's listener callbacks in RxJava Observables. Each subscription runs
 * subscribe, which calls listen to add a fresh listener to the view and register a cancellable
 * that removes it on dispose. That listener extends the do-nothing Listener and turns only the
 * callbacks it overrides into emitted events. The streams never complete or fail on their own:
 * they run until disposed, and emit on whatever thread the view calls its listeners from.
 */
package com.bw.allbet.phone.widgets.rxpatternlock;

import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;
import com.bw.allbet.phone.widgets.patternlockview.listener.PatternLockViewListener;
import com.bw.allbet.phone.widgets.rxpatternlock.events.PatternLockCompleteEvent;
import com.bw.allbet.phone.widgets.rxpatternlock.events.PatternLockCompoundEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * A PatternLockView's events as RxJava streams; each subscription listens until it is disposed.
 */
public class RxPatternLockView {

    /**
     * Emits the finished pattern each time a stroke is lifted with at least one dot; start,
     * progress and clear callbacks are ignored.
     */
    public static Observable<PatternLockCompleteEvent> patternComplete(final PatternLockView view) {
        return Observable.create(new ObservableOnSubscribe<PatternLockCompleteEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<PatternLockCompleteEvent> emitter) {
                listen(view, emitter, new Listener() {
                    @Override
                    public void onComplete(List<PatternLockView.Dot> pattern) {
                        emitter.onNext(new PatternLockCompleteEvent(pattern));
                    }
                });
            }
        });
    }

    /**
     * Emits every change in one stream, tagged with its type. Started and cleared events carry a
     * new empty list rather than null, so subscribers can always read the pattern.
     */
    public static Observable<PatternLockCompoundEvent> patternChanges(final PatternLockView view) {
        return Observable.create(new ObservableOnSubscribe<PatternLockCompoundEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<PatternLockCompoundEvent> emitter) {
                listen(view, emitter, new Listener() {
                    @Override
                    public void onStarted() {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EVENT_STARTED, new ArrayList<PatternLockView.Dot>()));
                    }

                    @Override
                    public void onProgress(List<PatternLockView.Dot> progressPattern) {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EVENT_PROGRESS, progressPattern));
                    }

                    @Override
                    public void onComplete(List<PatternLockView.Dot> pattern) {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EVENT_COMPLETE, pattern));
                    }

                    @Override
                    public void onCleared() {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EVENT_CLEARED, new ArrayList<PatternLockView.Dot>()));
                    }
                });
            }
        });
    }

    /**
     * Every subscriber gets its own listener instance. Disposing runs cancel, which removes
     * exactly that instance and leaves other listeners on the view in place.
     */
    private static void listen(final PatternLockView view, ObservableEmitter<?> emitter, final Listener listener) {
        view.addPatternLockListener(listener);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                view.removePatternLockListener(listener);
            }
        });
    }

    /**
     * Ignores every event its subclass does not take.
     */
    private static class Listener implements PatternLockViewListener {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
        }

        @Override
        public void onCleared() {
        }
    }
}
