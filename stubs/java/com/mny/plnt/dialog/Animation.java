// Stand-in for the fancy alert dialog library's animation choice (not served).
package com.mny.plnt.dialog;

public enum Animation { SIDE }
