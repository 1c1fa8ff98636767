// Stand-in for RxJava 2's TrampolineScheduler, as named by c.a.h.a_2 (the project's copy of Schedulers):
// hands on to the real io.reactivex.internal.schedulers.TrampolineScheduler.
package c.a.e.f;

import c.a.f_2;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class k extends f_2 {
    private static final k INSTANCE = new k();

    private k() {
        super(TrampolineScheduler.instance());
    }

    public static k c() {
        return INSTANCE;
    }
}
