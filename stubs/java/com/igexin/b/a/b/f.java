// Stand-in for a Getui SDK internal (not served): the text transform a com.igexin.b.a.b.e task applies
// to its address. The stand-in trims it.
package com.igexin.b.a.b;

public class f {
    public static String a(String text) {
        return text == null ? null : text.trim();
    }
}
