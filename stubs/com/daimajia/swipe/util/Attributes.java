/* Stand-in for com.daimajia.swipe's util.Attributes: holds the Mode enum the adapters are set to (Single: one swipe row open at a time). */
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        /**
         * Single is the only value here; the library's Mode also has Multiple.
         */
        Single
    }
}
