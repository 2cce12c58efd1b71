// Stand-in for a Getui SDK internal (not served): the callback of a com.igexin.b.a.b.e task.
package com.igexin.b.a.b;

public interface b {
    void a(boolean success);
}
