// Stand-in for RxJava 2's SingleScheduler, as named by c.a.h.a_2 (the project's copy of Schedulers):
// hands on to the real io.reactivex.internal.schedulers.SingleScheduler.
package c.a.e.f;

import c.a.f_2;
import io.reactivex.internal.schedulers.SingleScheduler;

public final class j extends f_2 {
    public j() {
        super(new SingleScheduler());
    }
}
