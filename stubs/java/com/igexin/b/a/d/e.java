// Stand-in for a Getui SDK internal (com.igexin.b.a.d.e, not served), the base of the task class
// com.igexin.b.a.b.e that came with the first commit: a task with a type that is released by f().
package com.igexin.b.a.d;

public abstract class e {
    private final int type;

    public e(int type) {
        this.type = type;
    }

    /** Releases the task; the stand-in holds nothing to release. */
    public void f() {
    }
}
