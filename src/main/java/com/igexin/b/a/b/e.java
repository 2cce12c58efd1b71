package com.igexin.b.a.b;

public abstract class e extends com.igexin.b.a.d.e {

	public b b_4;
	public Object c;
	public d d_3;
	public String a;

	public e(String str, b callback) {
		// Delegates with 0 as the value given to super.
		this(0, str, callback);
	}

	public e(int i, String str, b callback) {
		super(i);
		// A null str leaves a null instead of being passed through the transform.
		if (str != null) {
			this.a = a(str);
		}
		this.b_4 = callback;
	}

	// Applies f.a twice to the given text
	private String a(String str) {
		return f.a(f.a(str));
	}

	// Notifies b_4 with false, then drops all held references
	@Override
	public void f() {
		if (this.b_4 != null) {
			this.b_4.a(false);
		}
		this.b_4 = null;
		this.d_3 = null;
		this.c = null;
		this.a = null;

		super.f();
	}

}
