// Stand-in for the fancy alert dialog library's button listener (not served).
package com.mny.plnt.listener;

public interface Listener {
    void onAction();
}
