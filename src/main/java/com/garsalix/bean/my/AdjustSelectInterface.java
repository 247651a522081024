/*
 * Empty interface that declares no methods, so implementing it imposes nothing.
 */
package com.garsalix.bean.my;

public interface AdjustSelectInterface {
}
