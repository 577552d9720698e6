// Stand-in for the fancy alert dialog library's icon visibility (not served).
package com.mny.plnt.dialog;

public enum Icon { Visible }
