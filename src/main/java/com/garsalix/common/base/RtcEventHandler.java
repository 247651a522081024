/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.garsalix.common.base;

public interface RtcEventHandler {
}
