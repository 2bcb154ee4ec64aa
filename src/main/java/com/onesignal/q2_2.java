/*
 * Public interface with no methods, usable only as a type.
 */
package com.onesignal;

public interface q2_2 {
}
