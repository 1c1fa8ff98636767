// Stand-in for RxJava 2's ComputationScheduler, as named by c.a.h.a_2 (the project's copy of Schedulers):
// hands on to the real io.reactivex.internal.schedulers.ComputationScheduler.
package c.a.e.f;

import c.a.f_2;
import io.reactivex.internal.schedulers.ComputationScheduler;

public final class b_2 extends f_2 {
    public b_2() {
        super(new ComputationScheduler());
    }
}
