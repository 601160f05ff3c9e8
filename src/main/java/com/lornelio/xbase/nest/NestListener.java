/*
 * Decides from one move's x and y deltas whether the parent takes it.
 */
package com.lornelio.xbase.nest;

public interface NestListener {
    boolean allowParent(int deltaX,int deltaY);
}
