// Stand-in for the plugin hooks that c.a.h.a_2 (the project's copy of RxJava 2's Schedulers) calls:
// hands on to io.reactivex.plugins.RxJavaPlugins, so handlers set there (e.g. setIoSchedulerHandler) apply.
package c.a.g;

import c.a.f_2;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class a_2 {
    private a_2() {
    }

    /** initSingleScheduler */
    public static f_2 d(Callable<f_2> defaultScheduler) {
        return wrap(RxJavaPlugins.initSingleScheduler(defaultScheduler::call));
    }

    /** initComputationScheduler */
    public static f_2 a(Callable<f_2> defaultScheduler) {
        return wrap(RxJavaPlugins.initComputationScheduler(defaultScheduler::call));
    }

    /** initIoScheduler */
    public static f_2 b(Callable<f_2> defaultScheduler) {
        return wrap(RxJavaPlugins.initIoScheduler(defaultScheduler::call));
    }

    /** initNewThreadScheduler */
    public static f_2 c(Callable<f_2> defaultScheduler) {
        return wrap(RxJavaPlugins.initNewThreadScheduler(defaultScheduler::call));
    }

    /** onComputationScheduler */
    public static f_2 a(f_2 scheduler) {
        return wrap(RxJavaPlugins.onComputationScheduler(scheduler));
    }

    /** onIoScheduler */
    public static f_2 b(f_2 scheduler) {
        return wrap(RxJavaPlugins.onIoScheduler(scheduler));
    }

    private static f_2 wrap(Scheduler scheduler) {
        return scheduler instanceof f_2 ? (f_2) scheduler : new f_2(scheduler) { };
    }
}
