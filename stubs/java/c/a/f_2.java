// Stand-in for the scheduler type that c.a.h.a_2 (the project's copy of RxJava 2's Schedulers) names:
// an io.reactivex.Scheduler whose workers are those of the real scheduler it wraps.
package c.a;

import io.reactivex.Scheduler;

public abstract class f_2 extends Scheduler {
    private final Scheduler delegate;

    protected f_2(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
