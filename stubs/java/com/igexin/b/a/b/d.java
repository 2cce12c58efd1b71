// Stand-in for a Getui SDK internal (not served): the holder a com.igexin.b.a.b.e task refers to.
package com.igexin.b.a.b;

public class d {
}
