// Stand-in for the ads SDK's ad listener (not served; an ad service is not rebuilt). The ad
// service's events are calls on it: a() closed, a(int) failed, c() opened, d() left, e() loaded.
package com.google.android.gms.ads;

public abstract class a {
    public void a() {}

    public void a(int errorCode) {}

    public void c() {}

    public void d() {}

    public void e() {}
}
