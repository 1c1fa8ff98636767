// Stand-in for RxJava 2's NewThreadScheduler, as named by c.a.h.a_2 (the project's copy of Schedulers):
// hands on to the real io.reactivex.internal.schedulers.NewThreadScheduler.
package c.a.e.f;

import c.a.f_2;
import io.reactivex.internal.schedulers.NewThreadScheduler;

public final class d extends f_2 {
    public d() {
        super(new NewThreadScheduler());
    }
}
