/*
 * A stateless holder type with only a public no-argument constructor.
 */
package com.teltalio.tube;

public final class EmptyHolder {

    public EmptyHolder() {

    }

}
