/*
 * Holds a single token string and has no behaviour.
 */
package com.garsalix.bean.command;

public class FlashToken {
	public String token;
}
