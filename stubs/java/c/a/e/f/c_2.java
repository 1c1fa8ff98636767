// Stand-in for RxJava 2's IoScheduler, as named by c.a.h.a_2 (the project's copy of Schedulers):
// hands on to the real io.reactivex.internal.schedulers.IoScheduler.
package c.a.e.f;

import c.a.f_2;
import io.reactivex.internal.schedulers.IoScheduler;

public final class c_2 extends f_2 {
    public c_2() {
        super(new IoScheduler());
    }
}
