/* Stand-in for com.daimajia.swipe's util.Attributes: holds the Mode enum saying whether one or several swipe rows may be open at a time. */
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
