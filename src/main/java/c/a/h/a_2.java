package c.a.h;

import c.a.e.f.j;
import c.a.e.f.k;
import c.a.f_2;

import java.util.concurrent.Callable;

public final class a_2 {
    static final f_2 a =
            c.a.g.a_2.d(new h());
    static final f_2 b =
            c.a.g.a_2.a(new b_2());
    static final f_2 c_4 =
            c.a.g.a_2.b(new c_2());
    static final f_2 d_3 =
            k.c();
    static final f_2 e_3 =
            c.a.g.a_2.c(new f());

    public a_2() {

    }

    public static f_2 a() {
        return c.a.g.a_2.a(b);
    }

    public static f_2 b() {
        return c.a.g.a_2.b(c_4);
    }

    static final class h
            implements Callable<f_2> {

        public f_2 a() {
            return g.a;
        }

        @Override
        public f_2 call() {
            return a();
        }
    }

    static final class b_2
            implements Callable<f_2> {

        public f_2 a() {
            return a_3.a;
        }

        @Override
        public f_2 call() {
            return a();
        }
    }

    static final class c_2
            implements Callable<f_2> {

        public f_2 a() {
            return d.a;
        }

        @Override
        public f_2 call() {
            return a();
        }
    }

    static final class f
            implements Callable<f_2> {

        public f_2 a() {
            return e.a;
        }

        @Override
        public f_2 call() {
            return a();
        }
    }

    static final class a_3 {
        static final f_2 a =
                new c.a.e.f.b_2();
    }

    static final class g {
        static final f_2 a =
                new j();
    }

    static final class d {
        static final f_2 a =
                new c.a.e.f.c_2();
    }

    static final class e {
        static final f_2 a =
                new c.a.e.f.d();
    }
}
